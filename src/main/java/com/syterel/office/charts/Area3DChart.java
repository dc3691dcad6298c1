/*
 * Reads, copies and writes a c:area3DChart group by filling in Chart3DGroup's hooks with
 * AreaChartSerie; the reading loop, the copying of shared fields and the XML output are the base
 * class's, run under the element name passed in.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A 3-D area chart group (c:area3DChart).
 */
public class Area3DChart extends Chart3DGroup<AreaChartSerie>
{
	public Area3DChart()
	{
	}

	Area3DChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "area3DChart");
	}

	@Override
	AreaChartSerie readSerie(InternalXMLStreamReader reader) throws XMLStreamException
	{
		return new AreaChartSerie(reader);
	}

	@Override
	AreaChartSerie cloneSerie(AreaChartSerie serie)
	{
		return serie.clone();
	}

	@Override
	public Area3DChart clone()
	{
		Area3DChart copy = new Area3DChart();
		copyChart(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("area3DChart");
	}
}
