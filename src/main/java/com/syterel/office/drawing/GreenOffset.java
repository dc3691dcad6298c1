/*
 * Carries the greenOff color transform as a single integer val, read from the reader's current
 * start element and written back as a self-closing a:greenOff element.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class GreenOffset extends ColorTransform 
{
	/**
	 * The default Integer.MIN_VALUE means no val; any larger number, negative ones included, is
	 * written out.
	 */
	private int value = Integer.MIN_VALUE;
	
	public GreenOffset()
	{
		
	}
	
	/**
	 * Takes val from the current start element; non-numeric text throws NumberFormatException from
	 * Integer.parseInt. It then steps forward to the greenOff end tag and stops there.
	 */
	GreenOffset(InternalXMLStreamReader xmlReader) throws XMLStreamException 
	{
		String val = xmlReader.get().getAttributeValue(null, "val");
		
		if(val != null && val.length() > 0)
		{
			value = Integer.parseInt(val);
		}
		
		while (!(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("greenOff") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
        {
            xmlReader.get().next();
        }
	}

	@Override
	public GreenOffset clone()
	{
		GreenOffset greenOffCopy = new GreenOffset();
		greenOffCopy.value = value;
		
		return greenOffCopy;
	}
	
	public int getValue()
	{
		return value;
	}
	
	public void setValue(int value)
	{
		this.value = value;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		// For example, a value of -2000 gives <a:greenOff val="-2000"/>, while the unset default
		// gives <a:greenOff/>.
		if(value > Integer.MIN_VALUE)
		{
			attributes += " val=\"" + value + "\"";
		}

		return "<a:greenOff" + attributes + "/>";
	}
}
