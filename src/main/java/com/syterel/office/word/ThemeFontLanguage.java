package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Languages used to pick the theme fonts (settings w:themeFontLang): w:val for Latin text,
 * w:eastAsia and w:bidi for East Asian and complex-script text; null means unset.
 */
public class ThemeFontLanguage extends LanguageSettings
{
	public ThemeFontLanguage()
	{
	}

	public ThemeFontLanguage(String latin)
	{
		super(latin, null, null);
	}

	public ThemeFontLanguage(String latin, String eastAsian, String bidirectional)
	{
		super(latin, eastAsian, bidirectional);
	}

	/**
	 * Reads the attributes of the w:themeFontLang start element and leaves the reader on its end
	 * tag.
	 */
	public ThemeFontLanguage(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readAttributes(reader, "themeFontLang");
	}

	public ThemeFontLanguage clone()
	{
		return new ThemeFontLanguage(getLatin(), getEastAsian(), getBidirectional());
	}

	public String toString()
	{
		return toXml("themeFontLang");
	}
}
