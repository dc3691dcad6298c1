package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A category of a layout or style definition (dgm:cat inside dgm:catLst): the category URI and
 * the priority of the definition within it (-1 when unset).
 */
public class Category
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	private String type;
	private long priority = -1;

	public Category()
	{
	}

	public Category(String type, long priority)
	{
		this.type = type;
		this.priority = priority;
	}

	/**
	 * Reads type and pri on the start tag and leaves the reader on the end tag. A pri that is not
	 * a number is ignored.
	 */
	Category(InternalXMLStreamReader reader) throws XMLStreamException
	{
		type = reader.get().getAttributeValue(null, "type");

		String priorityString = reader.get().getAttributeValue(null, "pri");

		if (priorityString != null && priorityString.length() > 0)
		{
			try
			{
				priority = Long.parseLong(priorityString.trim());
			}
			catch (NumberFormatException ex)
			{
				priority = -1;
			}
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cat") && reader.get().getNamespaceURI().equals(DGM)))
		{
			reader.get().next();
		}
	}

	@Override
	public Category clone()
	{
		return new Category(type, priority);
	}

	public long getPriority()
	{
		return priority;
	}

	public String getType()
	{
		return type;
	}

	public void setPriority(long priority)
	{
		this.priority = priority;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Example: <dgm:cat type="list" pri="400"/>. Both attributes are required, so unset ones are
	 * written as empty and 0.
	 */
	@Override
	public String toString()
	{
		return "<dgm:cat type=\"" + (type != null ? Util.encodeEscapeCharacters(type) : "") + "\" pri=\"" + (priority >= 0 ? priority : 0) + "\"/>";
	}
}
