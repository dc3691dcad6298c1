/*
 * Reads a w:date element into a full date taken from its start tag and four optional settings
 * taken from its children, and writes it back as XML text. The constructor parses w:fullDate
 * first, then advances event by event, storing each child's w:val until it reaches the w:date end
 * tag. storeMappedDataAs and calendar pass through emptyToNull, while dateFormat and languageID
 * keep whatever string was read. clone copies the mutable Date so the copy can be changed on its
 * own.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.Date;

import javax.xml.stream.XMLStreamException;

/**
 * Date picker structured document tag (w:date): the full date chosen, its display format, language,
 * the form it is stored in when mapped to custom XML and the calendar used.
 */
public class StructuredDocumentTagDate
{
	private Date fullDate;
	/**
	 * For this field and languageID, an empty w:val read from the document stays an empty string
	 * and is written back as w:val="".
	 */
	private String dateFormat;
	private String languageID;
	/** ST_SdtDateMappingType: text, date or dateTime; null when absent. */
	private String storeMappedDataAs;
	/** ST_CalendarType: gregorian, hijri, hebrew, taiwan, japan, thai, korean, saka, ...; null when absent. */
	private String calendar;

	public StructuredDocumentTagDate()
	{
	}

	/**
	 * The reader must be on the w:date start tag; it stops on the matching end tag. Empty values
	 * count as absent.
	 */
	StructuredDocumentTagDate(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Read before the loop moves the reader off the start tag, which is where this attribute
		// lives.
		String fullDateString = reader.get().getAttributeValue(Util.W, "fullDate");

		if (fullDateString != null && fullDateString.length() > 0)
		{
			fullDate = Util.parseDate(fullDateString);
		}

		while (true)
		{
			// For a self-closed w:date, this first advance reaches its end tag, so the loop stops
			// with every child field still null.
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dateFormat") && reader.get().getNamespaceURI().equals(Util.W))
			{
				dateFormat = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lid") && reader.get().getNamespaceURI().equals(Util.W))
			{
				languageID = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("storeMappedDataAs") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// Empty values become null here, so toString leaves the element out.
				storeMappedDataAs = emptyToNull(reader.get().getAttributeValue(Util.W, "val"));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("calendar") && reader.get().getNamespaceURI().equals(Util.W))
			{
				calendar = emptyToNull(reader.get().getAttributeValue(Util.W, "val"));
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
		}
	}

	private static String emptyToNull(String value)
	{
		// Examples: null and "" give null, and "text" gives "text".
		return value != null && value.length() > 0 ? value : null;
	}

	@Override
	public StructuredDocumentTagDate clone()
	{
		StructuredDocumentTagDate copy = new StructuredDocumentTagDate();
		// java.util.Date is mutable, so sharing one instance would let setTime on either object
		// change the other.
		copy.fullDate = fullDate != null ? (Date) fullDate.clone() : null;
		copy.dateFormat = dateFormat;
		copy.languageID = languageID;
		copy.storeMappedDataAs = storeMappedDataAs;
		copy.calendar = calendar;
		return copy;
	}

	public String getCalendar()
	{
		return calendar;
	}

	public String getDateFormat()
	{
		return dateFormat;
	}

	public Date getFullDate()
	{
		return fullDate;
	}

	public String getLanguageID()
	{
		return languageID;
	}

	public String getStoreMappedDataAs()
	{
		return storeMappedDataAs;
	}

	/**
	 * The value is not checked; an empty string is not null, so it is written as w:val="".
	 */
	public void setCalendar(String calendar)
	{
		this.calendar = calendar;
	}

	public void setDateFormat(String dateFormat)
	{
		this.dateFormat = dateFormat;
	}

	/**
	 * Stores the reference as given, so later changes to the caller's Date show up here.
	 */
	public void setFullDate(Date fullDate)
	{
		this.fullDate = fullDate;
	}

	public void setLanguageID(String languageID)
	{
		this.languageID = languageID;
	}

	public void setStoreMappedDataAs(String storeMappedDataAs)
	{
		this.storeMappedDataAs = storeMappedDataAs;
	}

	/**
	 * Children in schema order: dateFormat, lid, storeMappedDataAs, calendar.
	 */
	@Override
	public String toString()
	{
		// With every field null this yields <w:date></w:date>; the element is never self-closed.
		String str = "<w:date";

		if (fullDate != null)
		{
			str += " w:fullDate=\"" + Util.toLocalTime(fullDate) + "\"";
		}

		str += ">";

		if (dateFormat != null)
		{
			str += "<w:dateFormat w:val=\"" + Util.encodeEscapeCharacters(dateFormat) + "\"/>";
		}

		if (languageID != null)
		{
			str += "<w:lid w:val=\"" + Util.encodeEscapeCharacters(languageID) + "\"/>";
		}

		if (storeMappedDataAs != null)
		{
			str += "<w:storeMappedDataAs w:val=\"" + Util.encodeEscapeCharacters(storeMappedDataAs) + "\"/>";
		}

		if (calendar != null)
		{
			str += "<w:calendar w:val=\"" + Util.encodeEscapeCharacters(calendar) + "\"/>";
		}

		return str + "</w:date>";
	}
}
