package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A rectangle (v:rect).
 */
public class Rectangle extends Shape
{

	public Rectangle()
	{

	}

	/**
	 * Expects the reader on the <v:rect> start tag and leaves it on the matching end tag.
	 */
	public Rectangle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	@Override
	public Rectangle clone()
	{
		Rectangle copy = new Rectangle();

		copyTo(copy);

		return copy;
	}

	@Override
	String getElementName()
	{
		return "v:rect";
	}
}
