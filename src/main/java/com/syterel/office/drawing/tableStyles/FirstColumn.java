package com.syterel.office.drawing.tableStyles;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Table-style part for the first column, stored as an a:firstCol element. Either child may be
 * null.
 */
public class FirstColumn
{
    private TableCellStyle cellStyle;
    private TableCellTextStyle cellTextStyle;

    /**
     * Default constructor.Creates a new empty object.
     */
    public FirstColumn()
    {

    }

    FirstColumn(InternalXMLStreamReader reader) throws XMLStreamException
    {
        parseContent(reader);
    }

    /**
     * The reader must be at or inside the firstCol start tag. Parsing stops on the matching end
     * tag without advancing past it. A repeated tcStyle or tcTxStyle replaces the earlier one, and
     * other children are skipped.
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
        
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("firstCol") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                return;
            }
        
            reader.get().next();
        }
    }
    
    /**
     * Returns a new FirstColumn instance with the same values as this FirstColumn instance.
     * 
     * @return a new FirstColumn instance with the same values as this FirstColumn instance.
     */
    @Override
    public FirstColumn clone()
    {
        // Children are cloned, so the copy shares no child objects with this one. Null children
        // stay null.
        FirstColumn copy = new FirstColumn();
        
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

    /**Gets the Table cell style properties for the first column.*/
	public TableCellStyle getTableCellStyle() 
	{
		return cellStyle;
	}

	/**Gets the Table cell text style properties for the first column.*/
	public TableCellTextStyle getTableCellTextStyle() 
	{
		return cellTextStyle;
	}

	/** Sets the Table cell style properties for the first column.*/
	public void setTableCellStyle(TableCellStyle cellStyle) 
	{
		this.cellStyle = cellStyle;
	}

	/** Sets the Table cell text style properties for the first column.*/
	public void setTableCellTextStyle(TableCellTextStyle cellTextStyle) 
	{
		this.cellTextStyle = cellTextStyle;
	}

	@Override
	public String toString()
	{
		// With both children null this gives "<a:firstCol></a:firstCol>". The "a" prefix is fixed,
		// so the enclosing XML must bind it to the DrawingML namespace.
		String str = "<a:firstCol>";

        // The text style goes out before the cell style, the order the schema requires.
        if (cellTextStyle != null)
        {
            str = "<a:firstCol>" + cellTextStyle.toString();
        }

        if (cellStyle != null)
        {
            str += cellStyle.toString();
        }

        str += "</a:firstCol>";

        return str;
	}

}
