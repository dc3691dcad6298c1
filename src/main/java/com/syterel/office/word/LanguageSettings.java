package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * What the run languages (w:lang) and the theme font languages (w:themeFontLang) have in common: w:val for Latin text,
 * w:eastAsia and w:bidi for East Asian and complex-script text, with their reading and writing; null means unset. Each
 * subclass keeps its own element name.
 */
abstract class LanguageSettings
{
	private String latin;
	private String eastAsian;
	private String bidirectional;

	LanguageSettings()
	{
	}

	LanguageSettings(String latin, String eastAsian, String bidirectional)
	{
		this.latin = latin;
		this.eastAsian = eastAsian;
		this.bidirectional = bidirectional;
	}

	/**
	 * Reads the attributes of the start element named localName and leaves the reader on its end tag.
	 */
	void readAttributes(InternalXMLStreamReader reader, String localName) throws XMLStreamException
	{
		latin = reader.get().getAttributeValue(Util.W, "val");
		eastAsian = reader.get().getAttributeValue(Util.W, "eastAsia");
		bidirectional = reader.get().getAttributeValue(Util.W, "bidi");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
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

	/**
	 * The empty element named localName.
	 */
	String toXml(String localName)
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

		return "<w:" + localName + attributes + "/>";
	}
}
