/*
 * Reads and writes a w:insideH border element, keeping its attributes in the fields inherited from
 * Border. The reader constructor converts each attribute that is present, then skips events up to
 * </w:insideH>, so any child content is ignored. toString emits w:val and then only those
 * attributes whose values are set or in range, and clone copies every field, cloning the color.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class HorizontalInsideBorder extends Border
{  
	public HorizontalInsideBorder()
	{

	}

	/**
	 * Attributes come from the current event, so the reader must be on the w:insideH start
	 * element; the constructor returns with the reader on the matching end element.
	 */
	public HorizontalInsideBorder(InternalXMLStreamReader reader) throws XMLStreamException
	{
		 String style = reader.get().getAttributeValue(Util.W, "val");
		 String sz = reader.get().getAttributeValue(Util.W, "sz");
		 String space = reader.get().getAttributeValue(Util.W, "space");
		 String color =  reader.get().getAttributeValue(Util.W, "color");
		 String themeColor =  reader.get().getAttributeValue(Util.W, "themeColor");
		 String themeShade =  reader.get().getAttributeValue(Util.W, "themeShade");
		 String themeTint =  reader.get().getAttributeValue(Util.W, "themeTint");
		 String frame =  reader.get().getAttributeValue(Util.W, "frame");
		 String shadow =  reader.get().getAttributeValue(Util.W, "shadow");
		
		 if(style != null)
		 {
			 this.style = WordEnumUtil.parseStandardBorderStyle(style);
		 }
		 
		 // sz and space are parsed as decimal; a non-numeric value throws NumberFormatException
		 // out of the constructor.
		 if(sz != null && sz.length() > 0)
		 {
			 this.width = Integer.parseInt(sz);
		 }
		 
		 if(space != null && space.length() > 0)
		 {
			 this.space = Integer.parseInt(space);
		 }
		 
		 if(color != null && color.length() > 0)
		 {
			 this.color = new Color(color);
		 }
		 
		 if(themeColor != null && themeColor.length() > 0)
		 {
			 this.themeColor = WordEnumUtil.parseThemeColor(themeColor);
		 }
		 
		 // Read as hex only when exactly two characters long: "BF" gives 191, and any other length
		 // leaves the field unchanged.
		 if(themeShade != null && themeShade.length() == 2)
		 {
			 this.themeShade = Integer.parseInt(themeShade, 16);
		 }
		 
		 if(themeTint != null && themeTint.length() == 2)
		 {
			 this.themeTint = Integer.parseInt(themeTint, 16);
		 }
		 
		 // A present attribute becomes TRUE or OFF, and an absent one keeps the field's existing
		 // value.
		 if(frame != null)
		 {
			 frameEffect = EnumUtil.parseOnOff(frame) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		 }
		 
		 if(shadow != null)
		 {
			 this.shadow = EnumUtil.parseOnOff(shadow) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		 }
		 
		 // Skips any content inside the element, so the caller resumes at its end tag.
		 while (true)
		 {
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insideH") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		 }
	}
	
	public HorizontalInsideBorder(StandardBorderStyle style)
	{
		this.style = style;
	}
	
	public HorizontalInsideBorder clone() 
	{
		HorizontalInsideBorder copy = new HorizontalInsideBorder();
		
		// The color is cloned, and the other fields are copied as they are.
		if (color != null)
		{
			copy.color = color.clone();
		}
		
		copy.shadow = shadow;
		copy.space = space;
		copy.style = style;
		copy.themeColor = themeColor;
		copy.themeShade = themeShade;
		copy.themeTint = themeTint;
		copy.width = width;
		copy.frameEffect = frameEffect;
		
		return copy;
	}
	
	public String toString() 
	{
		String xml = " w:val=\"" + WordEnumUtil.parseStandardBorderStyle(style) + "\"";
		
		// Negative width or space values are left out of the output.
		if(width >= 0)
		{
			xml += " w:sz=\"" + width + "\"";
		}
		
		if(space >= 0)
		{
			xml += " w:space=\"" + space + "\"";
		}
		
		if(color != null)
		{
			xml += " w:color=\"" + color.toString() + "\"";
		}
		
		if(themeColor != ThemeColor.NONE)
		{
			xml += " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}
		
		// Only values from 0 to 255 are written, as two lowercase hex digits: 191 becomes "bf",
		// the two-character form the reader accepts.
		if(themeShade >= 0 && themeShade < 256)
		{
			xml += " w:themeShade=\"" + String.format("%02x", themeShade) + "\"";
		}
		
		if(themeTint >= 0 && themeTint < 256)
		{
			xml += " w:themeTint=\"" + String.format("%02x", themeTint) + "\"";
		}
		
		// frameEffect and shadow follow the same three-state rule: FALSE leaves the attribute out,
		// TRUE writes "1" and any other value writes "0".
		if(frameEffect != ExtendedBoolean.FALSE)
		{
			if(frameEffect == ExtendedBoolean.TRUE)
			{
				xml += " w:frame=\"1\"";
			}
			else
			{
				xml += " w:frame=\"0\"";
			}			
		}		
		
		if(shadow != ExtendedBoolean.FALSE)
		{
			if(shadow == ExtendedBoolean.TRUE)
			{
				xml += " w:shadow=\"1\"";
			}
			else
			{
				xml += " w:shadow=\"0\"";
			}			
		}
		
		return "<w:insideH" + xml + "/>";
	}
}
