package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.Date;

import javax.xml.stream.XMLStreamException;

/**
 * What the tracked changes of paragraph and run formatting (w:pPrChange, w:rPrChange) have in common: the revision's id,
 * author and date and the previous properties, with their reading, writing and copying. P is the properties class; each
 * subclass keeps its own element names, reads and copies its own properties and has their typed accessors. An id of -1 and a null author, date or
 * properties are left out.
 */
abstract class PropertiesRevision<P>
{
	private long id = -1;
	private String author;
	private Date date;
	private P properties;

	/**
	 * Reads the properties element; the reader is on its start tag.
	 */
	abstract P readProperties(InternalXMLStreamReader reader) throws XMLStreamException;

	/**
	 * A deep copy of the properties.
	 */
	abstract P cloneProperties(P properties);

	/**
	 * Expects the reader on the start element named propertiesName + "Change" and leaves it on the matching end element.
	 */
	void readRevision(InternalXMLStreamReader reader, String propertiesName) throws XMLStreamException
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
			// The nested reader stops on the inner properties end tag, so the enclosing properties
			// reader never sees it.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(propertiesName) && reader.get().getNamespaceURI().equals(Util.W))
			{
				properties = readProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(propertiesName + "Change") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Copies the fields into copy.
	 */
	void copyRevision(PropertiesRevision<P> copy)
	{
		copy.id = id;
		copy.author = author;
		copy.date = date != null ? (Date) date.clone() : null;
		copy.properties = properties != null ? cloneProperties(properties) : null;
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

	P getPreviousProperties()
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

	void setPreviousProperties(P properties)
	{
		this.properties = properties;
	}

	/**
	 * The element named propertiesName + "Change".
	 */
	String toXml(String propertiesName)
	{
		String result = "<w:" + propertiesName + "Change";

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

		return result + "</w:" + propertiesName + "Change>";
	}
}
