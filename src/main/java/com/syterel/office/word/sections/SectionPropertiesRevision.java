package com.syterel.office.word.sections;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.Date;

import javax.xml.stream.XMLStreamException;

/**
 * A tracked change of section properties (w:sectPrChange): the revision's id, author and date, and the previous
 * properties (w:sectPr). An id of -1 and a null author, date or properties are left out.
 */
public class SectionPropertiesRevision
{
	private long id = -1;
	private String author;
	private Date date;
	private Section properties;

	public SectionPropertiesRevision()
	{
	}

	/**
	 * Expects the reader on the w:sectPrChange start element and leaves it on the matching end element.
	 */
	public SectionPropertiesRevision(InternalXMLStreamReader reader) throws XMLStreamException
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
			// The nested reader stops on the inner w:sectPr end tag, so the enclosing properties
			// reader never sees it.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sectPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				properties = new Section(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sectPrChange") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	public SectionPropertiesRevision clone()
	{
		SectionPropertiesRevision copy = new SectionPropertiesRevision();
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

	public Section getProperties()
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

	public void setProperties(Section properties)
	{
		this.properties = properties;
	}

	public String toString()
	{
		String result = "<w:sectPrChange";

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

		return result + "</w:sectPrChange>";
	}
}
