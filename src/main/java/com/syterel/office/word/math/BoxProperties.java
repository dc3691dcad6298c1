/*
 * Holds the properties of a math box (the m:boxPr element): four three-state flags, an integer
 * break position and a nested ControlProperties. The package-private constructor reads events from
 * an InternalXMLStreamReader until the closing m:boxPr tag, and hands any m:ctrlPr child to
 * ControlProperties, which reads on from the same reader. toString writes the fields back as
 * m:boxPr markup and leaves out every flag still at FALSE. isEmptyBox recognises the result when
 * nothing was written inside it.
 */
package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class BoxProperties
{
	/**
	 * Each of the four flags has three states. FALSE means the element was absent and is not
	 * written, TRUE means it was on, and OFF means it was present with a false val and is written
	 * back as m:val="0".
	 */
	private ExtendedBoolean alignment;
	/**
	 * Stays 0 unless a brk element with a non-empty alnAt attribute is read.
	 */
	private int breakAt;
	private ControlProperties controlProperties;
	private ExtendedBoolean differential;
	private ExtendedBoolean noBreak;
	private ExtendedBoolean operatorEmulator;
	
	/**
	 * Every flag starts at FALSE, so toString writes nothing for it. A ControlProperties is always
	 * created here, so toString and clone can dereference it.
	 */
	public BoxProperties()
	{
		this.alignment = ExtendedBoolean.FALSE;
		this.differential = ExtendedBoolean.FALSE;
		this.noBreak = ExtendedBoolean.FALSE;
		this.operatorEmulator = ExtendedBoolean.FALSE;
		this.controlProperties = new ControlProperties();
	}
	
	/**
	 * Sets the same defaults as the public constructor first, so elements missing from the XML
	 * keep them, then parses from the reader's current event.
	 */
	BoxProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		alignment = ExtendedBoolean.FALSE;
		differential = ExtendedBoolean.FALSE;
		noBreak = ExtendedBoolean.FALSE;
		operatorEmulator = ExtendedBoolean.FALSE;
		controlProperties = new ControlProperties();
		
		parseContent(reader);
	}
	
	/**
	 * Each pass compares the current event with the known child names, then checks for the closing
	 * m:boxPr tag before advancing, so the reader is left on that closing tag. A child whose local
	 * name matches but whose namespace is not the math namespace is skipped. A repeated child
	 * overwrites the earlier value.
	 */
	private void parseContent(InternalXMLStreamReader reader) throws XMLStreamException    
	{
		while (true)
        {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("aln"))
	        {	        	
	        	if (reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
	        	{
	        		String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
	        		
	        		// A missing val counts as on, as in <m:aln/>; otherwise EnumUtil.parseOnOff
	        		// picks TRUE or OFF. The diff, noBreak and opEmu elements use the same rule.
	        		if (val == null || EnumUtil.parseOnOff(val))
	        		{
	        			alignment = ExtendedBoolean.TRUE;
	        		}
	        		else
	        		{
	        			alignment = ExtendedBoolean.OFF;
	        		}
	        	}
	        }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("brk"))
	        {	        	
	        	if (reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
	        	{
	        		String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt");
	        		
	        		// An absent or empty alnAt keeps the previous value. A non-numeric one makes
	        		// Integer.parseInt throw NumberFormatException out of the constructor.
	        		if (val != null && val.length() > 0)
	        		{
	        			this.breakAt = Integer.parseInt(val);
	        		}
	        	}
	        }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("diff"))
	        {	        	
	        	if (reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
	        	{
	        		String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
	        		
	        		if (val == null || EnumUtil.parseOnOff(val))
	        		{
	        			differential = ExtendedBoolean.TRUE;
	        		}
	        		else
	        		{
	        			differential = ExtendedBoolean.OFF;
	        		}
	        	}
	        }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("noBreak"))
	        {	        	
	        	if (reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
	        	{
	        		String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
	        		
	        		if (val == null || EnumUtil.parseOnOff(val))
	        		{
	        			noBreak = ExtendedBoolean.TRUE;
	        		}
	        		else
	        		{
	        			noBreak = ExtendedBoolean.OFF;
	        		}
	        	}
	        }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("opEmu"))
	        {	        	
	        	if (reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
	        	{
	        		String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
	        		
	        		if (val == null || EnumUtil.parseOnOff(val))
	        		{
	        			operatorEmulator = ExtendedBoolean.TRUE;
	        		}
	        		else
	        		{
	        			operatorEmulator = ExtendedBoolean.OFF;
	        		}	        		
	        	}
	        }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ctrlPr"))
			{
				if (reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
				{
					// ControlProperties consumes events up to its own closing m:ctrlPr tag, so
					// this loop never sees those child events.
					controlProperties = new ControlProperties(reader);
				}
			}
			
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&  reader.get().getLocalName().equals("boxPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
            {            
                break;
            }
	
	        reader.get().next();     
        }
	}
	
	/**
	 * Matches only the exact text that toString gives when nothing is written inside, for example
	 * when all flags are FALSE, breakAt is 0 and the control part is empty.
	 */
	static boolean isEmptyBox(String value)
	{
		if (value.equals("<m:boxPr></m:boxPr>"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * The flags are copied as shared enum constants, while the control properties are cloned, so
	 * edits to the copy's ControlProperties do not reach this one.
	 */
	@Override
	public BoxProperties clone()
	{
		BoxProperties copy = new BoxProperties();
		
		copy.alignment = this.alignment;
		copy.breakAt = this.breakAt;
		copy.controlProperties = this.controlProperties.clone();
		copy.differential = this.differential;
		copy.noBreak = this.noBreak;
		copy.operatorEmulator = this.operatorEmulator;
		
		return copy;
	}
	
	public ExtendedBoolean getAlignment()
	{
		return alignment;
	}
	
	public int getBreak()
	{
		return breakAt;
	}
	
	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}
	
	public ExtendedBoolean getDifferential()
	{
		return differential;
	}
	
	public ExtendedBoolean getNoBreak()
	{
		return noBreak;
	}
	
	public ExtendedBoolean getOperatorEmulator()
	{
		return operatorEmulator;
	}
	
	public void setAlignment(ExtendedBoolean value)
	{
		alignment = value;
	}
	
	/**
	 * Any int is stored, but toString writes only values from 1 to 255: for example 0 or 256
	 * writes no brk, and 255 writes m:alnAt="255".
	 */
	public void setBreak(int value)
	{
		breakAt = value;
	}
	
	public void setDifferential(ExtendedBoolean value)
	{
		differential = value;
	}
	
	public void setNoBreak(ExtendedBoolean value)
	{
		noBreak = value;
	}

	public void setOperatorEmulator(ExtendedBoolean value)
	{
		operatorEmulator = value;
	}

	/**
	 * Children are written in a fixed order: opEmu, noBreak, diff, brk, aln, then ctrlPr. For
	 * example, alignment OFF with breakAt 3 and all else at its default gives <m:boxPr><m:brk
	 * m:alnAt="3"/><m:aln m:val="0"/></m:boxPr>.
	 */
	@Override
	public String toString()
	{
		String tag = "";
		String output = "<m:boxPr>";
		
		if (operatorEmulator != ExtendedBoolean.FALSE)
		{	
			if (operatorEmulator == ExtendedBoolean.TRUE)
			{
				output = output + "<m:opEmu/>";
			}
			else
			{
				output = output + "<m:opEmu m:val=\"0\"/>";
			}
		}
		
		if (noBreak != ExtendedBoolean.FALSE)
		{	
			if (noBreak == ExtendedBoolean.TRUE)
			{
				output = output + "<m:noBreak/>";
			}
			else
			{
				output = output + "<m:noBreak m:val=\"0\"/>";
			}
		}
		
		if (differential != ExtendedBoolean.FALSE)
		{	
			if (differential == ExtendedBoolean.TRUE)
			{
				output = output + "<m:diff/>";
			}
			else
			{
				output = output + "<m:diff m:val=\"0\"/>";
			}
		}
		
		if (breakAt > 0 && breakAt < 256)
		{	
			output = output + "<m:brk m:alnAt=\"" + breakAt + "\"/>";
		}
		
		if (alignment != ExtendedBoolean.FALSE)
		{	
			if (alignment == ExtendedBoolean.TRUE)
			{
				output = output + "<m:aln/>";
			}
			else
			{
				output = output + "<m:aln m:val=\"0\"/>";
			}
		}
		
		// Control markup that isEmptyControl recognises as empty is dropped.
		tag = controlProperties.toString();
		
		if (!ControlProperties.isEmptyControl(tag))
		{
			output = output + tag;
		}
		
		output = output + "</m:boxPr>";
		
		return output;
	}
}
