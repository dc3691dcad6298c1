/*
 * Holds a section's page width, height, orientation and printer paper code, read from the
 * attributes of a w:pgSz start element. Numbers are parsed with Integer.parseInt, and orientation
 * is kept as the raw attribute text without any check against allowed values. toString writes only
 * the attributes that are set, in the order w, h, orient, code, and escapes the orientation
 * because it is free text. clone rebuilds the object through the two-argument constructor and then
 * copies the remaining fields.
 */
package com.syterel.office.word.sections;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Page size of a section, a w:pgSz element: width and height in twips (12240 x 15840 is US
 * Letter), the orientation ("portrait" or "landscape") and the printer paper code. -1 and null
 * mean unset.
 */
public class PageSize
{
	private int width = -1;
	private int height = -1;
	private String orientation;
	/**
	 * -1 means unset; 0 and above are written.
	 */
	private int code = -1;

	public PageSize()
	{
	}

	/**
	 * Leaves orientation null and code at -1.
	 */
	public PageSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * Reads the attributes of the w:pgSz start element and leaves the reader on its end tag.
	 */
	PageSize(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String widthAttribute = reader.get().getAttributeValue(Util.W, "w");
		String heightAttribute = reader.get().getAttributeValue(Util.W, "h");
		String codeAttribute = reader.get().getAttributeValue(Util.W, "code");
		String orientationAttribute = reader.get().getAttributeValue(Util.W, "orient");

		// An empty attribute counts as absent. Non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		if (widthAttribute != null && widthAttribute.length() > 0)
		{
			width = Integer.parseInt(widthAttribute);
		}

		if (heightAttribute != null && heightAttribute.length() > 0)
		{
			height = Integer.parseInt(heightAttribute);
		}

		if (codeAttribute != null && codeAttribute.length() > 0)
		{
			code = Integer.parseInt(codeAttribute);
		}

		// Any non-empty text is accepted as it stands, so values other than portrait and landscape
		// are kept and written back.
		if (orientationAttribute != null && orientationAttribute.length() > 0)
		{
			orientation = orientationAttribute;
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pgSz") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public PageSize clone()
	{
		// Width and height go through the constructor, and orientation and code are copied after
		// it.
		PageSize copy = new PageSize(width, height);
		copy.orientation = orientation;
		copy.code = code;
		return copy;
	}

	public int getCode()
	{
		return code;
	}

	public int getHeight()
	{
		return height;
	}

	public String getOrientation()
	{
		return orientation;
	}

	public int getWidth()
	{
		return width;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setOrientation(String orientation)
	{
		this.orientation = orientation;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public String toString()
	{
		String attributes = "";

		// For example, new PageSize(12240, 15840) writes "<w:pgSz w:w=\"12240\" w:h=\"15840\"/>".
		if (width >= 0)
		{
			attributes += " w:w=\"" + width + "\"";
		}

		if (height >= 0)
		{
			attributes += " w:h=\"" + height + "\"";
		}

		if (orientation != null)
		{
			// Escaped because orientation is stored as free text and could hold characters that
			// would break the attribute.
			attributes += " w:orient=\"" + Util.encodeEscapeCharacters(orientation) + "\"";
		}

		if (code >= 0)
		{
			attributes += " w:code=\"" + code + "\"";
		}

		return "<w:pgSz" + attributes + "/>";
	}
}
