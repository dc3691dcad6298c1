/*
 * A w:sym run item holding a font name and a character code as strings, with no child content.
 * toString writes w:font before w:char, escapes both, and leaves either one out when it is null.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * A w:sym element: a character code (hex, for example "F0E0") taken from the named font.
 */
public class Symbol implements IRunContent
{
	private String character;
	private String font;

	public Symbol()
	{
	}

	public Symbol(String character, String font)
	{
		this.character = character;
		this.font = font;
	}

	public Symbol clone()
	{
		return new Symbol(character, font);
	}

	/**
	 * Returns a new empty list on each call, so adding to it changes nothing here.
	 */
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getCharacter()
	{
		return character;
	}

	public String getFont()
	{
		return font;
	}

	public void setCharacter(String character)
	{
		this.character = character;
	}

	public void setFont(String font)
	{
		this.font = font;
	}

	public String toString()
	{
		String attributes = "";

		if (font != null)
		{
			attributes += " w:font=\"" + Util.encodeEscapeCharacters(font) + "\"";
		}

		if (character != null)
		{
			attributes += " w:char=\"" + Util.encodeEscapeCharacters(character) + "\"";
		}

		return "<w:sym" + attributes + "/>";
	}
}
