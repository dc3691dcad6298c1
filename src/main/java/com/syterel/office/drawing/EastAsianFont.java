package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * EastAsianFont (East Asian Font).
 */
public class EastAsianFont 
{	
	private String panose;
	private String typeface;
	/**
	 * Integer.MIN_VALUE marks a value as unset, and toString leaves the attribute out then.
	 * Setting MIN_VALUE through a setter therefore removes the attribute.
	 */
	private int similarCharacterSet = Integer.MIN_VALUE;
	private int similarFontFamily = Integer.MIN_VALUE;	
	
	public EastAsianFont()
	{
		
	}
	
	/**
	 * Attributes are read from the current event, so the reader must be on the ea start element.
	 * It returns with the reader on the matching ea end element.
	 */
	public EastAsianFont(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElement(reader);
	}
	
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		panose = reader.get().getAttributeValue(null, "panose");	
		typeface = reader.get().getAttributeValue(null, "typeface");	
		
		String strSimilarCharacterSet = reader.get().getAttributeValue(null, "charset");
		String strSimilarFontFamily = reader.get().getAttributeValue(null, "pitchFamily");

		// A missing or empty attribute keeps the unset marker. A non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		if (strSimilarCharacterSet != null && strSimilarCharacterSet.length() > 0)
		{
			similarCharacterSet = Integer.parseInt(strSimilarCharacterSet);
		}
		
		if (strSimilarFontFamily != null && strSimilarFontFamily.length() > 0)
		{
			similarFontFamily = Integer.parseInt(strSimilarFontFamily);
		}
		
		// Any child content of ea is skipped, not kept.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ea") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	/**
	 * Clones East Asian Font object.
	 * 
	 * @return East Asian Font object
	 */
	@Override
	public EastAsianFont clone()
	{
		EastAsianFont easianFont = new EastAsianFont();
		
		easianFont.similarCharacterSet = similarCharacterSet;
		easianFont.panose = panose;
		easianFont.similarFontFamily = similarFontFamily;		
		easianFont.typeface = typeface;
		
		return easianFont;
	}
	
	/**
	 * Get Panose (defines how closely this font typeface matches typical East Asian fonts).
	 * 
	 * @return Panose
	 */
	public String getPanose()
	{
		return panose;
	}

	/**
	 * Get the similar character set. The similar character set defines the Win32 character set supported by the font in this run
	 * 
	 * @return the similar character set value defined as a decimal number according to Microsoft Windows character set values
	 */
	public int getSimilarCharacterSet()
	{
		return similarCharacterSet;
	}

	/**
	 * Get the similar font family. A similar font family specifies the font family that the formatted text uses.
	 * 
	 * @return the similar font family value defined as a decimal number
	 */
	public int getSimilarFontFamily()
	{
		return similarFontFamily;
	}	
	
	/**
	 * Get the East Asian font typeface.
	 * 
	 * @return the East Asian font typeface
	 */
	public String getTypeface()
	{
		return typeface;
	}
	
	/**
	 * Set Panose (defines how closely this font typeface matches typical East Asian fonts).
	 * 
	 * @param panose Panose
	 */
	public void setPanose(String panose)
	{
		this.panose = panose;
	}
	
	/**
	 * Set the similar character set. The similar character set defines the Win32 character set supported by the font in this run.
	 * 
	 * @param similarCharacterSet the similar character set defined as a decimal number according to Microsoft Windows character set values
	 */
	public void setSimilarCharacterSet(int similarCharacterSet)
	{
		this.similarCharacterSet = similarCharacterSet;
	}

	/**
	 * Set the similar font family. A similar font family specifies the font family that the formatted text uses.
	 * 
	 * @param similarFontFamily the similar font family value defined as a decimal number
	 */
	public void setSimilarFontFamily(int similarFontFamily)
	{
		this.similarFontFamily = similarFontFamily;
	}
	
	/**
	 * Set the East Asian font typeface.
	 * 
	 * @param typeface the East Asian font typeface
	 */
	public void setTypeface(String typeface)
	{
		this.typeface = typeface;
	}	
	
	@Override
	public String toString()
	{
		String str = "";
		
		if (typeface != null)
		{
			// Typeface and panose pass through Util.encodeEscapeCharacters before being placed
			// inside the quotes.
			str = str + " typeface=\"" + Util.encodeEscapeCharacters(typeface) + "\"";
		}
		
		if (panose != null)
		{
			str = str + " panose=\"" + Util.encodeEscapeCharacters(panose) + "\"";
		}
		
		if (similarFontFamily > Integer.MIN_VALUE)
		{
			str = str + " pitchFamily=\"" + similarFontFamily + "\"";
		}
		
		// The tag name is prepended after the first three attributes, so the output order is
		// typeface, panose, pitchFamily, charset. For example, typeface "X", pitchFamily 2 and
		// charset 0 give <a:ea typeface="X" pitchFamily="2" charset="0"/>.
		str = "<a:ea" + str;
		
		if (similarCharacterSet > Integer.MIN_VALUE)
		{
			str = str + " charset=\"" + similarCharacterSet + "\"";
		}
		
		str = str + "/>";
		
		return str;
	}
}
