package com.syterel.office.drawing.tableStyles;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Table-style part for the header row, stored as an a:firstRow element. Either child may be null.
 */
public class FirstRow 
{
	private TableCellStyle cellStyle;
    private TableCellTextStyle cellTextStyle;

    /**
     * Default constructor.Creates a new empty object.
     */
    public FirstRow()
    {

    }

    FirstRow(InternalXMLStreamReader reader) throws XMLStreamException
    {
        parseContent(reader);
    }

    /**
     * The reader must be at or inside the firstRow start tag. Parsing stops on the matching end
     * tag without moving past it. A repeated tcStyle or tcTxStyle overwrites the earlier one, and
     * other children are passed over.
     */
    private void parseContent(InternalXMLStreamReader reader) throws XMLStreamException
    {
        while (true)
        {
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcStyle") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                cellStyle = new TableCellStyle(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcTxStyle") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                cellTextStyle = new TableCellTextStyle(reader);
            }
        
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("firstRow") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                return;
            }
        
            reader.get().next();
        }
    }
    
    /**
     * Returns a new FirstRow instance with the same values as this FirstRow instance.
     * 
     * @return a new FirstRow instance with the same values as this FirstRow instance.
     */
    @Override
    public FirstRow clone()
    {
        // Children are cloned, so changing the copy leaves this instance untouched. Null children
        // stay null.
        FirstRow copy = new FirstRow();
        
        if (cellStyle != null)
        {
            copy.cellStyle = cellStyle.clone();
        }
        
        if (cellTextStyle != null)
        {
            copy.cellTextStyle = cellTextStyle.clone();
        }
        
        return copy;
    }

    /**Gets the Table cell style properties for the first row.*/
	public TableCellStyle getTableCellStyle() 
	{
		return cellStyle;
	}

	/**Gets the Table cell text style properties for the first row. */
	public TableCellTextStyle getTableCellTextStyle() 
	{
		return cellTextStyle;
	}

	/** Sets the Table cell style properties for the first row.*/
	public void setTableCellStyle(TableCellStyle cellStyle) 
	{
		this.cellStyle = cellStyle;
	}

	/**Sets the Table cell text style properties for the first row. */
	public void setTableCellTextStyle(TableCellTextStyle cellTextStyle) 
	{
		this.cellTextStyle = cellTextStyle;
	}
	
	@Override
	public String toString()
	{
		// With both children null this gives "<a:firstRow></a:firstRow>". The "a" prefix is fixed
		// and must be bound to the DrawingML namespace by the enclosing XML.
		String str = "<a:firstRow>";

        // The text style is written before the cell style, as the schema orders them.
        if (cellTextStyle != null)
        {
            str = "<a:firstRow>" + cellTextStyle.toString();
        }

        if (cellStyle != null)
        {
            str += cellStyle.toString();
        }

        str += "</a:firstRow>";

        return str;
	}
}
