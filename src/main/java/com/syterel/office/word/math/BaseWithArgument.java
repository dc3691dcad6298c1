package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * What the math objects made of a base (m:e) and one other argument have in common (m:limLow, m:limUpp, m:func, m:sSub,
 * m:sSup): the base, the control properties and the argument, with their reading, writing and copying. A is the argument's
 * class; each subclass keeps its own element name, reads and copies its own argument and names its accessors.
 */
abstract class BaseWithArgument<A extends MathArgument> implements IMathMathElement
{
	private Base base;
	private ControlProperties controlProperties = new ControlProperties();
	private A argument;

	/**
	 * Reads the argument element; the reader is on its start tag.
	 */
	abstract A readArgument(InternalXMLStreamReader reader) throws XMLStreamException;

	/**
	 * A deep copy of the argument.
	 */
	abstract A cloneArgument(A argument);

	@Override
	public abstract IMathMathElement clone();

	/**
	 * Whether the argument comes before the base in the markup and in getContentElements; false unless overridden.
	 */
	boolean isArgumentFirst()
	{
		return false;
	}

	/**
	 * Expects the reader on the start tag named localName and leaves it on the matching end tag; the argument is the child named
	 * argumentName.
	 */
	void readElements(InternalXMLStreamReader reader, String localName, String argumentName) throws XMLStreamException
	{
		while (true)
		{
			if (MathArgument.isStartElement(reader, "ctrlPr"))
			{
				controlProperties = new ControlProperties(reader);
			}
			else if (MathArgument.isStartElement(reader, "e"))
			{
				base = new Base(reader);
			}
			else if (MathArgument.isStartElement(reader, argumentName))
			{
				argument = readArgument(reader);
			}

			if (MathArgument.isEndElement(reader, localName))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Copies the base, the argument and the control properties into copy.
	 */
	void copyElements(BaseWithArgument<A> copy)
	{
		if (base != null)
		{
			copy.base = base.clone();
		}

		if (argument != null)
		{
			copy.argument = cloneArgument(argument);
		}

		copy.controlProperties = controlProperties.clone();
	}

	A getArgument()
	{
		return argument;
	}

	void setArgument(A argument)
	{
		this.argument = argument;
	}

	public Base getBase()
	{
		return base;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return isArgumentFirst() ? MathArgument.contentOf(argument, base) : MathArgument.contentOf(base, argument);
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	/**
	 * The element named localName; its properties element (localName + "Pr") only when the control properties are not empty.
	 */
	String toXml(String localName)
	{
		String properties = "";

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:" + localName + ">";

		if (properties.length() > 0)
		{
			xml += "<m:" + localName + "Pr>" + properties + "</m:" + localName + "Pr>";
		}

		MathArgument first = isArgumentFirst() ? argument : base;
		MathArgument second = isArgumentFirst() ? base : argument;

		if (first != null)
		{
			xml += first.toString();
		}

		if (second != null)
		{
			xml += second.toString();
		}

		return xml + "</m:" + localName + ">";
	}
}
