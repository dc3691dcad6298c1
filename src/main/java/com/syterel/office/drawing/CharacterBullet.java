/*
 * Keeps the char attribute of a:buChar, read from the start tag or set directly, and writes it
 * back as a self-closed element.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A character bullet, a:buChar.
 */
public class CharacterBullet extends TextBullet
{
	/**
	 * Null means no char attribute; the reader constructor also leaves it null when the attribute
	 * is empty.
	 */
	private String character;

	public CharacterBullet()
	{

	}

	public CharacterBullet(String character)
	{
		this.character = character;
	}

	/**
	 * The reader must be on the buChar start element; it is left on the matching end tag.
	 */
	public CharacterBullet(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String characterValue = reader.get().getAttributeValue(null, "char");

		if (characterValue != null && characterValue.length() > 0)
		{
			character = characterValue;
		}

		// Only the end tag of buChar in the DrawingML main namespace stops the loop; any nested
		// events are skipped without being read.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buChar") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public CharacterBullet clone()
	{
		CharacterBullet copy = new CharacterBullet();
		copy.character = character;

		return copy;
	}

	public String getCharacter()
	{
		return character;
	}

	public void setCharacter(String character)
	{
		this.character = character;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (character != null)
		{
			// A null character writes <a:buChar/> with no char attribute at all.
			attributes += " char=\"" + Util.encodeEscapeCharacters(character) + "\"";
		}

		return "<a:buChar" + attributes + "/>";
	}
}
