package com.syterel.office.word.fields;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * The statusText element of a form field, with the status text value and a type that says how that
 * text is set.
 */
public class StatusText {

	public StatusText() {

	}
	
	StatusText(InternalXMLStreamReader reader) throws XMLStreamException {
		parse(reader);
	}
	
	/**
	 * A missing val attribute leaves value null. A missing or empty type attribute keeps the
	 * default NONE.
	 */
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException {
		value = reader.get().getAttributeValue(Util.W, "val");
		
		String textString = reader.get().getAttributeValue(Util.W, "type");
		if(textString != null && textString.length() > 0) {
			type = WordEnumUtil.parseInfoTextType(textString);
		}
		
		// The current event is tested before next(), so the loop stops on the first statusText end
		// tag. Anything nested inside the element is passed over unread.
		while(true) {
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("statusText") && reader.get().getNamespaceURI().equals(Util.W)) {
				break;
			}
			
			reader.get().next();
		}
	}

	private InfoTextType type = InfoTextType.NONE;
    /**
     * The type attribute shall only be used with a set field. This attribute specifies
     * how the field's status bar field of its form has its text automatically set.
     * The default value is InfoTextType.NONE.
     */
	public InfoTextType getType() {
		return type;
	}
	
	private String value;
	/**
     * 	The value attribute shall only be used with a set field and contains the
     * status bar field text to be automatically applied to the field's form.
	 */
	public String getValue() {
		return value;
	}
	
	public void setType(InfoTextType type) {
		this.type = type;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
     * Makes a deep copy of the object
     */
	@Override
	public StatusText clone() {
		StatusText copy = new StatusText();

		copy.type = type;
		copy.value = value;
		
		return copy;
	}
	
	@Override
	public String toString() {
		String ret = "";
		
		// NONE is the default and is never written. A type attribute that was absent on input is
		// therefore also absent on output.
		if(type != InfoTextType.NONE) {
			ret += " w:type=\"" + WordEnumUtil.parseInfoTextType(type) + "\"";
		}
		
		// val is omitted only when value is null. An empty string is written as an empty
		// attribute.
		if(value != null) {
			ret += " w:val=\"" + Util.encodeEscapeCharacters(value) + "\"";
		}
		
		return "<w:statusText" + ret + "/>";
	}
}
