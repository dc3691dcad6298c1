/*
 * Holds a chart marker, namely its symbol, size and shape properties, read from a chart-namespace
 * marker element. It writes the marker back as c:marker; clone copies the symbol and size and
 * deep-copies the shape properties.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class Marker
{
	private MarkerStyle symbol = MarkerStyle.NONE;
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	/**
	 * -1 means unset; toString writes only sizes above 1.
	 */
	private int size = -1;

	public Marker()
	{
		
	}
	
	Marker(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		parseElements(xmlStreamReader);
	}
	
	private void parseElements(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		while (true)
		{			
			if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("size") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					// A missing or empty val keeps -1; non-numeric text makes Integer.parseInt
					// throw out of the constructor.
					size = Integer.parseInt(valueStr);
				}
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("spPr") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				chartShapeProperties = new ChartShapeProperties(xmlStreamReader);
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("symbol") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					symbol = ChartsEnumUtil.parseMarkerStyle(valueStr);
				}
			}			
			
			// The only exit is the closing marker tag; other children are stepped over.
			if (xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("marker") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}
			
			xmlStreamReader.get().next();
		}
	}

	@Override
	public Marker clone()
	{
		Marker newMarker = new Marker();
		
		newMarker.size = size;
		newMarker.chartShapeProperties = chartShapeProperties.clone();
		newMarker.symbol = symbol;
		
		return newMarker;
	}
	
	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}

	public int getSize()
	{
		return size;
	}

	public MarkerStyle getSymbol()
	{
		return symbol;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public void setSymbol(MarkerStyle symbol)
	{
		this.symbol = symbol;
	}

	@Override
	public String toString()
	{
		// The symbol is always written, even while it is still MarkerStyle.NONE, with its text
		// from ChartsEnumUtil.markerStyleToString.
		String value = "<c:marker><c:symbol val=\"" + ChartsEnumUtil.markerStyleToString(symbol) + "\" />";
		
		// Sizes of 1 or less, including the -1 default, are left out: size 5 gives <c:size val="5"
		// />, and size 1 gives nothing.
		if (size > 1)
		{
			value += "<c:size val=\"" + size + "\" />";
		}
		
		String shapeValue = chartShapeProperties.toString();
		
		// The shape markup is dropped when ChartShapeProperties.isEmpty judges its text empty.
		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}
		
		value += "</c:marker>";
		
		return value;
	}
}
