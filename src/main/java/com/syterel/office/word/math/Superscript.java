package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Superscript (m:sSup): a base (m:e) with a superscript (m:sup).
 */
public class Superscript implements IMathMathElement
{
	private Base base;
	private ControlProperties controlProperties = new ControlProperties();
	private SupSuperscript superscript;

	public Superscript()
	{

	}

	/**
	 * Expects the reader on the <m:sSup> start tag and leaves it on the matching end tag.
	 */
	public Superscript(InternalXMLStreamReader reader) throws XMLStreamException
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
			else if (MathArgument.isStartElement(reader, "sup"))
			{
				superscript = new SupSuperscript(reader);
			}

			if (MathArgument.isEndElement(reader, "sSup"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Superscript clone()
	{
		Superscript copy = new Superscript();

		if (base != null)
		{
			copy.base = base.clone();
		}

		if (superscript != null)
		{
			copy.superscript = superscript.clone();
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
		return MathArgument.contentOf(base, superscript);
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public SupSuperscript getSuperscript()
	{
		return superscript;
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	public void setSuperscript(SupSuperscript superscript)
	{
		this.superscript = superscript;
	}

	@Override
	public String toString()
	{
		String properties = "";

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:sSup>";

		if (properties.length() > 0)
		{
			xml += "<m:sSupPr>" + properties + "</m:sSupPr>";
		}

		if (base != null)
		{
			xml += base.toString();
		}

		if (superscript != null)
		{
			xml += superscript.toString();
		}

		return xml + "</m:sSup>";
	}
}
