/*
 * Models a diagram layout forEach element: a name and reference, six list-valued attributes held
 * as arrays, and an ordered list of child layout elements. The streaming constructor parses the
 * attributes from the start tag, then steps through the children. It builds each recognized child
 * through its own constructor, nested forEach elements included, and gathers constrLst and ruleLst
 * children inline into list objects. clone makes fresh arrays and clones every child, while the
 * getters and setters hand over the stored arrays and list directly. toString writes the element
 * back as a dgm:forEach tag that contains its children.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class ForEachElement implements IElement, ILayoutNodeElement
{
	/**
	 * Stored exactly as read, and null when the attribute is absent; toString escapes these two on
	 * output.
	 */
	private String name;
	private String reference;
	/**
	 * Each array holds the values parsed from one attribute; it stays null when that attribute is
	 * missing or empty, and toString then omits it.
	 */
	private AxisType[] axis;
	private ElementType[] pointType;
	private boolean[] hideLastTransition;
	private int[] start;
	private int[] step;
	private int[] count;

	/**
	 * Children in document order; a constrLst or ruleLst child appears as one ConstraintList or
	 * RuleList item.
	 */
	private List<IElement> elements = new ArrayList<IElement>();

	public ForEachElement()
	{

	}

	/**
	 * The reader must be on the forEach start tag; parse returns with it on this element's forEach
	 * end tag.
	 */
	ForEachElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}

	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue(null, "name");
		reference = reader.get().getAttributeValue(null, "ref");

		String axisString = reader.get().getAttributeValue(null, "axis");
		String countString = reader.get().getAttributeValue(null, "cnt");
		String hideLastTransitionString = reader.get().getAttributeValue(null, "hideLastTrans");
		String pointTypeString = reader.get().getAttributeValue(null, "ptType");
		String startString = reader.get().getAttributeValue(null, "st");
		String stepString = reader.get().getAttributeValue(null, "step");

		// Empty strings count as missing, so the field stays null rather than holding an empty
		// array.
		if (axisString != null && axisString.length() > 0)
		{
			axis = EnumConverter.parseAxisTypes(axisString);
		}

		if (countString != null && countString.length() > 0)
		{
			count = EnumConverter.parseIntArray(countString);
		}

		if (hideLastTransitionString != null && hideLastTransitionString.length() > 0)
		{
			hideLastTransition = EnumConverter.parseBooleanArray(hideLastTransitionString);
		}

		if (pointTypeString != null && pointTypeString.length() > 0)
		{
			pointType = EnumConverter.parseElementTypes(pointTypeString);
		}

		if (startString != null && startString.length() > 0)
		{
			start = EnumConverter.parseIntArray(startString);
		}

		if (stepString != null && stepString.length() > 0)
		{
			step = EnumConverter.parseIntArray(stepString);
		}

		// next() runs before any test, unlike the inner list loops. Without that, the first pass
		// would match the forEach start tag that began this element and construct a nested
		// ForEachElement on the same tag again and again.
		while (true)
		{
			reader.get().next();

			IElement item = null;

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("alg") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				item = new Algorithm(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("choose") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				item = new Choose(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("constrLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				// This list is filled here rather than by a constructor. The inner loop starts on
				// the constrLst start tag, builds a Constraint for each constr start tag, and
				// stops on the constrLst end tag, so the outer forEach end check below cannot
				// match on that tag.
				ConstraintList list = new ConstraintList();
				item = list;

				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("constr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						Constraint constraint = new Constraint(reader);
						list.add(constraint);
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
				item = new ForEachElement(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("layoutNode") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				item = new LayoutNode(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("presOf") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				item = new PresentationOf(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruleLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				// Same pattern as constrLst, collecting a Rule for each rule start tag until the
				// ruleLst end tag.
				RuleList list = new RuleList();
				item = list;

				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rule") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
					{
						Rule rule = new Rule(reader);
						list.add(rule);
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
				item = new Shape(reader);
			}

			// Only recognized child elements are kept
			if (item != null)
			{
				elements.add(item);
			}

			// A nested forEach stops on its own end tag, which must not end this loop.
			if (!(item instanceof ForEachElement) && reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("forEach") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}
		}
	}

	@Override
	public ForEachElement clone()
	{
		ForEachElement clone = new ForEachElement();

		// Each array gets its own copy so that edits to the clone's arrays do not reach the
		// original; the slots hold enums, booleans or ints, so copying the slots is all that is
		// needed.
		if (this.axis != null)
		{
			clone.axis = new AxisType[this.axis.length];
			System.arraycopy(this.axis, 0, clone.axis, 0, this.axis.length);
		}

		if (this.count != null)
		{
			clone.count = new int[this.count.length];
			System.arraycopy(this.count, 0, clone.count, 0, this.count.length);
		}

		if (this.hideLastTransition != null)
		{
			clone.hideLastTransition = new boolean[this.hideLastTransition.length];
			System.arraycopy(this.hideLastTransition, 0, clone.hideLastTransition, 0, this.hideLastTransition.length);
		}

		if (this.pointType != null)
		{
			clone.pointType = new ElementType[this.pointType.length];
			System.arraycopy(this.pointType, 0, clone.pointType, 0, this.pointType.length);
		}

		if (this.start != null)
		{
			clone.start = new int[this.start.length];
			System.arraycopy(this.start, 0, clone.start, 0, this.start.length);
		}
		
		if (this.step != null)
		{
			clone.step = new int[this.step.length];
			System.arraycopy(this.step, 0, clone.step, 0, this.step.length);
		}

		// Children are copied through their own clone methods, so nested forEach elements are
		// copied recursively.
		for (IElement item : this.elements)
		{
			clone.elements.add(item.clone());
		}

		clone.name = this.name;
		clone.reference = this.reference;

		return clone;
	}

	/**
	 * The getters return the stored arrays and the live child list, not copies, so changing them
	 * changes this element.
	 */
	public AxisType[] getAxis()
	{
		return this.axis;
	}

	public int[] getCount()
	{
		return this.count;
	}

	public List<IElement> getElements()
	{			
		return this.elements;
	}
	
	public boolean[] getHideLastTransition() 
	{
		return hideLastTransition;
	}

	public String getName()
	{
		return this.name;
	}

	public ElementType[] getPointType()
	{
		return this.pointType;
	}
	
	public String getReference()
	{
		return this.reference;
	}

	public int[] getStart()
	{
		return this.start;
	}
	
	public int[] getStep()
	{
		return this.step;
	}

	/**
	 * The setters keep the given reference, so the caller's array and this element share later
	 * changes; null and an empty array both make toString omit the attribute.
	 */
	public void setAxis(AxisType[] value)
	{
		this.axis = value;
	}

	public void setCount(int[] value)
	{
		this.count = value;
	}

	public void setHideLastTransition(boolean[] hideLastTransition) 
	{
		this.hideLastTransition = hideLastTransition;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public void setPointType(ElementType[] value)
	{
		this.pointType = value;
	}

	public void setReference(String reference)
	{
		this.reference = reference;
	}

	public void setStart(int[] value)
	{
		this.start = value;
	}

	public void setStep(int[] value)
	{
		this.step = value;
	}

	@Override
	public String toString()
	{
		// The attribute order here is fixed as name, ref, axis, ptType, hideLastTrans, st, cnt,
		// step, whatever order the source used. Only name and ref pass through escaping; the array
		// values are formatted by EnumConverter.
		String tag = "<dgm:forEach";

		if (name != null)
		{
			tag = tag + " name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (reference != null)
		{
			tag = tag + " ref=\"" + Util.encodeEscapeCharacters(reference) + "\"";
		}

		if (axis != null && axis.length > 0)
		{
			tag = tag + " axis=\"" + EnumConverter.toAttributeValue(axis) + "\"";
		}

		if (pointType != null && pointType.length > 0)
		{
			tag = tag + " ptType=\"" + EnumConverter.toAttributeValue(pointType) + "\"";
		}

		if (hideLastTransition != null && hideLastTransition.length > 0)
		{
			tag = tag + " hideLastTrans=\"" + EnumConverter.toAttributeValue(hideLastTransition) + "\"";
		}

		if (start != null && start.length > 0)
		{
			tag = tag + " st=\"" + EnumConverter.toAttributeValue(start) + "\"";
		}

		if (count != null && count.length > 0)
		{
			tag = tag + " cnt=\"" + EnumConverter.toAttributeValue(count) + "\"";
		}

		if (step != null && step.length > 0)
		{
			tag = tag + " step=\"" + EnumConverter.toAttributeValue(step) + "\"";
		}

		tag = tag + ">";

		// Children are written in stored order, each by its own toString, so nested forEach
		// elements serialize recursively; with no children the tag still gets a separate end tag.
		for (int i = 0; i < elements.size(); i++)
		{
			tag = tag + elements.get(i).toString();
		}

		tag = tag + "</dgm:forEach>";

		return tag;
	}
}
