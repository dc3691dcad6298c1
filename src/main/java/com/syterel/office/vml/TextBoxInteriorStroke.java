package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The interior (column) stroke of a text box (o:column), a child of v:stroke. It has the stroke attributes of
 * Stroke, of which id, r:id, o:relid and the child strokes do not apply.
 */
public class TextBoxInteriorStroke extends Stroke
{
	public TextBoxInteriorStroke()
	{

	}

	/**
	 * Reads the attributes on the <o:column> start tag and leaves the reader on the matching end tag.
	 */
	public TextBoxInteriorStroke(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	@Override
	public TextBoxInteriorStroke clone()
	{
		TextBoxInteriorStroke copy = new TextBoxInteriorStroke();

		copyTo(copy);

		return copy;
	}

	@Override
	String getElementName()
	{
		return "o:column";
	}
}
