package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.tables.ICellContent;

import javax.xml.stream.XMLStreamException;

/**
 * Content moved to this place with revision tracking on (w:moveTo): the revision's id, author and date, and the runs and other paragraph content it
 * holds. An id of -1 and null author or date are left out.
 */
public class MoveToRunContent extends RevisionRunContent implements IParagraphContent, ICellContent
{
	public MoveToRunContent()
	{
	}

	/**
	 * Expects the reader on the w:moveTo start element and leaves it on the matching end element.
	 */
	public MoveToRunContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readContent(reader, "moveTo");
	}

	public MoveToRunContent clone()
	{
		MoveToRunContent copy = new MoveToRunContent();
		copyContent(copy);

		return copy;
	}

	public String toString()
	{
		return toXml("moveTo");
	}
}
