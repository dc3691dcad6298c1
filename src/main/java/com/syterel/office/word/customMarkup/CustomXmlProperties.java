package com.syterel.office.word.customMarkup;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Properties of a custom XML element (w:customXmlPr): its placeholder text and its custom XML
 * attributes.
 */
public class CustomXmlProperties
{
	/** One w:attr: a custom XML (or smart tag) attribute with its namespace, name and value. */
	public static class Attribute
	{
		private String namespace;
		private String name;
		private String value;

		public Attribute()
		{
		}

		public Attribute(String namespace, String name, String value)
		{
			this.namespace = namespace;
			this.name = name;
			this.value = value;
		}

		/** Reads w:uri, w:name and w:val from the w:attr start tag the reader is on. */
		static Attribute read(InternalXMLStreamReader reader)
		{
			return new Attribute(reader.get().getAttributeValue(Util.W, "uri"), reader.get().getAttributeValue(Util.W, "name"), reader.get().getAttributeValue(Util.W, "val"));
		}

		@Override
		public Attribute clone()
		{
			return new Attribute(namespace, name, value);
		}

		public String getName()
		{
			return name;
		}

		public String getNamespace()
		{
			return namespace;
		}

		public String getValue()
		{
			return value;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public void setNamespace(String namespace)
		{
			this.namespace = namespace;
		}

		public void setValue(String value)
		{
			this.value = value;
		}

		@Override
		public String toString()
		{
			String str = "<w:attr";

			if (namespace != null)
			{
				str += " w:uri=\"" + Util.encodeEscapeCharacters(namespace) + "\"";
			}

			// w:name and w:val are required by the schema, so they are written even when unset.
			str += " w:name=\"" + (name != null ? Util.encodeEscapeCharacters(name) : "") + "\"";
			str += " w:val=\"" + (value != null ? Util.encodeEscapeCharacters(value) : "") + "\"";

			return str + "/>";
		}
	}

	private String placeholder;
	private List<Attribute> attributes = new ArrayList<Attribute>();

	public CustomXmlProperties()
	{
	}

	/**
	 * The reader must be on or inside w:customXmlPr; it stops on the matching end tag.
	 */
	CustomXmlProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("placeholder") && reader.get().getNamespaceURI().equals(Util.W))
			{
				placeholder = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("attr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				attributes.add(Attribute.read(reader));
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * True only for the exact text toString returns when nothing is set.
	 */
	static boolean isEmpty(String xml)
	{
		return xml == null || xml.equals("<w:customXmlPr></w:customXmlPr>");
	}

	static boolean isEmptyProperties(String xml)
	{
		return isEmpty(xml);
	}

	@Override
	public CustomXmlProperties clone()
	{
		CustomXmlProperties copy = new CustomXmlProperties();
		copy.placeholder = placeholder;

		for (Attribute attribute : attributes)
		{
			copy.attributes.add(attribute.clone());
		}

		return copy;
	}

	/** The live list of custom XML attributes. */
	public List<Attribute> getAttributes()
	{
		return attributes;
	}

	public String getPlaceholder()
	{
		return placeholder;
	}

	public void setPlaceholder(String placeholder)
	{
		this.placeholder = placeholder;
	}

	@Override
	public String toString()
	{
		String str = "<w:customXmlPr>";

		if (placeholder != null)
		{
			str += "<w:placeholder w:val=\"" + Util.encodeEscapeCharacters(placeholder) + "\"/>";
		}

		for (int i = 0; i < attributes.size(); i++)
		{
			str += attributes.get(i).toString();
		}

		return str + "</w:customXmlPr>";
	}
}
