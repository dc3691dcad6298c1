package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The bottom stroke of a text box (o:bottom), a child of v:stroke. It has the stroke attributes of
 * Stroke, of which id, r:id, o:relid and the child strokes do not apply.
 */
public class TextBoxBottomStroke extends Stroke
{
	public TextBoxBottomStroke()
	{

	}

	/**
	 * Reads the attributes on the <o:bottom> start tag and leaves the reader on the matching end tag.
	 */
	public TextBoxBottomStroke(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	@Override
	public TextBoxBottomStroke clone()
	{
		TextBoxBottomStroke copy = new TextBoxBottomStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	String getElementName()
	{
		return "o:bottom";
	}
}
