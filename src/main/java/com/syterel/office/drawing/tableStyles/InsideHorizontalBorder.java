/*
 * Holds the a:insideH border of a DrawingML table style as two optional parts, an outline (a:ln)
 * and a line reference (a:lnRef), kept in fields inherited from Border. The reader constructor
 * walks the stream up to the closing a:insideH tag and hands each matching child start tag to that
 * part's own constructor. clone copies each present part deeply, and toString writes the element
 * back out as markup.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.LineReference;
import com.syterel.office.drawing.Outline;

import javax.xml.stream.XMLStreamException;

public class InsideHorizontalBorder extends Border
{
	/**
	 * Default constructor.Creates a new empty object.
	 */
   public InsideHorizontalBorder() 
   {
		super();
   }

  /**
   * Expects the reader on or before the a:insideH start tag; the current event is tested before
   * advancing, so a child the caller already stands on is not skipped. A repeated ln or lnRef
   * replaces the earlier one.
   */
  InsideHorizontalBorder(InternalXMLStreamReader reader) throws XMLStreamException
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

         // Stops on the closing tag without moving past it, so the caller continues from there.
         if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insideH") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
         {
             break;
         }

         reader.get().next();
     }
 }

	/**
     * Returns a new InsideHorizontalBorder instance with the same values as this InsideHorizontalBorder instance.
     * 
     * @return a new InsideHorizontalBorder instance with the same values as this InsideHorizontalBorder instance.
     */
    @Override
    public InsideHorizontalBorder clone()
    {
    	InsideHorizontalBorder copy = new InsideHorizontalBorder();
        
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
		// Writes ln before lnRef whatever order they were read in; with neither set the result is
		// just <a:insideH></a:insideH>.
		String str = "<a:insideH>";

        if (outline != null)
        {
            str = "<a:insideH>" + outline.toString();
        }

        if (lineReference != null)
        {
            str += lineReference.toString();
        }

        str += "</a:insideH>";

        return str;
	}
}
