/*
 * Holds one numbering level's settings, read from a w:lvl element of a WordprocessingML stream and
 * written back as w:lvl markup by toString. The package-private reader constructor walks the
 * stream event by event. It fills fields from the level's attributes and child elements, and hands
 * the pPr and rPr subtrees to ParagraphProperties and RunProperties, which read from the same
 * reader. Integer fields use -1 and tri-state flags use ExtendedBoolean.FALSE to mean unset, and
 * toString leaves out anything still unset, so a parsed level writes back only what it had. clone
 * calls each nested object's clone so a copy can be edited apart from its source.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class NumberingLevel {

	/**
	 * Value of the w:ilvl attribute; -1 means none was read or set, and toString then leaves the
	 * attribute out.
	 */
	private int                    level = -1;
	private String                 templateCode;
	/**
	 * FALSE is the unset state: toString writes w:tentative only for TRUE (as 1) or OFF (as 0), so
	 * OFF records an explicit false read from the stream.
	 */
	private ExtendedBoolean        tentative = ExtendedBoolean.FALSE;	
	/**
	 * start and restart both use -1 as unset; any value of 0 or above is written as a child
	 * element.
	 */
	private int                    start = -1;
	private int                    restart = -1;
	private String                 paragraphStyleName;
	/**
	 * Tri-state like tentative: TRUE writes a bare w:isLgl, OFF writes w:isLgl with w:val="0", and
	 * FALSE writes nothing.
	 */
	private ExtendedBoolean        useArabic = ExtendedBoolean.FALSE;
	/**
	 * text and legacyLevel stay null unless their element is read or a setter is called; clone and
	 * toString both check for null.
	 */
	private NumberingLevelText     text;
	private LegacyNumberingLevel   legacyLevel;
	/**
	 * -1 means no picture bullet; toString writes w:lvlPicBulletId only for values of 0 or above.
	 */
	private int                    pictureID = -1;
	/**
	 * NONE here and in justification acts as the unset marker, suppressing w:numFmt and w:lvlJc on
	 * output.
	 */
	private NumberingFormat        format = NumberingFormat.NONE;
	private HorizontalAlignmentType justification = HorizontalAlignmentType.NONE;
	/**
	 * Both property objects start non-null, so toString and clone call them without null checks;
	 * toString writes each only when its class's isEmpty check on the rendered string fails.
	 */
	private RunProperties          runProperties = new RunProperties();
	private ParagraphProperties    paragraphProperties = new ParagraphProperties();
	
	/**
	 * Creates a level with every field unset, which clone then fills in.
	 */
	public NumberingLevel()
	{		
	}
	
	/**
	 * Expects the reader on the w:lvl start element, whose attributes are read first, and returns
	 * with the reader on the matching w:lvl end element.
	 */
	NumberingLevel(InternalXMLStreamReader xmlReader) throws XMLStreamException {		
		readNumberingLevel(xmlReader);
	}		
	
	private void readNumberingLevel(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		
		// Attributes are read while the reader still sits on the w:lvl start element; once the
		// loop calls next() they can no longer be read.
		String templateCodeStringValue = xmlReader.get().getAttributeValue(Util.W, "tplc");
		String levelStringValue = xmlReader.get().getAttributeValue(Util.W, "ilvl");
		String tentativeStringValue = xmlReader.get().getAttributeValue(Util.W, "tentative");
		
		// A missing or empty w:ilvl keeps -1; a non-numeric one makes Integer.parseInt throw
		// NumberFormatException, which aborts the whole read.
		if(levelStringValue != null && levelStringValue.length() > 0)
		{
			level = Integer.parseInt(levelStringValue);
		}
		
		// Only a present attribute changes tentative, so an absent w:tentative stays FALSE and is
		// not written back, while a value parseOnOff rejects becomes OFF and is written as 0.
		if(tentativeStringValue != null)
		{
			if(EnumUtil.parseOnOff(tentativeStringValue))
			{
				tentative = ExtendedBoolean.TRUE;
			}
			else
			{
				tentative = ExtendedBoolean.OFF;
			}
		}
		
		templateCode = templateCodeStringValue;
		
		// The first pass looks at the w:lvl start element itself, which matches no branch; each
		// later pass looks at the event next() moved to, until the closing w:lvl.
		while(true) { 
			if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("isLgl") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				
				String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");
				
				// An isLgl element without w:val counts as on, so a bare w:isLgl gives TRUE, the
				// same bare form toString writes for TRUE.
				if(stringValue == null || EnumUtil.parseOnOff(stringValue))
				{
					useArabic = ExtendedBoolean.TRUE;
				}
				else
				{
					useArabic = ExtendedBoolean.OFF;
				}
				
			} 				
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("legacy") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
			
				String useLegacyStringValue   = xmlReader.get().getAttributeValue(Util.W, "legacy");
				String legacyIndentStringValue = xmlReader.get().getAttributeValue(Util.W, "legacyIndent");				
				String legacySpaceStringValue = xmlReader.get().getAttributeValue(Util.W, "legacySpace");
				
				// A new LegacyNumberingLevel is made for each w:legacy element, so a second one
				// replaces the first entirely.
				legacyLevel = new LegacyNumberingLevel();
				
				// A missing or empty w:legacy attribute counts as on; only a value parseOnOff
				// rejects turns it OFF.
				if(useLegacyStringValue == null || useLegacyStringValue.length() == 0 || EnumUtil.parseOnOff(useLegacyStringValue))				
				{
					legacyLevel.setUseLegacy(ExtendedBoolean.TRUE);
				}
				else
				{
					legacyLevel.setUseLegacy(ExtendedBoolean.OFF);
				}
				
				// The indent and space setters are called only for present, non-empty attributes;
				// otherwise the new object keeps whatever it starts with.
				if(legacyIndentStringValue != null && legacyIndentStringValue.length() > 0)
				{
					legacyLevel.setIndent(Integer.parseInt(legacyIndentStringValue));
				}
				
				if(legacySpaceStringValue != null && legacySpaceStringValue.length() > 0)
				{
					legacyLevel.setSpace(Integer.parseInt(legacySpaceStringValue));
				}
				
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("lvlJc") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				
				String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");		
				
				if(stringValue != null && stringValue.length() > 0)
				{
					justification = WordEnumUtil.parseHorizontalAlignmentType(stringValue);
				}
			
			} 						
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("lvlPicBulletId") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				
				String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");				
				
				if(stringValue != null && stringValue.length() > 0)
				{
					pictureID = Integer.parseInt(stringValue);
				}
				
			} 						
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("lvlRestart") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				
				String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");	
				
				if(stringValue != null && stringValue.length() > 0)
				{
					restart = Integer.parseInt(stringValue);
				}
				
			} 						
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("start") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				
				String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");				
				
				if(stringValue != null && stringValue.length() > 0)
				{
					start = Integer.parseInt(stringValue);
				}
				
			} 			
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("lvlText") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				
				String isNullStringValue = xmlReader.get().getAttributeValue(Util.W, "null");
				String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");
				
				// Each w:lvlText creates a fresh NumberingLevelText, so even an element with no
				// attributes leaves text non-null and toString writes it back.
				text = new NumberingLevelText();
				
				// A missing w:null attribute leaves isNull at its default; an empty one sets it to TRUE.
				if(isNullStringValue != null && (isNullStringValue.length() == 0 || EnumUtil.parseOnOff(isNullStringValue)))				
				{
					text.setIsNull(ExtendedBoolean.TRUE);
				}
				else if(isNullStringValue != null)
				{
					text.setIsNull(ExtendedBoolean.OFF);
				}
				
				// An empty w:val leaves the text null, so toString writes w:lvlText without a
				// w:val attribute rather than with an empty one.
				if(stringValue != null && stringValue.length() > 0)
				{
					text.setText(stringValue);
				}
				
			} 						
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("numFmt") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
			
				String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");		
				
				if(stringValue != null && stringValue.length() > 0)
				{
					format = WordEnumUtil.parseNumberingFormat(stringValue);
				}
				
			} 						
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("pPr") && xmlReader.get().getNamespaceURI().equals(Util.W)) {				
				// ParagraphProperties reads the pPr subtree from the shared reader; this loop
				// resumes wherever it leaves the reader, checks for the w:lvl end, then advances.
				paragraphProperties = new ParagraphProperties(xmlReader);				
			}			
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("pStyle") && xmlReader.get().getNamespaceURI().equals(Util.W)) {
				
				String stringValue = xmlReader.get().getAttributeValue(Util.W, "val");					
				
				if(stringValue != null && stringValue.length() > 0)
				{
					paragraphStyleName = stringValue;
				}
				
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null  && xmlReader.get().getLocalName().equals("rPr") && xmlReader.get().getNamespaceURI().equals(Util.W)) {				
				// As with pPr, RunProperties consumes the rPr subtree from the shared reader and
				// replaces the default empty object.
				runProperties = new RunProperties(xmlReader);				
			}
			
			// Checked after the branches so the loop stops on the closing w:lvl without calling
			// next(), leaving that end element as the current event for the caller.
			if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("lvl") && xmlReader.get().getNamespaceURI().equals(Util.W)) { 
				break; 
			} 
			
			xmlReader.get().next(); 
        } 
	}
	
	/**
	 * Enums, strings and ints are shared or copied by value, while paragraph properties, run
	 * properties, text and legacy settings go through their own clone methods. A null text or
	 * legacyLevel stays null in the copy.
	 */
	public NumberingLevel clone()
	{
		NumberingLevel copy = new NumberingLevel();
		
		copy.format               = format;
		copy.justification        = justification;
		
		if(legacyLevel != null)
		{
			copy.legacyLevel = legacyLevel.clone();
		}
		
		copy.level                   = level;
		copy.paragraphProperties     = paragraphProperties.clone();
		copy.paragraphStyleName      = paragraphStyleName;
		copy.pictureID               = pictureID;
		copy.restart                 = restart;
		copy.runProperties           = runProperties.clone();
		copy.start                   = start;
		copy.templateCode            = templateCode;
		copy.tentative               = tentative;
		
		if(text != null)
		{
			copy.text = text.clone();
		}
		
		copy.useArabic               = useArabic;
				
		return copy;
	}
	
	public NumberingFormat getFormat() {
		return format;
	}

	public HorizontalAlignmentType getJustification() {
		return justification;
	}

	public LegacyNumberingLevel getLegacyLevel() {
		return legacyLevel;
	}
	
	public int getLevel() {
		return level;
	}
	
	/**
	 * Returns the live object, not a copy, as getRunProperties does: changes made through it alter
	 * this level and what toString writes.
	 */
	public ParagraphProperties getParagraphProperties() {
		return paragraphProperties;
	}
	
	public String getParagraphStyleName() {
		return paragraphStyleName;
	}
	
	public int getPictureID() {
		return pictureID;
	}
	
	public int getRestart() {
		return restart;
	}
	
	public RunProperties getRunProperties() {
		return runProperties;
	}

	public int getStart() {
		return start;
	}
	
	public String getTemplateCode() {
		return templateCode;
	}
	
	public ExtendedBoolean getTentative() {
		return tentative;
	}
	
	public NumberingLevelText getText() {
		return text;
	}
	
	public ExtendedBoolean getUseArabic() {
		return useArabic;
	}
	
	public void setFormat(NumberingFormat format) {
		this.format = format;
	}
	
	public void setJustification(HorizontalAlignmentType justification) {
		this.justification = justification;
	}
	
	public void setLegacyLevel(LegacyNumberingLevel legacyLevel) {
		this.legacyLevel = legacyLevel;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setParagraphStyleName(String paragraphStyleName) {
		this.paragraphStyleName = paragraphStyleName;
	}
	
	public void setPictureID(int pictureID) {
		this.pictureID = pictureID;
	}
	
	public void setRestart(int restart) {
		this.restart = restart;
	}
	
	public void setStart(int start) {
		this.start = start;
	}
	
	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}
	
	public void setTentative(ExtendedBoolean tentative) {
		this.tentative = tentative;
	}
	
	public void setText(NumberingLevelText text) {
		this.text = text;
	}
	
	public void setUseArabic(ExtendedBoolean useArabic) {
		this.useArabic = useArabic;
	}
	
	/**
	 * Builds the element by concatenation: attributes first, then children in a fixed order
	 * (start, numFmt, lvlRestart, pStyle, isLgl, lvlText, lvlPicBulletId, legacy, lvlJc, pPr,
	 * rPr), whatever order they were read in. For example, level 0 with start 1 and nothing else
	 * set gives <w:lvl w:ilvl="0"><w:start w:val="1"/>, then any non-empty pPr or rPr, then
	 * </w:lvl>.
	 */
	@Override
	public String toString() {
		  
		String values = "";
			 
		if(level >= 0)
		{
			values += " w:ilvl=\"" + level + "\"";
		}
			 
		if(templateCode != null)
		{
			// Free-text values pass through Util.encodeEscapeCharacters before being placed in an
			// attribute; numeric values are written as they are.
			values += " w:tplc=\"" + Util.encodeEscapeCharacters(templateCode) + "\"";
		}
			 
		if(tentative != ExtendedBoolean.FALSE)
		{
			if(tentative == ExtendedBoolean.TRUE)
			{
				values += " w:tentative=\"1\"";
			}
			else
			{
				values += " w:tentative=\"0\"";
			}
		}
		
		String result = "<w:lvl" + values + ">";
		
		if(start >= 0)
		{
			result += "<w:start w:val=\"" + start + "\"/>";
		}
		
		if(format != NumberingFormat.NONE)
		{
			result += "<w:numFmt w:val=\"" + WordEnumUtil.parseNumberingFormat(format) + "\"/>";
		}
		
		if(restart >= 0)
		{
			result += "<w:lvlRestart w:val=\"" + restart + "\"/>";
		}
		
		if(paragraphStyleName != null)
		{
			result += "<w:pStyle w:val=\"" + Util.encodeEscapeCharacters(paragraphStyleName) + "\"/>";
		}
		
		if(useArabic != ExtendedBoolean.FALSE)
		{					
			if(useArabic == ExtendedBoolean.TRUE)
			{
				result += "<w:isLgl/>";
			}
			else
			{
				result += "<w:isLgl w:val=\"0\"/>";
			}
		}
		
		if(text != null)
		{
			result += text.toString();
		}
		
		if(pictureID >= 0)
		{
			result += "<w:lvlPicBulletId w:val=\"" + pictureID + "\"/>";
		}
		
		if(legacyLevel != null)
		{
			result += legacyLevel.toString();
		}
		
		if(justification != HorizontalAlignmentType.NONE)
		{
			result += "<w:lvlJc w:val=\"" + WordEnumUtil.parseHorizontalAlignmentType(justification) + "\"/>";
		}
		
		// Each property object is rendered first and the string passed to its class's isEmpty
		// check, so an unused pPr or rPr adds nothing.
		String paragraphPropertiesString = paragraphProperties.toString();
		
		if(!ParagraphProperties.isEmpty(paragraphPropertiesString))
		{
			result += paragraphPropertiesString;
		}
		
		String runPropertiesString = runProperties.toString();
		
		if(!RunProperties.isEmpty(runPropertiesString))
		{
			result += runPropertiesString;
		}
		
		result += "</w:lvl>";

		return result;
	}
}
