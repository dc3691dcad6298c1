package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A compatibility setting of the settings part (w:compat/w:compatSetting): a name such as
 * "compatibilityMode", the namespace URI it belongs to, and its value; null means unset.
 */
public class CompatibilityEntry
{
	private String name;
	private String uri;
	private String value;

	public CompatibilityEntry()
	{
	}

	public CompatibilityEntry(String name, String uri, String value)
	{
		this.name = name;
		this.uri = uri;
		this.value = value;
	}

	/**
	 * Reads the attributes of the w:compatSetting start element and leaves the reader on its end
	 * tag.
	 */
	CompatibilityEntry(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue(Util.W, "name");
		uri = reader.get().getAttributeValue(Util.W, "uri");
		value = reader.get().getAttributeValue(Util.W, "val");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("compatSetting") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public CompatibilityEntry clone()
	{
		return new CompatibilityEntry(name, uri, value);
	}

	public String getName()
	{
		return name;
	}

	public String getUri()
	{
		return uri;
	}

	public String getValue()
	{
		return value;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setUri(String uri)
	{
		this.uri = uri;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		String attributes = "";

		if (name != null)
		{
			attributes += " w:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (uri != null)
		{
			attributes += " w:uri=\"" + Util.encodeEscapeCharacters(uri) + "\"";
		}

		if (value != null)
		{
			attributes += " w:val=\"" + Util.encodeEscapeCharacters(value) + "\"";
		}

		return "<w:compatSetting" + attributes + "/>";
	}
}
