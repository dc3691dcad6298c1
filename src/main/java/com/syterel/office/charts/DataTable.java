/*
 * Models the table of values shown with a chart's plot area. The reader constructor sets four
 * display flags and the shape properties from the children of c:dTable, clone copies them, and
 * toString writes them back. Flags are written only when true. A c:txPr child is stepped over
 * without being kept, so text properties read from a file do not appear in the output.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The data table shown under a plot area (c:dTable).
 */
public class DataTable
{
	private boolean showHorizontalBorder;
	private boolean showVerticalBorder;
	private boolean showOutline;
	private boolean showKeys;
	/**
	 * Kept non-null, because clone and toString call it without a check.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();

	public DataTable()
	{
	}

	DataTable(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "showHorzBorder"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// A flag element with an empty or missing val sets true: <c:showKeys/> gives true
				// and <c:showKeys val="0"/> gives false.
				showHorizontalBorder = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "showVertBorder"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showVerticalBorder = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "showOutline"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showOutline = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "showKeys"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showKeys = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "spPr"))
			{
				chartShapeProperties = new ChartShapeProperties(reader);
			}
			else if (Chart.isStart(reader, "txPr"))
			{
				// Stepped over as a whole, so that its nested children are not taken for this element's own.
				while (!Chart.isEnd(reader, "txPr"))
				{
					// When this inner loop ends, the reader stands on the c:txPr end tag, which
					// the dTable end check below ignores and the outer next steps past.
					reader.get().next();
				}
			}

			// Only the end tag named dTable stops the loop; end tags of children fall through to
			// the next step.
			if (Chart.isEnd(reader, "dTable"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DataTable clone()
	{
		DataTable copy = new DataTable();

		copy.showHorizontalBorder = showHorizontalBorder;
		copy.showVerticalBorder = showVerticalBorder;
		copy.showOutline = showOutline;
		copy.showKeys = showKeys;
		// Shape properties get their own clone; the other fields are booleans and are copied by
		// value.
		copy.chartShapeProperties = chartShapeProperties.clone();

		return copy;
	}

	public boolean isShowHorizontalBorder()
	{
		return showHorizontalBorder;
	}

	public void setShowHorizontalBorder(boolean showHorizontalBorder)
	{
		this.showHorizontalBorder = showHorizontalBorder;
	}

	public boolean isShowVerticalBorder()
	{
		return showVerticalBorder;
	}

	public void setShowVerticalBorder(boolean showVerticalBorder)
	{
		this.showVerticalBorder = showVerticalBorder;
	}

	public boolean isShowOutline()
	{
		return showOutline;
	}

	public void setShowOutline(boolean showOutline)
	{
		this.showOutline = showOutline;
	}

	public boolean isShowKeys()
	{
		return showKeys;
	}

	public void setShowKeys(boolean showKeys)
	{
		this.showKeys = showKeys;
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
		// Children are always written in this fixed order, whatever order they were read in.
		String value = "<c:dTable>";

		if (showHorizontalBorder)
		{
			value += "<c:showHorzBorder val=\"1\"/>";
		}

		if (showVerticalBorder)
		{
			value += "<c:showVertBorder val=\"1\"/>";
		}

		if (showOutline)
		{
			value += "<c:showOutline val=\"1\"/>";
		}

		if (showKeys)
		{
			value += "<c:showKeys val=\"1\"/>";
		}

		String shapeValue = chartShapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}

		return value + "</c:dTable>";
	}
}
