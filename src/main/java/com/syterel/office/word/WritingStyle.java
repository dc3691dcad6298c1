package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Holds the attributes of a w:activeWritingStyle element. It uses the same defaults for absence as
 * WriteProtection: FALSE, -1 or null.
 */
public class WritingStyle {

	private String applicationName;
	private ExtendedBoolean checkStyle = ExtendedBoolean.FALSE;
	/**
	 * -1 means absent, here and for vendorID. toString writes these only when they are zero or
	 * greater.
	 */
	private int dllVersion = -1;
	private String language;
	private ExtendedBoolean naturalLanguageGrammarCheck = ExtendedBoolean.FALSE;
	private int vendorID = -1;
	  
	/**
	 * Initializes a new instance of the WritingStyle class.
	 */
	public WritingStyle() {

	}
	
	WritingStyle(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * The reader must be positioned on the activeWritingStyle start element. A non-numeric
	 * dllVersion or vendorID throws NumberFormatException.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		
		applicationName = reader.get().getAttributeValue(Util.W, "appName");
		language = reader.get().getAttributeValue(Util.W, "lang");

		String checkStyleString = reader.get().getAttributeValue(Util.W, "checkStyle");
		String dllVersionString = reader.get().getAttributeValue(Util.W, "dllVersion");
		String naturalLanguageGrammarCheckString = reader.get().getAttributeValue(Util.W, "nlCheck");
		String vendorIDString = reader.get().getAttributeValue(Util.W, "vendorID");
		
		// Any present value, even an empty one, becomes TRUE or OFF, never FALSE. The attribute is
		// therefore written back as "1" or "0".
		if (checkStyleString != null) {
			checkStyle = EnumUtil.parseOnOff(checkStyleString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		if (dllVersionString != null && dllVersionString.length() > 0) {
			dllVersion = (int)Integer.parseInt(dllVersionString);
		}
		
		if (naturalLanguageGrammarCheckString != null) {
			naturalLanguageGrammarCheck = EnumUtil.parseOnOff(naturalLanguageGrammarCheckString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		if (vendorIDString != null && vendorIDString.length() > 0) {
			vendorID = (int)Integer.parseInt(vendorIDString);
		}

		// The element name is activeWritingStyle, not the class name. The loop ends only on that
		// end tag in the W namespace.
		while(true){
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("activeWritingStyle") && reader.get().getNamespaceURI().equals(Util.W)){
				break;
			}
			reader.get().next();
		}
	}
	
	@Override
	public WritingStyle clone() {
		WritingStyle copy = new WritingStyle();
		copy.applicationName = applicationName;
		copy.checkStyle = checkStyle;
		copy.dllVersion = dllVersion;
		copy.language = language;
		copy.naturalLanguageGrammarCheck = naturalLanguageGrammarCheck;
		copy.vendorID = vendorID;
		return copy;
	}
	
	/**
	 * Gets an application name specifying what word processor (or other proofing tool) created the associated grammatical and style settings.
	 * 
	 */
	public String getApplicationName() {
		return applicationName;
	}
	
	/**
	 * Gets the checkStyle attribute specifies whether a word processor has taken styles into account when performing a grammar and style check.
	 * 
	 */
	public ExtendedBoolean getCheckStyle() {
		return checkStyle;
	}
	
	/**
	 * Gets a value specifying the version of the grammar and style checking provider dll used to check the document's contents.
	 * 
	 */
	public int getDllVersion() {
		return dllVersion;
	}
	
	/**
	 * Gets a language tag specifying the language for which the grammar and style settings identified by the previous attributes were checked.
	 * 
	 */
	public String getLanguage() {
		return language;
	}
	
	/**
	 * Gets the nlCheck attribute specifies whether a word processor has performed natural language grammar checking to the parent element's contents.
	 * 
	 */
	public ExtendedBoolean getNaturalLanguageGrammarCheck() {
		return naturalLanguageGrammarCheck;
	}
	
	/**
	 * Gets a value specifying the license being used by the proofing provider during spell checking and grammar checking.
	 * 
	 */
	public int getVendorID() {
		return vendorID;
	}
	
	/**
	 * Sets an application name specifying what word processor (or other proofing tool) created the associated grammatical and style settings.
	 * 
	 */
	public void setApplicationName(String value) {
		applicationName = value;
	}
	
	/**
	 * Sets the checkStyle attribute specifies whether a word processor has taken styles into account when performing a grammar and style check.
	 * 
	 */
	public void setCheckStyle(ExtendedBoolean value) {
		checkStyle = value;
	}
	
	/**
	 * Sets a value specifying the version of the grammar and style checking provider dll used to check the document's contents.
	 * 
	 */
	public void setDllVersion(int value) {
		dllVersion = value;
	}
	
	/**
	 * Sets a language tag specifying the language for which the grammar and style settings identified by the previous attributes were checked.
	 * 
	 */
	public void setLanguage(String value) {
		language = value;
	}
	
	/**
	 * Sets the nlCheck attribute specifies whether a word processor has performed natural language grammar checking to the parent element's contents.
	 * 
	 */
	public void setNaturalLanguageGrammarCheck(ExtendedBoolean value) {
		naturalLanguageGrammarCheck = value;
	}
	
	/**
	 * Sets a value specifying the license being used by the proofing provider during spell checking and grammar checking.
	 * 
	 */
	public void setVendorID(int value) {
		vendorID = value;
	}
	
	@Override
	public String toString() {
		String childNodes = "";
		
		if (language != null) {
			childNodes += " w:lang=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}
		
		if (vendorID >= 0) {
			childNodes += " w:vendorID=\"" + vendorID + "\"";
		}
		
		if (dllVersion >= 0) {
			childNodes += " w:dllVersion=\"" + dllVersion + "\"";
		}
		
		if (naturalLanguageGrammarCheck != ExtendedBoolean.FALSE) {
			if (naturalLanguageGrammarCheck == ExtendedBoolean.TRUE) {
				childNodes += " w:nlCheck=\"1\"";
			} else {
				childNodes += " w:nlCheck=\"0\"";
			}
		}
		
		if (checkStyle != ExtendedBoolean.FALSE) {
			if (checkStyle == ExtendedBoolean.TRUE) {
				childNodes += " w:checkStyle=\"1\"";
			} else {
				childNodes += " w:checkStyle=\"0\"";
			}
		}
		
		if (applicationName != null) {
			childNodes += " w:appName=\"" + Util.encodeEscapeCharacters(applicationName) + "\"";
		}

		return "<w:activeWritingStyle" + childNodes + "/>";
	}
	
}
