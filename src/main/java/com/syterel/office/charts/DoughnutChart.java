/*
 * Holds a doughnut chart group and adds a first-slice angle and a hole size to what PieChartGroup
 * keeps. The reader constructor passes the name doughnutChart to the inherited readElements, and
 * readOwnElement picks out the two extra children. clone relies on the inherited copyChart, and
 * toString relies on the inherited toXml, with ownElementsXml supplying the two extra children.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A doughnut chart group (c:doughnutChart). Series are read with AreaChartSerie, which keeps the
 * series children common to this chart type.
 */
public class DoughnutChart extends PieChartGroup
{
	/**
	 * -1 marks both ints as unset, and ownElementsXml skips them while unset.
	 */
	private int firstSliceAngle = -1;
	private int holeSize = -1;

	public DoughnutChart()
	{
	}

	DoughnutChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "doughnutChart");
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
		else if (Chart.isStart(reader, "holeSize"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// A percent sign is removed first, so "50%" becomes 50.
				holeSize = Integer.parseInt(value.replace("%", ""));
			}
		}
	}

	@Override
	public DoughnutChart clone()
	{
		DoughnutChart copy = new DoughnutChart();
		// The base fields are copied through copyChart before the two extra ints.
		copyChart(copy);
		copy.firstSliceAngle = firstSliceAngle;
		copy.holeSize = holeSize;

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

	public int getHoleSize()
	{
		return holeSize;
	}

	public void setHoleSize(int holeSize)
	{
		this.holeSize = holeSize;
	}

	@Override
	String ownElementsXml()
	{
		String value = "";

		// Example: an angle of 0 is written as <c:firstSliceAng val="0"/>, since only negative
		// values such as the default -1 are skipped.
		if (firstSliceAngle >= 0)
		{
			value += "<c:firstSliceAng val=\"" + firstSliceAngle + "\"/>";
		}

		if (holeSize >= 0)
		{
			value += "<c:holeSize val=\"" + holeSize + "\"/>";
		}

		return value;
	}

	@Override
	public String toString()
	{
		return toXml("doughnutChart");
	}
}
