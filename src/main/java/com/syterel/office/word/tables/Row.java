/*
 * Models a table row as read from and written back to WordprocessingML. The reader constructor
 * collects the four w:rsid* attributes, the w:trPr properties and each recognised child in
 * document order, delegating every child to its own constructor. toString rebuilds the row; when
 * Table hands it the column boundaries it derived from cell widths, it works out how many grid
 * columns each cell spans and passes that to Cell.toString. clone copies the ids and clones the
 * properties and every content item, and getContentElements flattens the content into a pre-order
 * list.
 */
package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.BookmarkEnd;
import com.syterel.office.word.BookmarkStart;
import com.syterel.office.word.CommentRangeEnd;
import com.syterel.office.word.CommentRangeStart;
import com.syterel.office.word.DeletedRunContent;
import com.syterel.office.word.InsertedRunContent;
import com.syterel.office.word.MoveFromRangeEnd;
import com.syterel.office.word.MoveFromRangeStart;
import com.syterel.office.word.MoveFromRunContent;
import com.syterel.office.word.MoveToRangeEnd;
import com.syterel.office.word.MoveToRangeStart;
import com.syterel.office.word.MoveToRunContent;
import com.syterel.office.word.ProofingError;
import com.syterel.office.word.RangePermissionEnd;
import com.syterel.office.word.RangePermissionStart;
import com.syterel.office.word.customMarkup.CustomXmlCell;
import com.syterel.office.word.customMarkup.StructuredDocumentTagCell;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A table row, a w:tr element: revision ids, row properties (w:trPr) and the row content (cells,
 * cell-level custom XML and content controls, range and revision markers), in list order.
 */
public class Row implements IContentElement
{
	private RowProperties properties = new RowProperties();
	/**
	 * Holds cells and non-cell items alike; their order is significant and is kept on write.
	 */
	private List<ICellContent> content = new ArrayList<ICellContent>();
	private String additionRevisionID;
	private String deletionRevisionID;
	private String runPropertiesRevisionID;
	private String propertiesRevisionID;

	public Row()
	{
	}

	/**
	 * Expects the reader on the w:tr start element and leaves it on the matching end element.
	 */
	public Row(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Attributes are read while the reader still sits on the w:tr start element, before the
		// loop moves it.
		additionRevisionID = reader.get().getAttributeValue(Util.W, "rsidR");
		deletionRevisionID = reader.get().getAttributeValue(Util.W, "rsidDel");
		runPropertiesRevisionID = reader.get().getAttributeValue(Util.W, "rsidRPr");
		propertiesRevisionID = reader.get().getAttributeValue(Util.W, "rsidTr");

		while (true)
		{
			// Each nested constructor is expected to leave the reader on its own end element; the
			// end check below then fails and next() steps past it.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
			{
				String name = reader.get().getLocalName();

				if (name.equals("trPr"))
				{
					properties = new RowProperties(reader);
				}
				else if (name.equals("tc"))
				{
					content.add(new Cell(reader));
				}
				else if (name.equals("customXml"))
				{
					content.add(new CustomXmlCell(reader));
				}
				else if (name.equals("sdt"))
				{
					content.add(new StructuredDocumentTagCell(reader));
				}
				else if (name.equals("proofErr"))
				{
					content.add(new ProofingError(reader));
				}
				else if (name.equals("permStart"))
				{
					content.add(new RangePermissionStart(reader));
				}
				else if (name.equals("permEnd"))
				{
					content.add(new RangePermissionEnd(reader));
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
				else if (name.equals("ins"))
				{
					content.add(new InsertedRunContent(reader));
				}
				else if (name.equals("del"))
				{
					content.add(new DeletedRunContent(reader));
				}
				else if (name.equals("moveFrom"))
				{
					content.add(new MoveFromRunContent(reader));
				}
				else if (name.equals("moveTo"))
				{
					content.add(new MoveToRunContent(reader));
				}
			}

			// Only an end w:tr stops the loop; a nested table's rows do not reach here, because
			// Cell reads its w:tbl through to the table's end.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	public void add(Cell cell)
	{
		content.add(cell);
	}

	public void add(ICellContent value)
	{
		content.add(value);
	}

	public Row clone()
	{
		// The revision ids are strings and are shared; the properties and each content item are
		// copied with their own clone.
		Row copy = new Row();
		copy.properties = properties.clone();
		copy.additionRevisionID = additionRevisionID;
		copy.deletionRevisionID = deletionRevisionID;
		copy.runPropertiesRevisionID = runPropertiesRevisionID;
		copy.propertiesRevisionID = propertiesRevisionID;

		for (ICellContent item : content)
		{
			copy.content.add(item.clone());
		}

		return copy;
	}

	public String getAdditionRevisionID()
	{
		return additionRevisionID;
	}

	/**
	 * Returns the live list.
	 */
	public List<ICellContent> getContent()
	{
		return content;
	}

	public List<IContentElement> getContentElements()
	{
		// Pre-order: each item is followed at once by everything it contains, so a cell's
		// paragraphs come after the cell and before the next cell.
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (ICellContent item : content)
		{
			elements.add(item);
			elements.addAll(item.getContentElements());
		}

		return elements;
	}

	public String getDeletionRevisionID()
	{
		return deletionRevisionID;
	}

	public RowProperties getProperties()
	{
		return properties;
	}

	public String getPropertiesRevisionID()
	{
		return propertiesRevisionID;
	}

	public String getRunPropertiesRevisionID()
	{
		return runPropertiesRevisionID;
	}

	public void setAdditionRevisionID(String id)
	{
		additionRevisionID = id;
	}

	public void setDeletionRevisionID(String id)
	{
		deletionRevisionID = id;
	}

	/**
	 * A null value is replaced by an empty property set.
	 */
	public void setProperties(RowProperties properties)
	{
		this.properties = properties != null ? properties : new RowProperties();
	}

	public void setPropertiesRevisionID(String id)
	{
		propertiesRevisionID = id;
	}

	public void setRunPropertiesRevisionID(String id)
	{
		runPropertiesRevisionID = id;
	}

	@Override
	public String toString()
	{
		// Without boundaries no span is computed, so cells keep only a gridSpan set in their own
		// properties.
		return toString(null);
	}

	/**
	 * Writes the row. With the table's grid boundaries (cumulative column widths in twips), each
	 * cell whose width is given in twips gets the number of grid columns it covers as its span.
	 */
	String toString(List<Integer> boundaries)
	{
		// Attributes are written in the order rsidRPr, rsidR, rsidDel, rsidTr, each only when set
		// and escaped through Util.encodeEscapeCharacters.
		String xml = "<w:tr";

		if (runPropertiesRevisionID != null)
		{
			xml += " w:rsidRPr=\"" + Util.encodeEscapeCharacters(runPropertiesRevisionID) + "\"";
		}

		if (additionRevisionID != null)
		{
			xml += " w:rsidR=\"" + Util.encodeEscapeCharacters(additionRevisionID) + "\"";
		}

		if (deletionRevisionID != null)
		{
			xml += " w:rsidDel=\"" + Util.encodeEscapeCharacters(deletionRevisionID) + "\"";
		}

		if (propertiesRevisionID != null)
		{
			xml += " w:rsidTr=\"" + Util.encodeEscapeCharacters(propertiesRevisionID) + "\"";
		}

		xml += ">";

		String propertiesString = properties.toString();

		// An empty w:trPr is left out entirely.
		if (!RowProperties.isEmpty(propertiesString))
		{
			xml += propertiesString;
		}

		// Running left edge, in twips, of the next cell; it is advanced only by cells with a known
		// width, which is all of them whenever Table passes boundaries.
		int position = 0;

		for (ICellContent item : content)
		{
			if (item instanceof Cell)
			{
				Cell cell = (Cell) item;
				int width = Table.getTwipsWidth(cell);
				int span = -1;

				// A span is the number of boundaries b with position < b <= position + width: with
				// boundaries 2500, 5000, 7500, 10000, a 10000 wide cell at 0 counts 4, and a 2500
				// wide cell at 2500 counts 1, which Cell.toString ignores because it adds a span
				// only above 1.
				if (boundaries != null && width > 0)
				{
					span = 0;

					for (int boundary : boundaries)
					{
						if (boundary > position && boundary <= position + width)
						{
							span++;
						}
					}

					position += width;
				}

				// span stays -1 when there are no boundaries or the width is not a positive twips
				// value.
				xml += cell.toString(span);
			}
			else if (item != null)
			{
				// Non-cell items such as custom XML, content controls and markers are written as
				// they are; null entries are skipped.
				xml += item.toString();
			}
		}

		return xml + "</w:tr>";
	}
}
