package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The complex script font of text, a:cs.
 */
public class ComplexScriptFont extends TextFont
{
	public ComplexScriptFont()
	{
		elementName = "cs";
	}

	public ComplexScriptFont(String typeface)
	{
		super(typeface);
		elementName = "cs";
	}

	/**
	 * The reader must be on the a:cs start element; it is left on the matching end tag.
	 */
	public ComplexScriptFont(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	@Override
	public ComplexScriptFont clone()
	{
		ComplexScriptFont copy = new ComplexScriptFont();
		copyTo(copy);

		return copy;
	}
}
