package com.syterel.office.word.customMarkup;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Built-in document part (w:docPartObj) of a structured document tag: the building block gallery and
 * category it shows, and whether the part is unique in the document.
 */
public class BuiltinDocumentPart
{
	/** FALSE: no w:docPartUnique; TRUE: present and on; OFF: present with w:val="0". */
	private ExtendedBoolean builtin = ExtendedBoolean.FALSE;
	private String category;
	private String gallery;

	public BuiltinDocumentPart()
	{
	}

	/**
	 * Expects the reader on or inside w:docPartObj and stops on its end tag. A repeated child
	 * overwrites the earlier value.
	 */
	BuiltinDocumentPart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartCategory") && reader.get().getNamespaceURI().equals(Util.W))
			{
				category = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartGallery") && reader.get().getNamespaceURI().equals(Util.W))
			{
				gallery = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartUnique") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String val = reader.get().getAttributeValue(Util.W, "val");
				builtin = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartObj") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public BuiltinDocumentPart clone()
	{
		BuiltinDocumentPart copy = new BuiltinDocumentPart();
		copy.builtin = builtin;
		copy.category = category;
		copy.gallery = gallery;
		return copy;
	}

	public ExtendedBoolean getBuiltin()
	{
		return builtin;
	}

	public String getCategory()
	{
		return category;
	}

	public String getGallery()
	{
		return gallery;
	}

	public void setBuiltin(ExtendedBoolean builtin)
	{
		this.builtin = builtin;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setGallery(String gallery)
	{
		this.gallery = gallery;
	}

	/**
	 * Children in schema order: docPartGallery, docPartCategory, docPartUnique. Always wrapped in
	 * w:docPartObj, even when nothing is set.
	 */
	@Override
	public String toString()
	{
		String str = "<w:docPartObj>";

		if (gallery != null)
		{
			str += "<w:docPartGallery w:val=\"" + Util.encodeEscapeCharacters(gallery) + "\"/>";
		}

		if (category != null)
		{
			str += "<w:docPartCategory w:val=\"" + Util.encodeEscapeCharacters(category) + "\"/>";
		}

		if (builtin == ExtendedBoolean.TRUE)
		{
			str += "<w:docPartUnique/>";
		}
		else if (builtin == ExtendedBoolean.OFF)
		{
			str += "<w:docPartUnique w:val=\"0\"/>";
		}

		return str + "</w:docPartObj>";
	}
}
