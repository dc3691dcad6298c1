/*
 * Holds one caption definition: its name, optional chapter numbering, label suppression, number
 * format, position and separator. It is read from a caption element and written back as one. As in
 * Border, -1, NONE and ExtendedBoolean.FALSE mean the attribute was absent and toString leaves it
 * out, while OFF writes an explicit "0".
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class Caption 
{
	/**
	 * Null when the attribute is absent; toString then writes no name.
	 */
	private String name;
	private ExtendedBoolean includeChapterNumber = ExtendedBoolean.FALSE;
	/**
	 * -1 means no heading attribute was read. Zero and any positive value are written back.
	 */
	private int chapterHeadingStyleID = -1;
	private ExtendedBoolean doNotIncludeName = ExtendedBoolean.FALSE;
	private NumberingFormat numberingFormat = NumberingFormat.NONE;
	private CaptionPosition position = CaptionPosition.NONE;
	private ChapterSeparator chapterSeparator = ChapterSeparator.NONE;
	
	public Caption()
	{
	}
	
	Caption(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	/**
	 * The reader must sit on the caption start tag, because attributes come from the current
	 * event. On return it sits on the caption end tag.
	 */
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException  
	{ 
		// Taken as is, so an empty name stays an empty string, unlike the other attributes, which
		// skip empty values.
		this.name = reader.get().getAttributeValue(Util.W, "name");
		
		String chapNum = reader.get().getAttributeValue(Util.W, "chapNum");
		String heading = reader.get().getAttributeValue(Util.W, "heading");
		String noLabel = reader.get().getAttributeValue(Util.W, "noLabel");
		String numFmt = reader.get().getAttributeValue(Util.W, "numFmt");
		String pos = reader.get().getAttributeValue(Util.W, "pos");
		String sep = reader.get().getAttributeValue(Util.W, "sep");
		
		// Any present chapNum becomes either TRUE or OFF, so a value read from the file is always
		// written back.
		if(chapNum != null)
		{
			if(EnumUtil.parseOnOff(chapNum))
			{
				this.includeChapterNumber = ExtendedBoolean.TRUE;
			}
			else
			{
				this.includeChapterNumber = ExtendedBoolean.OFF;
			}
		}
		
		// Parsed as decimal, so "1" gives 1. Non-numeric text throws NumberFormatException and
		// stops the read.
		if(heading != null && heading.length() > 0)
		{
			this.chapterHeadingStyleID = Integer.parseInt(heading);
		}
		
		if(noLabel != null)
		{
			if(EnumUtil.parseOnOff(noLabel))
			{
				this.doNotIncludeName = ExtendedBoolean.TRUE;
			}
			else
			{
				this.doNotIncludeName = ExtendedBoolean.OFF;
			}
		}
		
		// Empty numFmt, pos and sep values are skipped, leaving the field at NONE.
		if(numFmt != null && numFmt.length() > 0)
		{
			this.numberingFormat = WordEnumUtil.parseNumberingFormat(numFmt);
		}
		
		if(pos != null && pos.length() > 0)
		{
			this.position = WordEnumUtil.parseCaptionPosition(pos);
		}
		
		if(sep != null && sep.length() > 0)
		{
			this.chapterSeparator = WordEnumUtil.parseChapterSeparator(sep);
		}
		
		
		// Skips any nested content until the caption end tag in the W namespace.
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();			
		}
	}
	
	/**
	 * Every field is copied directly. This is enough because the fields hold strings, numbers and
	 * constants rather than objects that can be changed.
	 */
	public Caption clone()
	{
		Caption copy = new Caption();
		copy.chapterHeadingStyleID = this.chapterHeadingStyleID;
		copy.chapterSeparator = this.chapterSeparator;
		copy.doNotIncludeName = this.doNotIncludeName;
		copy.includeChapterNumber = this.includeChapterNumber;
		copy.name = this.name;
		copy.numberingFormat = this.numberingFormat;
		copy.position = this.position;		
		return copy;
	}
	
	public int getChapterHeadingStyleID() 
	{
		return chapterHeadingStyleID;
	}

	public ChapterSeparator getChapterSeparator() 
	{
		return chapterSeparator;
	}

	public ExtendedBoolean getDoNotIncludeName() 
	{
		return doNotIncludeName;
	}

	public ExtendedBoolean getIncludeChapterNumber() 
	{
		return includeChapterNumber;
	}

	public String getName() 
	{
		return name;
	}

	public NumberingFormat getNumberingFormat() 
	{
		return numberingFormat;
	}

	public CaptionPosition getPosition() 
	{
		return position;
	}

	public void setChapterHeadingStyleID(int chapterHeadingStyleID) 
	{
		this.chapterHeadingStyleID = chapterHeadingStyleID;
	}

	public void setChapterSeparator(ChapterSeparator chapterSeparator) 
	{
		this.chapterSeparator = chapterSeparator;
	}

	public void setDoNotIncludeName(ExtendedBoolean doNotIncludeName) 
	{
		this.doNotIncludeName = doNotIncludeName;
	}

	public void setIncludeChapterNumber(ExtendedBoolean includeChapterNumber) 
	{
		this.includeChapterNumber = includeChapterNumber;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public void setNumberingFormat(NumberingFormat numberingFormat) 
	{
		this.numberingFormat = numberingFormat;
	}

	public void setPosition(CaptionPosition position) 
	{
		this.position = position;
	}

	/**
	 * Attributes come out in the order name, pos, chapNum, heading, noLabel, numFmt, sep, which is
	 * not the order in which they are read.
	 */
	public String toString()
	{		
		String attributes = "";
		
		if(name != null)
		{
			// The name is passed through Util.encodeEscapeCharacters before it goes inside quotes.
			// The other values come from number formatting or enum mappers and are not escaped.
			attributes += " w:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if(position != CaptionPosition.NONE)
		{
			attributes += " w:pos=\"" + WordEnumUtil.parseCaptionPosition(position) + "\"";
		}
		
		if(includeChapterNumber != ExtendedBoolean.FALSE)
		{
			if(includeChapterNumber == ExtendedBoolean.TRUE)
			{
				attributes += " w:chapNum=\"1\"";
			}
			else
			{
				attributes += " w:chapNum=\"0\"";
			}
		}
		
		if(chapterHeadingStyleID >= 0)
		{
			attributes += " w:heading=\"" + chapterHeadingStyleID + "\"";
		}
		
		if(doNotIncludeName != ExtendedBoolean.FALSE)
		{
			if(doNotIncludeName == ExtendedBoolean.TRUE)
			{
				attributes += " w:noLabel=\"1\"";
			}
			else
			{
				attributes += " w:noLabel=\"0\"";
			}
		}
		
		if(numberingFormat != NumberingFormat.NONE)
		{
			attributes += " w:numFmt=\"" + WordEnumUtil.parseNumberingFormat(numberingFormat) + "\"";
		}
		
		if(chapterSeparator != ChapterSeparator.NONE)
		{
			attributes += " w:sep=\"" + WordEnumUtil.parseChapterSeparator(chapterSeparator) + "\"";
		}
		
		return "<w:caption" + attributes + "/>";
	}
}
