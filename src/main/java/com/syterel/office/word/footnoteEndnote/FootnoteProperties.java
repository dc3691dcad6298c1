package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Document-wide footnote settings (w:footnotePr in the settings part).
 * Unset values are left out: position and restart null, numberingFormat NONE, startNumber -1.
 */
public class FootnoteProperties
{
	/**
	 * w:pos, one of "pageBottom", "beneathText", "sectEnd", "docEnd".
	 */
	private String position;
	private NumberingFormat numberingFormat = NumberingFormat.NONE;
	private int startNumber = -1;
	/**
	 * w:numRestart, one of "continuous", "eachSect", "eachPage".
	 */
	private String restart;
	/**
	 * Ids of the special notes (separator, continuation separator, continuation notice) that the
	 * document uses, written as w:footnote elements.
	 */
	private List<Long> specialNoteIDs = new ArrayList<Long>();

	public FootnoteProperties()
	{
	}

	/**
	 * The reader must be on the w:footnotePr start element; it is left on its end element.
	 */
	public FootnoteProperties(InternalXMLStreamReader reader) throws XMLStreamException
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
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footnote") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "id");

				if (value != null && value.length() > 0)
				{
					specialNoteIDs.add(Long.parseLong(value));
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footnotePr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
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
		copy.position = position;
		copy.numberingFormat = numberingFormat;
		copy.startNumber = startNumber;
		copy.restart = restart;
		copy.specialNoteIDs.addAll(specialNoteIDs);

		return copy;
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

	/**
	 * The live list of special note ids.
	 */
	public List<Long> getSpecialNoteIDs()
	{
		return specialNoteIDs;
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
	 * Children in schema order: pos, numFmt, numStart, numRestart, then the w:footnote ids.
	 */
	public String toString()
	{
		String xml = "<w:footnotePr>";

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

		for (Long noteID : specialNoteIDs)
		{
			xml += "<w:footnote w:id=\"" + noteID + "\"/>";
		}

		return xml + "</w:footnotePr>";
	}
}
