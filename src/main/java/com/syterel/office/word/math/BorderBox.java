/*
 * Models a bordered math box that is read from, and written back as, an m:borderBox element.
 * Parsing walks the stream until the matching end tag. It hands the m:e child to Base and the
 * m:borderBoxPr child to BorderBoxProperties, and each is built from the same reader. All edge and
 * strikethrough flags live in the properties object, and the getters and setters here only forward
 * to it. toString writes the properties first and then the base inside the m:borderBox wrapper,
 * and clone copies both parts.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class BorderBox implements IMathMathElement {
	/**
	 * Null until an m:e child is parsed or setBase is called; clone and toString skip it while it
	 * is null.
	 */
	private Base base;
	/**
	 * Never null: it starts as a default instance and is replaced only by a parsed one, so the
	 * forwarding methods, clone and toString use it without checks.
	 */
	private BorderBoxProperties properties = new BorderBoxProperties();

	public BorderBox() {

	}
	
	/**
	 * Expects the reader to be at or inside m:borderBox, and returns with the reader on that
	 * element's end tag rather than past it.
	 */
	public BorderBox(InternalXMLStreamReader reader) throws XMLStreamException {
		parseXml(reader);
	}

	private void parseXml(InternalXMLStreamReader reader) throws XMLStreamException {
		// Other elements are stepped over by next(). The end-tag test inspects whatever event a
		// child constructor left current before advancing. A repeated m:e or m:borderBoxPr
		// replaces the earlier one.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("e") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				base = new Base(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("borderBoxPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				properties = new BorderBoxProperties(reader);
			}	

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("borderBox") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				return;
			}

			reader.get().next();			
		}
	}
	
	@Override
	public BorderBox clone() {
		BorderBox borderBox = new BorderBox();
		
		if(base != null) {
			borderBox.base = base.clone();
		}
		
		borderBox.properties = properties.clone();
		
		return borderBox;
	}

	public Base getBase() {
		return base;
	}

	/**
	 * Returns a new empty list on every call; the base is reached through getBase instead.
	 */
	@Override
	public List<IContentElement> getContentElements() {	
		return new ArrayList<IContentElement>();
	}

	public ControlProperties getControlProperties() {
		return properties.getControlProperties();
	}

	public ExtendedBoolean getHideBottomEdge() {
		return properties.getHideBottomEdge();
	}

	public ExtendedBoolean getHideLeftEdge() {
		return properties.getHideLeftEdge();
	}

	public ExtendedBoolean getHideRightEdge() {
		return properties.getHideRightEdge();
	}

	public ExtendedBoolean getHideTopEdge() {
		return properties.getHideTopEdge();
	}

	public ExtendedBoolean getStrikethroughBottomLeftToTopRight() {
		return properties.getStrikethroughBottomLeftToTopRight();
	}

	public ExtendedBoolean getStrikethroughHorizontal() {
		return properties.getStrikethroughHorizontal();
	}

	public ExtendedBoolean getStrikethroughTopLeftToBottomRight() {
		return properties.getStrikethroughTopLeftToBottomRight();
	}

	public ExtendedBoolean getStrikethroughVertical() {
		return properties.getStrikethroughVertical();
	}

	public void setBase(Base base) {
		this.base = base;
	}

	public void setHideBottomEdge(ExtendedBoolean hideBottomEdge) {
		properties.setHideBottomEdge(hideBottomEdge);
	}

	public void setHideLeftEdge(ExtendedBoolean hideLeftEdge) {
		properties.setHideLeftEdge(hideLeftEdge);
	}

	public void setHideRightEdge(ExtendedBoolean hideRightEdge) {
		properties.setHideRightEdge(hideRightEdge);
	}

	public void setHideTopEdge(ExtendedBoolean hideTopEdge) {
		properties.setHideTopEdge(hideTopEdge);
	}

	public void setStrikethroughBottomLeftToTopRight(ExtendedBoolean strikethroughBottomLeftToTopRight) {
		properties.setStrikethroughBottomLeftToTopRight(strikethroughBottomLeftToTopRight);
	}

	public void setStrikethroughHorizontal(ExtendedBoolean strikethroughHorizontal) {
		properties.setStrikethroughHorizontal(strikethroughHorizontal);
	}

	public void setStrikethroughTopLeftToBottomRight(ExtendedBoolean strikethroughTopLeftToBottomRight) {
		properties.setStrikethroughTopLeftToBottomRight(strikethroughTopLeftToBottomRight);
	}

	public void setStrikethroughVertical(ExtendedBoolean strikethroughVertical) {
		properties.setStrikethroughVertical(strikethroughVertical);
	}
	
	@Override
	public String toString() {
		// Example: take hideTopEdge TRUE with every other flag FALSE, control properties that
		// ControlProperties.isEmptyControl treats as empty, and a null base. The result is
		// <m:borderBox><m:borderBoxPr><m:hideTop/></m:borderBoxPr></m:borderBox>. With no flags
		// set, the bare wrapper pair is dropped.
		String outerXml = "<m:borderBox>";

		String bdrPrXml = properties.toString();

		if (!BorderBoxProperties.isEmpty(bdrPrXml)) {
			outerXml += bdrPrXml;
		}

		if (base != null) {
			outerXml += base.toString();
		}

		outerXml += "</m:borderBox>";

		return outerXml;
	}
}
