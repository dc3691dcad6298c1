/*
 * Reads and writes an equation array. The reader constructor walks the element's events and fills
 * in the settings and the equation list, appending each m:e as a Base in document order. toString
 * writes m:eqArrPr only when some setting produces output, then writes every non-null equation.
 * Enum settings use NONE, and the row spacing uses a negative value, to mean unset, which keeps
 * their elements out of the output. clone deep-copies the equations and the control properties.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Equation array (m:eqArr): equations (m:e) stacked vertically, with the m:eqArrPr settings base
 * justification, maximum distribution, object distribution and row spacing.
 */
public class EquationArray implements IMathMathElement
{
	private VerticalJustification baseJustification = VerticalJustification.NONE;
	private ControlProperties controlProperties = new ControlProperties();
	private List<Base> equations = new ArrayList<Base>();
	private ExtendedBoolean maximumDistribution = ExtendedBoolean.FALSE;
	private ExtendedBoolean objectDistribution = ExtendedBoolean.FALSE;
	/**
	 * Row spacing (m:rSp), used with the EXACTLY and MULTIPLE rules; negative means unset.
	 */
	private int rowSpacing = -1;
	private SpacingRule rowSpacingRule = SpacingRule.NONE;

	public EquationArray()
	{

	}

	/**
	 * Expects the reader on the <m:eqArr> start tag and leaves it on the matching end tag.
	 */
	public EquationArray(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each m:e becomes a new list entry, so the equations keep their document order. Base
		// leaves the reader on its own end tag, so an equation array nested in an equation never
		// reaches the </m:eqArr> test.
		while (true)
		{
			if (MathArgument.isStartElement(reader, "baseJc"))
			{
				String value = MathArgument.readValue(reader);

				if (value != null && value.length() > 0)
				{
					baseJustification = WordEnumUtil.parseVerticalJustification(value);
				}
			}
			else if (MathArgument.isStartElement(reader, "maxDist"))
			{
				maximumDistribution = MathArgument.readOnOff(reader);
			}
			else if (MathArgument.isStartElement(reader, "objDist"))
			{
				objectDistribution = MathArgument.readOnOff(reader);
			}
			else if (MathArgument.isStartElement(reader, "rSpRule"))
			{
				String value = MathArgument.readValue(reader);

				if (value != null && value.length() > 0)
				{
					rowSpacingRule = WordEnumUtil.parseSpacingRule(value);
				}
			}
			else if (MathArgument.isStartElement(reader, "rSp"))
			{
				String value = MathArgument.readValue(reader);

				if (value != null && value.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException on a non-integer value, and
					// that exception propagates out of the constructor. A later m:rSp overwrites
					// an earlier one.
					rowSpacing = Integer.parseInt(value);
				}
			}
			else if (MathArgument.isStartElement(reader, "ctrlPr"))
			{
				controlProperties = new ControlProperties(reader);
			}
			else if (MathArgument.isStartElement(reader, "e"))
			{
				equations.add(new Base(reader));
			}

			if (MathArgument.isEndElement(reader, "eqArr"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public EquationArray clone()
	{
		EquationArray copy = new EquationArray();

		copy.baseJustification = baseJustification;
		copy.controlProperties = controlProperties.clone();

		for (Base equation : equations)
		{
			copy.equations.add(equation.clone());
		}

		copy.maximumDistribution = maximumDistribution;
		copy.objectDistribution = objectDistribution;
		copy.rowSpacing = rowSpacing;
		copy.rowSpacingRule = rowSpacingRule;

		return copy;
	}

	public VerticalJustification getBaseJustification()
	{
		return baseJustification;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// The live list is copied into an array for contentOf, in list order.
		return MathArgument.contentOf(equations.toArray(new MathArgument[equations.size()]));
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	/**
	 * The live list of equations, one m:e each.
	 */
	public List<Base> getEquations()
	{
		return equations;
	}

	public ExtendedBoolean getMaximumDistribution()
	{
		return maximumDistribution;
	}

	public ExtendedBoolean getObjectDistribution()
	{
		return objectDistribution;
	}

	public int getRowSpacing()
	{
		return rowSpacing;
	}

	public SpacingRule getRowSpacingRule()
	{
		return rowSpacingRule;
	}

	public void setBaseJustification(VerticalJustification baseJustification)
	{
		this.baseJustification = baseJustification;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	public void setMaximumDistribution(ExtendedBoolean maximumDistribution)
	{
		this.maximumDistribution = maximumDistribution;
	}

	public void setObjectDistribution(ExtendedBoolean objectDistribution)
	{
		this.objectDistribution = objectDistribution;
	}

	public void setRowSpacing(int rowSpacing)
	{
		this.rowSpacing = rowSpacing;
	}

	public void setRowSpacingRule(SpacingRule rowSpacingRule)
	{
		this.rowSpacingRule = rowSpacingRule;
	}

	@Override
	public String toString()
	{
		String properties = "";

		if (baseJustification != VerticalJustification.NONE)
		{
			properties += "<m:baseJc m:val=\"" + WordEnumUtil.parseVerticalJustification(baseJustification) + "\"/>";
		}

		// Both on/off settings are passed to writeOnOff whatever their value. What it returns for
		// each value decides whether they add anything to m:eqArrPr.
		properties += MathArgument.writeOnOff("maxDist", maximumDistribution);
		properties += MathArgument.writeOnOff("objDist", objectDistribution);

		if (rowSpacingRule != SpacingRule.NONE)
		{
			properties += "<m:rSpRule m:val=\"" + WordEnumUtil.parseSpacingRule(rowSpacingRule) + "\"/>";
		}

		// Zero is a real spacing and is written. Only negative values, such as the default -1,
		// leave m:rSp out. Example: rule EXACTLY with spacing 0 writes m:rSpRule and then m:rSp
		// with m:val="0".
		if (rowSpacing >= 0)
		{
			properties += "<m:rSp m:val=\"" + rowSpacing + "\"/>";
		}

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:eqArr>";

		// Example: with every setting unset and writeControl giving nothing, the output is
		// <m:eqArr> followed directly by the equations.
		if (properties.length() > 0)
		{
			xml += "<m:eqArrPr>" + properties + "</m:eqArrPr>";
		}

		// getEquations exposes the live list, so callers can add null entries; those entries are
		// skipped here rather than written.
		for (Base equation : equations)
		{
			if (equation != null)
			{
				xml += equation.toString();
			}
		}

		return xml + "</m:eqArr>";
	}
}
