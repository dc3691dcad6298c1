/*
 * Represents a section's w:docGrid settings: character pitch, line pitch and grid type. They can
 * be set through constructors or setters, or read from a reader on the element's start tag.
 * Pitches use -1 for unset and the type uses NONE, and toString leaves unset values out of the
 * self-closing element. WordEnumUtil.parseDocumentGridType converts the type in both directions,
 * from text on read and to text on write.
 */
package com.syterel.office.word.sections;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class DocumentGrid {
	private int characterPitch = -1;
	private int linePitch = -1;
	private DocumentGridType type = DocumentGridType.NONE;

	public DocumentGrid() {

	}
	
	/**
	 * The character pitch stays at -1, so it is not written.
	 */
	public DocumentGrid(int linePitch) {
		this.linePitch = linePitch;
	}

	public DocumentGrid(int linePitch, int characterPitch) {
		this.linePitch = linePitch;
		this.characterPitch = characterPitch;
	}

	DocumentGrid(InternalXMLStreamReader reader) throws XMLStreamException {
		readElement(reader);
	}

	/**
	 * Reads only attributes and then advances to </w:docGrid>. A non-numeric pitch throws
	 * NumberFormatException.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException {
		String characterPitchText = reader.get().getAttributeValue(Util.W, "charSpace");
		String linePitchText = reader.get().getAttributeValue(Util.W, "linePitch");
		String typeText = reader.get().getAttributeValue(Util.W, "type");

		if (characterPitchText != null && characterPitchText.length() > 0) {
			characterPitch = Integer.parseInt(characterPitchText);
		}

		if (linePitchText != null && linePitchText.length() > 0) {
			linePitch = Integer.parseInt(linePitchText);
		}

		if (typeText != null && typeText.length() > 0) {
			type = WordEnumUtil.parseDocumentGridType(typeText);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docGrid") && reader.get().getNamespaceURI().equals(Util.W))) {
			reader.get().next();
		}
	}

	/**
	 * Every field is a primitive or enum value, so the copy is fully independent.
	 */
	public DocumentGrid clone() {
		DocumentGrid copy = new DocumentGrid();

		copy.characterPitch = this.characterPitch;
		copy.linePitch = this.linePitch;
		copy.type = this.type;

		return copy;
	}

	public int getCharacterPitch() {
		return characterPitch;
	}

	public int getLinePitch() {
		return linePitch;
	}

	public DocumentGridType getType() {
		return type;
	}

	public void setCharacterPitch(int characterPitch) {
		this.characterPitch = characterPitch;
	}

	public void setLinePitch(int linePitch) {
		this.linePitch = linePitch;
	}

	public void setType(DocumentGridType type) {
		this.type = type;
	}

	/**
	 * Pitches of 0 or more are written. For example, linePitch 360 with no character pitch and
	 * type NONE gives <w:docGrid w:linePitch="360"/>.
	 */
	public String toString() {
		String xml = "";

		if (characterPitch >= 0) {
			xml += " w:charSpace=\"" + characterPitch + "\"";
		}

		if (linePitch >= 0) {
			xml += " w:linePitch=\"" + linePitch + "\"";
		}

		String element = "";

		// The type attribute goes last and is omitted when it is NONE.
		if (type != DocumentGridType.NONE) {
			element = "<w:docGrid" + xml + " w:type=\"" + WordEnumUtil.parseDocumentGridType(type) + "\"/>";
		} else {
			element = "<w:docGrid" + xml + "/>";
		}

		return element;
	}
}
