/*
 * Models the w:bar border. The package-private constructor reads its attributes from a StAX reader
 * and consumes the stream up to the matching end element. toString writes the inherited Border
 * fields back as a self-closing w:bar element, leaving out negative and NONE values, and clone
 * copies them into a new instance.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class BarBorder extends Border{
	
	public BarBorder() {
		
	}	
	
	/**
	 * Sets only the style; every other field keeps the default Border gives it.
	 */
	public BarBorder(StandardBorderStyle style) {
		this.style = style;
	}
	
	@Override
	public BarBorder clone() {
		
		BarBorder border = new BarBorder();
		
		// Color is copied through its own clone method and a null color stays null, while the
		// other fields are assigned directly.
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
	 * Must be called while the reader is on the w:bar start element, because the attributes are
	 * read from the current event before the stream moves.
	 */
	BarBorder(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException { 
		
		String val = xmlStreamReader.get().getAttributeValue(Util.W, "val");
		String sz = xmlStreamReader.get().getAttributeValue(Util.W, "sz");
		String space = xmlStreamReader.get().getAttributeValue(Util.W, "space");
		String color = xmlStreamReader.get().getAttributeValue(Util.W, "color");
		String themeColor = xmlStreamReader.get().getAttributeValue(Util.W, "themeColor");
		String themeShade = xmlStreamReader.get().getAttributeValue(Util.W, "themeShade");
		String themeTint = xmlStreamReader.get().getAttributeValue(Util.W, "themeTint");
		String frame = xmlStreamReader.get().getAttributeValue(Util.W, "frame");
		String shadow = xmlStreamReader.get().getAttributeValue(Util.W, "shadow");
			
		if (val != null) {
			style = WordEnumUtil.parseStandardBorderStyle(val);
		}
		
		// Empty sz or space text is skipped, but non-numeric text makes Integer.parseInt throw
		// NumberFormatException out of the constructor.
		if (sz != null && sz.length() > 0) {
			width = Integer.parseInt(sz);
		}
		
		if (space != null && space.length() > 0) {
			this.space = Integer.parseInt(space);
		}
		
		if (color != null && color.length() > 0) {
			this.color = new Color(color);
		}
		
		if (themeColor != null && themeColor.length() > 0) {
			this.themeColor = WordEnumUtil.parseThemeColor(themeColor);
		}
		
		// Shade and tint are parsed as exactly two hex digits, so "BF" becomes 191; any other
		// length leaves the field unchanged.
		if (themeShade != null && themeShade.length() == 2) {
			this.themeShade = Integer.parseInt(themeShade, 16);
		}
		
		if (themeTint != null && themeTint.length() == 2) {
			this.themeTint = Integer.parseInt(themeTint, 16);
		}
		
		if (frame != null) {
			// A false on/off value is stored as OFF rather than FALSE, so toString still writes
			// the attribute back as 0.
			frameEffect = EnumUtil.parseOnOff(frame) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		if (shadow != null) {
			this.shadow = EnumUtil.parseOnOff(shadow) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		// Skips child content and stops on the end element named bar in the W namespace, leaving
		// the reader there for the caller.
		while (true) {
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null &&
					xmlStreamReader.get().getLocalName().equals("bar") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{			
				break;
			}
			
			xmlStreamReader.get().next();
		}
		
	}
	
	@Override
	public String toString() {
		
		String border = " w:val=\"" + WordEnumUtil.parseStandardBorderStyle(style) + "\"";
		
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
		
		// Written only for 0 to 255, as two lowercase hex digits.
		if (themeShade >= 0 && themeShade < 256) {		
			border = border + " w:themeShade=\"" + String.format("%02x", themeShade) + "\"";
		}
		
		if (themeTint >= 0 && themeTint < 256) {
			border = border + " w:themeTint=\"" + String.format("%02x", themeTint) + "\"";
		}
		
		// FALSE omits the attribute, TRUE writes 1, and any other value, such as OFF from parsing,
		// writes 0.
		if (frameEffect != ExtendedBoolean.FALSE) {
			if (frameEffect == ExtendedBoolean.TRUE) {
				border = border + " w:frame=\"1\"";
			}
			else {
				border = border + " w:frame=\"0\"";
			}
		}
		
		if (shadow != ExtendedBoolean.FALSE) {
			if (shadow == ExtendedBoolean.TRUE) {
				border = border + " w:shadow=\"1\"";
			}
			else {
				border = border + " w:shadow=\"0\"";
			}
		}
		
		return "<w:bar" + border + "/>";
	}
}
