/*
 * Models a math rad element: a base, an optional degree, and properties holding the hide-degree
 * flag and control properties. The reader constructor walks events until the closing rad and hands
 * the shared reader to Base, Degree or RadicalProperties as each child starts. The hide-degree and
 * control-property accessors forward to the properties object. toString writes radPr, deg and e in
 * that order, skipping null parts and empty properties.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Radical implements IMathMathElement
{
	/**
	 * Base and degree stay null until read or set; clone and toString check for null before using
	 * them.
	 */
	private Base base;
	private Degree degree;
	/**
	 * Never null, so getHideDegree, setHideDegree and getControlProperties forward to it without
	 * checks.
	 */
	private RadicalProperties properties = new RadicalProperties();

	public Radical()
	{

	}

	public Radical(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parseXml(xmlReader);
	}
	
	private void parseXml(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		while (true)
		{
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("e") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				base = new Base(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("deg") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				degree = new Degree(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("radPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				properties = new RadicalProperties(xmlReader);
			}

			// This is the loop's only exit, and it leaves the reader on the closing rad.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("rad") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	/**
	 * Each non-null part is copied through its own clone, and the properties are always cloned.
	 */
	public Radical clone()
	{
		Radical radical = new Radical();

		if (base != null)
		{
			radical.base = base.clone();
		}

		if (degree != null)
		{
			radical.degree = degree.clone();
		}

		radical.properties = properties.clone();

		return radical;
	}

	public Base getBase()
	{
		return base;
	}
	
	/**
	 * Returns a new empty list on each call.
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

	public Degree getDegree()
	{
		return degree;
	}

	public ExtendedBoolean getHideDegree()
	{
		return properties.getHideDegree();
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setDegree(Degree degree)
	{
		this.degree = degree;
	}

	public void setHideDegree(ExtendedBoolean hideDegree)
	{
		properties.setHideDegree(hideDegree);
	}

	public String toString()
	{
		String xml = "<m:rad>";

		String propertiesXml = properties.toString();
		
		// The properties are dropped when they serialize to a bare <m:radPr></m:radPr>, that is,
		// when hideDegree is FALSE and the control properties are empty.
		if (!RadicalProperties.isEmpty(propertiesXml))
		{
			xml = xml + propertiesXml;
		}

		if (degree != null)
		{
			xml = xml + degree.toString();
		}

		if (base != null)
		{
			xml = xml + base.toString();
		}

		xml = xml + "</m:rad>";

		return xml;
	}

}
