package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * What the run-level revision elements (w:del, w:ins, w:moveFrom, w:moveTo) have in common: the revision's id, author and date, and
 * the runs and other paragraph content it holds, with their reading, writing and copying. An id of -1 and null author or date are
 * left out. Each subclass keeps its own element name.
 */
abstract class RevisionRunContent
{
	private long id = -1;
	private String author;
	private Date date;
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();

	/**
	 * Expects the reader on the start element named localName and leaves it on the matching end element.
	 */
	void readContent(InternalXMLStreamReader reader, String localName) throws XMLStreamException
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

		// Moves off the own start tag first, so it is not taken for content; each child
		// constructor stops on its own end tag.
		do
		{
			reader.get().next();

			IParagraphContent item = Paragraph.readParagraphContent(reader);

			if (item != null)
			{
				content.add(item);
			}
		}
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(Util.W)));
	}

	public void add(IParagraphContent value)
	{
		content.add(value);
	}

	public void add(Run run)
	{
		content.add(run);
	}

	/**
	 * Copies the fields into copy, cloning the content.
	 */
	void copyContent(RevisionRunContent copy)
	{
		copy.id = id;
		copy.author = author;
		copy.date = date != null ? (Date) date.clone() : null;

		for (IParagraphContent item : content)
		{
			copy.content.add(item.clone());
		}
	}

	public String getAuthor()
	{
		return author;
	}

	/**
	 * Returns the live list.
	 */
	public List<IParagraphContent> getContent()
	{
		return content;
	}

	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (IParagraphContent item : content)
		{
			elements.add(item);
			elements.addAll(item.getContentElements());
		}

		return elements;
	}

	public Date getDate()
	{
		return date;
	}

	public long getID()
	{
		return id;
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

	/**
	 * The element named localName with its attributes and content.
	 */
	String toXml(String localName)
	{
		String result = "<w:" + localName;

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

		for (IParagraphContent item : content)
		{
			if (item != null)
			{
				result += item.toString();
			}
		}

		return result + "</w:" + localName + ">";
	}
}
