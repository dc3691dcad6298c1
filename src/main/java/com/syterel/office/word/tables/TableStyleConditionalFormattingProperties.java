/*
 * Holds the paragraph, run, table, row and cell property sets that a table style applies to the
 * table part named by type, reading them from a w:tblStylePr element and writing them back. The
 * reading constructor hands each known child to the matching class's reading constructor on the
 * shared reader. toString asks each set for its markup and keeps it only when that class's isEmpty
 * rejects it, so untouched sets add nothing.
 */
package com.syterel.office.word.tables;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.RunProperties;

import javax.xml.stream.XMLStreamException;

/**
 * Formatting a table style applies to one part of the table, a w:tblStylePr element. The part is
 * the ST_TblStyleOverrideType name in w:type, for example "firstRow", "lastCol", "band1Horz" or
 * "wholeTable". The property sets start empty and are written only when not empty.
 */
public class TableStyleConditionalFormattingProperties
{
	private String type;
	/**
	 * Each set starts as a fresh empty instance because clone and toString call into all five
	 * without null checks. Setters must therefore not store null.
	 */
	private ParagraphProperties paragraphProperties = new ParagraphProperties();
	private RunProperties runProperties = new RunProperties();
	private TableProperties tableProperties = new TableProperties();
	private RowProperties rowProperties = new RowProperties();
	private CellProperties cellProperties = new CellProperties();

	public TableStyleConditionalFormattingProperties()
	{
	}

	public TableStyleConditionalFormattingProperties(String type)
	{
		this.type = type;
	}

	/**
	 * Expects the reader on the w:tblStylePr start element and leaves it on the matching end
	 * element.
	 */
	public TableStyleConditionalFormattingProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// w:type is read before the loop moves on, because attributes can only be read while the
		// reader is on the start element.
		type = reader.get().getAttributeValue(Util.W, "type");

		// The walk matches the one in TableProperties: dispatch known W children, check for the
		// tblStylePr end, then step forward. A child that is missing keeps its empty default, and
		// unknown children are stepped over.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
			{
				String name = reader.get().getLocalName();

				if (name.equals("pPr"))
				{
					paragraphProperties = new ParagraphProperties(reader);
				}
				else if (name.equals("rPr"))
				{
					runProperties = new RunProperties(reader);
				}
				else if (name.equals("tblPr"))
				{
					// The nested tblPr has its own end tag, so its reader stops there and does not
					// end this loop.
					tableProperties = new TableProperties(reader);
				}
				else if (name.equals("trPr"))
				{
					rowProperties = new RowProperties(reader);
				}
				else if (name.equals("tcPr"))
				{
					cellProperties = new CellProperties(reader);
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tblStylePr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	public TableStyleConditionalFormattingProperties clone()
	{
		// type is shared as a string; each of the five sets is replaced by its own clone.
		TableStyleConditionalFormattingProperties copy = new TableStyleConditionalFormattingProperties(type);
		copy.paragraphProperties = paragraphProperties.clone();
		copy.runProperties = runProperties.clone();
		copy.tableProperties = tableProperties.clone();
		copy.rowProperties = rowProperties.clone();
		copy.cellProperties = cellProperties.clone();
		return copy;
	}

	public CellProperties getCellProperties()
	{
		return cellProperties;
	}

	public ParagraphProperties getParagraphProperties()
	{
		return paragraphProperties;
	}

	public RowProperties getRowProperties()
	{
		return rowProperties;
	}

	public RunProperties getRunProperties()
	{
		return runProperties;
	}

	public TableProperties getTableProperties()
	{
		return tableProperties;
	}

	public String getType()
	{
		return type;
	}

	public void setCellProperties(CellProperties cellProperties)
	{
		this.cellProperties = cellProperties;
	}

	public void setParagraphProperties(ParagraphProperties paragraphProperties)
	{
		this.paragraphProperties = paragraphProperties;
	}

	public void setRowProperties(RowProperties rowProperties)
	{
		this.rowProperties = rowProperties;
	}

	public void setRunProperties(RunProperties runProperties)
	{
		this.runProperties = runProperties;
	}

	public void setTableProperties(TableProperties tableProperties)
	{
		this.tableProperties = tableProperties;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		String xml = "<w:tblStylePr";

		// A null type leaves the attribute out entirely instead of writing an empty one.
		if (type != null)
		{
			xml += " w:type=\"" + Util.encodeEscapeCharacters(type) + "\"";
		}

		xml += ">";

		// Each set is written only when its class's isEmpty rejects the markup, in the order pPr,
		// rPr, tblPr, trPr, tcPr. With all five empty and type "firstRow", the result is
		// <w:tblStylePr w:type="firstRow"></w:tblStylePr>.
		String value = paragraphProperties.toString();
		xml += ParagraphProperties.isEmpty(value) ? "" : value;

		value = runProperties.toString();
		xml += RunProperties.isEmpty(value) ? "" : value;

		value = tableProperties.toString();
		xml += TableProperties.isEmpty(value) ? "" : value;

		value = rowProperties.toString();
		xml += RowProperties.isEmpty(value) ? "" : value;

		value = cellProperties.toString();
		xml += CellProperties.isEmpty(value) ? "" : value;

		return xml + "</w:tblStylePr>";
	}
}
