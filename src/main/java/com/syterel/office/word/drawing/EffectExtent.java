package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Unit;
import com.syterel.office.UnitType;

import javax.xml.stream.XMLStreamException;

/**
 * The additional extent added to each edge of a drawing object for its effects
 *
 */
public class EffectExtent {

	/**
	 * Any edge may be null. toString writes a null edge as 0, while the readers and getters leave
	 * it null.
	 */
	private Unit top;
	private Unit bottom;
	private Unit left;
	private Unit right;
	
	/**
     * Create a new instance of the EffectExtent class
	*/
	public EffectExtent() { 
		
	}

	/**
     * Create a new instance of the EffectExtent class. The values are given in English Metric Units (EMUs).
	 * 
	 * @param top The additional extent on the top edge
	 * @param bottom The additional extent on the bottom edge
	 * @param left The additional extent on the left edge
	 * @param right The additional extent on the right edge
	*/
	public EffectExtent(long top, long bottom, long left, long right) { 
		// The arguments come in the order top, bottom, left, right. The written attribute order is
		// l, t, r, b, so a caller must not rely on position to match the two.
		this.top = new Unit(top, UnitType.ENGLISH_METRIC_UNIT);
		this.bottom = new Unit(bottom, UnitType.ENGLISH_METRIC_UNIT);
		this.left = new Unit(left, UnitType.ENGLISH_METRIC_UNIT);
		this.right = new Unit(right, UnitType.ENGLISH_METRIC_UNIT);
	}
	
	EffectExtent(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException {
		readElement(xmlStreamReader);
	}
	
	/**
     * Create a new instance of the EffectExtent class
	 * 
	 * @param top The additional extent on the top edge
	 * @param bottom The additional extent on the bottom edge
	 * @param left The additional extent on the left edge
	 * @param right The additional extent on the right edge
	*/
	public EffectExtent(Unit top, Unit bottom, Unit left, Unit right) { 
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}
		
	/**
	 * Expects the reader on the wp:effectExtent start element. Each of b, t, l and r is optional.
	 * A missing or empty value leaves that edge unchanged, so it stays null when read from a new
	 * instance.
	 */
	private void readElement(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException {
		String bottomText = xmlStreamReader.get().getAttributeValue(null, "b");
		String topText = xmlStreamReader.get().getAttributeValue(null, "t");
		String leftText = xmlStreamReader.get().getAttributeValue(null, "l");
		String rightText = xmlStreamReader.get().getAttributeValue(null, "r");
		
		if(bottomText != null && bottomText.length() > 0) {
			this.bottom = new Unit(bottomText);
		}
		
		if(topText != null && topText.length() > 0) {
			this.top = new Unit(topText);
		}
		
		if(leftText != null && leftText.length() > 0) {
			this.left = new Unit(leftText);
		}
		
		if(rightText != null && rightText.length() > 0) {
			this.right = new Unit(rightText);
		}
		
		// Advances until the matching wp:effectExtent end element, so the caller resumes after
		// this element.
		while(!(xmlStreamReader.get().isEndElement() && 
			   xmlStreamReader.get().getLocalName() != null && 
			   xmlStreamReader.get().getNamespaceURI() != null &&
			   xmlStreamReader.get().getLocalName().equals("effectExtent") &&
			   xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))){
			
			xmlStreamReader.get().next();			
		}
	}
	
	@Override
	public EffectExtent clone(){
		// Each non-null edge is cloned, so the copy shares no Unit with this object.
		EffectExtent clone = new EffectExtent(); 
		
		if(bottom != null){
			clone.bottom = bottom.clone();
		}
		
		if(left != null){
			clone.left = left.clone();
		}
		
		if(right != null){
			clone.right = right.clone();
		}
		
		if(top != null){
			clone.top = top.clone();
		}
		
		return clone;
	}
	
	/**
     * Get the additional extent on the bottom edge
     * 
     * @return The additional extent on the bottom edge
	*/
	public Unit getBottom() {
		return bottom;
	}
	
	/**
     * Get the additional extent on the left edge
     * 
     * @return The additional extent on the left edge
	*/
	public Unit getLeft() {
		return left;
	}
	
	/**
     * Get the additional extent on the right edge
     * 
     * @return The additional extent on the right edge
	*/
	public Unit getRight() {
		return right;
	}
	
	/**
     * Get the additional extent on the top edge
     * 
     * @return The additional extent on the top edge
	*/
	public Unit getTop() {
		return top;
	}
	
	/**
     * Set the additional extent on the bottom edge
     * 
     * @param bottom The additional extent on the bottom edge
	*/
	public void setBottom(Unit bottom) {
		this.bottom = bottom;
	}
	
	/**
     * Set the additional extent on the left edge
     * 
     * @param left The additional extent on the left edge
	*/
	public void setLeft(Unit left) {
		this.left = left;
	}
	
	/**
     * Set the additional extent on the right edge
     * 
     * @param right The additional extent on the right edge
	*/
	public void setRight(Unit right) {
		this.right = right;
	}
	
	/**
     * Set the additional extent on the top edge
     * 
     * @param top The additional extent on the top edge
	*/
	public void setTop(Unit top) {
		this.top = top;
	}
	
	@Override
	public String toString() {
		// Unlike wp:extent, every edge is always written, with 0 in place of a null edge. For
		// example, an object with only left set to 12700 gives l="12700" t="0" r="0" b="0".
		String value = "";
		
		if(left != null) {
			value += " l=\"" + left.toEnglishMetricUnit() + "\"";
		}
		else {
			value += " l=\"0\"";
		}
		
		if(top != null) {
			value += " t=\"" + top.toEnglishMetricUnit() + "\"";
		}
		else {
			value += " t=\"0\"";
		}
		
		if(right != null) {
			value += " r=\"" + right.toEnglishMetricUnit() + "\"";
		}
		else {
			value += " r=\"0\"";
		}
		
		if(bottom != null) {
			value += " b=\"" + bottom.toEnglishMetricUnit() + "\"";
		}
		else {
			value += " b=\"0\"";
		}
		
		return "<wp:effectExtent" + value + "/>";
	}
}
