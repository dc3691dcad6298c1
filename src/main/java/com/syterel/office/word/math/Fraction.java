/*
 * Reads and writes a fraction. The reader constructor walks the element's events, reading the type
 * value, the control properties and the m:num and m:den arguments as NamedArguments. toString
 * rebuilds m:f, writing m:fPr only when a type or control property is set. The type is kept as
 * free text, not an enum, and is only escaped on output. clone deep-copies both arguments and the
 * control properties.
 */
package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Fraction (m:f): numerator over denominator, with the fraction type (m:fPr/m:type: bar, skw, lin, noBar).
 */
public class Fraction implements IMathMathElement
{
	private ControlProperties controlProperties = new ControlProperties();
	private MathArgument.NamedArgument denominator;
	private MathArgument.NamedArgument numerator;
	private String type;

	public Fraction()
	{

	}

	/**
	 * Expects the reader on the <m:f> start tag and leaves it on the matching end tag.
	 */
	public Fraction(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (MathArgument.isStartElement(reader, "type"))
			{
				type = MathArgument.readValue(reader);
			}
			else if (MathArgument.isStartElement(reader, "ctrlPr"))
			{
				controlProperties = new ControlProperties(reader);
			}
			else if (MathArgument.isStartElement(reader, "num"))
			{
				// The element name is passed to NamedArgument together with the reader, as
				// Function does for m:fName. The same class therefore serves both the numerator
				// and the denominator.
				numerator = new MathArgument.NamedArgument(reader, "num");
			}
			else if (MathArgument.isStartElement(reader, "den"))
			{
				denominator = new MathArgument.NamedArgument(reader, "den");
			}

			// The end test runs on whatever position the child readers leave, without an extra
			// next(). There is no end-of-stream check, so a matching </m:f> is required.
			if (MathArgument.isEndElement(reader, "f"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Fraction clone()
	{
		Fraction copy = new Fraction();

		if (numerator != null)
		{
			copy.numerator = numerator.clone();
		}

		if (denominator != null)
		{
			copy.denominator = denominator.clone();
		}

		copy.controlProperties = controlProperties.clone();
		copy.type = type;

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return MathArgument.contentOf(numerator, denominator);
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public MathArgument.NamedArgument getDenominator()
	{
		return denominator;
	}

	public MathArgument.NamedArgument getNumerator()
	{
		return numerator;
	}

	/**
	 * The fraction type: bar, skw, lin or noBar; null leaves m:type out (bar).
	 */
	public String getType()
	{
		return type;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	public void setDenominator(MathArgument.NamedArgument denominator)
	{
		this.denominator = denominator;
	}

	public void setNumerator(MathArgument.NamedArgument numerator)
	{
		this.numerator = numerator;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		String properties = "";

		if (type != null)
		{
			properties += "<m:type m:val=\"" + Util.encodeEscapeCharacters(type) + "\"/>";
		}

		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:f>";

		if (properties.length() > 0)
		{
			xml += "<m:fPr>" + properties + "</m:fPr>";
		}

		// The numerator is always written before the denominator, whatever their order in the
		// source. A missing argument is simply left out.
		if (numerator != null)
		{
			xml += numerator.toString();
		}

		if (denominator != null)
		{
			xml += denominator.toString();
		}

		return xml + "</m:f>";
	}
}
