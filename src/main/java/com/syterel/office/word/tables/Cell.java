package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.BookmarkEnd;
import com.syterel.office.word.BookmarkStart;
import com.syterel.office.word.CommentRangeEnd;
import com.syterel.office.word.CommentRangeStart;
import com.syterel.office.word.IRangeMarkupElement;
import com.syterel.office.word.MoveFromRangeEnd;
import com.syterel.office.word.MoveFromRangeStart;
import com.syterel.office.word.MoveToRangeEnd;
import com.syterel.office.word.MoveToRangeStart;
import com.syterel.office.word.Paragraph;
import com.syterel.office.word.RangePermissionEnd;
import com.syterel.office.word.RangePermissionStart;
import com.syterel.office.word.Shading;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A table cell, a w:tc element: its properties (w:tcPr) and its block content, which is
 * paragraphs, nested tables and range markers, in list order. A cell must end with a paragraph,
 * so toString adds an empty w:p when the content does not end with one.
 */
public class Cell implements ICellContent
{
	private CellProperties properties = new CellProperties();
	private List<IContentElement> content = new ArrayList<IContentElement>();

	public Cell()
	{
	}

	/**
	 * Expects the reader on the w:tc start element and leaves it on the matching end element.
	 */
	public Cell(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
			{
				String name = reader.get().getLocalName();

				if (name.equals("tcPr"))
				{
					properties = new CellProperties(reader);
				}
				else if (name.equals("p"))
				{
					content.add(new Paragraph(reader));
				}
				else if (name.equals("tbl"))
				{
					content.add(new Table(reader));
				}
				else if (name.equals("bookmarkStart"))
				{
					content.add(new BookmarkStart(reader));
				}
				else if (name.equals("bookmarkEnd"))
				{
					content.add(new BookmarkEnd(reader));
				}
				else if (name.equals("commentRangeStart"))
				{
					content.add(new CommentRangeStart(reader));
				}
				else if (name.equals("commentRangeEnd"))
				{
					content.add(new CommentRangeEnd(reader));
				}
				else if (name.equals("permStart"))
				{
					content.add(new RangePermissionStart(reader));
				}
				else if (name.equals("permEnd"))
				{
					content.add(new RangePermissionEnd(reader));
				}
				else if (name.equals("moveFromRangeStart"))
				{
					content.add(new MoveFromRangeStart(reader));
				}
				else if (name.equals("moveFromRangeEnd"))
				{
					content.add(new MoveFromRangeEnd(reader));
				}
				else if (name.equals("moveToRangeStart"))
				{
					content.add(new MoveToRangeStart(reader));
				}
				else if (name.equals("moveToRangeEnd"))
				{
					content.add(new MoveToRangeEnd(reader));
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tc") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	public void add(Paragraph paragraph)
	{
		content.add(paragraph);
	}

	public void add(Table table)
	{
		content.add(table);
	}

	public void add(IRangeMarkupElement markup)
	{
		content.add(markup);
	}

	public Cell clone()
	{
		Cell copy = new Cell();
		copy.properties = properties.clone();

		for (IContentElement item : content)
		{
			if (item instanceof Paragraph)
			{
				copy.content.add(((Paragraph) item).clone());
			}
			else if (item instanceof Table)
			{
				copy.content.add(((Table) item).clone());
			}
			else if (item instanceof IRangeMarkupElement)
			{
				copy.content.add(((IRangeMarkupElement) item).clone());
			}
		}

		return copy;
	}

	/**
	 * Returns the live list of paragraphs, tables and range markers.
	 */
	public List<IContentElement> getContent()
	{
		return content;
	}

	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (IContentElement item : content)
		{
			elements.add(item);
			elements.addAll(item.getContentElements());
		}

		return elements;
	}

	public CellProperties getProperties()
	{
		return properties;
	}

	public Shading getShading()
	{
		return properties.getShading();
	}

	public Width getWidth()
	{
		return properties.getWidth();
	}

	/**
	 * A null value is replaced by an empty property set.
	 */
	public void setProperties(CellProperties properties)
	{
		this.properties = properties != null ? properties : new CellProperties();
	}

	public void setShading(Shading shading)
	{
		properties.setShading(shading);
	}

	public void setWidth(Width width)
	{
		properties.setWidth(width);
	}

	@Override
	public String toString()
	{
		return toString(-1);
	}

	/**
	 * Writes the cell; a gridSpan greater than 1, worked out by the table from its grid, is added
	 * to a copy of the properties when the cell has no span of its own.
	 */
	String toString(int gridSpan)
	{
		CellProperties written = properties;

		if (gridSpan > 1 && properties.getGridSpan() < 0)
		{
			written = properties.clone();
			written.setGridSpan(gridSpan);
		}

		String xml = "<w:tc>";
		String propertiesString = written.toString();

		if (!CellProperties.isEmpty(propertiesString))
		{
			xml += propertiesString;
		}

		for (IContentElement item : content)
		{
			if (item != null)
			{
				xml += item.toString();
			}
		}

		if (content.isEmpty() || !(content.get(content.size() - 1) instanceof Paragraph))
		{
			xml += new Paragraph().toString();
		}

		return xml + "</w:tc>";
	}
}
