package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A surface chart group (c:surfaceChart). Series are read with AreaChartSerie, which keeps the
 * series children common to this chart type.
 */
public class SurfaceChart extends SurfaceChartGroup
{
	public SurfaceChart()
	{
	}

	SurfaceChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "surfaceChart");
	}

	@Override
	public SurfaceChart clone()
	{
		SurfaceChart copy = new SurfaceChart();
		copyChart(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("surfaceChart");
	}
}
