/*
 * Reads a w:numPicBullet element into an id and a VmlObject built from its w:pict child, and
 * writes the same element back from those two fields. The reader constructor stops on the closing
 * w:numPicBullet, and clone copies the picture through VmlObject.clone.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.VmlObject;

import javax.xml.stream.XMLStreamException;

public class NumberingPictureSymbol {
	
	/**
	 * -1 means no w:numPicBulletId was read or set; toString then leaves the attribute out.
	 */
	private int         pictureBulletID = -1;
	private VmlObject   pictureSymbol;

	public NumberingPictureSymbol()
	{		
		
	}
	
	/**
	 * The reader must be on the w:numPicBullet start element so its attribute can be read before
	 * the loop advances.
	 */
	NumberingPictureSymbol(InternalXMLStreamReader xmlReader) throws XMLStreamException {		
		readNumberingPictureSymbol(xmlReader);
	}		
	
	private void readNumberingPictureSymbol(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		
		String pictureBulletIdStringValue = xmlReader.get().getAttributeValue(Util.W, "numPicBulletId");
		
		if(pictureBulletIdStringValue != null && pictureBulletIdStringValue.length() > 0)
		{
			pictureBulletID = Integer.parseInt(pictureBulletIdStringValue);
		}		
		
		while(true) { 
			// VmlObject consumes the w:pict subtree from the shared reader; a second w:pict would
			// replace the first.
			if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("pict") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				pictureSymbol = new VmlObject(xmlReader);				
			}
			
			// The end check runs before next() so the loop halts on the closing element itself,
			// which stays current for the caller.
			if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("numPicBullet") && xmlReader.get().getNamespaceURI().equals(Util.W)) { 
				break; 
			} 
			
			xmlReader.get().next(); 
        } 
	}
	
	public NumberingPictureSymbol clone()
	{
		NumberingPictureSymbol copy = new NumberingPictureSymbol();
			
		copy.pictureBulletID  = pictureBulletID;
		
		if(pictureSymbol != null)
		{
			copy.pictureSymbol = pictureSymbol.clone();
		}
				
		return copy;
	}
	
	public int getID() {
		return pictureBulletID;
	}
	
	public VmlObject getPictureSymbol() {
		return pictureSymbol;
	}

	public void setID(int pictureBulletID) {
		this.pictureBulletID = pictureBulletID;
	}
	
	public void setPictureSymbol(VmlObject pictureSymbol) {
		this.pictureSymbol = pictureSymbol;
	}
	
	/**
	 * With id 3 and no picture the output is <w:numPicBullet
	 * w:numPicBulletId="3"></w:numPicBullet>.
	 */
	@Override
	public String toString() {
		
        String result = "<w:numPicBullet";
         
        String pictureBulletIDStringValue  = "";        
        
        if(pictureBulletID >= 0)
        {
        	pictureBulletIDStringValue = " w:numPicBulletId=\"" + pictureBulletID  + "\"";        	
        }       
        
        result += pictureBulletIDStringValue;
        result += ">";
        
        if(pictureSymbol != null)
        {
        	result += pictureSymbol.toString();
        }       
        
        result += "</w:numPicBullet>";
                
		return result;
	}

}
