/*
 * Holds the properties of a math control (the m:ctrlPr element): a RunProperties carrying
 * character formatting, plus optional inserted and deleted markers. The package-private
 * constructor reads rPr, ins and del children from an InternalXMLStreamReader until the closing
 * m:ctrlPr tag. It hands each child to its type's constructor, which reads on from the same
 * reader. Most getters and setters pass straight through to the wrapped RunProperties; only the
 * two markers are stored here. toString writes the parts back, and isEmptyControl lets callers
 * such as BoxProperties drop an empty result.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.Border;
import com.syterel.office.word.EastAsianLayout;
import com.syterel.office.word.EmphasisMarkType;
import com.syterel.office.word.HighlightColor;
import com.syterel.office.word.Language;
import com.syterel.office.word.ManualRunWidth;
import com.syterel.office.word.RunContentColor;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.RunPropertiesRevision;
import com.syterel.office.word.Shading;
import com.syterel.office.word.TextEffect;
import com.syterel.office.word.Underline;
import com.syterel.office.word.VerticalAlignment;
import com.syterel.office.word.fonts.RunFonts;

import javax.xml.stream.XMLStreamException;

public class ControlProperties 
{
	/**
	 * Both markers stay null unless a del or ins child is read or a setter stores one. A null
	 * marker is not written.
	 */
	private DeletedMathControlCharacter deletedCharacter;
	private InsertedMathControlCharacter insertedCharacter;
	/**
	 * Both constructors create one before any delegating getter or setter can use it, and no
	 * setter replaces it.
	 */
	private RunProperties runProperties;
	
	public ControlProperties()
	{
		runProperties = new RunProperties();
	}
	
	/**
	 * Starts from an empty RunProperties, so a ctrlPr element without an rPr child still leaves
	 * the delegating getters working.
	 */
	ControlProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		runProperties = new RunProperties();
		
		parseContent(reader);
	}
	
	/**
	 * The child elements must be in the namespace held in Util.W, while the closing tag must be in
	 * the math namespace; an rPr, ins or del in any other namespace is passed over. Each child
	 * constructor consumes events from the shared reader, so the end check and next() here act on
	 * whatever event that constructor left current. A repeated child replaces the earlier one.
	 */
	private void parseContent(InternalXMLStreamReader reader) throws XMLStreamException    
	{
		while (true)
        {	
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rPr"))
	        {
				if (reader.get().getNamespaceURI().equals(Util.W))
				{
					runProperties = new RunProperties(reader);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ins"))
	        {
				if (reader.get().getNamespaceURI().equals(Util.W))
				{
					insertedCharacter = new InsertedMathControlCharacter(reader);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("del"))
	        {
				if (reader.get().getNamespaceURI().equals(Util.W))
				{
					deletedCharacter = new DeletedMathControlCharacter(reader);
				}
			}
			
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&  reader.get().getLocalName().equals("ctrlPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
            {            
                break;
            }
	
	        reader.get().next();     
        }
	}
	
	/**
	 * Compares with the exact text that toString gives when the run properties are empty and
	 * neither marker is set. A null argument throws NullPointerException.
	 */
	static boolean isEmptyControl(String value)
	{
		if (value.equals("<m:ctrlPr></m:ctrlPr>"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * The new instance starts with null markers, so each marker is cloned only when present. The
	 * new instance's empty RunProperties is then replaced with a clone of this one.
	 */
	@Override
	public ControlProperties clone()
	{
		ControlProperties copy = new ControlProperties();

		if (deletedCharacter != null)
		{
			copy.deletedCharacter = deletedCharacter.clone();
		}

		if (insertedCharacter != null)
		{
			copy.insertedCharacter = insertedCharacter.clone();
		}

		copy.runProperties = runProperties.clone();

		return copy;
	}
	
	/**
	 * This getter and the other run-formatting getters read from the wrapped RunProperties. Their
	 * values therefore come from the parsed rPr child or from that object's defaults.
	 */
	public ExtendedBoolean getBold()
	{
		return runProperties.getBold();
	}

	public Border getBorder()
	{
		return runProperties.getBorder();
	}

	public ExtendedBoolean getCapitalLetters()
	{
		return runProperties.getCapitalLetters();
	}

	public RunContentColor getColor()
	{
		return runProperties.getColor();
	}

	public ExtendedBoolean getComplexScriptBold()
	{
		return runProperties.getComplexScriptBold();
	}

	public int getComplexScriptFontSize()
	{
		return runProperties.getComplexScriptFontSize();
	}

	public ExtendedBoolean getComplexScriptItalic()
	{
		return runProperties.getComplexScriptItalic();
	}
	
	/**
	 * Returns the stored marker itself, which is null when no del child was read and none was set.
	 */
	public DeletedMathControlCharacter getDeletedMathControlCharacter()
	{
		return deletedCharacter;
	}

	public ExtendedBoolean getDoubleStrikethrough()
	{
		return runProperties.getDoubleStrikethrough();
	}

	public EastAsianLayout getEastAsianLayout()
	{
		return runProperties.getEastAsianLayout();
	}

	public ExtendedBoolean getEmboss()
	{
		return runProperties.getEmboss();
	}

	public EmphasisMarkType getEmphasisMark()
	{
		return runProperties.getEmphasisMark();
	}

	public int getFontKern()
	{
		return runProperties.getFontKern();
	}

	public int getFontSize()
	{
		return runProperties.getFontSize();
	}

	public RunFonts getFonts()
	{
		return runProperties.getFonts();
	}

	public ExtendedBoolean getHiddenParagraphMark()
	{
		return runProperties.getHiddenParagraphMark();
	}

	public ExtendedBoolean getHiddenText()
	{
		return runProperties.getHiddenText();
	}

	public HighlightColor getHighlightColor()
	{
		return runProperties.getHighlightColor();
	}

	public ExtendedBoolean getImprint()
	{
		return runProperties.getImprint();
	}
	
	/**
	 * Returns the stored marker itself, which is null when no ins child was read and none was set.
	 */
	public InsertedMathControlCharacter getInsertedMathControlCharacter()
	{
		return insertedCharacter;
	}

	public ExtendedBoolean getItalic()
	{
		return runProperties.getItalic();
	}

	public Language getLanguage()
	{
		return runProperties.getLanguage();
	}

	public ManualRunWidth getManualWidth()
	{
		return runProperties.getManualWidth();
	}

	public ExtendedBoolean getMath()
	{
		return runProperties.getMath();
	}

	public ExtendedBoolean getNoProof()
	{
		return runProperties.getNoProof();
	}

	public ExtendedBoolean getOutline()
	{
		return runProperties.getOutline();
	}

	public int getPosition()
	{
		return runProperties.getPosition();
	}

	public RunPropertiesRevision getRevision()
	{
		return runProperties.getRevision();
	}

	public ExtendedBoolean getRightToLeft()
	{
		return runProperties.getRightToLeft();
	}

	public Shading getShading()
	{
		return runProperties.getShading();
	}

	public ExtendedBoolean getShadow()
	{
		return runProperties.getShadow();
	}

	public ExtendedBoolean getSingleStrikethrough()
	{
		return runProperties.getSingleStrikethrough();
	}

	public ExtendedBoolean getSmallCaps()
	{
		return runProperties.getSmallCaps();
	}

	public ExtendedBoolean getSnapToGrid()
	{
		return runProperties.getSnapToGrid();
	}

	public int getSpacing()
	{
		return runProperties.getSpacing();
	}

	public String getStyleName()
	{
		return runProperties.getStyleName();
	}

	public TextEffect getTextEffect()
	{
		return runProperties.getTextEffect();
	}

	public int getTextScale()
	{
		return runProperties.getTextScale();
	}

	public Underline getUnderline()
	{
		return runProperties.getUnderline();
	}

	public ExtendedBoolean getUseComplexScriptFormating()
	{
		return runProperties.getUseComplexScriptFormating();
	}

	public VerticalAlignment getVerticalAlignment()
	{
		return runProperties.getVerticalAlignment();
	}

	public ExtendedBoolean getWebHiddenText()
	{
		return runProperties.getWebHiddenText();
	}

	/**
	 * The run-formatting setters write into the wrapped RunProperties, and toString then
	 * serializes that object.
	 */
	public void setBold(ExtendedBoolean value)
	{
		runProperties.setBold(value);
	}

	public void setBorder(Border value)
	{
		runProperties.setBorder(value);
	}

	public void setCapitalLetters(ExtendedBoolean value)
	{
		runProperties.setCapitalLetters(value);
	}

	public void setColor(RunContentColor value)
	{
		runProperties.setColor(value);
	}

	public void setComplexScriptBold(ExtendedBoolean value)
	{
		runProperties.setComplexScriptBold(value);
	}

	public void setComplexScriptFontSize(int value)
	{
		runProperties.setComplexScriptFontSize(value);
	}

	public void setComplexScriptItalic(ExtendedBoolean value)
	{
		runProperties.setComplexScriptItalic(value);
	}
	
	/**
	 * Accepts null, which removes the deleted marker from toString output;
	 * setInsertedMathControlCharacter behaves the same way.
	 */
	public void setDeletedMathControlCharacter(DeletedMathControlCharacter value)
	{
		deletedCharacter = value;
	}

	public void setDoubleStrikethrough(ExtendedBoolean value)
	{
		runProperties.setDoubleStrikethrough(value);
	}

	public void setEastAsianLayout(EastAsianLayout value)
	{
		runProperties.setEastAsianLayout(value);
	}

	public void setEmboss(ExtendedBoolean value)
	{
		runProperties.setEmboss(value);
	}

	public void setEmphasisMark(EmphasisMarkType value)
	{
		runProperties.setEmphasisMark(value);
	}

	public void setFontKern(int value)
	{
		runProperties.setFontKern(value);
	}

	public void setFontSize(int value)
	{
		runProperties.setFontSize(value);
	}

	public void setFonts(RunFonts value)
	{
		runProperties.setFonts(value);
	}

	public void setHiddenParagraphMark(ExtendedBoolean value)
	{
		runProperties.setHiddenParagraphMark(value);
	}

	public void setHiddenText(ExtendedBoolean value)
	{
		runProperties.setHiddenText(value);
	}

	public void setHighlightColor(HighlightColor value)
	{
		runProperties.setHighlightColor(value);
	}
	
	public void setImprint(ExtendedBoolean value)
	{
		runProperties.setImprint(value);
	}
	
	public void setInsertedMathControlCharacter(InsertedMathControlCharacter value)
	{
		insertedCharacter = value;
	}
	
	public void setItalic(ExtendedBoolean value)
	{
		runProperties.setItalic(value);
	}

	public void setLanguage(Language value)
	{
		runProperties.setLanguage(value);
	}

	public void setManualWidth(ManualRunWidth value)
	{
		runProperties.setManualWidth(value);
	}

	public void setMath(ExtendedBoolean value)
	{
		runProperties.setMath(value);
	}

	public void setNoProof(ExtendedBoolean value)
	{
		runProperties.setNoProof(value);
	}

	public void setOutline(ExtendedBoolean value)
	{
		runProperties.setOutline(value);

	}

	public void setPosition(int value)
	{
		runProperties.setPosition(value);
	}

	public void setRevision(RunPropertiesRevision value)
	{
		runProperties.setRevision(value);
	}

	public void setRightToLeft(ExtendedBoolean value)
	{
		runProperties.setRightToLeft(value);
	}

	public void setShading(Shading value)
	{
		runProperties.setShading(value);
	}

	public void setShadow(ExtendedBoolean value)
	{
		runProperties.setShadow(value);
	}

	public void setSingleStrikethrough(ExtendedBoolean value)
	{
		runProperties.setSingleStrikethrough(value);
	}

	public void setSmallCaps(ExtendedBoolean value)
	{
		runProperties.setSmallCaps(value);
	}

	public void setSnapToGrid(ExtendedBoolean value)
	{
		runProperties.setSnapToGrid(value);
	}

	public void setSpacing(int value)
	{
		runProperties.setSpacing(value);
	}

	public void setStyleName(String value)
	{
		runProperties.setStyleName(value);
	}

	public void setTextEffect(TextEffect value)
	{
		runProperties.setTextEffect(value);
	}

	/**
	 * Unlike the other setters, this one checks its range before delegating. Values from 1 through
	 * 600 are accepted, while 0, negatives and 601 throw IllegalArgumentException and leave the
	 * stored scale unchanged.
	 */
	public void setTextScale(int value)
	{
		if (value <= 0 || value > 600)
		{
			throw new IllegalArgumentException("TextScale value must be between 1 and 600!");
		}
		
		runProperties.setTextScale(value);
	}

	public void setUnderline(Underline value)
	{
		runProperties.setUnderline(value);
	}

	public void setUseComplexScriptFormating(ExtendedBoolean value)
	{
		runProperties.setUseComplexScriptFormating(value);
	}

	public void setVerticalAlignment(VerticalAlignment value)
	{
		runProperties.setVerticalAlignment(value);
	}

	public void setWebHiddenText(ExtendedBoolean value)
	{
		runProperties.setWebHiddenText(value);
	}

	/**
	 * Writes rPr first, then ins, then del, whatever order they had in the XML. The run properties
	 * are left out when RunProperties.isEmpty recognises their text as empty. So with empty run
	 * properties and no markers, the result is <m:ctrlPr></m:ctrlPr>, the text that isEmptyControl
	 * matches.
	 */
	@Override
	public String toString()
	{
		String tag = "";
		String output = "<m:ctrlPr>";
		
		tag = runProperties.toString();
		
		if (!RunProperties.isEmpty(tag))
		{			
			output = output + tag;
		}
		
		if (insertedCharacter != null)
		{
			output = output + insertedCharacter.toString();
		}
		
		if (deletedCharacter != null)
		{
			output = output + deletedCharacter.toString();
		}
		
		output = output + "</m:ctrlPr>";
		return output;
	}
}
