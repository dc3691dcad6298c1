package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.tables.ICellContent;

import javax.xml.stream.XMLStreamException;

/**
 * Content inserted with revision tracking on (w:ins): the revision's id, author and date, and the runs and other paragraph content it
 * holds. An id of -1 and null author or date are left out.
 */
public class InsertedRunContent extends RevisionRunContent implements IParagraphContent, ICellContent
{
	public InsertedRunContent()
	{
	}

	/**
	 * Expects the reader on the w:ins start element and leaves it on the matching end element.
	 */
	public InsertedRunContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readContent(reader, "ins");
	}

	public InsertedRunContent clone()
	{
		InsertedRunContent copy = new InsertedRunContent();
		copyContent(copy);

		return copy;
	}

	public String toString()
	{
		return toXml("ins");
	}
}
