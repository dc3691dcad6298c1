package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * What the footnote and endnote settings (w:footnotePr, w:endnotePr, document-wide or of one section) have in common: their
 * reading, writing and copying. Unset values are left out: position and restart null, numberingFormat NONE, startNumber -1.
 * Each subclass keeps its own element name.
 */
abstract class NoteProperties
{
	/**
	 * w:pos, for footnotes one of "pageBottom", "beneathText", "sectEnd", "docEnd", for endnotes one of "sectEnd", "docEnd".
	 */
	private String position;
	private NumberingFormat numberingFormat = NumberingFormat.NONE;
	private int startNumber = -1;
	/**
	 * w:numRestart, for footnotes one of "continuous", "eachSect", "eachPage", for endnotes one of "continuous", "eachSect".
	 */
	private String restart;

	/**
	 * The reader must be on the start element named localName; it is left on its end element. Children that are not shared go to
	 * readOwnElement.
	 */
	void readProperties(InternalXMLStreamReader reader, String localName) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pos") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					position = value;
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numFmt") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					numberingFormat = WordEnumUtil.parseNumberingFormat(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numStart") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					startNumber = Integer.parseInt(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numRestart") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					restart = value;
				}
			}
			else
			{
				readOwnElement(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Reads a child the shared fields do not cover; the section settings have none of their own.
	 */
	void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
	}

	/**
	 * Copies the fields into copy.
	 */
	void copyProperties(NoteProperties copy)
	{
		copy.position = position;
		copy.numberingFormat = numberingFormat;
		copy.startNumber = startNumber;
		copy.restart = restart;
	}

	public NumberingFormat getNumberingFormat()
	{
		return numberingFormat;
	}

	public String getPosition()
	{
		return position;
	}

	public String getRestart()
	{
		return restart;
	}

	public int getStartNumber()
	{
		return startNumber;
	}

	public void setNumberingFormat(NumberingFormat numberingFormat)
	{
		this.numberingFormat = numberingFormat;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public void setRestart(String restart)
	{
		this.restart = restart;
	}

	public void setStartNumber(int startNumber)
	{
		this.startNumber = startNumber;
	}

	/**
	 * The element named localName. Children in schema order: pos, numFmt, numStart, numRestart, then the own children.
	 */
	String toXml(String localName)
	{
		String xml = "<w:" + localName + ">";

		if (position != null)
		{
			xml += "<w:pos w:val=\"" + Util.encodeEscapeCharacters(position) + "\"/>";
		}

		if (numberingFormat != NumberingFormat.NONE)
		{
			xml += "<w:numFmt w:val=\"" + WordEnumUtil.parseNumberingFormat(numberingFormat) + "\"/>";
		}

		if (startNumber >= 0)
		{
			xml += "<w:numStart w:val=\"" + startNumber + "\"/>";
		}

		if (restart != null)
		{
			xml += "<w:numRestart w:val=\"" + Util.encodeEscapeCharacters(restart) + "\"/>";
		}

		return xml + ownElementsToString() + "</w:" + localName + ">";
	}

	/**
	 * The children after the shared ones; the section settings have none.
	 */
	String ownElementsToString()
	{
		return "";
	}
}
