package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Unit;
import com.syterel.office.UnitType;

import javax.xml.stream.XMLStreamException;

/**
 * The size of the drawing
 *
 */
public class DrawingObjectSize {

	/**
	 * Both fields stay null until set; toString then leaves out the matching attribute.
	 */
	private Unit width;
	private Unit height;
	
	/**
     * Create a new instance of the DrawingObjectSize class
	*/
	public DrawingObjectSize() { 
		
	}

	/**
     * Create a new instance of the DrawingObjectSize class. The width and height are given in English Metric Units (EMUs), 12,700 EMUs per point.
	 * 
	 * @param width The width of the drawing object
	 * @param height The height of the drawing object
	*/
	public DrawingObjectSize(long width, long height) { 
		// The raw value is taken as EMUs. At 12,700 EMUs per point, 914400 gives 72 points.
		this.width = new Unit(width, UnitType.ENGLISH_METRIC_UNIT);
		this.height = new Unit(height, UnitType.ENGLISH_METRIC_UNIT);
	}
	
	DrawingObjectSize(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException {
		readElement(xmlStreamReader);
	}
	
	/**
     * Create a new instance of the DrawingObjectSize class
	 * 
	 * @param width The width of the drawing object
	 * @param height The height of the drawing object
	*/
	public DrawingObjectSize(Unit width, Unit height) { 
		this.width = width;
		this.height = height;
	}
		
	/**
	 * Expects the reader on the wp:extent start element. A missing or empty cx or cy leaves that
	 * field as it was.
	 */
	private void readElement(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException {
		String widthString = xmlStreamReader.get().getAttributeValue(null, "cx");
		String heightString = xmlStreamReader.get().getAttributeValue(null, "cy");		
		
		if(widthString != null && widthString.length() > 0) {
			this.width = new Unit(widthString);
		}
		
		if(heightString != null && heightString.length() > 0) {
			this.height = new Unit(heightString);
		}
		
		// Advances until the matching wp:extent end element, so the caller resumes after this
		// element.
		while(!(xmlStreamReader.get().isEndElement() && 
			   xmlStreamReader.get().getLocalName() != null && 
			   xmlStreamReader.get().getNamespaceURI() != null &&
			   xmlStreamReader.get().getLocalName().equals("extent") &&
			   xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))){
			
			xmlStreamReader.get().next();			
		}
	}
	
	@Override
	public DrawingObjectSize clone(){
		// Each Unit is cloned, so the copy does not share them with this object. Null fields stay
		// null.
		DrawingObjectSize clone = new DrawingObjectSize(); 
		
		if(height != null){
			clone.height = height.clone();
		}
		
		if(width != null){
			clone.width = width.clone();
		}
		
		return clone;
	}
	
	/**
     * Get the height of the drawing object
     * 
     * @return The height of the drawing object
	*/
	public Unit getHeight() {
		return height;
	}
	
	/**
     * Get the width of the drawing object
     * 
     * @return The width of the drawing object
	*/
	public Unit getWidth() {
		return width;
	}
	
	/**
     * Set the height of the drawing object
     * 
     * @param height The height of the drawing object
	*/
	public void setHeight(Unit height) {
		this.height = height;
	}
	
	/**
     * Set the width of the drawing object
     * 
     * @param width The width of the drawing object
	*/
	public void setWidth(Unit width) {
		this.width = width;
	}
	
	@Override
	public String toString() {
		// Width is written before height, and both always in EMUs whatever unit they were set in.
		String value = "";
		
		if(width != null) {
			value += " cx=\"" + width.toEnglishMetricUnit() + "\"";
		}
		
		if(height != null) {
			value += " cy=\"" + height.toEnglishMetricUnit() + "\"";
		}
		
		return "<wp:extent" + value + "/>";
	}
}
