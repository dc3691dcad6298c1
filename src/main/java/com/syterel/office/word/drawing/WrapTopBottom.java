package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Top and bottom wrapping, wp:wrapTopAndBottom.
 */
public class WrapTopBottom extends WrapType
{
	public WrapTopBottom()
	{

	}

	/**
	 * The reader must be on the wp:wrapTopAndBottom start element; it is left on the matching end tag.
	 */
	WrapTopBottom(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader, "wrapTopAndBottom");
	}

	@Override
	public WrapTopBottom clone()
	{
		WrapTopBottom copy = new WrapTopBottom();
		copyTo(copy);

		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		attributes += distance("distT", distanceTop);
		attributes += distance("distB", distanceBottom);
		String content = "";
		content += effectExtent != null ? effectExtent.toString() : "";

		if (content.length() == 0)
		{
			return "<wp:wrapTopAndBottom" + attributes + "/>";
		}

		return "<wp:wrapTopAndBottom" + attributes + ">" + content + "</wp:wrapTopAndBottom>";
	}
}
