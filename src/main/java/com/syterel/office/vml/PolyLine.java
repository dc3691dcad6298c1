package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A polyline (v:polyline) through a list of points.
 */
public class PolyLine extends Shape
{
	private String points;

	public PolyLine()
	{

	}

	/**
	 * Expects the reader on the <v:polyline> start tag and leaves it on the matching end tag.
	 */
	public PolyLine(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	@Override
	void readAttributes(InternalXMLStreamReader reader)
	{
		points = ValueParser.getAttribute(reader, "points");
	}

	@Override
	public PolyLine clone()
	{
		PolyLine copy = new PolyLine();

		copyTo(copy);
		copy.points = points;

		return copy;
	}

	/**
	 * The points, e.g. "0,0 10pt,20pt 30pt,0".
	 */
	public String getPoints()
	{
		return points;
	}

	public void setPoints(String points)
	{
		this.points = points;
	}

	@Override
	String getElementName()
	{
		return "v:polyline";
	}

	@Override
	String writeAttributes()
	{
		String value = "";

		value += ValueParser.attribute("points", points);

		return value;
	}
}
