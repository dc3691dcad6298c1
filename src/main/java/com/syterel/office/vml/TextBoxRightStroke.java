package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The right stroke of a text box (o:right), a child of v:stroke. It has the stroke attributes of
 * Stroke, of which id, r:id, o:relid and the child strokes do not apply.
 */
public class TextBoxRightStroke extends Stroke
{
	public TextBoxRightStroke()
	{

	}

	/**
	 * Reads the attributes on the <o:right> start tag and leaves the reader on the matching end tag.
	 */
	public TextBoxRightStroke(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	@Override
	public TextBoxRightStroke clone()
	{
		TextBoxRightStroke copy = new TextBoxRightStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	String getElementName()
	{
		return "o:right";
	}
}
