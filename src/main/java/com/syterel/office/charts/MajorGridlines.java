/*
 * Reads a chart-namespace majorGridlines element, keeping only its spPr child as shape properties.
 * It writes the element back as c:majorGridlines, and clone deep-copies those properties.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class MajorGridlines
{
	/**
	 * Never null: it starts as an empty instance and is replaced only by a parsed one.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();

	public MajorGridlines()
	{

	}
	
	MajorGridlines(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		parseElements(xmlStreamReader);
	}
	
	private void parseElements(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		// Children other than spPr are stepped over; the loop exits only at the closing
		// majorGridlines tag, and a stream that ends first makes next fail.
		while (true)
		{
			if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("spPr") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				chartShapeProperties = new ChartShapeProperties(xmlStreamReader);
			}
			
			if (xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("majorGridlines") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}
			
			xmlStreamReader.get().next();
		}
	}
	
	@Override
	public MajorGridlines clone()
	{
		MajorGridlines newMajorGridlines = new MajorGridlines();
		
		newMajorGridlines.chartShapeProperties = chartShapeProperties.clone();
		
		return newMajorGridlines;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}
	
	@Override
	public String toString()
	{
		// The element is always written: with default properties the result is
		// <c:majorGridlines></c:majorGridlines>.
		String value = "<c:majorGridlines>";
		
		String shapeValue = chartShapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}
		
		value += "</c:majorGridlines>";
		
		return value;
	}
}
