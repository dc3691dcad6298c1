package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Unit;
import com.syterel.office.UnitType;

import javax.xml.stream.XMLStreamException;

/**
 * The a:off element of a transform (a:chOff inside a group transform): x and y in EMU.
 */
public class Offset extends Point2D
{
	public Offset()
	{

	}

	/**
	 * Both values are EMU.
	 */
	public Offset(int x, int y)
	{
		this.x = new Unit(x, UnitType.ENGLISH_METRIC_UNIT);
		this.y = new Unit(y, UnitType.ENGLISH_METRIC_UNIT);
	}

	public Offset(Unit x, Unit y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Reads x and y from the current start element and stops on its end tag, whatever its name
	 * (off or chOff).
	 */
	public Offset(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String elementName = reader.get().getLocalName();
		String xValue = reader.get().getAttributeValue(null, "x");
		String yValue = reader.get().getAttributeValue(null, "y");

		if (xValue != null && xValue.length() > 0)
		{
			x = new Unit(xValue);
		}

		if (yValue != null && yValue.length() > 0)
		{
			y = new Unit(yValue);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public Offset clone()
	{
		Offset copy = new Offset();

		if (x != null)
		{
			copy.x = x.clone();
		}

		if (y != null)
		{
			copy.y = y.clone();
		}

		return copy;
	}

	String toXml(String elementName)
	{
		String attributes = "";

		if (x != null)
		{
			attributes += " x=\"" + x.toEnglishMetricUnit() + "\"";
		}

		if (y != null)
		{
			attributes += " y=\"" + y.toEnglishMetricUnit() + "\"";
		}

		return "<a:" + elementName + attributes + "/>";
	}

	@Override
	public String toString()
	{
		return toXml("off");
	}
}
