/*
 * Represents the w:customXmlDelRangeEnd marker that closes a range of deleted custom XML. It
 * carries only an id, which it parses from the stream and writes back as an empty element.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.IRangeMarkupElement;
import com.syterel.office.word.Markup;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class CustomXmlDeletionEnd extends Markup implements IRangeMarkupElement {

	public CustomXmlDeletionEnd()
    {

    }

    /**
     * Precondition: the reader is on the start tag. A missing or empty w:id leaves id at its
     * inherited default, and a non-numeric value makes Long.parseLong throw NumberFormatException.
     * The loop then advances to this element's end tag, so the caller resumes after it.
     */
    public CustomXmlDeletionEnd(InternalXMLStreamReader reader) throws XMLStreamException
    {    
         String idString = reader.get().getAttributeValue(Util.W, "id");
         if(idString != null && idString.length() > 0)
         {
            this.id = Long.parseLong(idString);
         }

         do
         {
         	reader.get().next();
         }while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)));
    }
	
    /**
     * Copies only id, the sole state this class reads or writes.
     */
    public CustomXmlDeletionEnd clone()
    {
        CustomXmlDeletionEnd newCustomXmlDeletionEnd = new CustomXmlDeletionEnd();
        newCustomXmlDeletionEnd.id = this.id;
        return newCustomXmlDeletionEnd;
    }

    /**
     * A leaf with no nested content: every call returns a new empty list.
     */
    public List<IContentElement> getContentElements()
    {
        List<IContentElement> contentElements = new ArrayList<>();
        return contentElements;
    }

    @Override
    public String toString() 
    {
        String ret = "<w:customXmlDelRangeEnd";

        // A negative id is omitted. For example, id 5 gives <w:customXmlDelRangeEnd w:id="5" />.
        if(id > -1)
        {
        	ret += " w:id=\"" + id + "\"";       	
        }

        ret += " />";

        return ret; 
    }
}
