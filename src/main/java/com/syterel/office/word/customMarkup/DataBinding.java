/*
 * Holds the three attribute strings of a w:dataBinding element. The reading constructor copies
 * them from the current start tag and skips ahead to the element's end tag, clone copies them, and
 * toString writes back a self-closing element that carries only the non-null ones.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * The Custom XML Data Binding specifies the location within the current custom XML data part that this custom XML element is bound.
 */
public class DataBinding 
{
	private String prefixMappings; 
	private String storeItemID;
	private String xPath;

	public DataBinding()
	{
		
	}
	
	/**
	 * The reader must be on the w:dataBinding start tag, since the attributes are read from the
	 * current event. It is left on the matching end tag.
	 */
	DataBinding(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}

	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.prefixMappings = reader.get().getAttributeValue(Util.W, "prefixMappings");
		this.storeItemID = reader.get().getAttributeValue(Util.W, "storeItemID");
		this.xPath = reader.get().getAttributeValue(Util.W, "xpath");

		while (true)
		{
			// The end test runs before next(), and anything between the start and end tags is
			// passed over unread.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dataBinding") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DataBinding clone()
	{
		DataBinding clone = new DataBinding();
		clone.prefixMappings = this.prefixMappings;
		clone.storeItemID = this.storeItemID;
		clone.xPath = this.xPath;

		return clone;
	}

	public String getPrefixMappings()
	{
		return this.prefixMappings;
	}

	public String getStoreItemID()
	{
		return this.storeItemID;
	}

	public String getXPath()
	{
		return this.xPath;
	}

	public void setPrefixMappings(String prefixMappings)
	{
		this.prefixMappings = prefixMappings;
	}

	public void setStoreItemID(String storeItemID)
	{
		this.storeItemID = storeItemID;
	}

	public void setXPath(String path)
	{
		this.xPath = path;
	}

	@Override
	public String toString()
	{
		String str = "";

		if (prefixMappings != null)
		{
			str += " w:prefixMappings=\"" + Util.encodeEscapeCharacters(prefixMappings) + "\"";
		}

		if (storeItemID != null)
		{
			str += " w:storeItemID=\"" + Util.encodeEscapeCharacters(storeItemID) + "\"";
		}

		if (xPath != null)
		{
			str += " w:xpath=\"" + Util.encodeEscapeCharacters(xPath) + "\"";
		}

		str += "/>";

		// With every field null, the result is the bare self-closing element. Otherwise the
		// attributes appear in the order prefixMappings, storeItemID, xpath, whatever order they
		// had when read.
		return "<w:dataBinding" + str;
	}
}
