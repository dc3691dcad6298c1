package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A conditional in a layout definition (dgm:choose): one or more dgm:if branches, tried in order,
 * and an optional dgm:else branch.
 */
public class Choose implements IElement, ILayoutNodeElement
{
	static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	/**
	 * One dgm:if branch: a test of a function (cnt, pos, revPos, posEven, posOdd, var, depth,
	 * maxDepth) over the points selected as in forEach, compared with op (equ, neq, gt, lt, gte,
	 * lte) against val, and the layout elements used when it holds.
	 */
	public static class When extends PointSelection
	{
		private String name;
		private String function;
		private String argument;
		private String operator;
		private String value;
		private List<IElement> elements = new ArrayList<IElement>();

		public When()
		{
		}

		/**
		 * The reader must be on the dgm:if start tag; it stops on the matching end tag.
		 */
		When(InternalXMLStreamReader reader) throws XMLStreamException
		{
			name = reader.get().getAttributeValue(null, "name");
			function = reader.get().getAttributeValue(null, "func");
			argument = reader.get().getAttributeValue(null, "arg");
			operator = reader.get().getAttributeValue(null, "op");
			value = reader.get().getAttributeValue(null, "val");

			readSelection(reader);

			while (true)
			{
				// Advancing first keeps the loop off this element's own start tag.
				reader.get().next();

				IElement element = readElement(reader);

				if (element != null)
				{
					elements.add(element);
				}

				if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("if") && reader.get().getNamespaceURI().equals(DGM))
				{
					break;
				}
			}
		}

		@Override
		public When clone()
		{
			When copy = new When();
			copy.name = name;
			copySelection(copy);
			copy.function = function;
			copy.argument = argument;
			copy.operator = operator;
			copy.value = value;

			for (IElement element : elements)
			{
				copy.elements.add(element.clone());
			}

			return copy;
		}

		public String getArgument()
		{
			return argument;
		}

		/** The live list of layout elements of this branch. */
		public List<IElement> getElements()
		{
			return elements;
		}

		public String getFunction()
		{
			return function;
		}

		public String getName()
		{
			return name;
		}

		public String getOperator()
		{
			return operator;
		}

		public String getValue()
		{
			return value;
		}

		public void setArgument(String argument)
		{
			this.argument = argument;
		}

		public void setFunction(String function)
		{
			this.function = function;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public void setOperator(String operator)
		{
			this.operator = operator;
		}

		public void setValue(String value)
		{
			this.value = value;
		}

		@Override
		public String toString()
		{
			String str = "<dgm:if";
			str += Constraint.attribute("name", name);

			str += selectionAttributes();

			// func, op and val are required by the schema.
			str += " func=\"" + (function != null ? Util.encodeEscapeCharacters(function) : "") + "\"";
			str += Constraint.attribute("arg", argument);
			str += " op=\"" + (operator != null ? Util.encodeEscapeCharacters(operator) : "") + "\"";
			str += " val=\"" + (value != null ? Util.encodeEscapeCharacters(value) : "") + "\">";

			for (int i = 0; i < elements.size(); i++)
			{
				str += elements.get(i).toString();
			}

			return str + "</dgm:if>";
		}
	}

	private String name;
	private List<When> branches = new ArrayList<When>();
	private ElseElement otherwise;

	public Choose()
	{
	}

	/**
	 * The reader must be on the dgm:choose start tag; it stops on the matching end tag. Nested
	 * choose elements inside a branch are read by that branch.
	 */
	Choose(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue(null, "name");

		while (true)
		{
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("if") && reader.get().getNamespaceURI().equals(DGM))
			{
				branches.add(new When(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("else") && reader.get().getNamespaceURI().equals(DGM))
			{
				otherwise = new ElseElement(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("choose") && reader.get().getNamespaceURI().equals(DGM))
			{
				break;
			}
		}
	}

	/**
	 * Reads the layout element the reader is on (alg, shape, presOf, constrLst, ruleLst, forEach,
	 * layoutNode or choose) through its end tag, or returns null for anything else.
	 */
	static IElement readElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (!reader.get().isStartElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || !reader.get().getNamespaceURI().equals(DGM))
		{
			return null;
		}

		String localName = reader.get().getLocalName();

		if (localName.equals("alg"))
		{
			return new Algorithm(reader);
		}
		else if (localName.equals("shape"))
		{
			return new Shape(reader);
		}
		else if (localName.equals("presOf"))
		{
			return new PresentationOf(reader);
		}
		else if (localName.equals("forEach"))
		{
			return new ForEachElement(reader);
		}
		else if (localName.equals("layoutNode"))
		{
			return new LayoutNode(reader);
		}
		else if (localName.equals("choose"))
		{
			return new Choose(reader);
		}
		else if (localName.equals("constrLst"))
		{
			ConstraintList list = new ConstraintList();

			while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("constrLst") && reader.get().getNamespaceURI().equals(DGM)))
			{
				reader.get().next();

				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("constr") && reader.get().getNamespaceURI().equals(DGM))
				{
					list.add(new Constraint(reader));
				}
			}

			return list;
		}
		else if (localName.equals("ruleLst"))
		{
			RuleList list = new RuleList();

			while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruleLst") && reader.get().getNamespaceURI().equals(DGM)))
			{
				reader.get().next();

				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rule") && reader.get().getNamespaceURI().equals(DGM))
				{
					list.add(new Rule(reader));
				}
			}

			return list;
		}

		return null;
	}

	@Override
	public Choose clone()
	{
		Choose copy = new Choose();
		copy.name = name;

		for (When branch : branches)
		{
			copy.branches.add(branch.clone());
		}

		if (otherwise != null)
		{
			copy.otherwise = otherwise.clone();
		}

		return copy;
	}

	/** The live list of dgm:if branches. */
	public List<When> getBranches()
	{
		return branches;
	}

	public ElseElement getElse()
	{
		return otherwise;
	}

	public String getName()
	{
		return name;
	}

	public void setElse(ElseElement otherwise)
	{
		this.otherwise = otherwise;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		String str = "<dgm:choose" + Constraint.attribute("name", name) + ">";

		for (int i = 0; i < branches.size(); i++)
		{
			str += branches.get(i).toString();
		}

		if (otherwise != null)
		{
			str += otherwise.toString();
		}

		return str + "</dgm:choose>";
	}
}
