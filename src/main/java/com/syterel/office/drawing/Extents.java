/*
 * Holds a width and a height as Unit values, taken from the cx and cy attributes of a DrawingML
 * element or set by code. It writes them back as a self-closing element whose name the caller
 * chooses. A missing or empty attribute leaves its value null, and a null value is left out on
 * output.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Unit;
import com.syterel.office.UnitType;

import javax.xml.stream.XMLStreamException;

/**
 * The a:ext element of a transform (a:chExt inside a group transform): cx and cy in EMU.
 */
public class Extents
{
	private Unit width;
	private Unit height;

	public Extents()
	{

	}

	public Extents(Unit width, Unit height)
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * Both values are EMU.
	 */
	public Extents(long width, long height)
	{
		this.width = new Unit(width, UnitType.ENGLISH_METRIC_UNIT);
		this.height = new Unit(height, UnitType.ENGLISH_METRIC_UNIT);
	}

	public Extents(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The name is kept so the loop below stops on the end tag of whichever element the reader
		// started on.
		String elementName = reader.get().getLocalName();
		String cx = reader.get().getAttributeValue(null, "cx");
		String cy = reader.get().getAttributeValue(null, "cy");

		if (cx != null && cx.length() > 0)
		{
			width = new Unit(cx);
		}

		if (cy != null && cy.length() > 0)
		{
			height = new Unit(cy);
		}

		// Skips any content up to the matching end tag in the DrawingML main namespace, leaving
		// the reader there for the caller.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public Extents clone()
	{
		Extents copy = new Extents();

		if (width != null)
		{
			copy.width = width.clone();
		}

		if (height != null)
		{
			copy.height = height.clone();
		}

		return copy;
	}

	public Unit getHeight()
	{
		return height;
	}

	public Unit getWidth()
	{
		return width;
	}

	public void setHeight(Unit height)
	{
		this.height = height;
	}

	public void setWidth(Unit width)
	{
		this.width = width;
	}

	String toXml(String elementName)
	{
		String attributes = "";

		if (width != null)
		{
			// Values are converted to EMU on output, whatever unit type they were built with.
			attributes += " cx=\"" + width.toEnglishMetricUnit() + "\"";
		}

		if (height != null)
		{
			attributes += " cy=\"" + height.toEnglishMetricUnit() + "\"";
		}

		return "<a:" + elementName + attributes + "/>";
	}

	@Override
	public String toString()
	{
		return toXml("ext");
	}
}
