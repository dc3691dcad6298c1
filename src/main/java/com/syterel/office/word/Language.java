package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Run languages, a w:lang element: w:val for Latin text, w:eastAsia and w:bidi for East Asian and
 * complex-script text, each a language tag such as "en-US"; null means unset.
 */
public class Language
{
	private String latin;
	private String eastAsian;
	private String bidirectional;

	public Language()
	{
	}

	public Language(String latin)
	{
		this.latin = latin;
	}

	public Language(String latin, String eastAsian, String bidirectional)
	{
		this.latin = latin;
		this.eastAsian = eastAsian;
		this.bidirectional = bidirectional;
	}

	/**
	 * Reads the attributes of the w:lang start element and leaves the reader on its end tag.
	 */
	public Language(InternalXMLStreamReader reader) throws XMLStreamException
	{
		latin = reader.get().getAttributeValue(Util.W, "val");
		eastAsian = reader.get().getAttributeValue(Util.W, "eastAsia");
		bidirectional = reader.get().getAttributeValue(Util.W, "bidi");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lang") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public Language clone()
	{
		return new Language(latin, eastAsian, bidirectional);
	}

	public String getBidirectional()
	{
		return bidirectional;
	}

	public String getEastAsian()
	{
		return eastAsian;
	}

	public String getLatin()
	{
		return latin;
	}

	public void setBidirectional(String bidirectional)
	{
		this.bidirectional = bidirectional;
	}

	public void setEastAsian(String eastAsian)
	{
		this.eastAsian = eastAsian;
	}

	public void setLatin(String latin)
	{
		this.latin = latin;
	}

	public String toString()
	{
		String attributes = "";

		if (latin != null)
		{
			attributes += " w:val=\"" + Util.encodeEscapeCharacters(latin) + "\"";
		}

		if (eastAsian != null)
		{
			attributes += " w:eastAsia=\"" + Util.encodeEscapeCharacters(eastAsian) + "\"";
		}

		if (bidirectional != null)
		{
			attributes += " w:bidi=\"" + Util.encodeEscapeCharacters(bidirectional) + "\"";
		}

		return "<w:lang" + attributes + "/>";
	}
}
