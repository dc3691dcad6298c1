/*
 * Holds the display settings of an n-ary operator and reads and writes them as an m:naryPr
 * element. Parsing walks the shared reader until the closing naryPr tag, fills each field from its
 * child element, and passes ctrlPr to ControlProperties on the same reader. Fields start at values
 * meaning "not set" (char 0, NONE, FALSE). toString writes only the fields that differ from those
 * values, so an untouched instance renders as the bare wrapper that isEmptyXml recognises.
 */
package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class NaryProperties 
{

	/**
	 * FALSE means unset and is not written. TRUE and OFF are explicit values, written as a bare
	 * element or with m:val="0"; the same holds for the next two fields.
	 */
	private ExtendedBoolean grow = ExtendedBoolean.FALSE;
	private ExtendedBoolean hideSubscript = ExtendedBoolean.FALSE;
	private ExtendedBoolean hideSuperscript = ExtendedBoolean.FALSE;
	private LimitLocation limitLocation = LimitLocation.NONE;
	private ControlProperties controlProperties = new ControlProperties();
	/**
	 * The char default 0 means no chr, and toString writes chr only for values above 0.
	 */
	private char character;
	
	public NaryProperties()
	{
	}
	
	NaryProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parseXml(reader);
	}
	
	private void parseXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("chr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				if(val != null)
				{
					// Keeps only the first UTF-16 unit of val; an empty val makes charAt throw
					// StringIndexOutOfBoundsException.
					character = val.charAt(0);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grow") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				// A missing val counts as on, so <m:grow/> gives TRUE. A val for which parseOnOff
				// returns false gives OFF rather than the unset FALSE.
				if(val == null || EnumUtil.parseOnOff(val))
				{
					grow = ExtendedBoolean.TRUE;
				}
				else
				{
					grow = ExtendedBoolean.OFF;
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("subHide") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				if(val == null || EnumUtil.parseOnOff(val))
				{
					hideSubscript = ExtendedBoolean.TRUE;
				}
				else
				{
					hideSubscript = ExtendedBoolean.OFF;
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("supHide") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				if(val == null || EnumUtil.parseOnOff(val))
				{
					hideSuperscript = ExtendedBoolean.TRUE;
				}
				else
				{
					hideSuperscript = ExtendedBoolean.OFF;
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("limLoc") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				// Unlike the other attributes, an empty val is also ignored here, which leaves
				// limitLocation at NONE.
				if(val != null && val.length() > 0)
				{
					limitLocation = WordEnumUtil.parseLimitLocation(val);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ctrlPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// A later ctrlPr replaces an earlier one.
				controlProperties = new ControlProperties(reader);
			}
			
			// Breaks on the end tag without advancing, so the reader is left on </m:naryPr> for
			// the caller.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("naryPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	/**
	 * Compares against the exact text toString produces when nothing is set; Nary.toString uses it
	 * to omit an empty naryPr.
	 */
	static boolean isEmptyXml(String xml)
	{
		if(xml.equals("<m:naryPr></m:naryPr>"))
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public NaryProperties clone()
	{
		// Enums and the char are copied by value. controlProperties is cloned so the copy is
		// independent.
		NaryProperties copy = new NaryProperties();
		
		copy.character = this.character;
		copy.controlProperties = this.controlProperties.clone();
		copy.grow = this.grow;
		copy.hideSubscript = this.hideSubscript;
		copy.hideSuperscript = this.hideSuperscript;
		copy.limitLocation = this.limitLocation;
		
		return copy;
	}
	
	public char getCharacter()
	{
		return character;
	}
	
	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}
	
	public ExtendedBoolean getGrow()
	{
		return grow;
	}
	
	public ExtendedBoolean getHideSubscript()
	{
		return hideSubscript;
	}
	
	public ExtendedBoolean getHideSuperscript()
	{
		return hideSuperscript;
	}
	
	public LimitLocation getLimitLocation()
	{
		return limitLocation;
	}
	
	public void setCharacter(char character)
	{
		this.character = character;
	}
	
	public void setGrow(ExtendedBoolean grow)
	{
		this.grow = grow;
	}
	
	public void setHideSubscript(ExtendedBoolean hideSubscript)
	{
		this.hideSubscript = hideSubscript;
	}
	
	public void setHideSuperscript(ExtendedBoolean hideSuperscript)
	{
		this.hideSuperscript = hideSuperscript;
	}
	
	public void setLimitLocation(LimitLocation limitLocation)
	{
		this.limitLocation = limitLocation;
	}
	
	@Override
	public String toString()
	{
		String str = "<m:naryPr>";

		// Worked example: character 'S' with limitLocation NONE, grow OFF and the rest unset
		// yields <m:naryPr><m:chr m:val="S"/><m:grow m:val="0"/></m:naryPr>.
		if(character > 0)
		{
			// Assigns rather than appends; this is equivalent because str still holds only the
			// opening tag. The character passes through Util.encodeEscapeCharacters before it is
			// placed in the attribute.
			str = "<m:naryPr><m:chr m:val=\"" + Util.encodeEscapeCharacters(String.valueOf(character)) + "\"/>";
		}
		
		if(limitLocation != LimitLocation.NONE)
		{
			str = str + "<m:limLoc m:val=\"" + WordEnumUtil.parseLimitLocation(limitLocation) + "\"/>";
		}
		
		// The output order is chr, limLoc, grow, subHide, supHide, ctrlPr, whatever order the
		// input used.
		if(grow != ExtendedBoolean.FALSE)
		{
			if(grow == ExtendedBoolean.TRUE)
			{
				str = str + "<m:grow/>";
			}
			else
			{
				str = str + "<m:grow m:val=\"0\"/>";
			}
		}
		
		if(hideSubscript != ExtendedBoolean.FALSE)
		{
			if(hideSubscript == ExtendedBoolean.TRUE)
			{
				str = str + "<m:subHide/>";
			}
			else
			{
				str = str + "<m:subHide m:val=\"0\"/>";
			}
		}
		
		if(hideSuperscript != ExtendedBoolean.FALSE)
		{
			if(hideSuperscript == ExtendedBoolean.TRUE)
			{
				str = str + "<m:supHide/>";
			}
			else
			{
				str = str + "<m:supHide m:val=\"0\"/>";
			}
		}
				
		// Rendered once and dropped when isEmptyControl says it carries nothing.
		String ctrl = controlProperties.toString();
		
		if(!ControlProperties.isEmptyControl(ctrl))
		{
			str = str + ctrl;
		}
		
		str = str + "</m:naryPr>";
		
		return str;
	}	
}
