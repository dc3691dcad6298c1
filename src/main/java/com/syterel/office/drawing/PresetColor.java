package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A preset colour by name (ST_PresetColorVal, for example "black" or "red"), a:prstClr.
 */
public class PresetColor extends ColorChoice
{
	private String value;

	public PresetColor()
	{

	}

	public PresetColor(String value)
	{
		this.value = value;
	}

	/**
	 * The reader must be on the prstClr start element; it is left on the matching end tag.
	 */
	public PresetColor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String valueValue = reader.get().getAttributeValue(null, "val");

		if (valueValue != null && valueValue.length() > 0)
		{
			value = valueValue;
		}

		readTransforms(reader, "prstClr");
	}

	@Override
	public PresetColor clone()
	{
		PresetColor copy = new PresetColor();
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

		return toXml("prstClr", attributes);
	}
}
