package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * An ellipse (v:oval) filling its bounding box.
 */
public class Oval extends Shape
{

	public Oval()
	{

	}

	/**
	 * Expects the reader on the <v:oval> start tag and leaves it on the matching end tag.
	 */
	public Oval(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	@Override
	public Oval clone()
	{
		Oval copy = new Oval();

		copyTo(copy);

		return copy;
	}

	@Override
	String getElementName()
	{
		return "v:oval";
	}
}
