package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Endnote settings of one section (w:endnotePr in w:sectPr).
 * Unset values are left out: position and restart null, numberingFormat NONE, startNumber -1.
 */
public class SectionEndnoteProperties extends NoteProperties
{
	public SectionEndnoteProperties()
	{
	}

	/**
	 * The reader must be on the w:endnotePr start element; it is left on its end element.
	 */
	public SectionEndnoteProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readProperties(reader, "endnotePr");
	}

	/**
	 * True for the text toString gives when nothing is set.
	 */
	public static boolean isEmpty(String xml)
	{
		return xml.equals("<w:endnotePr></w:endnotePr>");
	}

	public SectionEndnoteProperties clone()
	{
		SectionEndnoteProperties copy = new SectionEndnoteProperties();
		copyProperties(copy);

		return copy;
	}

	/**
	 * Children in schema order: pos, numFmt, numStart, numRestart.
	 */
	public String toString()
	{
		return toXml("endnotePr");
	}
}
