package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Title of a layout or style definition (dgm:title): the text and the language it is in. A definition
 * may carry one per language.
 */
public class Title
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	private String language;
	private String value;

	public Title()
	{
	}

	public Title(String value, String language)
	{
		this.value = value;
		this.language = language;
	}

	/**
	 * Reads lang and val on the start tag and leaves the reader on the end tag.
	 */
	Title(InternalXMLStreamReader reader) throws XMLStreamException
	{
		language = reader.get().getAttributeValue(null, "lang");
		value = reader.get().getAttributeValue(null, "val");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("title") && reader.get().getNamespaceURI().equals(DGM)))
		{
			reader.get().next();
		}
	}

	@Override
	public Title clone()
	{
		return new Title(value, language);
	}

	public String getLanguage()
	{
		return language;
	}

	public String getValue()
	{
		return value;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * val is required by the schema, so it is written even when unset (as empty).
	 */
	@Override
	public String toString()
	{
		String str = "<dgm:title";

		if (language != null)
		{
			str += " lang=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}

		str += " val=\"" + (value != null ? Util.encodeEscapeCharacters(value) : "") + "\"";

		return str + "/>";
	}
}
