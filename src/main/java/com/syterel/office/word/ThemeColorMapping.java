package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Maps the document's theme colour slots to the theme's colour scheme (settings
 * w:clrSchemeMapping). Each value is an ST_ColorSchemeIndex name, for example "light1" or
 * "accent1"; null means unset.
 */
public class ThemeColorMapping
{
	private String background1;
	private String text1;
	private String background2;
	private String text2;
	private String accent1;
	private String accent2;
	private String accent3;
	private String accent4;
	private String accent5;
	private String accent6;
	private String hyperlink;
	private String followedHyperlink;

	public ThemeColorMapping()
	{
	}

	/**
	 * Reads the attributes of the w:clrSchemeMapping start element and leaves the reader on its end tag.
	 */
	ThemeColorMapping(InternalXMLStreamReader reader) throws XMLStreamException
	{
		background1 = reader.get().getAttributeValue(Util.W, "bg1");
		text1 = reader.get().getAttributeValue(Util.W, "t1");
		background2 = reader.get().getAttributeValue(Util.W, "bg2");
		text2 = reader.get().getAttributeValue(Util.W, "t2");
		accent1 = reader.get().getAttributeValue(Util.W, "accent1");
		accent2 = reader.get().getAttributeValue(Util.W, "accent2");
		accent3 = reader.get().getAttributeValue(Util.W, "accent3");
		accent4 = reader.get().getAttributeValue(Util.W, "accent4");
		accent5 = reader.get().getAttributeValue(Util.W, "accent5");
		accent6 = reader.get().getAttributeValue(Util.W, "accent6");
		hyperlink = reader.get().getAttributeValue(Util.W, "hyperlink");
		followedHyperlink = reader.get().getAttributeValue(Util.W, "followedHyperlink");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("clrSchemeMapping") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public ThemeColorMapping clone()
	{
		ThemeColorMapping copy = new ThemeColorMapping();
		copy.background1 = background1;
		copy.text1 = text1;
		copy.background2 = background2;
		copy.text2 = text2;
		copy.accent1 = accent1;
		copy.accent2 = accent2;
		copy.accent3 = accent3;
		copy.accent4 = accent4;
		copy.accent5 = accent5;
		copy.accent6 = accent6;
		copy.hyperlink = hyperlink;
		copy.followedHyperlink = followedHyperlink;
		return copy;
	}

	public String getAccent1()
	{
		return accent1;
	}

	public String getAccent2()
	{
		return accent2;
	}

	public String getAccent3()
	{
		return accent3;
	}

	public String getAccent4()
	{
		return accent4;
	}

	public String getAccent5()
	{
		return accent5;
	}

	public String getAccent6()
	{
		return accent6;
	}

	public String getBackground1()
	{
		return background1;
	}

	public String getBackground2()
	{
		return background2;
	}

	public String getFollowedHyperlink()
	{
		return followedHyperlink;
	}

	public String getHyperlink()
	{
		return hyperlink;
	}

	public String getText1()
	{
		return text1;
	}

	public String getText2()
	{
		return text2;
	}

	public void setAccent1(String accent1)
	{
		this.accent1 = accent1;
	}

	public void setAccent2(String accent2)
	{
		this.accent2 = accent2;
	}

	public void setAccent3(String accent3)
	{
		this.accent3 = accent3;
	}

	public void setAccent4(String accent4)
	{
		this.accent4 = accent4;
	}

	public void setAccent5(String accent5)
	{
		this.accent5 = accent5;
	}

	public void setAccent6(String accent6)
	{
		this.accent6 = accent6;
	}

	public void setBackground1(String background1)
	{
		this.background1 = background1;
	}

	public void setBackground2(String background2)
	{
		this.background2 = background2;
	}

	public void setFollowedHyperlink(String followedHyperlink)
	{
		this.followedHyperlink = followedHyperlink;
	}

	public void setHyperlink(String hyperlink)
	{
		this.hyperlink = hyperlink;
	}

	public void setText1(String text1)
	{
		this.text1 = text1;
	}

	public void setText2(String text2)
	{
		this.text2 = text2;
	}

	public String toString()
	{
		String attributes = "";

		if (background1 != null)
		{
			attributes += " w:bg1=\"" + Util.encodeEscapeCharacters(background1) + "\"";
		}

		if (text1 != null)
		{
			attributes += " w:t1=\"" + Util.encodeEscapeCharacters(text1) + "\"";
		}

		if (background2 != null)
		{
			attributes += " w:bg2=\"" + Util.encodeEscapeCharacters(background2) + "\"";
		}

		if (text2 != null)
		{
			attributes += " w:t2=\"" + Util.encodeEscapeCharacters(text2) + "\"";
		}

		if (accent1 != null)
		{
			attributes += " w:accent1=\"" + Util.encodeEscapeCharacters(accent1) + "\"";
		}

		if (accent2 != null)
		{
			attributes += " w:accent2=\"" + Util.encodeEscapeCharacters(accent2) + "\"";
		}

		if (accent3 != null)
		{
			attributes += " w:accent3=\"" + Util.encodeEscapeCharacters(accent3) + "\"";
		}

		if (accent4 != null)
		{
			attributes += " w:accent4=\"" + Util.encodeEscapeCharacters(accent4) + "\"";
		}

		if (accent5 != null)
		{
			attributes += " w:accent5=\"" + Util.encodeEscapeCharacters(accent5) + "\"";
		}

		if (accent6 != null)
		{
			attributes += " w:accent6=\"" + Util.encodeEscapeCharacters(accent6) + "\"";
		}

		if (hyperlink != null)
		{
			attributes += " w:hyperlink=\"" + Util.encodeEscapeCharacters(hyperlink) + "\"";
		}

		if (followedHyperlink != null)
		{
			attributes += " w:followedHyperlink=\"" + Util.encodeEscapeCharacters(followedHyperlink) + "\"";
		}

		return "<w:clrSchemeMapping" + attributes + "/>";
	}
}
