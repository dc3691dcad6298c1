/*
 * Holds a shape's shadow settings: nine text attributes kept as read and two flags, on and
 * obscured. The reader constructor copies the attributes and converts the two flags when their
 * values are non-empty. It then leaves the reader at the element's end. toString writes everything
 * back as a self-closing v:shadow element, and clone copies every field.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The shadow of a shape (v:shadow).
 */
public class Shadow implements IShapeElement, IVmlElement
{
	private String id;
	/**
	 * This starts false, so a shadow with no on attribute reads as not shown. toString writes
	 * on="t" only when the field is true.
	 */
	private boolean on;
	/**
	 * This is kept as free text and is not checked against any set of names.
	 */
	private String type;
	/**
	 * Same rule as on: it starts false and is written only as "t".
	 */
	private boolean obscured;
	private String color;
	private String opacity;
	private String offset;
	private String color2;
	private String offset2;
	private String origin;
	private String matrix;

	public Shadow()
	{

	}

	/**
	 * Reads the attributes on the <v:shadow> start tag and leaves the reader on
	 * the matching end tag.
	 */
	public Shadow(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// These values are stored as text without checks, so colours, offsets and matrices reach
		// toString exactly as read.
		id = ValueParser.getAttribute(reader, "id");
		type = ValueParser.getAttribute(reader, "type");
		color = ValueParser.getAttribute(reader, "color");
		opacity = ValueParser.getAttribute(reader, "opacity");
		offset = ValueParser.getAttribute(reader, "offset");
		color2 = ValueParser.getAttribute(reader, "color2");
		offset2 = ValueParser.getAttribute(reader, "offset2");
		origin = ValueParser.getAttribute(reader, "origin");
		matrix = ValueParser.getAttribute(reader, "matrix");

		// The two flags are read as text first so that empty values can be skipped before
		// conversion.
		String onValue = ValueParser.getAttribute(reader, "on");
		String obscuredValue = ValueParser.getAttribute(reader, "obscured");

		// Empty values are skipped, so on="" leaves the flag false instead of going through
		// parseBoolean.
		if (onValue != null && onValue.length() > 0)
		{
			on = ValueParser.parseBoolean(onValue);
		}

		if (obscuredValue != null && obscuredValue.length() > 0)
		{
			obscured = ValueParser.parseBoolean(obscuredValue);
		}

		// This runs last because attributes can be read only while the reader is on the start tag.
		ValueParser.skipElement(reader);
	}

	@Override
	public Shadow clone()
	{
		// The fresh object has false flags and null strings, and every field is overwritten below.
		Shadow copy = new Shadow();

		copy.id = id;
		copy.on = on;
		copy.type = type;
		copy.obscured = obscured;
		copy.color = color;
		copy.opacity = opacity;
		copy.offset = offset;
		copy.color2 = color2;
		copy.offset2 = offset2;
		copy.origin = origin;
		copy.matrix = matrix;

		return copy;
	}

	public String getColor()
	{
		return color;
	}

	public String getColor2()
	{
		return color2;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// A shadow has no content elements of its own, so each call returns a new empty list.
		return new ArrayList<IContentElement>();
	}

	public String getID()
	{
		return id;
	}

	public String getMatrix()
	{
		return matrix;
	}

	public boolean isObscured()
	{
		return obscured;
	}

	public String getOffset()
	{
		return offset;
	}

	public String getOffset2()
	{
		return offset2;
	}

	/**
	 * Whether the shadow is shown.
	 */
	public boolean isOn()
	{
		return on;
	}

	public String getOpacity()
	{
		return opacity;
	}

	public String getOrigin()
	{
		return origin;
	}

	/**
	 * single, double, emboss or perspective.
	 */
	public String getType()
	{
		return type;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public void setColor2(String color2)
	{
		this.color2 = color2;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setMatrix(String matrix)
	{
		this.matrix = matrix;
	}

	public void setObscured(boolean obscured)
	{
		this.obscured = obscured;
	}

	public void setOffset(String offset)
	{
		this.offset = offset;
	}

	public void setOffset2(String offset2)
	{
		this.offset2 = offset2;
	}

	public void setOn(boolean on)
	{
		this.on = on;
	}

	public void setOpacity(String opacity)
	{
		this.opacity = opacity;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		String value = "";

		// Attributes are written in a fixed order with the flags placed between them: id, on,
		// type, obscured, then the remaining text attributes. XML does not depend on attribute
		// order, so this differing from the read order has no effect.
		value += ValueParser.attribute("id", id);

		if (on)
		{
			value += " on=\"t\"";
		}

		value += ValueParser.attribute("type", type);

		if (obscured)
		{
			value += " obscured=\"t\"";
		}

		value += ValueParser.attribute("color", color);
		value += ValueParser.attribute("opacity", opacity);
		value += ValueParser.attribute("offset", offset);
		value += ValueParser.attribute("color2", color2);
		value += ValueParser.attribute("offset2", offset2);
		value += ValueParser.attribute("origin", origin);
		value += ValueParser.attribute("matrix", matrix);

		// The element is self-closing because the shadow keeps no children.
		return "<v:shadow" + value + "/>";
	}
}
