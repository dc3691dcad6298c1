/*
 * Holds a colour given by hue, saturation and luminance, each of them optional. The constructor
 * reads them from the hue, sat and lum attributes, and toString writes only the ones that are set.
 * Integer.MIN_VALUE marks an absent component. Colour transforms are handled by the ColorChoice
 * base through readTransforms, copyTransformsTo and toXml.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A colour by hue, saturation and luminance, a:hslClr (hue in 60000ths of a degree, the others in
 * 1000ths of a percent).
 */
public class HslColor extends ColorChoice
{
	private int hue = Integer.MIN_VALUE;
	private int saturation = Integer.MIN_VALUE;
	private int luminance = Integer.MIN_VALUE;

	public HslColor()
	{

	}

	/**
	 * The reader must be on the hslClr start element; it is left on the matching end tag.
	 */
	public HslColor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String hueValue = reader.get().getAttributeValue(null, "hue");
		String saturationValue = reader.get().getAttributeValue(null, "sat");
		String luminanceValue = reader.get().getAttributeValue(null, "lum");

		// A non-numeric attribute makes Integer.parseInt throw NumberFormatException.
		if (hueValue != null && hueValue.length() > 0)
		{
			hue = Integer.parseInt(hueValue);
		}

		if (saturationValue != null && saturationValue.length() > 0)
		{
			saturation = Integer.parseInt(saturationValue);
		}

		if (luminanceValue != null && luminanceValue.length() > 0)
		{
			luminance = Integer.parseInt(luminanceValue);
		}

		// The attributes are read first, because once readTransforms moves the reader off the
		// start element they can no longer be read.
		readTransforms(reader, "hslClr");
	}

	@Override
	public HslColor clone()
	{
		HslColor copy = new HslColor();
		copy.hue = hue;
		copy.saturation = saturation;
		copy.luminance = luminance;
		// Without this the copy would lose the colour's transforms.
		copyTransformsTo(copy);

		return copy;
	}

	public int getHue()
	{
		return hue;
	}

	public int getLuminance()
	{
		return luminance;
	}

	public int getSaturation()
	{
		return saturation;
	}

	public void setHue(int hue)
	{
		this.hue = hue;
	}

	public void setLuminance(int luminance)
	{
		this.luminance = luminance;
	}

	public void setSaturation(int saturation)
	{
		this.saturation = saturation;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// For example, a colour with only hue set to 7200000 writes just hue="7200000", ahead of
		// its transforms.
		if (hue > Integer.MIN_VALUE)
		{
			attributes += " hue=\"" + hue + "\"";
		}

		if (saturation > Integer.MIN_VALUE)
		{
			attributes += " sat=\"" + saturation + "\"";
		}

		if (luminance > Integer.MIN_VALUE)
		{
			attributes += " lum=\"" + luminance + "\"";
		}

		return toXml("hslClr", attributes);
	}
}
