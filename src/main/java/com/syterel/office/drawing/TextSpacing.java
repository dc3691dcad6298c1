package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A spacing (line spacing, space before or after: a:lnSpc, a:spcBef, a:spcAft), given either as a
 * percentage (a:spcPct, 1000ths of a percent) or in points (a:spcPts, 100ths of a point). The
 * element name is the caller's.
 */
public class TextSpacing
{
	private int percent = Integer.MIN_VALUE;
	private int points = Integer.MIN_VALUE;

	public TextSpacing()
	{

	}

	/**
	 * The reader must be on the elementName start element; it is left on the matching end tag.
	 */
	public TextSpacing(InternalXMLStreamReader reader, String elementName) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spcPct") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				String val = reader.get().getAttributeValue(null, "val");

				if (val != null && val.length() > 0)
				{
					// The strict form writes a percentage such as "90%".
					percent = val.endsWith("%") ? (int) Math.round(Double.parseDouble(val.substring(0, val.length() - 1)) * 1000) : Integer.parseInt(val);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spcPts") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				String val = reader.get().getAttributeValue(null, "val");

				if (val != null && val.length() > 0)
				{
					points = Integer.parseInt(val);
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TextSpacing clone()
	{
		TextSpacing copy = new TextSpacing();
		copy.percent = percent;
		copy.points = points;

		return copy;
	}

	public int getPercent()
	{
		return percent;
	}

	public int getPoints()
	{
		return points;
	}

	/**
	 * Sets a percentage spacing (100000 is single spacing); it replaces a point spacing.
	 */
	public void setPercent(int percent)
	{
		this.percent = percent;
		this.points = Integer.MIN_VALUE;
	}

	/**
	 * Sets a spacing in 100ths of a point; it replaces a percentage spacing.
	 */
	public void setPoints(int points)
	{
		this.points = points;
		this.percent = Integer.MIN_VALUE;
	}

	public String toXml(String elementName)
	{
		String str = "<a:" + elementName + ">";

		if (points > Integer.MIN_VALUE)
		{
			str += "<a:spcPts val=\"" + points + "\"/>";
		}
		else if (percent > Integer.MIN_VALUE)
		{
			str += "<a:spcPct val=\"" + percent + "\"/>";
		}

		return str + "</a:" + elementName + ">";
	}
}
