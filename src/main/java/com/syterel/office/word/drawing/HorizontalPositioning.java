package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Unit;
import com.syterel.office.UnitType;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * The specification for the absolute horizontal positioned object.
 *
 */
public class HorizontalPositioning {

	/**
	 * NONE serves as "not set" for both enums. toString leaves out relativeFrom and wp:align while
	 * they hold NONE.
	 */
	private HorizontalRelativePositioning relativePositioning = HorizontalRelativePositioning.NONE;
	private RelativeHorizontalAlignment alignment = RelativeHorizontalAlignment.NONE;
	private Unit absolutePositionOffset;
	
	/**
     * Create a new instance of the HorizontalPositioning class.
	*/
	public HorizontalPositioning() { 
		
	}
	
	/**
     * Create a new instance of the HorizontalPositioning class
	 * 
	 * @param relativePositioning The horizontal relative location on the page from which the distances shall be measured
	 * @param absolutePositionOffset the absolute horizontal location of the object
	*/
	public HorizontalPositioning(HorizontalRelativePositioning relativePositioning, long absolutePositionOffset) { 
		this.relativePositioning = relativePositioning;
		this.absolutePositionOffset = new Unit(absolutePositionOffset, UnitType.ENGLISH_METRIC_UNIT);
	}
	
	/**
	 * Expects the reader on the wp:positionH start element.
	 */
	HorizontalPositioning(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException {
		readElement(xmlStreamReader);
	}
	
	/**
     * Create a new instance of the HorizontalPositioning class
	 * 
	 * @param alignment The relative horizontal alignment.
	*/
	public HorizontalPositioning(RelativeHorizontalAlignment alignment) { 
		// relativePositioning keeps NONE here, so relativeFrom is not written unless it is set
		// later.
		this.alignment = alignment;
	}
	
	/**
     * Create a new instance of the HorizontalPositioning class
	 * 
	 * @param relativePositioning The horizontal relative location on the page from which the distances shall be measured
	 * @param absolutePositionOffset the absolute horizontal location of the object
	*/
	public HorizontalPositioning(HorizontalRelativePositioning relativePositioning, Unit absolutePositionOffset) { 
		this.relativePositioning = relativePositioning;
		this.absolutePositionOffset = absolutePositionOffset;
	}
	
	/**
     * Create a new instance of the HorizontalPositioning class
	 * 
	 * @param relativePositioning The horizontal relative location on the page from which the distances shall be measured
	*/
	public HorizontalPositioning(HorizontalRelativePositioning relativePositioning) { 
		this.relativePositioning = relativePositioning;
	}
		
	private void readElement(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException {
		String relativeFrom = xmlStreamReader.get().getAttributeValue(null, "relativeFrom");
		
		// A missing or empty relativeFrom keeps NONE.
		if(relativeFrom != null && relativeFrom.length() > 0) {
			relativePositioning = WordEnumUtil.parseHorizontalRelativePositioning(relativeFrom);
		}
		
		// Each pass checks the current event before advancing, so the wp:positionH start element
		// itself is examined first and matches neither child.
		while(true){
			if(xmlStreamReader.get().isStartElement() && 
			   xmlStreamReader.get().getLocalName() != null && 
			   xmlStreamReader.get().getNamespaceURI() != null &&
			   xmlStreamReader.get().getLocalName().equals("align") &&
			   xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")){
				
				// getElementText leaves the reader on the end element of wp:align. The end check
				// below does not match it, so the loop moves past it with next().
				String value = xmlStreamReader.get().getElementText();
				
				// Empty element text keeps the earlier alignment.
				if(value != null && value.length() > 0) {
					alignment = WordEnumUtil.parseRelativeHorizontalAlignment(value);
				}
				
			}
			else if(xmlStreamReader.get().isStartElement() && 
			   xmlStreamReader.get().getLocalName() != null && 
			   xmlStreamReader.get().getNamespaceURI() != null &&
			   xmlStreamReader.get().getLocalName().equals("posOffset") &&
			   xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")){
				
				// The text is passed to Unit as it stands. Empty text keeps any earlier offset.
				String value = xmlStreamReader.get().getElementText();
				
				if(value != null && value.length() > 0) {
					absolutePositionOffset = new Unit(value);
				}				
			}
			
			// Only the wp:positionH end element stops the loop. Any other child elements are
			// stepped over without being read.
			if(xmlStreamReader.get().isEndElement() && 
			   xmlStreamReader.get().getLocalName() != null && 
			   xmlStreamReader.get().getNamespaceURI() != null &&
			   xmlStreamReader.get().getLocalName().equals("positionH") &&
			   xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")){
				
				break;
			}
			else {
				xmlStreamReader.get().next();
			}
		}
	}
	
	@Override
	public HorizontalPositioning clone(){
		// The enum values are copied as is, and only the offset Unit is cloned.
		HorizontalPositioning clone = new HorizontalPositioning(); 
		
		if(absolutePositionOffset != null){
			clone.absolutePositionOffset = absolutePositionOffset.clone();
		}
		
		clone.alignment = alignment;
		clone.relativePositioning = relativePositioning;	
		
		return clone;
	}
	
	/**
     * Get the absolute horizontal location of the object.
     * 
     * @return The absolute horizontal location of the object.
	*/
	public Unit getAbsolutePositionOffset() {
		return absolutePositionOffset;
	}
	
	/**
     * Get the relative horizontal alignment.
     * 
     * @return The relative horizontal alignment.
	*/
	public RelativeHorizontalAlignment getAlignment() {
		return alignment;
	}
	
	/**
     * Get the horizontal relative location on the page from which the distances shall be measured
     * 
     * @return The horizontal relative location on the page from which the distances shall be measured
	*/
	public HorizontalRelativePositioning getRelativePositioning() {
		return relativePositioning;
	}
	
	/**
     * Set the absolute horizontal location of the object.
     * 
     * @param absolutePositionOffset The absolute horizontal location of the object.
	*/
	public void setAbsolutePositionOffset(Unit absolutePositionOffset) {
		this.absolutePositionOffset = absolutePositionOffset;
	}
	
	/**
     * Set the relative horizontal alignment.
     * 
     * @param alignment The relative horizontal alignment.
	*/
	public void setAlignment(RelativeHorizontalAlignment alignment) {
		this.alignment = alignment;
	}
	
	/**
     * Set the horizontal relative location on the page from which the distances shall be measured
     * 
     * @param relativePositioning The horizontal relative location on the page from which the distances shall be measured
	*/
	public void setRelativePositioning(HorizontalRelativePositioning relativePositioning) {
		this.relativePositioning = relativePositioning;
	}
		
	@Override
	public String toString() {
		String value = "<wp:positionH";
		
		if(relativePositioning != HorizontalRelativePositioning.NONE) {
			// Uses the enum-to-text overload of WordEnumUtil, the reverse of the text parsing in
			// readElement.
			value += " relativeFrom=\"" + WordEnumUtil.parseHorizontalRelativePositioning(relativePositioning) + "\"";
		}
		
		value += ">";
		
		// wp:align and wp:posOffset are each written only when set. If both are set, both are
		// written, align first.
		if(alignment != RelativeHorizontalAlignment.NONE) {
			value += "<wp:align>" + WordEnumUtil.parseRelativeHorizontalAlignment(alignment) + "</wp:align>";
		}
		
		if(absolutePositionOffset != null) {
			// The offset is always written in EMUs, whatever unit it was given in.
			value += "<wp:posOffset>" + absolutePositionOffset.toEnglishMetricUnit() + "</wp:posOffset>";
		}
		
		value += "</wp:positionH>";
		
		return value;
	}
}
