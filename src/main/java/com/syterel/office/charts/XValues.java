/*
 * Holds the x data source of a c:xVal. The reading loop goes from the start tag to the c:xVal end
 * tag, handing each of the five recognised children to its own class to read. toString writes
 * every non-null source in a fixed order, whatever the read order was: multi-level string
 * reference, number reference, number literal, string reference, string literal. clone deep-copies
 * each non-null part.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The x values of a scatter or bubble series (c:xVal): any of the five data sources.
 */
public class XValues
{
	private MultiLevelStringReference multiLevelStringReference;
	private NumberReference numberReference;
	private NumberLiteral numberLiteral;
	private StringReference stringReference;
	private StringLiteral stringLiteral;

	public XValues()
	{
	}

	XValues(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "multiLvlStrRef"))
			{
				multiLevelStringReference = new MultiLevelStringReference(reader);
			}
			else if (Chart.isStart(reader, "numRef"))
			{
				numberReference = new NumberReference(reader);
			}
			else if (Chart.isStart(reader, "numLit"))
			{
				numberLiteral = new NumberLiteral(reader);
			}
			else if (Chart.isStart(reader, "strRef"))
			{
				// StringReference reads until its own c:strRef end tag and leaves the reader
				// there, so the next() below steps past it and the xVal end check is not met
				// early.
				stringReference = new StringReference(reader);
			}
			else if (Chart.isStart(reader, "strLit"))
			{
				// StringLiteral is built here with the reader only, unlike StringReference, which
				// also passes the name strCache.
				stringLiteral = new StringLiteral(reader);
			}

			// Checked after each branch on the same event, so an empty c:xVal ends the loop on its
			// end tag with all five fields null.
			if (Chart.isEnd(reader, "xVal"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public XValues clone()
	{
		XValues copy = new XValues();

		if (multiLevelStringReference != null)
		{
			copy.multiLevelStringReference = multiLevelStringReference.clone();
		}

		if (numberReference != null)
		{
			copy.numberReference = numberReference.clone();
		}

		if (numberLiteral != null)
		{
			copy.numberLiteral = numberLiteral.clone();
		}

		if (stringReference != null)
		{
			copy.stringReference = stringReference.clone();
		}

		if (stringLiteral != null)
		{
			copy.stringLiteral = stringLiteral.clone();
		}

		return copy;
	}

	public MultiLevelStringReference getMultiLevelStringReference()
	{
		return multiLevelStringReference;
	}

	public void setMultiLevelStringReference(MultiLevelStringReference multiLevelStringReference)
	{
		this.multiLevelStringReference = multiLevelStringReference;
	}

	public NumberReference getNumberReference()
	{
		return numberReference;
	}

	public void setNumberReference(NumberReference numberReference)
	{
		this.numberReference = numberReference;
	}

	public NumberLiteral getNumberLiteral()
	{
		return numberLiteral;
	}

	public void setNumberLiteral(NumberLiteral numberLiteral)
	{
		this.numberLiteral = numberLiteral;
	}

	public StringReference getStringReference()
	{
		return stringReference;
	}

	public void setStringReference(StringReference stringReference)
	{
		this.stringReference = stringReference;
	}

	public StringLiteral getStringLiteral()
	{
		return stringLiteral;
	}

	public void setStringLiteral(StringLiteral stringLiteral)
	{
		this.stringLiteral = stringLiteral;
	}

	@Override
	public String toString()
	{
		// With no source set, the result is a c:xVal with no children; with several set, all of
		// them are written.
		String value = "<c:xVal>";

		if (multiLevelStringReference != null)
		{
			value += multiLevelStringReference.toString();
		}

		if (numberReference != null)
		{
			value += numberReference.toString();
		}

		if (numberLiteral != null)
		{
			value += numberLiteral.toString();
		}

		if (stringReference != null)
		{
			value += stringReference.toString();
		}

		if (stringLiteral != null)
		{
			value += stringLiteral.toString();
		}

		return value + "</c:xVal>";
	}
}
