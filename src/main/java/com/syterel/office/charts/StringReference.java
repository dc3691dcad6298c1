/*
 * Holds a c:strRef as a formula string and an optional StringLiteral cache. These are filled
 * either by the setters or by the package-private constructor reading the stream, and toString
 * turns them back into XML; clone copies the formula and deep-copies the cache.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A reference to string data (c:strRef): the formula and the cached values.
 */
public class StringReference
{
	private String formula;
	private StringLiteral cache;

	public StringReference()
	{
	}

	StringReference(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "f"))
			{
				// getElementText leaves the reader on the c:f end tag, so the next() below steps
				// past it.
				formula = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "strCache"))
			{
				cache = new StringLiteral(reader, "strCache");
			}

			if (Chart.isEnd(reader, "strRef"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public StringReference clone()
	{
		StringReference copy = new StringReference();

		copy.formula = formula;

		if (cache != null)
		{
			// A null cache stays null in the copy.
			copy.cache = cache.clone();
		}

		return copy;
	}

	public String getFormula()
	{
		return formula;
	}

	public void setFormula(String formula)
	{
		this.formula = formula;
	}

	public StringLiteral getCache()
	{
		return cache;
	}

	public void setCache(StringLiteral cache)
	{
		this.cache = cache;
	}

	@Override
	public String toString()
	{
		String value = "<c:strRef>";

		if (formula != null)
		{
			value += "<c:f>" + Util.encodeEscapeCharacters(formula) + "</c:f>";
		}
		else
		{
			// A null formula is still written, as an empty c:f.
			value += "<c:f></c:f>";
		}

		if (cache != null)
		{
			value += cache.toString();
		}

		return value + "</c:strRef>";
	}
}
