package com.syterel.office.word.headerFooter;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * A w:headerReference of a section: the relationship id of a header part and the pages it is used on.
 * Section creates these while it is written and registers the header in SharedObjects.
 */
public class HeaderReference
{
	private String relationshipID;
	private HeaderFooterType type = HeaderFooterType.NONE;

	public HeaderReference()
	{
	}

	/**
	 * The reader must be on the w:headerReference start element; it is left on its end element.
	 */
	public HeaderReference(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String id = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		String typeText = reader.get().getAttributeValue(Util.W, "type");

		if (id != null && id.length() > 0)
		{
			relationshipID = id;
		}

		if (typeText != null && typeText.length() > 0)
		{
			type = WordEnumUtil.parseHeaderFooterType(typeText);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("headerReference") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public HeaderReference clone()
	{
		HeaderReference copy = new HeaderReference();
		copy.relationshipID = relationshipID;
		copy.type = type;

		return copy;
	}

	public String getRelationshipID()
	{
		return relationshipID;
	}

	public HeaderFooterType getType()
	{
		return type;
	}

	public void setRelationshipID(String relationshipID)
	{
		this.relationshipID = relationshipID;
	}

	public void setType(HeaderFooterType type)
	{
		this.type = type;
	}

	/**
	 * Both attributes are required; a type of NONE is written as "default" and an unset id as empty.
	 */
	public String toString()
	{
		String typeText = type != HeaderFooterType.NONE ? WordEnumUtil.parseHeaderFooterType(type) : "default";
		String id = relationshipID != null ? Util.encodeEscapeCharacters(relationshipID) : "";

		return "<w:headerReference w:type=\"" + typeText + "\" r:id=\"" + id + "\"/>";
	}
}
