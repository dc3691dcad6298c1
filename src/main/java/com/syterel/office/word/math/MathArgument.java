package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Base of the math arguments (m:e, m:deg, m:sub, m:sup, m:num, m:den, m:fName, m:lim): an optional
 * argument size (m:argPr/m:argSz), the math elements in document order and control properties.
 */
public abstract class MathArgument
{
	static final String M = "http://schemas.openxmlformats.org/officeDocument/2006/math";

	/**
	 * Integer.MIN_VALUE means unset; any other value is written as m:argSz.
	 */
	protected int argumentSize = Integer.MIN_VALUE;
	protected ControlProperties controlProperties = new ControlProperties();
	protected List<IMathElement> mathElements = new ArrayList<IMathElement>();

	protected MathArgument()
	{

	}

	/**
	 * Reads argPr, ctrlPr and the math elements up to the end tag of the argument (localName in the
	 * math namespace) and leaves the reader on that end tag.
	 */
	void readArgument(InternalXMLStreamReader reader, String localName) throws XMLStreamException
	{
		while (true)
		{
			if (isStartElement(reader, "argPr"))
			{
				while (!isEndElement(reader, "argPr"))
				{
					if (isStartElement(reader, "argSz"))
					{
						String value = reader.get().getAttributeValue(M, "val");

						if (value != null && value.length() > 0)
						{
							argumentSize = Integer.parseInt(value);
						}
					}

					reader.get().next();
				}
			}
			else if (isStartElement(reader, "ctrlPr"))
			{
				controlProperties = new ControlProperties(reader);
			}
			else if (reader.get().isStartElement())
			{
				IMathElement element = readMathElement(reader);

				if (element != null)
				{
					mathElements.add(element);
				}
			}

			if (isEndElement(reader, localName))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Writes the argument as localName: argPr when the size is set, the elements, then ctrlPr when
	 * it is not empty.
	 */
	String writeArgument(String localName)
	{
		String output = "<m:" + localName + ">";

		if (argumentSize > Integer.MIN_VALUE)
		{
			output += "<m:argPr><m:argSz m:val=\"" + argumentSize + "\"/></m:argPr>";
		}

		for (int i = 0; i < mathElements.size(); i++)
		{
			if (mathElements.get(i) != null)
			{
				output += mathElements.get(i).toString();
			}
		}

		String controlPr = controlProperties.toString();

		if (!ControlProperties.isEmptyControl(controlPr))
		{
			output += controlPr;
		}

		output += "</m:" + localName + ">";

		return output;
	}

	/**
	 * Copies size, control properties and cloned elements into copy and returns it.
	 */
	<T extends MathArgument> T copyTo(T copy)
	{
		copy.argumentSize = argumentSize;
		copy.controlProperties = controlProperties.clone();

		for (IMathElement mathElement : mathElements)
		{
			copy.mathElements.add(mathElement.clone());
		}

		return copy;
	}

	public abstract MathArgument clone();

	public void add(IMathElement element)
	{
		mathElements.add(element);
	}

	public int getArgumentSize()
	{
		return argumentSize;
	}

	/**
	 * Each element followed by its own content elements, in a new list.
	 */
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> list = new ArrayList<IContentElement>();

		for (IMathElement element : mathElements)
		{
			list.add(element);
			list.addAll(element.getContentElements());
		}

		return list;
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	/**
	 * The live list: changes show up in toString and clone.
	 */
	public List<IMathElement> getMathElements()
	{
		return mathElements;
	}

	public void setArgumentSize(int argumentSize)
	{
		this.argumentSize = argumentSize;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	static boolean isStartElement(InternalXMLStreamReader reader, String localName)
	{
		return reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(M);
	}

	static boolean isEndElement(InternalXMLStreamReader reader, String localName)
	{
		return reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(M);
	}

	/**
	 * Builds the math element for the start tag the reader is on, which then reads up to its own end
	 * tag; returns null (without moving) for anything that is not a math element.
	 */
	static IMathElement readMathElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (!reader.get().isStartElement() || reader.get().getNamespaceURI() == null || !reader.get().getNamespaceURI().equals(M))
		{
			return null;
		}

		String name = reader.get().getLocalName();

		if (name == null)
		{
			return null;
		}
		else if (name.equals("acc"))
		{
			return new Accent(reader);
		}
		else if (name.equals("bar"))
		{
			return new Bar(reader);
		}
		else if (name.equals("borderBox"))
		{
			return new BorderBox(reader);
		}
		else if (name.equals("box"))
		{
			return new Box(reader);
		}
		else if (name.equals("d"))
		{
			return new Delimiter(reader);
		}
		else if (name.equals("eqArr"))
		{
			return new EquationArray(reader);
		}
		else if (name.equals("f"))
		{
			return new Fraction(reader);
		}
		else if (name.equals("func"))
		{
			return new Function(reader);
		}
		else if (name.equals("groupChr"))
		{
			return new GroupCharacter(reader);
		}
		else if (name.equals("limLow"))
		{
			return new LowerLimit(reader);
		}
		else if (name.equals("limUpp"))
		{
			return new UpperLimit(reader);
		}
		else if (name.equals("m"))
		{
			return new Matrix(reader);
		}
		else if (name.equals("nary"))
		{
			return new Nary(reader);
		}
		else if (name.equals("phant"))
		{
			return new Phantom(reader);
		}
		else if (name.equals("r"))
		{
			return new MathRun(reader);
		}
		else if (name.equals("rad"))
		{
			return new Radical(reader);
		}
		else if (name.equals("sPre"))
		{
			return new PreSubSuperscript(reader);
		}
		else if (name.equals("sSub"))
		{
			return new Subscript(reader);
		}
		else if (name.equals("sSubSup"))
		{
			return new SubSuperscript(reader);
		}
		else if (name.equals("sSup"))
		{
			return new Superscript(reader);
		}

		return null;
	}

	/**
	 * Reads the m:val attribute of the element the reader is on.
	 */
	static String readValue(InternalXMLStreamReader reader)
	{
		return reader.get().getAttributeValue(M, "val");
	}

	/**
	 * An on/off property element: no m:val or an on value gives TRUE, an off value gives OFF.
	 */
	static ExtendedBoolean readOnOff(InternalXMLStreamReader reader)
	{
		String value = readValue(reader);

		return value == null || EnumUtil.parseOnOff(value) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
	}

	/**
	 * FALSE writes nothing, TRUE the bare element and OFF the element with m:val="off".
	 */
	static String writeOnOff(String localName, ExtendedBoolean value)
	{
		if (value == ExtendedBoolean.TRUE)
		{
			return "<m:" + localName + "/>";
		}
		else if (value == ExtendedBoolean.OFF)
		{
			return "<m:" + localName + " m:val=\"off\"/>";
		}

		return "";
	}

	/**
	 * The ctrlPr markup, or "" when the control properties are empty or null.
	 */
	static String writeControl(ControlProperties controlProperties)
	{
		if (controlProperties == null)
		{
			return "";
		}

		String xml = controlProperties.toString();

		return ControlProperties.isEmptyControl(xml) ? "" : xml;
	}

	/**
	 * The content elements of each non-null argument, in order, in a new list.
	 */
	static List<IContentElement> contentOf(MathArgument... arguments)
	{
		List<IContentElement> list = new ArrayList<IContentElement>();

		for (MathArgument argument : arguments)
		{
			if (argument != null)
			{
				list.addAll(argument.getContentElements());
			}
		}

		return list;
	}

	/**
	 * An argument whose element name is given: m:num, m:den, m:fName and m:lim.
	 */
	public static final class NamedArgument extends MathArgument
	{
		private final String localName;

		/**
		 * localName is the element name without prefix, for example "num".
		 */
		public NamedArgument(String localName)
		{
			this.localName = localName;
		}

		NamedArgument(InternalXMLStreamReader reader, String localName) throws XMLStreamException
		{
			this.localName = localName;
			readArgument(reader, localName);
		}

		public String getLocalName()
		{
			return localName;
		}

		@Override
		public NamedArgument clone()
		{
			return copyTo(new NamedArgument(localName));
		}

		@Override
		public String toString()
		{
			return writeArgument(localName);
		}
	}
}
