package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.sections.Section;
import com.syterel.office.word.tables.Table;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The document body (w:body): paragraphs and tables in order, then the last section's properties.
 */
public class Body implements IContentElement
{
	private List<Object> content = new ArrayList<Object>();
	private Section section;

	public Body()
	{
	}

	/**
	 * Expects the reader on the w:body start element and returns on its end element. Paragraphs and
	 * tables are read wherever they occur (so the paragraphs of block-level w:sdt and w:customXml
	 * wrappers are kept, without the wrapper); the w:sectPr that is a direct child is the section.
	 */
	Body(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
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
				else if (reader.get().getLocalName().equals("sectPr"))
				{
					section = new Section(reader);
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("body") && reader.get().getNamespaceURI().equals(Util.W))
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

	/**
	 * The blocks in order, each a Paragraph or a Table.
	 */
	public List<Object> getContent()
	{
		return content;
	}

	public Section getSection()
	{
		return section;
	}

	public void setSection(Section section)
	{
		this.section = section;
	}

	public Body clone()
	{
		Body copy = new Body();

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

		if (section != null)
		{
			copy.section = section.clone();
		}

		return copy;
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

	public String toString()
	{
		StringBuilder xml = new StringBuilder("<w:body>");

		for (Object item : content)
		{
			xml.append(item.toString());
		}

		if (section != null)
		{
			xml.append(section.toString());
		}

		return xml.append("</w:body>").toString();
	}
}
