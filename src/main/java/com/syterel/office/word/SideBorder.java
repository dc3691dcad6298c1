package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A border element of paragraph, table and cell borders (w:top, w:right, w:tl2br, ...): the shared
 * reading, copying and writing of its attributes; each subclass gives its element name.
 */
abstract class SideBorder extends Border
{
	private final String elementName;

	SideBorder(String elementName)
	{
		this.elementName = elementName;
	}

	SideBorder(String elementName, StandardBorderStyle style)
	{
		this.elementName = elementName;
		this.style = style;
	}

	/**
	 * Reads the attributes of the current start tag, then moves the reader to its end tag so the
	 * caller carries on after the element.
	 */
	SideBorder(String elementName, InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.elementName = elementName;
		String valAttribute = reader.get().getAttributeValue(Util.W, "val");
		String szAttribute = reader.get().getAttributeValue(Util.W, "sz");
		String spaceAttribute = reader.get().getAttributeValue(Util.W, "space");
		String colorAttribute = reader.get().getAttributeValue(Util.W, "color");
		String themeColorAttribute = reader.get().getAttributeValue(Util.W, "themeColor");
		String themeShadeAttribute = reader.get().getAttributeValue(Util.W, "themeShade");
		String themeTintAttribute = reader.get().getAttributeValue(Util.W, "themeTint");
		String frameAttribute = reader.get().getAttributeValue(Util.W, "frame");
		String shadowAttribute = reader.get().getAttributeValue(Util.W, "shadow");

		if (valAttribute != null)
		{
			style = WordEnumUtil.parseStandardBorderStyle(valAttribute);
		}

		if (szAttribute != null && szAttribute.length() > 0)
		{
			width = Integer.parseInt(szAttribute);
		}

		if (spaceAttribute != null && spaceAttribute.length() > 0)
		{
			space = Integer.parseInt(spaceAttribute);
		}

		if (colorAttribute != null && colorAttribute.length() > 0)
		{
			color = new Color(colorAttribute);
		}

		if (themeColorAttribute != null && themeColorAttribute.length() > 0)
		{
			themeColor = WordEnumUtil.parseThemeColor(themeColorAttribute);
		}

		// Shade and tint are parsed as hex only when exactly two characters long; for example "BF"
		// gives 191. Other lengths leave the field unchanged.
		if (themeShadeAttribute != null && themeShadeAttribute.length() == 2)
		{
			themeShade = Integer.parseInt(themeShadeAttribute, 16);
		}

		if (themeTintAttribute != null && themeTintAttribute.length() == 2)
		{
			themeTint = Integer.parseInt(themeTintAttribute, 16);
		}
		
		if (frameAttribute != null)
		{
			// Any off value is stored as OFF, not FALSE, so toString writes w:frame="0" rather
			// than leaving the attribute out.
			frameEffect = EnumUtil.parseOnOff(frameAttribute) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		if (shadowAttribute != null)
		{
			shadow = EnumUtil.parseOnOff(shadowAttribute) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		// Only the element's own closing tag in the W namespace ends the loop; any other end tag is
		// passed over.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	/** Copies the fields into a new border of the subclass; the color is cloned. */
	<T extends SideBorder> T copyTo(T newBorder)
	{
		if (this.color != null)
		{
			newBorder.color = this.color.clone();
		}

		newBorder.shadow = this.shadow;
		newBorder.space = this.space;
		newBorder.style = this.style;
		newBorder.themeColor = this.themeColor;
		newBorder.themeShade = this.themeShade;
		newBorder.themeTint = this.themeTint;
		newBorder.width = this.width;
		newBorder.frameEffect = this.frameEffect;

		return newBorder;
	}

	@Override
	public String toString()
	{
		// w:val is always written. Every other attribute is written only when it is set.
		String attributes = " w:val=\"" + WordEnumUtil.parseStandardBorderStyle(style) + "\"";

		if (width >= 0)
		{
			attributes += " w:sz=\"" + width + "\"";
		}

		if (space >= 0)
		{
			attributes += " w:space=\"" + space + "\"";
		}

		if (color != null)
		{
			attributes += " w:color=\"" + color.toString() + "\"";
		}

		if (themeColor != ThemeColor.NONE)
		{
			attributes += " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}

		// Written as two-digit lowercase hex, and only for values 0 to 255.
		if (themeShade >= 0 && themeShade < 256)
		{
			attributes += " w:themeShade=\"" + String.format("%02x", themeShade) + "\"";
		}

		if (themeTint >= 0 && themeTint < 256)
		{
			attributes += " w:themeTint=\"" + String.format("%02x", themeTint) + "\"";
		}

		// FALSE means unset and writes nothing. TRUE writes "1", and any other value writes "0".
		if (frameEffect != ExtendedBoolean.FALSE)
		{
			if (frameEffect == ExtendedBoolean.TRUE)
			{
				attributes += " w:frame=\"1\"";
			}
			else
			{
				attributes += " w:frame=\"0\"";
			}
		}
		
		if (shadow != ExtendedBoolean.FALSE)
		{
			if (shadow == ExtendedBoolean.TRUE)
			{
				attributes += " w:shadow=\"1\"";
			}
			else
			{
				attributes += " w:shadow=\"0\"";
			}
		}

		return "<w:" + elementName + attributes + "/>";
	}
}
