package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A font (CT_TextFont): typeface, panose, pitch family and character set. As a bullet font it is
 * a:buFont; the same layout serves a:sym in run properties, and LatinFont (a:latin) and
 * ComplexScriptFont (a:cs) extend it. The element name is the one read, or given.
 */
public class TextFont extends TextBulletTypeface
{
	protected String elementName = "buFont";
	private String typeface;
	private String panose;
	/**
	 * Integer.MIN_VALUE means unset.
	 */
	private int similarFontFamily = Integer.MIN_VALUE;
	private int similarCharacterSet = Integer.MIN_VALUE;

	public TextFont()
	{

	}

	public TextFont(String typeface)
	{
		this.typeface = typeface;
	}

	/**
	 * Reads the attributes of the current start element and stops on its end tag.
	 */
	public TextFont(InternalXMLStreamReader reader) throws XMLStreamException
	{
		elementName = reader.get().getLocalName();
		typeface = reader.get().getAttributeValue(null, "typeface");
		panose = reader.get().getAttributeValue(null, "panose");

		String pitchFamily = reader.get().getAttributeValue(null, "pitchFamily");
		String charset = reader.get().getAttributeValue(null, "charset");

		if (pitchFamily != null && pitchFamily.length() > 0)
		{
			similarFontFamily = Integer.parseInt(pitchFamily);
		}

		if (charset != null && charset.length() > 0)
		{
			similarCharacterSet = Integer.parseInt(charset);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	protected void copyTo(TextFont copy)
	{
		copy.elementName = elementName;
		copy.typeface = typeface;
		copy.panose = panose;
		copy.similarFontFamily = similarFontFamily;
		copy.similarCharacterSet = similarCharacterSet;
	}

	@Override
	public TextFont clone()
	{
		TextFont copy = new TextFont();
		copyTo(copy);

		return copy;
	}

	public String getPanose()
	{
		return panose;
	}

	public int getSimilarCharacterSet()
	{
		return similarCharacterSet;
	}

	public int getSimilarFontFamily()
	{
		return similarFontFamily;
	}

	public String getTypeface()
	{
		return typeface;
	}

	public void setPanose(String panose)
	{
		this.panose = panose;
	}

	public void setSimilarCharacterSet(int similarCharacterSet)
	{
		this.similarCharacterSet = similarCharacterSet;
	}

	public void setSimilarFontFamily(int similarFontFamily)
	{
		this.similarFontFamily = similarFontFamily;
	}

	public void setTypeface(String typeface)
	{
		this.typeface = typeface;
	}

	/**
	 * Writes the element under the given name, for example "sym".
	 */
	String toXml(String name)
	{
		String str = "<a:" + name;

		if (typeface != null)
		{
			str += " typeface=\"" + Util.encodeEscapeCharacters(typeface) + "\"";
		}

		if (panose != null)
		{
			str += " panose=\"" + Util.encodeEscapeCharacters(panose) + "\"";
		}

		if (similarFontFamily > Integer.MIN_VALUE)
		{
			str += " pitchFamily=\"" + similarFontFamily + "\"";
		}

		if (similarCharacterSet > Integer.MIN_VALUE)
		{
			str += " charset=\"" + similarCharacterSet + "\"";
		}

		return str + "/>";
	}

	@Override
	public String toString()
	{
		return toXml(elementName);
	}
}
