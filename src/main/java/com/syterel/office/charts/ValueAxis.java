/*
 * Adds the c:valAx-only children to the shared ChartAxis handling. The constructor hands the
 * element name valAx to the inherited readElements, and the readOwnElement override fills
 * crossing, major and minor unit and display units. clone and toString call the shared
 * copySharedFields and sharedElementsToString first, then add these fields. Unset values keep
 * sentinels, NONE for the enums and Integer.MIN_VALUE for the doubles, which toString leaves out.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A value axis of a plot area (c:valAx). The axis title, text properties and display unit label are
 * not kept.
 */
public class ValueAxis extends ChartAxis
{
	private CrossBetween crossBetween = CrossBetween.NONE;
	/**
	 * Integer.MIN_VALUE, widened to double, marks unset here and in minorUnit and customUnit.
	 */
	private double majorUnit = Integer.MIN_VALUE;
	private double minorUnit = Integer.MIN_VALUE;
	private double customUnit = Integer.MIN_VALUE;
	private BuiltInUnit builtInUnit = BuiltInUnit.NONE;

	public ValueAxis()
	{
	}

	ValueAxis(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "valAx");
	}

	@Override
	void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (Chart.isStart(reader, "crossBetween"))
		{
			// Reading the attribute does not move the reader, so for these plain elements the
			// reader is left on their start tag.
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				crossBetween = ChartsEnumUtil.parseCrossBetween(value);
			}
		}
		else if (Chart.isStart(reader, "majorUnit"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// Double.parseDouble throws NumberFormatException on text that is no number, which
				// aborts the read.
				majorUnit = Double.parseDouble(value);
			}
		}
		else if (Chart.isStart(reader, "minorUnit"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				minorUnit = Double.parseDouble(value);
			}
		}
		else if (Chart.isStart(reader, "dispUnits"))
		{
			// The children of c:dispUnits are read here, up to its end tag.
			while (!Chart.isEnd(reader, "dispUnits"))
			{
				if (Chart.isStart(reader, "custUnit"))
				{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						// Both custUnit and builtInUnit are kept when both appear; the choice
						// between them is made only on writing.
						customUnit = Double.parseDouble(value);
					}
				}
				else if (Chart.isStart(reader, "builtInUnit"))
				{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						builtInUnit = ChartsEnumUtil.parseBuiltInUnit(value);
					}
				}

				// Any other child of c:dispUnits, such as its label, is stepped over here; the
				// loop ends with the reader on the c:dispUnits end tag.
				reader.get().next();
			}
		}
	}

	@Override
	public ValueAxis clone()
	{
		ValueAxis copy = new ValueAxis();

		copySharedFields(copy);
		copy.crossBetween = crossBetween;
		copy.majorUnit = majorUnit;
		copy.minorUnit = minorUnit;
		copy.customUnit = customUnit;
		copy.builtInUnit = builtInUnit;

		return copy;
	}

	public CrossBetween getCrossBetween()
	{
		return crossBetween;
	}

	public void setCrossBetween(CrossBetween crossBetween)
	{
		this.crossBetween = crossBetween;
	}

	public double getMajorUnit()
	{
		return majorUnit;
	}

	public void setMajorUnit(double majorUnit)
	{
		this.majorUnit = majorUnit;
	}

	public double getMinorUnit()
	{
		return minorUnit;
	}

	public void setMinorUnit(double minorUnit)
	{
		this.minorUnit = minorUnit;
	}

	public double getCustomUnit()
	{
		return customUnit;
	}

	public void setCustomUnit(double customUnit)
	{
		this.customUnit = customUnit;
	}

	public BuiltInUnit getBuiltInUnit()
	{
		return builtInUnit;
	}

	public void setBuiltInUnit(BuiltInUnit builtInUnit)
	{
		this.builtInUnit = builtInUnit;
	}

	@Override
	public String toString()
	{
		String value = "<c:valAx>";

		value += sharedElementsToString();

		if (crossBetween != CrossBetween.NONE)
		{
			value += "<c:crossBetween val=\"" + ChartsEnumUtil.crossBetweenToString(crossBetween) + "\"/>";
		}

		if (majorUnit > Integer.MIN_VALUE)
		{
			// For a read val of 10, majorUnit is 10.0 and Double.toString writes 10.0, so the text
			// can differ from what was read.
			value += "<c:majorUnit val=\"" + Double.toString(majorUnit) + "\"/>";
		}

		if (minorUnit > Integer.MIN_VALUE)
		{
			value += "<c:minorUnit val=\"" + Double.toString(minorUnit) + "\"/>";
		}

		// A built-in unit wins over a custom one; with neither, no c:dispUnits is written.
		if (builtInUnit != BuiltInUnit.NONE)
		{
			value += "<c:dispUnits><c:builtInUnit val=\"" + ChartsEnumUtil.builtInUnitToString(builtInUnit) + "\"/></c:dispUnits>";
		}
		else if (customUnit > Integer.MIN_VALUE)
		{
			value += "<c:dispUnits><c:custUnit val=\"" + Double.toString(customUnit) + "\"/></c:dispUnits>";
		}

		return value + "</c:valAx>";
	}
}
