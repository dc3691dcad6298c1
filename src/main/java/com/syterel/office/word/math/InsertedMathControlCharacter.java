/*
 * Models a tracked insertion of a math control character: the reader constructor takes author,
 * date and id from the w:ins start tag and keeps a w:rPr child, toString writes them back as a
 * w:ins element, and clone copies them. The runProperties field is kept non-null by its
 * initializer and its setter, so toString and clone use it without a check.
 */
package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.RunPropertiesChange;

import javax.xml.stream.XMLStreamException;

/**
 * A tracked insertion of a math control character (w:ins inside m:ctrlPr), with the run properties
 * of the inserted character.
 */
public class InsertedMathControlCharacter extends RunPropertiesChange
{
	private RunProperties runProperties = new RunProperties();

	public InsertedMathControlCharacter()
	{

	}

	/**
	 * Attributes are read on the <w:ins> start tag; a w:rPr child is kept, anything else is
	 * skipped up to the matching </w:ins>.
	 */
	InsertedMathControlCharacter(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// A missing author becomes null, while date and id keep their inherited values when their
		// attribute is absent or empty.
		author = reader.get().getAttributeValue(Util.W, "author");

		String dateString = reader.get().getAttributeValue(Util.W, "date");
		String idString = reader.get().getAttributeValue(Util.W, "id");

		if (dateString != null && dateString.length() > 0)
		{
			date = Util.parseDate(dateString);
		}

		if (idString != null && idString.length() > 0)
		{
			// A value that is not a decimal integer makes parseInt throw NumberFormatException,
			// which ends the read.
			id = Integer.parseInt(idString);
		}

		while (true)
		{
			// The first pass is on the w:ins start tag itself, which matches neither branch; each
			// w:rPr found replaces the previous one, so the last one wins.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				runProperties = new RunProperties(reader);
			}
			else if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ins") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public InsertedMathControlCharacter clone()
	{
		InsertedMathControlCharacter copy = new InsertedMathControlCharacter();

		copy.author = author;
		copy.date = date;
		copy.id = id;
		// The run properties are cloned so that copy and original hold separate RunProperties
		// objects.
		copy.runProperties = runProperties.clone();

		return copy;
	}

	public String getAuthor()
	{
		return author;
	}

	public java.util.Date getDate()
	{
		return date;
	}

	public int getID()
	{
		return id;
	}

	/**
	 * Never null; empty run properties are not written.
	 */
	public RunProperties getRunProperties()
	{
		return runProperties;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	public void setDate(java.util.Date date)
	{
		this.date = date;
	}

	public void setID(int id)
	{
		this.id = id;
	}

	public void setRunProperties(RunProperties runProperties)
	{
		this.runProperties = runProperties != null ? runProperties : new RunProperties();
	}

	/**
	 * Negative ids are omitted, while 0 is written.
	 */
	@Override
	public String toString()
	{
		String text = "";

		if (author != null)
		{
			text += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		if (id > -1)
		{
			text += " w:id=\"" + id + "\"";
		}

		if (date != null)
		{
			text += " w:date=\"" + Util.toLocalTime(date) + "\"";
		}

		String output = "<w:ins" + text + ">";
		String runPropertiesXml = runProperties.toString();

		// Empty run properties are left out, so author "A" with id 3 and no date gives <w:ins
		// w:author="A" w:id="3"></w:ins>.
		if (!RunProperties.isEmpty(runPropertiesXml))
		{
			output += runPropertiesXml;
		}

		return output + "</w:ins>";
	}
}
