package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A theme colour (ST_SchemeColorVal: bg1, tx1, bg2, tx2, accent1 to accent6, hlink, folHlink, phClr, dk1,
 * lt1, dk2, lt2), a:schemeClr.
 */
public class SchemeColor extends ColorChoice
{
	private String value;

	public SchemeColor()
	{

	}

	public SchemeColor(String value)
	{
		this.value = value;
	}

	/**
	 * The reader must be on the schemeClr start element; it is left on the matching end tag.
	 */
	public SchemeColor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String valueValue = reader.get().getAttributeValue(null, "val");

		if (valueValue != null && valueValue.length() > 0)
		{
			value = valueValue;
		}

		readTransforms(reader, "schemeClr");
	}

	@Override
	public SchemeColor clone()
	{
		SchemeColor copy = new SchemeColor();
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

		return toXml("schemeClr", attributes);
	}
}
