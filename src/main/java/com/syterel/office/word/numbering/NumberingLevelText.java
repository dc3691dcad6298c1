/*
 * Holds the text and null flag of a w:lvlText element and renders them back as one self-closing
 * element.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class NumberingLevelText {
	
	private String          text;
	/**
	 * Only TRUE writes w:null="1"; FALSE and OFF both leave the attribute out.
	 */
	private ExtendedBoolean isNull = ExtendedBoolean.FALSE;

	public NumberingLevelText()
	{		
		
	}
	
	public NumberingLevelText(String text)
	{
		this.text = text;
	}
	
	public NumberingLevelText clone()
	{
		NumberingLevelText copy = new NumberingLevelText();
			
		copy.isNull = isNull;
		copy.text   = text;
				
		return copy;
	}
	
	public ExtendedBoolean getIsNull() {
		return isNull;
	}
	
	public String getText() {
		return text;
	}
	
	public void setIsNull(ExtendedBoolean isNull) {
		this.isNull = isNull;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * For text x and isNull TRUE the result is <w:lvlText w:val="x" w:null="1" />; null text drops
	 * w:val altogether.
	 */
	@Override
	public String toString() {
		
        String result = "<w:lvlText";
         
        String valueStringValue  = "";        
        
        if(text != null)
        {
        	valueStringValue = " w:val=\"" + Util.encodeEscapeCharacters(text)  + "\"";        	
        }       
        
        result += valueStringValue;
        
        if(isNull == ExtendedBoolean.TRUE)
        {
        	result += " w:null=\"1\"";
        }
        
        result += " />";
          		
		return result;
	}

}
