/*
 * Holds the text style of a DrawingML table style: bold and italic as three-state values, a font
 * or a theme font reference, and a text colour. It is read from an a:tcTxStyle element or built
 * through setters, and toString writes it back as XML. While reading, a flag records whether the
 * reader is inside a:fontRef. A colour found there becomes the reference colour, and a colour
 * found anywhere else becomes the text colour. On output, a set font takes precedence over the
 * font reference.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.drawing.ColorChoice;

import javax.xml.stream.XMLStreamException;

/**
 * The text style of a table style part, a:tcTxStyle: bold and italic (three-state: FALSE leaves
 * the attribute out, TRUE writes "on", OFF writes "off"), the font (a:font) or a theme font
 * reference (a:fontRef idx major or minor, with a colour), and the text colour.
 */
public class TableCellTextStyle
{
	private ExtendedBoolean bold = ExtendedBoolean.FALSE;
	private ExtendedBoolean italic = ExtendedBoolean.FALSE;
	private Font font;
	/**
	 * A null index means there is no font reference, and toString then writes no a:fontRef.
	 */
	private String fontReferenceIndex;
	private ColorChoice fontReferenceColor;
	private ColorChoice color;

	public TableCellTextStyle()
	{

	}

	/**
	 * The reader must be on the a:tcTxStyle start element; it is left on the matching end tag.
	 */
	TableCellTextStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Both attributes come from the current start tag, so the reader must be on a:tcTxStyle
		// when construction begins.
		bold = readOnOff(reader.get().getAttributeValue(null, "b"));
		italic = readOnOff(reader.get().getAttributeValue(null, "i"));
		// This flag is true between the fontRef start tag and its end tag. It routes any colour
		// read in that span to fontReferenceColor instead of color.
		boolean inFontReference = false;

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("font") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				font = new Font(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fontRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				inFontReference = true;
				fontReferenceIndex = reader.get().getAttributeValue(null, "idx");
			}
			else if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fontRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				inFontReference = false;
			}
			else
			{
				// ColorChoice.read is tried on every other event. Only a non-null result is kept,
				// so events that yield no colour change nothing.
				ColorChoice colorChoice = ColorChoice.read(reader);

				if (colorChoice != null && inFontReference)
				{
					fontReferenceColor = colorChoice;
				}
				else if (colorChoice != null)
				{
					color = colorChoice;
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcTxStyle") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * ST_OnOffStyleType: "on" and "off"; "def" and an absent value give FALSE (not set).
	 */
	private static ExtendedBoolean readOnOff(String value)
	{
		if (value == null || value.length() == 0 || value.equals("def"))
		{
			return ExtendedBoolean.FALSE;
		}

		// For example, "on" gives TRUE, while a value that parseOnOff treats as false gives OFF,
		// which toString writes back as "off".
		return EnumUtil.parseOnOff(value) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
	}

	@Override
	public TableCellTextStyle clone()
	{
		TableCellTextStyle copy = new TableCellTextStyle();
		copy.bold = bold;
		copy.italic = italic;
		// The index is a String and is shared with the copy. The font and both colours are cloned
		// when present.
		copy.font = font != null ? font.clone() : null;
		copy.fontReferenceIndex = fontReferenceIndex;
		copy.fontReferenceColor = fontReferenceColor != null ? fontReferenceColor.clone() : null;
		copy.color = color != null ? color.clone() : null;

		return copy;
	}

	public ExtendedBoolean getBold()
	{
		return bold;
	}

	public ColorChoice getColor()
	{
		return color;
	}

	public Font getFont()
	{
		return font;
	}

	public ColorChoice getFontReferenceColor()
	{
		return fontReferenceColor;
	}

	public String getFontReferenceIndex()
	{
		return fontReferenceIndex;
	}

	public ExtendedBoolean getItalic()
	{
		return italic;
	}

	public void setBold(ExtendedBoolean bold)
	{
		this.bold = bold;
	}

	public void setColor(ColorChoice color)
	{
		this.color = color;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	/**
	 * index "major", "minor" or "none"; a null index removes the reference.
	 */
	public void setFontReference(String index, ColorChoice color)
	{
		fontReferenceIndex = index;
		fontReferenceColor = color;
	}

	public void setItalic(ExtendedBoolean italic)
	{
		this.italic = italic;
	}

	@Override
	public String toString()
	{
		String str = "<a:tcTxStyle";
		str += bold == ExtendedBoolean.TRUE ? " b=\"on\"" : bold == ExtendedBoolean.OFF ? " b=\"off\"" : "";
		str += italic == ExtendedBoolean.TRUE ? " i=\"on\"" : italic == ExtendedBoolean.OFF ? " i=\"off\"" : "";
		str += ">";

		// When a font is set, the font reference is not written at all, even if its index is set.
		if (font != null)
		{
			str += font.toString();
		}
		else if (fontReferenceIndex != null)
		{
			str += "<a:fontRef idx=\"" + Util.encodeEscapeCharacters(fontReferenceIndex) + "\"";
			// Without a colour, the font reference is written self-closing, for example <a:fontRef
			// idx="minor"/>.
			str += fontReferenceColor != null ? ">" + fontReferenceColor.toString() + "</a:fontRef>" : "/>";
		}

		str += color != null ? color.toString() : "";

		return str + "</a:tcTxStyle>";
	}
}
