/*
 * Adds a Bezier curve's four point strings (from, control1, control2, to) to the shared Shape
 * behaviour. The reader constructor delegates to the inherited read, and readAttributes is the
 * override that captures the four values. getElementName and writeAttributes supply the tag name
 * and the curve's own attributes for writing.
 */
package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A cubic Bezier curve (v:curve) from "from" to "to" with two control points.
 */
public class Curve extends Shape
{
	private String from;
	private String control1;
	private String control2;
	private String to;

	public Curve()
	{

	}

	/**
	 * Expects the reader on the <v:curve> start tag and leaves it on the matching end tag.
	 */
	public Curve(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	@Override
	void readAttributes(InternalXMLStreamReader reader)
	{
		// Values are kept as the raw attribute text; no coordinates are parsed.
		from = ValueParser.getAttribute(reader, "from");
		control1 = ValueParser.getAttribute(reader, "control1");
		control2 = ValueParser.getAttribute(reader, "control2");
		to = ValueParser.getAttribute(reader, "to");
	}

	@Override
	public Curve clone()
	{
		Curve copy = new Curve();

		// copyTo is applied to the new instance first; the four point strings, which only Curve
		// holds, are set afterwards.
		copyTo(copy);
		copy.from = from;
		copy.control1 = control1;
		copy.control2 = control2;
		copy.to = to;

		return copy;
	}

	public String getControl1()
	{
		return control1;
	}

	public String getControl2()
	{
		return control2;
	}

	public String getFrom()
	{
		return from;
	}

	public String getTo()
	{
		return to;
	}

	public void setControl1(String control1)
	{
		this.control1 = control1;
	}

	public void setControl2(String control2)
	{
		this.control2 = control2;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public void setTo(String to)
	{
		this.to = to;
	}

	@Override
	String getElementName()
	{
		return "v:curve";
	}

	@Override
	String writeAttributes()
	{
		String value = "";

		// This order fixes the attribute order in the written tag: from, control1, control2, to.
		value += ValueParser.attribute("from", from);
		value += ValueParser.attribute("control1", control1);
		value += ValueParser.attribute("control2", control2);
		value += ValueParser.attribute("to", to);

		return value;
	}
}
