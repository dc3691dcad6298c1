package com.syterel.office.word.sections;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Printer paper trays of a section, a w:paperSrc element: the tray for the first page and for the
 * other pages, as printer-specific codes; -1 means unset.
 */
public class PaperSource
{
	private int firstPage = -1;
	private int otherPages = -1;

	public PaperSource()
	{
	}

	public PaperSource(int firstPage, int otherPages)
	{
		this.firstPage = firstPage;
		this.otherPages = otherPages;
	}

	/**
	 * Reads the attributes of the w:paperSrc start element and leaves the reader on its end tag.
	 */
	PaperSource(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String first = reader.get().getAttributeValue(Util.W, "first");
		String other = reader.get().getAttributeValue(Util.W, "other");

		if (first != null && first.length() > 0)
		{
			firstPage = Integer.parseInt(first);
		}

		if (other != null && other.length() > 0)
		{
			otherPages = Integer.parseInt(other);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("paperSrc") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public PaperSource clone()
	{
		return new PaperSource(firstPage, otherPages);
	}

	public int getFirstPage()
	{
		return firstPage;
	}

	public int getOtherPages()
	{
		return otherPages;
	}

	public void setFirstPage(int firstPage)
	{
		this.firstPage = firstPage;
	}

	public void setOtherPages(int otherPages)
	{
		this.otherPages = otherPages;
	}

	public String toString()
	{
		String attributes = "";

		if (firstPage >= 0)
		{
			attributes += " w:first=\"" + firstPage + "\"";
		}

		if (otherPages >= 0)
		{
			attributes += " w:other=\"" + otherPages + "\"";
		}

		return "<w:paperSrc" + attributes + "/>";
	}
}
