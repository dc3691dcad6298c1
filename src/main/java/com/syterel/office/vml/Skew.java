/*
 * Holds the attributes of a skew element as strings plus one on flag. The reader constructor
 * copies the strings, parses on only when it is present and non-empty, and then skips to the end
 * tag. toString writes the values back as a self-closing element and emits on only when it is
 * true.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The skew transform of a shape (o:skew).
 */
public class Skew implements IShapeElement, IVmlElement
{
	/**
	 * Read from the VML namespace and written back with the v: prefix.
	 */
	private String ext;
	private String id;
	/**
	 * Starts false, so a skew without an on attribute is off.
	 */
	private boolean on;
	private String offset;
	private String origin;
	private String matrix;

	public Skew()
	{

	}

	/**
	 * Reads the attributes on the <o:skew> start tag and leaves the reader on
	 * the matching end tag.
	 */
	public Skew(InternalXMLStreamReader reader) throws XMLStreamException
	{
		ext = reader.get().getAttributeValue(ValueParser.VML, "ext");
		id = ValueParser.getAttribute(reader, "id");
		offset = ValueParser.getAttribute(reader, "offset");
		origin = ValueParser.getAttribute(reader, "origin");
		matrix = ValueParser.getAttribute(reader, "matrix");

		// on is read as a string first so that a missing or empty value keeps the false default
		// instead of being parsed.
		String onValue = ValueParser.getAttribute(reader, "on");

		if (onValue != null && onValue.length() > 0)
		{
			on = ValueParser.parseBoolean(onValue);
		}

		// The attributes above must be read before this call moves the reader off the start tag.
		ValueParser.skipElement(reader);
	}

	@Override
	public Skew clone()
	{
		// All fields are Strings or a boolean, so a field-by-field copy shares nothing that can
		// change.
		Skew copy = new Skew();

		copy.ext = ext;
		copy.id = id;
		copy.on = on;
		copy.offset = offset;
		copy.origin = origin;
		copy.matrix = matrix;

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// A fresh empty list on each call; this element has no children.
		return new ArrayList<IContentElement>();
	}

	public String getExt()
	{
		return ext;
	}

	public String getID()
	{
		return id;
	}

	public String getMatrix()
	{
		return matrix;
	}

	public String getOffset()
	{
		return offset;
	}

	public boolean isOn()
	{
		return on;
	}

	public String getOrigin()
	{
		return origin;
	}

	public void setExt(String ext)
	{
		this.ext = ext;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setMatrix(String matrix)
	{
		this.matrix = matrix;
	}

	public void setOffset(String offset)
	{
		this.offset = offset;
	}

	public void setOn(boolean on)
	{
		this.on = on;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	@Override
	public String toString()
	{
		String value = "";

		value += ValueParser.attribute("v:ext", ext);
		value += ValueParser.attribute("id", id);

		// Written only when true, the reverse of the default.
		if (on)
		{
			value += " on=\"t\"";
		}

		value += ValueParser.attribute("offset", offset);
		value += ValueParser.attribute("origin", origin);
		value += ValueParser.attribute("matrix", matrix);

		// Always self-closing, because the skew keeps no children.
		return "<o:skew" + value + "/>";
	}
}
