/*
 * Reads and writes the w:insideV border element. It follows the same steps as the other Border
 * subclasses: the reader constructor copies the attributes that are present into the inherited
 * fields and then advances to the closing w:insideV tag. toString writes the fields back as a
 * self-closing element. clone produces a copy with its own Color.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class VerticalInsideBorder extends Border
{
	public VerticalInsideBorder()
	{
		
	}

	/**
	 * Must be entered with the reader on the w:insideV start tag, since every attribute is read
	 * before the reader advances. It returns with the reader on the matching end tag.
	 */
	public VerticalInsideBorder(InternalXMLStreamReader reader) throws XMLStreamException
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
		
		// Empty values are skipped. Non-numeric sz or space text makes Integer.parseInt throw
		// NumberFormatException.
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
		
		// Only two-character hex values are read, so "40" becomes 64. Any other length leaves the
		// field unchanged.
		if (themeShade != null && themeShade.length() == 2)
		{
			this.themeShade = Integer.parseInt(themeShade, 16);
		}
		
		if (themeTint != null && themeTint.length() == 2)
		{
			this.themeTint = Integer.parseInt(themeTint, 16);
		}
		
		// "0"-style values become OFF rather than FALSE, so toString writes an explicit
		// w:frame="0" back instead of dropping it.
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
		
		// Skips events until the w:insideV end tag in the W namespace. A child element with
		// another name is passed over.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insideV") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
						
			reader.get().next();
		}		
	}
	
	public VerticalInsideBorder(StandardBorderStyle style)
	{
		this.style = style;
	}
	
	/**
	 * Only Color is cloned. Every other field is an enum or int, so a plain assignment already
	 * separates the copy.
	 */
	public VerticalInsideBorder clone()
	{
		VerticalInsideBorder clone = new VerticalInsideBorder();
		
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
		// w:val is always emitted. The width and space only appear when non-negative.
		String attributes = " w:val=\"" + WordEnumUtil.parseStandardBorderStyle(this.style) + "\"";
		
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
		
		// Shade and tint are written as two lowercase hex digits when in 0 to 255, so 64 becomes
		// "40".
		if (this.themeShade >= 0 && this.themeShade < 256)
		{
			attributes += " w:themeShade=\"" + String.format("%02x", this.themeShade) + "\"";
		}
		
		if (this.themeTint >= 0 && this.themeTint < 256)
		{
			attributes += " w:themeTint=\"" + String.format("%02x", this.themeTint) + "\"";
		}
		
		// FALSE leaves the attribute out, TRUE writes "1", and every other value, such as OFF,
		// writes "0".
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
		
		return "<w:insideV" + attributes + "/>";
	}
}
