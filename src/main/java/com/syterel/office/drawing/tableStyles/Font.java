package com.syterel.office.drawing.tableStyles;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.ComplexScriptFont;
import com.syterel.office.drawing.EastAsianFont;
import com.syterel.office.drawing.LatinFont;
import com.syterel.office.drawing.SupplementalFont;

import javax.xml.stream.XMLStreamException;

/**
 * Font settings for table cell text, stored as an a:font element. Bold and italic are three-state:
 * FALSE means the attribute is absent, TRUE writes "1", and OFF writes an explicit "0".
 */
public class Font 
{
	private ExtendedBoolean bold = ExtendedBoolean.FALSE;
    private ExtendedBoolean italic = ExtendedBoolean.FALSE;
    private ComplexScriptFont complexScriptFont;
	private EastAsianFont eastAsianFont;
	private SupplementalFont supplementalFont;
	private LatinFont latinFont;

   /** Initializes a new instance of the Font class.*/
    public Font() 
    {
    }

    Font(InternalXMLStreamReader reader) throws XMLStreamException
    {
        parseContent(reader);
    }

    /**
     * Attributes are read before the loop because they are only available while the reader sits on
     * the start tag. The first next() moves the reader off that tag.
     */
    private void parseContent(InternalXMLStreamReader reader) throws XMLStreamException
    {
        String strBold = reader.get().getAttributeValue(null, "b");
        String strItalic = reader.get().getAttributeValue(null, "i");

        // A present value that parseOnOff rejects becomes OFF rather than FALSE, so an explicit
        // "0" survives a read and write round trip instead of being dropped.
        if (strBold != null)
        {
            if (EnumUtil.parseOnOff(strBold))
            {
                bold = ExtendedBoolean.TRUE;
            }
            else
            {
                bold = ExtendedBoolean.OFF;
            }
        }

        if (strItalic != null)
        {
            if (EnumUtil.parseOnOff(strItalic))
            {
                italic = ExtendedBoolean.TRUE;
            }
            else
            {
                italic = ExtendedBoolean.OFF;
            }
        }

        while (true)
        {
            // Moving first keeps this element's own a:font start tag from being read as a
            // supplemental font.
            reader.get().next();

            // A later repeat of the same child replaces the earlier one. Children not listed here
            // are passed over.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cs") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                complexScriptFont = new ComplexScriptFont(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ea") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                eastAsianFont = new EastAsianFont(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("font") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                supplementalFont = new SupplementalFont(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("latin") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                latinFont = new LatinFont(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
                {
                    reader.get().next();
                }
            }
            // The reader is left on the closing font tag, not past it, so the caller continues
            // from there. A supplemental font's own end tag, where its constructor leaves the
            // reader, is not checked.
            else if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("font") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                break;
            }
        }
    }

    /**
     * Returns a new Font instance with the same values as this Font instance.
     * 
     * @return a new Font instance with the same values as this Font instance.
     */
    @Override
    public Font clone()
    {
        // Child fonts are cloned, while bold and italic are assigned directly.
        Font copy = new Font();
        
        if (complexScriptFont != null)
        {
            copy.complexScriptFont = complexScriptFont.clone();
        }

        if (eastAsianFont != null)
        {
            copy.eastAsianFont = eastAsianFont.clone();
        }
        
        if (supplementalFont != null)
        {
            copy.supplementalFont = supplementalFont.clone();
        }
        
        if (latinFont != null)
        {
            copy.latinFont = latinFont.clone();
        }

        copy.bold = bold;
        copy.italic = italic;
        
        return copy;
    }
    
	/**Gets the bold character formatting property.*/
	public ExtendedBoolean getBold() 
	{
		return bold;
	}

	/**Gets the complex script character formatting properties for this font.*/
	public ComplexScriptFont getComplexScriptFont() 
	{
		return complexScriptFont;
	}

	/**Gets the East Asian character formatting properties for this font.*/
	public EastAsianFont getEastAsianFont() 
	{
		return eastAsianFont;
	}

	/**Gets the italic character formatting property. */
	public ExtendedBoolean getItalic() 
	{
		return italic;
	}

	/**Gets the latin character formatting properties for this font.*/
	public LatinFont getLatinFont() 
	{
		return latinFont;
	}

	/**Gets the supplemental font character formatting properties for this font.*/
	public SupplementalFont getSupplementalFont() 
	{
		return supplementalFont;
	}

	/**Sets the bold character formatting property.*/
	public void setBold(ExtendedBoolean bold) 
	{
		this.bold = bold;
	}

	/**Sets the complex script character formatting properties for this font.*/
	public void setComplexScriptFont(ComplexScriptFont complexScriptFont) 
	{
		this.complexScriptFont = complexScriptFont;
	}

	/**Sets the East Asian character formatting properties for this font.*/
	public void setEastAsianFont(EastAsianFont eastAsianFont) 
	{
		this.eastAsianFont = eastAsianFont;
	}

	/**Sets the italic character formatting property.*/
	public void setItalic(ExtendedBoolean italic) 
	{
		this.italic = italic;
	}

	/**Sets the latin character formatting properties for this font.*/
	public void setLatinFont(LatinFont latinFont) 
	{
		this.latinFont = latinFont;
	}

	/**Sets the supplemental font character formatting properties for this font.*/
	public void setSupplementalFont(SupplementalFont supplementalFont) 
	{
		this.supplementalFont = supplementalFont;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";

        // FALSE writes no attribute at all. Any value other than TRUE or FALSE writes "0". Bold
        // always comes before italic.
        if (bold != ExtendedBoolean.FALSE)
        {
            if (bold == ExtendedBoolean.TRUE)
            {
                attributes += " b=\"1\"";
            }
            else
            {
                attributes += " b=\"0\"";
            }
        }

        if (italic != ExtendedBoolean.FALSE)
        {
            if (italic == ExtendedBoolean.TRUE)
            {
                attributes += " i=\"1\"";
            }
            else
            {
                attributes += " i=\"0\"";
            }
        }

        // With nothing set this gives "<a:font></a:font>". The "a" prefix must be bound to the
        // DrawingML namespace by the enclosing XML.
        String str = "<a:font" + attributes + ">";

        // Children go out as latin, ea, cs, then font, whatever order they were read or set in.
        if (latinFont != null)
        {
            str += latinFont.toString();
        }

        if (eastAsianFont != null)
        {
            str += eastAsianFont.toString();
        }

        if (complexScriptFont != null)
        {
            str += complexScriptFont.toString();
        }

        if (supplementalFont != null)
        {
            str += supplementalFont.toString();
        }

        str += "</a:font>";

        return str;
	}
}
