/*
 * Holds the print settings of a chart as plain fields, filled from the attributes of a c:pageSetup
 * start tag and written back by toString as one empty element. Reading takes every value from
 * attributes of the current start tag and then only advances the reader to the matching end tag,
 * so nothing nested inside the element is kept. Integer fields use -1 and the two enum fields use
 * NONE to mean absent, and booleans default to false. toString leaves out each attribute still at
 * its absent value, so a setup read with no attributes writes back as a bare <c:pageSetup/>.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Page setup used when a chart is printed (c:pageSetup).
 */
public class PageSetup
{
	private PaperSize paperSize = PaperSize.NONE;
	/**
	 * Kept as the raw attribute text without parsing; null means absent and keeps the attribute
	 * out of toString.
	 */
	private String paperHeight;
	private String paperWidth;
	/**
	 * -1 means absent; toString writes this and the other integer attributes only for values of 0
	 * or more, so a negative value set through a setter is not written.
	 */
	private int firstPageNumber = -1;
	private PrintedPageOrientation orientation = PrintedPageOrientation.NONE;
	private boolean blackAndWhite;
	private boolean draft;
	private boolean useFirstPageNumber;
	private int horizontalDpi = -1;
	private int verticalDpi = -1;
	private int copies = -1;

	public PageSetup()
	{
	}

	/**
	 * The reader must be on the c:pageSetup start tag, because the attributes are taken from the
	 * current event before any advance; on return it sits on the matching end tag.
	 */
	PageSetup(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each attribute below follows the same rule: a missing or empty value leaves the field at
		// its default, and any other text is parsed or stored.
		String paperSizeText = reader.get().getAttributeValue(null, "paperSize");

		if (paperSizeText != null && paperSizeText.length() > 0)
		{
			paperSize = ChartsEnumUtil.parsePaperSize(paperSizeText);
		}

		String paperHeightText = reader.get().getAttributeValue(null, "paperHeight");

		if (paperHeightText != null && paperHeightText.length() > 0)
		{
			paperHeight = paperHeightText;
		}

		String paperWidthText = reader.get().getAttributeValue(null, "paperWidth");

		if (paperWidthText != null && paperWidthText.length() > 0)
		{
			paperWidth = paperWidthText;
		}

		String firstPageNumberText = reader.get().getAttributeValue(null, "firstPageNumber");

		if (firstPageNumberText != null && firstPageNumberText.length() > 0)
		{
			// Integer.parseInt throws NumberFormatException on text that is not a whole number,
			// such as "1.5", and the exception leaves this constructor; the DPI and copies values
			// below behave the same way.
			firstPageNumber = Integer.parseInt(firstPageNumberText);
		}

		String orientationText = reader.get().getAttributeValue(null, "orientation");

		if (orientationText != null && orientationText.length() > 0)
		{
			orientation = ChartsEnumUtil.parsePrintedPageOrientation(orientationText);
		}

		String blackAndWhiteText = reader.get().getAttributeValue(null, "blackAndWhite");

		if (blackAndWhiteText != null && blackAndWhiteText.length() > 0)
		{
			// An absent value leaves false, and toString never writes false, so after reading,
			// absent and "0" give the same result.
			blackAndWhite = ChartsEnumUtil.parseBoolean(blackAndWhiteText);
		}

		String draftText = reader.get().getAttributeValue(null, "draft");

		if (draftText != null && draftText.length() > 0)
		{
			draft = ChartsEnumUtil.parseBoolean(draftText);
		}

		String useFirstPageNumberText = reader.get().getAttributeValue(null, "useFirstPageNumber");

		if (useFirstPageNumberText != null && useFirstPageNumberText.length() > 0)
		{
			useFirstPageNumber = ChartsEnumUtil.parseBoolean(useFirstPageNumberText);
		}

		String horizontalDpiText = reader.get().getAttributeValue(null, "horizontalDpi");

		if (horizontalDpiText != null && horizontalDpiText.length() > 0)
		{
			horizontalDpi = Integer.parseInt(horizontalDpiText);
		}

		String verticalDpiText = reader.get().getAttributeValue(null, "verticalDpi");

		if (verticalDpiText != null && verticalDpiText.length() > 0)
		{
			verticalDpi = Integer.parseInt(verticalDpiText);
		}

		String copiesText = reader.get().getAttributeValue(null, "copies");

		if (copiesText != null && copiesText.length() > 0)
		{
			copies = Integer.parseInt(copiesText);
		}

		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{

			if (Chart.isEnd(reader, "pageSetup"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PageSetup clone()
	{
		// A field-by-field copy; the String and enum values are shared references, but neither
		// type can change in place, so a later setter call on either object does not affect the
		// other.
		PageSetup copy = new PageSetup();

		copy.paperSize = paperSize;
		copy.paperHeight = paperHeight;
		copy.paperWidth = paperWidth;
		copy.firstPageNumber = firstPageNumber;
		copy.orientation = orientation;
		copy.blackAndWhite = blackAndWhite;
		copy.draft = draft;
		copy.useFirstPageNumber = useFirstPageNumber;
		copy.horizontalDpi = horizontalDpi;
		copy.verticalDpi = verticalDpi;
		copy.copies = copies;

		return copy;
	}

	public PaperSize getPaperSize()
	{
		return paperSize;
	}

	public void setPaperSize(PaperSize paperSize)
	{
		this.paperSize = paperSize;
	}

	public String getPaperHeight()
	{
		return paperHeight;
	}

	public void setPaperHeight(String paperHeight)
	{
		this.paperHeight = paperHeight;
	}

	public String getPaperWidth()
	{
		return paperWidth;
	}

	public void setPaperWidth(String paperWidth)
	{
		this.paperWidth = paperWidth;
	}

	public int getFirstPageNumber()
	{
		return firstPageNumber;
	}

	public void setFirstPageNumber(int firstPageNumber)
	{
		this.firstPageNumber = firstPageNumber;
	}

	public PrintedPageOrientation getOrientation()
	{
		return orientation;
	}

	public void setOrientation(PrintedPageOrientation orientation)
	{
		this.orientation = orientation;
	}

	public boolean isBlackAndWhite()
	{
		return blackAndWhite;
	}

	public void setBlackAndWhite(boolean blackAndWhite)
	{
		this.blackAndWhite = blackAndWhite;
	}

	public boolean isDraft()
	{
		return draft;
	}

	public void setDraft(boolean draft)
	{
		this.draft = draft;
	}

	public boolean isUseFirstPageNumber()
	{
		return useFirstPageNumber;
	}

	public void setUseFirstPageNumber(boolean useFirstPageNumber)
	{
		this.useFirstPageNumber = useFirstPageNumber;
	}

	public int getHorizontalDpi()
	{
		return horizontalDpi;
	}

	public void setHorizontalDpi(int horizontalDpi)
	{
		this.horizontalDpi = horizontalDpi;
	}

	public int getVerticalDpi()
	{
		return verticalDpi;
	}

	public void setVerticalDpi(int verticalDpi)
	{
		this.verticalDpi = verticalDpi;
	}

	public int getCopies()
	{
		return copies;
	}

	public void setCopies(int copies)
	{
		this.copies = copies;
	}

	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order whatever order they were read in; for example,
		// firstPageNumber 3 and draft true with everything else unset give <c:pageSetup
		// firstPageNumber="3" draft="1"/>.
		String attributes = "";

		if (paperSize != PaperSize.NONE)
		{
			attributes += " paperSize=\"" + ChartsEnumUtil.paperSizeToString(paperSize) + "\"";
		}

		if (paperHeight != null)
		{
			// The two paper dimensions are free text, so they are escaped; the numeric attributes
			// need no escaping.
			attributes += " paperHeight=\"" + Util.encodeEscapeCharacters(paperHeight) + "\"";
		}

		if (paperWidth != null)
		{
			attributes += " paperWidth=\"" + Util.encodeEscapeCharacters(paperWidth) + "\"";
		}

		if (firstPageNumber >= 0)
		{
			attributes += " firstPageNumber=\"" + firstPageNumber + "\"";
		}

		if (orientation != PrintedPageOrientation.NONE)
		{
			attributes += " orientation=\"" + ChartsEnumUtil.printedPageOrientationToString(orientation) + "\"";
		}

		if (blackAndWhite)
		{
			// Booleans are written only when true, as "1"; false produces no attribute.
			attributes += " blackAndWhite=\"1\"";
		}

		if (draft)
		{
			attributes += " draft=\"1\"";
		}

		if (useFirstPageNumber)
		{
			attributes += " useFirstPageNumber=\"1\"";
		}

		if (horizontalDpi >= 0)
		{
			attributes += " horizontalDpi=\"" + horizontalDpi + "\"";
		}

		if (verticalDpi >= 0)
		{
			attributes += " verticalDpi=\"" + verticalDpi + "\"";
		}

		if (copies >= 0)
		{
			attributes += " copies=\"" + copies + "\"";
		}

		String value = "<c:pageSetup" + attributes;

		return value + "/>";
	}
}
