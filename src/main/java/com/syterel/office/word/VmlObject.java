/*
 * Holds the VML drawing content of a run: a flat, document-ordered list of VML, Office and Excel
 * extension elements read from a streaming XML reader. The reader constructor drives readElements,
 * which looks at the current event, hands the reader to the element class that matches its local
 * name and namespace URI, and stops at the closing w:pict tag. The same list then backs copying
 * with clone, tree flattening with getContentElements and re-serialization with toString, and
 * getContent exposes it to callers directly.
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

/**
 * Implements IRunContent so a picture can sit among the other content of a run; every operation
 * below works on the single content list.
 */
public class VmlObject implements IRunContent
{
	/**
	 * Elements in the order their start tags were met while reading, or in whatever order callers
	 * add them through getContent; toString skips null entries here.
	 */
	private List<IVmlElement> content;
	
    /**
     * Starts with an empty list; clone relies on this to build a copy before filling it.
     */
    public VmlObject()
    {
        content = new ArrayList<IVmlElement>();
    }

    /**
     * Reads everything up to the closing w:pict tag, so the reader should be positioned at or
     * inside that element; the loop has no other exit.
     */
    public VmlObject(InternalXMLStreamReader reader) throws XMLStreamException
    {
    	content = new ArrayList<IVmlElement>();
    	readElements(reader);
    }

    /**
     * Each turn examines the current event and checks it against a chain of local name and
     * namespace URI pairs. Only start elements can match, and a match passes the reader to that
     * element's constructor. Text, comments, end tags and unknown start elements add nothing and
     * are simply stepped over. Because every pair in the chain is different, the order of the
     * branches does not change which class is picked.
     */
    private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
    {
        while (true)
        {
            // The null checks on local name and namespace come before equals so a missing value
            // fails the test instead of throwing. isStartElement comes first, so the other checks
            // only run on start events.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	// Each matched element is appended straight to content, so the list keeps document
            	// order across all element kinds.
            	com.syterel.office.vml.Background imagePart = new com.syterel.office.vml.Background(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("arc") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Arc imagePart = new Arc(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("curve") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Curve imagePart = new Curve(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Fill imagePart = new Fill(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("formulas") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	FormulaSet imagePart = new FormulaSet(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("handles") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	HandleSet imagePart = new HandleSet(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	ShapePath imagePart = new ShapePath(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("image") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	ImageFile imagePart = new ImageFile(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Line imagePart = new Line(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	PolyLine imagePart = new PolyLine(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oval") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Oval imagePart = new Oval(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Rectangle imagePart = new Rectangle(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("roundrect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	RoundedRectangle imagePart = new RoundedRectangle(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shadow") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Shadow imagePart = new Shadow(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shape") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Shape imagePart = new Shape(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shapetype") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	ShapeTemplate imagePart = new ShapeTemplate(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stroke") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Stroke imagePart = new Stroke(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textbox") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	TextBox imagePart = new TextBox(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textpath") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	TextPath imagePart = new TextPath(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("imagedata") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Image imagePart = new Image(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	TextBoxBottomStroke imagePart = new TextBoxBottomStroke(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("callout") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	Callout imagePart = new Callout(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ClientData") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:excel"))
            {
            	ClientData imagePart = new ClientData(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lock") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	Lock imagePart = new Lock(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	TextBoxInteriorStroke imagePart = new TextBoxInteriorStroke(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extrusion") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	Extrusion imagePart = new Extrusion(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	FillExtendedProperties imagePart = new FillExtendedProperties(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	TextBoxLeftStroke imagePart = new TextBoxLeftStroke(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
                TextBoxRightStroke imagePart = new TextBoxRightStroke(reader);
                content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("skew") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	Skew imagePart = new Skew(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	TextBoxTopStroke imagePart = new TextBoxTopStroke(reader);
            	content.add(imagePart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("OLEObject") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
            {
            	EmbeddedOleObject imagePart = new EmbeddedOleObject(reader);
            	content.add(imagePart);
            }

            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("group") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
            {
            	Group imagePart = new Group(reader);
            	content.add(imagePart);
            }
            
            // A separate if rather than another else-if, so the end check also runs in the same
            // turn as a dispatch, after the child constructor has moved the reader. It is tested
            // before next(), so the reader stays on the closing w:pict event when the constructor
            // returns. The namespace is taken from Util.W rather than written out.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pict") && reader.get().getNamespaceURI().equals(Util.W))
            {
                break;
            }

            // Moves forward exactly one event. For an unknown element only its start tag is passed
            // over, and its children are examined in later turns. For example, an unknown wrapper
            // holding a v:fill still adds a Fill to content.
            reader.get().next();
        }
    }
    
	/**
	 * Builds a new object whose list holds each element's clone() result in the same order. Adding
	 * to or removing from the copy's list therefore leaves this object's list alone; how deep each
	 * element copy goes depends on that element's own clone.
	 */
	@Override
	public VmlObject clone()
	{
		// Uses the empty constructor so no reader is needed; the copy's list is then filled
		// directly through the private field.
		VmlObject copy = new VmlObject();
		
		for(IVmlElement item : content) 
		{
			copy.content.add(item.clone());
		}
		
		return copy;	
	}

	/**
	 * Returns the live list, not a copy, so a caller that adds, removes or replaces entries
	 * changes this object, including what clone copies and what toString writes.
	 */
	public List<IVmlElement> getContent()
	{
		return content;
	}
	
	/**
	 * Flattens the element tree in pre-order. Each direct element comes first, followed by
	 * whatever that element reports from its own getContentElements. For example, content [shape,
	 * fill], where the shape reports [textbox], gives [shape, textbox, fill]. A new list is built
	 * on every call, and empty content gives an empty list.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> result = new ArrayList<IContentElement>();
		
		// Iterating the IVmlElement list as IContentElement compiles only because IVmlElement is
		// an IContentElement.
		for(IContentElement item : content)
		{
			result.add(item);
			// Only the direct children's results are added here; any deeper nesting has to come
			// from each element's own getContentElements.
			result.addAll(item.getContentElements());
		}
		
		return result;
	}

	/**
	 * Rebuilds the markup by joining each element's toString inside a w:pict wrapper. Empty
	 * content gives just the opening and closing tags with nothing between them.
	 */
	@Override
	public String toString()
	{     
		// The w: prefix is written literally, whatever prefix the source document used for that
		// namespace.
		String str = "<w:pict>"; 
		
		for(int i = 0; i < content.size(); i++)
		{
			// Null entries, which can only reach the list through getContent, are skipped rather
			// than written out as text.
			if(content.get(i) != null)
			{
				str += content.get(i).toString();
			}
		}
		
		str += "</w:pict>";
		     
		return str;
	}
}
