package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.tables.ICellContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Content moved away from this place with revision tracking on (w:moveFrom): the revision's id, author and date, and the runs and other paragraph content it
 * holds. An id of -1 and null author or date are left out.
 */
public class MoveFromRunContent implements IParagraphContent, ICellContent
{
	private long id = -1;
	private String author;
	private Date date;
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();

	public MoveFromRunContent()
	{
	}

	/**
	 * Expects the reader on the w:moveFrom start element and leaves it on the matching end element.
	 */
	public MoveFromRunContent(InternalXMLStreamReader reader) throws XMLStreamException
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
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFrom") && reader.get().getNamespaceURI().equals(Util.W)));
	}

	public void add(IParagraphContent value)
	{
		content.add(value);
	}

	public void add(Run run)
	{
		content.add(run);
	}

	public MoveFromRunContent clone()
	{
		MoveFromRunContent copy = new MoveFromRunContent();
		copy.id = id;
		copy.author = author;
		copy.date = date != null ? (Date) date.clone() : null;

		for (IParagraphContent item : content)
		{
			copy.content.add(item.clone());
		}

		return copy;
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

	public String toString()
	{
		String result = "<w:moveFrom";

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

		return result + "</w:moveFrom>";
	}
}
