/*
 * Reads and writes a bar object. The reader constructor walks the element's events, keeping the
 * bar position, the control properties and the base as their start tags arrive. toString rebuilds
 * m:bar, writing m:barPr only when a position or a control property is set. position stays NONE
 * when m:pos is absent or empty, and that NONE keeps m:pos out of the output.
 */
package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.WordEnumUtil;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Bar (m:bar): a base with a bar above or below it (m:barPr/m:pos, top or bot).
 */
public class Bar implements IMathMathElement
{
	private Base base;
	private ControlProperties controlProperties = new ControlProperties();
	private VerticalJustification position = VerticalJustification.NONE;

	public Bar()
	{

	}

	/**
	 * Expects the reader on the <m:bar> start tag and leaves it on the matching end tag.
	 */
	public Bar(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (MathArgument.isStartElement(reader, "pos"))
			{
				String value = MathArgument.readValue(reader);

				// An absent or empty m:val keeps NONE, and a repeated m:pos overwrites the earlier
				// one.
				if (value != null && value.length() > 0)
				{
					position = WordEnumUtil.parseVerticalJustification(value);
				}
			}
			else if (MathArgument.isStartElement(reader, "ctrlPr"))
			{
				controlProperties = new ControlProperties(reader);
			}
			else if (MathArgument.isStartElement(reader, "e"))
			{
				base = new Base(reader);
			}

			// This is checked after the dispatch, not in an else, because Base leaves the reader
			// on its own </m:e>. A bar nested in the base is therefore consumed there and cannot
			// end this loop early.
			if (MathArgument.isEndElement(reader, "bar"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Bar clone()
	{
		Bar copy = new Bar();

		if (base != null)
		{
			copy.base = base.clone();
		}

		copy.controlProperties = controlProperties.clone();
		copy.position = position;

		return copy;
	}

	public Base getBase()
	{
		return base;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return MathArgument.contentOf(base);
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	/**
	 * TOP or BOTTOM; NONE leaves m:pos out (the bar is then below the base).
	 */
	public VerticalJustification getPosition()
	{
		return position;
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	public void setPosition(VerticalJustification position)
	{
		this.position = position;
	}

	@Override
	public String toString()
	{
		String properties = "";

		// Properties are written in the order pos, then ctrlPr. For example, a TOP position with
		// empty control properties gives an m:barPr holding only m:pos.
		if (position != VerticalJustification.NONE)
		{
			properties += "<m:pos m:val=\"" + WordEnumUtil.parseVerticalJustification(position) + "\"/>";
		}

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:bar>";

		if (properties.length() > 0)
		{
			xml += "<m:barPr>" + properties + "</m:barPr>";
		}

		if (base != null)
		{
			xml += base.toString();
		}

		return xml + "</m:bar>";
	}
}
