package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A reference into the theme's style matrix, a:lnRef: the index and a colour. a:fillRef and
 * a:effectRef share the layout; the element name read is written back.
 */
public class LineReference
{
	private String elementName = "lnRef";
	private int index = Integer.MIN_VALUE;
	private ColorChoice color;

	public LineReference()
	{

	}

	public LineReference(int index, ColorChoice color)
	{
		this.index = index;
		this.color = color;
	}

	/**
	 * The reader must be on the reference's start element; it is left on the matching end tag.
	 */
	public LineReference(InternalXMLStreamReader reader) throws XMLStreamException
	{
		elementName = reader.get().getLocalName();
		String idx = reader.get().getAttributeValue(null, "idx");

		if (idx != null && idx.length() > 0)
		{
			index = Integer.parseInt(idx);
		}

		while (true)
		{
			ColorChoice colorChoice = ColorChoice.read(reader);

			if (colorChoice != null)
			{
				color = colorChoice;
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public LineReference clone()
	{
		LineReference copy = new LineReference(index, color != null ? color.clone() : null);
		copy.elementName = elementName;

		return copy;
	}

	public ColorChoice getColor()
	{
		return color;
	}

	public int getIndex()
	{
		return index;
	}

	public void setColor(ColorChoice color)
	{
		this.color = color;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	@Override
	public String toString()
	{
		String str = "<a:" + elementName + (index > Integer.MIN_VALUE ? " idx=\"" + index + "\"" : "");

		if (color == null)
		{
			return str + "/>";
		}

		return str + ">" + color.toString() + "</a:" + elementName + ">";
	}
}
