/*
 * Holds the identifier and width value of a w:fitText element, with Integer.MIN_VALUE in either
 * field meaning unset. Values come from the setters or from a reader constructor that reads both
 * attributes and skips to the element's end tag. toString writes only the fields that were set.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class ManualRunWidth
{
	/**
	 * Integer.MIN_VALUE marks unset, so that exact value cannot be stored and later written out.
	 */
	private int id = Integer.MIN_VALUE;
	private int value = Integer.MIN_VALUE;

	/** Initializes a new instance of the ManualRunWidth class. */
	public ManualRunWidth()
	{
	}

	/** Initializes a new instance of the ManualRunWidth class. */
	public ManualRunWidth(int val)
	{
		this.value = val;
	}

	/** Initializes a new instance of the ManualRunWidth class. */
	public ManualRunWidth(int val, int id)
	{
		this.id = id;
		this.value = val;
	}

	ManualRunWidth(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readAttributes(reader);
	}

	/**
	 * Reads from the current event, so the reader must be on the fitText start element; an absent
	 * or empty attribute leaves the field unset, and non-numeric text throws
	 * NumberFormatException.
	 */
	private void readAttributes(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String idAttribute = reader.get().getAttributeValue(Util.W, "id");
		String valAttribute = reader.get().getAttributeValue(Util.W, "val");

		if (idAttribute != null && idAttribute.length() > 0)
		{
			id = Integer.parseInt(idAttribute);
		}

		if (valAttribute != null && valAttribute.length() > 0)
		{
			value = Integer.parseInt(valAttribute);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fitText") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public ManualRunWidth clone()
	{
		ManualRunWidth newValue = new ManualRunWidth();
		newValue.id = this.id;
		newValue.value = this.value;

		return newValue;
	}
	
	/** Gets the identifier. */
	public int getID()
	{
		return id;
	}

	/** Gets the value. */
	public int getValue()
	{
		return value;
	}

	/** Sets the identifier. */
	public void setID(int id)
	{
		this.id = id;
	}

	/** Sets the value. */
	public void setValue(int value)
	{
		this.value = value;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";

		// A default instance has neither field set and writes a bare fitText tag.
		if (id > Integer.MIN_VALUE)
		{
			attributes += " w:id=\"" + id + "\"";
		}

		if (value > Integer.MIN_VALUE)
		{
			attributes += " w:val=\"" + value + "\"";
		}

		return "<w:fitText" + attributes + "/>";
	}
}
