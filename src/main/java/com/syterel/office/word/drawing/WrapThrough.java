package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Through wrapping, into the open parts of the wrap polygon, wp:wrapThrough.
 */
public class WrapThrough extends WrapType
{
	public WrapThrough()
	{

	}

	/**
	 * The reader must be on the wp:wrapThrough start element; it is left on the matching end tag.
	 */
	WrapThrough(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader, "wrapThrough");
	}

	@Override
	public WrapThrough clone()
	{
		WrapThrough copy = new WrapThrough();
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
			return "<wp:wrapThrough" + attributes + "/>";
		}

		return "<wp:wrapThrough" + attributes + ">" + content + "</wp:wrapThrough>";
	}
}
