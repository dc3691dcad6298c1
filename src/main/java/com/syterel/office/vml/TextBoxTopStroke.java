package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The top stroke of a text box (o:top), a child of v:stroke. It has the stroke attributes of
 * Stroke, of which id, r:id, o:relid and the child strokes do not apply.
 */
public class TextBoxTopStroke extends Stroke
{
	public TextBoxTopStroke()
	{

	}

	/**
	 * Reads the attributes on the <o:top> start tag and leaves the reader on the matching end tag.
	 */
	public TextBoxTopStroke(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	@Override
	public TextBoxTopStroke clone()
	{
		TextBoxTopStroke copy = new TextBoxTopStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	String getElementName()
	{
		return "o:top";
	}
}
