package com.syterel.office.word.sections;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Page margins of a section, a w:pgMar element, in twips (1440 is one inch). All seven
 * attributes are required by the schema and always written; each starts at 0. Top and bottom may
 * be negative (text may overlap the header or footer).
 */
public class PageMargins
{
	private int top;
	private int right;
	private int bottom;
	private int left;
	private int header;
	private int footer;
	private int gutter;

	public PageMargins()
	{
	}

	public PageMargins(int top, int right, int bottom, int left)
	{
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
	}

	/**
	 * Reads the attributes of the w:pgMar start element and leaves the reader on its end tag. A
	 * missing or empty attribute keeps 0.
	 */
	PageMargins(InternalXMLStreamReader reader) throws XMLStreamException
	{
		top = parse(reader.get().getAttributeValue(Util.W, "top"));
		right = parse(reader.get().getAttributeValue(Util.W, "right"));
		bottom = parse(reader.get().getAttributeValue(Util.W, "bottom"));
		left = parse(reader.get().getAttributeValue(Util.W, "left"));
		header = parse(reader.get().getAttributeValue(Util.W, "header"));
		footer = parse(reader.get().getAttributeValue(Util.W, "footer"));
		gutter = parse(reader.get().getAttributeValue(Util.W, "gutter"));

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pgMar") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	private static int parse(String value)
	{
		return value != null && value.length() > 0 ? Integer.parseInt(value) : 0;
	}

	public PageMargins clone()
	{
		PageMargins copy = new PageMargins(top, right, bottom, left);
		copy.header = header;
		copy.footer = footer;
		copy.gutter = gutter;
		return copy;
	}

	public int getBottom()
	{
		return bottom;
	}

	public int getFooter()
	{
		return footer;
	}

	public int getGutter()
	{
		return gutter;
	}

	public int getHeader()
	{
		return header;
	}

	public int getLeft()
	{
		return left;
	}

	public int getRight()
	{
		return right;
	}

	public int getTop()
	{
		return top;
	}

	public void setBottom(int bottom)
	{
		this.bottom = bottom;
	}

	public void setFooter(int footer)
	{
		this.footer = footer;
	}

	public void setGutter(int gutter)
	{
		this.gutter = gutter;
	}

	public void setHeader(int header)
	{
		this.header = header;
	}

	public void setLeft(int left)
	{
		this.left = left;
	}

	public void setRight(int right)
	{
		this.right = right;
	}

	public void setTop(int top)
	{
		this.top = top;
	}

	public String toString()
	{
		return "<w:pgMar w:top=\"" + top + "\" w:right=\"" + right + "\" w:bottom=\"" + bottom + "\" w:left=\"" + left
				+ "\" w:header=\"" + header + "\" w:footer=\"" + footer + "\" w:gutter=\"" + gutter + "\"/>";
	}
}
