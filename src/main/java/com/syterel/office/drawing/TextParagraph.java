/*
 * Models a DrawingML text paragraph that is either built empty or filled by streaming XML events
 * up to the closing p element. While streaming, it collects line breaks, fields and runs in
 * document order, and it replaces the paragraph-level and end-of-paragraph properties when their
 * elements appear. The formatting getters and setters delegate to the TextParagraphProperties
 * object, so that formatting state lives there rather than in this class. clone copies both
 * property objects and each content item, and toString writes the paragraph back as an a:p
 * element, leaving out properties whose serialized form counts as empty.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class TextParagraph 
{
	/**
	 * Starts as a default instance and is replaced when an endParaRPr element is read; toString
	 * emits it only when its serialized form is not empty.
	 */
	private EndParagraphTextRunProperties endParagraphProperties;
	private TextParagraphProperties paragraphProperties;
    /**
     * Holds runs, fields and line breaks in the order they were read, and toString serializes them
     * in that same order.
     */
    private List<ITextParagraphContent> content;
 
    public TextParagraph()
    {
    	endParagraphProperties = new EndParagraphTextRunProperties();
    	paragraphProperties = new TextParagraphProperties();
        content = new ArrayList<ITextParagraphContent>();
    }

    /**
     * The fields are initialized before reading, so properties missing from the XML keep their
     * default objects and are never null.
     */
    public TextParagraph(InternalXMLStreamReader reader) throws XMLStreamException
    {
    	content = new ArrayList<ITextParagraphContent>();
    	endParagraphProperties = new EndParagraphTextRunProperties();
    	paragraphProperties = new TextParagraphProperties();
        
        readParagraph(reader);
    }
    
    /**
     * Each pass tests the current event against the known child start elements in the DrawingML
     * main namespace, then checks for the paragraph's end, then advances one event; any other
     * element, such as one from another namespace, is passed over.
     */
    private void readParagraph(InternalXMLStreamReader reader) throws XMLStreamException
    {
        while (true)
        {
        	// The null checks on local name and namespace run before equals, so an element without
        	// a namespace never matches any branch.
        	if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("br") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))      
            {
        		TextLineBreak textLineBreak = new TextLineBreak(reader);
        		content.add(textLineBreak);
            }
        	else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("endParaRPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))      
            {
        		// If endParaRPr appears more than once, each occurrence overwrites the last, so
        		// only the final one is kept; pPr behaves the same way.
        		endParagraphProperties = new EndParagraphTextRunProperties(reader);
            }
        	else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fld") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))      
            {
        		TextField textField = new TextField(reader);
        		content.add(textField);
            }
        	else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))      
            {
        		paragraphProperties = new TextParagraphProperties(reader, "pPr");
            }
        	else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))      
            {
            	TextRun textRun = new TextRun(reader);
            	content.add(textRun);
            }

            // This test is a separate if rather than another else branch, so it runs on the
            // current event after any dispatch and before next() is called; the loop therefore
            // stops with the reader on the closing p end element rather than past it.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                break;
            }
         
            reader.get().next();
        }
    }
    
    @Override
    public TextParagraph clone()
    {
        // The no-argument constructor supplies default properties, which are overwritten below,
        // and an empty content list that receives the copied items.
        TextParagraph copy = new TextParagraph();
        copy.endParagraphProperties = endParagraphProperties.clone();
        copy.paragraphProperties = paragraphProperties.clone();
      
        for ( ITextParagraphContent element : content)
        {
        	// Each item is copied through its own clone and cast back, so the copy's list holds
        	// new objects in the original order.
        	ITextParagraphContent t = (ITextParagraphContent)element.clone();
            copy.content.add(t);
        }
        
        return copy;
    }
    
    /**
     * This and the following property accessors read from paragraphProperties, so the values
     * reflect the parsed pPr element or its defaults.
     */
    public TextAlignmentType getAlignment()
    {
    	return paragraphProperties.getAlignment();
    }

    /**
     * Returns the live list rather than a copy, so adding or removing items here changes this
     * paragraph and its toString output.
     */
    public List<ITextParagraphContent> getContent()
    {
        return content;
    }

    public int getDefaultTabSize()
    {
    	return paragraphProperties.getDefaultTabSize();
    }

    public DefaultTextRunProperties getDefaultTextRunProperties()
    {
    	return paragraphProperties.getDefaultTextRunProperties();
    }

    public EndParagraphTextRunProperties getEndParagraphTextRunProperties()
    {
        return endParagraphProperties;
    }

    public TextFontAlignmentType getFontAlignment()
    {
    	return paragraphProperties.getFontAlignment();
    }

    public int getIndent()
    {
    	return paragraphProperties.getIndent();
    }

    public int getLeftMargin()
    {
    	return paragraphProperties.getLeftMargin();
    }

    public TextIndentLevelType getLevel()
    {
    	return paragraphProperties.getLevel();
    }

    public TextSpacing getLineSpacing()
    {
        return paragraphProperties.getLineSpacing();
    }

    public int getRightMargin()
    {
    	return paragraphProperties.getRightMargin();
    }
    
    public TextSpacing getSpaceAfter()
    {
        return paragraphProperties.getSpaceAfter();
    }

    public TextSpacing getSpaceBefore()
    {
        return paragraphProperties.getSpaceBefore();
    }

    public List<TabStop> getTabStops()
    {
    	return paragraphProperties.getTabStops();
    }

    public TextBullet getTextBullet()
    {
    	return paragraphProperties.getTextBullet();
    }

    public TextBulletColor getTextBulletColor()
    {
    	return paragraphProperties.getTextBulletColor();
    }

    public TextBulletSize getTextBulletSize()
    {
    	return paragraphProperties.getTextBulletSize();
    }
    
    public TextBulletTypeface getTextBulletTypeface()
    {
    	return paragraphProperties.getTextBulletTypeface();
    }
    
    public boolean isEastAsianLineBreak()
    {
        return paragraphProperties.isEastAsianLineBreak();
    }

    public boolean isHangingPunctuation()
    {
    	return paragraphProperties.isHangingPunctuation();
    }

    public boolean isLatinLineBreak()
    {
        return paragraphProperties.isLatinLineBreak();
    }

    public boolean isRightToLeft()
    {
        return paragraphProperties.isRightToLeft();
    }

    /**
     * Setters write through to paragraphProperties; a clone holds the object returned by
     * paragraphProperties.clone(), not this paragraph's own instance.
     */
    public void setAlignment(TextAlignmentType value)
    {
    	paragraphProperties.setAlignment(value);
    }

    public void setDefaultTabSize(int value)
    {
    	paragraphProperties.setDefaultTabSize(value);
    }

    public void setEastAsianLineBreak(boolean value)
    {
    	paragraphProperties.setEastAsianLineBreak(value);
    }

    public void setFontAlignment(TextFontAlignmentType value)
    {
    	paragraphProperties.setFontAlignment(value);
    }

    public void setHangingPunctuation(boolean value)
    {
    	paragraphProperties.setHangingPunctuation(value);
    }

    public void setIndent(int value)
    {
    	paragraphProperties.setIndent(value);
    }

    public void setLatinLineBreak(boolean value)
    {
    	paragraphProperties.setLatinLineBreak(value);
    }

    public void setLeftMargin(int value)
    {
    	paragraphProperties.setLeftMargin(value);
    }
    
    public void setLevel(TextIndentLevelType value)
    {
    	paragraphProperties.setLevel(value);
    }
  
    public void setLineSpacing(TextSpacing value)
    {
    	paragraphProperties.setLineSpacing(value);
    }

    public void setRightMargin(int value)
    {
    	paragraphProperties.setRightMargin(value);
    }

    public void setRightToLeft(boolean value)
    {
    	paragraphProperties.setRightToLeft(value);
    }

    public void setSpaceAfter(TextSpacing value)
    {
    	paragraphProperties.setSpaceAfter(value);
    }

    public void setSpaceBefore(TextSpacing value)
    {
    	paragraphProperties.setSpaceBefore(value);
    }
    
    public void setTextBullet(TextBullet value)
    {
    	paragraphProperties.setTextBullet(value);
    }

    public void setTextBulletColor(TextBulletColor value)
    {
    	paragraphProperties.setTextBulletColor(value);
    }
    
    public void setTextBulletSize(TextBulletSize value)
    {
    	paragraphProperties.setTextBulletSize(value);
    }
    
    public void setTextBulletTypeface(TextBulletTypeface value)
    {
    	paragraphProperties.setTextBulletTypeface(value);
    }
    
    @Override
    public String toString()
    {
        String str = "<a:p>";
        
        // The properties are serialized first and then tested with isEmpty, so an empty pPr is
        // omitted from the output.
        String tempParagrahProperties = paragraphProperties.toXml("pPr");
        if(!TextParagraphProperties.isEmpty(tempParagrahProperties, "pPr"))
        {
        	// This reassigns rather than appends, which is equivalent here because str still holds
        	// only the opening tag.
        	str = "<a:p>" + tempParagrahProperties;
        }        

        // Children are concatenated in list order; for example, a run, a break and a run produce
        // three child strings in exactly that order.
        for (int i = 0; i < content.size(); i++)
        {
            str += content.get(i).toString();
        }

        // End-of-paragraph properties go after all content and just before the closing tag, giving
        // for example "<a:p>" + pPr + runs + endParaRPr + "</a:p>".
        String tempProperties = endParagraphProperties.toString();
        if(!EndParagraphTextRunProperties.isEmpty(tempProperties))
        {
        	str += tempProperties;
        }
        
        return str + "</a:p>";
    }
}
