/*
 * Represents the w:customXmlInsRangeEnd marker that closes a range of inserted custom XML. Its
 * only state is an id, which it reads from the stream and writes back as an empty element.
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

public class CustomXmlInsertionEnd extends Markup implements IRangeMarkupElement {

	public CustomXmlInsertionEnd()
    {

    }

    /**
     * Precondition: the reader is on the start tag. A missing or empty w:id keeps the inherited
     * default id, and a non-numeric one makes Long.parseLong throw NumberFormatException. The loop
     * then advances to the matching end tag, so the caller continues after this element.
     */
    public CustomXmlInsertionEnd(InternalXMLStreamReader reader) throws XMLStreamException
    {
        String idString = reader.get().getAttributeValue(Util.W, "id");
        if(idString != null && idString.length() > 0)
        {
           this.id = Long.parseLong(idString);
        }

        do
        {
        	reader.get().next();
        }while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)));
    }
	
    /**
     * Copies only id, which is the whole state of this marker.
     */
    public CustomXmlInsertionEnd clone()
    {
        CustomXmlInsertionEnd newCustomXmlInsertionEnd = new CustomXmlInsertionEnd();
        newCustomXmlInsertionEnd.id = this.id;
        return newCustomXmlInsertionEnd;
    }
    
    /**
     * A leaf: it reports no nested elements and returns a new empty list on each call.
     */
    public List<IContentElement> getContentElements()
    {
        List<IContentElement> contentElements = new ArrayList<>();
        return contentElements;
    }

    @Override
    public String toString() 
    {
        String ret = "<w:customXmlInsRangeEnd";

        // A negative id is omitted. For example, id 7 gives <w:customXmlInsRangeEnd w:id="7"/>.
        if(id > -1)
        {
        	ret += " w:id=\"" + id + "\"";     	
        }

        ret += "/>";

        return ret; 
    }
}
