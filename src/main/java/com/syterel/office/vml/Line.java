package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A straight line (v:line) from "from" to "to".
 */
public class Line extends Shape
{
	private String from;
	private String to;

	public Line()
	{

	}

	/**
	 * Expects the reader on the <v:line> start tag and leaves it on the matching end tag.
	 */
	public Line(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	@Override
	void readAttributes(InternalXMLStreamReader reader)
	{
		from = ValueParser.getAttribute(reader, "from");
		to = ValueParser.getAttribute(reader, "to");
	}

	@Override
	public Line clone()
	{
		Line copy = new Line();

		copyTo(copy);
		copy.from = from;
		copy.to = to;

		return copy;
	}

	public String getFrom()
	{
		return from;
	}

	public String getTo()
	{
		return to;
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
		return "v:line";
	}

	@Override
	String writeAttributes()
	{
		String value = "";

		value += ValueParser.attribute("from", from);
		value += ValueParser.attribute("to", to);

		return value;
	}
}
