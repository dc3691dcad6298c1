package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Numeric data (CT_NumData): a format code, a point count and indexed points, each with an optional
 * format code of its own. Written as c:numLit, and as c:numCache inside a number reference. Point
 * values keep their text as read.
 */
public class NumberLiteral
{
	private String elementName = "numLit";
	private String formatCode;
	private int pointCount = -1;
	private List<Integer> pointIndexes = new ArrayList<Integer>();
	private List<String> pointValues = new ArrayList<String>();
	private List<String> pointFormatCodes = new ArrayList<String>();

	public NumberLiteral()
	{
	}

	/**
	 * Creates an empty element written under the given local name (numCache).
	 */
	NumberLiteral(String elementName)
	{
		this.elementName = elementName;
	}

	NumberLiteral(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	/**
	 * Reads an element of this content type under another local name; the reader must be on its start tag.
	 */
	NumberLiteral(InternalXMLStreamReader reader, String elementName) throws XMLStreamException
	{
		this.elementName = elementName;
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "formatCode"))
			{
				formatCode = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "ptCount"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					pointCount = Integer.parseInt(value);
				}
			}
			else if (Chart.isStart(reader, "pt"))
			{
				String indexText = reader.get().getAttributeValue(null, "idx");
				String pointFormatCode = reader.get().getAttributeValue(null, "formatCode");
				int index = indexText != null && indexText.length() > 0 ? Integer.parseInt(indexText) : pointIndexes.size();
				String text = "";

				while (!Chart.isEnd(reader, "pt"))
				{
					if (Chart.isStart(reader, "v"))
					{
						text = reader.get().getElementText();
					}

					reader.get().next();
				}

				addPoint(index, text, pointFormatCode);
			}

			if (Chart.isEnd(reader, elementName))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public NumberLiteral clone()
	{
		NumberLiteral copy = new NumberLiteral(elementName);
		copy.formatCode = formatCode;
		copy.pointCount = pointCount;
		copy.pointIndexes.addAll(pointIndexes);
		copy.pointValues.addAll(pointValues);
		copy.pointFormatCodes.addAll(pointFormatCodes);

		return copy;
	}

	public void addPoint(int index, double value)
	{
		// Whole numbers are written without a fraction, e.g. 5 and not 5.0.
		if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
		{
			addPoint(index, Long.toString((long) value), null);
		}
		else
		{
			addPoint(index, Double.toString(value), null);
		}
	}

	public void addPoint(int index, String value)
	{
		addPoint(index, value, null);
	}

	/**
	 * Appends a point; index is its position in the data and formatCode may be null.
	 */
	public void addPoint(int index, String value, String formatCode)
	{
		pointIndexes.add(index);
		pointValues.add(value);
		pointFormatCodes.add(formatCode);
	}

	public String getFormatCode()
	{
		return formatCode;
	}

	public int getPointCount()
	{
		return pointCount;
	}

	/**
	 * The live lists of point indexes, values and format codes; they run in parallel.
	 */
	public List<Integer> getPointIndexes()
	{
		return pointIndexes;
	}

	public List<String> getPointValues()
	{
		return pointValues;
	}

	public List<String> getPointFormatCodes()
	{
		return pointFormatCodes;
	}

	public void setFormatCode(String formatCode)
	{
		this.formatCode = formatCode;
	}

	public void setPointCount(int pointCount)
	{
		this.pointCount = pointCount;
	}

	@Override
	public String toString()
	{
		String value = "<c:" + elementName + ">";

		if (formatCode != null)
		{
			value += "<c:formatCode>" + Util.encodeEscapeCharacters(formatCode) + "</c:formatCode>";
		}

		if (pointCount >= 0)
		{
			value += "<c:ptCount val=\"" + pointCount + "\"/>";
		}

		for (int i = 0; i < pointValues.size(); i++)
		{
			String text = pointValues.get(i) != null ? pointValues.get(i) : "";
			String pointFormatCode = i < pointFormatCodes.size() ? pointFormatCodes.get(i) : null;

			value += "<c:pt idx=\"" + pointIndexes.get(i) + "\"";

			if (pointFormatCode != null)
			{
				value += " formatCode=\"" + Util.encodeEscapeCharacters(pointFormatCode) + "\"";
			}

			value += "><c:v>" + Util.encodeEscapeCharacters(text) + "</c:v></c:pt>";
		}

		return value + "</c:" + elementName + ">";
	}
}
