package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The left stroke of a text box (o:left), a child of v:stroke. It has the stroke attributes of
 * Stroke, of which id, r:id, o:relid and the child strokes do not apply.
 */
public class TextBoxLeftStroke extends Stroke
{
	public TextBoxLeftStroke()
	{

	}

	/**
	 * Reads the attributes on the <o:left> start tag and leaves the reader on the matching end tag.
	 */
	public TextBoxLeftStroke(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	@Override
	public TextBoxLeftStroke clone()
	{
		TextBoxLeftStroke copy = new TextBoxLeftStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	String getElementName()
	{
		return "o:left";
	}
}
