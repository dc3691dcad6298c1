/*
 * Models the w:between border. It is built empty, from a style, or by reading a StAX start element
 * whose attributes fill the inherited Border fields before the reader advances to the closing
 * between tag. toString turns those fields back into a self-closing w:between element and skips
 * any attribute whose value is out of range or NONE. clone produces an independent copy of the
 * fields.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class BetweenBorder extends Border{
	
	public BetweenBorder() {
		
	}
	
	/**
	 * Only the style is set here; other fields keep Border's defaults.
	 */
	public BetweenBorder(StandardBorderStyle style) {
		this.style = style;
	}
	
	@Override
	public BetweenBorder clone() {
		
		BetweenBorder border = new BetweenBorder();
		
		// Only color goes through clone; the rest are plain assignments, so every field of the new
		// border matches this one.
		if (color != null) {
			border.color = color.clone();
		}
		
		border.shadow = shadow;
		border.space = space;		
		border.style = style;
		border.themeColor = themeColor;
		border.themeShade = themeShade;
		border.themeTint = themeTint;
		border.width = width;
		border.frameEffect = frameEffect;
		
		return border;
	}
	
	/**
	 * Expects the reader positioned on the w:between start element; attribute lookups use the W
	 * namespace, so unprefixed or foreign attributes are ignored.
	 */
	BetweenBorder(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException { 
		
		String val = xmlStreamReader.get().getAttributeValue(Util.W, "val");
		String sz = xmlStreamReader.get().getAttributeValue(Util.W, "sz");
		String space = xmlStreamReader.get().getAttributeValue(Util.W, "space");
		String color = xmlStreamReader.get().getAttributeValue(Util.W, "color");
		String themeColor = xmlStreamReader.get().getAttributeValue(Util.W, "themeColor");
		String themeShade = xmlStreamReader.get().getAttributeValue(Util.W, "themeShade");
		String themeTint = xmlStreamReader.get().getAttributeValue(Util.W, "themeTint");
		String frame = xmlStreamReader.get().getAttributeValue(Util.W, "frame");
		String shadow = xmlStreamReader.get().getAttributeValue(Util.W, "shadow");
			
		// Unlike the other attributes, val is parsed even when it is empty.
		if (val != null) {
			style = WordEnumUtil.parseStandardBorderStyle(val);
		}
		
		if (sz != null && sz.length() > 0) {
			width = Integer.parseInt(sz);
		}
		
		// Integer.parseInt throws NumberFormatException for text such as "auto", so bad sz or
		// space values abort construction.
		if (space != null && space.length() > 0) {
			this.space = Integer.parseInt(space);
		}
		
		if (color != null && color.length() > 0) {
			this.color = new Color(color);
		}
		
		if (themeColor != null && themeColor.length() > 0) {
			this.themeColor = WordEnumUtil.parseThemeColor(themeColor);
		}
		
		// Only two-character values are accepted and read as base 16, so "80" gives 128.
		if (themeShade != null && themeShade.length() == 2) {
			this.themeShade = Integer.parseInt(themeShade, 16);
		}
		
		if (themeTint != null && themeTint.length() == 2) {
			this.themeTint = Integer.parseInt(themeTint, 16);
		}
		
		if (frame != null) {
			frameEffect = EnumUtil.parseOnOff(frame) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		// Anything parseOnOff reads as false becomes OFF, which serializes as shadow="0" instead
		// of being dropped.
		if (shadow != null) {
			this.shadow = EnumUtil.parseOnOff(shadow) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		// Advances event by event until the end tag between in the W namespace, consuming any
		// children; the reader is left on that end tag.
		while (true) {
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null &&
					xmlStreamReader.get().getLocalName().equals("between") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{			
				break;
			}
			
			xmlStreamReader.get().next();
		}
		
	}
	
	@Override
	public String toString() {
		
		String border = " w:val=\"" + WordEnumUtil.parseStandardBorderStyle(style) + "\"";
		
		// A negative width or space means the attribute is left out of the output.
		if (width >= 0) {
			border = border + " w:sz=\"" + width+ "\"";
		}
		
		if (space >= 0) {
			border = border + " w:space=\"" + space + "\"";
		}
		
		if (color != null) {
			border = border + " w:color=\"" + color.toString() + "\"";
		}
		
		if (themeColor != ThemeColor.NONE) {
			border = border + " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}
		
		// Values outside 0 to 255 are skipped. Others are written as two-digit lowercase hex, so 10
		// becomes "0a".
		if (themeShade >= 0 && themeShade < 256) {		
			border = border + " w:themeShade=\"" + String.format("%02x", themeShade) + "\"";
		}
		
		if (themeTint >= 0 && themeTint < 256) {
			border = border + " w:themeTint=\"" + String.format("%02x", themeTint) + "\"";
		}
		
		if (frameEffect != ExtendedBoolean.FALSE) {
			if (frameEffect == ExtendedBoolean.TRUE) {
				border = border + " w:frame=\"1\"";
			}
			else {
				border = border + " w:frame=\"0\"";
			}
		}
		
		// Shadow follows the same three-way rule as frame: FALSE is dropped, TRUE gives 1, and OFF
		// or any other value gives 0.
		if (shadow != ExtendedBoolean.FALSE) {
			if (shadow == ExtendedBoolean.TRUE) {
				border = border + " w:shadow=\"1\"";
			}
			else {
				border = border + " w:shadow=\"0\"";
			}
		}
		
		return "<w:between" + border + "/>";
	}
}
