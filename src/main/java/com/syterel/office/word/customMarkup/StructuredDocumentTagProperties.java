/*
 * Reads the properties of a structured document tag (the w:sdtPr element) from an XML stream,
 * keeps them as mutable fields, and writes them back as XML text. The package-private constructor
 * calls parseElements, which walks the stream event by event and hands nested children to the
 * constructors of their own classes. It stops on the closing sdtPr tag. toString rebuilds the
 * element in a fixed order and writes at most one of the control-type children, chosen by
 * priority, so parsing and then printing can drop extra type markers. clone copies nested objects
 * through their own clone methods, and isEmptyPropertiesXml recognises the text toString gives for
 * a property set with nothing in it.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * Nothing here is synchronized, and the getters return the stored objects themselves, so changing
 * a returned ComboBox or RunProperties changes what toString later writes.
 */
public class StructuredDocumentTagProperties {
	private String alias;
	private String placeholder;
	private DataBinding dataBinding;
	/**
	 * The six boolean type flags (bibliography, citation, equation, group, picture, richText) are
	 * set true by the mere presence of their element during parsing. No attribute is read for
	 * them, and false means the element is not written.
	 */
	private boolean bibliography;
	private boolean citation;
	private ComboBox comboBox;
	private StructuredDocumentTagDate date;
	private DocumentPartGallery documentPartGallery;
	private BuiltinDocumentPart builtinDocumentPart;
	private DropDownList dropDownList;
	private boolean equation;
	private boolean group;
	private boolean picture;
	private StructuredDocumentTagText text;
	private boolean richText;
	private String tag;
	private StandardDocumentTagCheckBox checkBox;
	private RunProperties runProperties;
	/**
	 * This and temporary use three states: FALSE means the element is absent, TRUE means an
	 * element with no value, and OFF means an element with an explicit false value.
	 */
	private ExtendedBoolean showingPlaceholderText;
	private ExtendedBoolean temporary;
	private LockingType locking;
	private long id;
		
	/**
	 * The defaults here mean "absent". An id of Long.MIN_VALUE is not written, FALSE flags are not written,
	 * and locking NONE is not written. runProperties is never null, which clone and toString rely
	 * on.
	 */
	public StructuredDocumentTagProperties()
	{
		runProperties = new RunProperties();
		showingPlaceholderText = ExtendedBoolean.FALSE;
		temporary = ExtendedBoolean.FALSE;
		locking = LockingType.NONE;
		id = Long.MIN_VALUE;
	}
	
	/**
	 * The reader is expected at or inside a w:sdtPr element. Because parsing breaks on its end tag
	 * before advancing, the caller gets the reader back still on that end tag.
	 */
	StructuredDocumentTagProperties(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		this();
		parseElements(xmlStreamReader);
	}
	
	/**
	 * Each pass tests the current event against one branch per known child, matched by local name
	 * and namespace. It then checks for the closing w:sdtPr and only then advances. Nested readers
	 * such as RunProperties, DataBinding and ComboBox consume their subtrees from the same shared
	 * reader. A repeated child overwrites what the earlier one set, and unknown elements are
	 * skipped one event at a time.
	 */
	private void parseElements(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		while(true) 
		{
    		// The parsed rPr replaces the empty RunProperties the no-argument constructor created,
    		// so runProperties stays non-null either way.
    		if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("rPr") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
	    	{
	    		runProperties = new RunProperties(xmlStreamReader);
	    	}
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("alias") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			alias = xmlStreamReader.get().getAttributeValue(Util.W, "val");
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("dataBinding") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			dataBinding = new DataBinding(xmlStreamReader);
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("lock") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			// A missing or empty w:val keeps the NONE default. Otherwise WordEnumUtil maps the
    			// string to a LockingType.
    			String lock = xmlStreamReader.get().getAttributeValue(Util.W, "val");
            	
    			if(lock != null && lock.length() > 0)
            	{
            		locking = WordEnumUtil.parseLockingType(lock);
            	}
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("id") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			// A missing or empty value leaves the id unset. A non-numeric value makes
    			// Long.parseLong throw NumberFormatException, which ends the parse. Word writes
    			// negative ids as often as positive ones; both are kept and written.
    			String tempID = xmlStreamReader.get().getAttributeValue(Util.W, "val");
            	
            	if(tempID != null && tempID.length() > 0)
            	{
            		id = Long.parseLong(tempID);
            	}
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("tag") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			tag = xmlStreamReader.get().getAttributeValue(Util.W, "val");
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("placeholder") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			// Scans the placeholder subtree up to its own end tag. Each w:docPart seen
    			// overwrites placeholder, so the last one wins, and a placeholder with no docPart
    			// leaves the field unchanged.
    			while(true)
    			{
    				if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("docPart") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
    				{
    					placeholder = xmlStreamReader.get().getAttributeValue(Util.W, "val");
    				}
    				    				
    				if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("placeholder") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
    				{
    					break;
    				}
    				
    				xmlStreamReader.get().next();
    			}
    		}
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("equation") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			equation = true;
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("comboBox") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			comboBox = new ComboBox(xmlStreamReader);
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("date") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			date = new StructuredDocumentTagDate(xmlStreamReader);
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("docPartObj") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			builtinDocumentPart = new BuiltinDocumentPart(xmlStreamReader);
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("docPartList") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			documentPartGallery = new DocumentPartGallery(xmlStreamReader);
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("dropDownList") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			dropDownList = new DropDownList(xmlStreamReader);
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("picture") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			picture = true;
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("richText") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			richText = true;
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("text") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			text = new StructuredDocumentTagText();
    			
    			// A bare w:text leaves multiLine absent (FALSE). An explicit w:multiLine that
    			// parseOnOff reads as false gives OFF, any other value TRUE.
    			String textAttribute = xmlStreamReader.get().getAttributeValue(Util.W, "multiLine");
    			
    			if(textAttribute != null && !EnumUtil.parseOnOff(textAttribute))
    			{
    				text.setMultiLine(ExtendedBoolean.OFF);
    			}
    			else if(textAttribute != null)
    			{
    				text.setMultiLine(ExtendedBoolean.TRUE);
    			}
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("showingPlcHdr") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			// Unlike multiLine on w:text, a missing w:val counts as on. A bare
    			// <w:showingPlcHdr/> gives TRUE, while a val that parseOnOff reads as false gives
    			// OFF.
    			String tempShowingText = xmlStreamReader.get().getAttributeValue(Util.W, "val");
            	
    			if(tempShowingText != null && !EnumUtil.parseOnOff(tempShowingText))
            	{
            		showingPlaceholderText = ExtendedBoolean.OFF;
            	}
            	else
            	{
            		showingPlaceholderText = ExtendedBoolean.TRUE;
            	}
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("temporary") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			// Same rule as showingPlcHdr: a bare <w:temporary/> gives TRUE, and only a val
    			// read as false gives OFF.
    			String tempValue = xmlStreamReader.get().getAttributeValue(Util.W, "val");
            	
    			if(tempValue != null && !EnumUtil.parseOnOff(tempValue))
            	{
            		temporary = ExtendedBoolean.OFF;
            	}
            	else
            	{
            		temporary = ExtendedBoolean.TRUE;
            	}
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("citation") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			citation = true;
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("group") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			group = true;
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("bibliography") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
            {
    			bibliography = true;
            }
    		else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("checkbox") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.microsoft.com/office/word/2010/wordml"))
            {
    			checkBox = new StandardDocumentTagCheckBox(xmlStreamReader);
            }
    		
    		// The end-tag test runs after the branch for this event, so a nested reader that stops
    		// on its own end tag never triggers it. The namespace check keeps a same-named end tag
    		// from another namespace from ending the loop.
    		if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("sdtPr") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
	    	{
	    		break;
	    	}
    		
    		xmlStreamReader.get().next();
    	}
	}
	
	/**
	 * Exact string comparison against what toString returns when runProperties prints as empty and
	 * every other field holds its absent value. Surrounding whitespace, a self-closing <w:sdtPr/>
	 * or any attribute makes it return false, and a null value throws NullPointerException.
	 */
	static boolean isEmptyPropertiesXml(String value)
	{
		if(value.equals("<w:sdtPr></w:sdtPr>"))
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public StructuredDocumentTagProperties clone()
	{
		// Starting from the no-argument constructor gives the copy the same absent defaults, so
		// every field left unset below keeps its absent meaning.
		StructuredDocumentTagProperties clone = new StructuredDocumentTagProperties();
		
		clone.alias = this.alias;
		
		// Nested objects are copied through their own clone methods, so edits to the copy's combo
		// box, date or run properties do not reach this object. Strings, the id and the
		// ExtendedBoolean and LockingType values are assigned directly.
		if(this.builtinDocumentPart != null)
		{
			clone.builtinDocumentPart = this.builtinDocumentPart.clone();
		}
		
		if(this.comboBox != null)
		{
			clone.comboBox = this.comboBox.clone();
		}
		
		if(this.dataBinding != null)
		{
			clone.dataBinding = this.dataBinding.clone();
		}
		
		if(this.date != null)
		{
			clone.date = this.date.clone();
		}
		
		if(this.documentPartGallery != null)
		{
			clone.documentPartGallery = this.documentPartGallery.clone();
		}
		
		if(this.dropDownList != null)
		{
			clone.dropDownList = this.dropDownList.clone();
		}
		
		clone.id = this.id;
		clone.bibliography = this.bibliography;
		clone.citation = this.citation;
		clone.equation = this.equation;
		clone.group = this.group;
		clone.picture = this.picture;
		clone.richText = richText;
		clone.locking = this.locking;
		clone.placeholder = this.placeholder;
		clone.runProperties = this.runProperties.clone();
		clone.showingPlaceholderText = this.showingPlaceholderText;
		clone.tag = this.tag;
		clone.temporary = this.temporary;
		
		if(this.text != null)
		{
			clone.text = this.text.clone();
		}
		
		if (this.checkBox != null)
		{
			clone.checkBox = this.checkBox.clone();
		}
		
		return clone;
	}
	
	public String getAlias()
	{
		return alias;
	}
	
	public BuiltinDocumentPart getBuiltinDocumentPart()
	{
		return builtinDocumentPart;
	}
	
	public StandardDocumentTagCheckBox getCheckBox()
	{
		return checkBox;
	}
	
	public ComboBox getComboBox()
	{
		return comboBox;
	}
	
	/**
	 *  Get custom XML mapping or data binding.
	 */
	public DataBinding getDataBinding()
	{
		return dataBinding;
	}
	
	public StructuredDocumentTagDate getDate()
	{
		return date;
	}
	
	public DocumentPartGallery getDocumentPartGallery()
	{
		return documentPartGallery;
	}
	
	public DropDownList getDropDownList()
	{
		return dropDownList;
	}
	
	/**
	 * Returns Long.MIN_VALUE when the tag has no id, so callers should compare against that value
	 * before using it as a real id.
	 */
	public long getID()
	{
		return id;
	}
	
	public LockingType getLocking()
	{
		return locking;
	}
	
	/**
	 * The docPart name read from inside w:placeholder, or null when there was none.
	 */
	public String getPlaceholder()
	{
		return placeholder;
	}
	
	/**
	 * Returns the live object that toString serialises. It is never null, and changes made through
	 * it show up in the output.
	 */
	public RunProperties getRunProperties()
	{
		return runProperties;
	}
	
	public ExtendedBoolean getShowingPlaceholderText()
	{
		return showingPlaceholderText;
	}
	
	public String getTag()
	{
		return tag;
	}
	
	public ExtendedBoolean getTemporary()
	{
		return temporary;
	}
	
	public StructuredDocumentTagText getText()
	{
		return text;
	}
	
	public boolean isBibliography()
	{
		return bibliography;
	}
	
	public boolean isCitation()
	{
		return citation;
	}
	
	public boolean isEquation()
	{
		return equation;
	}
	
	public boolean isGroup()
	{
		return group;
	}
	
	public boolean isPicture()
	{
		return picture;
	}
	
	public boolean isRichText()
	{
		return richText;
	}
	
	public void setAlias(String alias)
	{
		this.alias = alias;
	}
	
	public void setBibliography(boolean bibliography)
	{
		this.bibliography = bibliography;
	}
	
	public void setBuiltinDocumentPart(BuiltinDocumentPart builtinDocumentPart)
	{
		this.builtinDocumentPart = builtinDocumentPart;
	}
	
	public void setCheckBox(StandardDocumentTagCheckBox checkBox)
	{
		this.checkBox = checkBox;
	}
	
	public void setCitation(boolean citation)
	{
		this.citation = citation;
	}
	
	public void setComboBox(ComboBox comboBox)
	{
		this.comboBox = comboBox;
	}
	
	/**
	 *  Set custom XML mapping or data binding.
	 */
	public void setDataBinding(DataBinding dataBinding)
	{
		this.dataBinding = dataBinding;
	}
	
	public void setDate(StructuredDocumentTagDate date)
	{
		this.date = date;
	}
	
	public void setDocumentPartGallery(DocumentPartGallery documentPartGallery)
	{
		this.documentPartGallery = documentPartGallery;
	}
	
	public void setDropDownList(DropDownList dropDownList)
	{
		this.dropDownList = dropDownList;
	}
	
	public void setEquation(boolean equation)
	{
		this.equation = equation;
	}
	
	public void setGroup(boolean group)
	{
		this.group = group;
	}
	
	/**
	 * Passing Long.MIN_VALUE removes w:id from the output.
	 */
	public void setID(long id)
	{
		this.id = id;
	}
	
	/**
	 * LockingType.NONE removes w:lock from the output. Any other value is turned back into text by
	 * WordEnumUtil.
	 */
	public void setLocking(LockingType locking)
	{
		this.locking = locking;
	}
	
	public void setPicture(boolean picture)
	{
		this.picture = picture;
	}
	
	public void setPlaceholder(String placeholder)
	{
		this.placeholder = placeholder;
	}
	
	public void setRichText(boolean richText)
	{
		this.richText = richText;
	}
	
	/**
	 * TRUE writes <w:showingPlcHdr/>, FALSE omits it, and any other value, such as OFF, writes it
	 * with w:val="0".
	 */
	public void setShowingPlaceholderText(ExtendedBoolean showingPlaceholderText)
	{
		this.showingPlaceholderText = showingPlaceholderText;
	}
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	
	/**
	 * Maps to output the same way as setShowingPlaceholderText, using <w:temporary/>.
	 */
	public void setTemporary(ExtendedBoolean temporary)
	{
		this.temporary = temporary;
	}
	
	public void setText(StructuredDocumentTagText text)
	{
		this.text = text;
	}
	
	@Override
	public String toString()
	{
		// Children are appended in a fixed order: rPr, alias, lock, id, placeholder,
		// showingPlcHdr, dataBinding, temporary, tag, and last a single type element.
		String content = "<w:sdtPr>";
		
		String runPropertiesString = runProperties.toString();
		
		// RunProperties.isEmpty judges the serialised text, so run properties that print as empty
		// leave no rPr element at all.
		if(!RunProperties.isEmpty(runPropertiesString))
		{
			content = "<w:sdtPr>" + runPropertiesString;
		}
		
		if(alias != null)
		{
			// Alias, placeholder and tag text go through Util.encodeEscapeCharacters, because they
			// are placed inside a double-quoted attribute.
			content += "<w:alias w:val=\"" + Util.encodeEscapeCharacters(alias) + "\"/>";
		}
		
		if(locking != LockingType.NONE)
		{
			content += "<w:lock w:val=\"" + WordEnumUtil.parseLockingType(locking) + "\"/>";
		}
		
		// Long.MIN_VALUE means unset; any other id is written, for example id -1234 gives
		// <w:id w:val="-1234"/>.
		if(id != Long.MIN_VALUE)
		{
			content += "<w:id w:val=\"" + id + "\"/>";
		}
		
		if(placeholder != null)
		{
			content += "<w:placeholder>";
			content += "<w:docPart w:val=\"" + Util.encodeEscapeCharacters(placeholder) + "\"/>";
			content += "</w:placeholder>";
		}
		
		// Any value other than TRUE and FALSE falls to the else branch and is written as an
		// explicit val="0".
		if(showingPlaceholderText != ExtendedBoolean.FALSE)
		{
			if(showingPlaceholderText == ExtendedBoolean.TRUE)
			{
				content += "<w:showingPlcHdr/>";
			}
			else
			{
				content += "<w:showingPlcHdr w:val=\"0\"/>";
			}
		}
		
		// The DataBinding writes its own element text, which is spliced in unchanged.
		if(dataBinding != null)
		{
			content += dataBinding.toString();
		}
		
		if(temporary != ExtendedBoolean.FALSE)
		{
			if(temporary == ExtendedBoolean.TRUE)
			{
				content += "<w:temporary/>";
			}
			else
			{
				content += "<w:temporary w:val=\"0\"/>";
			}
		}
		
		if(tag != null)
		{
			content += "<w:tag w:val=\"" + Util.encodeEscapeCharacters(tag) + "\"/>";
		}
		
		// Only the first type that is set in this chain is written. For example, parsing an sdtPr
		// that holds both w:richText and w:text sets richText and text, but only <w:richText/>
		// comes out. The equation flag outranks even a checkbox.
		if(equation)
		{
			content += "<w:equation/>";
		}
		else if(checkBox != null)
		{
			content += checkBox.toString();
		}
		else if(comboBox != null)
		{
			content += comboBox.toString();
		}
		else if(date != null)
		{
			content += date.toString();
		}
		else if(documentPartGallery != null)
		{
			content += documentPartGallery.toString();
		}
		else if(builtinDocumentPart != null)
		{
			content += builtinDocumentPart.toString();
		}
		else if(dropDownList != null)
		{
			content += dropDownList.toString();
		}
		else if(picture)
		{
			content += "<w:picture/>";
		}
		else if(richText)
		{
			content += "<w:richText/>";
		}
		else if(text != null)
		{
			content += text.toString();
		}
		else if(citation)
		{
			content += "<w:citation/>";
		}
		else if(group)
		{
			content += "<w:group/>";
		}
		else if(bibliography)
		{
			content += "<w:bibliography/>";
		}
		
		// The closing tag is always added. With nothing set the result is exactly the string
		// isEmptyPropertiesXml checks for.
		content += "</w:sdtPr>";
		
		return content;
	}
}
