package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * An embedded or linked OLE object (o:OLEObject): its type, program id, the shape that shows it,
 * the relationship to its data part and the o:LinkType, o:LockedField and o:FieldCodes children.
 */
public class EmbeddedOleObject implements IVmlElement
{
	private String type;
	private String programID;
	private String shapeID;
	private String drawAspect;
	private String objectID;
	private String relationshipID;
	private String updateMode;
	private String linkType;
	private String lockedField;
	private String fieldCodes;

	public EmbeddedOleObject()
	{

	}

	/**
	 * Reads the attributes on the <o:OLEObject> start tag and the child elements and leaves the reader on
	 * the matching end tag.
	 */
	public EmbeddedOleObject(InternalXMLStreamReader reader) throws XMLStreamException
	{
		type = ValueParser.getAttribute(reader, "Type");
		programID = ValueParser.getAttribute(reader, "ProgID");
		shapeID = ValueParser.getAttribute(reader, "ShapeID");
		drawAspect = ValueParser.getAttribute(reader, "DrawAspect");
		objectID = ValueParser.getAttribute(reader, "ObjectID");
		relationshipID = reader.get().getAttributeValue(ValueParser.RELATIONSHIPS, "id");
		updateMode = ValueParser.getAttribute(reader, "UpdateMode");

		String localName = reader.get().getLocalName();
		String namespace = reader.get().getNamespaceURI();

		reader.get().next();

		while (true)
		{
			if (ValueParser.isStartElement(reader, "LinkType", ValueParser.OFFICE))
			{
				linkType = reader.get().getElementText();
			}
			else if (ValueParser.isStartElement(reader, "LockedField", ValueParser.OFFICE))
			{
				lockedField = reader.get().getElementText();
			}
			else if (ValueParser.isStartElement(reader, "FieldCodes", ValueParser.OFFICE))
			{
				fieldCodes = reader.get().getElementText();
			}
			else if (ValueParser.isEndElement(reader, localName, namespace))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public EmbeddedOleObject clone()
	{
		EmbeddedOleObject copy = new EmbeddedOleObject();

		copy.type = type;
		copy.programID = programID;
		copy.shapeID = shapeID;
		copy.drawAspect = drawAspect;
		copy.objectID = objectID;
		copy.relationshipID = relationshipID;
		copy.updateMode = updateMode;
		copy.linkType = linkType;
		copy.lockedField = lockedField;
		copy.fieldCodes = fieldCodes;

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	/**
	 * Content or Icon.
	 */
	public String getDrawAspect()
	{
		return drawAspect;
	}

	/**
	 * The field codes of the object (o:FieldCodes).
	 */
	public String getFieldCodes()
	{
		return fieldCodes;
	}

	/**
	 * The format of a linked object's data, e.g. "Picture" or "EnhancedMetaFile" (o:LinkType).
	 */
	public String getLinkType()
	{
		return linkType;
	}

	/**
	 * Whether the field of a linked object is locked, as text (o:LockedField).
	 */
	public String getLockedField()
	{
		return lockedField;
	}

	public String getObjectID()
	{
		return objectID;
	}

	/**
	 * e.g. "Excel.Sheet.12".
	 */
	public String getProgramID()
	{
		return programID;
	}

	/**
	 * The relationship to the embedded or linked data.
	 */
	public String getRelationshipID()
	{
		return relationshipID;
	}

	/**
	 * The id of the v:shape that shows the object.
	 */
	public String getShapeID()
	{
		return shapeID;
	}

	/**
	 * Embed or Link.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Always or OnCall.
	 */
	public String getUpdateMode()
	{
		return updateMode;
	}

	public void setDrawAspect(String drawAspect)
	{
		this.drawAspect = drawAspect;
	}

	public void setFieldCodes(String fieldCodes)
	{
		this.fieldCodes = fieldCodes;
	}

	public void setLinkType(String linkType)
	{
		this.linkType = linkType;
	}

	public void setLockedField(String lockedField)
	{
		this.lockedField = lockedField;
	}

	public void setObjectID(String objectID)
	{
		this.objectID = objectID;
	}

	public void setProgramID(String programID)
	{
		this.programID = programID;
	}

	public void setRelationshipID(String relationshipID)
	{
		this.relationshipID = relationshipID;
	}

	public void setShapeID(String shapeID)
	{
		this.shapeID = shapeID;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setUpdateMode(String updateMode)
	{
		this.updateMode = updateMode;
	}

	@Override
	public String toString()
	{
		String value = "";

		value += ValueParser.attribute("Type", type);
		value += ValueParser.attribute("ProgID", programID);
		value += ValueParser.attribute("ShapeID", shapeID);
		value += ValueParser.attribute("DrawAspect", drawAspect);
		value += ValueParser.attribute("ObjectID", objectID);
		value += ValueParser.attribute("r:id", relationshipID);
		value += ValueParser.attribute("UpdateMode", updateMode);

		String children = "";

		if (linkType != null)
		{
			children += "<o:LinkType>" + Util.encodeEscapeCharacters(linkType) + "</o:LinkType>";
		}

		if (lockedField != null)
		{
			children += "<o:LockedField>" + Util.encodeEscapeCharacters(lockedField) + "</o:LockedField>";
		}

		if (fieldCodes != null)
		{
			children += "<o:FieldCodes>" + Util.encodeEscapeCharacters(fieldCodes) + "</o:FieldCodes>";
		}

		if (children.length() > 0)
		{
			return "<o:OLEObject" + value + ">" + children + "</o:OLEObject>";
		}

		return "<o:OLEObject" + value + "/>";
	}
}
