package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A colour as six hex digits RRGGBB, a:srgbClr.
 */
public class RgbHexColor extends ColorChoice
{
	private String value;

	public RgbHexColor()
	{

	}

	public RgbHexColor(String value)
	{
		this.value = value;
	}

	/**
	 * The reader must be on the srgbClr start element; it is left on the matching end tag.
	 */
	public RgbHexColor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String valueValue = reader.get().getAttributeValue(null, "val");

		if (valueValue != null && valueValue.length() > 0)
		{
			value = valueValue;
		}

		readTransforms(reader, "srgbClr");
	}

	@Override
	public RgbHexColor clone()
	{
		RgbHexColor copy = new RgbHexColor();
		copy.value = value;
		copyTransformsTo(copy);

		return copy;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (value != null)
		{
			attributes += " val=\"" + Util.encodeEscapeCharacters(value) + "\"";
		}

		return toXml("srgbClr", attributes);
	}
}
