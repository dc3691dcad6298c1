/*
 * Holds a series name as a string reference, a literal value or both, read from the children of
 * c:tx. toString writes the reference first and then the escaped literal inside c:v. A part stays
 * null when its element is absent, and a null part is not written.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * The name of a series (c:tx): a string reference or a literal text.
 */
public class SeriesText
{
	private StringReference stringReference;
	private String text;

	public SeriesText()
	{
	}

	SeriesText(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "strRef"))
			{
				stringReference = new StringReference(reader);
			}
			else if (Chart.isStart(reader, "v"))
			{
				// getElementText leaves the reader on the end tag of c:v, so the following next()
				// moves past that end tag rather than into the text.
				text = reader.get().getElementText();
			}

			if (Chart.isEnd(reader, "tx"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public SeriesText clone()
	{
		SeriesText copy = new SeriesText();

		if (stringReference != null)
		{
			// The reference is copied through its own clone method, while the immutable text
			// string is shared.
			copy.stringReference = stringReference.clone();
		}

		copy.text = text;

		return copy;
	}

	public StringReference getStringReference()
	{
		return stringReference;
	}

	public void setStringReference(StringReference stringReference)
	{
		this.stringReference = stringReference;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public String toString()
	{
		String value = "<c:tx>";

		if (stringReference != null)
		{
			value += stringReference.toString();
		}

		if (text != null)
		{
			value += "<c:v>" + Util.encodeEscapeCharacters(text) + "</c:v>";
		}

		return value + "</c:tx>";
	}
}
