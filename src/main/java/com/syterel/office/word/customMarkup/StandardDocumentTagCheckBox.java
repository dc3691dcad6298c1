/*
 * Reads a w14:checkbox element into a checked flag plus a character and font for each state, and
 * writes it back as XML text. The constructor scans events from the start tag up to the
 * w14:checkbox end tag, filling fields as matching children appear. toString always writes
 * w14:checked and adds each state element only when that state has a value. clone copies every
 * field, and all of them are immutable strings or a boolean.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.EnumUtil;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Check box structured document tag (w14:checkbox, Word 2010 namespace): whether it is checked and
 * the symbol character and font shown for each state.
 */
public class StandardDocumentTagCheckBox
{
	/**
	 * Used both to match element and attribute namespaces when reading and as the namespace
	 * declared when writing.
	 */
	static final String W14 = "http://schemas.microsoft.com/office/word/2010/wordml";

	/**
	 * False by default, so a checkbox with no w14:checked child reads as unchecked.
	 */
	private boolean checked;
	/** Hexadecimal character codes, for example "2612"; null when absent. */
	private String checkedCharacter;
	private String checkedFont;
	private String uncheckedCharacter;
	private String uncheckedFont;

	public StandardDocumentTagCheckBox()
	{
	}

	/**
	 * The reader must be on the w14:checkbox start tag; it stops on the matching end tag.
	 */
	StandardDocumentTagCheckBox(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("checked") && reader.get().getNamespaceURI().equals(W14))
			{
				String val = reader.get().getAttributeValue(W14, "val");
				// A w14:checked with no w14:val counts as checked; otherwise EnumUtil.parseOnOff
				// decides.
				checked = val == null || EnumUtil.parseOnOff(val);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("checkedState") && reader.get().getNamespaceURI().equals(W14))
			{
				checkedCharacter = reader.get().getAttributeValue(W14, "val");
				checkedFont = reader.get().getAttributeValue(W14, "font");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("uncheckedState") && reader.get().getNamespaceURI().equals(W14))
			{
				uncheckedCharacter = reader.get().getAttributeValue(W14, "val");
				uncheckedFont = reader.get().getAttributeValue(W14, "font");
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("checkbox") && reader.get().getNamespaceURI().equals(W14))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public StandardDocumentTagCheckBox clone()
	{
		StandardDocumentTagCheckBox copy = new StandardDocumentTagCheckBox();
		copy.checked = checked;
		copy.checkedCharacter = checkedCharacter;
		copy.checkedFont = checkedFont;
		copy.uncheckedCharacter = uncheckedCharacter;
		copy.uncheckedFont = uncheckedFont;
		return copy;
	}

	public String getCheckedCharacter()
	{
		return checkedCharacter;
	}

	public String getCheckedFont()
	{
		return checkedFont;
	}

	public String getUncheckedCharacter()
	{
		return uncheckedCharacter;
	}

	public String getUncheckedFont()
	{
		return uncheckedFont;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	/**
	 * Passing two nulls removes the w14:checkedState element from the output.
	 */
	public void setCheckedState(String character, String font)
	{
		this.checkedCharacter = character;
		this.checkedFont = font;
	}

	public void setUncheckedState(String character, String font)
	{
		this.uncheckedCharacter = character;
		this.uncheckedFont = font;
	}

	private static String state(String name, String character, String font)
	{
		// Both null means no element at all: state("checkedState", null, null) returns an empty
		// string, while a font alone gives an element with only w14:font.
		if (character == null && font == null)
		{
			return "";
		}

		String str = "<w14:" + name;

		if (character != null)
		{
			str += " w14:val=\"" + Util.encodeEscapeCharacters(character) + "\"";
		}

		if (font != null)
		{
			str += " w14:font=\"" + Util.encodeEscapeCharacters(font) + "\"";
		}

		return str + "/>";
	}

	/**
	 * Declares the w14 prefix on the element itself, since document roots need not bind it.
	 */
	@Override
	public String toString()
	{
		// The flag is written as 1 or 0 even when false, so an explicit unchecked state survives a
		// round trip.
		return "<w14:checkbox xmlns:w14=\"" + W14 + "\"><w14:checked w14:val=\"" + (checked ? "1" : "0") + "\"/>"
				+ state("checkedState", checkedCharacter, checkedFont)
				+ state("uncheckedState", uncheckedCharacter, uncheckedFont)
				+ "</w14:checkbox>";
	}
}
