package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.StandardBorderStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.xml.stream.XMLStreamException;

/**
 * A table, a w:tbl element: table properties (w:tblPr), the column grid (w:tblGrid) and the rows.
 * When no grid columns are set, toString derives the grid from the cell widths (see toString), as
 * a table needs a w:tblGrid to open.
 */
public class Table implements IContentElement
{
	/** Text width of a Letter page with one-inch margins, shared out when cell widths are unknown. */
	private static final int DEFAULT_TABLE_WIDTH = 9360;

	private TableProperties properties = new TableProperties();
	private List<TableGridColumn> grid = new ArrayList<TableGridColumn>();
	private List<Row> rows = new ArrayList<Row>();

	public Table()
	{
	}

	/**
	 * Draws all outer and inside borders in the given style.
	 */
	public Table(StandardBorderStyle borderStyle)
	{
		properties.setBorders(borderStyle);
	}

	/**
	 * Expects the reader on the w:tbl start element and leaves it on the matching end element.
	 * Grid column widths are kept as the twips numbers read (see TableGridColumn).
	 */
	public Table(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
			{
				String name = reader.get().getLocalName();

				if (name.equals("tblPr"))
				{
					properties = new TableProperties(reader);
				}
				else if (name.equals("gridCol"))
				{
					String width = reader.get().getAttributeValue(Util.W, "w");

					grid.add(new TableGridColumn(width != null && width.length() > 0 ? Long.parseLong(width) : 0L));
				}
				else if (name.equals("tr"))
				{
					rows.add(new Row(reader));
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tbl") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * The cell width in twips when it is given as a positive w:type="dxa" width, otherwise -1.
	 */
	static int getTwipsWidth(Cell cell)
	{
		Width width = cell.getWidth();

		if (width != null && width.getType() == TableWidthUnit.POINT && width.getValue() > 0)
		{
			return width.getValue();
		}

		return -1;
	}

	public void add(Row row)
	{
		rows.add(row);
	}

	public Table clone()
	{
		Table copy = new Table();
		copy.properties = properties.clone();

		for (TableGridColumn column : grid)
		{
			copy.grid.add(column.clone());
		}

		for (Row row : rows)
		{
			copy.rows.add(row.clone());
		}

		return copy;
	}

	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (Row row : rows)
		{
			elements.add(row);
			elements.addAll(row.getContentElements());
		}

		return elements;
	}

	/**
	 * Returns the live list of grid columns; empty means "derive from the cells".
	 */
	public List<TableGridColumn> getGrid()
	{
		return grid;
	}

	public TableProperties getProperties()
	{
		return properties;
	}

	/**
	 * Returns the live list of rows.
	 */
	public List<Row> getRows()
	{
		return rows;
	}

	public Width getWidth()
	{
		return properties.getWidth();
	}

	/**
	 * A null value is replaced by an empty property set.
	 */
	public void setProperties(TableProperties properties)
	{
		this.properties = properties != null ? properties : new TableProperties();
	}

	/**
	 * Sets w:tblW; the last call wins.
	 */
	public void setWidth(Width width)
	{
		properties.setWidth(width);
	}

	/**
	 * Writes w:tblPr (required, so written even when empty), w:tblGrid and the rows. With no grid
	 * columns set: if every cell has a width in twips, the grid columns are the gaps between all
	 * the cell edges of all rows, and a cell covering several of them gets a w:gridSpan (a row of
	 * one 10000 wide cell over rows of four 2500 wide cells gives four columns and a span of 4);
	 * otherwise the widest row's cell count shares DEFAULT_TABLE_WIDTH equally.
	 */
	@Override
	public String toString()
	{
		List<Integer> boundaries = null;
		List<TableGridColumn> columns = grid;

		if (grid.isEmpty())
		{
			columns = new ArrayList<TableGridColumn>();
			TreeSet<Integer> edges = new TreeSet<Integer>();
			boolean allKnown = true;
			int maxCells = 0;

			for (Row row : rows)
			{
				int position = 0;
				int cells = 0;

				for (ICellContent item : row.getContent())
				{
					if (item instanceof Cell)
					{
						int width = getTwipsWidth((Cell) item);
						cells++;

						if (width > 0)
						{
							position += width;
							edges.add(position);
						}
						else
						{
							allKnown = false;
						}
					}
				}

				maxCells = Math.max(maxCells, cells);
			}

			if (allKnown && !edges.isEmpty())
			{
				boundaries = new ArrayList<Integer>(edges);
				int previous = 0;

				for (int edge : boundaries)
				{
					columns.add(new TableGridColumn((long) (edge - previous)));
					previous = edge;
				}
			}
			else
			{
				for (int i = 0; i < maxCells; i++)
				{
					columns.add(new TableGridColumn((long) (DEFAULT_TABLE_WIDTH / maxCells)));
				}
			}
		}

		String xml = "<w:tbl>" + properties.toString() + "<w:tblGrid>";

		for (TableGridColumn column : columns)
		{
			xml += column.toString();
		}

		xml += "</w:tblGrid>";

		for (Row row : rows)
		{
			xml += row.toString(boundaries);
		}

		return xml + "</w:tbl>";
	}
}
