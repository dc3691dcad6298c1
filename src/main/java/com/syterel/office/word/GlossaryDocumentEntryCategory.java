package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Category of a glossary document entry (w:docPartPr/w:category): its name and the gallery it is
 * shown in (an ST_DocPartGallery name such as "autoTxt" or "default"); null means unset.
 */
public class GlossaryDocumentEntryCategory
{
	private String name;
	private String gallery;

	public GlossaryDocumentEntryCategory()
	{
	}

	public GlossaryDocumentEntryCategory(String name, String gallery)
	{
		this.name = name;
		this.gallery = gallery;
	}

	/**
	 * Expects the reader on the w:category start element and leaves it on the matching end
	 * element.
	 */
	GlossaryDocumentEntryCategory(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("name") && reader.get().getNamespaceURI().equals(Util.W))
			{
				name = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gallery") && reader.get().getNamespaceURI().equals(Util.W))
			{
				gallery = reader.get().getAttributeValue(Util.W, "val");
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("category") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	public GlossaryDocumentEntryCategory clone()
	{
		return new GlossaryDocumentEntryCategory(name, gallery);
	}

	public String getGallery()
	{
		return gallery;
	}

	public String getName()
	{
		return name;
	}

	public void setGallery(String gallery)
	{
		this.gallery = gallery;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		String result = "<w:category>";

		if (name != null)
		{
			result += "<w:name w:val=\"" + Util.encodeEscapeCharacters(name) + "\"/>";
		}

		if (gallery != null)
		{
			result += "<w:gallery w:val=\"" + Util.encodeEscapeCharacters(gallery) + "\"/>";
		}

		return result + "</w:category>";
	}
}
