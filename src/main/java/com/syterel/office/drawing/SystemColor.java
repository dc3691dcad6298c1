/*
 * Holds a system colour's name and last colour as a ColorChoice, reading them from the attributes
 * of a sysClr element and leaving the rest of the element to the base class.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A system colour (ST_SystemColorVal, for example "windowText") with its last computed value, a:sysClr.
 */
public class SystemColor extends ColorChoice
{
	private String value;
	private String lastColor;

	public SystemColor()
	{

	}

	public SystemColor(String value)
	{
		this.value = value;
	}

	/**
	 * The reader must be on the sysClr start element; it is left on the matching end tag.
	 */
	public SystemColor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String valueValue = reader.get().getAttributeValue(null, "val");
		String lastColorValue = reader.get().getAttributeValue(null, "lastClr");

		// Empty attributes are treated as absent and leave the field null, so they are not written
		// back.
		if (valueValue != null && valueValue.length() > 0)
		{
			value = valueValue;
		}

		if (lastColorValue != null && lastColorValue.length() > 0)
		{
			lastColor = lastColorValue;
		}

		// Everything after the attributes is handed to the base class's readTransforms with the
		// sysClr name; clone and toString use copyTransformsTo and toXml for the same part.
		readTransforms(reader, "sysClr");
	}

	@Override
	public SystemColor clone()
	{
		SystemColor copy = new SystemColor();
		copy.value = value;
		copy.lastColor = lastColor;
		copyTransformsTo(copy);

		return copy;
	}

	public String getLastColor()
	{
		return lastColor;
	}

	public String getValue()
	{
		return value;
	}

	public void setLastColor(String lastColor)
	{
		this.lastColor = lastColor;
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

		if (lastColor != null)
		{
			attributes += " lastClr=\"" + Util.encodeEscapeCharacters(lastColor) + "\"";
		}

		return toXml("sysClr", attributes);
	}
}
