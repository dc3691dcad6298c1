/*
 * Reads and writes an accent object. The reader constructor walks the element's events, keeping
 * the accent character, the control properties and the base as their start tags arrive. toString
 * rebuilds the element, writing m:accPr only when a character or control property is set. clone
 * deep-copies the base and the control properties and shares the character string, which is
 * immutable.
 */
package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Accent (m:acc): a base with an accent character (m:accPr/m:chr) over it.
 */
public class Accent implements IMathMathElement
{
	private Base base;
	private String character;
	private ControlProperties controlProperties = new ControlProperties();

	public Accent()
	{

	}

	/**
	 * Expects the reader on the <m:acc> start tag and leaves it on the matching end tag.
	 */
	public Accent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The end-tag test follows the dispatch, not an else, because Base leaves the reader on
		// its own end tag, so an accent nested inside the base never reaches this test. There is
		// no end-of-stream check, so the matching </m:acc> must be present.
		while (true)
		{
			if (MathArgument.isStartElement(reader, "chr"))
			{
				character = MathArgument.readValue(reader);
			}
			else if (MathArgument.isStartElement(reader, "ctrlPr"))
			{
				controlProperties = new ControlProperties(reader);
			}
			else if (MathArgument.isStartElement(reader, "e"))
			{
				base = new Base(reader);
			}

			if (MathArgument.isEndElement(reader, "acc"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Accent clone()
	{
		Accent copy = new Accent();

		if (base != null)
		{
			copy.base = base.clone();
		}

		copy.character = character;
		// No null check is needed here: the field starts non-null and its setter replaces null
		// with an empty instance.
		copy.controlProperties = controlProperties.clone();

		return copy;
	}

	public Base getBase()
	{
		return base;
	}

	/**
	 * The accent character; null means the default combining circumflex.
	 */
	public String getCharacter()
	{
		return character;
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

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setCharacter(String character)
	{
		this.character = character;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	@Override
	public String toString()
	{
		String properties = "";

		if (character != null)
		{
			properties += "<m:chr m:val=\"" + Util.encodeEscapeCharacters(character) + "\"/>";
		}

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:acc>";

		// Example: with no character and empty control properties, the output is just <m:acc> with
		// the base's m:e inside.
		if (properties.length() > 0)
		{
			xml += "<m:accPr>" + properties + "</m:accPr>";
		}

		if (base != null)
		{
			xml += base.toString();
		}

		return xml + "</m:acc>";
	}
}
