/*
 * Turns the attributes of a w:rFonts element into fields and back again. The reader constructor
 * reads nine attributes through the parse helpers, and toString writes them through the matching
 * to-string helpers. Each parse helper and its to-string helper are inverse tables, so a new enum
 * value must be added to both. clone and isEmpty cover the same nine fields, so a new field needs
 * adding to the reader constructor, clone, isEmpty and toString alike.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Run fonts (w:rFonts): the font for each character class (ASCII, high ANSI, East Asian, complex
 * script), the theme font that overrides it, and the hint saying which class ambiguous characters
 * use. Every value starts unset (null or NONE); isEmpty is true until one is set.
 */
public class RunFonts
{
	/**
	 * Font names are kept exactly as read or set, and are escaped only when written.
	 */
	private String asciiFont;
	private String highAnsiFont;
	private String eastAsiaFont;
	private String complexScriptFont;
	private FontTypeHint fontTypeHint = FontTypeHint.NONE;
	/**
	 * For each theme font, NONE means the attribute is not written.
	 */
	private ThemeFont asciiThemeFont = ThemeFont.NONE;
	private ThemeFont highAnsiThemeFont = ThemeFont.NONE;
	private ThemeFont eastAsiaThemeFont = ThemeFont.NONE;
	private ThemeFont complexScriptThemeFont = ThemeFont.NONE;

	/**
	 * Leaves every value unset; clone starts from this.
	 */
	public RunFonts()
	{
	}

	/**
	 * Reads the attributes of the w:rFonts start tag the reader is on and leaves it on the end tag.
	 * Empty values count as absent.
	 */
	public RunFonts(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Attributes are looked up in the Util.W namespace, so an attribute with no namespace or
		// another namespace is not seen.
		asciiFont = emptyToNull(reader.get().getAttributeValue(Util.W, "ascii"));
		highAnsiFont = emptyToNull(reader.get().getAttributeValue(Util.W, "hAnsi"));
		eastAsiaFont = emptyToNull(reader.get().getAttributeValue(Util.W, "eastAsia"));
		complexScriptFont = emptyToNull(reader.get().getAttributeValue(Util.W, "cs"));
		// Matching is exact and case-sensitive, so an unknown hint such as "foo" becomes NONE and
		// is dropped when written.
		fontTypeHint = parseFontTypeHint(reader.get().getAttributeValue(Util.W, "hint"));
		asciiThemeFont = parseThemeFont(reader.get().getAttributeValue(Util.W, "asciiTheme"));
		highAnsiThemeFont = parseThemeFont(reader.get().getAttributeValue(Util.W, "hAnsiTheme"));
		eastAsiaThemeFont = parseThemeFont(reader.get().getAttributeValue(Util.W, "eastAsiaTheme"));
		// The attribute is spelled "cstheme" with a lower-case t, the same as in toString; the two
		// must stay in step.
		complexScriptThemeFont = parseThemeFont(reader.get().getAttributeValue(Util.W, "cstheme"));

		// For a self-closing <w:rFonts w:ascii="Arial"/> the parser reports a start event and then
		// an end event, so one next() reaches the end. Stopping there lets the caller's own loop
		// move on from the end tag.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rFonts") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	/**
	 * Sets the four character-class names to one value and leaves the hint and theme fonts NONE.
	 * For example, "Calibri" gives <w:rFonts w:ascii="Calibri" w:hAnsi="Calibri"
	 * w:eastAsia="Calibri" w:cs="Calibri"/>, and null gives an empty object.
	 */
	public RunFonts(String font)
	{
		asciiFont = font;
		highAnsiFont = font;
		eastAsiaFont = font;
		complexScriptFont = font;
	}

	private static String emptyToNull(String value)
	{
		return value != null && value.length() > 0 ? value : null;
	}

	/**
	 * A null or unrecognised value falls through every branch to NONE.
	 */
	static FontTypeHint parseFontTypeHint(String value)
	{
		if (value != null && value.equals("default"))
		{
			return FontTypeHint.DEFAULT;
		}
		else if (value != null && value.equals("eastAsia"))
		{
			return FontTypeHint.EAST_ASIA;
		}
		else if (value != null && value.equals("cs"))
		{
			return FontTypeHint.COMPLEX_SCRIPT;
		}

		return FontTypeHint.NONE;
	}

	/**
	 * NONE gives null here, but toString checks for NONE before calling, so "null" never reaches
	 * the output.
	 */
	static String fontTypeHintToString(FontTypeHint value)
	{
		if (value == FontTypeHint.DEFAULT)
		{
			return "default";
		}
		else if (value == FontTypeHint.EAST_ASIA)
		{
			return "eastAsia";
		}
		else if (value == FontTypeHint.COMPLEX_SCRIPT)
		{
			return "cs";
		}

		return null;
	}

	/**
	 * Eight exact names are recognised; anything else, null included, gives NONE.
	 */
	static ThemeFont parseThemeFont(String value)
	{
		if (value != null && value.equals("majorEastAsia"))
		{
			return ThemeFont.MAJOR_EAST_ASIA;
		}
		else if (value != null && value.equals("majorBidi"))
		{
			return ThemeFont.MAJOR_BIDI;
		}
		else if (value != null && value.equals("majorAscii"))
		{
			return ThemeFont.MAJOR_ASCII;
		}
		else if (value != null && value.equals("majorHAnsi"))
		{
			return ThemeFont.MAJOR_HIGH_ANSI;
		}
		else if (value != null && value.equals("minorEastAsia"))
		{
			return ThemeFont.MINOR_EAST_ASIA;
		}
		else if (value != null && value.equals("minorBidi"))
		{
			return ThemeFont.MINOR_BIDI;
		}
		else if (value != null && value.equals("minorAscii"))
		{
			return ThemeFont.MINOR_ASCII;
		}
		else if (value != null && value.equals("minorHAnsi"))
		{
			return ThemeFont.MINOR_HIGH_ANSI;
		}

		return ThemeFont.NONE;
	}

	/**
	 * Gives null for NONE; toString only calls this for values other than NONE.
	 */
	static String themeFontToString(ThemeFont value)
	{
		if (value == ThemeFont.MAJOR_EAST_ASIA)
		{
			return "majorEastAsia";
		}
		else if (value == ThemeFont.MAJOR_BIDI)
		{
			return "majorBidi";
		}
		else if (value == ThemeFont.MAJOR_ASCII)
		{
			return "majorAscii";
		}
		else if (value == ThemeFont.MAJOR_HIGH_ANSI)
		{
			return "majorHAnsi";
		}
		else if (value == ThemeFont.MINOR_EAST_ASIA)
		{
			return "minorEastAsia";
		}
		else if (value == ThemeFont.MINOR_BIDI)
		{
			return "minorBidi";
		}
		else if (value == ThemeFont.MINOR_ASCII)
		{
			return "minorAscii";
		}
		else if (value == ThemeFont.MINOR_HIGH_ANSI)
		{
			return "minorHAnsi";
		}

		return null;
	}

	@Override
	public RunFonts clone()
	{
		// The nine fields are all String or enum values, which are immutable, so copying the
		// references gives an independent copy.
		RunFonts copy = new RunFonts();
		copy.asciiFont = asciiFont;
		copy.highAnsiFont = highAnsiFont;
		copy.eastAsiaFont = eastAsiaFont;
		copy.complexScriptFont = complexScriptFont;
		copy.fontTypeHint = fontTypeHint;
		copy.asciiThemeFont = asciiThemeFont;
		copy.highAnsiThemeFont = highAnsiThemeFont;
		copy.eastAsiaThemeFont = eastAsiaThemeFont;
		copy.complexScriptThemeFont = complexScriptThemeFont;
		return copy;
	}

	/**
	 * True while nothing is set; toString then gives the bare <w:rFonts/>, which callers leave out.
	 */
	public boolean isEmpty()
	{
		return asciiFont == null && highAnsiFont == null && eastAsiaFont == null && complexScriptFont == null && fontTypeHint == FontTypeHint.NONE && asciiThemeFont == ThemeFont.NONE && highAnsiThemeFont == ThemeFont.NONE && eastAsiaThemeFont == ThemeFont.NONE && complexScriptThemeFont == ThemeFont.NONE;
	}

	/** True for the text toString gives when nothing is set. */
	static boolean isEmpty(String xml)
	{
		// A null text counts as empty, as does the exact text toString gives for an unset object.
		return xml == null || xml.equals("<w:rFonts/>");
	}

	public String getAsciiFont()
	{
		return asciiFont;
	}

	public ThemeFont getAsciiThemeFont()
	{
		return asciiThemeFont;
	}

	public String getComplexScriptFont()
	{
		return complexScriptFont;
	}

	public ThemeFont getComplexScriptThemeFont()
	{
		return complexScriptThemeFont;
	}

	public String getEastAsiaFont()
	{
		return eastAsiaFont;
	}

	public ThemeFont getEastAsiaThemeFont()
	{
		return eastAsiaThemeFont;
	}

	public FontTypeHint getFontTypeHint()
	{
		return fontTypeHint;
	}

	public String getHighAnsiFont()
	{
		return highAnsiFont;
	}

	public ThemeFont getHighAnsiThemeFont()
	{
		return highAnsiThemeFont;
	}

	public void setAsciiFont(String asciiFont)
	{
		// Only null counts as unset here, so setting "" makes isEmpty false and writes w:ascii="".
		this.asciiFont = asciiFont;
	}

	public void setAsciiThemeFont(ThemeFont asciiThemeFont)
	{
		// A null argument is stored as NONE, so the NONE checks in isEmpty and toString still
		// hold.
		this.asciiThemeFont = asciiThemeFont != null ? asciiThemeFont : ThemeFont.NONE;
	}

	public void setComplexScriptFont(String complexScriptFont)
	{
		this.complexScriptFont = complexScriptFont;
	}

	public void setComplexScriptThemeFont(ThemeFont complexScriptThemeFont)
	{
		this.complexScriptThemeFont = complexScriptThemeFont != null ? complexScriptThemeFont : ThemeFont.NONE;
	}

	public void setEastAsiaFont(String eastAsiaFont)
	{
		this.eastAsiaFont = eastAsiaFont;
	}

	public void setEastAsiaThemeFont(ThemeFont eastAsiaThemeFont)
	{
		this.eastAsiaThemeFont = eastAsiaThemeFont != null ? eastAsiaThemeFont : ThemeFont.NONE;
	}

	public void setFontTypeHint(FontTypeHint fontTypeHint)
	{
		this.fontTypeHint = fontTypeHint != null ? fontTypeHint : FontTypeHint.NONE;
	}

	public void setHighAnsiFont(String highAnsiFont)
	{
		this.highAnsiFont = highAnsiFont;
	}

	public void setHighAnsiThemeFont(ThemeFont highAnsiThemeFont)
	{
		this.highAnsiThemeFont = highAnsiThemeFont != null ? highAnsiThemeFont : ThemeFont.NONE;
	}

	/**
	 * Example: ascii "Arial" gives <w:rFonts w:ascii="Arial"/>. Unset values are left out.
	 */
	@Override
	public String toString()
	{
		// Attributes are written in a fixed order: hint, then the four names, then the four theme
		// fonts.
		String str = "<w:rFonts";

		if (fontTypeHint != FontTypeHint.NONE)
		{
			str += " w:hint=\"" + fontTypeHintToString(fontTypeHint) + "\"";
		}

		if (asciiFont != null)
		{
			// Only the free-text names are escaped; the hint and theme values come from fixed
			// tables.
			str += " w:ascii=\"" + Util.encodeEscapeCharacters(asciiFont) + "\"";
		}

		if (highAnsiFont != null)
		{
			str += " w:hAnsi=\"" + Util.encodeEscapeCharacters(highAnsiFont) + "\"";
		}

		if (eastAsiaFont != null)
		{
			str += " w:eastAsia=\"" + Util.encodeEscapeCharacters(eastAsiaFont) + "\"";
		}

		if (complexScriptFont != null)
		{
			str += " w:cs=\"" + Util.encodeEscapeCharacters(complexScriptFont) + "\"";
		}

		if (asciiThemeFont != ThemeFont.NONE)
		{
			str += " w:asciiTheme=\"" + themeFontToString(asciiThemeFont) + "\"";
		}

		if (highAnsiThemeFont != ThemeFont.NONE)
		{
			str += " w:hAnsiTheme=\"" + themeFontToString(highAnsiThemeFont) + "\"";
		}

		if (eastAsiaThemeFont != ThemeFont.NONE)
		{
			str += " w:eastAsiaTheme=\"" + themeFontToString(eastAsiaThemeFont) + "\"";
		}

		if (complexScriptThemeFont != ThemeFont.NONE)
		{
			str += " w:cstheme=\"" + themeFontToString(complexScriptThemeFont) + "\"";
		}

		return str + "/>";
	}
}
