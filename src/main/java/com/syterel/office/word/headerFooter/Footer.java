package com.syterel.office.word.headerFooter;

import com.syterel.office.Relationship;

import javax.xml.stream.XMLStreamException;

/**
 * A footer part (w:ftr): paragraphs and tables in order. toString writes the whole part, with
 * its namespace declarations; a section registers the footer in SharedObjects under
 * "rId" + hashCode() when it is written.
 */
public class Footer extends HeaderFooterPart
{
	public Footer()
	{
	}

	/**
	 * Reads a whole footer part; relationship is the part's own relationships and may be null.
	 * Paragraphs and tables are read wherever they occur, so those inside block-level w:sdt and
	 * w:customXml wrappers are kept without the wrapper.
	 */
	public Footer(byte[] bytes, Relationship relationship) throws XMLStreamException
	{
		readPart(bytes, relationship);
	}

	public Footer clone()
	{
		Footer copy = new Footer();
		copyContent(copy);

		return copy;
	}

	/**
	 * The whole part. The schema requires at least one block, so an empty footer gets an empty paragraph.
	 */
	public String toString()
	{
		return toXml("ftr");
	}
}
