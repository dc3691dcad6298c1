/*
 * Plugs LineChartSerie into the generic 3-D chart group: readSerie builds a series from the reader
 * and cloneSerie copies one through its own clone(), while reading, copying and writing the group
 * itself are inherited and keyed by the line3DChart element name.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A 3-D line chart group (c:line3DChart).
 */
public class Line3DChart extends Chart3DGroup<LineChartSerie>
{
	public Line3DChart()
	{
	}

	Line3DChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "line3DChart");
	}

	@Override
	LineChartSerie readSerie(InternalXMLStreamReader reader) throws XMLStreamException
	{
		return new LineChartSerie(reader);
	}

	@Override
	LineChartSerie cloneSerie(LineChartSerie serie)
	{
		return serie.clone();
	}

	@Override
	public Line3DChart clone()
	{
		Line3DChart copy = new Line3DChart();
		copyChart(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		return toXml("line3DChart");
	}
}
