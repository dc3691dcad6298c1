package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Subscript (m:sSub): a base (m:e) with a subscript (m:sub).
 */
public class Subscript implements IMathMathElement
{
	private Base base;
	private ControlProperties controlProperties = new ControlProperties();
	private SubPreSubSuperscript subscript;

	public Subscript()
	{

	}

	/**
	 * Expects the reader on the <m:sSub> start tag and leaves it on the matching end tag.
	 */
	public Subscript(InternalXMLStreamReader reader) throws XMLStreamException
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
			else if (MathArgument.isStartElement(reader, "sub"))
			{
				subscript = new SubPreSubSuperscript(reader);
			}

			if (MathArgument.isEndElement(reader, "sSub"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Subscript clone()
	{
		Subscript copy = new Subscript();

		if (base != null)
		{
			copy.base = base.clone();
		}

		if (subscript != null)
		{
			copy.subscript = subscript.clone();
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
		return MathArgument.contentOf(base, subscript);
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public SubPreSubSuperscript getSubscript()
	{
		return subscript;
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	public void setSubscript(SubPreSubSuperscript subscript)
	{
		this.subscript = subscript;
	}

	@Override
	public String toString()
	{
		String properties = "";

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:sSub>";

		if (properties.length() > 0)
		{
			xml += "<m:sSubPr>" + properties + "</m:sSubPr>";
		}

		if (base != null)
		{
			xml += base.toString();
		}

		if (subscript != null)
		{
			xml += subscript.toString();
		}

		return xml + "</m:sSub>";
	}
}
