package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A smart tag type declared in the settings part (w:smartTagType): its namespace URI, name and
 * the URL of its recognizer; null means unset.
 */
public class SmartTagType
{
	private String namespaceUri;
	private String name;
	private String url;

	public SmartTagType()
	{
	}

	public SmartTagType(String namespaceUri, String name, String url)
	{
		this.namespaceUri = namespaceUri;
		this.name = name;
		this.url = url;
	}

	/**
	 * Reads the attributes of the w:smartTagType start element and leaves the reader on its end tag.
	 */
	SmartTagType(InternalXMLStreamReader reader) throws XMLStreamException
	{
		namespaceUri = reader.get().getAttributeValue(Util.W, "namespaceuri");
		name = reader.get().getAttributeValue(Util.W, "name");
		url = reader.get().getAttributeValue(Util.W, "url");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("smartTagType") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public SmartTagType clone()
	{
		return new SmartTagType(namespaceUri, name, url);
	}

	public String getName()
	{
		return name;
	}

	public String getNamespaceUri()
	{
		return namespaceUri;
	}

	public String getUrl()
	{
		return url;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNamespaceUri(String namespaceUri)
	{
		this.namespaceUri = namespaceUri;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String toString()
	{
		String attributes = "";

		if (namespaceUri != null)
		{
			attributes += " w:namespaceuri=\"" + Util.encodeEscapeCharacters(namespaceUri) + "\"";
		}

		if (name != null)
		{
			attributes += " w:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (url != null)
		{
			attributes += " w:url=\"" + Util.encodeEscapeCharacters(url) + "\"";
		}

		return "<w:smartTagType" + attributes + "/>";
	}
}
