package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.Date;

import javax.xml.stream.XMLStreamException;

/**
 * A tracked change of paragraph formatting (w:pPrChange): the revision's id, author and date, and the previous
 * properties (w:pPr). An id of -1 and a null author, date or properties are left out.
 */
public class ParagraphPropertiesRevision
{
	private long id = -1;
	private String author;
	private Date date;
	private ParagraphProperties properties;

	public ParagraphPropertiesRevision()
	{
	}

	/**
	 * Expects the reader on the w:pPrChange start element and leaves it on the matching end element.
	 */
	public ParagraphPropertiesRevision(InternalXMLStreamReader reader) throws XMLStreamException
	{
		author = reader.get().getAttributeValue(Util.W, "author");

		String idAttribute = reader.get().getAttributeValue(Util.W, "id");
		String dateAttribute = reader.get().getAttributeValue(Util.W, "date");

		if (idAttribute != null && idAttribute.length() > 0)
		{
			id = Long.parseLong(idAttribute);
		}

		if (dateAttribute != null && dateAttribute.length() > 0)
		{
			date = Util.parseDate(dateAttribute);
		}

		while (true)
		{
			// The nested reader stops on the inner w:pPr end tag, so the enclosing properties
			// reader never sees it.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				properties = new ParagraphProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pPrChange") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	public ParagraphPropertiesRevision clone()
	{
		ParagraphPropertiesRevision copy = new ParagraphPropertiesRevision();
		copy.id = id;
		copy.author = author;
		copy.date = date != null ? (Date) date.clone() : null;
		copy.properties = properties != null ? properties.clone() : null;
		return copy;
	}

	public String getAuthor()
	{
		return author;
	}

	public Date getDate()
	{
		return date;
	}

	public long getID()
	{
		return id;
	}

	public ParagraphProperties getProperties()
	{
		return properties;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public void setID(long id)
	{
		this.id = id;
	}

	public void setProperties(ParagraphProperties properties)
	{
		this.properties = properties;
	}

	public String toString()
	{
		String result = "<w:pPrChange";

		if (id > -1)
		{
			result += " w:id=\"" + id + "\"";
		}

		if (author != null)
		{
			result += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		if (date != null)
		{
			result += " w:date=\"" + Util.toLocalTime(date) + "\"";
		}

		result += ">";

		if (properties != null)
		{
			result += properties.toString();
		}

		return result + "</w:pPrChange>";
	}
}
