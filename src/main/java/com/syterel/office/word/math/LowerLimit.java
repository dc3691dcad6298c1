package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Lower limit (m:limLow): a base (m:e) with a limit (m:lim) below it.
 */
public class LowerLimit implements IMathMathElement
{
	private Base base;
	private ControlProperties controlProperties = new ControlProperties();
	private MathArgument.NamedArgument limit;

	public LowerLimit()
	{

	}

	/**
	 * Expects the reader on the <m:limLow> start tag and leaves it on the matching end tag.
	 */
	public LowerLimit(InternalXMLStreamReader reader) throws XMLStreamException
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
			else if (MathArgument.isStartElement(reader, "lim"))
			{
				limit = new MathArgument.NamedArgument(reader, "lim");
			}

			if (MathArgument.isEndElement(reader, "limLow"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public LowerLimit clone()
	{
		LowerLimit copy = new LowerLimit();

		if (base != null)
		{
			copy.base = base.clone();
		}

		if (limit != null)
		{
			copy.limit = limit.clone();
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
		return MathArgument.contentOf(base, limit);
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public MathArgument.NamedArgument getLimit()
	{
		return limit;
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	public void setLimit(MathArgument.NamedArgument limit)
	{
		this.limit = limit;
	}

	@Override
	public String toString()
	{
		String properties = "";

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:limLow>";

		if (properties.length() > 0)
		{
			xml += "<m:limLowPr>" + properties + "</m:limLowPr>";
		}

		if (base != null)
		{
			xml += base.toString();
		}

		if (limit != null)
		{
			xml += limit.toString();
		}

		return xml + "</m:limLow>";
	}
}
