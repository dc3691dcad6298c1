package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Footnote settings of one section (w:footnotePr in w:sectPr).
 * Unset values are left out: position and restart null, numberingFormat NONE, startNumber -1.
 */
public class SectionFootnoteProperties extends NoteProperties
{
	public SectionFootnoteProperties()
	{
	}

	/**
	 * The reader must be on the w:footnotePr start element; it is left on its end element.
	 */
	public SectionFootnoteProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readProperties(reader, "footnotePr");
	}

	/**
	 * True for the text toString gives when nothing is set.
	 */
	public static boolean isEmpty(String xml)
	{
		return xml.equals("<w:footnotePr></w:footnotePr>");
	}

	public SectionFootnoteProperties clone()
	{
		SectionFootnoteProperties copy = new SectionFootnoteProperties();
		copyProperties(copy);

		return copy;
	}

	/**
	 * Children in schema order: pos, numFmt, numStart, numRestart.
	 */
	public String toString()
	{
		return toXml("footnotePr");
	}
}
