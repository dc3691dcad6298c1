package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Description of a layout or style definition (dgm:desc): the text and the language it is in. A definition
 * may carry one per language.
 */
public class Description
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	private String language;
	private String value;

	public Description()
	{
	}

	public Description(String value, String language)
	{
		this.value = value;
		this.language = language;
	}

	/**
	 * Reads lang and val on the start tag and leaves the reader on the end tag.
	 */
	Description(InternalXMLStreamReader reader) throws XMLStreamException
	{
		language = reader.get().getAttributeValue(null, "lang");
		value = reader.get().getAttributeValue(null, "val");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("desc") && reader.get().getNamespaceURI().equals(DGM)))
		{
			reader.get().next();
		}
	}

	@Override
	public Description clone()
	{
		return new Description(value, language);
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
		String str = "<dgm:desc";

		if (language != null)
		{
			str += " lang=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}

		str += " val=\"" + (value != null ? Util.encodeEscapeCharacters(value) : "") + "\"";

		return str + "/>";
	}
}
