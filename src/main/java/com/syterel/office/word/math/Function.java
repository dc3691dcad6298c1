package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Function apply (m:func): a function name (m:fName) applied to a base (m:e).
 */
public class Function implements IMathMathElement
{
	private Base base;
	private ControlProperties controlProperties = new ControlProperties();
	private MathArgument.NamedArgument functionName;

	public Function()
	{

	}

	/**
	 * Expects the reader on the <m:func> start tag and leaves it on the matching end tag.
	 */
	public Function(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (MathArgument.isStartElement(reader, "ctrlPr"))
			{
				controlProperties = new ControlProperties(reader);
			}
			else if (MathArgument.isStartElement(reader, "fName"))
			{
				functionName = new MathArgument.NamedArgument(reader, "fName");
			}
			else if (MathArgument.isStartElement(reader, "e"))
			{
				base = new Base(reader);
			}

			if (MathArgument.isEndElement(reader, "func"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Function clone()
	{
		Function copy = new Function();

		if (functionName != null)
		{
			copy.functionName = functionName.clone();
		}

		if (base != null)
		{
			copy.base = base.clone();
		}

		copy.controlProperties = controlProperties.clone();

		return copy;
	}

	public Base getBase()
	{
		return base;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return MathArgument.contentOf(functionName, base);
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public MathArgument.NamedArgument getFunctionName()
	{
		return functionName;
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	public void setFunctionName(MathArgument.NamedArgument functionName)
	{
		this.functionName = functionName;
	}

	@Override
	public String toString()
	{
		String properties = "";

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:func>";

		if (properties.length() > 0)
		{
			xml += "<m:funcPr>" + properties + "</m:funcPr>";
		}

		if (functionName != null)
		{
			xml += functionName.toString();
		}

		if (base != null)
		{
			xml += base.toString();
		}

		return xml + "</m:func>";
	}
}
