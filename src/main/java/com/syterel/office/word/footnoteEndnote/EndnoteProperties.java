package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Document-wide endnote settings (w:endnotePr in the settings part).
 * Unset values are left out: position and restart null, numberingFormat NONE, startNumber -1.
 */
public class EndnoteProperties extends DocumentNoteProperties
{
	public EndnoteProperties()
	{
		super("endnote");
	}

	/**
	 * The reader must be on the w:endnotePr start element; it is left on its end element.
	 */
	public EndnoteProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super("endnote");
		readProperties(reader, "endnotePr");
	}

	/**
	 * True for the text toString gives when nothing is set.
	 */
	public static boolean isEmpty(String xml)
	{
		return xml.equals("<w:endnotePr></w:endnotePr>");
	}

	public EndnoteProperties clone()
	{
		EndnoteProperties copy = new EndnoteProperties();
		copyProperties(copy);

		return copy;
	}

	/**
	 * Children in schema order: pos, numFmt, numStart, numRestart, then the w:endnote ids.
	 */
	public String toString()
	{
		return toXml("endnotePr");
	}
}
