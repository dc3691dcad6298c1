/*
 * Models a section's w:pgBorders element: display, offset and z-order settings plus up to four
 * side borders. Parsing reads the three attributes and then walks the children until
 * </w:pgBorders>, handing each w:top, w:left, w:bottom or w:right start tag to the matching border
 * class's reader constructor. A null side means it is absent, and the enums use NONE for absent.
 * toString rebuilds the element with sides in a fixed order whatever order they were read in, and
 * clone deep-copies each side that is present.
 */
package com.syterel.office.word.sections;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.BottomBorder;
import com.syterel.office.word.LeftBorder;
import com.syterel.office.word.RightBorder;
import com.syterel.office.word.TopBorder;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class PageBorders {
	/**
	 * Each side stays null unless it is read or set, and a null side is skipped on output.
	 */
	private TopBorder topBorder;
	private LeftBorder leftBorder;
	private BottomBorder bottomBorder;
	private RightBorder rightBorder;
	private PageBorderDisplayType displayType = PageBorderDisplayType.NONE;
	private PageBorderOffset offset = PageBorderOffset.NONE;
	private PageBorderZOrder zOrder = PageBorderZOrder.NONE;

	public PageBorders() {

	}

	PageBorders(InternalXMLStreamReader reader) throws XMLStreamException {
		readElement(reader);
	}

	/**
	 * The reader must be on the w:pgBorders start tag. It ends on </w:pgBorders>.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException {
		String displayTypeText = reader.get().getAttributeValue(Util.W, "display");
		String offsetText = reader.get().getAttributeValue(Util.W, "offsetFrom");
		String zOrderText = reader.get().getAttributeValue(Util.W, "zOrder");

		// An empty attribute is treated as missing and keeps the NONE default.
		if (displayTypeText != null && displayTypeText.length() > 0) {
			displayType = WordEnumUtil.parsePageBorderDisplayType(displayTypeText);
		}

		if (offsetText != null && offsetText.length() > 0) {
			offset = WordEnumUtil.parsePageBorderOffset(offsetText);
		}

		if (zOrderText != null && zOrderText.length() > 0) {
			zOrder = WordEnumUtil.parsePageBorderZOrder(zOrderText);
		}

		while (true) {
			// If a side appears more than once, the later element replaces the earlier one.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals(Util.W)) {
				topBorder = new TopBorder(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals(Util.W)) {
				leftBorder = new LeftBorder(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals(Util.W)) {
				bottomBorder = new BottomBorder(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals(Util.W)) {
				rightBorder = new RightBorder(reader);
			}

			// The end check runs on whatever event the border constructor left current, before the
			// reader advances.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pgBorders") && reader.get().getNamespaceURI().equals(Util.W)) {
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Sides are cloned only when present, and enum values are assigned directly.
	 */
	public PageBorders clone() {
		PageBorders copy = new PageBorders();

		if (this.bottomBorder != null) {
			copy.bottomBorder = this.bottomBorder.clone();
		}

		copy.displayType = this.displayType;
		if (this.leftBorder != null) {
			copy.leftBorder = this.leftBorder.clone();
		}

		copy.offset = this.offset;
		if (this.rightBorder != null) {
			copy.rightBorder = this.rightBorder.clone();
		}

		if (this.topBorder != null) {
			copy.topBorder = this.topBorder.clone();
		}

		copy.zOrder = this.zOrder;

		return copy;
	}

	/**
	 * Getters return the stored border objects themselves, so changes made through them affect
	 * this object.
	 */
	public BottomBorder getBottomBorder() {
		return bottomBorder;
	}

	public PageBorderDisplayType getDisplayType() {
		return displayType;
	}

	public LeftBorder getLeftBorder() {
		return leftBorder;
	}

	public PageBorderOffset getOffset() {
		return offset;
	}

	public RightBorder getRightBorder() {
		return rightBorder;
	}

	public TopBorder getTopBorder() {
		return topBorder;
	}

	public PageBorderZOrder getZOrder() {
		return zOrder;
	}

	public void setBottomBorder(BottomBorder bottomBorder) {
		this.bottomBorder = bottomBorder;
	}

	public void setDisplayType(PageBorderDisplayType displayType) {
		this.displayType = displayType;
	}

	public void setLeftBorder(LeftBorder leftBorder) {
		this.leftBorder = leftBorder;
	}

	public void setOffset(PageBorderOffset offset) {
		this.offset = offset;
	}

	public void setRightBorder(RightBorder rightBorder) {
		this.rightBorder = rightBorder;
	}

	public void setTopBorder(TopBorder topBorder) {
		this.topBorder = topBorder;
	}

	public void setZOrder(PageBorderZOrder zOrder) {
		this.zOrder = zOrder;
	}

	/**
	 * display and offsetFrom come first, with zOrder last on the start tag. For example, offset
	 * set and both display and zOrder NONE give <w:pgBorders w:offsetFrom="..."> followed by the
	 * sides.
	 */
	public String toString() {
		String xml = "";

		if (displayType != PageBorderDisplayType.NONE) {
			xml += " w:display=\"" + WordEnumUtil.parsePageBorderDisplayType(displayType) + "\"";
		}

		if (offset != PageBorderOffset.NONE) {
			xml += " w:offsetFrom=\"" + WordEnumUtil.parsePageBorderOffset(offset) + "\"";
		}

		String element = "";

		if (zOrder != PageBorderZOrder.NONE) {
			element = "<w:pgBorders" + xml + " w:zOrder=\"" + WordEnumUtil.parsePageBorderZOrder(zOrder) + "\">";
		} else {
			element = "<w:pgBorders" + xml + ">";
		}

		// Sides are written top, left, bottom, right whatever order they appeared in the input.
		if (topBorder != null) {
			element += topBorder.toString();
		}

		if (leftBorder != null) {
			element += leftBorder.toString();
		}

		if (bottomBorder != null) {
			element += bottomBorder.toString();
		}

		if (rightBorder != null) {
			element += rightBorder.toString();
		}

		// The closing tag is always written, so an instance with no sides gives an empty start and
		// end pair rather than a self-closing tag.
		element += "</w:pgBorders>";

		return element;
	}
}
