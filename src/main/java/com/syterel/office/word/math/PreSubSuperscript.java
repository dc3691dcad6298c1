/*
 * Models a math sPre element: a base with a subscript and a superscript, plus its properties. The
 * reader constructor walks events until the closing sPre and hands the shared reader to Base,
 * SubPreSubSuperscript, SupSuperscript or PreSubSuperscriptProperties as each child starts, so
 * each nested parser advances the same stream. toString rebuilds the markup from whichever parts
 * are set, leaving out null parts and empty properties.
 */
package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class PreSubSuperscript implements IMathMathElement
{
	/**
	 * Base, subscript and superscript stay null until read or set; clone and toString skip them
	 * when null.
	 */
	private Base base;
	/**
	 * Never null, since it is only replaced by a parsed instance, so getControlProperties, clone
	 * and toString use it unchecked.
	 */
	private PreSubSuperscriptProperties properties = new PreSubSuperscriptProperties();
	private SubPreSubSuperscript subscript;
	private SupSuperscript superscript;

	public PreSubSuperscript()
	{

	}

	public PreSubSuperscript(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parseXml(xmlReader);
	}
	
	private void parseXml(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		while (true)
		{
			// A later e, sub or sup element replaces an earlier one of the same name.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("e") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				base = new Base(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("sub") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				subscript = new SubPreSubSuperscript(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("sup") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				superscript = new SupSuperscript(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("sPrePr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				properties = new PreSubSuperscriptProperties(xmlReader);
			}

			// The loop has no other exit; it stops on the closing sPre and leaves the reader
			// there.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("sPre") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	/**
	 * Each non-null part is copied through its own clone, and the properties are always cloned, so
	 * edits to the copy's parts don't reach the original.
	 */
	public PreSubSuperscript clone()
	{
		PreSubSuperscript preSubSuperscript = new PreSubSuperscript();

		if (base != null)
		{
			preSubSuperscript.base = base.clone();
		}

		preSubSuperscript.properties = properties.clone();

		if (subscript != null)
		{
			preSubSuperscript.subscript = subscript.clone();
		}

		if (superscript != null)
		{
			preSubSuperscript.superscript = superscript.clone();
		}

		return preSubSuperscript;
	}

	public Base getBase()
	{
		return base;
	}
	
	/**
	 * Returns a new empty list on each call; no parts are gathered into it.
	 */
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> list = new ArrayList<IContentElement>();
	
		return list;
	}

	public ControlProperties getControlProperties()
	{
		return properties.getControlProperties();
	}

	public SubPreSubSuperscript getSubscript()
	{
		return subscript;
	}

	public SupSuperscript getSuperscript()
	{
		return superscript;
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setSubscript(SubPreSubSuperscript subscript)
	{
		this.subscript = subscript;
	}

	public void setSuperscript(SupSuperscript superscript)
	{
		this.superscript = superscript;
	}

	/**
	 * Writes the properties first, then sub, sup and finally e, which differs from the field
	 * order. The properties are omitted when isEmpty matches their bare output.
	 */
	public String toString()
	{
		String xml = "<m:sPre>";

		String propertiesXml = properties.toString();

		if (!PreSubSuperscriptProperties.isEmpty(propertiesXml))
		{
			xml = xml + propertiesXml;
		}

		if (subscript != null)
		{
			xml = xml + subscript.toString();
		}

		if (superscript != null)
		{
			xml = xml + superscript.toString();
		}

		if (base != null)
		{
			xml = xml + base.toString();
		}

		xml = xml + "</m:sPre>";

		return xml;
	}

}
