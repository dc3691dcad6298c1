package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.tables.ICellContent;

import javax.xml.stream.XMLStreamException;

/**
 * Content deleted with revision tracking on (w:del): the revision's id, author and date, and the runs and other paragraph content it
 * holds. An id of -1 and null author or date are left out.
 */
public class DeletedRunContent extends RevisionRunContent implements IParagraphContent, ICellContent
{
	public DeletedRunContent()
	{
	}

	/**
	 * Expects the reader on the w:del start element and leaves it on the matching end element.
	 */
	public DeletedRunContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readContent(reader, "del");
	}

	public DeletedRunContent clone()
	{
		DeletedRunContent copy = new DeletedRunContent();
		copyContent(copy);

		return copy;
	}

	public String toString()
	{
		return toXml("del");
	}
}
