package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

/**
 * Base of the chart groups of a plot area (c:areaChart, c:barChart, c:pieChart, ...). Each subclass
 * reads and writes its own element; toString returns that element.
 */
public abstract class Chart
{
	static final String CHART_NAMESPACE = "http://schemas.openxmlformats.org/drawingml/2006/chart";

	public Chart()
	{
	}

	@Override
	public abstract Chart clone();

	/**
	 * Reader test shared by the chart classes: true when the reader is on the start tag of the c:
	 * element with the given local name.
	 */
	static boolean isStart(InternalXMLStreamReader reader, String localName)
	{
		return reader.get().isStartElement() && localName.equals(reader.get().getLocalName()) && CHART_NAMESPACE.equals(reader.get().getNamespaceURI());
	}

	/**
	 * True when the reader is on the end tag of the c: element with the given local name.
	 */
	static boolean isEnd(InternalXMLStreamReader reader, String localName)
	{
		return reader.get().isEndElement() && localName.equals(reader.get().getLocalName()) && CHART_NAMESPACE.equals(reader.get().getNamespaceURI());
	}
}
