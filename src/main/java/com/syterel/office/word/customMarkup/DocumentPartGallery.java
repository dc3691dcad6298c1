package com.syterel.office.word.customMarkup;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * The Custom XML Document Part Gallery specifies the gallery value for the current building block.
 * The gallery value is used to associate a building block with a Building Block Gallery type. This is
 * then used to group building blocks that should be displayed together within the building block
 * UI.
 */
public class DocumentPartGallery 
{
	/**
	 * Three states: FALSE means no w:docPartUnique was read or set, TRUE means present and on, OFF
	 * means present but switched off.
	 */
	private ExtendedBoolean builtin; //specifies whether the building block defines a built-in content type or not.
	private String category; //specifies the building block category of the current building block.
	private String gallery; //specifies the building block's Building Block Gallery type.

	public DocumentPartGallery()
	{
		this.builtin = ExtendedBoolean.FALSE;

	}

	DocumentPartGallery(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.builtin = ExtendedBoolean.FALSE;
		readXml(reader);
	}

	/**
	 * Checks the current event before advancing, so the reader must start on or inside
	 * w:docPartList. It stops on the w:docPartList end tag. A repeated child overwrites the
	 * earlier value, so the last one wins.
	 */
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartCategory") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.category = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartGallery") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.gallery = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartUnique") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// builtin is filled from w:docPartUnique. A missing val counts as on, as with
				// other OOXML on/off elements.
				String val = reader.get().getAttributeValue(Util.W, "val");

				if (val == null || EnumUtil.parseOnOff(val))
				{
					this.builtin = ExtendedBoolean.TRUE;
				}
				else
				{
					// OFF, not FALSE, records that the element was present but off. toString can
					// then write it back as w:val="0" instead of dropping it.
					this.builtin = ExtendedBoolean.OFF;
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartList") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DocumentPartGallery clone()
	{
		DocumentPartGallery clone = new DocumentPartGallery();
		clone.builtin = this.builtin;
		clone.category = this.category;
		clone.gallery = this.gallery;

		return clone;
	}

	public ExtendedBoolean getBuiltin()
	{
		return this.builtin;
	}

	public String getCategory()
	{
		return this.category;
	}

	public String getGallery()
	{
		return this.gallery;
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
	 * Children in schema order: docPartGallery, docPartCategory, docPartUnique.
	 */
	@Override
	public String toString()
	{
		String str = "";

		if (gallery != null)
		{
			str += "<w:docPartGallery w:val=\"" + Util.encodeEscapeCharacters(gallery) + "\"/>";
		}

		if (category != null)
		{
			str += "<w:docPartCategory w:val=\"" + Util.encodeEscapeCharacters(category) + "\"/>";
		}

		// FALSE writes nothing, TRUE writes a bare w:docPartUnique, OFF writes w:val="0".
		if (builtin != ExtendedBoolean.FALSE)
		{
			if (builtin == ExtendedBoolean.TRUE)
			{
				str += "<w:docPartUnique/>";
			}
			else
			{
				str += "<w:docPartUnique w:val=\"0\"/>";
			}
		}

		// Always wrapped in w:docPartList, even when all three values are empty.
		return "<w:docPartList>" + str + "</w:docPartList>";
	}
}
