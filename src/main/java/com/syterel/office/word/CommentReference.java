/*
 * Links a run to a comment by numeric id, read from and written back as a self-closing
 * w:commentReference element. The reader constructor fills the id, clone copies it into a new
 * instance, and toString writes it only when not negative.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A w:commentReference run element, pointing by w:id at a comment of the comments part. -1 means
 * no id.
 */
public class CommentReference implements IRunContent
{
	/**
	 * Stays -1 when the attribute is absent or empty; toString omits any negative id but writes 0.
	 */
	private long id = -1;

	public CommentReference()
	{
	}

	public CommentReference(long id)
	{
		this.id = id;
	}

	/**
	 * Reads w:id and leaves the reader on the w:commentReference end tag.
	 */
	public CommentReference(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String idAttribute = reader.get().getAttributeValue(Util.W, "id");

		if (idAttribute != null && idAttribute.length() > 0)
		{
			// Non-numeric text throws NumberFormatException from Long.parseLong.
			id = Long.parseLong(idAttribute);
		}

		// Steps forward to the matching end tag, so the caller's next read starts after this
		// element.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentReference") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public CommentReference clone()
	{
		return new CommentReference(id);
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public long getID()
	{
		return id;
	}

	public void setID(long id)
	{
		this.id = id;
	}

	public String toString()
	{
		if (id > -1)
		{
			return "<w:commentReference w:id=\"" + id + "\"/>";
		}

		return "<w:commentReference/>";
	}
}
