/*
 * Adds the first slice angle to the shared pie-group handling. PieChartGroup.readElements reads
 * the common children and passes every other event to readOwnElement, and toXml appends
 * ownElementsXml after the data labels.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A pie chart group (c:pieChart). Series are read with AreaChartSerie, which keeps the series
 * children common to this chart type.
 */
public class PieChart extends PieChartGroup
{
	/**
	 * -1 means absent, and the angle is written only for values of 0 or more; for example val="90"
	 * reads as 90 and is written back unchanged.
	 */
	private int firstSliceAngle = -1;

	public PieChart()
	{
	}

	PieChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "pieChart");
	}

	@Override
	void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (Chart.isStart(reader, "firstSliceAng"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				firstSliceAngle = Integer.parseInt(value);
			}
		}
	}

	@Override
	public PieChart clone()
	{
		PieChart copy = new PieChart();
		// copyChart copies the shared varyColors, series and data labels first; the angle is an
		// int and is copied directly after.
		copyChart(copy);
		copy.firstSliceAngle = firstSliceAngle;

		return copy;
	}

	public int getFirstSliceAngle()
	{
		return firstSliceAngle;
	}

	public void setFirstSliceAngle(int firstSliceAngle)
	{
		this.firstSliceAngle = firstSliceAngle;
	}

	@Override
	String ownElementsXml()
	{
		String value = "";

		if (firstSliceAngle >= 0)
		{
			value += "<c:firstSliceAng val=\"" + firstSliceAngle + "\"/>";
		}

		return value;
	}

	@Override
	public String toString()
	{
		return toXml("pieChart");
	}
}
