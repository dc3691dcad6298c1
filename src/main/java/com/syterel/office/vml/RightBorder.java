/*
 * Reads a w10:borderright element's shadow, type and width attributes into the inherited Border
 * properties and moves the reader past its end tag; toString writes them back as an empty element,
 * and clone copies the same three values.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Holds the right border element in the Word namespace. It has attributes only and no child content.
 */
public class RightBorder  extends Border implements IShapeElement {

	public RightBorder() {
		
	}

	/**
	 * Expects the reader on the borderright start tag; the attributes are matched by local name
	 * alone, because StAX does not check the namespace when the URI is null.
	 */
	RightBorder(InternalXMLStreamReader reader) throws XMLStreamException {

		String shadowValue = reader.get().getAttributeValue(null, "shadow");
		String typeValue = reader.get().getAttributeValue(null, "type");
		String widthValue = reader.get().getAttributeValue(null, "width");

		if (shadowValue != null) {
			super.setShadow(ValueParser.parseBoolean(shadowValue));
		}

		// An absent or empty type or width keeps the inherited value; a non-numeric width makes
		// Integer.parseInt throw NumberFormatException.
		if (typeValue != null && typeValue.length() > 0) {
			super.setType(ValueParser.parseBorderType(typeValue));
		}

		if (widthValue != null && widthValue.length() > 0) {
			super.setWidth(Integer.parseInt(widthValue));
		}
		
		// Consumes everything up to the matching borderright end tag, so the caller resumes after
		// it.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("borderright") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:word"))) {
			reader.get().next();
		}

	}
	
	public RightBorder clone() {
		RightBorder copy = new RightBorder();

		copy.setShadow(hasShadow());
		copy.setType(getType());
		copy.setWidth(getWidth());
		
		return copy;
	}
	
	public List<IContentElement> getContentElements() {
		return new ArrayList<IContentElement>();
	}
	
	@Override
	public String toString() {
		String value = "";

		// Each attribute is written only when set: type unless NONE, width at zero or more (so 0
		// gives width="0"), and shadow as "t" only when true.
		if (getType() != BorderType.NONE) {
			value += " type=\"" + ValueParser.formatBorderType(getType()) + "\"";
		}

		if (getWidth() >= 0) {
			value += " width=\"" + getWidth() + "\"";
		}

		if (hasShadow()) {
			value += " shadow=\"t\"";
		}

		return "<w10:borderright" + value + "/>";
	}	
}
