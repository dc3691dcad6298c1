/*
 * Holds a run underline, the w:u element: a pattern, an optional explicit color, and an optional
 * theme color with shade and tint. The package-private constructor reads these from a reader
 * positioned on the w:u start tag. The getters and setters expose each value, and toString writes
 * them back as a self-closing w:u element. clone copies everything and gives the copy its own
 * Color.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class Underline 
{
	private Color color;
	private UnderlinePattern pattern = UnderlinePattern.NONE;
	private ThemeColor themeColor = ThemeColor.NONE;
	/**
	 * -1 marks shade and tint as unset. toString writes them only when they fall in 0 to 255.
	 */
	private int themeShade = -1;
	private int themeTint = -1;
	
	public Underline()
	{
		
	}

	/**
	 * Only code in this package can build an underline from a reader. The reader must be on the
	 * w:u start element, because readElement reads attributes before it advances.
	 */
	Underline(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElement(reader);
	}
	
	public Underline(UnderlinePattern pattern)
	{
		this.pattern = pattern;
	}
	
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String val = reader.get().getAttributeValue(Util.W, "val");
		
		String color = reader.get().getAttributeValue(Util.W, "color");
		
		String themeColor = reader.get().getAttributeValue(Util.W, "themeColor");
		String themeShade = reader.get().getAttributeValue(Util.W, "themeShade");
		String themeTint = reader.get().getAttributeValue(Util.W, "themeTint");
		
		// Here an empty val is ignored as well, so the pattern keeps its NONE default.
		if (val != null && val.length() > 0)
		{
			this.pattern = WordEnumUtil.parseUnderlinePattern(val);
		}
		
		if (color != null && color.length() > 0)
		{
			this.color = new Color(color);
		}		
		
		if (themeColor != null && themeColor.length() > 0)
		{
			this.themeColor = WordEnumUtil.parseThemeColor(themeColor);
		}
		
		// Only exactly two hex digits are accepted, so "80" gives 128. Any other length keeps the
		// -1 default, and a non-hex pair makes parseInt throw.
		if (themeShade != null && themeShade.length() == 2)
		{
			this.themeShade = Integer.parseInt(themeShade, 16);
		}
		
		if (themeTint != null && themeTint.length() == 2)
		{
			this.themeTint = Integer.parseInt(themeTint, 16);
		}
		
		// Consumes events up to the w:u end tag in the W namespace, skipping any content in
		// between. The reader is left on that end tag for the caller.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("u") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
						
			reader.get().next();
		}		
	}
	
	/**
	 * The color is cloned, and the enums and ints are copied by value, so setters on the copy do
	 * not touch this instance.
	 */
	public Underline clone()
	{
		Underline clone = new Underline();
		
		if (this.color != null)
		{
			clone.color = this.color.clone();
		}
		
		clone.pattern = this.pattern;
		clone.themeColor = this.themeColor;
		clone.themeShade = this.themeShade;
		clone.themeTint = this.themeTint;
		
		return clone;
	}

	public Color getColor()
	{
		return this.color;
	}
	
	public UnderlinePattern getPattern()
	{
		return this.pattern;
	}
	
	public ThemeColor getThemeColor()
	{
		return this.themeColor;
	}
	
	public int getThemeShade()
	{
		return this.themeShade;
	}
	
	public int getThemeTint()
	{
		return this.themeTint;
	}
	
	public void setColor(Color color)
	{
		this.color = color;
	}
	
	public void setPattern(UnderlinePattern pattern)
	{
		this.pattern = pattern;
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
	
	public String toString()
	{
		// The pattern is written even when it is NONE. The optional attributes follow only when
		// set.
		String attributes = " w:val=\"" + WordEnumUtil.parseUnderlinePattern(this.pattern) + "\"";
		
		if (this.color != null)
		{
			attributes += " w:color=\"" + this.color.toString() + "\"";
		}
		
		if (this.themeColor != ThemeColor.NONE)
		{
			attributes += " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}
		
		// Formats through Shading.formatHex. Values outside 0 to 255, including the default -1,
		// are left out.
		if (this.themeShade >= 0 && this.themeShade < 256)
		{
			attributes += " w:themeShade=\"" + Shading.formatHex(this.themeShade) + "\"";
		}
		
		if (this.themeTint >= 0 && this.themeTint < 256)
		{
			attributes += " w:themeTint=\"" + Shading.formatHex(this.themeTint) + "\"";
		}
		
        return "<w:u" + attributes + " />";
	}	
}
