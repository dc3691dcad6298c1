/*
 * Reads and writes a bottom border with the same fields and absent-value rules as Border, but
 * under the element name bottom. Border's reading method is private, so this constructor repeats
 * that parsing inline and leaves the reader on the closing bottom tag. toString writes the on/off
 * attributes as "1" and "0", where Border writes "true" and "false".
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class BottomBorder extends Border
{
	public BottomBorder()
	{
	}

	/**
	 * Border's no-argument constructor runs first and sets the defaults. Several locals here share
	 * names with the inherited fields, so those fields must be assigned through this or the
	 * assignment only changes the local.
	 */
	public BottomBorder(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String val = reader.get().getAttributeValue(Util.W, "val");
		String sz = reader.get().getAttributeValue(Util.W, "sz");
		String space = reader.get().getAttributeValue(Util.W, "space");
		String color1 = reader.get().getAttributeValue(Util.W, "color");
		String themeColor = reader.get().getAttributeValue(Util.W, "themeColor");
		String themeShade = reader.get().getAttributeValue(Util.W, "themeShade");
		String themeTint = reader.get().getAttributeValue(Util.W, "themeTint");
		String frame = reader.get().getAttributeValue(Util.W, "frame");
		String shadow = reader.get().getAttributeValue(Util.W, "shadow");

		// As in Border, a present val is parsed even when it is empty, and a non-numeric sz or
		// space makes parseInt throw.
		if(val != null)
		{
			style = WordEnumUtil.parseStandardBorderStyle(val);
		}
		
		if(sz != null && sz.length() > 0)
		{
			width = Integer.parseInt(sz);
		}
		
		if(space != null && space.length() > 0)
		{
			this.space = Integer.parseInt(space);
		}
		
		if(color1 != null && color1.length() > 0)
		{
			color = new Color(color1);
		}
		
		if(themeColor != null && themeColor.length() > 0)
		{
			this.themeColor = WordEnumUtil.parseThemeColor(themeColor);
		}
		
		// Uses the same two-digit hex rule as Border: "0a" gives 10, and any other length leaves
		// the value at -1.
		if(themeShade != null && themeShade.length() == 2)
		{
			this.themeShade = Integer.parseInt(themeShade, 16);
		}
		
		if(themeTint != null && themeTint.length() == 2)
		{
			this.themeTint = Integer.parseInt(themeTint, 16);
		}

		if(frame != null)
		{
			if(EnumUtil.parseOnOff(frame))
			{
				this.frameEffect = ExtendedBoolean.TRUE;
			}
			else
			{
				this.frameEffect = ExtendedBoolean.OFF;
			}
		}

		if(shadow != null)
		{
			if(EnumUtil.parseOnOff(shadow))
			{
				this.shadow = ExtendedBoolean.TRUE;
			}
			else
			{
				this.shadow = ExtendedBoolean.OFF;
			}
		}
		
		// Stops only on a bottom end tag in the W namespace, skipping anything nested inside.
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();			
		}
	}

	public BottomBorder(StandardBorderStyle style)
	{
		this.style = style;
	}

	/**
	 * Returns the subtype so that callers keep a BottomBorder. The color is copied through
	 * Color.clone, and all other fields are copied directly.
	 */
	public BottomBorder clone()
	{
		BottomBorder copy = new BottomBorder();
		
		if(this.color != null)
		{
			copy.color = this.color.clone();
		}
		
		copy.shadow = this.shadow;
		copy.space = this.space;
		copy.style = this.style;
		copy.themeColor = this.themeColor;
		copy.themeShade = this.themeShade;
		copy.themeTint = this.themeTint;
		copy.width = this.width;
		copy.frameEffect = this.frameEffect;
				
		return copy;
	}

	public String toString()
	{
		String attributes = " w:val=\"" + WordEnumUtil.parseStandardBorderStyle(this.style) + "\"";
		
		if(width >= 0)
		{
			attributes += " w:sz=\"" + width + "\"";
		}
		
		if(space >= 0)
		{
			attributes += " w:space=\"" + space + "\"";
		}
		
		if(color != null)
		{
			attributes += " w:color=\"" + this.color.toString() + "\"";
		}
		
		if(themeColor != ThemeColor.NONE)
		{
			attributes += " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}
		
		// A value set outside 0 to 255 is silently dropped; for example, 300 produces no
		// themeShade attribute.
		if(themeShade >= 0 && themeShade < 256)
		{
			attributes += " w:themeShade=\"" + String.format("%02x", themeShade) + "\"";
		}
		
		if(themeTint >= 0 && themeTint < 256)
		{
			attributes += " w:themeTint=\"" + String.format("%02x", themeTint) + "\"";
		}
		
		if(frameEffect != ExtendedBoolean.FALSE)
		{
			if(this.frameEffect == ExtendedBoolean.TRUE)
			{
				// TRUE writes "1", and OFF or any other value that is not FALSE writes "0".
				attributes += " w:frame=\"1\"";
			}
			else
			{
				attributes += " w:frame=\"0\"";
			}
		}
		
		if(shadow != ExtendedBoolean.FALSE)
		{
			if(this.shadow == ExtendedBoolean.TRUE)
			{
				attributes += " w:shadow=\"1\"";
			}
			else
			{
				attributes += " w:shadow=\"0\"";
			}
		}

		return "<w:bottom" + attributes + "/>";
	}
}
