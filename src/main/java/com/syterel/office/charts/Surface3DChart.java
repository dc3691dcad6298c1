package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A 3-D surface chart group (c:surface3DChart). Series are read with AreaChartSerie, which keeps
 * the series children common to this chart type.
 */
public class Surface3DChart extends SurfaceChartGroup
{
	public Surface3DChart()
	{
	}

	Surface3DChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "surface3DChart");
	}

	@Override
	public Surface3DChart clone()
	{
		Surface3DChart copy = new Surface3DChart();
		copyChart(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("surface3DChart");
	}
}
