package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A rectangle with rounded corners (v:roundrect).
 */
public class RoundedRectangle extends Shape
{
	private String arcSize;

	public RoundedRectangle()
	{

	}

	/**
	 * Expects the reader on the <v:roundrect> start tag and leaves it on the matching end tag.
	 */
	public RoundedRectangle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	@Override
	void readAttributes(InternalXMLStreamReader reader)
	{
		arcSize = ValueParser.getAttribute(reader, "arcsize");
	}

	@Override
	public RoundedRectangle clone()
	{
		RoundedRectangle copy = new RoundedRectangle();

		copyTo(copy);
		copy.arcSize = arcSize;

		return copy;
	}

	/**
	 * The corner rounding as a fraction of the shorter side, e.g. "0.2" or "20%".
	 */
	public String getArcSize()
	{
		return arcSize;
	}

	public void setArcSize(String arcSize)
	{
		this.arcSize = arcSize;
	}

	@Override
	String getElementName()
	{
		return "v:roundrect";
	}

	@Override
	String writeAttributes()
	{
		String value = "";

		value += ValueParser.attribute("arcsize", arcSize);

		return value;
	}
}
