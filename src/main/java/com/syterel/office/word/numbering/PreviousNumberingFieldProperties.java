/*
 * Models the tracked-change record of a numbering field as a w:numberingChange element, built
 * either empty or from a reader positioned on that element's start tag. The reading constructor
 * takes author, original, date and id from attributes and then advances the reader to the matching
 * end tag. toString writes the same attributes back, leaving out unset ones, with an always-empty
 * body. The fields are inherited from NumberingTrackChange.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Tracked-change record for a numbering field: read from and written back as a w:numberingChange
 * element.
 */
public class PreviousNumberingFieldProperties extends NumberingTrackChange
{
	public PreviousNumberingFieldProperties()
	{

	}

	/**
	 * Leaves the reader on </w:numberingChange>, so the caller's next step moves past this
	 * element. A missing or empty date or id leaves the inherited field unchanged, and a
	 * non-numeric id throws NumberFormatException.
	 */
	public PreviousNumberingFieldProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.author = reader.get().getAttributeValue(Util.W, "author");
		this.original = reader.get().getAttributeValue(Util.W, "original");

		String date = reader.get().getAttributeValue(Util.W, "date");
		String id = reader.get().getAttributeValue(Util.W, "id");

		if (date != null && date.length() > 0)
		{
			this.date = Util.parseDate(date);
		}

		if (id != null && id.length() > 0)
		{
			this.id = Integer.parseInt(id);
		}

		// Any child content is skipped rather than read, because only attributes are kept.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numberingChange") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	/**
	 * Only an exact, attribute-free match counts as empty, so "<w:numberingChange
	 * w:id=\"0\"></w:numberingChange>" returns false.
	 */
	public static boolean isEmpty(String innerXml)
	{
		if (innerXml.equals("<w:numberingChange></w:numberingChange>"))
		{
			return true;
		}

		return false;
	}

	/**
	 * Every field is assigned directly and the date object is shared, not cloned.
	 */
	public PreviousNumberingFieldProperties clone()
	{
		PreviousNumberingFieldProperties copy = new PreviousNumberingFieldProperties();

		copy.author = this.author;
		copy.date = this.date;
		copy.id = this.id;
		copy.original = this.original;

		return copy;
	}

	public String toString()
	{
		String xml = "";

		if (author != null)
		{
			xml += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		if (original != null)
		{
			xml += " w:original=\"" + Util.encodeEscapeCharacters(original) + "\"";
		}

		// Zero is a valid id and is written, and only negative ids are treated as unset.
		if (this.id > -1)
		{
			xml += " w:id=\"" + this.id + "\"";
		}

		String element = "";

		// The date goes last, after id. For example, author "A", id 3 and a date give
		// <w:numberingChange w:author="A" w:id="3" w:date="..."></w:numberingChange>.
		if (date != null)
		{
			element += "<w:numberingChange" + xml + " w:date=\"" + Util.toLocalTime(date) + "\">";
		}
		else
		{
			element += "<w:numberingChange" + xml + ">";
		}

		element += "</w:numberingChange>";

		return element;
	}
}
