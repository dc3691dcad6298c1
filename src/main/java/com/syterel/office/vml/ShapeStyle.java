package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The CSS-like style attribute of a VML element ("position:absolute;width:100pt;..."), kept as
 * ordered name/value pairs. toString writes the pairs back in order, XML-escaped, ready to be
 * placed in an attribute.
 */
public class ShapeStyle
{
	private Map<String, String> properties = new LinkedHashMap<String, String>();

	public ShapeStyle()
	{

	}

	/**
	 * Splits style at ';' and each part at its first ':'; names and values are trimmed, and parts
	 * without a name are dropped.
	 */
	public ShapeStyle(String style)
	{
		if (style == null)
		{
			return;
		}

		String[] parts = style.split(";");

		for (String part : parts)
		{
			int index = part.indexOf(':');
			String name = (index < 0 ? part : part.substring(0, index)).trim();
			String value = index < 0 ? "" : part.substring(index + 1).trim();

			if (name.length() > 0)
			{
				properties.put(name, value);
			}
		}
	}

	@Override
	public ShapeStyle clone()
	{
		ShapeStyle copy = new ShapeStyle();
		copy.properties.putAll(properties);

		return copy;
	}

	/**
	 * The value of a property such as "width" or "mso-position-horizontal", or null.
	 */
	public String get(String name)
	{
		return properties.get(name);
	}

	public String getHeight()
	{
		return properties.get("height");
	}

	public String getLeft()
	{
		return properties.get("left");
	}

	public String getMarginLeft()
	{
		return properties.get("margin-left");
	}

	public String getMarginTop()
	{
		return properties.get("margin-top");
	}

	public String getPosition()
	{
		return properties.get("position");
	}

	/**
	 * The live name/value map, in writing order.
	 */
	public Map<String, String> getProperties()
	{
		return properties;
	}

	public String getRotation()
	{
		return properties.get("rotation");
	}

	public String getTop()
	{
		return properties.get("top");
	}

	public String getVisibility()
	{
		return properties.get("visibility");
	}

	public String getWidth()
	{
		return properties.get("width");
	}

	public String getZIndex()
	{
		return properties.get("z-index");
	}

	public void remove(String name)
	{
		properties.remove(name);
	}

	/**
	 * Sets or replaces a property; a null value removes it.
	 */
	public void set(String name, String value)
	{
		if (value == null)
		{
			properties.remove(name);
		}
		else
		{
			properties.put(name, value);
		}
	}

	public void setHeight(String value)
	{
		set("height", value);
	}

	public void setLeft(String value)
	{
		set("left", value);
	}

	public void setMarginLeft(String value)
	{
		set("margin-left", value);
	}

	public void setMarginTop(String value)
	{
		set("margin-top", value);
	}

	public void setPosition(String value)
	{
		set("position", value);
	}

	public void setRotation(String value)
	{
		set("rotation", value);
	}

	public void setTop(String value)
	{
		set("top", value);
	}

	public void setVisibility(String value)
	{
		set("visibility", value);
	}

	public void setWidth(String value)
	{
		set("width", value);
	}

	public void setZIndex(String value)
	{
		set("z-index", value);
	}

	/**
	 * "name:value;name:value", escaped for an attribute; "" when there are no properties.
	 */
	@Override
	public String toString()
	{
		String value = "";

		for (Map.Entry<String, String> entry : properties.entrySet())
		{
			if (value.length() > 0)
			{
				value += ";";
			}

			value += Util.encodeEscapeCharacters(entry.getKey()) + ":" + Util.encodeEscapeCharacters(entry.getValue());
		}

		return value;
	}
}
