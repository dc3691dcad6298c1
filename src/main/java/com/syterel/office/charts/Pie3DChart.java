package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A 3-D pie chart group (c:pie3DChart). Series are read with AreaChartSerie, which keeps the series
 * children common to this chart type.
 */
public class Pie3DChart extends PieChartGroup
{
	public Pie3DChart()
	{
	}

	Pie3DChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "pie3DChart");
	}

	@Override
	public Pie3DChart clone()
	{
		Pie3DChart copy = new Pie3DChart();
		copyChart(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("pie3DChart");
	}
}
