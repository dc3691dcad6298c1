/*
 * Holds one c:catAx element. The shared axis children are read, copied and written by ChartAxis.
 * This class handles only auto, lblAlgn, lblOffset, tickLblSkip, tickMarkSkip and noMultiLvlLbl,
 * through readOwnElement, clone and toString in the same split.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A category axis of a plot area (c:catAx). The axis title and text properties are not kept.
 */
public class ChartCategoryAxis extends ChartAxis
{
	private boolean automatic;
	private LabelAlignment labelAlignment = LabelAlignment.NONE;
	/**
	 * -1 marks an unset offset or skip value; each of the three is written only when it is 0 or
	 * more.
	 */
	private int labelOffset = -1;
	private int tickLabelSkip = -1;
	private int tickMarkSkip = -1;
	private boolean noMultiLevelLabels;

	public ChartCategoryAxis()
	{
	}

	ChartCategoryAxis(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads up to </c:catAx> and leaves the reader on it.
		readElements(reader, "catAx");
	}

	/**
	 * Called by ChartAxis.readElements for every event that is not a shared child; events matching
	 * none of the tests here are ignored.
	 */
	@Override
	void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (Chart.isStart(reader, "auto"))
		{
			String value = reader.get().getAttributeValue(null, "val");
			// No val or an empty val counts as true, as does text that ChartsEnumUtil.parseBoolean
			// accepts.
			automatic = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
		}
		else if (Chart.isStart(reader, "lblAlgn"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				labelAlignment = ChartsEnumUtil.parseLabelAlignment(value);
			}
		}
		else if (Chart.isStart(reader, "lblOffset"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// The percent sign is stripped, so "100%" gives 100.
				labelOffset = Integer.parseInt(value.replace("%", ""));
			}
		}
		else if (Chart.isStart(reader, "tickLblSkip"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// The value is parsed as is; text that is not a whole number throws
				// NumberFormatException.
				tickLabelSkip = Integer.parseInt(value);
			}
		}
		else if (Chart.isStart(reader, "tickMarkSkip"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				tickMarkSkip = Integer.parseInt(value);
			}
		}
		else if (Chart.isStart(reader, "noMultiLvlLbl"))
		{
			String value = reader.get().getAttributeValue(null, "val");
			noMultiLevelLabels = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
		}
	}

	@Override
	public ChartCategoryAxis clone()
	{
		ChartCategoryAxis copy = new ChartCategoryAxis();

		// Shared fields are copied through ChartAxis first, then the category-only fields are set
		// directly.
		copySharedFields(copy);
		copy.automatic = automatic;
		copy.labelAlignment = labelAlignment;
		copy.labelOffset = labelOffset;
		copy.tickLabelSkip = tickLabelSkip;
		copy.tickMarkSkip = tickMarkSkip;
		copy.noMultiLevelLabels = noMultiLevelLabels;

		return copy;
	}

	public boolean isAutomatic()
	{
		return automatic;
	}

	public void setAutomatic(boolean automatic)
	{
		this.automatic = automatic;
	}

	public LabelAlignment getLabelAlignment()
	{
		return labelAlignment;
	}

	public void setLabelAlignment(LabelAlignment labelAlignment)
	{
		this.labelAlignment = labelAlignment;
	}

	public int getLabelOffset()
	{
		return labelOffset;
	}

	public void setLabelOffset(int labelOffset)
	{
		this.labelOffset = labelOffset;
	}

	public int getTickLabelSkip()
	{
		return tickLabelSkip;
	}

	public void setTickLabelSkip(int tickLabelSkip)
	{
		this.tickLabelSkip = tickLabelSkip;
	}

	public int getTickMarkSkip()
	{
		return tickMarkSkip;
	}

	public void setTickMarkSkip(int tickMarkSkip)
	{
		this.tickMarkSkip = tickMarkSkip;
	}

	public boolean isNoMultiLevelLabels()
	{
		return noMultiLevelLabels;
	}

	public void setNoMultiLevelLabels(boolean noMultiLevelLabels)
	{
		this.noMultiLevelLabels = noMultiLevelLabels;
	}

	@Override
	public String toString()
	{
		String value = "<c:catAx>";

		// Shared children come first, so c:axId to c:crossesAt precede the category-only children
		// in the output.
		value += sharedElementsToString();

		// c:auto is always written as 0 or 1, as is c:noMultiLvlLbl below, while the other
		// category-only children are optional.
		value += "<c:auto val=\"" + (automatic ? "1" : "0") + "\"/>";

		if (labelAlignment != LabelAlignment.NONE)
		{
			value += "<c:lblAlgn val=\"" + ChartsEnumUtil.labelAlignmentToString(labelAlignment) + "\"/>";
		}

		if (labelOffset >= 0)
		{
			value += "<c:lblOffset val=\"" + labelOffset + "\"/>";
		}

		if (tickLabelSkip >= 0)
		{
			value += "<c:tickLblSkip val=\"" + tickLabelSkip + "\"/>";
		}

		if (tickMarkSkip >= 0)
		{
			value += "<c:tickMarkSkip val=\"" + tickMarkSkip + "\"/>";
		}

		value += "<c:noMultiLvlLbl val=\"" + (noMultiLevelLabels ? "1" : "0") + "\"/>";

		return value + "</c:catAx>";
	}
}
