/*
 * Represents the w:customXmlInsRangeStart marker that opens a range of inserted custom XML,
 * holding the inherited author, date and id track-change fields. The reading constructor takes
 * these from attributes and consumes the element, and toString writes them back as one
 * self-closing tag.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.IRangeMarkupElement;
import com.syterel.office.word.TrackChange;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class CustomXmlInsertionStart extends TrackChange implements IRangeMarkupElement{
	
	public CustomXmlInsertionStart()
    {
        
    }

    /**
     * Precondition: the reader is on the start tag. Author is stored as found, including null; a
     * missing or empty date or id leaves the inherited value, and a non-numeric id makes
     * Long.parseLong throw NumberFormatException.
     */
    public CustomXmlInsertionStart(InternalXMLStreamReader reader) throws XMLStreamException
    {
         author = reader.get().getAttributeValue(Util.W, "author");

         String dateString = reader.get().getAttributeValue(Util.W, "date");
         String idString = reader.get().getAttributeValue(Util.W, "id");

         if (dateString != null && dateString.length() > 0)
         {
            date = Util.parseDate(dateString);
         }

         if (idString != null && idString.length() > 0)
         {
            id = Long.parseLong(idString);
         }

         // Moves past any content to this element's end tag and leaves the reader there for the
         // enclosing parser.
         do
         {
         	reader.get().next();
         }while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W)));
    }
	
    /**
     * Copies author, date and id, the only state this marker keeps, into a new instance.
     */
    public CustomXmlInsertionStart clone()
    {
        CustomXmlInsertionStart newCustomXmlInsertionStart = new CustomXmlInsertionStart();

        newCustomXmlInsertionStart.author = this.author;
        newCustomXmlInsertionStart.date = this.date;
        newCustomXmlInsertionStart.id = this.id;

        return newCustomXmlInsertionStart;
    }
    
    /**
     * A leaf with no nested content: every call returns a new empty list.
     */
    public List<IContentElement> getContentElements()
    {
        List<IContentElement> contentElements = new ArrayList<>();
        return contentElements;
    }

    /**
     * Attributes are written in the order author, date, id, each only when present. For example,
     * no author, no date and id 0 give <w:customXmlInsRangeStart w:id="0"/>, while a negative id
     * leaves a bare tag.
     */
    @Override
    public String toString() 
    {
        String ret = "";

        String authorString = "";
        if(author != null)
        {
        	authorString = " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";      	
        }

        String dateString = "";
        if(date != null)
        {
        	// The date is written through Util.toLocalTime and is not taken from the original
        	// attribute text.
        	dateString = " w:date=\"" + Util.toLocalTime(date) + "\"";       	
        }

        // idString holds the author and date attributes built so far, and the id is then appended
        // to it.
        String idString = authorString + dateString;
        if(id > -1)
        {
        	idString += " w:id=\"" + id + "\"";       	
        }

        ret = "<w:customXmlInsRangeStart" + idString + "/>";

        return ret; 
    }
}
