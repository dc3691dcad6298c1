/*
 * Collects the caption and autoCaption entries of a captions element. readXml walks events until
 * the closing captions tag. It hands each caption start tag to Caption, and each autoCaption start
 * tag inside autoCaptions to AutoCaption. toString writes the captions first, then an autoCaptions
 * wrapper only when that list is not empty.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class CaptionSettings
{
	private List<AutoCaption> autoCaptions = new ArrayList<AutoCaption>();
	private List<Caption> captions = new ArrayList<Caption>();
	
	public CaptionSettings() 
	{
	}
	
	CaptionSettings(InternalXMLStreamReader reader) throws XMLStreamException 
	{
		readXml(reader);
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException  
	{  
		// Each pass checks the current event, then advances. The loop ends only on a captions end
		// tag in the W namespace, so that tag must follow.
		while(true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("autoCaptions") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// The inner loop stays inside autoCaptions and breaks on its end tag. The outer
				// loop then sees that this tag is not the captions end and advances past it.
				while(true)
				{
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("autoCaption") && reader.get().getNamespaceURI().equals(Util.W))				
					{
						AutoCaption autoCaption = new AutoCaption(reader);
						autoCaptions.add(autoCaption);
					}
					
					if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("autoCaptions") && reader.get().getNamespaceURI().equals(Util.W))
					{
						break;
					}
					
					reader.get().next();					
				}				
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// Caption consumes events up to its own end tag. That tag is not a captions end,
				// so the outer loop simply moves on.
				Caption caption = new Caption(reader);
				captions.add(caption);
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("captions") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			reader.get().next();			
		}
	}
	
	/**
	 * Matches exactly what toString produces when both lists are empty. Any whitespace or
	 * reordering makes it return false.
	 */
	static boolean isEmptyCaptions(String xml)
	{
		if(xml.equals("<w:captions>" + "</w:captions>"))
		{
			return true;			
		}

		return false;
	}
	
	/**
	 * Each entry is cloned, so the copy's lists and items can be edited without touching this
	 * object.
	 */
	public CaptionSettings clone()
	{
		CaptionSettings copy = new CaptionSettings();
		
		for(AutoCaption item : autoCaptions)
		{
			copy.autoCaptions.add(item.clone());
		}
		
		for(Caption item : captions)
		{
			copy.captions.add(item.clone());
		}
		
		return copy;
	}
	
	/**
	 * Returns the live list, so callers add or remove entries directly on this object; the same
	 * holds for getCaptions.
	 */
	public List<AutoCaption> getAutoCaptions() 
	{
		return autoCaptions;
	}

	public List<Caption> getCaptions() 
	{
		return captions;
	}
	
	public String toString()
	{		
		String xml = "<w:captions>";
		
		for(int i = 0; i < captions.size(); i++)
		{
			xml += captions.get(i).toString();
		}
		
		if(autoCaptions.size() > 0)
		{
			xml += "<w:autoCaptions>";
			
			for(int i = 0; i < autoCaptions.size(); i++)
			{
				xml += autoCaptions.get(i).toString();
			}
			
			xml += "</w:autoCaptions>";
		}
		
		xml += "</w:captions>";
		
		return xml;
	}
}
