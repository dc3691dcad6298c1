package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Run text colour, a w:color element: an RGB value (or "auto"), optionally tied to a theme
 * colour with a shade or tint of 0..255, written as two upper-case hex digits (191 gives "BF");
 * -1 means unset.
 */
public class RunContentColor
{
	private Color color;
	private ThemeColor themeColor = ThemeColor.NONE;
	private int themeShade = -1;
	private int themeTint = -1;

	public RunContentColor()
	{
	}

	public RunContentColor(Color color)
	{
		this.color = color;
	}

	/**
	 * Reads the attributes of the w:color start element and leaves the reader on its end tag.
	 */
	public RunContentColor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String val = reader.get().getAttributeValue(Util.W, "val");
		String themeColorAttribute = reader.get().getAttributeValue(Util.W, "themeColor");

		if (val != null && val.length() > 0)
		{
			color = new Color(val);
		}

		if (themeColorAttribute != null && themeColorAttribute.length() > 0)
		{
			themeColor = WordEnumUtil.parseThemeColor(themeColorAttribute);
		}

		themeShade = Shading.parseHex(reader.get().getAttributeValue(Util.W, "themeShade"));
		themeTint = Shading.parseHex(reader.get().getAttributeValue(Util.W, "themeTint"));

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("color") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public RunContentColor clone()
	{
		RunContentColor copy = new RunContentColor(color != null ? color.clone() : null);
		copy.themeColor = themeColor;
		copy.themeShade = themeShade;
		copy.themeTint = themeTint;
		return copy;
	}

	public Color getColor()
	{
		return color;
	}

	public ThemeColor getThemeColor()
	{
		return themeColor;
	}

	public int getThemeShade()
	{
		return themeShade;
	}

	public int getThemeTint()
	{
		return themeTint;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public void setThemeColor(ThemeColor themeColor)
	{
		this.themeColor = themeColor;
	}

	public void setThemeShade(int themeShade)
	{
		this.themeShade = themeShade;
	}

	public void setThemeTint(int themeTint)
	{
		this.themeTint = themeTint;
	}

	/**
	 * w:val is required; a missing colour is written as "auto".
	 */
	public String toString()
	{
		String attributes = " w:val=\"" + (color != null ? color.toString() : "auto") + "\"";

		if (themeColor != ThemeColor.NONE)
		{
			attributes += " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}

		if (themeTint >= 0 && themeTint < 256)
		{
			attributes += " w:themeTint=\"" + Shading.formatHex(themeTint) + "\"";
		}

		if (themeShade >= 0 && themeShade < 256)
		{
			attributes += " w:themeShade=\"" + Shading.formatHex(themeShade) + "\"";
		}

		return "<w:color" + attributes + "/>";
	}
}
