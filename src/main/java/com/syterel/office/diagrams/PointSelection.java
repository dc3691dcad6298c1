package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;

/**
 * The point selection that dgm:presOf and the dgm:if branches of dgm:choose share, as in forEach: axis, point type, whether
 * the last transition is hidden, and the start, count and step of the selection, each a list. null means the attribute is
 * absent; with their reading, writing and copying.
 */
abstract class PointSelection
{
	private AxisType[] axis;
	private ElementType[] pointType;
	private boolean[] hideLastTransition;
	private int[] start;
	private int[] count;
	private int[] step;

	/**
	 * Reads the selection attributes of the start tag the reader is on; empty attributes count as absent.
	 */
	void readSelection(InternalXMLStreamReader reader)
	{
		String axisString = reader.get().getAttributeValue(null, "axis");
		String pointTypeString = reader.get().getAttributeValue(null, "ptType");
		String hideLastTransitionString = reader.get().getAttributeValue(null, "hideLastTrans");
		String startString = reader.get().getAttributeValue(null, "st");
		String countString = reader.get().getAttributeValue(null, "cnt");
		String stepString = reader.get().getAttributeValue(null, "step");

		if (axisString != null && axisString.length() > 0)
		{
			axis = EnumConverter.parseAxisTypes(axisString);
		}

		if (pointTypeString != null && pointTypeString.length() > 0)
		{
			pointType = EnumConverter.parseElementTypes(pointTypeString);
		}

		if (hideLastTransitionString != null && hideLastTransitionString.length() > 0)
		{
			hideLastTransition = EnumConverter.parseBooleanArray(hideLastTransitionString);
		}

		if (startString != null && startString.length() > 0)
		{
			start = EnumConverter.parseIntArray(startString);
		}

		if (countString != null && countString.length() > 0)
		{
			count = EnumConverter.parseIntArray(countString);
		}

		if (stepString != null && stepString.length() > 0)
		{
			step = EnumConverter.parseIntArray(stepString);
		}
	}

	/**
	 * Copies the arrays into copy.
	 */
	void copySelection(PointSelection copy)
	{
		copy.axis = axis != null ? axis.clone() : null;
		copy.pointType = pointType != null ? pointType.clone() : null;
		copy.hideLastTransition = hideLastTransition != null ? hideLastTransition.clone() : null;
		copy.start = start != null ? start.clone() : null;
		copy.count = count != null ? count.clone() : null;
		copy.step = step != null ? step.clone() : null;
	}

	public AxisType[] getAxis()
	{
		return axis;
	}

	public int[] getCount()
	{
		return count;
	}

	public boolean[] getHideLastTransition()
	{
		return hideLastTransition;
	}

	public ElementType[] getPointType()
	{
		return pointType;
	}

	public int[] getStart()
	{
		return start;
	}

	public int[] getStep()
	{
		return step;
	}

	public void setAxis(AxisType[] axis)
	{
		this.axis = axis;
	}

	public void setCount(int[] count)
	{
		this.count = count;
	}

	public void setHideLastTransition(boolean[] hideLastTransition)
	{
		this.hideLastTransition = hideLastTransition;
	}

	public void setPointType(ElementType[] pointType)
	{
		this.pointType = pointType;
	}

	public void setStart(int[] start)
	{
		this.start = start;
	}

	public void setStep(int[] step)
	{
		this.step = step;
	}

	/**
	 * The selection attributes, each with a leading space; a null or empty array leaves its attribute out.
	 */
	String selectionAttributes()
	{
		String str = "";

		if (axis != null && axis.length > 0)
		{
			str += " axis=\"" + EnumConverter.toAttributeValue(axis) + "\"";
		}

		if (pointType != null && pointType.length > 0)
		{
			str += " ptType=\"" + EnumConverter.toAttributeValue(pointType) + "\"";
		}

		if (hideLastTransition != null && hideLastTransition.length > 0)
		{
			str += " hideLastTrans=\"" + EnumConverter.toAttributeValue(hideLastTransition) + "\"";
		}

		if (start != null && start.length > 0)
		{
			str += " st=\"" + EnumConverter.toAttributeValue(start) + "\"";
		}

		if (count != null && count.length > 0)
		{
			str += " cnt=\"" + EnumConverter.toAttributeValue(count) + "\"";
		}

		if (step != null && step.length > 0)
		{
			str += " step=\"" + EnumConverter.toAttributeValue(step) + "\"";
		}

		return str;
	}
}
