/*
 * Models an m:d math structure as a DelimiterProperties block plus its bases, parsed from a
 * streaming reader, deep-copied by clone and serialised by toString. The first base is kept apart
 * from the rest, but both are written in document order. A dPr child replaces the default
 * properties object created by the constructor.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * An m:d element made of a DelimiterProperties block and its base arguments, one for each m:e. The
 * accessors below read and write through to properties.
 */
public class Delimiter implements IMathMathElement
{
	/**
	 * Always assigned by both constructors and by clone, so the forwarding accessors can call it
	 * without a null check.
	 */
	private DelimiterProperties properties;
	/**
	 * First m:e in document order; stays null until one is parsed, and toString and clone skip it
	 * while null.
	 */
	private Base baseElement;
	/**
	 * Every m:e after the first, in document order. For example, three m:e children leave the
	 * first in baseElement and two here.
	 */
	private List<Base> extraBaseElements = new ArrayList<Base>();

	public Delimiter()
	{
		properties = new DelimiterProperties();
	}

	public Delimiter(InternalXMLStreamReader reader) throws XMLStreamException
	{
		properties = new DelimiterProperties();
		parseContent(reader);
	}

	/**
	 * Walks from the m:d start tag to its end tag and leaves the reader on that end tag. m:e
	 * children are read by Base and m:dPr by DelimiterProperties; a second dPr would replace the
	 * first.
	 */
	private void parseContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("e") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				Base base = new Base(reader);

				if (baseElement == null)
				{
					baseElement = base;
				}
				else
				{
					extraBaseElements.add(base);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				properties = new DelimiterProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("d") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Delimiter clone()
	{
		Delimiter delimiter = new Delimiter();

		if (this.baseElement != null)
		{
			delimiter.baseElement = this.baseElement.clone();
		}

		for (Base extra : this.extraBaseElements)
		{
			delimiter.extraBaseElements.add(extra.clone());
		}

		delimiter.properties = this.properties.clone();

		return delimiter;
	}

	public char getBeginningCharacter()
	{
		return properties.getBeginningCharacter();
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		return contentElements;
	}

	public ControlProperties getControlProperties()
	{
		return properties.getControlProperties();
	}

	public char getEndingCharacter()
	{
		return properties.getEndingCharacter();
	}

	public ExtendedBoolean getGrow()
	{
		return properties.getGrow();
	}

	public char getSeparatorCharacter()
	{
		return properties.getSeparatorCharacter();
	}

	public DelimiterShape getShape()
	{
		return properties.getShape();
	}

	public void setBeginningCharacter(char beginningCharacter)
	{
		properties.setBeginningCharacter(beginningCharacter);
	}

	public void setEndingCharacter(char endingCharacter)
	{
		properties.setEndingCharacter(endingCharacter);
	}

	public void setGrow(ExtendedBoolean grow)
	{
		properties.setGrow(grow);
	}

	public void setSeparatorCharacter(char separatorCharacter)
	{
		properties.setSeparatorCharacter(separatorCharacter);
	}

	public void setShape(DelimiterShape shape)
	{
		properties.setShape(shape);
	}

	@Override
	public String toString()
	{
		// dPr is left out when its markup is the bare empty pair; then come the first base and the
		// extras in order. With no settings and two bases, the output is just the m:d wrapper
		// around the two base strings.
		String output = "<m:d>";

		String p = properties.toString();

		if (!DelimiterProperties.isEmptyProperties(p))
		{
			output += p;
		}

		if (baseElement != null)
		{
			output += baseElement.toString();
		}

		for (Base extra : extraBaseElements)
		{
			output += extra.toString();
		}

		output += "</m:d>";

		return output;
	}
}
