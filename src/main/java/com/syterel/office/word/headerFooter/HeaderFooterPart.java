package com.syterel.office.word.headerFooter;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.Util;
import com.syterel.office.word.Paragraph;
import com.syterel.office.word.tables.Table;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * What the header and footer parts (w:hdr, w:ftr) have in common: their paragraphs and tables in order, with their reading,
 * writing and copying. Each subclass keeps its own element name.
 */
abstract class HeaderFooterPart implements IContentElement
{
	private List<Object> content = new ArrayList<Object>();

	/**
	 * Reads a whole part; relationship is the part's own relationships and may be null. Paragraphs and tables are read wherever
	 * they occur, so those inside block-level w:sdt and w:customXml wrappers are kept without the wrapper.
	 */
	void readPart(byte[] bytes, Relationship relationship) throws XMLStreamException
	{
		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(bytes), relationship);

		while (reader.get().hasNext())
		{
			int eventType = reader.get().next();

			if (eventType <= 0)
			{
				break;
			}

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
			{
				if (reader.get().getLocalName().equals("p"))
				{
					content.add(new Paragraph(reader));
				}
				else if (reader.get().getLocalName().equals("tbl"))
				{
					content.add(new Table(reader));
				}
			}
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

	/**
	 * The live list of blocks in order, each a Paragraph or a Table.
	 */
	public List<Object> getContent()
	{
		return content;
	}

	/**
	 * Copies the blocks into copy.
	 */
	void copyContent(HeaderFooterPart copy)
	{
		for (Object item : content)
		{
			if (item instanceof Paragraph)
			{
				copy.content.add(((Paragraph) item).clone());
			}
			else if (item instanceof Table)
			{
				copy.content.add(((Table) item).clone());
			}
		}
	}

	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (Object item : content)
		{
			if (item instanceof IContentElement)
			{
				elements.add((IContentElement) item);
				elements.addAll(((IContentElement) item).getContentElements());
			}
		}

		return elements;
	}

	/**
	 * The whole part, the element named localName with its namespace declarations. The schema requires at least one block, so an
	 * empty part gets an empty paragraph.
	 */
	String toXml(String localName)
	{
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		xml.append("<w:" + localName + " xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"");
		xml.append(" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"");
		xml.append(" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\"");
		xml.append(" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"");
		xml.append(" xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"");
		xml.append(" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\"");
		xml.append(" xmlns:v=\"urn:schemas-microsoft-com:vml\"");
		xml.append(" xmlns:o=\"urn:schemas-microsoft-com:office:office\"");
		xml.append(" xmlns:w10=\"urn:schemas-microsoft-com:office:word\">");

		for (Object item : content)
		{
			xml.append(item.toString());
		}

		if (content.size() == 0)
		{
			xml.append("<w:p/>");
		}

		return xml.append("</w:" + localName + ">").toString();
	}
}
