package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A bullet colour of its own, a:buClr holding one colour.
 */
public class TextBulletColorSpecified extends TextBulletColor
{
	private ColorChoice color;

	public TextBulletColorSpecified()
	{

	}

	public TextBulletColorSpecified(ColorChoice color)
	{
		this.color = color;
	}

	/**
	 * The reader must be on the a:buClr start element; it is left on the matching end tag.
	 */
	public TextBulletColorSpecified(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			ColorChoice colorChoice = ColorChoice.read(reader);

			if (colorChoice != null)
			{
				color = colorChoice;
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TextBulletColorSpecified clone()
	{
		return new TextBulletColorSpecified(color != null ? color.clone() : null);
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
		return "<a:buClr>" + (color != null ? color.toString() : "") + "</a:buClr>";
	}
}
