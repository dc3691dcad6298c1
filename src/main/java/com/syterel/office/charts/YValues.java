/*
 * Holds the y data source of a c:yVal. Reading collects a c:numRef and/or a c:numLit until the
 * c:yVal end tag, toString writes each one that is set, reference first, and clone deep-copies the
 * non-null parts.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The y values of a scatter or bubble series (c:yVal): a number reference or a number literal.
 */
public class YValues
{
	private NumberReference numberReference;
	private NumberLiteral numberLiteral;

	public YValues()
	{
	}

	YValues(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "numRef"))
			{
				// Each c:numRef met replaces the field, so only the last one in a c:yVal is kept.
				numberReference = new NumberReference(reader);
			}
			else if (Chart.isStart(reader, "numLit"))
			{
				numberLiteral = new NumberLiteral(reader);
			}

			// Only the c:yVal end tag ends the loop; end tags of nested parts are stepped over by
			// next().
			if (Chart.isEnd(reader, "yVal"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public YValues clone()
	{
		YValues copy = new YValues();

		if (numberReference != null)
		{
			copy.numberReference = numberReference.clone();
		}

		if (numberLiteral != null)
		{
			copy.numberLiteral = numberLiteral.clone();
		}

		return copy;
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

	@Override
	public String toString()
	{
		String value = "<c:yVal>";

		if (numberReference != null)
		{
			value += numberReference.toString();
		}

		if (numberLiteral != null)
		{
			value += numberLiteral.toString();
		}

		// With both fields null, this yields an empty c:yVal element.
		return value + "</c:yVal>";
	}
}
