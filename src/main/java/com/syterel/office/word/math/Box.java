/*
 * Models a math box that is read from, and written as, an m:box element. Its m:e child is parsed
 * into a Base and its m:boxPr child into BoxProperties, both from the same reader. The alignment,
 * break, differential, no-break and operator-emulator settings live in the properties object and
 * are reached only through forwarding methods. toString writes the properties, unless
 * BoxProperties.isEmptyBox accepts them as empty, and then the base.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Box implements IMathMathElement {
	/**
	 * Null until an m:e child is parsed or setBase is called; clone and toString skip it while it
	 * is null.
	 */
	private Base base;
	/**
	 * Never null: it starts as a default instance and is replaced only in parseXml and clone, so
	 * the forwarding methods dereference it without checks.
	 */
	private BoxProperties properties = new BoxProperties();

	public Box() {

	}
	
	public Box(InternalXMLStreamReader reader) throws XMLStreamException {
		parseXml(reader);
	}

	/**
	 * Stops on the m:box end tag without advancing past it. Other elements are stepped over, and a
	 * repeated m:e or m:boxPr replaces the earlier one.
	 */
	private void parseXml(InternalXMLStreamReader reader) throws XMLStreamException {
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("e") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				base = new Base(reader);
			}  else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("boxPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				properties = new BoxProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("box") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				return;
			}

			reader.get().next();			
		}
	}
	
	@Override
	public Box clone() {
		Box box = new Box();
		
		if(base != null) {
			box.base = base.clone();
		}
		
		box.properties = properties.clone();
		
		return box;
	}

	public ExtendedBoolean getAlignment() {
		return properties.getAlignment();
	}

	public Base getBase() {
		return base;
	}

	public int getBreak() {
		return properties.getBreak();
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

	public ExtendedBoolean getDifferential() {
		return properties.getDifferential();
	}

	public ExtendedBoolean getNoBreak() {
		return properties.getNoBreak();
	}

	public ExtendedBoolean getOperatorEmulator() {
		return properties.getOperatorEmulator();
	}

	public void setAlignment(ExtendedBoolean alignment) {
		properties.setAlignment(alignment);
	}

	public void setBase(Base base) {
		this.base = base;
	}

	public void setBreak(int Break) {
		properties.setBreak(Break);
	}

	public void setDifferential(ExtendedBoolean differential) {
		properties.setDifferential(differential);
	}

	public void setNoBreak(ExtendedBoolean noBreak) {
		properties.setNoBreak(noBreak);
	}

	public void setOperatorEmulator(ExtendedBoolean operatorEmulator) {
		properties.setOperatorEmulator(operatorEmulator);
	}
	
	@Override
	public String toString() {
		// Example: with properties that isEmptyBox accepts and a null base, the result is just
		// <m:box></m:box>.
		String outerXml = "<m:box>";

		String boxPrxml = properties.toString();

		if (!BoxProperties.isEmptyBox(boxPrxml)) {
			outerXml += boxPrxml;
		}

		if (base != null) {
			outerXml += base.toString();
		}

		outerXml += "</m:box>";

		return outerXml;
	}
}
