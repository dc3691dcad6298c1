package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Holds a w:zoom element. A percentage of -1 and a type of NONE mean the attribute is absent.
 */
public class Zoom {
	  
	private int percentage = -1;
	private ZoomType type = ZoomType.NONE;
	
	/**
	 * Initializes a new instance of the Zoom class.
	 */
	public Zoom() {
	}
	
	Zoom(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		
		String percentageString = reader.get().getAttributeValue(Util.W, "percent");
		String typeString = reader.get().getAttributeValue(Util.W, "val");
		
		// For example, percent="100" gives 100. An empty value keeps -1, and a non-numeric value
		// throws NumberFormatException.
		if (percentageString != null && percentageString.length() > 0) {
			percentage = (int)Integer.parseInt(percentageString);
		}
		
		if (typeString != null && typeString.length() > 0) {
			type = WordEnumUtil.parseZoomType(typeString);
		}

		while(true){
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("zoom") && reader.get().getNamespaceURI().equals(Util.W)){
				break;
			}
			reader.get().next();
		}
	}
	
	@Override
	public Zoom clone() {
		Zoom copy = new Zoom();
		copy.percentage = percentage;
		copy.type = type;
		return copy;
	}
	
	/**
	 * Gets the zoom percentage requested.
	 * 
	 */
	public int getPercentage() {
		return percentage;
	}
	
	/**
	 * Gets the work item to automatically adjust the size of for the current word processing view.
	 * 
	 */
	public ZoomType getType() {
		return type;
	}
	
	/**
	 * Sets the zoom percentage requested.
	 * 
	 */
	public void setPercentage(int value) {
		percentage = value;
	}
	
	/**
	 * Sets the work item to automatically adjust the size of for the current word processing view.
	 * 
	 */
	public void setType(ZoomType value) {
		type = value;
	}
	
	@Override
	public String toString() {
		String childNodes = "";
		
		if(type != ZoomType.NONE){
			childNodes += " w:val=\"" + WordEnumUtil.parseZoomType(type) + "\"";
		}
		
		// A percentage of 0 is still written. Only negative values are omitted.
		if(percentage >= 0){
			childNodes += " w:percent=\"" + percentage + "\"";
		}
		
		return "<w:zoom" + childNodes + "/>";
	}
}
