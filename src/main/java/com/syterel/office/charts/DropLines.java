package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Chart lines (CT_ChartLines): drop lines, and under other names high-low lines and series lines;
 * they hold shape properties only.
 */
public class DropLines
{
	private String elementName = "dropLines";
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();

	public DropLines()
	{
	}

	/**
	 * Creates an empty element written under the given local name.
	 */
	DropLines(String elementName)
	{
		this.elementName = elementName;
	}

	DropLines(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	/**
	 * Reads an element of the same content type under another local name; the reader must be on its start tag.
	 */
	DropLines(InternalXMLStreamReader reader, String elementName) throws XMLStreamException
	{
		this.elementName = elementName;
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "spPr"))
			{
				chartShapeProperties = new ChartShapeProperties(reader);
			}

			if (Chart.isEnd(reader, elementName))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DropLines clone()
	{
		DropLines copy = new DropLines();
		copy.elementName = elementName;

		copy.chartShapeProperties = chartShapeProperties.clone();

		return copy;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}

	public void setChartShapeProperties(ChartShapeProperties chartShapeProperties)
	{
		this.chartShapeProperties = chartShapeProperties;
	}

	@Override
	public String toString()
	{
		String value = "<c:" + elementName + ">";

		String shapeValue = chartShapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}

		return value + "</c:" + elementName + ">";
	}
}
