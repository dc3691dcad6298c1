/*
 * Holds a form field's help text, read from the type and val attributes of a w:helpText element
 * and written back as one self-closing element. type defaults to NONE, and toString then omits it.
 */
package com.syterel.office.word.fields;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class HelpText 
{
	private InfoTextType type;
	private String value;
	
	public HelpText()
	{
		type = InfoTextType.NONE;
	}
	
	HelpText(InternalXMLStreamReader reader) throws XMLStreamException
	{
		type = InfoTextType.NONE;
		
		readHelpText(reader);
	}
	
	private void readHelpText(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Both attributes are read while the reader sits on the start element, before the loop
		// moves it. A missing val leaves value null.
		value = reader.get().getAttributeValue(Util.W, "val");
        
        String typeString = reader.get().getAttributeValue(Util.W, "type");
        
        if (typeString != null && typeString.length() > 0)
        {
            type = WordEnumUtil.parseInfoTextType(typeString);
        }
        
        // Skips any content up to the closing helpText, so the caller's own end check sees that
        // end element.
        while (true)
        {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("helpText") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			reader.get().next();
        }
	}
	
	@Override
	public HelpText clone()
	{
		HelpText helpText = new HelpText();
		helpText.type = type;
		helpText.value = value;
		
	    return helpText;
	}

	
	public InfoTextType getType()
	{
		return type;
	}

	
	public String getValue()
	{
		return value;
	}

	
	public void setType(InfoTextType type)
	{
		this.type = type;
	}

	
	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		String typeString = "";
		
		if (type != InfoTextType.NONE)
		{
			typeString = " w:type=\"" + WordEnumUtil.parseInfoTextType(type) + "\"";
		}
		
		// A null value drops the val attribute, so reading the output back gives a null value
		// again.
		if(value != null)
		{
			return "<w:helpText" + typeString + " w:val=\"" + Util.encodeEscapeCharacters(value) + "\"/>";
		}
		
		return "<w:helpText" + typeString + "/>";
	}
}
