/*
 * Reads, copies and writes the start marker of a moved-to range. The reading constructor takes
 * every attribute from the current w:moveToRangeStart start tag and then steps the reader forward
 * to that element's end tag. The caller must therefore place the reader on the start tag first.
 * The fields are inherited, not declared here. toString writes each attribute only when it is set,
 * so a marker with nothing set gives just the element name.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Start marker of a moved-to range. It has no children, so its content-element list is always
 * empty.
 */
public class MoveToRangeStart extends MoveBookmark
{
	/** Initializes a new instance of the MoveToRangeStart class. */
	public MoveToRangeStart()
	{
	}

	/**
	 * Name and author are stored as read and stay null when absent. The numeric attributes throw
	 * NumberFormatException on non-numeric text. The reader stops at the closing
	 * w:moveToRangeStart.
	 */
	public MoveToRangeStart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.name = reader.get().getAttributeValue(Util.W, "name");
		this.author = reader.get().getAttributeValue(Util.W, "author");

		// All attributes are fetched here, before the loop below moves the reader off the start
		// tag, after which they can no longer be read.
		String displacedByCustomXmlAttribute = reader.get().getAttributeValue(Util.W, "displacedByCustomXml");
		String idAttribute = reader.get().getAttributeValue(Util.W, "id");
		String firstColumnAttribute = reader.get().getAttributeValue(Util.W, "colFirst");
		String lastColumnAttribute = reader.get().getAttributeValue(Util.W, "colLast");
		String dateAttribute = reader.get().getAttributeValue(Util.W, "date");

		if (displacedByCustomXmlAttribute != null && displacedByCustomXmlAttribute.length() > 0)
		{
			this.displacedByCustomXml = WordEnumUtil.parseDisplacedByCustomXml(displacedByCustomXmlAttribute);
		}

		// An empty attribute is handled like a missing one, so the field keeps the value it
		// already had.
		if (idAttribute != null && idAttribute.length() > 0)
		{
			this.id = Long.parseLong(idAttribute);
		}

		if (firstColumnAttribute != null && firstColumnAttribute.length() > 0)
		{
			this.firstColumn = Integer.parseInt(firstColumnAttribute);
		}

		if (lastColumnAttribute != null && lastColumnAttribute.length() > 0)
		{
			this.lastColumn = Integer.parseInt(lastColumnAttribute);
		}

		if (dateAttribute != null && dateAttribute.length() > 0)
		{
			this.date = Util.parseDate(dateAttribute);
		}

		// Only this element's own end tag in the W namespace ends the loop; every other event is
		// stepped over.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}
	
	public MoveToRangeStart clone()
	{
		MoveToRangeStart newContent = new MoveToRangeStart();
		newContent.author = this.author;
		newContent.date = this.date;
		newContent.displacedByCustomXml = this.displacedByCustomXml;
		newContent.firstColumn = this.firstColumn;
		newContent.id = this.id;
		newContent.lastColumn = this.lastColumn;
		newContent.name = this.name;

		return newContent;
	}
	
	@Override
	public List<IContentElement> getContentElements() {

		// A new empty list is built on each call, so adding to it does not change the marker.
		return new ArrayList<IContentElement>();
	}
	
	@Override
	public String toString()
	{
		String attributes = "";

		if (name != null)
		{
			attributes += " w:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (author != null)
		{
			attributes += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		// Column 0 is written and any negative column is left out; colFirst 2 with colLast -1
		// gives only w:colFirst="2".
		if (firstColumn >= 0)
		{
			attributes += " w:colFirst=\"" + firstColumn + "\"";
		}

		if (lastColumn >= 0)
		{
			attributes += " w:colLast=\"" + lastColumn + "\"";
		}

		// An id of 0 is written; -1 marks it unset.
		if (id > -1)
		{
			attributes += " w:id=\"" + id + "\"";
		}

		if (displacedByCustomXml != DisplacedByCustomXml.NONE)
		{
			attributes += " w:displacedByCustomXml=\"" + WordEnumUtil.parseDisplacedByCustomXml(displacedByCustomXml) + "\"";
		}

		if (date != null)
		{
			attributes += " w:date=\"" + Util.toLocalTime(date) + "\"";
		}

		return "<w:moveToRangeStart" + attributes + "/>";
	}
}
