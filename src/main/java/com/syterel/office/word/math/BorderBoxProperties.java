/*
 * Holds the eight hide-edge and strikethrough flags of a math border box plus its control
 * properties, and converts them between m:borderBoxPr XML and ExtendedBoolean values. Parsing maps
 * each recognised child element to TRUE or OFF and leaves absent ones at FALSE, so reading and
 * then writing keeps explicit off values. toString emits the flags in a fixed order followed by
 * the control properties. isEmpty recognises the output when nothing at all was written, which
 * lets BorderBox drop the whole element.
 */
package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Border box flags. FALSE, the default, means the element is not written. TRUE writes the bare
 * element. Any other value writes the element with m:val="0".
 */
public class BorderBoxProperties {
	private ExtendedBoolean hideBottomEdge = ExtendedBoolean.FALSE;
	private ExtendedBoolean hideLeftEdge = ExtendedBoolean.FALSE;
	private ExtendedBoolean hideRightEdge = ExtendedBoolean.FALSE;
	private ExtendedBoolean hideTopEdge = ExtendedBoolean.FALSE;
	private ExtendedBoolean strikethroughBottomLeftToTopRight = ExtendedBoolean.FALSE;
	private ExtendedBoolean strikethroughHorizontal = ExtendedBoolean.FALSE;
	private ExtendedBoolean strikethroughTopLeftToBottomRight = ExtendedBoolean.FALSE;
	private ExtendedBoolean strikethroughVertical = ExtendedBoolean.FALSE;
	/**
	 * Replaced only in parseXml, by a parsed instance, and in clone, so after construction it
	 * starts as a usable default.
	 */
	private ControlProperties controlProperties = new ControlProperties();

	public BorderBoxProperties() {
		
	}
	
	/**
	 * Package-private, so only classes in this package, such as BorderBox, can build an instance
	 * from XML. Expects the reader at or inside m:borderBoxPr and returns with it on that
	 * element's end tag.
	 */
	BorderBoxProperties(InternalXMLStreamReader reader) throws XMLStreamException {
		parseXml(reader);
	}

	private void parseXml(InternalXMLStreamReader reader) throws XMLStreamException {
		// Children other than the eight flags and m:ctrlPr are stepped over, and if a flag element
		// appears twice the later one wins. Input order does not matter here, but toString writes
		// its own fixed order, so a round trip can reorder children: <m:strikeV/><m:hideTop/>
		// comes back as <m:hideTop/><m:strikeV/>.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hideBot") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				// An element with no val attribute counts as on. An off value maps to OFF rather
				// than FALSE, so toString writes it back explicitly, for example <m:hideBot
				// m:val="0"/>, instead of dropping it.
				hideBottomEdge = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hideLeft") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				hideLeftEdge = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hideRight") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				hideRightEdge = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hideTop") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				hideTopEdge = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("strikeBLTR") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				strikethroughBottomLeftToTopRight = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("strikeH") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				strikethroughHorizontal = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("strikeTLBR") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				strikethroughTopLeftToBottomRight = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("strikeV") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				strikethroughVertical = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ctrlPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				// ControlProperties reads from the same reader; the end-tag test below then checks
				// whatever event it left current before advancing.
				controlProperties = new ControlProperties(reader);
			}		

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("borderBoxPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				return;
			}

			reader.get().next();			
		}
	}

	/**
	 * Compares exactly against the text toString produces when no flag and no control part is
	 * written. It therefore depends on toString's formatting: an added space or attribute makes it
	 * return false.
	 */
	static boolean isEmpty(String xml) {
		if (xml.equals("<m:borderBoxPr></m:borderBoxPr>")) {
			return true;
		}
		return false;
	}

	@Override
	public BorderBoxProperties clone() {
		// The flags are shared by reference, which is enough because toString only compares them
		// by identity against the constants. The control properties get the result of their own
		// clone() instead of the original reference.
		BorderBoxProperties borderBoxProperties = new BorderBoxProperties();
		
		borderBoxProperties.controlProperties = controlProperties.clone();
		borderBoxProperties.hideBottomEdge = hideBottomEdge;
		borderBoxProperties.hideLeftEdge = hideLeftEdge;
		borderBoxProperties.hideRightEdge = hideRightEdge;
		borderBoxProperties.hideTopEdge = hideTopEdge;
		borderBoxProperties.strikethroughBottomLeftToTopRight = strikethroughBottomLeftToTopRight;
		borderBoxProperties.strikethroughHorizontal = strikethroughHorizontal;
		borderBoxProperties.strikethroughTopLeftToBottomRight = strikethroughTopLeftToBottomRight;
		borderBoxProperties.strikethroughVertical = strikethroughVertical;

		return borderBoxProperties;
	}

	/**
	 * Returns the live instance, so changes made through it show up in later toString output;
	 * BorderBox exposes it the same way.
	 */
	public ControlProperties getControlProperties() {
		return controlProperties;
	}

	public ExtendedBoolean getHideBottomEdge() {
		return hideBottomEdge;
	}

	public ExtendedBoolean getHideLeftEdge() {
		return hideLeftEdge;
	}

	public ExtendedBoolean getHideRightEdge() {
		return hideRightEdge;
	}

	public ExtendedBoolean getHideTopEdge() {
		return hideTopEdge;
	}

	public ExtendedBoolean getStrikethroughBottomLeftToTopRight() {
		return strikethroughBottomLeftToTopRight;
	}

	public ExtendedBoolean getStrikethroughHorizontal() {
		return strikethroughHorizontal;
	}

	public ExtendedBoolean getStrikethroughTopLeftToBottomRight() {
		return strikethroughTopLeftToBottomRight;
	}

	public ExtendedBoolean getStrikethroughVertical() {
		return strikethroughVertical;
	}

	/**
	 * Setters store any value as given. A null argument is neither FALSE nor TRUE, so toString
	 * writes that flag with m:val="0" just as it does for OFF.
	 */
	public void setHideBottomEdge(ExtendedBoolean hideBottomEdge) {
		this.hideBottomEdge = hideBottomEdge;
	}

	public void setHideLeftEdge(ExtendedBoolean hideLeftEdge) {
		this.hideLeftEdge = hideLeftEdge;
	}

	public void setHideRightEdge(ExtendedBoolean hideRightEdge) {
		this.hideRightEdge = hideRightEdge;
	}

	public void setHideTopEdge(ExtendedBoolean hideTopEdge) {
		this.hideTopEdge = hideTopEdge;
	}

	public void setStrikethroughBottomLeftToTopRight(ExtendedBoolean strikethroughBottomLeftToTopRight) {
		this.strikethroughBottomLeftToTopRight = strikethroughBottomLeftToTopRight;
	}

	public void setStrikethroughHorizontal(ExtendedBoolean strikethroughHorizontal) {
		this.strikethroughHorizontal = strikethroughHorizontal;
	}

	public void setStrikethroughTopLeftToBottomRight(ExtendedBoolean strikethroughTopLeftToBottomRight) {
		this.strikethroughTopLeftToBottomRight = strikethroughTopLeftToBottomRight;
	}

	public void setStrikethroughVertical(ExtendedBoolean strikethroughVertical) {
		this.strikethroughVertical = strikethroughVertical;
	}

	@Override
	public String toString() {
		// The write order is fixed: top, bottom, left and right edges, then horizontal, vertical
		// and the two diagonal strikes, whatever order they were read in.
		String outerXml = "<m:borderBoxPr>";

		// Comparison is by reference against the constants. Example: hideTopEdge = OFF is not
		// FALSE and not TRUE, so the output is <m:hideTop m:val="0"/>.
		if (hideTopEdge != ExtendedBoolean.FALSE) {
			outerXml += hideTopEdge == ExtendedBoolean.TRUE ? "<m:hideTop/>" : "<m:hideTop m:val=\"0\"/>";
		}

		if (hideBottomEdge != ExtendedBoolean.FALSE) {
			outerXml += hideBottomEdge == ExtendedBoolean.TRUE ? "<m:hideBot/>" : "<m:hideBot m:val=\"0\"/>";
		}

		if (hideLeftEdge != ExtendedBoolean.FALSE) {
			outerXml += hideLeftEdge == ExtendedBoolean.TRUE ? "<m:hideLeft/>" : "<m:hideLeft m:val=\"0\"/>";
		}

		if (hideRightEdge != ExtendedBoolean.FALSE) {
			outerXml += hideRightEdge == ExtendedBoolean.TRUE ? "<m:hideRight/>" : "<m:hideRight m:val=\"0\"/>";
		}

		if (strikethroughHorizontal != ExtendedBoolean.FALSE) {
			outerXml += strikethroughHorizontal == ExtendedBoolean.TRUE ? "<m:strikeH/>" : "<m:strikeH m:val=\"0\"/>";
		}

		if (strikethroughVertical != ExtendedBoolean.FALSE) {
			outerXml += strikethroughVertical == ExtendedBoolean.TRUE ? "<m:strikeV/>" : "<m:strikeV m:val=\"0\"/>";
		}

		if (strikethroughBottomLeftToTopRight != ExtendedBoolean.FALSE) {
			outerXml += strikethroughBottomLeftToTopRight == ExtendedBoolean.TRUE ? "<m:strikeBLTR/>" : "<m:strikeBLTR m:val=\"0\"/>";
		}

		if (strikethroughTopLeftToBottomRight != ExtendedBoolean.FALSE) {
			outerXml += strikethroughTopLeftToBottomRight == ExtendedBoolean.TRUE ? "<m:strikeTLBR/>" : "<m:strikeTLBR m:val=\"0\"/>";
		}

		// Control properties come last and are left out when ControlProperties.isEmptyControl
		// accepts their XML.
		String controlXml = controlProperties.toString();

		if (!ControlProperties.isEmptyControl(controlXml)) {
			outerXml += controlXml;
		}

		// Example: hideBottomEdge TRUE, strikethroughVertical OFF, everything else FALSE and an
		// empty control part give <m:borderBoxPr><m:hideBot/><m:strikeV
		// m:val="0"/></m:borderBoxPr>. With every flag FALSE, the result is only the wrapper pair
		// that isEmpty matches.
		outerXml += "</m:borderBoxPr>";

		return outerXml;
	}
}
