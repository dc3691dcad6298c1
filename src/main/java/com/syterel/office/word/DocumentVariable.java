package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/// <summary>
/// Specifies document variables values for this document.
/// </summary>
public class DocumentVariable 
{
	private String name;
	private String value;

	/**
	* Creates a new document variable.
	*/
	public DocumentVariable()
	{

	}

    DocumentVariable(InternalXMLStreamReader reader) throws XMLStreamException 
    {
    	readDocVar(reader);
    }

    /**
     * Expects the reader on the w:docVar start element. Name and value must be read before the
     * loop moves the cursor past that element.
     */
    private void readDocVar(InternalXMLStreamReader reader) throws XMLStreamException
    {
		name = reader.get().getAttributeValue(Util.W, "name");
		value = reader.get().getAttributeValue(Util.W, "val");

		// Skips any child content up to the w:docVar end element, so the reader is left on that
		// end element for the caller.
		while (true) 
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docVar") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				break;
			}

			reader.get().next();
		}
    }

    /**
	* Creates a copy of document variable.
	* 
	* @return A copy of document variable
	*/
	@Override
	public DocumentVariable clone()
	{
 	   DocumentVariable documentVariable = new DocumentVariable();
 	   documentVariable.name = name;
 	   documentVariable.value = value;
 	   return documentVariable;
	}

	 /**
	* Gets the name of the variable.
	* 
	* @return The name of the variable
	*/
	public String getName()
	{
    	return name;
	}

    /**
	* Gets the value of the variable.
	* 
	* @return The value of the variable
	*/
	public String getValue()
	{
    	return value;
	}

	/**
	* Sets the name of the variable.
	* 
	* @param name 
	*/
	public void setName(String name)
	{
        this.name = name;
	}

    /**
	* Sets the value of the variable.
	* 
	* @param value
	*/
	public void setValue(String value)
	{
        this.value = value;
	}

	/**
	 * A null name or value leaves that attribute out instead of writing an empty one. Values that
	 * are present are escaped for use inside an attribute.
	 */
	@Override
	public String toString()
	{
    	StringBuilder str = new StringBuilder();
    	str.append("<w:docVar");

    	if (name != null) 
    	{
        	str.append(" w:name=\"" + Util.encodeEscapeCharacters(name) + "\"");
    	}

    	if (value != null) 
    	{
    	    str.append(" w:val=\"" + Util.encodeEscapeCharacters(value) + "\"");
    	}

    	str.append("/>");

    	return str.toString();
	}
}
