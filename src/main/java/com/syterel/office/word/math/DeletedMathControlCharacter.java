/*
 * Holds a w:del revision mark on a math control character. It keeps the author, date and id read
 * from the element's attributes; clone copies them and toString writes them back as an empty w:del
 * element.
 */
package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.RunPropertiesChange;

import javax.xml.stream.XMLStreamException;

public class DeletedMathControlCharacter extends RunPropertiesChange
{
	public DeletedMathControlCharacter()
	{

	}

	/**
	 * Reads the attributes from the w:del start tag, then skips every event up to the matching end
	 * tag, so any content inside is discarded. A non-numeric id makes parseInt throw.
	 */
	DeletedMathControlCharacter(InternalXMLStreamReader reader) throws XMLStreamException
	{
		author = reader.get().getAttributeValue(Util.W, "author");

		String dateString = reader.get().getAttributeValue(Util.W, "date");
		String idString = reader.get().getAttributeValue(Util.W, "id");

		if (dateString != null && dateString.length() > 0)
		{
			date = Util.parseDate(dateString);
		}

		if (idString != null && idString.length() > 0)
		{
			id = Integer.parseInt(idString);
		}

		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("del") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DeletedMathControlCharacter clone()
	{
		DeletedMathControlCharacter controlCharacter = new DeletedMathControlCharacter();

		controlCharacter.author = this.author;
		controlCharacter.date = this.date;
		controlCharacter.id = this.id;

		return controlCharacter;
	}

	@Override
	public String toString()
	{
		String text = "";

		if (author != null)
		{
			text += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		// id is written only when zero or higher, so -1 or below is treated as no id.
		if (id > -1)
		{
			text += " w:id=\"" + id + "\"";
		}

		String output;

		if (date != null)
		{
			// The date is passed through Util.toLocalTime before it is written.
			output = "<w:del" + text + " w:date=\"" + Util.toLocalTime(date) + "\"" + ">";
		}
		else
		{
			output = "<w:del" + text + ">";
		}

		output += "</w:del>";

		return output;
	}
}
