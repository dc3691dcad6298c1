/*
 * Holds a section's page-numbering attributes, read from a w:pgNumType start element and written
 * back as a self-closing element. The reader constructor takes four attributes: fmt and chapSep
 * are converted through WordEnumUtil, and start and chapStyle through Integer.parseInt. A missing
 * or empty attribute keeps its unset default. toString writes only the attributes that are set, in
 * the order fmt, start, chapStyle, chapSep, and isEmpty lets a caller compare that output with the
 * all-unset form. clone copies all four fields.
 */
package com.syterel.office.word.sections;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.ChapterSeparator;
import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * Page numbering of a section, a w:pgNumType element: number format, starting number, and the
 * heading level and separator of chapter numbers. -1 and NONE mean unset and are left out, so a
 * fresh instance writes "<w:pgNumType/>", which isEmpty accepts.
 */
public class PageNumberingSettings
{
	private NumberingFormat format = NumberingFormat.NONE;
	/**
	 * -1 means unset. Zero counts as set because toString tests start >= 0, so start 0 is written
	 * as w:start="0".
	 */
	private int start = -1;
	/**
	 * Same rule as start: -1 is left out and any value from 0 up is written.
	 */
	private int chapterStyle = -1;
	private ChapterSeparator chapterSeparator = ChapterSeparator.NONE;

	public PageNumberingSettings()
	{
	}

	/**
	 * Reads the attributes of the w:pgNumType start element and leaves the reader on its end tag.
	 */
	PageNumberingSettings(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String formatText = reader.get().getAttributeValue(Util.W, "fmt");
		String startText = reader.get().getAttributeValue(Util.W, "start");
		String chapterStyleText = reader.get().getAttributeValue(Util.W, "chapStyle");
		String chapterSeparatorText = reader.get().getAttributeValue(Util.W, "chapSep");

		// Null and empty values are both skipped. A non-numeric start or chapStyle makes
		// Integer.parseInt throw NumberFormatException out of the constructor.
		if (formatText != null && formatText.length() > 0)
		{
			format = WordEnumUtil.parseNumberingFormat(formatText);
		}

		if (startText != null && startText.length() > 0)
		{
			start = Integer.parseInt(startText);
		}

		if (chapterStyleText != null && chapterStyleText.length() > 0)
		{
			chapterStyle = Integer.parseInt(chapterStyleText);
		}

		if (chapterSeparatorText != null && chapterSeparatorText.length() > 0)
		{
			chapterSeparator = WordEnumUtil.parseChapterSeparator(chapterSeparatorText);
		}

		// For a self-closing tag, a StAX reader reports the end event right after the start event,
		// so this loop usually calls next only once.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pgNumType") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	/**
	 * True only for what toString returns when nothing is set.
	 */
	static boolean isEmpty(String xml)
	{
		// An exact string comparison: any attribute makes it false, and a null argument throws
		// NullPointerException.
		return xml.equals("<w:pgNumType/>");
	}

	public PageNumberingSettings clone()
	{
		PageNumberingSettings copy = new PageNumberingSettings();
		copy.format = format;
		copy.start = start;
		copy.chapterStyle = chapterStyle;
		copy.chapterSeparator = chapterSeparator;
		return copy;
	}

	public ChapterSeparator getChapterSeparator()
	{
		return chapterSeparator;
	}

	public int getChapterStyle()
	{
		return chapterStyle;
	}

	public NumberingFormat getFormat()
	{
		return format;
	}

	public int getStart()
	{
		return start;
	}

	public void setChapterSeparator(ChapterSeparator chapterSeparator)
	{
		this.chapterSeparator = chapterSeparator;
	}

	public void setChapterStyle(int chapterStyle)
	{
		this.chapterStyle = chapterStyle;
	}

	public void setFormat(NumberingFormat format)
	{
		this.format = format;
	}

	public void setStart(int start)
	{
		this.start = start;
	}

	public String toString()
	{
		String attributes = "";

		// For example, a format of NONE, start 1, chapterStyle -1 and a separator of NONE produce
		// "<w:pgNumType w:start=\"1\"/>".
		if (format != NumberingFormat.NONE)
		{
			// The overload that takes the enum turns it back into the attribute text.
			attributes += " w:fmt=\"" + WordEnumUtil.parseNumberingFormat(format) + "\"";
		}

		if (start >= 0)
		{
			attributes += " w:start=\"" + start + "\"";
		}

		if (chapterStyle >= 0)
		{
			attributes += " w:chapStyle=\"" + chapterStyle + "\"";
		}

		if (chapterSeparator != ChapterSeparator.NONE)
		{
			attributes += " w:chapSep=\"" + WordEnumUtil.parseChapterSeparator(chapterSeparator) + "\"";
		}

		return "<w:pgNumType" + attributes + "/>";
	}
}
