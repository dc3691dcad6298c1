/*
 * Parses a w:object element from a shared stream reader into an editable model and writes it back
 * as XML. The reader constructor first sets the -1 defaults, then readObject takes the original
 * width and height from the start tag and walks events until the matching end tag. Each recognised
 * VML, Office or Excel child is turned into an IVmlElement and appended in document order. clone,
 * getContentElements and toString all walk that list in the same order, so the written output
 * keeps the parsed child order.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.vml.Arc;
import com.syterel.office.vml.Callout;
import com.syterel.office.vml.ClientData;
import com.syterel.office.vml.Curve;
import com.syterel.office.vml.EmbeddedOleObject;
import com.syterel.office.vml.Extrusion;
import com.syterel.office.vml.Fill;
import com.syterel.office.vml.FillExtendedProperties;
import com.syterel.office.vml.FormulaSet;
import com.syterel.office.vml.Group;
import com.syterel.office.vml.HandleSet;
import com.syterel.office.vml.IVmlElement;
import com.syterel.office.vml.Image;
import com.syterel.office.vml.ImageFile;
import com.syterel.office.vml.Line;
import com.syterel.office.vml.Lock;
import com.syterel.office.vml.Oval;
import com.syterel.office.vml.PolyLine;
import com.syterel.office.vml.Rectangle;
import com.syterel.office.vml.RoundedRectangle;
import com.syterel.office.vml.Shadow;
import com.syterel.office.vml.Shape;
import com.syterel.office.vml.ShapePath;
import com.syterel.office.vml.ShapeTemplate;
import com.syterel.office.vml.Skew;
import com.syterel.office.vml.Stroke;
import com.syterel.office.vml.TextBox;
import com.syterel.office.vml.TextBoxBottomStroke;
import com.syterel.office.vml.TextBoxInteriorStroke;
import com.syterel.office.vml.TextBoxLeftStroke;
import com.syterel.office.vml.TextBoxRightStroke;
import com.syterel.office.vml.TextBoxTopStroke;
import com.syterel.office.vml.TextPath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/// <summary>
/// Specifies an embedded object in WordprocessingML.
/// </summary>
public class EmbeddedObject implements IRunContent
{
	/**
	 * Child elements in the order they were read or added; this list is what toString serialises
	 * and what clone copies.
	 */
	private List<IVmlElement> content;
	/**
	 * Original width from w:dxaOrig; -1 means the attribute was absent, and toString then leaves
	 * it out.
	 */
	private int width;
	/**
	 * Original height from w:dyaOrig, using the same -1 convention as width.
	 */
	private int height;

    /**
	* Creates a new EmbeddedObject object.
	*/
	public EmbeddedObject()
	{
    	// -1 marks "not set": toString writes only values of 0 or more, so a new object prints no
    	// size attributes.
    	content = new ArrayList<IVmlElement>();
    	width = -1;
    	height = -1;
	}

    /**
     * Package-level constructor for parsing; the reader must be positioned on the w:object start
     * element, because the attributes are read from the current event before anything advances it.
     */
    EmbeddedObject(InternalXMLStreamReader reader) throws XMLStreamException  
    {
    	content = new ArrayList<IVmlElement>();
    	width = -1;
    	height = -1;

    	// The defaults are assigned first because readObject only overwrites width and height when
    	// the attribute has text.
    	readObject(reader);
    }

    private void readObject(InternalXMLStreamReader reader) throws XMLStreamException
    {
		// Both attributes must be read now, while the start element is still the current event;
		// after the first next() they are no longer available.
		String widthString = reader.get().getAttributeValue(Util.W, "dxaOrig");
		String heightString = reader.get().getAttributeValue(Util.W, "dyaOrig");

		// A missing or empty attribute keeps -1, while non-numeric text makes Integer.parseInt
		// throw NumberFormatException, which propagates out of the constructor.
		if (widthString != null && widthString.length() > 0) 
		{
        	width = Integer.parseInt(widthString);
    	}

    	if (heightString != null && heightString.length() > 0) 
    	{
        	height = Integer.parseInt(heightString);
    	}

    	// Each pass looks at the current event, builds at most one child from it, then checks for
    	// the closing tag before advancing. Child constructors receive the same reader, so any
    	// events they consume are not examined again by this loop.
    	while (true) 
		{
    		// Reset each pass so that only a start element matched on this event is added.
    		IVmlElement vmlElement = null;
    		
    		// A match needs both the local name and the namespace URI. For example, "fill" in the
    		// VML namespace becomes a Fill, while "fill" in the Office namespace (further down)
    		// becomes a FillExtendedProperties.
    		if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new com.syterel.office.vml.Background(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("arc") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Arc(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("curve") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Curve(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Fill(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("formulas") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new FormulaSet(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("handles") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new HandleSet(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new ShapePath(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("image") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new ImageFile(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Line(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new PolyLine(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oval") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Oval(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Rectangle(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("roundrect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new RoundedRectangle(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shadow") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Shadow(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shape") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Shape(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shapetype") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new ShapeTemplate(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stroke") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Stroke(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textbox") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new TextBox(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textpath") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new TextPath(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("imagedata") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			vmlElement = new Image(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			// The Office-namespace "bottom", "left", "right", "top" and "column" elements map
    			// to the text box stroke classes rather than to VML shapes.
    			vmlElement = new TextBoxBottomStroke(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("callout") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new Callout(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ClientData") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:excel")) 
			{
    			// ClientData is the only child recognised in the Excel namespace; the other
    			// non-VML children use the Office namespace.
    			vmlElement = new ClientData(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lock") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new Lock(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new TextBoxInteriorStroke(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extrusion") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new Extrusion(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new FillExtendedProperties(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new TextBoxLeftStroke(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new TextBoxRightStroke(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("skew") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new Skew(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new TextBoxTopStroke(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("OLEObject") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) 
			{
    			vmlElement = new EmbeddedOleObject(reader);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("group") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) 
			{
    			// Every name and namespace pair in this chain is distinct, so branch order does
    			// not change the result. A start element that matches no branch is passed over and
    			// not stored, so toString does not reproduce it.
    			vmlElement = new Group(reader);
			}
    		
    		// Stays null when the current event matched no branch, for example text, an end
    		// element or an unrecognised start element.
    		if (vmlElement != null)
    		{
    			content.add(vmlElement);
    		}

			// This end-tag check runs after the dispatch on the same event. The first w:object end
			// element this loop sees stops the read and leaves the reader on that event.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("object") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				break;
			}

			// Advance to the next event only when the closing tag has not been reached yet.
			reader.get().next();
		}
    }

    /**
	* Creates a copy of this object.
	* 
	* @return A copy of this object
	*/
	@Override
	public EmbeddedObject clone()
	{
 	   // The copy starts from the public constructor, with an empty list and -1 sizes, and is then
 	   // filled from this object.
 	   EmbeddedObject embeddedObject = new EmbeddedObject();

 	   for (int i = 0; i < content.size(); ++i) 
 	   {
	        // The copy's list holds the result of each element's own clone() rather than the same
	        // references, so adding to or removing from either list leaves the other unchanged.
	        embeddedObject.content.add(content.get(i).clone());
    	}

		// Sizes are plain ints, so copying them directly makes them independent of the original.
		embeddedObject.height = height;
		embeddedObject.width = width;

    	return embeddedObject;
	}

    /**
	* Gets the content of this embedded object.
	* 
	* @return List of IVmlElement.
	*/
	public List<IVmlElement> getContent()
	{
    	// Returns the live list, not a copy: elements added or removed through it are reflected in
    	// toString, clone and getContentElements.
    	return content;
	}

    @Override
    public List<IContentElement> getContentElements()
    {
		// Flattens the tree depth-first: each child comes before its own descendants. For example,
		// content [Shape, Fill], where Shape yields [TextBox], produces [Shape, TextBox, Fill].
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		 for (int i = 0; i < content.size(); ++i) 
		 {
			 contentElements.add(content.get(i));
			 contentElements.addAll(content.get(i).getContentElements());
	     }

	     return contentElements;
     }

	/**
	 * Returns -1 when no original height was read or set.
	 */
	public int getHeight()
	{
    	return height;
	}

	 /**
	  * Returns -1 when no original width was read or set.
	  */
	 public int getWidth()
	 {
    	return width;
	 }

	 /**
	  * Any negative value stops toString from writing w:dyaOrig.
	  */
	 public void setHeight(int height)
	 {
    	this.height = height;
	 }

    /**
     * Any negative value stops toString from writing w:dxaOrig.
     */
    public void setWidth(int width)
    {
    	this.width = width;
    }

    @Override
    public String toString()
    {
        String str = "<w:object";

    	// 0 counts as a real size and is written. For example, width 1440 with height -1 gives
    	// <w:object w:dxaOrig="1440">.
    	if (width >= 0) 
    	{
        	str += " w:dxaOrig=\"" + width + "\"";
    	}

    	if (height >= 0) 
    	{
    	    str += " w:dyaOrig=\"" + height + "\"";
		}
    	
    	// The start tag is always closed with a separate end tag, so an object with no content
    	// prints <w:object></w:object> rather than a self-closing element.
    	str += ">";

    	for (int i = 0; i < content.size(); ++i) 
    	{
        	// Null entries, which can reach the list through getContent, are skipped here so they
        	// do not appear in the output as the text "null".
        	if (content.get(i) != null) 
        	{
        	    str += content.get(i).toString();
    		}
    	}

    	// Written after all children so the element nests them in list order.
    	str += "</w:object>";

    	return str;
	  }
}
