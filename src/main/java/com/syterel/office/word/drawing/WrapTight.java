package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Tight wrapping around the wrap polygon, wp:wrapTight.
 */
public class WrapTight extends WrapType
{
	public WrapTight()
	{

	}

	/**
	 * The reader must be on the wp:wrapTight start element; it is left on the matching end tag.
	 */
	WrapTight(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader, "wrapTight");
	}

	@Override
	public WrapTight clone()
	{
		WrapTight copy = new WrapTight();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = wrapTextAttribute();
		attributes += distance("distL", distanceLeft);
		attributes += distance("distR", distanceRight);
		String content = "";
		content += polygonToString();

		if (content.length() == 0)
		{
			return "<wp:wrapTight" + attributes + "/>";
		}

		return "<wp:wrapTight" + attributes + ">" + content + "</wp:wrapTight>";
	}
}
