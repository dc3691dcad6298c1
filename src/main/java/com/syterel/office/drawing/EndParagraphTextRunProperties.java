package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The run properties of a paragraph's end mark, a:endParaRPr.
 */
public class EndParagraphTextRunProperties extends DefaultTextRunProperties
{
	public EndParagraphTextRunProperties()
	{
		super("endParaRPr");
	}

	/**
	 * The reader must be on the a:endParaRPr start element; it is left on the matching end tag.
	 */
	public EndParagraphTextRunProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	/**
	 * True for the text an instance with nothing set writes, "&lt;a:endParaRPr/&gt;".
	 */
	public static boolean isEmpty(String xml)
	{
		return xml == null || xml.equals("<a:endParaRPr/>");
	}

	@Override
	public EndParagraphTextRunProperties clone()
	{
		EndParagraphTextRunProperties copy = new EndParagraphTextRunProperties();
		copyTo(copy);

		return copy;
	}
}
