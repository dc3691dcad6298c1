/*
 * Models a math phantom element, whose display flags live in a PhantomProperties object that this
 * class wraps. The reader constructor walks the XML events, filling the properties from phantPr
 * and the base from e until the closing phant tag, and toString writes them back in that order.
 * The show, transparent and zero-size getters and setters all forward to the one properties
 * instance, so a change made through a setter shows up in the matching getter, in toString and in
 * clone.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Phantom (m:phant): a base that is shown, hidden or given zero size according to its
 * PhantomProperties, which is never null.
 */
public class Phantom implements IMathMathElement
{
	/**
	 * Null until an m:e child is read or setBase is called; clone and toString skip it while null.
	 */
	private Base base;
	/**
	 * Replaced whenever a phantPr is read; the setters write into this same object rather than
	 * replacing it.
	 */
	private PhantomProperties properties = new PhantomProperties();

	public Phantom()
	{

	}

	/**
	 * Expects the reader on the <m:phant> start tag and leaves it on the matching end tag.
	 */
	public Phantom(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// The end-tag check below is not an else branch, so after the closing phant is reached
			// the loop exits without calling next, leaving the reader on that tag.
			if (MathArgument.isStartElement(reader, "phantPr"))
			{
				properties = new PhantomProperties(reader);
			}
			else if (MathArgument.isStartElement(reader, "e"))
			{
				base = new Base(reader);
			}

			if (MathArgument.isEndElement(reader, "phant"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Phantom clone()
	{
		// Properties are always cloned, while a null base stays null in the copy.
		Phantom copy = new Phantom();

		if (base != null)
		{
			copy.base = base.clone();
		}

		copy.properties = properties.clone();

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
		// There is no matching setter; callers change control properties through the returned
		// object.
		return properties.getControlProperties();
	}

	public ExtendedBoolean getShow()
	{
		return properties.getShow();
	}

	public ExtendedBoolean getTransparent()
	{
		return properties.getTransparent();
	}

	public ExtendedBoolean getZeroAscent()
	{
		return properties.getZeroAscent();
	}

	public ExtendedBoolean getZeroDescent()
	{
		return properties.getZeroDescent();
	}

	public ExtendedBoolean getZeroWidth()
	{
		return properties.getZeroWidth();
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setShow(ExtendedBoolean value)
	{
		properties.setShow(value);
	}

	public void setTransparent(ExtendedBoolean value)
	{
		properties.setTransparent(value);
	}

	public void setZeroAscent(ExtendedBoolean value)
	{
		properties.setZeroAscent(value);
	}

	public void setZeroDescent(ExtendedBoolean value)
	{
		properties.setZeroDescent(value);
	}

	public void setZeroWidth(ExtendedBoolean value)
	{
		properties.setZeroWidth(value);
	}

	/**
	 * phantPr is left out when it serializes to the empty form.
	 */
	@Override
	public String toString()
	{
		String xml = "<m:phant>";
		String propertiesXml = properties.toString();

		// With empty properties and no base, the result is just "<m:phant></m:phant>".
		if (!PhantomProperties.isEmpty(propertiesXml))
		{
			xml += propertiesXml;
		}

		if (base != null)
		{
			xml += base.toString();
		}

		return xml + "</m:phant>";
	}
}
