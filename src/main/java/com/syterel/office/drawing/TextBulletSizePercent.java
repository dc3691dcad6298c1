package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Bullet size as a percentage of the text size (1000ths of a percent, 25000 to 400000), a:buSzPct.
 */
public class TextBulletSizePercent extends TextBulletSize
{
	private int value = Integer.MIN_VALUE;

	public TextBulletSizePercent()
	{

	}

	/**
	 * The reader must be on the buSzPct start element; it is left on the matching end tag.
	 */
	public TextBulletSizePercent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String valueValue = reader.get().getAttributeValue(null, "val");

		if (valueValue != null && valueValue.length() > 0)
		{
			value = Integer.parseInt(valueValue);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buSzPct") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public TextBulletSizePercent clone()
	{
		TextBulletSizePercent copy = new TextBulletSizePercent();
		copy.value = value;

		return copy;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (value > Integer.MIN_VALUE)
		{
			attributes += " val=\"" + value + "\"";
		}

		return "<a:buSzPct" + attributes + "/>";
	}
}
