package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A VML arc (v:arc) from startangle to endangle (degrees).
 */
public class Arc extends Shape
{
	private String startAngle;
	private String endAngle;

	public Arc()
	{

	}

	/**
	 * Expects the reader on the <v:arc> start tag and leaves it on the matching end tag.
	 */
	public Arc(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	@Override
	void readAttributes(InternalXMLStreamReader reader)
	{
		startAngle = ValueParser.getAttribute(reader, "startangle");
		endAngle = ValueParser.getAttribute(reader, "endangle");
	}

	@Override
	public Arc clone()
	{
		Arc copy = new Arc();

		copyTo(copy);
		copy.startAngle = startAngle;
		copy.endAngle = endAngle;

		return copy;
	}

	public String getEndAngle()
	{
		return endAngle;
	}

	public String getStartAngle()
	{
		return startAngle;
	}

	public void setEndAngle(String endAngle)
	{
		this.endAngle = endAngle;
	}

	public void setStartAngle(String startAngle)
	{
		this.startAngle = startAngle;
	}

	@Override
	String getElementName()
	{
		return "v:arc";
	}

	@Override
	String writeAttributes()
	{
		String value = "";

		value += ValueParser.attribute("startangle", startAngle);
		value += ValueParser.attribute("endangle", endAngle);

		return value;
	}
}
