package com.syterel.office.word.customMarkup;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.tables.Cell;
import com.syterel.office.word.tables.ICellContent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Cell-level structured document tag (w:sdt inside a table row) whose content holds cells, nested
 * custom XML and tags, and range or revision markers. Properties and end-character run properties
 * are never null.
 */
public class StructuredDocumentTagCell implements ICellContent
{
	private List<ICellContent> content = new ArrayList<ICellContent>();
	private StructuredDocumentTagProperties properties = new StructuredDocumentTagProperties();
	private RunProperties endCharacterRunProperties = new RunProperties();

	public StructuredDocumentTagCell()
	{
	}

	/**
	 * Reads the w:sdt element the reader is on and stops on its closing tag. A closing w:sdt inside
	 * w:sdtContent belongs to a nested tag, which consumes it itself.
	 */
	public StructuredDocumentTagCell(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (isStart(reader, "sdtPr", Util.W))
			{
				properties = new StructuredDocumentTagProperties(reader);
			}
			else if (isStart(reader, "sdtEndPr", Util.W))
			{
				while (!isEnd(reader, "sdtEndPr"))
				{
					if (isStart(reader, "rPr", Util.W))
					{
						endCharacterRunProperties = new RunProperties(reader);
					}

					reader.get().next();
				}
			}
			else if (isStart(reader, "sdtContent", Util.W))
			{
				readContent(reader);
			}

			if (isEnd(reader, "sdt"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/** Starts on the w:sdtContent start tag and stops on its end tag. */
	private void readContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			reader.get().next();

			if (isStart(reader, "tc", Util.W))
			{
				content.add(new Cell(reader));
			}
			else if (isStart(reader, "customXml", Util.W))
			{
				content.add(new CustomXmlCell(reader));
			}
			else if (isStart(reader, "sdt", Util.W))
			{
				content.add(new StructuredDocumentTagCell(reader));
			}
			else
			{
				Object marker = ContentMarkers.read(reader);

				if (marker != null)
				{
					content.add((ICellContent) marker);
				}
			}

			if (isEnd(reader, "sdtContent"))
			{
				break;
			}
		}
	}

	private static boolean isStart(InternalXMLStreamReader reader, String localName, String namespaceURI)
	{
		return reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(namespaceURI);
	}

	private static boolean isEnd(InternalXMLStreamReader reader, String localName)
	{
		return reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(Util.W);
	}

	public void add(ICellContent item)
	{
		content.add(item);
	}

	public void add(Cell cell)
	{
		content.add(cell);
	}

	@Override
	public StructuredDocumentTagCell clone()
	{
		StructuredDocumentTagCell copy = new StructuredDocumentTagCell();

		for (ICellContent item : content)
		{
			copy.content.add(item != null ? item.clone() : null);
		}

		copy.properties = properties.clone();
		copy.endCharacterRunProperties = endCharacterRunProperties.clone();

		return copy;
	}

	/** The live list of children, in document order. */
	public List<ICellContent> getContent()
	{
		return content;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (ICellContent item : content)
		{
			if (item != null)
			{
				elements.add(item);
				elements.addAll(item.getContentElements());
			}
		}

		return elements;
	}

	public RunProperties getEndCharacterRunProperties()
	{
		return endCharacterRunProperties;
	}

	public StructuredDocumentTagProperties getProperties()
	{
		return properties;
	}

	/**
	 * Empty properties and end properties are left out; w:sdtContent is always written.
	 */
	@Override
	public String toString()
	{
		String str = "<w:sdt>";
		String propertiesString = properties.toString();

		if (!StructuredDocumentTagProperties.isEmptyPropertiesXml(propertiesString))
		{
			str += propertiesString;
		}

		String endPropertiesString = endCharacterRunProperties.toString();

		if (!RunProperties.isEmpty(endPropertiesString))
		{
			str += "<w:sdtEndPr>" + endPropertiesString + "</w:sdtEndPr>";
		}

		str += "<w:sdtContent>";

		for (int i = 0; i < content.size(); i++)
		{
			if (content.get(i) != null)
			{
				str += content.get(i).toString();
			}
		}

		return str + "</w:sdtContent></w:sdt>";
	}
}
