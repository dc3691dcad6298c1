/*
 * Reads and writes a group character object. The reader constructor walks the element's events,
 * keeping the character, its position, the vertical justification, the control properties and the
 * base as their start tags arrive. toString rebuilds m:groupChr, writing m:groupChrPr only when at
 * least one of these settings is set, and then writes the base. clone deep-copies the base and the
 * control properties and shares the rest, which are strings and enum values.
 */
package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Group character (m:groupChr): a character such as a brace above or below a base.
 */
public class GroupCharacter implements IMathMathElement
{
	private Base base;
	private String character;
	private ControlProperties controlProperties = new ControlProperties();
	/**
	 * position and verticalJustification share the VerticalJustification type but are separate
	 * elements, m:pos and m:vertJc.
	 */
	private VerticalJustification position = VerticalJustification.NONE;
	private VerticalJustification verticalJustification = VerticalJustification.NONE;

	public GroupCharacter()
	{

	}

	/**
	 * Expects the reader on the <m:groupChr> start tag and leaves it on the matching end tag.
	 */
	public GroupCharacter(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// Unlike m:pos and m:vertJc, m:chr is stored without an emptiness check. A non-null
			// empty value is therefore kept and written back as an m:chr with an empty m:val.
			if (MathArgument.isStartElement(reader, "chr"))
			{
				character = MathArgument.readValue(reader);
			}
			else if (MathArgument.isStartElement(reader, "pos"))
			{
				String value = MathArgument.readValue(reader);

				if (value != null && value.length() > 0)
				{
					position = WordEnumUtil.parseVerticalJustification(value);
				}
			}
			else if (MathArgument.isStartElement(reader, "vertJc"))
			{
				String value = MathArgument.readValue(reader);

				if (value != null && value.length() > 0)
				{
					verticalJustification = WordEnumUtil.parseVerticalJustification(value);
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
			// on its own </m:e>. A group character nested in the base cannot end this loop.
			if (MathArgument.isEndElement(reader, "groupChr"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public GroupCharacter clone()
	{
		GroupCharacter copy = new GroupCharacter();

		if (base != null)
		{
			copy.base = base.clone();
		}

		// No null check is needed: the field starts non-null and its setter replaces null with an
		// empty instance.
		copy.controlProperties = controlProperties.clone();
		copy.character = character;
		copy.position = position;
		copy.verticalJustification = verticalJustification;

		return copy;
	}

	public Base getBase()
	{
		return base;
	}

	/**
	 * The group character; null leaves m:chr out (bottom curly bracket).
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

	/**
	 * Where the character goes, TOP or BOTTOM; NONE leaves m:pos out.
	 */
	public VerticalJustification getPosition()
	{
		return position;
	}

	/**
	 * How the object aligns with the baseline, TOP or BOTTOM; NONE leaves m:vertJc out.
	 */
	public VerticalJustification getVerticalJustification()
	{
		return verticalJustification;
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

	public void setPosition(VerticalJustification position)
	{
		this.position = position;
	}

	public void setVerticalJustification(VerticalJustification verticalJustification)
	{
		this.verticalJustification = verticalJustification;
	}

	@Override
	public String toString()
	{
		String properties = "";

		// Settings are written in the order chr, pos, vertJc, ctrlPr. For example, setting only
		// the position gives an m:groupChrPr holding a single m:pos.
		if (character != null)
		{
			properties += "<m:chr m:val=\"" + Util.encodeEscapeCharacters(character) + "\"/>";
		}

		if (position != VerticalJustification.NONE)
		{
			properties += "<m:pos m:val=\"" + WordEnumUtil.parseVerticalJustification(position) + "\"/>";
		}

		if (verticalJustification != VerticalJustification.NONE)
		{
			properties += "<m:vertJc m:val=\"" + WordEnumUtil.parseVerticalJustification(verticalJustification) + "\"/>";
		}

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:groupChr>";

		if (properties.length() > 0)
		{
			xml += "<m:groupChrPr>" + properties + "</m:groupChrPr>";
		}

		if (base != null)
		{
			xml += base.toString();
		}

		return xml + "</m:groupChr>";
	}
}
