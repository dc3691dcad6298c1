/*
 * Holds a tab stop's position and alignment, read from the attributes of a tab element and written
 * back as a self-closing a:tab element.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A tab stop, a:tab: position in EMU and alignment (l, ctr, r, dec).
 */
public class TabStop
{
	/**
	 * Long.MIN_VALUE marks an unset position; toString writes pos only when the value is above it,
	 * so a position of 0 is still written.
	 */
	private long position = Long.MIN_VALUE;
	private String alignment;

	public TabStop()
	{

	}

	/**
	 * The reader must be on the tab start element; it is left on the matching end tag.
	 */
	public TabStop(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String positionValue = reader.get().getAttributeValue(null, "pos");
		String alignmentValue = reader.get().getAttributeValue(null, "algn");

		if (positionValue != null && positionValue.length() > 0)
		{
			// A non-numeric pos throws NumberFormatException out of the constructor; an empty one
			// leaves the position unset.
			position = Long.parseLong(positionValue);
		}

		if (alignmentValue != null && alignmentValue.length() > 0)
		{
			alignment = alignmentValue;
		}

		// Any children are skipped; the reader is left on the first tab end tag in the drawingml
		// main namespace.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tab") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public TabStop clone()
	{
		TabStop copy = new TabStop();
		copy.position = position;
		copy.alignment = alignment;

		return copy;
	}

	public String getAlignment()
	{
		return alignment;
	}

	public long getPosition()
	{
		return position;
	}

	public void setAlignment(String alignment)
	{
		this.alignment = alignment;
	}

	public void setPosition(long position)
	{
		this.position = position;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (position > Long.MIN_VALUE)
		{
			attributes += " pos=\"" + position + "\"";
		}

		if (alignment != null)
		{
			attributes += " algn=\"" + Util.encodeEscapeCharacters(alignment) + "\"";
		}

		// With neither field set this gives <a:tab/>.
		return "<a:tab" + attributes + "/>";
	}
}
