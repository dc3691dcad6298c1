/*
 * Reads and writes the diagonal border element w:tr2bl. The reader constructor must be called
 * while the reader sits on the w:tr2bl start tag. It copies the attributes that are present into
 * fields inherited from Border, then consumes events up to the matching end tag. toString writes
 * those fields back as a self-closing w:tr2bl element. clone gives a copy that owns its own Color,
 * so editing one border's color does not change the other.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class TopRightBottomLeftDiagonalBorder extends Border
{
 
	public TopRightBottomLeftDiagonalBorder()
	{
		
	}

	/**
	 * Every attribute is read before the reader moves, so the reader must still be on the start
	 * element when this runs. Attributes that are absent leave the inherited field values as they
	 * were. Afterwards the reader rests on the matching end element.
	 */
	public TopRightBottomLeftDiagonalBorder(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String val = reader.get().getAttributeValue(Util.W, "val");
		String sz = reader.get().getAttributeValue(Util.W, "sz");
		String space = reader.get().getAttributeValue(Util.W, "space");
		String color = reader.get().getAttributeValue(Util.W, "color");
		String themeColor = reader.get().getAttributeValue(Util.W, "themeColor");		
		String themeShade = reader.get().getAttributeValue(Util.W, "themeShade");
		String themeTint = reader.get().getAttributeValue(Util.W, "themeTint");
		
		String frame = reader.get().getAttributeValue(Util.W, "frame");
		String shadow = reader.get().getAttributeValue(Util.W, "shadow");
		
		if (val != null)
		{
			this.style = WordEnumUtil.parseStandardBorderStyle(val);
		}
		
		// Empty strings are skipped. A value that is not a decimal number, such as "1.5", makes
		// Integer.parseInt throw NumberFormatException out of the constructor.
		if (sz != null && sz.length() > 0)
		{
			this.width = Integer.parseInt(sz);
		}
		
		if (space != null && space.length() > 0)
		{
			this.space = Integer.parseInt(space);
		}
		
		if (color != null && color.length() > 0)
		{
			this.color = new Color(color);
		}
		
		if (themeColor != null && themeColor.length() > 0)
		{
			this.themeColor = WordEnumUtil.parseThemeColor(themeColor);
		}
		
		// Shade and tint are read only as exactly two hex digits, so "BF" gives 191. Any other
		// length is ignored rather than rejected.
		if (themeShade != null && themeShade.length() == 2)
		{
			this.themeShade = Integer.parseInt(themeShade, 16);
		}
		
		if (themeTint != null && themeTint.length() == 2)
		{
			this.themeTint = Integer.parseInt(themeTint, 16);
		}
		
		// A present attribute maps only to TRUE or OFF, never FALSE. toString can then tell an
		// explicit "0" (OFF) from an absent attribute (FALSE) and write back just what was read.
		if (frame != null)
		{
			if (EnumUtil.parseOnOff(frame))
			{
				this.frameEffect = ExtendedBoolean.TRUE; 
			}
			else
			{
				this.frameEffect = ExtendedBoolean.OFF; 
			}
		}
		
		if (shadow != null)
		{
			if (EnumUtil.parseOnOff(shadow))
			{
				this.shadow = ExtendedBoolean.TRUE; 
			}
			else
			{
				this.shadow = ExtendedBoolean.OFF; 
			}
		}
		
		// Skips any child content until the w:tr2bl end tag in the W namespace appears. The
		// caller's reader is left positioned on that end tag.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tr2bl") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
						
			reader.get().next();
		}		
	}
	
	public TopRightBottomLeftDiagonalBorder(StandardBorderStyle style)
	{
		this.style = style;
	}
	
	/**
	 * Color is cloned so the copy's color is separate from this one. The other fields are enums or
	 * ints, which are copied by value.
	 */
	public TopRightBottomLeftDiagonalBorder clone()
	{
		TopRightBottomLeftDiagonalBorder clone = new TopRightBottomLeftDiagonalBorder();
		
		if (this.color != null)
		{
			clone.color = this.color.clone();
		}
		
		clone.shadow = this.shadow;
		clone.space = this.space;
		clone.style = this.style;
		clone.themeColor = this.themeColor;
		clone.themeShade = this.themeShade;
		clone.themeTint = this.themeTint;
		clone.width = this.width;
		clone.frameEffect = this.frameEffect;
		
		return clone;
	}
	
	public String toString()
	{
		// w:val is always written. Each other attribute is left out when it is unset: a negative
		// width or space, a shade or tint outside 0 to 255, a null color, or ThemeColor.NONE.
		String attributes = " w:val=\"" + WordEnumUtil.parseStandardBorderStyle(style) + "\"";
		
		if (this.width >= 0)
		{
			attributes += " w:sz=\"" + this.width + "\""; 
		}
		
		if (this.space >= 0)
		{
			attributes += " w:space=\"" + this.space + "\""; 
		}
		
		if (this.color != null)
		{
			attributes += " w:color=\"" + this.color.toString() + "\"";
		}
		
		if (this.themeColor != ThemeColor.NONE)
		{
			attributes += " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}
		
		if (this.themeShade >= 0 && this.themeShade < 256)
		{
			// Mirrors the parse, so 191 becomes "bf" and 5 becomes "05".
			attributes += " w:themeShade=\"" + String.format("%02x", this.themeShade) + "\"";
		}
		
		if (this.themeTint >= 0 && this.themeTint < 256)
		{
			attributes += " w:themeTint=\"" + String.format("%02x", this.themeTint) + "\"";
		}
		
		// FALSE omits the attribute, TRUE writes "1", and any other value, such as OFF, writes
		// "0".
		if (this.frameEffect != ExtendedBoolean.FALSE)
		{
			if (this.frameEffect == ExtendedBoolean.TRUE)
			{
				attributes += " w:frame=\"1\"";
			}
			else
			{
				attributes += " w:frame=\"0\"";
			}
		}
		
		if (this.shadow != ExtendedBoolean.FALSE)
		{
			if (this.shadow == ExtendedBoolean.TRUE)
			{
				attributes += " w:shadow=\"1\"";
			}
			else
			{
				attributes += " w:shadow=\"0\"";
			}
		}
		
		return "<w:tr2bl" + attributes + "/>";
	}
}
