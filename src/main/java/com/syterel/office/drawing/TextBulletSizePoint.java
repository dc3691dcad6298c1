/*
 * Holds a bullet size in 100ths of a point, read from the val attribute of a:buSzPts and written
 * back as an empty a:buSzPts element. Integer.MIN_VALUE in value marks the size as unset, and then
 * the attribute is left out.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Bullet size in 100ths of a point, a:buSzPts.
 */
public class TextBulletSizePoint extends TextBulletSize
{
	/**
	 * Sentinel default: a size of 1200 (12 points) writes val="1200", while the default writes
	 * <a:buSzPts/>.
	 */
	private int value = Integer.MIN_VALUE;

	public TextBulletSizePoint()
	{

	}

	/**
	 * The reader must be on the buSzPts start element; it is left on the matching end tag.
	 */
	public TextBulletSizePoint(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String valueValue = reader.get().getAttributeValue(null, "val");

		if (valueValue != null && valueValue.length() > 0)
		{
			// A val that is not an integer throws NumberFormatException out of the constructor.
			value = Integer.parseInt(valueValue);
		}

		// Skips any content up to the matching end tag, so the caller resumes after this element.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buSzPts") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public TextBulletSizePoint clone()
	{
		TextBulletSizePoint copy = new TextBulletSizePoint();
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

		return "<a:buSzPts" + attributes + "/>";
	}
}
