/*
 * Parses, copies and serializes the a:insideV border of a DrawingML table style, whose content is
 * an optional outline (a:ln) and an optional line reference (a:lnRef) stored in fields inherited
 * from Border. Parsing is driven by the shared stream reader: this class only spots the two child
 * start tags and the closing a:insideV tag, and each child's constructor reads its own content.
 * clone and toString act on whichever parts are set.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.LineReference;
import com.syterel.office.drawing.Outline;

import javax.xml.stream.XMLStreamException;

public class InsideVerticalBorder extends Border
{
    /**
     * Default constructor.Creates a new empty object.
     */
    public InsideVerticalBorder() 
    {
		super();
    }

    /**
     * The check runs on the current event first and next() comes last, so the loop advances
     * exactly one event per pass; any other element inside a:insideV is passed over, and a second
     * ln or lnRef overwrites the first.
     */
    InsideVerticalBorder(InternalXMLStreamReader reader) throws XMLStreamException
    {
        while (true)
        {
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ln") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                outline = new Outline(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lnRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                lineReference = new LineReference(reader);
            }

            // Leaves the reader on </a:insideV> itself rather than the event after it.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insideV") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * Returns a new InsideVerticalBorder instance with the same values as this InsideVerticalBorder instance.
     * 
     * @return a new InsideVerticalBorder instance with the same values as this InsideVerticalBorder instance.
     */
    @Override
    public InsideVerticalBorder clone()
    {
    	// Each non-null part is copied through its own clone, so changing the copy's outline or
    	// line reference does not touch this border.
    	InsideVerticalBorder copy = new InsideVerticalBorder();
        
        if (outline != null)
        {
        	copy.outline = outline.clone();
        }
        
        if (lineReference != null)
        {
        	copy.lineReference = lineReference.clone();
        }
        
        return copy;
    }
    
    @Override
	public String toString()
	{
		// Output order is fixed as outline then line reference; an empty border gives
		// <a:insideV></a:insideV>.
		String str = "<a:insideV>";

        if (outline != null)
        {
            str = "<a:insideV>" + outline.toString();
        }

        if (lineReference != null)
        {
            str += lineReference.toString();
        }

        str += "</a:insideV>";

        return str;
	}
  
}
