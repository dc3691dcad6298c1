package com.syterel.office.drawing.tableStyles;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Table-style part for the last row, stored as an a:lastRow element. Either child may be null.
 */
public class LastRow 
{
	private TableCellStyle cellStyle;
    private TableCellTextStyle cellTextStyle;

    /**
     * Default constructor.Creates a new empty object.
     */
    public LastRow()
    {

    }

    LastRow(InternalXMLStreamReader reader) throws XMLStreamException
    {
        parseContent(reader);
    }

    /**
     * The reader must be at or inside the lastRow start tag. Parsing stops on the matching end tag
     * without moving past it. A repeated tcStyle or tcTxStyle overwrites the earlier one, and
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
        
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lastRow") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                return;
            }
        
            reader.get().next();
        }
    }
    
    /**
     * Returns a new LastRow instance with the same values as this LastRow instance.
     * 
     * @return a new LastRow instance with the same values as this LastRow instance.
     */
    @Override
    public LastRow clone()
    {
        // Children are cloned, so changing the copy leaves this instance untouched. Null children
        // stay null.
        LastRow copy = new LastRow();
        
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

    /**Gets the table cell style properties for the last row.*/
	public TableCellStyle getTableCellStyle() 
	{
		return cellStyle;
	}

	/**Gets the table cell text style properties for the last row.*/
	public TableCellTextStyle getTableCellTextStyle() 
	{
		return cellTextStyle;
	}

	/**Sets the table cell style properties for the last row.*/
	public void setTableCellStyle(TableCellStyle cellStyle) 
	{
		this.cellStyle = cellStyle;
	}

	/**Sets the table cell text style properties for the last row.*/
	public void setTableCellTextStyle(TableCellTextStyle cellTextStyle) 
	{
		this.cellTextStyle = cellTextStyle;
	}
	
	@Override
	public String toString()
	{
		// With both children null this gives "<a:lastRow></a:lastRow>". The "a" prefix is fixed
		// and must be bound to the DrawingML namespace by the enclosing XML.
		String str = "<a:lastRow>";

        // The text style is written before the cell style, as the schema orders them.
        if (cellTextStyle != null)
        {
            str = "<a:lastRow>" + cellTextStyle.toString();
        }

        if (cellStyle != null)
        {
            str += cellStyle.toString();
        }

        str += "</a:lastRow>";

        return str;
	}
}
