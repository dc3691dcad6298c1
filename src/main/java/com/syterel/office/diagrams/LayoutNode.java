/*
 * Represents one node of a diagram layout with its ordered children, including nested layout
 * nodes, so a whole node tree is built by recursion. The parsing constructor reads the node's
 * attributes, then walks the reader event by event. It sends each recognised child element to its
 * class and appends the result to one mixed element list in document order. Constraint and rule
 * lists are gathered here into container objects; other children parse themselves from the shared
 * reader. clone deep-copies the element list, and toString writes the children back in list order.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class LayoutNode implements IElement, ILayoutNodeElement
{
	/**
	 * Children in document order. LayoutNode is itself an ILayoutNodeElement, so nested nodes sit
	 * in this list beside algorithms, shapes and the rest.
	 */
	private List<ILayoutNodeElement> elements = new ArrayList<ILayoutNodeElement>();
	/**
	 * Stays NONE unless a chOrder attribute of "b" or "t" is read.
	 */
	private ChildOrder childOrder = ChildOrder.NONE;
	private String moveWith;
	private String name;
	private String styleLabel;
	
	
	public LayoutNode()
	{
		
	}
	
    /**
     * The reader must be on this node's layoutNode start tag, because attributes are read from the
     * current event before the first advance.
     */
    LayoutNode(InternalXMLStreamReader reader) throws XMLStreamException
    {
    	parse(reader);
    }
	
   private void parse(InternalXMLStreamReader reader) throws XMLStreamException
    {
    	moveWith = reader.get().getAttributeValue(null, "moveWith");
    	name = reader.get().getAttributeValue(null, "name");
    	styleLabel = reader.get().getAttributeValue(null, "styleLbl");
    	
    	String childOrderString = reader.get().getAttributeValue(null, "chOrder");
		
		// A missing or empty chOrder keeps the NONE default. Otherwise "b" maps to BOTTOM, "t"
		// maps to TOP, and any other text maps to NONE; for example, "none" gives NONE.
		if (childOrderString != null && childOrderString.length() > 0)
		{
			childOrder = childOrderString != null && childOrderString.equals("b") ? ChildOrder.BOTTOM : childOrderString != null && childOrderString.equals("t") ? ChildOrder.TOP : ChildOrder.NONE;
		}
    	
		while (true)
		{
			// Each pass steps to the next event before testing it, so the first test sees the
			// first event after this node's start tag.
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("alg") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				Algorithm algorithm = new Algorithm(reader);
				elements.add(algorithm);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("choose") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				Choose choose = new Choose(reader);
				elements.add(choose);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("constrLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				// The container joins the element list before it is filled, so its place in the
				// list matches where constrLst appeared. The inner loop then collects each constr
				// up to the constrLst end tag.
				ConstraintList constraintList = new ConstraintList();
				elements.add(constraintList);
				
				while (true)
				{
					// On entry the reader is still on the constrLst start tag, so the first pass
					// only advances.
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("constr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						Constraint constraint = new Constraint(reader);
						constraintList.add(constraint);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("constrLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						break;
					}

					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("forEach") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				ForEachElement forEachElement = new ForEachElement(reader);
				elements.add(forEachElement);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("layoutNode") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				// Recursive call: the nested node reads its own attributes and children before
				// control returns here.
				LayoutNode layoutNode = new LayoutNode(reader);
				elements.add(layoutNode);

				// the reader now sits on the child's end tag, not this node's
				continue;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("presOf") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				PresentationOf presentationOf = new PresentationOf(reader);
				elements.add(presentationOf);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruleLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				// Built like the constraint list: the container goes into the list first, then is
				// filled with each rule up to the ruleLst end tag.
				RuleList ruleList = new RuleList();
				elements.add(ruleList);
				
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rule") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						Rule rule = new Rule(reader);
						ruleList.add(rule);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruleLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						break;
					}

					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shape") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				Shape shape = new Shape(reader);
				elements.add(shape);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("varLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				VariableList variableList = new VariableList(reader);
				elements.add(variableList);
			}

			// Nested nodes skip this test through continue, so the first layoutNode end tag that
			// reaches it belongs to this node. The reader is left on that tag for the caller.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("layoutNode") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}
		}
    }
	
	/**
	 * Deep copy: each element is cloned through its own clone, so nested layout nodes are copied
	 * recursively. The enum value and the strings are shared.
	 */
	@Override
	public LayoutNode clone()
	{
		LayoutNode copy = new LayoutNode();
		
		for (int i = 0; i < elements.size(); i++)
		{
			copy.elements.add(elements.get(i).clone());
		}
		
		copy.childOrder = this.childOrder;
		copy.moveWith = this.moveWith;
		copy.name = this.name;
		copy.styleLabel = this.styleLabel;
		
		return copy;
	}
	
	public List<ILayoutNodeElement> getElements()
	{
		return elements;
	}
	
	public ChildOrder getChildOrder()
	{
		return childOrder;
	}
	
	public String getMoveWith()
	{
		return moveWith;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getStyleLabel()
	{
		return styleLabel;
	}
	
	public void setChildOrder(ChildOrder childOrder)
	{
		this.childOrder = childOrder;
	}
	
	public void setMoveWith(String moveWith)
	{
		this.moveWith = moveWith;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setStyleLabel(String styleLabel)
	{
		this.styleLabel = styleLabel;
	}
	
	/**
	 * Attributes come out in the order name, styleLbl, chOrder, moveWith, each only when set.
	 * chOrder is left out for NONE, and BOTTOM gives chOrder="b". The children follow in list
	 * order inside the layoutNode element.
	 */
	@Override
	public String toString()
	{
		String attributes = "";
		
        if(name != null)
		{
			attributes += " name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if(styleLabel != null)
		{
			attributes += " styleLbl=\"" + Util.encodeEscapeCharacters(styleLabel) + "\"";
		}
		
		if(childOrder != ChildOrder.NONE)
		{
			attributes += " chOrder=\"" + (childOrder == ChildOrder.BOTTOM ? "b" : (childOrder == ChildOrder.TOP ? "t" : "none")) + "\"";
		}
		
		String s = "<dgm:layoutNode";
		
		if (moveWith != null)
		{
			s += attributes + " moveWith=\"" + Util.encodeEscapeCharacters(moveWith) + "\"";
		}
		else
		{
			s += attributes;
		}
		
		s += ">";
		
		for (int i = 0; i < elements.size(); i++)
		{
			s += elements.get(i).toString();
		}
		
		s += "</dgm:layoutNode>";
		
		return s;
	}
}
