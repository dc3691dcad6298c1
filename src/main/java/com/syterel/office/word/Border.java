/*
 * Holds the attributes of a border element and moves them between the XML reader and XML text. The
 * reader constructor pulls every attribute from the current start element, then skips ahead to the
 * matching bdr end tag. toString writes the attributes back as a self-closing element. A negative
 * number, a NONE theme color, a null color or ExtendedBoolean.FALSE each mean the attribute was
 * absent, and toString leaves it out; the style is always written.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class Border
{	
	protected Color color;
	/**
	 * FALSE means the attribute was absent, OFF means it was present but switched off, and TRUE
	 * means it was switched on.
	 */
	protected ExtendedBoolean frameEffect = ExtendedBoolean.FALSE;
	protected ExtendedBoolean shadow = ExtendedBoolean.FALSE;
	/**
	 * -1 marks an absent sz or space value; toString skips any negative value but writes zero.
	 */
	protected int space = -1;
	protected int width = -1;
	protected ThemeColor themeColor = ThemeColor.NONE;
	/**
	 * Holds the byte read from a two-digit hex string, or -1 when absent; toString writes it back
	 * only when it lies between 0 and 255.
	 */
	protected int themeShade = -1;
	protected int themeTint = -1;
	protected StandardBorderStyle style = StandardBorderStyle.NONE;
	
	public Border()
	{
	}
	
	Border(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	public Border(StandardBorderStyle style)
	{
		this.style = style;
	}

	
	/**
	 * Attributes are read from the reader's current event, so the reader must sit on the bdr start
	 * tag. On return it sits on the matching end tag.
	 */
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String val = reader.get().getAttributeValue(Util.W, "val");
		String sz = reader.get().getAttributeValue(Util.W, "sz");
		String space1 = reader.get().getAttributeValue(Util.W, "space");
		String color1 = reader.get().getAttributeValue(Util.W, "color");
		String themeColor1 = reader.get().getAttributeValue(Util.W, "themeColor");
		String themeShade1 = reader.get().getAttributeValue(Util.W, "themeShade");
		String themeTint1 = reader.get().getAttributeValue(Util.W, "themeTint");
		String frame = reader.get().getAttributeValue(Util.W, "frame");
		String shadow1 = reader.get().getAttributeValue(Util.W, "shadow");

		// A present but empty val is still handed to the parser, unlike the other attributes.
		if(val != null)
		{
			style = WordEnumUtil.parseStandardBorderStyle(val);
		}
		
		// Empty strings are skipped. Non-numeric text makes parseInt throw NumberFormatException,
		// which ends the read part way through.
		if(sz != null && sz.length() > 0)
		{
			width = Integer.parseInt(sz);
		}
		
		if(space1 != null && space1.length() > 0)
		{
			space = Integer.parseInt(space1);
		}
		
		if(color1 != null && color1.length() > 0)
		{
			color = new Color(color1);
		}
		
		if(themeColor1 != null && themeColor1.length() > 0)
		{
			themeColor = WordEnumUtil.parseThemeColor(themeColor1);
		}
		
		// Only exactly two characters are accepted. "BF" parses in base 16 to 191, while "F" or
		// "0BF" leaves the value at -1.
		if(themeShade1 != null && themeShade1.length() == 2)
		{
			themeShade = Integer.parseInt(themeShade1, 16);
		}
		
		if(themeTint1 != null && themeTint1.length() == 2)
		{
			themeTint = Integer.parseInt(themeTint1, 16);
		}

		// Any present value sets either TRUE or OFF, never leaving FALSE, so toString writes the
		// attribute back explicitly.
		if(frame != null)
		{
			if(EnumUtil.parseOnOff(frame))
			{
				frameEffect = ExtendedBoolean.TRUE;
			}
			else
			{
				frameEffect = ExtendedBoolean.OFF;
			}
		}

		if(shadow1 != null)
		{
			if(EnumUtil.parseOnOff(shadow1))
			{
				shadow = ExtendedBoolean.TRUE;
			}
			else
			{
				shadow = ExtendedBoolean.OFF;
			}
		}
		
		// Skips child and text events until the end tag. Both the name and the namespace are
		// checked, so a bdr end tag in another namespace does not stop the loop. The loop relies
		// on the matching end tag being present.
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bdr") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();			
		}
	}
	
	/**
	 * The color is copied through Color.clone, so changing the copy's color leaves the original
	 * unchanged. All other fields are copied directly.
	 */
	public Border clone()
	{
		Border copy = new Border();
		
		if(this.color != null)
		{
			copy.color = this.color.clone();
		}
		
		copy.frameEffect = this.frameEffect;
		copy.shadow = this.shadow;
		copy.space = this.space;
		copy.style = this.style;
		copy.themeColor = this.themeColor;
		copy.themeShade = this.themeShade;
		copy.themeTint = this.themeTint;
		copy.width = this.width;
				
		return copy;
	}
		
	public Color getColor()
	{
		return this.color;
	}

	public ExtendedBoolean getFrameEffect()
	{
		return this.frameEffect;
	}

	public ExtendedBoolean getShadow()
	{
		return this.shadow;
	}

	public int getSpace()
	{
		return this.space;
	}

	public StandardBorderStyle getStyle()
	{
		return this.style;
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

	public int getWidth()
	{
		return this.width;
	}

	public void setColor(Color value)
	{
		this.color = value;
	}

	public void setFrameEffect(ExtendedBoolean value)
	{
		this.frameEffect = value;
	}

	public void setShadow(ExtendedBoolean value)
	{
		this.shadow = value;
	}

	public void setSpace(int value)
	{
		this.space = value;
	}

	public void setStyle(StandardBorderStyle value)
	{
		this.style = value;
	}

	public void setThemeColor(ThemeColor value)
	{
		this.themeColor = value;
	}

	public void setThemeShade(int value)
	{
		this.themeShade = value;
	}

	public void setThemeTint(int value)
	{
		this.themeTint = value;
	}

	public void setWidth(int value)
	{
		this.width = value;
	}

	public String toString()
	{
		// The style is mapped back to its text form by the overload of the parser that takes the
		// enum.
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
		
		if(themeShade >= 0 && themeShade < 256)
		{
			// Written as two lowercase hex digits, so 191 becomes "bf".
			attributes += " w:themeShade=\"" + String.format("%02x", themeShade) + "\"";
		}
		
		if(themeTint >= 0 && themeTint < 256)
		{
			attributes += " w:themeTint=\"" + String.format("%02x", themeTint) + "\"";
		}
		
		// TRUE writes "true", and OFF or any other value that is not FALSE writes "false".
		if(frameEffect != ExtendedBoolean.FALSE)
		{
			if(this.frameEffect == ExtendedBoolean.TRUE)
			{
				attributes += " w:frame=\"true\"";
			}
			else
			{
				attributes += " w:frame=\"false\"";
			}
		}
		
		if(shadow != ExtendedBoolean.FALSE)
		{
			if(this.shadow == ExtendedBoolean.TRUE)
			{
				attributes += " w:shadow=\"true\"";
			}
			else
			{
				attributes += " w:shadow=\"false\"";
			}
		}

		return "<w:bdr" + attributes + "/>";
	}
}
