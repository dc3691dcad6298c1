package com.syterel.office.word.customMarkup;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.IRangeMarkupElement;
import com.syterel.office.word.TrackChange;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Start marker of a custom XML move-from range (w:customXmlMoveFromRangeStart). It carries revision author, date and id, and has no
 * children.
 */
public class CustomXmlMoveFromStart extends TrackChange implements IRangeMarkupElement
{
	public CustomXmlMoveFromStart()
	{
	}

	/**
	 * Reads the attributes on the start tag, then consumes everything through this element's end tag.
	 */
	public CustomXmlMoveFromStart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		author = reader.get().getAttributeValue(Util.W, "author");

		String dateString = reader.get().getAttributeValue(Util.W, "date");
		String idString = reader.get().getAttributeValue(Util.W, "id");

		if (dateString != null && dateString.length() > 0)
		{
			date = Util.parseDate(dateString);
		}

		if (idString != null && idString.length() > 0)
		{
			id = Long.parseLong(idString);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	@Override
	public CustomXmlMoveFromStart clone()
	{
		CustomXmlMoveFromStart copy = new CustomXmlMoveFromStart();

		copy.author = this.author;
		copy.date = this.date;
		copy.id = this.id;

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	/**
	 * Attribute order is id, author, date; a negative id is left out. Always self-closed.
	 */
	@Override
	public String toString()
	{
		String str = "<w:customXmlMoveFromRangeStart";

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
