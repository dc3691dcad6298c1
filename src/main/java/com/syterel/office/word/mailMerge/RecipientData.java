/*
 * Holds one recipient entry of mail-merge recipient data: the reader constructor fills it from
 * column, active and hash children until the closing recipientData, clone copies it, and toString
 * writes it back with the wne prefix.
 */
package com.syterel.office.word.mailMerge;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class RecipientData 
{
	/**
	 * -1 means no column; toString writes the column only for values above -1.
	 */
	private long columnIndex = -1;
	private String uniqueTag;
	/**
	 * FALSE stands for an absent active element; TRUE is written as val="1" and OFF as val="0".
	 */
	private ExtendedBoolean active = ExtendedBoolean.FALSE;
	
	public RecipientData()
	{
		
	}
	
	/**
	 * Returns with the reader on this entry's recipientData end element.
	 */
	RecipientData(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parseElements(reader);
	}
	
	private void parseElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		 // Each pass checks the current event against the three children, stops on the
		 // recipientData end element, otherwise advances one event.
		 while(true)
	     {		
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("http://schemas.microsoft.com/office/word/2006/wordml"))
	        {
	        	String value = reader.get().getAttributeValue("http://schemas.microsoft.com/office/word/2006/wordml", "val");
	        	
	        	if(value != null && value.length() > 0)
	        	{
	        		// Long.parseLong throws NumberFormatException on non-numeric text; a missing
	        		// or empty val keeps -1.
	        		columnIndex = Long.parseLong(value);
	        	}
	        }
	        else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("active") && reader.get().getNamespaceURI().equals("http://schemas.microsoft.com/office/word/2006/wordml"))
	        {
	        	String value = reader.get().getAttributeValue("http://schemas.microsoft.com/office/word/2006/wordml", "val");
	        	
	        	// A missing val counts as on and gives TRUE; only a val that parseOnOff reads as
	        	// off gives OFF.
	        	if(value != null && !EnumUtil.parseOnOff(value))
	        	{
	        		this.active = ExtendedBoolean.OFF;
	        	}
	        	else
	        	{
	        		this.active = ExtendedBoolean.TRUE;
	        	}
	        }
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hash") && reader.get().getNamespaceURI().equals("http://schemas.microsoft.com/office/word/2006/wordml"))
	        {
	        	// The hash value is kept as uniqueTag, null when val is absent.
	        	this.uniqueTag = reader.get().getAttributeValue("http://schemas.microsoft.com/office/word/2006/wordml", "val");
	        }
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("recipientData") && reader.get().getNamespaceURI().equals("http://schemas.microsoft.com/office/word/2006/wordml"))
	    	{
	    		break;
	    	}
	    	
	        reader.get().next();
	     }
	}
	
	@Override
	public RecipientData clone()
	{
		// Each field is copied by assignment into a new default instance.
		RecipientData copy = new RecipientData();
		copy.active = this.active;
		copy.columnIndex = this.columnIndex;
		copy.uniqueTag = this.uniqueTag;
		
		return copy;
	}
	
	public ExtendedBoolean getActive()
	{
		return active;
	}
	
	public long getColumnIndex()
	{
		return columnIndex;
	}
	
	public String getUniqueTag()
	{
		return uniqueTag;
	}
	
	public void setActive(ExtendedBoolean active)
	{
		this.active = active;
	}
	
	public void setColumnIndex(long columnIndex)
	{
		this.columnIndex = columnIndex;
	}
	
	public void setUniqueTag(String uniqueTag)
	{
		this.uniqueTag = uniqueTag;
	}
	
	@Override
	public String toString()
	{
		// Children are written in the order active, column, hash; a default instance gives an
		// empty recipientData element.
		String outerXml = "<wne:recipientData>";
		
		if(active != ExtendedBoolean.FALSE)
		{
			if(active == ExtendedBoolean.TRUE)
			{
				outerXml += "<wne:active wne:val=\"1\"/>";
			}
			else
			{
				outerXml += "<wne:active wne:val=\"0\"/>";
			}
		}
		
		if(columnIndex > -1)
		{
			outerXml += "<wne:column wne:val=\"" + columnIndex + "\"/>";
		}

		if(uniqueTag != null)
		{
			outerXml += "<wne:hash  wne:val=\"" + Util.encodeEscapeCharacters(uniqueTag) + "\"/>";
		}
		
		outerXml += "</wne:recipientData>";
				
		return outerXml;
	}
}
