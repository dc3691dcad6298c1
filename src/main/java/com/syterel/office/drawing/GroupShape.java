/*
 * Models a DrawingML group shape made of non-visual properties, group shape properties and an
 * ordered list of child drawing elements. Parsing starts with the reader on a grpSp start element
 * and steps through events one by one. Each recognised child start element is handed to its type's
 * constructor on the same shared reader, and nested groups recurse through this same parse. The
 * name, ID, description, hidden and locking accessors read and write through the non-visual
 * properties object, not through fields of their own. toString rebuilds the grpSp element from
 * these parts.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class GroupShape implements IGroupElement
{
	/**
	 * Both property objects start as empty instances. A group built with the public constructor,
	 * or parsed without nvGrpSpPr or grpSpPr, still has objects to delegate to and to serialize.
	 */
	private NonVisualProperties nonVisualProperties = new NonVisualProperties();
	private GroupShapeProperties shapeProperties = new GroupShapeProperties();
	/**
	 * Child elements in document order; parse appends to this list and toString writes from it in
	 * the same order.
	 */
	private List<IGroupElement> elements = new ArrayList<IGroupElement>();
	
	public GroupShape()
	{
		
	}
	
	GroupShape(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parse(xmlReader);
	}

	private void parse(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		while (true)
		{
			// Advancing first moves the reader off this group's own grpSp start element, so the
			// grpSp branch below cannot match it and recurse into the same group. After a child is
			// read, this call moves on to the following event.
			xmlReader.get().next();
			
			// Start elements that match none of these branches are passed over one event at a
			// time, along with their content.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("nvGrpSpPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                nonVisualProperties = new NonVisualProperties(xmlReader);
            }
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("grpSpPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                shapeProperties = new GroupShapeProperties(xmlReader);
            }
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("cxnSp") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new ConnectionShape(xmlReader));
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("graphicFrame") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new GraphicFrame(xmlReader));
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("grpSp") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// A nested group runs this same parse and returns on its own grpSp end tag, which
				// the next pass steps past.
				elements.add(new GroupShape(xmlReader));
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("pic") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new GvmlPicture(xmlReader));
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("sp") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new Shape(xmlReader));
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("txSp") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new TextShape(xmlReader));
			}
			else if(xmlReader.get().isStartElement() &&  xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Skipping the extension list as a whole keeps any grpSp-named element inside it
				// from being read as a child or from ending the group.
				while (!(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
                {
					xmlReader.get().next();
                }

			}
			// Checked only when no child was read on this pass, so the end tag of a nested grpSp,
			// where its constructor leaves the reader, does not end this group. The reader is left
			// on this group's end element.
			else if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("grpSp") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}
		}
	}
	
	/**
	 * Property objects are copied through their own copy and clone methods, and each child is
	 * cloned into the new list. Adding or removing elements on the copy therefore leaves the
	 * original's list unchanged.
	 */
	@Override
	public GroupShape clone()
	{
		GroupShape groupShapeCopy = new GroupShape();
		groupShapeCopy.nonVisualProperties = nonVisualProperties.copy();
		groupShapeCopy.shapeProperties = shapeProperties.clone();
		
		for(IGroupElement e : elements)
		{
			groupShapeCopy.elements.add(e.clone());
		}
		
		return groupShapeCopy;
	}
	
	/**
	 * This and the other name, ID, description, hidden and locking accessors delegate to the
	 * drawing or group drawing properties inside nonVisualProperties, so they share that object's
	 * state.
	 */
	public String getDescription()
	{
		return nonVisualProperties.getDrawingProperties().getDescription();
	}

	/**
	 * Returns the live list, not a copy, so additions and removals change what toString writes.
	 */
	public List<IGroupElement> getElements()
	{
		return elements;
	}
	
	public String getID()
	{
		return nonVisualProperties.getDrawingProperties().getId();
	}
	
	public GroupShapeLocking getLocking()
	{
		return nonVisualProperties.getGroupDrawingProperties().getLocking();
	}

	public String getName()
	{
		return nonVisualProperties.getDrawingProperties().getName();
	}

	public GroupShapeProperties getShapeProperties()
	{
		return shapeProperties;
	}
	
	public boolean isHidden()
	{
		return nonVisualProperties.getDrawingProperties().isHidden();
	}
	
	public void setDescription(String description)
	{
		nonVisualProperties.getDrawingProperties().setDescription(description);
	}

	public void setHidden(boolean isHidden)
	{
		nonVisualProperties.getDrawingProperties().setHidden(isHidden);
	}
	
	public void setID(String id)
	{
		nonVisualProperties.getDrawingProperties().setId(id);
	}
	
	public void setLocking(GroupShapeLocking locking)
	{
		nonVisualProperties.getGroupDrawingProperties().setLocking(locking);
	}
	
	public void setName(String name)
	{
		nonVisualProperties.getDrawingProperties().setName(name);
	}

	@Override
	public String toString()
	{
		String s = "<a:grpSp>";
		
		// The non-visual part is written only when NonVisualProperties.isEmpty reports its string
		// as not empty. A group whose non-visual string counts as empty writes none.
		String nonVisualPropertiesString = nonVisualProperties.toString();
		
		if(!NonVisualProperties.isEmpty(nonVisualPropertiesString))
		{
			s += nonVisualPropertiesString;	
		}
		
		// grpSpPr is required by the schema, so it is written even when empty.
		s += shapeProperties.toString();
		
		// For example, a group holding a shape and then a picture writes <a:grpSp>, the
		// properties, the shape's string, the picture's string, then </a:grpSp>.
		for(int i = 0; i < elements.size(); i++)
		{
			s += elements.get(i).toString();
		}
		
		s += "</a:grpSp>";
		
		return s;
	}
}
