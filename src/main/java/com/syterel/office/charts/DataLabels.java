/*
 * Reads and writes the data-label settings of a chart. The reading constructor starts on the
 * c:dLbls start tag and loops over its children, mapping flags, number format, position and
 * separator into fields and handing spPr to ChartShapeProperties; it stops on </c:dLbls>.
 * Per-point labels, text properties and leader line formats are stepped over and not kept.
 * toString writes the fields back in schema order, and clone copies them with the shape properties
 * cloned.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Data label settings of a chart group or series (c:dLbls). When delete is set the labels are
 * removed and nothing else is written.
 */
public class DataLabels
{
	/**
	 * When true, toString writes only the delete element and ignores every other field.
	 */
	private boolean delete;
	/**
	 * null leaves c:numFmt out; sourceLinked is written only together with it.
	 */
	private String numberFormat;
	private boolean sourceLinked;
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	/**
	 * NONE leaves c:dLblPos out of the output.
	 */
	private DataLabelPosition position = DataLabelPosition.NONE;
	private boolean showLegendKey;
	private boolean showValue;
	private boolean showCategoryName;
	private boolean showSeriesName;
	private boolean showPercent;
	private boolean showBubbleSize;
	/**
	 * null leaves c:separator out; otherwise its text is written escaped.
	 */
	private String separator;
	/**
	 * Written only when true; false leaves the element out.
	 */
	private boolean showLeaderLines;

	public DataLabels()
	{
	}

	/**
	 * Requires the reader on the c:dLbls start tag; returns with it on </c:dLbls>.
	 */
	DataLabels(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "dLbl"))
			{
				// Stepped over as a whole, so that its nested children are not taken for this element's own.
				while (!Chart.isEnd(reader, "dLbl"))
				{
					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "delete"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// Same presence rule as the other flags: no val or an empty val counts as true.
				delete = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "numFmt"))
			{
				numberFormat = reader.get().getAttributeValue(null, "formatCode");
				// sourceLinked is parsed straight from its attribute, without the
				// missing-means-true rule used for the flags.
				sourceLinked = ChartsEnumUtil.parseBoolean(reader.get().getAttributeValue(null, "sourceLinked"));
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
					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "dLblPos"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					position = ChartsEnumUtil.parseDataLabelPosition(value);
				}
			}
			else if (Chart.isStart(reader, "showLegendKey"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showLegendKey = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "showVal"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showValue = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "showCatName"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showCategoryName = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "showSerName"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showSeriesName = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "showPercent"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showPercent = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "showBubbleSize"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showBubbleSize = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "separator"))
			{
				// getElementText reads the text content and leaves the reader on </c:separator>,
				// so the next advance moves past it.
				separator = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "showLeaderLines"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showLeaderLines = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "leaderLines"))
			{
				// Stepped over as a whole, so that its nested children are not taken for this element's own.
				while (!Chart.isEnd(reader, "leaderLines"))
				{
					reader.get().next();
				}
			}

			// Example: for <c:dLbls><c:showVal val="1"/></c:dLbls>, the loop sets showValue on the
			// start tag, passes the end of showVal, and stops here on </c:dLbls>.
			if (Chart.isEnd(reader, "dLbls"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DataLabels clone()
	{
		DataLabels copy = new DataLabels();

		copy.delete = delete;
		copy.numberFormat = numberFormat;
		copy.sourceLinked = sourceLinked;
		// Shape properties are cloned; the strings are copied by reference, being immutable.
		copy.chartShapeProperties = chartShapeProperties.clone();
		copy.position = position;
		copy.showLegendKey = showLegendKey;
		copy.showValue = showValue;
		copy.showCategoryName = showCategoryName;
		copy.showSeriesName = showSeriesName;
		copy.showPercent = showPercent;
		copy.showBubbleSize = showBubbleSize;
		copy.separator = separator;
		copy.showLeaderLines = showLeaderLines;

		return copy;
	}

	public boolean isDelete()
	{
		return delete;
	}

	public void setDelete(boolean delete)
	{
		this.delete = delete;
	}

	public String getNumberFormat()
	{
		return numberFormat;
	}

	public boolean isSourceLinked()
	{
		return sourceLinked;
	}

	public void setNumberFormat(String numberFormat)
	{
		this.numberFormat = numberFormat;
	}

	public void setSourceLinked(boolean sourceLinked)
	{
		this.sourceLinked = sourceLinked;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}

	public void setChartShapeProperties(ChartShapeProperties chartShapeProperties)
	{
		// Unlike ChartSpace's setters, this one stores null as given.
		this.chartShapeProperties = chartShapeProperties;
	}

	public DataLabelPosition getPosition()
	{
		return position;
	}

	public void setPosition(DataLabelPosition position)
	{
		this.position = position;
	}

	public boolean isShowLegendKey()
	{
		return showLegendKey;
	}

	public void setShowLegendKey(boolean showLegendKey)
	{
		this.showLegendKey = showLegendKey;
	}

	public boolean isShowValue()
	{
		return showValue;
	}

	public void setShowValue(boolean showValue)
	{
		this.showValue = showValue;
	}

	public boolean isShowCategoryName()
	{
		return showCategoryName;
	}

	public void setShowCategoryName(boolean showCategoryName)
	{
		this.showCategoryName = showCategoryName;
	}

	public boolean isShowSeriesName()
	{
		return showSeriesName;
	}

	public void setShowSeriesName(boolean showSeriesName)
	{
		this.showSeriesName = showSeriesName;
	}

	public boolean isShowPercent()
	{
		return showPercent;
	}

	public void setShowPercent(boolean showPercent)
	{
		this.showPercent = showPercent;
	}

	public boolean isShowBubbleSize()
	{
		return showBubbleSize;
	}

	public void setShowBubbleSize(boolean showBubbleSize)
	{
		this.showBubbleSize = showBubbleSize;
	}

	public String getSeparator()
	{
		return separator;
	}

	public void setSeparator(String separator)
	{
		this.separator = separator;
	}

	public boolean isShowLeaderLines()
	{
		return showLeaderLines;
	}

	public void setShowLeaderLines(boolean showLeaderLines)
	{
		this.showLeaderLines = showLeaderLines;
	}

	@Override
	public String toString()
	{
		String value = "<c:dLbls>";

		// delete and the label settings are alternatives in the schema.
		if (delete)
		{
			return value + "<c:delete val=\"1\"/></c:dLbls>";
		}

		if (numberFormat != null)
		{
			// The format code is escaped for use inside the attribute. Example: numberFormat 0.0%
			// with sourceLinked false gives <c:numFmt formatCode="0.0%" sourceLinked="0"/>.
			value += "<c:numFmt formatCode=\"" + Util.encodeEscapeCharacters(numberFormat) + "\" sourceLinked=\"" + (sourceLinked ? "1" : "0") + "\"/>";
		}

		String shapeValue = chartShapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}

		if (position != DataLabelPosition.NONE)
		{
			value += "<c:dLblPos val=\"" + ChartsEnumUtil.dataLabelPositionToString(position) + "\"/>";
		}

		// The six show flags are always written with 0 or 1, so a default instance writes all six
		// as 0.
		value += "<c:showLegendKey val=\"" + (showLegendKey ? "1" : "0") + "\"/>";

		value += "<c:showVal val=\"" + (showValue ? "1" : "0") + "\"/>";

		value += "<c:showCatName val=\"" + (showCategoryName ? "1" : "0") + "\"/>";

		value += "<c:showSerName val=\"" + (showSeriesName ? "1" : "0") + "\"/>";

		value += "<c:showPercent val=\"" + (showPercent ? "1" : "0") + "\"/>";

		value += "<c:showBubbleSize val=\"" + (showBubbleSize ? "1" : "0") + "\"/>";

		if (separator != null)
		{
			value += "<c:separator>" + Util.encodeEscapeCharacters(separator) + "</c:separator>";
		}

		if (showLeaderLines)
		{
			value += "<c:showLeaderLines val=\"1\"/>";
		}

		return value + "</c:dLbls>";
	}
}
