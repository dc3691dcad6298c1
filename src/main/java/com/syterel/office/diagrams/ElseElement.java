/*
 * Models the else branch (dgm:else) of a diagram layout choose block. It holds an optional name
 * and an ordered list of layout children: algorithms, nested choose blocks, constraint and rule
 * lists, forEach loops, layout nodes, presOf references and shapes. The reader constructor passes
 * each recognised child start tag to that type's reader constructor, except constraint and rule
 * lists, whose items it gathers inline. It stops at the closing else tag in the diagram namespace.
 * toString writes the escaped name and each child's markup in list order, and clone copies the
 * children one by one.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class ElseElement
{
	/**
	 * Null when the attribute is missing. toString then leaves the name attribute out.
	 */
	private String			name;
	/**
	 * Children in markup order. toString writes them in this order, and getElements hands out this
	 * same list.
	 */
	private List<IElement>	elements	= new ArrayList<IElement>();

	public ElseElement()
	{

	}

	ElseElement(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		readElement(xmlReader);
	}

	/**
	 * The reader must be on the else start tag, because name is read before the first advance. The
	 * method returns with the reader on the matching end tag.
	 */
	private void readElement(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		name = xmlReader.get().getAttributeValue(null, "name");

		while (true)
		{
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("alg") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				Algorithm algorithm = new Algorithm(xmlReader);
				elements.add(algorithm);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("choose") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				Choose choose = new Choose(xmlReader);
				elements.add(choose);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("constrLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				// Constraint lists are built in this inner loop: each constr start tag becomes a
				// Constraint. The list is added to elements only when its end tag is reached, so
				// an empty constrLst still adds an empty list. Breaking leaves the reader on the
				// constrLst end tag, which fails the else end test, so the outer next() moves on.
				ConstraintList constraintList = new ConstraintList();

				while (true)
				{
					if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("constr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						Constraint constraint = new Constraint(xmlReader);
						constraintList.add(constraint);
					}

					if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("constrLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						elements.add(constraintList);
						break;
					}
					xmlReader.get().next();
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("forEach") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				ForEachElement forEach = new ForEachElement(xmlReader);
				elements.add(forEach);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("layoutNode") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				LayoutNode layoutNode = new LayoutNode(xmlReader);
				elements.add(layoutNode);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("presOf") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				PresentationOf presentationOf = new PresentationOf(xmlReader);
				elements.add(presentationOf);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("ruleLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				// This follows the same inline pattern as constraints. Rules are collected until
				// the ruleLst end tag, and then the list is added at the position where it began
				// among the other children.
				RuleList ruleList = new RuleList();

				while (true)
				{
					if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("rule") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						Rule rule = new Rule(xmlReader);
						ruleList.add(rule);
					}

					if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("ruleLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						elements.add(ruleList);
						break;
					}
					xmlReader.get().next();
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("shape") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				Shape shape = new Shape(xmlReader);
				elements.add(shape);
			}

			// Checked after dispatch in every pass. A match ends reading without advancing past
			// the end tag.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("else") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}
			xmlReader.get().next();
		}
	}

	@Override
	public ElseElement clone()
	{
		// The copy gets a new list holding a clone of each child, in the same order. The name
		// string is shared, since strings cannot change.
		ElseElement clone = new ElseElement();
		
		for(IElement element : elements) {
			clone.elements.add(element.clone());
		}
		
		clone.name = name;
		
		return clone;
	}
	
	public List<IElement> getElements()
	{
		// Returns the live list, so items a caller adds or removes change what toString and clone
		// produce afterwards.
		return elements;
	}

	public String getName()
	{
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String toString()
	{
		String ret = "<dgm:else";

		// The name is passed through Util.encodeEscapeCharacters before it goes into the quoted
		// attribute. A null name writes just "<dgm:else>".
		ret += name != null ? " name=\"" + Util.encodeEscapeCharacters(name) + "\"" : "";
		ret += ">";

		for (int i = 0; i < elements.size(); i++)
		{
			ret += elements.get(i).toString();
		}

		ret += "</dgm:else>";

		return ret;
	}
}
