/*
 * Models a paragraph's w:numPr block: the numId and ilvl values it carries, plus
 * inserted-numbering and numbering-change records. It can be built from ids directly or read from
 * a stream. toString writes the block back with ilvl before numId, each child present only when
 * set or non-empty. The two record objects start as empty instances and, having no setters, are
 * only replaced by newly read objects or by clones.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class NumberingReference {

	/**
	 * -1 in either id means unset; toString writes w:numId or w:ilvl only for values of 0 or
	 * above.
	 */
	private int     numberingID = -1;
	private int     numberingLevelID = -1;
	private InsertedNumberingProperties insertedNumberingProperties = new InsertedNumberingProperties();
	private PreviousParagraphNumberingProperties previousParagraphNumberingProperties = new PreviousParagraphNumberingProperties();
	
	public NumberingReference()
	{		
	}
	
	/**
	 * Leaves the level unset, so toString writes w:numId alone.
	 */
	public NumberingReference(int numberingID)
	{
		this.numberingID = numberingID;		
	}
	
	public NumberingReference(int numberingID, int numberingLevelID) 
	{
		this.numberingID = numberingID;
		this.numberingLevelID = numberingLevelID;
	}	
	
	/**
	 * Reads no attributes of w:numPr itself; it only scans children until the closing w:numPr,
	 * where it leaves the reader.
	 */
	public NumberingReference(InternalXMLStreamReader xmlReader) throws XMLStreamException {		
		readNumberingReference(xmlReader);
	}		
	
	private void readNumberingReference(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		
		  while(true) { 
			  // Each id comes from its child's w:val; a missing or empty value keeps -1, and a
			  // non-numeric one makes Integer.parseInt throw NumberFormatException.
			  if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("ilvl") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				  String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");
				  
				  if(stringValue != null && stringValue.length() > 0)
				  {
					  numberingLevelID = Integer.parseInt(stringValue);
				  }
			  } 
			  else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("numId") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				  String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");
				  
				  if(stringValue != null && stringValue.length() > 0)
				  {
					  numberingID = Integer.parseInt(stringValue);
				  }
			  }
			  else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("ins") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				  // InsertedNumberingProperties and PreviousParagraphNumberingProperties parse
				  // their own subtrees from the shared reader, replacing the empty defaults.
				  insertedNumberingProperties = new InsertedNumberingProperties(xmlReader);  
			  }	
			  else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("numberingChange") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				  previousParagraphNumberingProperties = new PreviousParagraphNumberingProperties(xmlReader);  
			  }	
			  if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("numPr") && xmlReader.get().getNamespaceURI().equals(Util.W)) { 
	                break; 
	            } 
          xmlReader.get().next(); 
         } 
	     
	}
	
	/**
	 * Both record objects are copied through their own clone methods, while the ids are copied by
	 * value.
	 */
	public NumberingReference clone()
	{
		NumberingReference copy = new NumberingReference();
		
		copy.insertedNumberingProperties         = insertedNumberingProperties.clone();
		copy.numberingID                         = numberingID;
		copy.numberingLevelID                    = numberingLevelID;
		copy.previousParagraphNumberingProperties = previousParagraphNumberingProperties.clone();
				
		return copy;
	}
	
	public InsertedNumberingProperties getInsertedNumberingProperties() {
		return insertedNumberingProperties;
	}
	
	public int getNumberingID() {
		return numberingID;
	}
	
	public int getNumberingLevelID() {
		return numberingLevelID;
	}
	
	public PreviousParagraphNumberingProperties getPreviousParagraphNumberingProperties() {
		return previousParagraphNumberingProperties;
	}
	
	public void setNumberingID(int numberingID) {
		this.numberingID = numberingID;
	}
	
	public void setNumberingLevelID(int numberingLevelID) {
		this.numberingLevelID = numberingLevelID;
	}
	
	/**
	 * The opening tag is replaced, not appended to, when a level is set, which puts w:ilvl right
	 * after <w:numPr>. For example, new NumberingReference(4, 1) gives <w:numPr><w:ilvl w:val="1"
	 * /><w:numId w:val="4" />, then any non-empty records, then </w:numPr>.
	 */
	@Override
	public String toString() {
	    	
		String result = "<w:numPr>";
        
        if(numberingLevelID >= 0) 
        {
        	result = "<w:numPr><w:ilvl w:val=\"" + numberingLevelID + "\" />";
        }
        
        if(numberingID >= 0) 
        {
        	result += "<w:numId w:val=\"" + numberingID + "\" />";
        }
        
        // The change record is tested with isEmptyInsertion and the inserted record with isEmpty,
        // each on its rendered string, and only output that passes is appended.
        String previousParagraphNumberingPropertiesString = previousParagraphNumberingProperties.toString();
        
        if(!PreviousParagraphNumberingProperties.isEmptyInsertion(previousParagraphNumberingPropertiesString))
        {
        	result += previousParagraphNumberingPropertiesString;
        }
        
        String insertedNumberingPropertiesString = insertedNumberingProperties.toString();
		
		if(!InsertedNumberingProperties.isEmpty(insertedNumberingPropertiesString))
		{
			result += insertedNumberingPropertiesString;
		}
		
        result += "</w:numPr>";

		return result;
	}
	    
}
