/*
 * Holds one word-processing style definition, fills it from a streaming XML reader positioned on a
 * w:style element, and writes it back as a w:style XML string. The package-private reader
 * constructor hands off to readStyle. readStyle takes the attributes of the current start element,
 * then walks the stream and sends each recognised child element either to a field or to a nested
 * property holder, stopping at the matching end element. Toggle fields have three states: FALSE
 * means absent, TRUE means on and OFF means explicitly off. toString uses these states to choose
 * between writing a bare element, an element with val 0, or nothing. clone returns a copy whose
 * property holders and formatting entries are cloned rather than shared.
 */
package com.syterel.office.word.styles;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.tables.CellProperties;
import com.syterel.office.word.tables.RowProperties;
import com.syterel.office.word.tables.TableProperties;
import com.syterel.office.word.tables.TableStyleConditionalFormattingProperties;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Style 
{
	/**
	 * Stays null when the styleId attribute is missing or empty, and toString then leaves
	 * w:styleId out of the start tag.
	 */
	private String styleID;
	/**
	 * A null value or NONE is left out of the output.
	 */
	private StyleType styleType;	
	private String aliases;
	private String parentStyleID;
    private String linkedStyleID;
    private String name;
    private String next;
    private String revisionID ;
    
    /**
     * Every ExtendedBoolean field starts as FALSE, which toString treats as not set and writes
     * nothing for. Reading changes a field to TRUE or OFF only when its attribute or element is
     * present.
     */
    private ExtendedBoolean defaultStyle  = ExtendedBoolean.FALSE;
	private ExtendedBoolean customStyle = ExtendedBoolean.FALSE;
	private ExtendedBoolean autoRedefine = ExtendedBoolean.FALSE;
	private ExtendedBoolean hidden = ExtendedBoolean.FALSE;
	private ExtendedBoolean locked = ExtendedBoolean.FALSE;
	private ExtendedBoolean personal = ExtendedBoolean.FALSE;
	private ExtendedBoolean personalCompose = ExtendedBoolean.FALSE;
	private ExtendedBoolean personalReply = ExtendedBoolean.FALSE;
	private ExtendedBoolean primary = ExtendedBoolean.FALSE;
	private ExtendedBoolean semiHidden = ExtendedBoolean.FALSE;

	/**
	 * -1 marks unset. toString writes uiPriority only for values of zero or more, so a read value
	 * of 99 is written back, while a style that never had the element writes none.
	 */
	private int userInterfacePriority = -1;
	private ExtendedBoolean unhideWhenUsed = ExtendedBoolean.FALSE;
	/**
	 * Same -1 convention as userInterfacePriority: the sti element is written only when the value
	 * is zero or more.
	 */
	private int uniqueID = -1;
	
    /**
     * The property holders start as empty instances, so toString can call them without null checks
     * and drops any whose output counts as empty. readStyle replaces a holder when its matching
     * child element appears.
     */
    private ParagraphProperties paragraphProperties = new ParagraphProperties();
    private RunProperties runProperties = new RunProperties();
    private TableProperties tableProperties = new TableProperties();
    private RowProperties rowProperties = new RowProperties();
    private CellProperties cellProperties = new CellProperties();
    /**
     * Holds the tblStylePr entries in the order they were read; repeats are kept.
     */
    private List<TableStyleConditionalFormattingProperties> tableStyleConditionalFormattings = new ArrayList<TableStyleConditionalFormattingProperties>();
	
	/**
	 * Gives a style with every field unset; clone builds on this, which is why the copied list
	 * starts empty.
	 */
	public Style()
	{
	}
	
	/**
	 * Precondition: the reader's current event must be the w:style start element, because
	 * readStyle reads the attributes from the current event before it advances.
	 */
	Style(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readStyle(reader);
	}
	
	/**
	 * Fills this instance from the reader and returns with the reader on the closing w:style
	 * event. Fields for elements that never appear keep their initial values.
	 */
	private void readStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// All four attributes are taken before any call to next(), while the current event is
		// still the style's start tag.
		String defaultValue = reader.get().getAttributeValue(Util.W, "default");
		String customStyleValue = reader.get().getAttributeValue(Util.W, "customStyle");
		String styleIDValue = reader.get().getAttributeValue(Util.W, "styleId");
		String styleTypeValue = reader.get().getAttributeValue(Util.W, "type");
		
		if (defaultValue != null)
		{
			// An absent attribute leaves the field FALSE. A present one gives TRUE when parseOnOff
			// accepts the text and OFF otherwise, so the explicit off state stays distinct from
			// absence.
			defaultStyle = EnumUtil.parseOnOff(defaultValue) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		if (customStyleValue != null)
		{
			customStyle = EnumUtil.parseOnOff(customStyleValue) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		// An empty styleId is treated like a missing one and leaves the field null.
		if (styleIDValue != null && styleIDValue.length() > 0)
		{
			styleID = styleIDValue;
		}
		
		if (styleTypeValue != null && styleTypeValue.length() > 0)
		{
			styleType = WordEnumUtil.parseStyleType(styleTypeValue);
		}
		
		// On the first pass the current event is the w:style start tag itself. It matches no child
		// name, so control falls through to the end check and to next().
		while (true)
		{
			// Each branch tests for a start element in the W namespace with a given local name. If
			// an element repeats, the later one overwrites the earlier value.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("aliases") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
				
				if (value != null && value.length() > 0)
				{
					aliases = value;
				}
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("autoRedefine") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				// A missing val counts as on, so a bare autoRedefine element gives TRUE. A val
				// that parseOnOff reports as false gives OFF.
				autoRedefine = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("basedOn") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
				
				if (value != null && value.length() > 0)
				{
					parentStyleID = value;
				}
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("link") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
				
				if (value != null && value.length() > 0)
				{
					linkedStyleID = value;
				}
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("name") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
				
				if (value != null && value.length() > 0)
				{
					name = value;
				}
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("next") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
				
				if (value != null && value.length() > 0)
				{
					next = value;
				}
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sti") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
				
				if (value != null && value.length() > 0)
				{
					
					// Integer.parseInt throws NumberFormatException on non-numeric text, and that
					// exception leaves the constructor alongside XMLStreamException.
					uniqueID = Integer.parseInt(value);
				}
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rsid") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
				
				if (value != null && value.length() > 0)
				{
					revisionID = value;
				}
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hidden") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				// Same rule as autoRedefine: a bare element means TRUE.
				hidden = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;	
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("semiHidden") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				semiHidden = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;	
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("locked") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				locked = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            }	
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("personal") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				personal = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("personalCompose") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				personalCompose = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("personalReply") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				personalReply = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("qFormat") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				// The qFormat element is what sets the primary field.
				primary = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("uiPriority") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				if (value != null && value.length() > 0)
				{
					// A negative number parses without error but is later omitted by toString,
					// because only values of zero or more are written.
					userInterfacePriority = Integer.parseInt(value);
				}
            }    
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("unhideWhenUsed") && reader.get().getNamespaceURI().equals(Util.W))
            {
				String value = reader.get().getAttributeValue(Util.W, "val");
						
				unhideWhenUsed = (value == null || value != null && EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            }        
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pPr") && reader.get().getNamespaceURI().equals(Util.W))
            {
				// The nested constructor receives the same reader and reads its own subtree. A
				// second pPr replaces the first holder rather than merging with it.
				paragraphProperties = new ParagraphProperties(reader);
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rPr") && reader.get().getNamespaceURI().equals(Util.W))
            {
				runProperties = new RunProperties(reader);
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tblPr") && reader.get().getNamespaceURI().equals(Util.W))
            {
				tableProperties = new TableProperties(reader);
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("trPr") && reader.get().getNamespaceURI().equals(Util.W))
            {
				rowProperties = new RowProperties(reader);
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcPr") && reader.get().getNamespaceURI().equals(Util.W))
            {
				cellProperties = new CellProperties(reader);
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tblStylePr") && reader.get().getNamespaceURI().equals(Util.W))
            {
				// Each tblStylePr adds a new entry, so several conditional formats build up in
				// document order.
				TableStyleConditionalFormattingProperties tableStyleConditionalFormatting = new TableStyleConditionalFormattingProperties(reader);
				tableStyleConditionalFormattings.add(tableStyleConditionalFormatting);
            }
				
			// The end check runs after dispatch and before next(), so the loop stops with the
			// reader on the closing w:style event instead of moving past it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	            break;
	        }
			
			reader.get().next();
		}	
	}
	
	/**
	 * Property holders are copied with their own clone, and strings and ExtendedBoolean values are
	 * assigned directly. The list is copied with a clone of each entry.
	 */
	@Override
	public Style clone()
	{
		// The fresh Style already has empty property holders and an empty list. The assignments
		// below replace the holders, and the loop fills the list.
		Style clone = new Style();
		clone.aliases = aliases;
		clone.autoRedefine = autoRedefine;
		clone.cellProperties = cellProperties.clone();
		clone.hidden = hidden;
		clone.styleID = styleID;
		clone.customStyle = customStyle;
		clone.defaultStyle = defaultStyle;
		clone.linkedStyleID = linkedStyleID;
		clone.locked = locked;
		clone.name = name;
		clone.next = next;
		clone.paragraphProperties = paragraphProperties.clone();
		clone.parentStyleID = parentStyleID;
		clone.personal = personal;
		clone.personalCompose = personalCompose;
		clone.personalReply = personalReply;
		clone.primary = primary;
		clone.revisionID = revisionID;
		clone.rowProperties = rowProperties.clone();
		clone.runProperties = runProperties.clone();
		clone.semiHidden = semiHidden;
		clone.tableProperties = tableProperties.clone();
		// Each entry is cloned, so changing a formatting entry on either copy does not affect the
		// other.
		for (TableStyleConditionalFormattingProperties formatting : tableStyleConditionalFormattings)
		{
			clone.tableStyleConditionalFormattings.add(formatting.clone());
		}
		// styleType and the two int fields are copied as plain values.
		clone.styleType = styleType;
		clone.userInterfacePriority = userInterfacePriority;
		clone.unhideWhenUsed = unhideWhenUsed;
		clone.uniqueID = uniqueID;		
		return clone;
	}
	
	public String getAliases()
	{
		return aliases;
	}
	
	public ExtendedBoolean getAutoRedefine()
	{
		return autoRedefine;
	}
	
	/**
	 * Returns the live holder. This class has no setter for it, so edits made through this
	 * reference are what toString writes.
	 */
	public CellProperties getCellProperties()
	{
		return cellProperties;
	}
	
	public ExtendedBoolean getDefault()
	{
		return defaultStyle;
	}
	
	public ExtendedBoolean getHidden()
	{
		return hidden;
	}
	
	public String getID()
	{
		return styleID;
	}
	
	public ExtendedBoolean getIsCustomStyle()
	{
		return customStyle;
	}
	
	public String getLinkedStyleID()
	{
		return linkedStyleID;
	}
	
	public ExtendedBoolean getLocked()
	{
		return locked;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getNext()
	{
		return next;
	}
	
	/**
	 * Returns the live holder, not a copy; changes to it appear in this style's XML output.
	 */
	public ParagraphProperties getParagraphProperties()
	{
		return paragraphProperties;
	}	
	
	public String getParentStyleID()
	{
		return parentStyleID;
	}
	
	public ExtendedBoolean getPersonal()
	{
		return personal;
	}
	
	public ExtendedBoolean getPersonalCompose()
	{
		return personalCompose;
	}
	
	public ExtendedBoolean getPersonalReply()
	{
		return personalReply;
	}
	
	public ExtendedBoolean getPrimary()
	{
		return primary;
	}
	
	public String getRevisionID()
	{
		return revisionID;
	}
	
	public RowProperties getRowProperties()
	{
		return rowProperties;
	}
	
	public RunProperties getRunProperties()
	{
		return runProperties;
	}
	
	public ExtendedBoolean getSemiHidden()
	{
		return semiHidden;
	}
	
	public TableProperties getTableProperties()
	{
		return tableProperties;
	}
	
	/**
	 * Returns the list itself, so adding or removing entries changes what toString writes and what
	 * clone copies.
	 */
	public List<TableStyleConditionalFormattingProperties> getTableStyleConditionalFormattings()
	{
		return tableStyleConditionalFormattings;
	}
	
	public StyleType getType()
	{
		return styleType;
	}
	
	public ExtendedBoolean getUnhideWhenUsed()
	{
		return unhideWhenUsed;
	}
	
	/**
	 * Returns -1 when no sti value was read or set.
	 */
	public int getUniqueID()
	{
		return uniqueID;
	}
	
	/**
	 * Returns -1 when no uiPriority value was read or set.
	 */
	public int getUserInterfacePriority()
	{
		return userInterfacePriority;
	}
	
	public void setAliases(String value)
	{
		aliases = value;
	}
	
	public void setAutoRedefine(ExtendedBoolean value)
	{
		autoRedefine = value;
	}
	
	/**
	 * Only TRUE is written, as w:default="1". OFF and FALSE both leave the attribute out.
	 */
	public void setDefault(ExtendedBoolean value)
	{
		defaultStyle = value;
	}
	
	/**
	 * FALSE omits the element, TRUE writes it bare, and any other value writes it with val 0.
	 */
	public void setHidden(ExtendedBoolean value)
	{
		hidden = value;
	}
	
	public void setID(String value)
	{
		styleID = value;
	}
	
	/**
	 * As with setDefault, only TRUE makes toString write w:customStyle="1".
	 */
	public void setIsCustomStyle(ExtendedBoolean value)
	{
		customStyle = value;
	}
	
	public void setLinkedStyleID(String value)
	{
		linkedStyleID = value;
	}
	
	public void setLocked(ExtendedBoolean value)
	{
		locked = value;
	}
	
	public void setName(String value)
	{
		name = value;
	}
	
	public void setNext(String value)
	{
		next = value;
	}
	
	public void setParentStyleID(String value)
	{
		parentStyleID = value;
	}
	
	public void setPersonal(ExtendedBoolean value)
	{
		personal = value;
	}
	
	public void setPersonalCompose(ExtendedBoolean value)
	{
		personalCompose = value;
	}
	
	public void setPersonalReply(ExtendedBoolean value)
	{
		personalReply = value;
	}
	
	public void setPrimary(ExtendedBoolean value)
	{
		primary = value;
	}
	
	public void setRevisionID(String value)
	{
		revisionID = value;
	}
	
	public void setSemiHidden(ExtendedBoolean value)
	{
		semiHidden = value;
	}
	
	/**
	 * Passing null or NONE makes toString omit the type attribute.
	 */
	public void setType(StyleType value)
	{
		styleType = value;
	}
	
	public void setUnhideWhenUsed(ExtendedBoolean value)
	{
		unhideWhenUsed = value;
	}
	
	/**
	 * A negative value makes toString omit the sti element.
	 */
	public void setUniqueID(int value)
	{
		uniqueID = value;
	}
	
	/**
	 * A negative value makes toString omit the uiPriority element.
	 */
	public void setUserInterfacePriority(int value)
	{
		userInterfacePriority = value;
	}
	
	@Override
	public String toString()
	{
		// Collects the start-tag attributes other than customStyle, so customStyle always comes
		// last in the tag.
		String result = "";
		
		if (styleType != null && styleType != StyleType.NONE)
		{
			// Writes the type whenever styleType is set and differs from NONE.
			result += " w:type=\"" + WordEnumUtil.parseStyleType(styleType) +"\"";
		}
		
		if (styleID != null)
		{
			result += " w:styleId=\"" + Util.encodeEscapeCharacters(styleID) +"\"";
		}
		
		// An OFF value read from a default attribute is not written back; only TRUE produces
		// output.
		if (defaultStyle == ExtendedBoolean.TRUE)
		{
			result += " w:default=\"1\"";
		}
				
		// Example: type null, ID Heading1, default TRUE and customStyle TRUE produce <w:style
		// w:styleId="Heading1" w:default="1" w:customStyle="1">.
		String resultTemp = "<w:style";
		if (customStyle == ExtendedBoolean.TRUE)
		{
			resultTemp += result + " w:customStyle=\"1\"";
		}
		else
		{
			resultTemp += result;
		}
		resultTemp += ">";
		
		// Child elements are written in a fixed order whatever order they were read in, starting
		// with name. Each string value goes through Util.encodeEscapeCharacters before it is
		// placed in an attribute.
		if (name != null)
		{
			resultTemp += "<w:name w:val=\"" + Util.encodeEscapeCharacters(name) + "\" />";
		}
		
		if (aliases != null)
		{
			resultTemp += "<w:aliases w:val=\"" + Util.encodeEscapeCharacters(aliases) + "\" />";
		}
		
		if (parentStyleID != null)
		{
			resultTemp += "<w:basedOn w:val=\"" + Util.encodeEscapeCharacters(parentStyleID) + "\" />";
		}
		
		if (next != null)
		{
			resultTemp += "<w:next w:val=\"" + Util.encodeEscapeCharacters(next) + "\" />";
		}
		
		if (linkedStyleID != null)
		{
			resultTemp += "<w:link w:val=\"" + Util.encodeEscapeCharacters(linkedStyleID) + "\" />";
		}
		
		// This is the three-state pattern repeated for every toggle below. FALSE writes nothing,
		// TRUE writes a bare element, and OFF or any other non-FALSE value writes val 0.
		if (autoRedefine != ExtendedBoolean.FALSE)
		{	
			if (autoRedefine == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:autoRedefine/>";
			}
			else
			{
				resultTemp += "<w:autoRedefine w:val=\"0\"/>";
			}
		}
		
		if (hidden != ExtendedBoolean.FALSE)
		{	
			if (hidden == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:hidden/>";
			}
			else
			{
				resultTemp += "<w:hidden w:val=\"0\"/>";
			}
		}
		
		// Example: a value of 0 is written as uiPriority val 0, while -1 writes nothing.
		if (userInterfacePriority >= 0)
		{
			resultTemp += "<w:uiPriority w:val=\"" + userInterfacePriority + "\"/>";
		}
		
		if (semiHidden != ExtendedBoolean.FALSE)
		{	
			if (semiHidden == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:semiHidden/>";
			}
			else
			{
				resultTemp += "<w:semiHidden w:val=\"0\"/>";
			}
		}
		
		if (unhideWhenUsed != ExtendedBoolean.FALSE)
		{	
			if (unhideWhenUsed == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:unhideWhenUsed/>";
			}
			else
			{
				resultTemp += "<w:unhideWhenUsed w:val=\"0\"/>";
			}
		}
		
		if (primary != ExtendedBoolean.FALSE)
		{	
			if (primary == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:qFormat/>";
			}
			else
			{
				resultTemp += "<w:qFormat w:val=\"0\"/>";
			}
		}
		
		if (locked != ExtendedBoolean.FALSE)
		{	
			if (locked == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:locked/>";
			}
			else
			{
				resultTemp += "<w:locked w:val=\"0\"/>";
			}
		}
		
		if (personal != ExtendedBoolean.FALSE)
		{	
			if (personal == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:personal/>";
			}
			else
			{
				resultTemp += "<w:personal w:val=\"0\"/>";
			}
		}
		
		if (personalCompose != ExtendedBoolean.FALSE)
		{	
			if (personalCompose == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:personalCompose/>";
			}
			else
			{
				resultTemp += "<w:personalCompose w:val=\"0\"/>";
			}
		}
		
		if (personalReply != ExtendedBoolean.FALSE)
		{	
			if (personalReply == ExtendedBoolean.TRUE)
			{
				resultTemp += "<w:personalReply/>";
			}
			else
			{
				resultTemp += "<w:personalReply w:val=\"0\"/>";
			}
		}
		
		// rsid comes after all the toggles and before the property blocks.
		if (revisionID != null)
		{
			resultTemp += "<w:rsid w:val=\"" + Util.encodeEscapeCharacters(revisionID) + "\" />";
		}		
		
		// Each holder's output is passed to its own class's isEmpty, and blocks judged empty are
		// left out. The order is pPr, rPr, tblPr, trPr, then tcPr.
		String paragraphTemp = paragraphProperties.toString();
		if (!ParagraphProperties.isEmpty(paragraphTemp))
		{
			resultTemp += paragraphTemp;
		}
		
		String runTemp = runProperties.toString();
		if (!RunProperties.isEmpty(runTemp))
		{
			resultTemp += runTemp;
		}	
		
		String tablePropertiesTemp = tableProperties.toString();
		if (!TableProperties.isEmpty(tablePropertiesTemp))
		{
			resultTemp += tablePropertiesTemp;
		}	
		
		String rowPropertiesTemp = rowProperties.toString();
		if (!RowProperties.isEmpty(rowPropertiesTemp))
		{
			resultTemp += rowPropertiesTemp;
		}	
		
		String cellPropertiesTemp = cellProperties.toString();
		if (!CellProperties.isEmpty(cellPropertiesTemp))
		{
			resultTemp += cellPropertiesTemp;
		}
		
		// Formatting entries are written in list order with no emptiness check, after all five
		// property blocks.
		for (int i = 0; i < tableStyleConditionalFormattings.size(); i++)
		{
			resultTemp += tableStyleConditionalFormattings.get(i).toString();
		}
		
		// sti is written last among the children, although readStyle accepts it at any position.
		if (uniqueID >= 0)
		{
			resultTemp += "<w:sti w:val=\"" + uniqueID +"\" />";
		}

		// The closing tag is always added, so the result is a complete element even when every
		// field is unset.
		resultTemp += "</w:style>";
		return resultTemp;
	}
}
