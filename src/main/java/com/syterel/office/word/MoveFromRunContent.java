package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.tables.ICellContent;

import javax.xml.stream.XMLStreamException;

/**
 * Content moved away from this place with revision tracking on (w:moveFrom): the revision's id, author and date, and the runs and other paragraph content it
 * holds. An id of -1 and null author or date are left out.
 */
public class MoveFromRunContent extends RevisionRunContent implements IParagraphContent, ICellContent
{
	public MoveFromRunContent()
	{
	}

	/**
	 * Expects the reader on the w:moveFrom start element and leaves it on the matching end element.
	 */
	public MoveFromRunContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readContent(reader, "moveFrom");
	}

	public MoveFromRunContent clone()
	{
		MoveFromRunContent copy = new MoveFromRunContent();
		copyContent(copy);

		return copy;
	}

	public String toString()
	{
		return toXml("moveFrom");
	}
}
