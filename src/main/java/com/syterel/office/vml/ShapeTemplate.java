package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A shape template (v:shapetype): a shape definition that v:shape elements refer to by its id
 * through their type attribute, with the o:master flag of its own.
 */
public class ShapeTemplate extends Shape
{
	private String master;

	public ShapeTemplate()
	{

	}

	/**
	 * Expects the reader on the <v:shapetype> start tag and leaves it on the matching end tag.
	 */
	public ShapeTemplate(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	@Override
	void readAttributes(InternalXMLStreamReader reader)
	{
		master = reader.get().getAttributeValue(ValueParser.OFFICE, "master");
	}

	@Override
	public ShapeTemplate clone()
	{
		ShapeTemplate copy = new ShapeTemplate();

		copyTo(copy);
		copy.master = master;

		return copy;
	}

	/**
	 * Whether this is the master template (o:master).
	 */
	public String getMaster()
	{
		return master;
	}

	public void setMaster(String master)
	{
		this.master = master;
	}

	@Override
	String getElementName()
	{
		return "v:shapetype";
	}

	@Override
	String writeAttributes()
	{
		String value = "";

		value += ValueParser.attribute("o:master", master);

		return value;
	}
}
