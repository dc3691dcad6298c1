/*
 * Models a w:customXml wrapper around table cells. The reading constructor parses the element from
 * a shared StAX reader into an ordered list of cell-level children, plus its name, namespace and
 * properties, and toString writes it back as WordprocessingML text. Parsing is a single forward
 * pass over one stream: each recognised child is handed the same reader, and its own constructor
 * consumes that child's markup before control returns here. Children keep document order, and that
 * order drives getContentElements, clone and toString alike. A customXml nested inside another
 * recurses into this class, so a tree of wrappers is parsed and written depth-first.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.BookmarkEnd;
import com.syterel.office.word.BookmarkStart;
import com.syterel.office.word.CommentRangeEnd;
import com.syterel.office.word.CommentRangeStart;
import com.syterel.office.word.DeletedRunContent;
import com.syterel.office.word.InsertedRunContent;
import com.syterel.office.word.MoveFromRangeEnd;
import com.syterel.office.word.MoveFromRangeStart;
import com.syterel.office.word.MoveFromRunContent;
import com.syterel.office.word.MoveToRangeEnd;
import com.syterel.office.word.MoveToRangeStart;
import com.syterel.office.word.MoveToRunContent;
import com.syterel.office.word.ProofingError;
import com.syterel.office.word.RangePermissionEnd;
import com.syterel.office.word.RangePermissionStart;
import com.syterel.office.word.math.MathParagraph;
import com.syterel.office.word.math.OfficeMath;
import com.syterel.office.word.tables.Cell;
import com.syterel.office.word.tables.ICellContent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Children may include null entries, which can arrive only through add; clone keeps them in place,
 * while toString and getContentElements skip them.
 */
public class CustomXmlCell implements ICellContent {

	/**
	 * Ordered children in document order, appended by the parser and by add. getContent hands out
	 * this same list rather than a copy, so edits made through it change this cell.
	 */
	private List<ICellContent> children;
	/**
	 * Value of the w:element attribute, or null when it is absent; toString then writes no
	 * w:element.
	 */
	private String name;
    /**
     * Value of the w:uri attribute, or null when it is absent; toString then writes no w:uri.
     */
    private String namespace;
    /**
     * Never null: both constructors set it, and parsing only replaces it with another new
     * instance, so clone and toString use it without a check.
     */
    private CustomXmlProperties properties;

    /**
     * Builds an empty wrapper with no name or namespace and default properties, for building
     * content in code and as the target of clone.
     */
    public CustomXmlCell()
    {
        children = new ArrayList<>();
        properties = new CustomXmlProperties();       
    }

    /**
     * Precondition: the reader is positioned on a w:customXml start element. On return the reader
     * sits on this element's matching end tag, so an enclosing parser can carry on from there.
     */
    public CustomXmlCell(InternalXMLStreamReader reader) throws XMLStreamException
    {
        children = new ArrayList<>();
        properties = new CustomXmlProperties();

        parseContent(reader);
    }

    /**
     * Reads both attributes from the current start tag, then steps through events, turning each
     * recognised start element into a child or a properties object, until this element's own end
     * tag appears.
     */
    private void parseContent(InternalXMLStreamReader reader) throws XMLStreamException
    {
        // Attributes are read before the first next(), while the current event is still this
        // element's start tag.
        name = reader.get().getAttributeValue(Util.W, "element");
        namespace = reader.get().getAttributeValue(Util.W, "uri");
        boolean nestedEnd = false;

        // next() runs before the checks, so the first event examined is the one after the start
        // tag; an element with no content stops on the first pass, when the loop test sees the
        // w:customXml end tag.
        do
        {
        	reader.get().next();
        	// Reset on every pass, so the end check is suspended only for the event on which a
        	// nested wrapper has just returned.
        	nestedEnd = false;

        	// Each branch checks for a non-null local name and namespace before comparing. Text
        	// and unrecognised elements match no branch and are stepped past one event at a time,
        	// so elements inside an unrecognised element are still visited and may be collected. A
        	// later customXmlPr replaces an earlier one.
        	if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlPr") && reader.get().getNamespaceURI().equals(Util.W))
            {
                properties = new CustomXmlProperties(reader);
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tc") && reader.get().getNamespaceURI().equals(Util.W))
            {
                // Each child constructor consumes its whole element and returns on that element's
                // end tag, so the next pass starts after it; a w:tc end tag can never satisfy the
                // loop's exit test.
                children.add(new Cell(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXml") && reader.get().getNamespaceURI().equals(Util.W))
            {
                // A nested customXml is parsed recursively and leaves the reader on its own end
                // tag, so the end check below must not treat that tag as this element's.
                children.add(new CustomXmlCell(reader));
                nestedEnd = true;
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdt") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new StructuredDocumentTagCell(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("proofErr") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new ProofingError(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new RangePermissionEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new RangePermissionStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("del") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new DeletedRunContent(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ins") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new InsertedRunContent(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFrom") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new MoveFromRunContent(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveTo") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new MoveToRunContent(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oMath") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
            {
                // oMath and oMathPara are matched in the Office math namespace given as a literal
                // URI, not in Util.W.
                children.add(new OfficeMath(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oMathPara") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
            {
                children.add(new MathParagraph(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new BookmarkEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new BookmarkStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new MoveFromRangeEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new MoveFromRangeStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new MoveToRangeEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new MoveToRangeStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                // The range markers for tracked custom XML changes are leaf children; each
                // constructor reads its own attributes and returns on its own end tag.
                children.add(new CustomXmlDeletionEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlDeletionStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlInsertionEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlInsertionStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlMoveFromEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlMoveFromStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlMoveToEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlMoveToStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CommentRangeStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CommentRangeEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlDeletionEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlDeletionStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlInsertionEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlInsertionStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlMoveFromEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                children.add(new CustomXmlMoveFromStart(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
            	children.add(new CustomXmlMoveToEnd(reader));
            }
        	else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
            	children.add(new CustomXmlMoveToStart(reader));
            }
        }while(nestedEnd || !(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXml") && reader.get().getNamespaceURI().equals(Util.W)));
    }
	
    /**
     * All add overloads end here. It appends with no null or type check, so a null child is
     * accepted and later skipped on output.
     */
    private void addContent(ICellContent content)
    {
    	children.add(content);
    }

    /**
     * The typed overloads differ only in the static type they accept; each appends to the end, so
     * the order of calls becomes the order of output.
     */
    public void add(CustomXmlCell content) 
    {
    	addContent(content);
    }

    public void add(StructuredDocumentTagCell content) 
    {
    	addContent(content);
    }

    public void add(Cell content) 
    {
    	addContent(content);
    }

    public void add(ICellContent content) 
    {
    	addContent(content);
    }
    
    /**
     * Deep copy: each child is cloned through its own clone, null slots stay null so positions
     * match, and properties are cloned. The name and namespace strings are shared.
     */
    public CustomXmlCell clone()
    {
        CustomXmlCell newCustomXmlCell = new CustomXmlCell();

        for(int i = 0; i < children.size(); i++)
        {
        	newCustomXmlCell.add(children.get(i) != null ? children.get(i).clone() : null);
        }

        newCustomXmlCell.name = this.name;
        newCustomXmlCell.namespace = this.namespace;
        newCustomXmlCell.properties = this.properties.clone();

        return newCustomXmlCell;
    }

    public List<ICellContent> getContent() 
    {
    	return children;
    }
	
    /**
     * Flattens the subtree depth-first: each non-null child is listed, followed by that child's
     * own flattened elements. For example, children [A, B], where A reports [A1, A2] and B reports
     * [], give [A, A1, A2, B]. The wrapper itself is not included.
     */
    public List<IContentElement> getContentElements()
    {
    	List<IContentElement> contentElements = new ArrayList<>();

    	for(IContentElement cellContent : children)
    	{
    		if(cellContent != null)
    		{
    			contentElements.add(cellContent);
    			contentElements.addAll(cellContent.getContentElements());
    		}
    	}

    	return contentElements;
    }

    public String getName()
    {
    	return name;
    }

    public String getNamespace()
    {
    	return namespace;
    }

    public CustomXmlProperties getProperties()
    {
        return properties;
    }

    public void setName(String value)
    {
    	name = value;
    }

    public void setNamespace(String value)
    {
        namespace = value;
    }

    /**
     * Writes a start tag with w:uri before w:element, then the properties, then the children, then
     * the end tag; an empty wrapper still gets separate start and end tags. For example, namespace
     * "urn:x" and name "item", with nothing else, give <w:customXml w:uri="urn:x"
     * w:element="item"></w:customXml>.
     */
    @Override
    public String toString() 
    {
        String ret = "";  	

        String namespaceString = "";
        if(namespace != null)
        {
        	namespaceString = " w:uri=\"" + Util.encodeEscapeCharacters(namespace) + "\"";
        }

        if(name != null)
        {
        	ret = "<w:customXml" + namespaceString + " w:element=\"" + Util.encodeEscapeCharacters(name) + "\">";
        }
        else
        {
        	ret = "<w:customXml" + namespaceString + ">";
        }
        
        // CustomXmlProperties.isEmpty judges the rendered text, and properties whose text it
        // reports as empty are left out entirely.
        String customXmlPropertiesString = properties.toString();
        if(!CustomXmlProperties.isEmpty(customXmlPropertiesString))
        {
            ret += customXmlPropertiesString;
        }

        for(int i = 0; i < children.size(); i++)
        {
        	// Null children are skipped here, the same as in getContentElements.
        	if(children.get(i) != null)
        	{
        		ret += children.get(i).toString();
        	}
        }
		
        ret += "</w:customXml>";
		
        return ret;
    }
}
