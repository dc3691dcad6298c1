package com.syterel.office.word.numbering;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Revision record for inserted numbering properties (w:ins inside w:numPr): id, author and date.
 * A default instance writes <w:ins/>, which isEmpty accepts, so it is left out.
 */
public class InsertedNumberingProperties extends NumberingTrackChange
{
	public InsertedNumberingProperties()
	{
	}

	/**
	 * Reads the attributes of the w:ins start tag and leaves the reader on its end tag. Empty values
	 * count as absent.
	 */
	public InsertedNumberingProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.author = reader.get().getAttributeValue(Util.W, "author");

		String dateString = reader.get().getAttributeValue(Util.W, "date");
		String idString = reader.get().getAttributeValue(Util.W, "id");

		if (dateString != null && dateString.length() > 0)
		{
			this.date = Util.parseDate(dateString);
		}

		if (idString != null && idString.length() > 0)
		{
			this.id = Integer.parseInt(idString);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ins") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	/**
	 * True for the text toString gives when nothing is set.
	 */
	public static boolean isEmpty(String xml)
	{
		return xml == null || xml.equals("<w:ins/>");
	}

	@Override
	public InsertedNumberingProperties clone()
	{
		InsertedNumberingProperties copy = new InsertedNumberingProperties();
		copy.author = this.author;
		copy.date = this.date;
		copy.id = this.id;
		return copy;
	}

	@Override
	public String toString()
	{
		String str = "<w:ins";

		if (id > -1)
		{
			str += " w:id=\"" + id + "\"";
		}

		if (author != null)
		{
			str += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		if (date != null)
		{
			str += " w:date=\"" + Util.toLocalTime(date) + "\"";
		}

		return str + "/>";
	}
}
