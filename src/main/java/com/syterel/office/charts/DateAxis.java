/*
 * Describes a date axis. The fields kept by ChartAxis are read, copied and written through the
 * inherited helpers, and this class handles only the date-specific children. The reader
 * constructor passes the name dateAx to the inherited readElements, and readOwnElement matches the
 * date children on the reader's current event. Unset values use marker values: -1 for the label
 * offset, TimeUnit.NONE for time units and Integer.MIN_VALUE for the numeric units. toString skips
 * any child still at its marker value, but it always writes c:auto.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A date axis of a plot area (c:dateAx). The axis title and text properties are not kept.
 */
public class DateAxis extends ChartAxis
{
	private boolean automatic;
	private int labelOffset = -1;
	private TimeUnit baseTimeUnit = TimeUnit.NONE;
	/**
	 * Integer.MIN_VALUE marks this double as unset; any parsed value above it counts as set.
	 */
	private double majorUnit = Integer.MIN_VALUE;
	private TimeUnit majorTimeUnit = TimeUnit.NONE;
	private double minorUnit = Integer.MIN_VALUE;
	private TimeUnit minorTimeUnit = TimeUnit.NONE;

	public DateAxis()
	{
	}

	DateAxis(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "dateAx");
	}

	/**
	 * Matches only the date axis's own children on the current event and never moves the reader;
	 * events it does not know are left unchanged.
	 */
	@Override
	void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (Chart.isStart(reader, "auto"))
		{
			String value = reader.get().getAttributeValue(null, "val");
			// An empty or missing val counts as true, as with the flag elements of the other chart
			// classes.
			automatic = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
		}
		else if (Chart.isStart(reader, "lblOffset"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// A percent sign is removed before parsing, so "100%" and "100" both give 100; any
				// other non-digit throws NumberFormatException.
				labelOffset = Integer.parseInt(value.replace("%", ""));
			}
		}
		else if (Chart.isStart(reader, "baseTimeUnit"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// Parsed only when val has text; otherwise the unit stays NONE and is not written.
				baseTimeUnit = ChartsEnumUtil.parseTimeUnit(value);
			}
		}
		else if (Chart.isStart(reader, "majorUnit"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// Double.parseDouble accepts forms such as "1" and "0.5"; a malformed number
				// throws NumberFormatException.
				majorUnit = Double.parseDouble(value);
			}
		}
		else if (Chart.isStart(reader, "majorTimeUnit"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				majorTimeUnit = ChartsEnumUtil.parseTimeUnit(value);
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
		else if (Chart.isStart(reader, "minorTimeUnit"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				minorTimeUnit = ChartsEnumUtil.parseTimeUnit(value);
			}
		}
	}

	@Override
	public DateAxis clone()
	{
		DateAxis copy = new DateAxis();

		// The base-class fields are copied first through copySharedFields, and the date fields
		// follow; all of them are enums or numbers copied by value.
		copySharedFields(copy);
		copy.automatic = automatic;
		copy.labelOffset = labelOffset;
		copy.baseTimeUnit = baseTimeUnit;
		copy.majorUnit = majorUnit;
		copy.majorTimeUnit = majorTimeUnit;
		copy.minorUnit = minorUnit;
		copy.minorTimeUnit = minorTimeUnit;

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

	public int getLabelOffset()
	{
		return labelOffset;
	}

	public void setLabelOffset(int labelOffset)
	{
		this.labelOffset = labelOffset;
	}

	public TimeUnit getBaseTimeUnit()
	{
		return baseTimeUnit;
	}

	public void setBaseTimeUnit(TimeUnit baseTimeUnit)
	{
		this.baseTimeUnit = baseTimeUnit;
	}

	public double getMajorUnit()
	{
		return majorUnit;
	}

	public void setMajorUnit(double majorUnit)
	{
		this.majorUnit = majorUnit;
	}

	public TimeUnit getMajorTimeUnit()
	{
		return majorTimeUnit;
	}

	public void setMajorTimeUnit(TimeUnit majorTimeUnit)
	{
		this.majorTimeUnit = majorTimeUnit;
	}

	public double getMinorUnit()
	{
		return minorUnit;
	}

	public void setMinorUnit(double minorUnit)
	{
		this.minorUnit = minorUnit;
	}

	public TimeUnit getMinorTimeUnit()
	{
		return minorTimeUnit;
	}

	public void setMinorTimeUnit(TimeUnit minorTimeUnit)
	{
		this.minorTimeUnit = minorTimeUnit;
	}

	@Override
	public String toString()
	{
		String value = "<c:dateAx>";

		// The shared axis children come first, followed by the date children in a fixed order.
		value += sharedElementsToString();

		// Unlike the flags of the other chart classes, c:auto is written whether true or false, as
		// 1 or 0.
		value += "<c:auto val=\"" + (automatic ? "1" : "0") + "\"/>";

		if (labelOffset >= 0)
		{
			value += "<c:lblOffset val=\"" + labelOffset + "\"/>";
		}

		if (baseTimeUnit != TimeUnit.NONE)
		{
			value += "<c:baseTimeUnit val=\"" + ChartsEnumUtil.timeUnitToString(baseTimeUnit) + "\"/>";
		}

		// Example: a majorUnit of 1 is written as val="1.0" through Double.toString, and the unset
		// marker fails this test and writes nothing.
		if (majorUnit > Integer.MIN_VALUE)
		{
			value += "<c:majorUnit val=\"" + Double.toString(majorUnit) + "\"/>";
		}

		if (majorTimeUnit != TimeUnit.NONE)
		{
			value += "<c:majorTimeUnit val=\"" + ChartsEnumUtil.timeUnitToString(majorTimeUnit) + "\"/>";
		}

		if (minorUnit > Integer.MIN_VALUE)
		{
			value += "<c:minorUnit val=\"" + Double.toString(minorUnit) + "\"/>";
		}

		if (minorTimeUnit != TimeUnit.NONE)
		{
			value += "<c:minorTimeUnit val=\"" + ChartsEnumUtil.timeUnitToString(minorTimeUnit) + "\"/>";
		}

		return value + "</c:dateAx>";
	}
}
