/*
 * Holds one a:scrgbClr colour. The reader constructor parses r, g and b and passes the rest of the
 * element to the base class's readTransforms. toString writes back only the channels that were
 * set, then hands them to toXml.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A colour by red, green and blue percentages (1000ths of a percent), a:scrgbClr.
 */
public class RgbColor extends ColorChoice
{
	/**
	 * Integer.MIN_VALUE marks a channel as absent, both after reading and after new RgbColor().
	 * 100000 means 100 percent, so r="50000" is half red.
	 */
	private int red = Integer.MIN_VALUE;
	private int green = Integer.MIN_VALUE;
	private int blue = Integer.MIN_VALUE;

	public RgbColor()
	{

	}

	/**
	 * The reader must be on the scrgbClr start element; it is left on the matching end tag.
	 */
	public RgbColor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String redValue = reader.get().getAttributeValue(null, "r");
		String greenValue = reader.get().getAttributeValue(null, "g");
		String blueValue = reader.get().getAttributeValue(null, "b");

		if (redValue != null && redValue.length() > 0)
		{
			// Only plain integers parse; a value such as "50%" throws NumberFormatException.
			red = Integer.parseInt(redValue);
		}

		if (greenValue != null && greenValue.length() > 0)
		{
			green = Integer.parseInt(greenValue);
		}

		if (blueValue != null && blueValue.length() > 0)
		{
			blue = Integer.parseInt(blueValue);
		}

		readTransforms(reader, "scrgbClr");
	}

	@Override
	public RgbColor clone()
	{
		RgbColor copy = new RgbColor();
		copy.red = red;
		copy.green = green;
		copy.blue = blue;
		// The base-class part is copied through copyTransformsTo.
		copyTransformsTo(copy);

		return copy;
	}

	public int getBlue()
	{
		return blue;
	}

	public int getGreen()
	{
		return green;
	}

	public int getRed()
	{
		return red;
	}

	public void setBlue(int blue)
	{
		this.blue = blue;
	}

	public void setGreen(int green)
	{
		this.green = green;
	}

	public void setRed(int red)
	{
		this.red = red;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (red > Integer.MIN_VALUE)
		{
			attributes += " r=\"" + red + "\"";
		}

		if (green > Integer.MIN_VALUE)
		{
			attributes += " g=\"" + green + "\"";
		}

		if (blue > Integer.MIN_VALUE)
		{
			attributes += " b=\"" + blue + "\"";
		}

		return toXml("scrgbClr", attributes);
	}
}
