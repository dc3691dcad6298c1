/*
 * Reads and writes wp:wrapSquare through the fields shared in WrapType. The reading constructor
 * hands off to WrapType.read, clone copies through copyTo, and toString writes wrapText, all four
 * distances and an optional effect extent.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Square wrapping, wp:wrapSquare.
 */
public class WrapSquare extends WrapType
{
	public WrapSquare()
	{

	}

	/**
	 * The reader must be on the wp:wrapSquare start element; it is left on the matching end tag.
	 */
	WrapSquare(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader, "wrapSquare");
	}

	@Override
	public WrapSquare clone()
	{
		WrapSquare copy = new WrapSquare();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = wrapTextAttribute();
		attributes += distance("distT", distanceTop);
		attributes += distance("distB", distanceBottom);
		attributes += distance("distL", distanceLeft);
		attributes += distance("distR", distanceRight);
		String content = "";
		content += effectExtent != null ? effectExtent.toString() : "";

		// With no effect extent the element is self-closed, for example <wp:wrapSquare
		// wrapText="bothSides"/> when nothing is set.
		if (content.length() == 0)
		{
			return "<wp:wrapSquare" + attributes + "/>";
		}

		return "<wp:wrapSquare" + attributes + ">" + content + "</wp:wrapSquare>";
	}
}
