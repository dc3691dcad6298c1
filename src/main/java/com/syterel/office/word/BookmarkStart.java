/*
 * Holds a bookmark's start marker: its id, name, optional table column range and
 * displacedByCustomXml setting. These are read from a reader or set by hand, and written back as a
 * self-closing w:bookmarkStart. Unset values keep sentinels (a negative id, null name, -1 columns,
 * NONE) that toString checks so they are left out.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Start of a bookmark (w:bookmarkStart). The column bounds are set only for bookmarks on table
 * columns; -1 means unset.
 */
public class BookmarkStart extends MarkupRange
{
	private String name;
	/**
	 * -1 marks an unset column; toString writes a column only when it is 0 or more, so column 0 is
	 * kept.
	 */
	private int firstColumn = -1;
	private int lastColumn = -1;

	public BookmarkStart()
	{
	}

	/**
	 * Leaves both columns at -1, so they are not written.
	 */
	public BookmarkStart(long id, String name)
	{
		this.id = id;
		this.name = name;
	}

	/**
	 * Reads the attributes and leaves the reader on the w:bookmarkStart end tag.
	 */
	public BookmarkStart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Read without an empty check: a missing name stays null and is omitted, but an empty one
		// is kept and written back as w:name="".
		this.name = reader.get().getAttributeValue(Util.W, "name");

		String displacedByCustomXmlAttribute = reader.get().getAttributeValue(Util.W, "displacedByCustomXml");
		String idAttribute = reader.get().getAttributeValue(Util.W, "id");
		String firstColumnAttribute = reader.get().getAttributeValue(Util.W, "colFirst");
		String lastColumnAttribute = reader.get().getAttributeValue(Util.W, "colLast");

		if (displacedByCustomXmlAttribute != null && displacedByCustomXmlAttribute.length() > 0)
		{
			this.displacedByCustomXml = WordEnumUtil.parseDisplacedByCustomXml(displacedByCustomXmlAttribute);
		}

		if (idAttribute != null && idAttribute.length() > 0)
		{
			// Long.parseLong throws NumberFormatException on text that is not a whole number, and
			// the exception leaves this constructor; the column parses behave the same.
			this.id = Long.parseLong(idAttribute);
		}

		if (firstColumnAttribute != null && firstColumnAttribute.length() > 0)
		{
			this.firstColumn = Integer.parseInt(firstColumnAttribute);
		}

		if (lastColumnAttribute != null && lastColumnAttribute.length() > 0)
		{
			this.lastColumn = Integer.parseInt(lastColumnAttribute);
		}

		// StAX reports an end event even for a self-closing tag, so for the usual empty element
		// this loop stops almost at once.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkStart") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public BookmarkStart clone()
	{
		BookmarkStart copy = new BookmarkStart();
		copy.displacedByCustomXml = this.displacedByCustomXml;
		copy.firstColumn = this.firstColumn;
		copy.id = this.id;
		copy.lastColumn = this.lastColumn;
		copy.name = this.name;
		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public long getID()
	{
		return id;
	}

	public int getFirstColumn()
	{
		return firstColumn;
	}

	public int getLastColumn()
	{
		return lastColumn;
	}

	public String getName()
	{
		return name;
	}

	public void setID(long id)
	{
		this.id = id;
	}

	public void setFirstColumn(int firstColumn)
	{
		this.firstColumn = firstColumn;
	}

	public void setLastColumn(int lastColumn)
	{
		this.lastColumn = lastColumn;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// Negative ids count as unset and 0 is written; attributes come out in the order id, name,
		// colFirst, colLast, displacedByCustomXml.
		if (id > -1)
		{
			attributes += " w:id=\"" + id + "\"";
		}

		if (name != null)
		{
			attributes += " w:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (firstColumn >= 0)
		{
			attributes += " w:colFirst=\"" + firstColumn + "\"";
		}

		if (lastColumn >= 0)
		{
			attributes += " w:colLast=\"" + lastColumn + "\"";
		}

		if (displacedByCustomXml != DisplacedByCustomXml.NONE)
		{
			attributes += " w:displacedByCustomXml=\"" + WordEnumUtil.parseDisplacedByCustomXml(displacedByCustomXml) + "\"";
		}

		return "<w:bookmarkStart" + attributes + "/>";
	}
}
