package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The Latin font of text, a:latin.
 */
public class LatinFont extends TextFont
{
	public LatinFont()
	{
		elementName = "latin";
	}

	public LatinFont(String typeface)
	{
		super(typeface);
		elementName = "latin";
	}

	/**
	 * The reader must be on the a:latin start element; it is left on the matching end tag.
	 */
	public LatinFont(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	@Override
	public LatinFont clone()
	{
		LatinFont copy = new LatinFont();
		copyTo(copy);

		return copy;
	}
}
