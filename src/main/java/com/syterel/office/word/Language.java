package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Run languages, a w:lang element: w:val for Latin text, w:eastAsia and w:bidi for East Asian and
 * complex-script text, each a language tag such as "en-US"; null means unset.
 */
public class Language extends LanguageSettings
{
	public Language()
	{
	}

	public Language(String latin)
	{
		super(latin, null, null);
	}

	public Language(String latin, String eastAsian, String bidirectional)
	{
		super(latin, eastAsian, bidirectional);
	}

	/**
	 * Reads the attributes of the w:lang start element and leaves the reader on its end tag.
	 */
	public Language(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readAttributes(reader, "lang");
	}

	public Language clone()
	{
		return new Language(getLatin(), getEastAsian(), getBidirectional());
	}

	public String toString()
	{
		return toXml("lang");
	}
}
