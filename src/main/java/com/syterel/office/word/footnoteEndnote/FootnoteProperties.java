package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Document-wide footnote settings (w:footnotePr in the settings part).
 * Unset values are left out: position and restart null, numberingFormat NONE, startNumber -1.
 */
public class FootnoteProperties extends DocumentNoteProperties
{
	public FootnoteProperties()
	{
		super("footnote");
	}

	/**
	 * The reader must be on the w:footnotePr start element; it is left on its end element.
	 */
	public FootnoteProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super("footnote");
		readProperties(reader, "footnotePr");
	}

	/**
	 * True for the text toString gives when nothing is set.
	 */
	public static boolean isEmpty(String xml)
	{
		return xml.equals("<w:footnotePr></w:footnotePr>");
	}

	public FootnoteProperties clone()
	{
		FootnoteProperties copy = new FootnoteProperties();
		copyProperties(copy);

		return copy;
	}

	/**
	 * Children in schema order: pos, numFmt, numStart, numRestart, then the w:footnote ids.
	 */
	public String toString()
	{
		return toXml("footnotePr");
	}
}
