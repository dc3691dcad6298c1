package com.syterel.office.word.headerFooter;

import com.syterel.office.Relationship;

import javax.xml.stream.XMLStreamException;

/**
 * A header part (w:hdr): paragraphs and tables in order. toString writes the whole part, with
 * its namespace declarations; a section registers the header in SharedObjects under
 * "rId" + hashCode() when it is written.
 */
public class Header extends HeaderFooterPart
{
	public Header()
	{
	}

	/**
	 * Reads a whole header part; relationship is the part's own relationships and may be null.
	 * Paragraphs and tables are read wherever they occur, so those inside block-level w:sdt and
	 * w:customXml wrappers are kept without the wrapper.
	 */
	public Header(byte[] bytes, Relationship relationship) throws XMLStreamException
	{
		readPart(bytes, relationship);
	}

	public Header clone()
	{
		Header copy = new Header();
		copyContent(copy);

		return copy;
	}

	/**
	 * The whole part. The schema requires at least one block, so an empty header gets an empty paragraph.
	 */
	public String toString()
	{
		return toXml("hdr");
	}
}
