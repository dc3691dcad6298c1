/*
 * Wraps one optional colour as an a:solidFill element, read from and written back to XML text.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A solid fill, a:solidFill holding one colour.
 */
public class SolidFill
{
	private ColorChoice color;

	public SolidFill()
	{

	}

	public SolidFill(ColorChoice color)
	{
		this.color = color;
	}

	/**
	 * The reader must be on the a:solidFill start element; it is left on the matching end tag.
	 */
	public SolidFill(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// ColorChoice.read is offered every event, the solidFill start and end tags included; each
		// non-null result replaces the last, so the last colour inside the element wins.
		while (true)
		{
			ColorChoice colorChoice = ColorChoice.read(reader);

			if (colorChoice != null)
			{
				color = colorChoice;
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("solidFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public SolidFill clone()
	{
		return new SolidFill(color != null ? color.clone() : null);
	}

	public ColorChoice getColor()
	{
		return color;
	}

	public void setColor(ColorChoice color)
	{
		this.color = color;
	}

	@Override
	public String toString()
	{
		// A fill without a colour is still written, as an empty self-closing element.
		if (color == null)
		{
			return "<a:solidFill/>";
		}

		return "<a:solidFill>" + color.toString() + "</a:solidFill>";
	}
}
