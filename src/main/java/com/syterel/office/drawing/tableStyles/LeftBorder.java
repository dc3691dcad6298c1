/*
 * Represents the a:left border of a DrawingML table cell style, built from an optional outline
 * (a:ln) and an optional line reference (a:lnRef) held in fields inherited from Border. Reading
 * happens in the package-private constructor, which steps the shared reader until the closing
 * a:left tag and lets the Outline and LineReference constructors consume their own elements. clone
 * and toString mirror that shape.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.LineReference;
import com.syterel.office.drawing.Outline;

import javax.xml.stream.XMLStreamException;

public class LeftBorder extends Border
{
    /**
     * Default constructor.Creates a new empty object.
     */
    public LeftBorder() 
    {
		super();
    }

    /**
     * Nothing is read before the first test, so the reader may already sit on the a:left start
     * tag, which matches neither child branch and is simply stepped over. If the same child
     * appears twice, the last one read is kept.
     */
    LeftBorder(InternalXMLStreamReader reader) throws XMLStreamException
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

            // Ends on the closing a:left tag with the reader still there; only this tag in the
            // DrawingML namespace ends the loop.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * Returns a new LeftBorder instance with the same values as this LeftBorder instance.
     * 
     * @return a new LeftBorder instance with the same values as this LeftBorder instance.
     */
    @Override
    public LeftBorder clone()
    {
    	// Parts left null here stay at whatever value a fresh LeftBorder has.
    	LeftBorder copy = new LeftBorder();
        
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
		// The outline is always written before the line reference, and an unset border still
		// yields the paired a:left tags.
		String str = "<a:left>";

        if (outline != null)
        {
            str = "<a:left>" + outline.toString();
        }

        if (lineReference != null)
        {
            str += lineReference.toString();
        }

        str += "</a:left>";

        return str;
	}
  
}
