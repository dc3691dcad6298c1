package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Spreadsheet data attached to a shape (x:ClientData): the object type (Note, Button, Checkbox,
 * ...) and its x: properties (Anchor, MoveWithCells, Row, Column, Visible, FmlaLink, ...) in
 * document order, each as a name and its text.
 */
public class ClientData implements IShapeElement, IVmlElement
{
	private String objectType;
	private List<Property> properties = new ArrayList<Property>();

	public ClientData()
	{

	}

	/**
	 * Reads the ObjectType attribute and the x: children of the <x:ClientData> start tag the reader
	 * is on, and leaves the reader on the matching end tag.
	 */
	public ClientData(InternalXMLStreamReader reader) throws XMLStreamException
	{
		objectType = ValueParser.getAttribute(reader, "ObjectType");

		reader.get().next();

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(ValueParser.EXCEL))
			{
				String name = reader.get().getLocalName();
				String text = ValueParser.readInnerXml(reader);

				properties.add(new Property(name, text));
			}
			else if (ValueParser.isEndElement(reader, "ClientData", ValueParser.EXCEL))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Appends a property with plain text, which is escaped; empty or null text writes an empty
	 * element such as <x:MoveWithCells/>.
	 */
	public void add(String name, String text)
	{
		properties.add(new Property(name, text == null ? null : Util.encodeEscapeCharacters(text)));
	}

	@Override
	public ClientData clone()
	{
		ClientData copy = new ClientData();

		copy.objectType = objectType;

		for (Property property : properties)
		{
			copy.properties.add(new Property(property.getName(), property.getValue()));
		}

		return copy;
	}

	/**
	 * The content (markup) of the first property with this name, or null.
	 */
	public String get(String name)
	{
		for (Property property : properties)
		{
			if (property.getName().equals(name))
			{
				return property.getValue();
			}
		}

		return null;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getObjectType()
	{
		return objectType;
	}

	/**
	 * The live list of properties.
	 */
	public List<Property> getProperties()
	{
		return properties;
	}

	public void setObjectType(String objectType)
	{
		this.objectType = objectType;
	}

	@Override
	public String toString()
	{
		String value = "<x:ClientData" + ValueParser.attribute("ObjectType", objectType) + ">";

		for (Property property : properties)
		{
			if (property.getValue() == null || property.getValue().length() == 0)
			{
				value += "<x:" + property.getName() + "/>";
			}
			else
			{
				value += "<x:" + property.getName() + ">" + property.getValue() + "</x:" + property.getName() + ">";
			}
		}

		return value + "</x:ClientData>";
	}

	/**
	 * One x: property: its local name and its content as markup (plain text is already escaped).
	 */
	public static class Property
	{
		private String name;
		private String value;

		/**
		 * value is written as it is, so plain text must be escaped, e.g. with
		 * Util.encodeEscapeCharacters.
		 */
		public Property(String name, String value)
		{
			this.name = name;
			this.value = value;
		}

		public String getName()
		{
			return name;
		}

		public String getValue()
		{
			return value;
		}

		/**
		 * The value with the XML escapes of plain text undone.
		 */
		public String getText()
		{
			if (value == null)
			{
				return null;
			}

			return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
		}

		public void setText(String text)
		{
			value = text == null ? null : Util.encodeEscapeCharacters(text);
		}

		public void setValue(String value)
		{
			this.value = value;
		}
	}
}
