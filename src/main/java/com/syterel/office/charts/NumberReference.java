/*
 * Reads and writes a c:numRef element: formula text from c:f and an optional cache parsed as a
 * NumberLiteral under the numCache name. clone deep-copies the cache.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A reference to numeric data (c:numRef): the formula and the cached values.
 */
public class NumberReference
{
	private String formula;
	private NumberLiteral cache;

	public NumberReference()
	{
	}

	NumberReference(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	/**
	 * Expects the reader on the c:numRef start tag. NumberLiteral stops on </c:numCache>, so
	 * next() below moves on to the following sibling.
	 */
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "f"))
			{
				// getElementText leaves the reader on </c:f>, which none of the checks match.
				formula = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "numCache"))
			{
				cache = new NumberLiteral(reader, "numCache");
			}

			if (Chart.isEnd(reader, "numRef"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public NumberReference clone()
	{
		NumberReference copy = new NumberReference();

		copy.formula = formula;

		if (cache != null)
		{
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

	public NumberLiteral getCache()
	{
		return cache;
	}

	public void setCache(NumberLiteral cache)
	{
		this.cache = cache;
	}

	@Override
	public String toString()
	{
		String value = "<c:numRef>";

		// A null formula still yields an empty c:f; a null cache yields no cache element.
		if (formula != null)
		{
			value += "<c:f>" + Util.encodeEscapeCharacters(formula) + "</c:f>";
		}
		else
		{
			value += "<c:f></c:f>";
		}

		if (cache != null)
		{
			value += cache.toString();
		}

		return value + "</c:numRef>";
	}
}
