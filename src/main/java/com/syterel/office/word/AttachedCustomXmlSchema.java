/*
 * Holds one optional string and writes it as the w:val attribute of a self-closing
 * w:attachedSchema element, passing it through Util.encodeEscapeCharacters first.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class AttachedCustomXmlSchema 
{
	private String value;

	public AttachedCustomXmlSchema clone()
	{
		AttachedCustomXmlSchema attachedCustomXmlSchema = new AttachedCustomXmlSchema();
		
		attachedCustomXmlSchema.value = this.value;
		
		return attachedCustomXmlSchema;
	}

	public String getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		String element = "";
		
		// With a null value the attribute is left out and the result is just <w:attachedSchema/>.
		if(value != null)
		{
			element += " w:val=\"" + Util.encodeEscapeCharacters(value) + "\"";
		}
		
		element = "<w:attachedSchema" + element + "/>";
		
		return element;
	}
}
