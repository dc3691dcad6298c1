/*
 * Holds the name and caption strings of an autoCaption element, filled either by the setters or by
 * reading them from an XML stream. toString writes them back as a self-closing w:autoCaption
 * element.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class AutoCaption 
{
	private String caption;
	private String name;
	
	public AutoCaption()
	{
		
	}
	
	AutoCaption(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}
	
	/**
	 * Expects the reader to sit on the autoCaption start element, since both attributes are taken
	 * from the current event. It then advances past any children until the matching end element in
	 * the Util.W namespace, and leaves the reader on that end tag.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException
	{
		caption = reader.get().getAttributeValue(Util.W, "caption");
		name = reader.get().getAttributeValue(Util.W, "name");
		
		while(true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("autoCaption") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	public AutoCaption clone()
	{
		AutoCaption autoCaption = new AutoCaption();

		autoCaption.caption = this.caption;
		autoCaption.name = this.name;

		return autoCaption;
	}

	public String getCaption()
	{
		return caption;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setCaption(String caption)
	{
		this.caption = caption;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		String element = "";
		
		// Each attribute is written only when non-null, name before caption, and escaped through
		// Util.encodeEscapeCharacters.
		if(name != null)
		{
			element += " w:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if(caption != null)
		{
			element += " w:caption=\"" + Util.encodeEscapeCharacters(caption) + "\"";
		}
		
		element = "<w:autoCaption" + element + "/>";
		
		return element;
	}
}
