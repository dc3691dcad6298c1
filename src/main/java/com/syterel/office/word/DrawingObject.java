package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.drawing.Anchor;
import com.syterel.office.word.drawing.Inline;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/// <summary>
/// Specifies a drawing object.
/// </summary>
public class DrawingObject implements IRunContent
{
	private Inline inline;
	private Anchor anchor;

    /**
	* Creates a new drawing object.
	*/
	public DrawingObject()
	{

	}

	/**
	* Creates a new drawing object and sets the Inline object that specifies an inline DrawingObject anchored to the 
	* document's text layer.
	* 
	* @param inline
	*/
	public DrawingObject(Inline inline)
	{
    	this.inline = inline;
	}

	/**
	* Creates a new drawing object and sets the Anchor object that specifies a floating DrawingObject anchored to the 
	* document's text layer.
	* 
	* @param anchor
	*/
	public DrawingObject(Anchor anchor)
	{
    	this.anchor = anchor;
	}

    DrawingObject(InternalXMLStreamReader reader) throws XMLStreamException 
    {
    	readDrawing(reader);
    }

    /**
     * Starts at the w:drawing start element and stops on its end element. If a second anchor or
     * inline child appears, it replaces the earlier one of the same kind. The children are matched
     * in the wordprocessingDrawing namespace, but the closing tag is matched in the W namespace.
     */
    private void readDrawing(InternalXMLStreamReader reader) throws XMLStreamException
    {
		while (true) 
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("anchor") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")) 
			{
				anchor = new Anchor(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("inline") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")) 
			{
				inline = new Inline(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("drawing") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				break;
			}

			reader.get().next();
		}
    }

    /**
	* Creates a copy of this drawing object.
	* 
	* @return A copy of this drawing object
	*/
	@Override
	public DrawingObject clone()
	{
 	   // Children are cloned rather than shared with the copy; a null child stays null.
 	   DrawingObject drawingObject = new DrawingObject();
 	   
 	   if (anchor != null) 
 	   {
        	drawingObject.anchor = anchor.clone();
    	}

	   if (inline != null) 
	   {
        	drawingObject.inline = inline.clone();
    	}

    	return drawingObject;
	}

    public Anchor getAnchor()
    {
		return anchor;
    }

    /**
     * Lists each child followed by its nested elements, with inline before anchor. A new list is
     * built on each call.
     */
    @Override
    public List<IContentElement> getContentElements()
    {
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		if (inline != null) 
		{
        	contentElements.add(inline);
        	contentElements.addAll(inline.getContentElements());
    	}

		if (anchor != null)
		{
			contentElements.add(anchor);
			contentElements.addAll(anchor.getContentElements());
	    }

		return contentElements;
     }

    public Inline getInline()
    {
		return inline;
    }

    /**
	* Sets the Anchor object that specifies a floating DrawingObject anchored to the document's text layer.
	* 
	* @param anchor
	*/
	public void setAnchor(Anchor anchor)
	{
    	this.anchor = anchor;
	}

    /**
	* Sets the Inline object that specifies an inline DrawingObject anchored to the document's text layer.
	* 
	* @param inline
	*/
	public void setInline(Inline inline)
	{
    	this.inline = inline;
	}

	/**
	 * When both anchor and inline are set, only the anchor is written and the inline is left out.
	 * getContentElements still lists both.
	 */
	@Override
	public String toString()
	{
		String str = "<w:drawing>";

		if (anchor != null) 
		{
    	    str += anchor.toString();
		}
		else if (inline != null) 
		{
			str += inline.toString();
		}

		str += "</w:drawing>";

		return str;
	}
}
