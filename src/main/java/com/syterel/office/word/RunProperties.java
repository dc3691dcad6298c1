package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.fonts.RunFonts;

import javax.xml.stream.XMLStreamException;

/** Represents a set of formatting properties for a Run content element.
 */
public class RunProperties {

	/**
	 * Unset numeric properties are marked with sentinel values rather than nulls. Each sentinel is
	 * chosen so that toString can tell an unset field from a real value.
	 */
	private String styleName;
	/**
	 * Integer.MIN_VALUE means unset for position and spacing because negative values are real
	 * settings here. toString writes them only when they are greater than Integer.MIN_VALUE, so -2
	 * is written and Integer.MIN_VALUE itself never is.
	 */
	private int position = Integer.MIN_VALUE;
	private int spacing = Integer.MIN_VALUE;
	/**
	 * Zero means unset. toString writes w:w only when textScale is greater than 0.
	 */
	private int textScale;
	/**
	 * -1 means unset for fontKern, fontSize and complexScriptFontSize. toString writes them only
	 * when they are 0 or more, so 0 is a real value and is written.
	 */
	private int fontKern = -1;
	private int fontSize = -1;
	private int complexScriptFontSize = -1;	
	/**
	 * ExtendedBoolean fields hold three states. FALSE omits the element, TRUE writes it bare (for
	 * example <w:b/>) and OFF writes it with w:val="0". FALSE is the default so that a fresh
	 * instance writes nothing for these flags.
	 */
	private ExtendedBoolean complexScriptBold = ExtendedBoolean.FALSE;
	private ExtendedBoolean complexScriptItalic = ExtendedBoolean.FALSE;
	private ExtendedBoolean capitalLetters = ExtendedBoolean.FALSE;
	private ExtendedBoolean useComplexScriptFormating = ExtendedBoolean.FALSE;
	private ExtendedBoolean doubleStrikethrough = ExtendedBoolean.FALSE;
	private ExtendedBoolean singleStrikethrough = ExtendedBoolean.FALSE;
	private ExtendedBoolean hiddenText = ExtendedBoolean.FALSE;
	private ExtendedBoolean hiddenParagraphMark = ExtendedBoolean.FALSE;
	private ExtendedBoolean webHiddenText = ExtendedBoolean.FALSE;
	private ExtendedBoolean bold = ExtendedBoolean.FALSE;	
	private ExtendedBoolean shadow = ExtendedBoolean.FALSE;		
	private ExtendedBoolean smallCaps = ExtendedBoolean.FALSE;
	private ExtendedBoolean italic = ExtendedBoolean.FALSE;
	private ExtendedBoolean imprint = ExtendedBoolean.FALSE;
	private ExtendedBoolean noProof = ExtendedBoolean.FALSE;
	private ExtendedBoolean math = ExtendedBoolean.FALSE;
	private ExtendedBoolean outline = ExtendedBoolean.FALSE;	
	private TextEffect textEffect = TextEffect.NONE;
	private EmphasisMarkType emphasisMark = EmphasisMarkType.NONE;
	private VerticalAlignment verticalAlignment = VerticalAlignment.NONE;
	private HighlightColor highlightColor = HighlightColor.NONE;
	private ExtendedBoolean emboss = ExtendedBoolean.FALSE;
	private ExtendedBoolean snapToGrid = ExtendedBoolean.FALSE;
	private ExtendedBoolean rightToLeft = ExtendedBoolean.FALSE;
	/**
	 * fonts starts non-null, and toString writes it only when fonts.isEmpty() is false. It can
	 * still become null through setFonts, and the null checks in clone and toString allow for
	 * that.
	 */
	private RunFonts fonts = new RunFonts();
	/**
	 * Object-valued properties stay null until read or set. A null property is skipped by both
	 * clone and toString.
	 */
	private Underline underline;
	private ManualRunWidth manualWidth;	
	private Border border;
	private Shading shading;
	private EastAsianLayout eastAsianLayout;
	private RunPropertiesRevision revision;
	private Language language;	
	private RunContentColor color;
	
	public RunProperties() {
		
	}
	
	/**
	 * The reader must be positioned at or before the w:rPr start element. The read ends on the
	 * matching w:rPr end event.
	 */
	public RunProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException {
    	readProperties(xmlReader);
	}

    /**
     * Walks the events from the current one until a w:rPr end element in the W namespace. Only
     * start elements in the W namespace are read, and any other element is ignored. If an element
     * repeats, the last one read wins. There is no other exit, so the stream must contain the
     * closing w:rPr.
     */
    private void readProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException {
    	while (true) {
        	   if(xmlReader.get().isStartElement()) {     
        		   // Both null checks run before equals so that events without a name or namespace
        		   // are skipped instead of throwing.
        		   if(xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getNamespaceURI().equals(Util.W)) {
	        		 if(xmlReader.get().getLocalName().equals("b")) {	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   // On/off pattern used by every flag below. With no w:val attribute the
		        		   // element counts as on (TRUE). A w:val that parseOnOff reads as false
		        		   // gives OFF, which is kept apart from FALSE so that toString writes
		        		   // w:val="0" back.
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   bold = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   bold = ExtendedBoolean.TRUE;
		        		   }
		        	 }	 		        			
	        		 else if(xmlReader.get().getLocalName().equals("sz")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   // Numeric pattern used below. A missing or empty w:val leaves the
		        		   // sentinel in place. A non-numeric value makes Integer.parseInt throw
		        		   // NumberFormatException, which is not caught here.
		        		   if(val != null && val.length() > 0) {
		        			   fontSize = Integer.parseInt(val);
		        		   }
	        		 }	   
	        		 else if(xmlReader.get().getLocalName().equals("szCs")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   complexScriptFontSize = Integer.parseInt(val);
		        		   }
	        		 }	 
	        		 else if(xmlReader.get().getLocalName().equals("color")) {
	        			 // Child elements are read by their own constructors from the same reader.
	        			 // The end test below then runs on whatever event they leave the reader
	        			 // on, before next() is called.
	        			 color = new RunContentColor(xmlReader);
	        		 }	
	        		 else if(xmlReader.get().getLocalName().equals("u")) {
	        			 underline = new Underline(xmlReader);
	        		 }	 	        		
	        		 else if(xmlReader.get().getLocalName().equals("lang")) {
	        			 language = new Language(xmlReader);
	        		 }         		 
	        		 else if(xmlReader.get().getLocalName().equals("rFonts")) {
	        			 fonts = new RunFonts(xmlReader);
	        		 }	        		
	        		 else if(xmlReader.get().getLocalName().equals("rStyle")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   // An empty w:rStyle value is ignored, so styleName stays null and no
		        		   // w:rStyle is written back.
		        		   if(val != null && val.length() > 0) {
		        			   styleName = val;
		        		   }
	        		 }	           		 
	        		 else if(xmlReader.get().getLocalName().equals("bCs")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   complexScriptBold = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   complexScriptBold = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("i")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   italic = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   italic = ExtendedBoolean.TRUE;
		        		   }
	        		 }
	        		 else if(xmlReader.get().getLocalName().equals("noProof")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   noProof = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   noProof = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("iCs")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   complexScriptItalic = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   complexScriptItalic = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("spacing")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   spacing = Integer.parseInt(val);
		        		   }
	        		 }       		 
	        		 else if(xmlReader.get().getLocalName().equals("snapToGrid")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   snapToGrid = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   snapToGrid = ExtendedBoolean.TRUE;
		        		   }
	        		 }      
	        		 else if(xmlReader.get().getLocalName().equals("smallCaps")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   smallCaps = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   smallCaps = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("shadow")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   shadow = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   shadow = ExtendedBoolean.TRUE;
		        		   }
	        		 } 	        		
	        		 else if(xmlReader.get().getLocalName().equals("shd")) {
	        			 shading = new Shading(xmlReader);
	        		 }	        		 
	        		 else if(xmlReader.get().getLocalName().equals("rtl")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   rightToLeft = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   rightToLeft = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 
	        		 else if(xmlReader.get().getLocalName().equals("imprint")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   imprint = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   imprint = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("outline")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   outline = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   outline = ExtendedBoolean.TRUE;
		        		   }
	        		 }
	        		 else if(xmlReader.get().getLocalName().equals("oMath")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   math = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   math = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("caps")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   capitalLetters = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   capitalLetters = ExtendedBoolean.TRUE;
		        		   }
	        		 }
	        		 else if(xmlReader.get().getLocalName().equals("cs")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   useComplexScriptFormating = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   useComplexScriptFormating = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("vanish")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   hiddenText = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   hiddenText = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("webHidden")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   webHiddenText = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   webHiddenText = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("specVanish")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   hiddenParagraphMark = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   hiddenParagraphMark = ExtendedBoolean.TRUE;
		        		   }
	        		 } 
	        		 else if(xmlReader.get().getLocalName().equals("dstrike")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   doubleStrikethrough = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   doubleStrikethrough = ExtendedBoolean.TRUE;
		        		   }
	        		 }    
	        		 else if(xmlReader.get().getLocalName().equals("strike")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   singleStrikethrough = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   singleStrikethrough = ExtendedBoolean.TRUE;
		        		   }
	        		 }       		 
	        		 else if(xmlReader.get().getLocalName().equals("w")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   // The value is stored without the 1..600 range check that
		        			   // setTextScale applies.
		        			   textScale = Integer.parseInt(val);
		        		   }
	        		 }         		 	        		 
	        		 else if(xmlReader.get().getLocalName().equals("position")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   position = Integer.parseInt(val);
		        		   }
	        		 }
	        		 else if(xmlReader.get().getLocalName().equals("kern")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   fontKern = Integer.parseInt(val);
		        		   }
	        		 }
	        		 else if(xmlReader.get().getLocalName().equals("effect")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   // Enumerated values are converted by WordEnumUtil. toString uses
		        			   // the matching overload to turn them back into text.
		        			   textEffect = WordEnumUtil.parseTextEffect(val);
		        		   }
	        		 }	        		 
	        		 else if(xmlReader.get().getLocalName().equals("em")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   emphasisMark = WordEnumUtil.parseEmphasisMarkType(val);
		        		   }
	        		 }	
	        		 else if(xmlReader.get().getLocalName().equals("emboss")) {	           	        			
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val"); 
		        		   if(val != null && !EnumUtil.parseOnOff(val)) {
		        			   emboss = ExtendedBoolean.OFF;
		        		   }
		        		   else {
		        			   emboss = ExtendedBoolean.TRUE;
		        		   }
	        		 }	
	        		 else if(xmlReader.get().getLocalName().equals("vertAlign")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   verticalAlignment = WordEnumUtil.parseVerticalAlignment(val);
		        		   }
	        		 }	
	        		 else if(xmlReader.get().getLocalName().equals("highlight")) {
	        			 String val = xmlReader.get().getAttributeValue(Util.W, "val");
		        		   if(val != null && val.length() > 0) {
		        			   highlightColor = WordEnumUtil.parseHighlightColor(val);
		        		   }
	        		 }	
	        		 else if(xmlReader.get().getLocalName().equals("bdr")) {
	        			 border = new Border(xmlReader);
	        		 }
	        		 else if(xmlReader.get().getLocalName().equals("eastAsianLayout")) {
	        			 eastAsianLayout = new EastAsianLayout(xmlReader);
	        		 }
	        		 else if(xmlReader.get().getLocalName().equals("fitText")) {
	        			 manualWidth = new ManualRunWidth(xmlReader);
	        		 }
	        		 else if(xmlReader.get().getLocalName().equals("rPrChange")) {
	        			 revision = new RunPropertiesRevision(xmlReader);
	        		 }
        		 }
        	} 
	        	
        	// This test comes before next() so that the closing w:rPr is left as the current
        	// event. Advancing first would consume an event that belongs to the caller.
        	if(xmlReader.get().isEndElement()) {  
        		   // Any w:rPr end event in the W namespace stops the loop. A w:rPr nested inside
        		   // w:rPrChange therefore has to be fully consumed by RunPropertiesRevision
        		   // before control returns here.
        		   if(xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("rPr") && xmlReader.get().getNamespaceURI().equals(Util.W)) {	        		 
	        			   break;
	        		 }
        	}
	               	 
	        // The reader is advanced once per pass, including after a child constructor has
	        // returned.
	        xmlReader.get().next();
    	}	    		     
    	
    }  
    
    /**
     * Exact string comparison against what toString produces when no child element was appended.
     * Whitespace, attributes or another prefix make the result false. A null xml throws
     * NullPointerException.
     */
    public static boolean isEmpty(String xml) {
    	if(xml.equals("<w:rPr></w:rPr>")) {
    		return true;
    	}

    	return false;
    }
    
    @Override
	public RunProperties clone() {
    	// Builds the copy through the no-argument constructor, so each field copied below
    	// overwrites a default.
    	RunProperties copy = new RunProperties();
    	
    	// ExtendedBoolean, enum, int and String values are assigned directly.
    	copy.bold = bold;
    	// Border, RunContentColor, EastAsianLayout, RunFonts, Language, ManualRunWidth,
    	// RunPropertiesRevision and Shading are cloned only when non-null. A null one leaves the
    	// copy's default, which is null except for fonts.
    	if(border != null) {
    		copy.border = border.clone();
    	}    	
    	copy.capitalLetters = capitalLetters;
    	copy.complexScriptBold = complexScriptBold;  
    	copy.complexScriptFontSize = complexScriptFontSize;
    	copy.complexScriptItalic = complexScriptItalic;   	
    	if(color != null) {
    		copy.color = color.clone();
    	}    		
    	copy.doubleStrikethrough = doubleStrikethrough;
    	if(eastAsianLayout != null) {
    		copy.eastAsianLayout = eastAsianLayout.clone();
    	}    		
    	copy.emboss = emboss;
    	copy.emphasisMark = emphasisMark;
    	copy.fontKern = fontKern;
    	// If fonts is null, the copy keeps its own new RunFonts() instead of null.
    	if(fonts != null) {
    		copy.fonts = fonts.clone();
    	}    		
    	copy.fontSize = fontSize;
    	copy.hiddenParagraphMark = hiddenParagraphMark;
    	copy.hiddenText = hiddenText;
    	copy.highlightColor = highlightColor;
    	copy.imprint = imprint;
		copy.italic = italic;
		if(language != null) {
			copy.language = language.clone();
		}    		
		if(manualWidth != null) {
			copy.manualWidth = manualWidth.clone();
		}    		
		copy.math = math;
		copy.noProof = noProof;
		copy.outline = outline;
		copy.position = position;
		if(revision != null) {
			copy.revision = revision.clone();
		}    		
		copy.rightToLeft = rightToLeft;
		if(shading != null) {
			copy.shading = shading.clone();
		}    		
		copy.shadow = shadow;
		copy.singleStrikethrough = singleStrikethrough;
		copy.smallCaps = smallCaps;
		copy.snapToGrid = snapToGrid;
		copy.spacing = spacing;
		copy.styleName = styleName;
		copy.textEffect = textEffect;
		copy.textScale = textScale;
		// underline is cloned only when non-null, so the copy gets its own Underline instance.
		if(underline != null) {
			copy.underline = underline.clone();
		}
		copy.useComplexScriptFormating = useComplexScriptFormating;
		copy.verticalAlignment = verticalAlignment;
		copy.webHiddenText = webHiddenText;
    	
    	return copy;
    }
    
    /**
	 * Returns the bold property value.
	 * 
	 * @return the bold property value
	 */

	public ExtendedBoolean getBold() {
		// FALSE means no w:b element is present. OFF means it was turned off explicitly with
		// w:val="0".
		return bold;
	}
	
    /**
	 * Returns a document border.
	 * 
	 * @return the document border
	 */

	public Border getBorder() {
		return border;
	}

	/**
	 * Returns the capital letters property value.
	 * 
	 * @return the capital letters property value
	 */

	public ExtendedBoolean getCapitalLetters() {
		return capitalLetters;
	}	
	
	/**
	 * Returns the text color.
	 * 
	 * @return the text color
	 */

	public RunContentColor getColor() {
		return color;
	}
	
	/**
	 * Returns the complex script bold property value.
	 * 
	 * @return the complex script bold property value
	 */

	public ExtendedBoolean getComplexScriptBold() {
		return complexScriptBold;
	}

	/**
	 * Returns the complex script font size.
	 * 
	 * @return the complex script font size
	 */

	public int getComplexScriptFontSize() {
		return complexScriptFontSize;
	}

	/**
	 * Returns the complex script italic property value.
	 * 
	 * @return the complex script italic property value
	 */

	public ExtendedBoolean getComplexScriptItalic() {
		return complexScriptItalic;
	}
	
	/**
	 * Returns the double strikethrough property value.
	 * 
	 * @return the double strikethrough property value
	 */

	public ExtendedBoolean getDoubleStrikethrough() {
		return doubleStrikethrough;
	}
	
	public EastAsianLayout getEastAsianLayout() {
		return eastAsianLayout;
	}
	
	/**
	 * Returns the emboss property value.
	 * 
	 * @return the emboss property value
	 */
	
	public ExtendedBoolean getEmboss() {
		return emboss;
	}
	
	/**
	 * Returns the emphasis mark type.
	 * 
	 * @return the emphasis mark type
	 */

	public EmphasisMarkType getEmphasisMark() {
		return emphasisMark;
	}
	
	/**
	 * Returns the font kerning value.
	 * 
	 * @return the font kerning value
	 */

	public int getFontKern() {
		// Returns -1 when unset.
		return fontKern;
	}
	
	/**
	 * Returns the font size.
	 * 
	 * @return the font size
	 */

	public int getFontSize() {
		// Returns -1 when unset. 0 is a real value.
		return fontSize;
	}
	
	/**
	 * Returns a run fonts.
	 * 
	 * @return the run fonts
	 */

	public RunFonts getFonts() {
		return fonts;
	}
	
	/**
	 * Returns the hidden paragraph mark property value.
	 * 
	 * @return the hidden paragraph mark property value
	 */

	public ExtendedBoolean getHiddenParagraphMark() {
		return hiddenParagraphMark;
	}
	
	/**
	 * Returns the hidden text property value.
	 * 
	 * @return the hidden text property value
	 */

	public ExtendedBoolean getHiddenText() {
		return hiddenText;
	}
	
	/**
	 * Returns the text highlighting color.
	 * 
	 * @return the text highlighting color
	 */
	
	public HighlightColor getHighlightColor() {
		return highlightColor;
	}
	
	/**
	 * Returns the imprint property value.
	 * 
	 * @return the imprint property value
	 */

	public ExtendedBoolean getImprint() {
		return imprint;
	}
	
	/**
	 * Returns the italic property value.
	 * 
	 * @return the italic property value
	 */

	public ExtendedBoolean getItalic() {
		return italic;
	}	
	
	/**
	 * Returns the language.
	 * 
	 * @return the language
	 */

	public Language getLanguage() {
		return language;
	}
	
	/**
	 * Returns the manual run width.
	 * 
	 * @return the manual run width
	 */

	public ManualRunWidth getManualWidth() {
		return manualWidth;
	}
	
	/**
	 * Returns the math property value.
	 * 
	 * @return the math property value
	 */

	public ExtendedBoolean getMath() {
		return math;
	}
	
	/**
	 * Returns the no proof property value.
	 * 
	 * @return the no proof property value
	 */

	public ExtendedBoolean getNoProof() {
		return noProof;
	}
	
	/**
	 * Returns the outline property value.
	 * 
	 * @return the outline property value
	 */

	public ExtendedBoolean getOutline() {
		return outline;
	}

	/**
	 * Returns the text position.
	 * 
	 * @return the text position
	 */

	public int getPosition() {
		// Returns Integer.MIN_VALUE when unset. Negative values are real settings.
		return position;
	}
	
	/**
	 * Returns the run properties revision.
	 * 
	 * @return the run properties revision
	 */

	public RunPropertiesRevision getRevision() {
		return revision;
	}
	
	/**
	 * Returns the direction of text flow for this run property.
	 * 
	 * @return the direction of text flow for this run property
	 */

	public ExtendedBoolean getRightToLeft() {
		return rightToLeft;
	}
	
	/**
	 * Returns the run shading.
	 * 
	 * @return the run shading
	 */
	
	public Shading getShading() {
		return shading;
	}
	
	/**
	 * Returns the shadow property value.
	 * 
	 * @return the shadow property value
	 */

	public ExtendedBoolean getShadow() {
		return shadow;
	}
	
	/**
	 * Returns the single strikethrough property value.
	 * 
	 * @return the single strikethrough property value
	 */

	public ExtendedBoolean getSingleStrikethrough() {
		return singleStrikethrough;
	}
	
	/**
	 * Returns the small caps property value.
	 * 
	 * @return the small caps property value
	 */
	
	public ExtendedBoolean getSmallCaps() {
		return smallCaps;
	}
	
	/**
	 * Returns the snap to grid property value.
	 * 
	 * @return the snap to grid property value
	 */

	public ExtendedBoolean getSnapToGrid() {
		return snapToGrid;
	}
	
	/**
	 * Returns the font spacing value.
	 * 
	 * @return the font spacing value
	 */

	public int getSpacing() {
		return spacing;
	}
	
	/**
	 * Returns the style name.
	 * 
	 * @return the style name
	 */

	public String getStyleName() {
		// Null when no non-empty w:rStyle was read or set.
		return styleName;
	}
	
	/**
	 * Returns the text effect type.
	 * 
	 * @return the text effect type
	 */

	public TextEffect getTextEffect() {
		return textEffect;
	}
	
	/**
	 * Returns the text scale.
	 * 
	 * @return the text scale
	 */

	public int getTextScale() {
		// Returns 0 when unset. A value read from XML may lie outside 1..600.
		return textScale;
	}
	
	/**
	 * Returns the text underline.
	 * 
	 * @return the text underline
	 */

	public Underline getUnderline() {
		return underline;
	}
	
	/**
	 * Returns the use complex script formating property value.
	 * 
	 * @return the use complex script formating property value
	 */

	public ExtendedBoolean getUseComplexScriptFormating() {
		return useComplexScriptFormating;
	}
	
	/**
	 * Returns the vertical alignment type.
	 * 
	 * @return the vertical alignment type
	 */

	public VerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}
	
	/**
	 * Returns the web hidden text property value.
	 * 
	 * @return the web hidden text property value
	 */

	public ExtendedBoolean getWebHiddenText() {
		return webHiddenText;
	}
	
	/**
	 * Sets the bold property value.
	 * 
	 * @param bold the bold property value to set
	 */

	public void setBold(ExtendedBoolean bold) {
		// FALSE removes the w:b element from the output. toString compares by identity, so null is
		// written the same as OFF, as <w:b w:val="0"/>.
		this.bold = bold;
	}	

	/**
	 * Sets a document border.
	 * 
	 * @param border the document border to set
	 */

	public void setBorder(Border border) {
		this.border = border;
	}

	/**
	 * Sets the capital letters property value.
	 * 
	 * @param capitalLetters the capital letters property value to set
	 */

	public void setCapitalLetters(ExtendedBoolean capitalLetters) {
		this.capitalLetters = capitalLetters;
	}	
	
	/**
	 * Sets the text color.
	 * 
	 * @param color the text color to set
	 */

	public void setColor(RunContentColor color) {
		this.color = color;
	}
	
	/**
	 * Sets the complex script bold property value.
	 * 
	 * @param complexScriptBold the complex script bold property value to set
	 */

	public void setComplexScriptBold(ExtendedBoolean complexScriptBold) {
		this.complexScriptBold = complexScriptBold;
	}

	/**
	 * Sets the complex script font size.
	 * 
	 * @param complexScriptFontSize the complex script font size to set
	 */

	public void setComplexScriptFontSize(int complexScriptFontSize) {
		this.complexScriptFontSize = complexScriptFontSize;
	}
	
	/**
	 * Sets the complex script italic property value.
	 * 
	 * @param complexScriptItalic the complex script italic property value to set
	 */

	public void setComplexScriptItalic(ExtendedBoolean complexScriptItalic) {
		this.complexScriptItalic = complexScriptItalic;
	}
	
	/**
	 * Sets the double strikethrough property value.
	 * 
	 * @param doubleStrikethrough the double strikethrough property value to set
	 */

	public void setDoubleStrikethrough(ExtendedBoolean doubleStrikethrough) {
		this.doubleStrikethrough = doubleStrikethrough;
	}
	
	public void setEastAsianLayout(EastAsianLayout eastAsianLayout) {
		this.eastAsianLayout = eastAsianLayout;
	}

	/**
	 * Sets the emboss property value.
	 * 
	 * @param emboss the emboss property value to set
	 */

	public void setEmboss(ExtendedBoolean emboss) {
		this.emboss = emboss;
	}	
	
	/**
	 * Sets the emphasis mark type.
	 * 
	 * @param emphasisMark the emphasis mark type to set
	 */

	public void setEmphasisMark(EmphasisMarkType emphasisMark) {
		this.emphasisMark = emphasisMark;
	}
	
	/**
	 * Sets the font kerning value.
	 * 
	 * @param fontKern the font kerning value to set
	 */

	public void setFontKern(int fontKern) {
		this.fontKern = fontKern;
	}
	
	/**
	 * Sets the font size.
	 * 
	 * @param fontSize the font size to set
	 */

	public void setFontSize(int fontSize) {
		// Any negative value suppresses w:sz in the output, the same as the -1 default.
		this.fontSize = fontSize;
	}
	
	/**
	 * Sets a run fonts.
	 * 
	 * @param fonts the run fonts to set
	 */

	public void setFonts(RunFonts fonts) {
		// null is allowed. toString then writes no font element, and clone leaves the copy its
		// default fonts.
		this.fonts = fonts;
	}
	
	/**
	 * Sets the hidden paragraph mark property value.
	 * 
	 * @param hiddenParagraphMark the hidden paragraph mark property value to set
	 */

	public void setHiddenParagraphMark(ExtendedBoolean hiddenParagraphMark) {
		this.hiddenParagraphMark = hiddenParagraphMark;
	}
	
	/**
	 * Sets the hidden text property value.
	 * 
	 * @param hidden the hidden text property value to set
	 */

	public void setHiddenText(ExtendedBoolean hidden) {
		this.hiddenText = hidden;
	}
	
	/**
	 * Sets the text highlighting color.
	 * 
	 * @param highlightColor the text highlighting color to set
	 */

	public void setHighlightColor(HighlightColor highlightColor) {
		this.highlightColor = highlightColor;
	}
	
	/**
	 * Sets the imprint property value.
	 * 
	 * @param imprint the imprint property value to set
	 */

	public void setImprint(ExtendedBoolean imprint) {
		this.imprint = imprint;
	}
	
	/**
	 * Sets the italic property value.
	 * 
	 * @param italic the italic property value to set
	 */

	public void setItalic(ExtendedBoolean italic) {
		this.italic = italic;
	}
	
	/**
	 * Sets the language.
	 * 
	 * @param language the language to set
	 */

	public void setLanguage(Language language) {
		this.language = language;
	}
	
	/**
	 * Sets the manual run width.
	 * 
	 * @param manualWidth the manual run width to set
	 */

	public void setManualWidth(ManualRunWidth manualWidth) {
		this.manualWidth = manualWidth;
	}
	
	/**
	 * Sets the math property value.
	 * 
	 * @param math the math property value to set
	 */

	public void setMath(ExtendedBoolean math) {
		this.math = math;
	}
	
	/**
	 * Sets the no proof property value.
	 * 
	 * @param noProof the no proof property value to set
	 */

	public void setNoProof(ExtendedBoolean noProof) {
		this.noProof = noProof;
	}
	
	/**
	 * Sets the outline property value.
	 * 
	 * @param outline the outline property value to set
	 */

	public void setOutline(ExtendedBoolean outline) {
		this.outline = outline;
	}	
	
	/**
	 * Sets the text position.
	 * 
	 * @param position the text position to set
	 */

	public void setPosition(int position) {
		// Integer.MIN_VALUE marks the position as unset, so passing it removes w:position from the
		// output.
		this.position = position;
	}
	
	/**
	 * Sets the run properties revision.
	 * 
	 * @param revision the run properties revision to set
	 */

	public void setRevision(RunPropertiesRevision revision) {
		this.revision = revision;
	}
	
	/**
	 * Sets the direction of text flow for this run property.
	 * 
	 * @param rightToLeft the direction of text flow for this run property to set
	 */

	public void setRightToLeft(ExtendedBoolean rightToLeft) {
		this.rightToLeft = rightToLeft;
	}
	
	/**
	 * Sets the run shading.
	 * 
	 * @param shading the run shading to set
	 */

	public void setShading(Shading shading) {
		this.shading = shading;
	}
	
	/**
	 * Sets the shadow property value.
	 * 
	 * @param shadow the shadow property value to set
	 */

	public void setShadow(ExtendedBoolean shadow) {
		this.shadow = shadow;
	}
	
	/**
	 * Sets the single strikethrough property value.
	 * 
	 * @param singleStrikethrough the single strikethrough property value to set
	 */

	public void setSingleStrikethrough(ExtendedBoolean singleStrikethrough) {
		this.singleStrikethrough = singleStrikethrough;
	}	
	
	/**
	 * Sets the small caps property value.
	 * 
	 * @param smallCaps the small caps property value to set
	 */

	public void setSmallCaps(ExtendedBoolean smallCaps) {
		this.smallCaps = smallCaps;
	}
	
	/**
	 * Sets the snap to grid property value.
	 * 
	 * @param snapToGrid the snap to grid property value to set
	 */

	public void setSnapToGrid(ExtendedBoolean snapToGrid) {
		this.snapToGrid = snapToGrid;
	}
	
	/**
	 * Sets the font spacing value.
	 * 
	 * @param spacing the font spacing value to set
	 */

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * Sets the style name.
	 * 
	 * @param styleName the style name to set
	 */

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
	
	/**
	 * Sets the text effect type.
	 * 
	 * @param textEffect the text effect type to set
	 */

	public void setTextEffect(TextEffect textEffect) {
		this.textEffect = textEffect;
	}
	
	/**
	 * Sets the text scale.
	 * 
	 * @param textScale the text scale to set
	 */

	public void setTextScale(int textScale) {
		
		// Accepts 1..600 only. For example, 100 is accepted, while 0 and 601 throw. Because 0 is
		// rejected, this setter cannot return textScale to the unset state.
		if (textScale <= 0 || textScale > 600)
		{
		 throw new IllegalArgumentException("TextScale value must be between 1 and 600!");
		}			
		
		this.textScale = textScale;
	}
	
	/**
	 * Sets the text underline.
	 * 
	 * @param underline the text underline to set
	 */

	public void setUnderline(Underline underline) {
		this.underline = underline;
	}
	
	/**
	 * Sets the use complex script formating property value.
	 * 
	 * @param useComplexScriptFormating the use complex script formating property value to set
	 */

	public void setUseComplexScriptFormating(ExtendedBoolean useComplexScriptFormating) {
		this.useComplexScriptFormating = useComplexScriptFormating;
	}
	
	/**
	 * Sets the vertical alignment type.
	 * 
	 * @param verticalAlignment the vertical alignment type to set
	 */

	public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}
	
	/**
	 * Sets the web hidden text property value.
	 * 
	 * @param webHidden the web hidden text property value to set
	 */

	public void setWebHiddenText(ExtendedBoolean webHidden) {
		this.webHiddenText = webHidden;
	}

	@Override
	public String toString() {
		// Builds the w:rPr element by appending children in a fixed order. Moving an append
		// changes the element order in the output, and isEmpty depends on the bare output staying
		// exactly <w:rPr></w:rPr>.
		String str = "<w:rPr>";
		
		if(styleName != null) {
			// This replaces str instead of appending to it, so it must stay the first step.
			// Anything appended before it would be lost.
			str = "<w:rPr><w:rStyle w:val=\"" + Util.encodeEscapeCharacters(styleName) + "\"/>";
		}
		
		if (fonts != null && !fonts.isEmpty()) {
			str += fonts.toString();
		}
		
		// Flag pattern repeated below. FALSE writes nothing, TRUE writes a bare element, and any
		// other value writes w:val="0".
		if (bold != ExtendedBoolean.FALSE) {
			if (bold == ExtendedBoolean.TRUE)
				str += "<w:b/>";
			else str += "<w:b w:val=\"0\"/>";
		}

		if (complexScriptBold != ExtendedBoolean.FALSE) {
			if (complexScriptBold == ExtendedBoolean.TRUE)
				str += "<w:bCs/>";
			else str += "<w:bCs w:val=\"0\"/>";
		}

		if (italic != ExtendedBoolean.FALSE) {
			if (italic == ExtendedBoolean.TRUE)
				str += "<w:i/>";
			else str += "<w:i w:val=\"0\"/>";
		}
		if (complexScriptItalic != ExtendedBoolean.FALSE) {
			if (complexScriptItalic == ExtendedBoolean.TRUE)
				str += "<w:iCs/>";
			else str += "<w:iCs w:val=\"0\"/>";
		}
		if (capitalLetters != ExtendedBoolean.FALSE) {
			if (capitalLetters == ExtendedBoolean.TRUE)
				str += "<w:caps/>";
			else str += "<w:caps w:val=\"0\"/>";
		}
		if (smallCaps != ExtendedBoolean.FALSE) {
			if (smallCaps == ExtendedBoolean.TRUE)
				str += "<w:smallCaps/>";
			else str += "<w:smallCaps w:val=\"0\"/>";
		}
		if (singleStrikethrough != ExtendedBoolean.FALSE) {
			if (singleStrikethrough == ExtendedBoolean.TRUE)
				str += "<w:strike/>";
			else str += "<w:strike w:val=\"0\"/>";
		}
		if (doubleStrikethrough != ExtendedBoolean.FALSE) {
			if (doubleStrikethrough == ExtendedBoolean.TRUE)
				str += "<w:dstrike/>";
			else str += "<w:dstrike w:val=\"0\"/>";
		}
		
		if (outline != ExtendedBoolean.FALSE) {
			if (outline == ExtendedBoolean.TRUE)
				str += "<w:outline/>";
			else str += "<w:outline w:val=\"0\"/>";
		}
		if (shadow != ExtendedBoolean.FALSE) {
			if (shadow == ExtendedBoolean.TRUE)
				str += "<w:shadow/>";
			else str += "<w:shadow w:val=\"0\"/>";
		}
		
		if (emboss != ExtendedBoolean.FALSE) {
			if (emboss == ExtendedBoolean.TRUE)
				str += "<w:emboss/>";
			else str += "<w:emboss w:val=\"0\"/>";
		}
		
		if (imprint != ExtendedBoolean.FALSE) {
			if (imprint == ExtendedBoolean.TRUE)
				str += "<w:imprint/>";
			else str += "<w:imprint w:val=\"0\"/>";
		}
		
		if (noProof != ExtendedBoolean.FALSE) {
			if (noProof == ExtendedBoolean.TRUE)
				str += "<w:noProof/>";
			else str += "<w:noProof w:val=\"0\"/>";
		}
		
		if (snapToGrid != ExtendedBoolean.FALSE) {
			if (snapToGrid == ExtendedBoolean.TRUE)
				str += "<w:snapToGrid/>";
			else str += "<w:snapToGrid w:val=\"0\"/>";
		}		
		
		if (hiddenText != ExtendedBoolean.FALSE) {
			if (hiddenText == ExtendedBoolean.TRUE)
				str += "<w:vanish/>";
			else str += "<w:vanish w:val=\"0\"/>";
		}
		
		if (webHiddenText != ExtendedBoolean.FALSE) {
			if (webHiddenText == ExtendedBoolean.TRUE)
				str += "<w:webHidden/>";
			else str += "<w:webHidden w:val=\"0\"/>";
		}
				
		if (color != null)
			str += color.toString();		
		
		// Zero and negative spacing are written. Only the Integer.MIN_VALUE sentinel is skipped.
		if (spacing > Integer.MIN_VALUE)
			str += "<w:spacing w:val=\"" + spacing + "\"/>";
		// A textScale of 0 or less is treated as unset and skipped.
		if (textScale > 0)
			str += "<w:w w:val=\"" + textScale + "\"/>";
		// fontKern, fontSize and complexScriptFontSize are written when 0 or more, so a kern of 0
		// produces <w:kern w:val="0"/>.
		if (fontKern >= 0)
			str += "<w:kern w:val=\"" + fontKern + "\"/>";
		if (position > Integer.MIN_VALUE)
			str += "<w:position w:val=\"" + position + "\"/>";
		if (fontSize >= 0)
			str += "<w:sz w:val=\"" + fontSize + "\"/>";
		if (complexScriptFontSize >= 0)
			str += "<w:szCs w:val=\"" + complexScriptFontSize + "\"/>";
		if (highlightColor != HighlightColor.NONE)
			str += "<w:highlight w:val=\"" + WordEnumUtil.parseHighlightColor(highlightColor) + "\"/>";
		
		if (underline != null)
			str += underline.toString();
		if (textEffect != TextEffect.NONE)
			str += "<w:effect w:val=\"" + WordEnumUtil.parseTextEffect(textEffect) + "\"/>";
		if (border != null)
			str += border.toString();
		if (shading != null)
			str += shading.toString();
		if (manualWidth != null)
			str += manualWidth.toString();
		if (verticalAlignment != VerticalAlignment.NONE)
			str += "<w:vertAlign w:val=\"" + WordEnumUtil.parseVerticalAlignment(verticalAlignment) + "\"/>";
		if (rightToLeft != ExtendedBoolean.FALSE) {
			if (rightToLeft == ExtendedBoolean.TRUE)
				str += "<w:rtl/>";
			else str += "<w:rtl w:val=\"0\"/>";
		}
		if (useComplexScriptFormating != ExtendedBoolean.FALSE) {
			if (useComplexScriptFormating == ExtendedBoolean.TRUE)
				str += "<w:cs/>";
			else str += "<w:cs w:val=\"0\"/>";
		}
		if(emphasisMark != EmphasisMarkType.NONE) {
			str += "<w:em w:val=\""+ WordEnumUtil.parseEmphasisMarkType(emphasisMark) + "\"/>";		
		}
		
		if(language != null) {
			str += language.toString();
		}
		
		if (eastAsianLayout != null) {
			str += eastAsianLayout.toString();
		}
		
		if (hiddenParagraphMark != ExtendedBoolean.FALSE) {
			if (hiddenParagraphMark == ExtendedBoolean.TRUE)
				str += "<w:specVanish/>";
			else str += "<w:specVanish w:val=\"0\"/>";
		}	
		
		if (math != ExtendedBoolean.FALSE) {
			if (math == ExtendedBoolean.TRUE)
				str += "<w:oMath/>";
			else str += "<w:oMath w:val=\"0\"/>";
		}
		
		if(revision != null) {
			str += revision.toString();
		}
		
		// Always closes the element, even when no child was appended.
		str += "</w:rPr>";

		return str;
	}
	
}
