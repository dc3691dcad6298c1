package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * String data (CT_StrData): a point count and indexed text points. Written as c:strLit, and under
 * other names as the cache of a string reference (c:strCache) or a level of a multi-level cache (c:lvl).
 */
public class StringLiteral
{
	private String elementName = "strLit";
	private int pointCount = -1;
	private List<Integer> pointIndexes = new ArrayList<Integer>();
	private List<String> pointValues = new ArrayList<String>();

	public StringLiteral()
	{
	}

	/**
	 * Creates an empty element written under the given local name (strCache, lvl).
	 */
	StringLiteral(String elementName)
	{
		this.elementName = elementName;
	}

	StringLiteral(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	/**
	 * Reads an element of this content type under another local name; the reader must be on its start tag.
	 */
	StringLiteral(InternalXMLStreamReader reader, String elementName) throws XMLStreamException
	{
		this.elementName = elementName;
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "ptCount"))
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

				addPoint(index, text);
			}

			if (Chart.isEnd(reader, elementName))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public StringLiteral clone()
	{
		StringLiteral copy = new StringLiteral(elementName);
		copy.pointCount = pointCount;
		copy.pointIndexes.addAll(pointIndexes);
		copy.pointValues.addAll(pointValues);

		return copy;
	}

	/**
	 * Appends a point; index is its position in the data (points may be sparse).
	 */
	public void addPoint(int index, String value)
	{
		pointIndexes.add(index);
		pointValues.add(value);
	}

	public int getPointCount()
	{
		return pointCount;
	}

	/**
	 * The live list of point indexes, parallel to getPointValues().
	 */
	public List<Integer> getPointIndexes()
	{
		return pointIndexes;
	}

	public List<String> getPointValues()
	{
		return pointValues;
	}

	public void setPointCount(int pointCount)
	{
		this.pointCount = pointCount;
	}

	@Override
	public String toString()
	{
		String value = "<c:" + elementName + ">";

		if (pointCount >= 0)
		{
			value += "<c:ptCount val=\"" + pointCount + "\"/>";
		}

		for (int i = 0; i < pointValues.size(); i++)
		{
			String text = pointValues.get(i) != null ? pointValues.get(i) : "";
			value += "<c:pt idx=\"" + pointIndexes.get(i) + "\"><c:v>" + Util.encodeEscapeCharacters(text) + "</c:v></c:pt>";
		}

		return value + "</c:" + elementName + ">";
	}
}
