/*
 * Represents a w:lvlOverride element: a level index, an optional restart value from
 * w:startOverride and an optional replacement NumberingLevel parsed from a nested w:lvl. The
 * reader constructor collects these from the stream and toString writes them back, leaving out any
 * still at the unset value of -1 or null.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class NumberingLevelOverride {

	/**
	 * levelID comes from the w:ilvl attribute and start from w:startOverride; -1 in either means
	 * unset and keeps it out of toString.
	 */
	private int            levelID = -1;
	private int            start = -1;
	private NumberingLevel level;
	
	public NumberingLevelOverride()
	{		
	}
	
	/**
	 * Expects the reader on the w:lvlOverride start element and returns with it on the matching
	 * end element.
	 */
	NumberingLevelOverride(InternalXMLStreamReader xmlReader) throws XMLStreamException {		
		readNumberingLevelOverride(xmlReader);
	}	
	
	private void readNumberingLevelOverride(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		        
		String levelStringValue = xmlReader.get().getAttributeValue(Util.W, "ilvl");
		
		if(levelStringValue != null && levelStringValue.length() > 0)
		{
			levelID = Integer.parseInt(levelStringValue);
		}
		
		while(true) {             
			// NumberingLevel reads until the closing w:lvl and leaves the reader there; this loop
			// then checks for its own end and advances past it.
			if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("lvl") && xmlReader.get().getNamespaceURI().equals(Util.W)) {                   
				level = new NumberingLevel(xmlReader);
			} 
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("startOverride") && xmlReader.get().getNamespaceURI().equals(Util.W)) {                   
				
				String startStringValue = xmlReader.get().getAttributeValue(Util.W, "val");
				
				if(startStringValue != null && startStringValue.length() > 0)
				{
					start = Integer.parseInt(startStringValue);
				}
				
			} 			
			
			if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("lvlOverride") && xmlReader.get().getNamespaceURI().equals(Util.W)) { 
				break; 
			} 
			
			xmlReader.get().next(); 
        } 
	}
	
	/**
	 * The nested level is cloned through NumberingLevel.clone, so the copy can be changed without
	 * touching this override.
	 */
	public NumberingLevelOverride clone()
	{
		NumberingLevelOverride copy = new NumberingLevelOverride();
		
		copy.levelID = levelID;
		
		if(level != null)
		{
			copy.level = level.clone();
		}
		
		copy.start    = start;
				
		return copy;
	}
	
	public int getID() {
		return levelID;
	}
	
	public NumberingLevel getLevel() {
		return level;
	}
	
	public int getStart() {
		return start;
	}
	
	public void setID(int levelID) {
		this.levelID = levelID;
	}
	
	public void setLevel(NumberingLevel level) {
		this.level = level;
	}
	
	public void setStart(int start) {
		this.start = start;
	}
	
	/**
	 * Writes w:startOverride before the nested w:lvl; with levelID 2, start 1 and no level the
	 * result is <w:lvlOverride w:ilvl="2"><w:startOverride w:val="1"/></w:lvlOverride>.
	 */
	@Override
	public String toString() {
        
		String result = "<w:lvlOverride";
        		
        String levelStringValue  = "";        

        if(levelID >= 0)
        {
        	levelStringValue = " w:ilvl=\"" + levelID  + "\"";        	
        }       
        
        result += levelStringValue;
        result += ">";
     
        if(start >= 0)
        {
        	result += "<w:startOverride w:val=\"" + start + "\"/>";
        }
         
        if(level != null)
        {
        	result += level.toString();
        }
               
        result += "</w:lvlOverride>";
        
        return result;
	}

}
