/*
 * Reads and writes the w:latentStyles element: its default attributes plus the list of
 * lsdException entries. The package-private constructor takes the defaults from the current
 * element's attributes. It then scans forward, turning each lsdException into a
 * LatentStyleException, until the closing latentStyles tag. clone copies the defaults and clones
 * each entry, and toString writes the defaults followed by the entries in list order. Unset values
 * use the same sentinels as LatentStyleException: FALSE for flags and -1 for count and priority.
 */
package com.syterel.office.word.styles;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class LatentStyles 
{
	/**
	 * count is stored as read or set and is never recomputed from the list size. -1 means the
	 * attribute is absent.
	 */
	private int count = -1;
	private ExtendedBoolean defaultLockedState = ExtendedBoolean.FALSE;
	private ExtendedBoolean defaultPrimary = ExtendedBoolean.FALSE;
	private ExtendedBoolean defaultSemiHidden = ExtendedBoolean.FALSE;
	private int defaultUserInterfacePriority = -1;
	private ExtendedBoolean defaultUnhideWhenUsed = ExtendedBoolean.FALSE;
	/**
	 * Filled in document order while parsing. The getter returns this live list, so callers add or
	 * remove entries through it.
	 */
	private List<LatentStyleException> latentStyleExceptions = new ArrayList<LatentStyleException>();

	public LatentStyles()
	{		
	}	
	
	LatentStyles(InternalXMLStreamReader parser) throws XMLStreamException
	{
		parseLatentStyles(parser);
	}

	/**
	 * All attributes are read before the loop moves the reader, so the reader must be on the
	 * latentStyles start element when this runs.
	 */
	private void parseLatentStyles(InternalXMLStreamReader parser) throws XMLStreamException
	{		
		String countString = parser.get().getAttributeValue(Util.W, "count");
		String defLockedStateString = parser.get().getAttributeValue(Util.W, "defLockedState");
		String defQFormatString = parser.get().getAttributeValue(Util.W, "defQFormat");
		String defSemiHiddenString = parser.get().getAttributeValue(Util.W, "defSemiHidden");
		String defUIPriorityString = parser.get().getAttributeValue(Util.W, "defUIPriority");
		String defUnhideWhenUsedString = parser.get().getAttributeValue(Util.W, "defUnhideWhenUsed");
		
		// An empty count is skipped and leaves -1. A non-numeric count makes Integer.parseInt
		// throw NumberFormatException out of the constructor.
		if(countString != null && countString.length() > 0)
		{
			count = Integer.parseInt(countString);
		}
		
		// parseOnOff true maps to TRUE and false maps to OFF. An attribute reported as off is
		// therefore kept as OFF and written back as 0, while an absent one stays FALSE and is
		// omitted. The next three flags use the same mapping.
		if(defLockedStateString != null)
		{
			if(EnumUtil.parseOnOff(defLockedStateString))
			{
				defaultLockedState = ExtendedBoolean.TRUE;
			}
			else
			{
				defaultLockedState = ExtendedBoolean.OFF;
			}
		}
		
		if(defQFormatString != null)
		{
			if(EnumUtil.parseOnOff(defQFormatString))
			{
				defaultPrimary = ExtendedBoolean.TRUE;
			}
			else
			{
				defaultPrimary = ExtendedBoolean.OFF;
			}
		}
		
		if(defSemiHiddenString != null)
		{
			if(EnumUtil.parseOnOff(defSemiHiddenString))
			{
				defaultSemiHidden = ExtendedBoolean.TRUE;
			}
			else
			{
				defaultSemiHidden = ExtendedBoolean.OFF;
			}
		}
		
		// No empty-string check is made here, so any non-null value, including an empty one, goes
		// to Integer.parseInt, which throws NumberFormatException for anything that is not a
		// number.
		if(defUIPriorityString != null)
		{
			defaultUserInterfacePriority = Integer.parseInt(defUIPriorityString);
		}
		
		if(defUnhideWhenUsedString != null)
		{
			if(EnumUtil.parseOnOff(defUnhideWhenUsedString))
			{
				defaultUnhideWhenUsed = ExtendedBoolean.TRUE;
			}
			else
			{
				defaultUnhideWhenUsed = ExtendedBoolean.OFF;
			}
		}
		
		// The first pass sees the latentStyles start event itself, which matches neither test and
		// is skipped by next(). Each lsdException start event met before the closing tag adds one
		// entry, and its own end event is passed over. The loop has no other exit.
		while(true)
        {		
			if(parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("lsdException") && parser.get().getNamespaceURI().equals(Util.W)) 
            {
				String nameString = parser.get().getAttributeValue(Util.W, "name");
				String lockedString = parser.get().getAttributeValue(Util.W, "locked");
				String qFormatString = parser.get().getAttributeValue(Util.W, "qFormat");
				String semiHiddenString = parser.get().getAttributeValue(Util.W, "semiHidden");
				String uIPriorityString = parser.get().getAttributeValue(Util.W, "uiPriority");
				String unhideWhenUsedString = parser.get().getAttributeValue(Util.W, "unhideWhenUsed");
				
				LatentStyleException latentStyleException = new LatentStyleException();
				
				// Attributes missing from the element leave the new entry's defaults in place:
				// null name, FALSE flags and priority -1.
				if(nameString != null)
				{
					latentStyleException.setName(nameString);
				}
				
				if(lockedString != null)
				{
					if(EnumUtil.parseOnOff(lockedString))
					{
						latentStyleException.setLocked(ExtendedBoolean.TRUE);
					}
					else
					{
						latentStyleException.setLocked(ExtendedBoolean.OFF);
					}
				}
				
				if(qFormatString != null)
				{
					if(EnumUtil.parseOnOff(qFormatString))
					{
						latentStyleException.setPrimary(ExtendedBoolean.TRUE);
					}
					else
					{
						latentStyleException.setPrimary(ExtendedBoolean.OFF);
					}
				}
				
				if(semiHiddenString != null)
				{
					if(EnumUtil.parseOnOff(semiHiddenString))
					{
						latentStyleException.setSemiHidden(ExtendedBoolean.TRUE);
					}
					else
					{
						latentStyleException.setSemiHidden(ExtendedBoolean.OFF);
					}
				}
				
				// An empty uiPriority is skipped here and keeps -1.
				if(uIPriorityString != null && uIPriorityString.length() > 0)
				{
					latentStyleException.setUserInterfacePriority(Integer.parseInt(uIPriorityString));
				}
				
				if(unhideWhenUsedString != null)
				{
					if(EnumUtil.parseOnOff(unhideWhenUsedString))
					{
						latentStyleException.setUnhideWhenUsed(ExtendedBoolean.TRUE);
					}
					else
					{
						latentStyleException.setUnhideWhenUsed(ExtendedBoolean.OFF);
					}
				}
				
				latentStyleExceptions.add(latentStyleException);
			}
			
			if(parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("latentStyles") && parser.get().getNamespaceURI().equals(Util.W)) 
            {
	          	break;
	        }
			
			parser.get().next();
        }
	}
	
	@Override
	public LatentStyles clone()
	{
		// Counts and flag values are copied directly. The list is rebuilt from a clone of each
		// entry, so the copy holds its own LatentStyleException objects.
		LatentStyles copy = new LatentStyles();
		copy.count = count;
		copy.defaultLockedState = defaultLockedState;
		copy.defaultPrimary = defaultPrimary;
		copy.defaultSemiHidden = defaultSemiHidden;
		copy.defaultUserInterfacePriority = defaultUserInterfacePriority;
		copy.defaultUnhideWhenUsed = defaultUnhideWhenUsed;
		
		for(LatentStyleException exception : latentStyleExceptions)
		{
			copy.latentStyleExceptions.add(exception.clone());
		}
		
		return copy;
	}

	public int getCount() 
	{
		return count;
	}

	public ExtendedBoolean getDefaultLockedState() 
	{
		return defaultLockedState;
	}

	public ExtendedBoolean getDefaultPrimary() 
	{
		return defaultPrimary;
	}

	public ExtendedBoolean getDefaultSemiHidden() 
	{
		return defaultSemiHidden;
	}

	public ExtendedBoolean getDefaultUnhideWhenUsed() 
	{
		return defaultUnhideWhenUsed;
	}

	public int getDefaultUserInterfacePriority() 
	{
		return defaultUserInterfacePriority;
	}

	public List<LatentStyleException> getLatentStyleExceptions() 
	{
		return latentStyleExceptions;
	}

	public void setCount(int value) 
	{
		this.count = value;
	}

	public void setDefaultLockedState(ExtendedBoolean value) 
	{
		this.defaultLockedState = value;
	}

	public void setDefaultPrimary(ExtendedBoolean value) 
	{
		this.defaultPrimary = value;
	}

	public void setDefaultSemiHidden(ExtendedBoolean value) 
	{
		this.defaultSemiHidden = value;
	}

	public void setDefaultUnhideWhenUsed(ExtendedBoolean value) 
	{
		this.defaultUnhideWhenUsed = value;
	}

	public void setDefaultUserInterfacePriority(int value) 
	{
		this.defaultUserInterfacePriority = value;
	}
	
	@Override
	public String toString()
	{
		String latentStylesString = "";
		
		// The same output rules as in LatentStyleException apply. A count or priority of -1 is
		// omitted, FALSE flags are omitted, TRUE writes 1 and any other flag value writes 0.
		if(count >= 0)
		{
			latentStylesString += " w:count=\"" + count + "\"";
		}
		
		if(defaultLockedState != ExtendedBoolean.FALSE)
		{
			if(defaultLockedState == ExtendedBoolean.TRUE)
			{
				latentStylesString += " w:defLockedState=\"1\"";
			}
			else
			{
				latentStylesString += " w:defLockedState=\"0\"";
			}
		}
		
		if(defaultPrimary != ExtendedBoolean.FALSE)
		{
			if(defaultPrimary == ExtendedBoolean.TRUE)
			{
				latentStylesString += " w:defQFormat=\"1\"";
			}
			else
			{
				latentStylesString += " w:defQFormat=\"0\"";
			}
		}
		
		if(defaultSemiHidden != ExtendedBoolean.FALSE)
		{
			if(defaultSemiHidden == ExtendedBoolean.TRUE)
			{
				latentStylesString += " w:defSemiHidden=\"1\"";
			}
			else
			{
				latentStylesString += " w:defSemiHidden=\"0\"";
			}
		}
		
		if(defaultUserInterfacePriority >= 0)
		{
			latentStylesString += " w:defUIPriority=\"" + defaultUserInterfacePriority + "\"";
		}
		
		if(defaultUnhideWhenUsed != ExtendedBoolean.FALSE)
		{
			if(defaultUnhideWhenUsed == ExtendedBoolean.TRUE)
			{
				latentStylesString += " w:defUnhideWhenUsed=\"1\"";
			}
			else
			{
				latentStylesString += " w:defUnhideWhenUsed=\"0\"";
			}
		}
		
		
		// The element always gets separate open and close tags, even with no entries. For example,
		// count 2, defUIPriority 99 and one entry named Normal give <w:latentStyles w:count="2"
		// w:defUIPriority="99"><w:lsdException w:name="Normal"/></w:latentStyles>.
		latentStylesString = "<w:latentStyles" + latentStylesString + ">";
		
		// Entries are written in list order, which after parsing matches document order.
		for(int i = 0; i < latentStyleExceptions.size(); i++)
		{
			latentStylesString += latentStyleExceptions.get(i).toString();
		}
		
		latentStylesString += "</w:latentStyles>";
		
		return latentStylesString;
	}
}
