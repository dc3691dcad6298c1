/*
 * Reads and writes a section's w:cols element: overall column settings plus an ordered list of
 * per-column w:col widths and spacings. Parsing starts on the w:cols start tag, collects each
 * w:col child in document order until </w:cols>, and toString rebuilds the element in a fixed
 * attribute order followed by the columns. Unset values are kept as sentinels so they can be
 * omitted on output: -1 for the numbers and ExtendedBoolean.FALSE for the flags.
 */
package com.syterel.office.word.sections;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class ColumnDefinitions
{
	private List<SingleColumn> columns = new ArrayList<SingleColumn>();
	/**
	 * Three states: FALSE means the attribute is absent, TRUE writes "on" and OFF writes "off".
	 * The same encoding is used by drawLineBetweenColumns.
	 */
	private ExtendedBoolean equalWidth = ExtendedBoolean.FALSE;
	/**
	 * -1 means w:num is not written, and any value of 0 or more is written.
	 */
	private int equalWidthColumnsCount = -1;
	private ExtendedBoolean drawLineBetweenColumns = ExtendedBoolean.FALSE;
	private int space = -1;

	public ColumnDefinitions()
	{

	}

	ColumnDefinitions(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElement(reader);
	}

	/**
	 * The reader must be on the w:cols start tag. It ends on </w:cols>.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String equalWidthText = reader.get().getAttributeValue(Util.W, "equalWidth");
		String equalWidthColumnsCountText = reader.get().getAttributeValue(Util.W, "num");
		String drawLineBetweenColumnsText = reader.get().getAttributeValue(Util.W, "sep");
		String spaceText = reader.get().getAttributeValue(Util.W, "space");

		if (equalWidthText != null)
		{
			// An explicit false value becomes OFF rather than FALSE, so toString writes it back as
			// "off" instead of dropping it.
			equalWidth = EnumUtil.parseOnOff(equalWidthText) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		if (equalWidthColumnsCountText != null && equalWidthColumnsCountText.length() > 0)
		{
			equalWidthColumnsCount = Integer.parseInt(equalWidthColumnsCountText);
		}

		if (drawLineBetweenColumnsText != null)
		{
			drawLineBetweenColumns = EnumUtil.parseOnOff(drawLineBetweenColumnsText) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		if (spaceText != null && spaceText.length() > 0)
		{
			space = Integer.parseInt(spaceText);
		}

		while (true)
		{
			// The first pass tests the w:cols start tag itself, which is not a col, so only real
			// children are added.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("col") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String widthText = reader.get().getAttributeValue(Util.W, "w");
				// The col's own space attribute is kept separate from the container's space.
				String spaceText2 = reader.get().getAttributeValue(Util.W, "space");

				SingleColumn column = new SingleColumn();

				if (widthText != null && widthText.length() > 0)
				{
					column.setWidth(Integer.parseInt(widthText));
				}

				if (spaceText2 != null && spaceText2.length() > 0)
				{
					column.setSpace(Integer.parseInt(spaceText2));
				}

				columns.add(column);
			}

			// This check runs after the col test in the same pass, so a self-closing w:col is
			// counted before the reader moves on.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cols") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * The columns are deep-copied through SingleColumn.clone, so editing the copy's list or its
	 * columns leaves this object unchanged.
	 */
	public ColumnDefinitions clone()
	{
		ColumnDefinitions copy = new ColumnDefinitions();

		for (SingleColumn column : this.columns)
		{
			copy.columns.add(column.clone());
		}

		copy.drawLineBetweenColumns = this.drawLineBetweenColumns;
		copy.equalWidth = this.equalWidth;
		copy.equalWidthColumnsCount = this.equalWidthColumnsCount;
		copy.space = this.space;

		return copy;
	}

	/**
	 * Returns the live list, so callers that add or remove columns change this object.
	 */
	public List<SingleColumn> getColumns()
	{
		return columns;
	}

	public ExtendedBoolean getDrawLineBetweenColumns()
	{
		return drawLineBetweenColumns;
	}

	public ExtendedBoolean getEqualWidth()
	{
		return equalWidth;
	}

	public int getEqualWidthColumnsCount()
	{
		return equalWidthColumnsCount;
	}

	public int getSpace()
	{
		return space;
	}

	public void setDrawLineBetweenColumns(ExtendedBoolean drawLineBetweenColumns)
	{
		this.drawLineBetweenColumns = drawLineBetweenColumns;
	}

	public void setEqualWidth(ExtendedBoolean equalWidth)
	{
		this.equalWidth = equalWidth;
	}

	public void setEqualWidthColumnsCount(int equalWidthColumnsCount)
	{
		this.equalWidthColumnsCount = equalWidthColumnsCount;
	}

	public void setSpace(int space)
	{
		this.space = space;
	}

	/**
	 * The attribute order is equalWidth, num, sep, space. For example, equalWidth OFF, num 2 and
	 * space 720 give <w:cols w:equalWidth="off" w:num="2" w:space="720">, followed by each column
	 * and </w:cols>.
	 */
	public String toString()
	{
		String xml = "";

		if (equalWidth != ExtendedBoolean.FALSE)
		{
			if (equalWidth == ExtendedBoolean.TRUE)
			{
				xml += " w:equalWidth=\"on\"";
			}
			else
			{
				xml += " w:equalWidth=\"off\"";
			}
		}

		if (equalWidthColumnsCount >= 0)
		{
			xml += " w:num=\"" + equalWidthColumnsCount + "\"";
		}

		if (drawLineBetweenColumns != ExtendedBoolean.FALSE)
		{
			if (drawLineBetweenColumns == ExtendedBoolean.TRUE)
			{
				xml += " w:sep=\"on\"";
			}
			else
			{
				xml += " w:sep=\"off\"";
			}
		}

		String element = "";

		if (space >= 0)
		{
			element = "<w:cols" + xml + " w:space=\"" + space + "\">";
		}
		else
		{
			element = "<w:cols" + xml + ">";
		}

		for (int i = 0; i < columns.size(); i++)
		{
			element += columns.get(i).toString();
		}

		element += "</w:cols>";

		return element;
	}
}
