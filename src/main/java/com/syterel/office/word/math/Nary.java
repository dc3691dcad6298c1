/*
 * Models an n-ary math operator as an m:nary element with optional properties, lower limit, upper
 * limit and base expression. Parsing walks the shared reader until the closing nary tag and
 * delegates naryPr, sub, sup and e to their own classes, which read from the same reader. The
 * character, grow, hide and limit-location accessors forward to the NaryProperties instance and
 * share its state. toString writes the properties first (only when non-empty), then sub, sup and
 * e, and skips any part that is null.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Nary implements IMathMathElement 
{

	/**
	 * Never null: it starts as an empty instance and is only replaced by parsing, so the
	 * forwarding accessors need no null checks.
	 */
	private NaryProperties properties = new NaryProperties();
	/**
	 * base, subscript and superscript stay null until read or set, which is why clone and toString
	 * check them.
	 */
	private Base base;
	private SubPreSubSuperscript subscript;
	private SupSuperscript superscript;
	
	public Nary()
	{
	}
	
	public Nary(InternalXMLStreamReader reader) throws XMLStreamException 
	{
		parseXml(reader);
	}
	
	private void parseXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// If a child element appears twice, the later one replaces the earlier.
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("e") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				base = new Base(reader);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sub") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				subscript = new SubPreSubSuperscript(reader);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sup") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				superscript = new SupSuperscript(reader);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("naryPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				properties = new NaryProperties(reader);
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("nary") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	@Override
	public Nary clone()
	{
		Nary copy = new Nary();
		
		// Null parts stay null in the copy. properties is cloned unconditionally because it is
		// never null.
		if(base != null)
		{
			copy.base = this.base.clone();
		}
	
		copy.properties = this.properties.clone();
		
		if(subscript != null)
		{
			copy.subscript = this.subscript.clone();
		}
		
		if(superscript != null)
		{
			copy.superscript = this.superscript.clone();
		}
		
		return copy;
	}
	
	public Base getBase()
	{
		return base;
	}
	
	/**
	 * Returns the character held by the properties; 0 means none was read or set.
	 */
	public char getCharacter()
	{
		return properties.getCharacter();
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		// Returns a new, empty list on every call, so adding to it does not change this element.
		List<IContentElement> list = new ArrayList<IContentElement>();
		
		return list;
	}
	
	public ControlProperties getControlProperties()
	{
		return properties.getControlProperties();
	}
	
	public ExtendedBoolean getGrow()
	{
		return properties.getGrow();
	}
	
	public ExtendedBoolean getHideSubscript()
	{
		return properties.getHideSubscript();
	}
	
	public ExtendedBoolean getHideSuperscript()
	{
		return properties.getHideSuperscript();
	}
	
	public LimitLocation getLimitLocation()
	{
		return properties.getLimitLocation();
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
	
	public void setCharacter(char character)
	{
		properties.setCharacter(character);
	}
	
	public void setGrow(ExtendedBoolean grow)
	{
		properties.setGrow(grow);
	}
	
	public void setHideSubscript(ExtendedBoolean hideSubscript)
	{
		properties.setHideSubscript(hideSubscript);
	}
	
	public void setHideSuperscript(ExtendedBoolean hideSuperscript)
	{
		properties.setHideSuperscript(hideSuperscript);
	}
	
	public void setLimitLocation(LimitLocation limitLocation)
	{
		properties.setLimitLocation(limitLocation);
	}
	
	public void setSubscript(SubPreSubSuperscript subscript)
	{
		this.subscript = subscript;
	}
	
	public void setSuperscript(SupSuperscript superscript)
	{
		this.superscript = superscript;
	}
	
	@Override
	public String toString()
	{
		String str = "<m:nary>";
		
		// The properties are rendered once. An empty result such as <m:naryPr></m:naryPr> is left
		// out, so a Nary with only a base writes <m:nary>, the base's own text, then </m:nary>.
		String props = properties.toString();
		
		if(!NaryProperties.isEmptyXml(props))
		{
			str = "<m:nary>" + props;
		}
		
		// The order is fixed as sub, sup, then e, whatever order they were read in.
		if(subscript != null)
		{
			str = str + subscript.toString();
		}
		
		if(superscript != null)
		{
			str = str + superscript.toString();
		}
		
		if(base != null)
		{
			str = str + base.toString();
		}
		
		str = str + "</m:nary>";
		
		return str; 
	}
}
