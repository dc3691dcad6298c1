/*
 * Reads and writes a c:pageMargins element whose six margins sit in attributes. Each value keeps
 * its field default when its attribute is missing or empty, and toString always writes all six, so
 * reading and then writing fills any missing attribute with that default.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Page margins in inches used when a chart is printed (c:pageMargins); all six are required.
 */
public class PageMargins
{
	/**
	 * These starting values stand in for absent attributes and are what a new PageMargins writes.
	 */
	private double left = 0.7;
	private double right = 0.7;
	private double top = 0.75;
	private double bottom = 0.75;
	private double header = 0.3;
	private double footer = 0.3;

	public PageMargins()
	{
	}

	PageMargins(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Attributes are read first, while the reader is still on the start tag; once the loop
		// moves it, getAttributeValue no longer sees them.
		String leftText = reader.get().getAttributeValue(null, "l");

		if (leftText != null && leftText.length() > 0)
		{
			// Non-numeric text makes Double.parseDouble throw NumberFormatException, ending the
			// read.
			left = Double.parseDouble(leftText);
		}

		String rightText = reader.get().getAttributeValue(null, "r");

		if (rightText != null && rightText.length() > 0)
		{
			right = Double.parseDouble(rightText);
		}

		String topText = reader.get().getAttributeValue(null, "t");

		if (topText != null && topText.length() > 0)
		{
			top = Double.parseDouble(topText);
		}

		String bottomText = reader.get().getAttributeValue(null, "b");

		if (bottomText != null && bottomText.length() > 0)
		{
			bottom = Double.parseDouble(bottomText);
		}

		String headerText = reader.get().getAttributeValue(null, "header");

		if (headerText != null && headerText.length() > 0)
		{
			header = Double.parseDouble(headerText);
		}

		String footerText = reader.get().getAttributeValue(null, "footer");

		if (footerText != null && footerText.length() > 0)
		{
			footer = Double.parseDouble(footerText);
		}

		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{

			// Child content is skipped; nothing inside the element is kept.
			if (Chart.isEnd(reader, "pageMargins"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PageMargins clone()
	{
		PageMargins copy = new PageMargins();

		// Six doubles copied by value, so the copy shares no state.
		copy.left = left;
		copy.right = right;
		copy.top = top;
		copy.bottom = bottom;
		copy.header = header;
		copy.footer = footer;

		return copy;
	}

	public double getLeft()
	{
		return left;
	}

	public void setLeft(double left)
	{
		this.left = left;
	}

	public double getRight()
	{
		return right;
	}

	public void setRight(double right)
	{
		this.right = right;
	}

	public double getTop()
	{
		return top;
	}

	public void setTop(double top)
	{
		this.top = top;
	}

	public double getBottom()
	{
		return bottom;
	}

	public void setBottom(double bottom)
	{
		this.bottom = bottom;
	}

	public double getHeader()
	{
		return header;
	}

	public void setHeader(double header)
	{
		this.header = header;
	}

	public double getFooter()
	{
		return footer;
	}

	public void setFooter(double footer)
	{
		this.footer = footer;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// Double.toString keeps a fraction, so 1 is written as 1.0.
		attributes += " l=\"" + Double.toString(left) + "\"";

		attributes += " r=\"" + Double.toString(right) + "\"";

		attributes += " t=\"" + Double.toString(top) + "\"";

		attributes += " b=\"" + Double.toString(bottom) + "\"";

		attributes += " header=\"" + Double.toString(header) + "\"";

		attributes += " footer=\"" + Double.toString(footer) + "\"";

		String value = "<c:pageMargins" + attributes;

		// Self-closed, matching the read loop that keeps no child content.
		return value + "/>";
	}
}
