package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * Footnote settings of one section (w:footnotePr in w:sectPr).
 * Unset values are left out: position and restart null, numberingFormat NONE, startNumber -1.
 */
public class SectionFootnoteProperties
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

	public SectionFootnoteProperties()
	{
	}

	/**
	 * The reader must be on the w:footnotePr start element; it is left on its end element.
	 */
	public SectionFootnoteProperties(InternalXMLStreamReader reader) throws XMLStreamException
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

	public SectionFootnoteProperties clone()
	{
		SectionFootnoteProperties copy = new SectionFootnoteProperties();
		copy.position = position;
		copy.numberingFormat = numberingFormat;
		copy.startNumber = startNumber;
		copy.restart = restart;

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
	 * Children in schema order: pos, numFmt, numStart, numRestart.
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

		return xml + "</w:footnotePr>";
	}
}
