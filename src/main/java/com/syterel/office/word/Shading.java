/*
 * Reads, copies and writes a w:shd element. The reader constructor takes each attribute from the
 * current start tag, keeps the defaults for missing or empty values, and then moves to the
 * matching end tag. toString rebuilds the element and writes each optional attribute only when its
 * field is set. parseHex and formatHex convert two-digit hex theme values; RunContentColor also
 * calls them. clone copies the Color objects and copies the enums and ints by value, so changing
 * the copy's colours leaves this instance alone.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A w:shd element: a pattern (w:val) drawn in the pattern colour (w:color) over the background
 * fill (w:fill), each colour optionally taken from the theme. Theme shade and tint values are
 * 0..255, written as two hex digits; -1 means unset.
 */
public class Shading
{
	private ShadingPattern pattern = ShadingPattern.NONE;
	/**
	 * The pattern colour (w:color). When it is null, toString writes "auto".
	 */
	private Color color;
	/**
	 * The fill (w:fill). When it is null, toString leaves w:fill out and writes no "auto".
	 */
	private Color backgroundColor;
	private ThemeColor themeColor = ThemeColor.NONE;
	private ThemeColor themeFill = ThemeColor.NONE;
	/**
	 * Any value outside 0..255, not just -1, is left out by toString.
	 */
	private int themeShade = -1;
	private int themeTint = -1;
	private int themeFillShade = -1;
	private int themeFillTint = -1;

	public Shading()
	{
	}

	public Shading(ShadingPattern pattern)
	{
		this.pattern = pattern;
	}

	/**
	 * Only the pattern and fill are set, so the pattern colour is written as "auto".
	 */
	public Shading(ShadingPattern pattern, Color backgroundColor)
	{
		this.pattern = pattern;
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Reads the attributes of the w:shd start element and leaves the reader on its end tag.
	 */
	public Shading(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String val = reader.get().getAttributeValue(Util.W, "val");
		String colorAttribute = reader.get().getAttributeValue(Util.W, "color");
		String fill = reader.get().getAttributeValue(Util.W, "fill");
		String themeColorAttribute = reader.get().getAttributeValue(Util.W, "themeColor");
		String themeFillAttribute = reader.get().getAttributeValue(Util.W, "themeFill");

		// Empty attributes are skipped, so w:val="" keeps pattern NONE and fill="" keeps
		// backgroundColor null.
		if (val != null && val.length() > 0)
		{
			pattern = WordEnumUtil.parseShadingPattern(val);
		}

		if (colorAttribute != null && colorAttribute.length() > 0)
		{
			color = new Color(colorAttribute);
		}

		if (fill != null && fill.length() > 0)
		{
			backgroundColor = new Color(fill);
		}

		if (themeColorAttribute != null && themeColorAttribute.length() > 0)
		{
			themeColor = WordEnumUtil.parseThemeColor(themeColorAttribute);
		}

		if (themeFillAttribute != null && themeFillAttribute.length() > 0)
		{
			themeFill = WordEnumUtil.parseThemeColor(themeFillAttribute);
		}

		// These four fields are always overwritten: a missing attribute gives -1, "BF" gives 191,
		// and "F" gives -1.
		themeShade = parseHex(reader.get().getAttributeValue(Util.W, "themeShade"));
		themeTint = parseHex(reader.get().getAttributeValue(Util.W, "themeTint"));
		themeFillShade = parseHex(reader.get().getAttributeValue(Util.W, "themeFillShade"));
		themeFillTint = parseHex(reader.get().getAttributeValue(Util.W, "themeFillTint"));

		// StAX reports a self-closing w:shd as a start event followed by an end event, so one
		// next() reaches the end here. End tags with another name or namespace are passed over.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shd") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	/**
	 * Two hex digits, for example "BF" gives 191; anything else gives -1.
	 */
	static int parseHex(String value)
	{
		// Only a length of exactly two is parsed, so "0BF" and "" give -1. A two-character value
		// that is not hex, such as "ZZ", makes parseInt throw NumberFormatException into the
		// constructor.
		if (value != null && value.length() == 2)
		{
			return Integer.parseInt(value, 16);
		}

		return -1;
	}

	/**
	 * 191 gives "BF", 5 gives "05".
	 */
	static String formatHex(int value)
	{
		// toHexString gives one or two digits only for 0..255; 300 would give "12C". toString
		// calls this only after a range check.
		String hex = Integer.toHexString(value).toUpperCase();

		return hex.length() == 1 ? "0" + hex : hex;
	}

	public Shading clone()
	{
		// The constructor sets the pattern; the Colors are cloned so that the copy does not share
		// them.
		Shading copy = new Shading(pattern);
		copy.color = color != null ? color.clone() : null;
		copy.backgroundColor = backgroundColor != null ? backgroundColor.clone() : null;
		copy.themeColor = themeColor;
		copy.themeFill = themeFill;
		copy.themeShade = themeShade;
		copy.themeTint = themeTint;
		copy.themeFillShade = themeFillShade;
		copy.themeFillTint = themeFillTint;
		return copy;
	}

	public Color getBackgroundColor()
	{
		return backgroundColor;
	}

	public Color getColor()
	{
		return color;
	}

	public ShadingPattern getPattern()
	{
		return pattern;
	}

	public ThemeColor getThemeColor()
	{
		return themeColor;
	}

	public ThemeColor getThemeFill()
	{
		return themeFill;
	}

	public int getThemeFillShade()
	{
		return themeFillShade;
	}

	public int getThemeFillTint()
	{
		return themeFillTint;
	}

	public int getThemeShade()
	{
		return themeShade;
	}

	public int getThemeTint()
	{
		return themeTint;
	}

	public void setBackgroundColor(Color backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public void setPattern(ShadingPattern pattern)
	{
		this.pattern = pattern;
	}

	public void setThemeColor(ThemeColor themeColor)
	{
		this.themeColor = themeColor;
	}

	public void setThemeFill(ThemeColor themeFill)
	{
		this.themeFill = themeFill;
	}

	public void setThemeFillShade(int themeFillShade)
	{
		this.themeFillShade = themeFillShade;
	}

	public void setThemeFillTint(int themeFillTint)
	{
		this.themeFillTint = themeFillTint;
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
	 * w:val is required and always written (NONE as "clear", so the fill shows). An unset pattern
	 * colour is written as "auto".
	 */
	public String toString()
	{
		String attributes = " w:val=\"" + WordEnumUtil.parseShadingPattern(pattern) + "\"";

		// w:color is always written, after w:val. A null colour becomes "auto", and the fill
		// attributes follow.
		attributes += " w:color=\"" + (color != null ? color.toString() : "auto") + "\"";

		if (themeColor != ThemeColor.NONE)
		{
			attributes += " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}

		// The range check keeps formatHex to two digits. The tint is written before the shade.
		if (themeTint >= 0 && themeTint < 256)
		{
			attributes += " w:themeTint=\"" + formatHex(themeTint) + "\"";
		}

		if (themeShade >= 0 && themeShade < 256)
		{
			attributes += " w:themeShade=\"" + formatHex(themeShade) + "\"";
		}

		if (backgroundColor != null)
		{
			attributes += " w:fill=\"" + backgroundColor.toString() + "\"";
		}

		if (themeFill != ThemeColor.NONE)
		{
			attributes += " w:themeFill=\"" + WordEnumUtil.parseThemeColor(themeFill) + "\"";
		}

		// An out-of-range value is dropped without notice; for example, a themeFillTint of 300
		// writes no w:themeFillTint.
		if (themeFillTint >= 0 && themeFillTint < 256)
		{
			attributes += " w:themeFillTint=\"" + formatHex(themeFillTint) + "\"";
		}

		if (themeFillShade >= 0 && themeFillShade < 256)
		{
			attributes += " w:themeFillShade=\"" + formatHex(themeFillShade) + "\"";
		}

		return "<w:shd" + attributes + "/>";
	}
}
