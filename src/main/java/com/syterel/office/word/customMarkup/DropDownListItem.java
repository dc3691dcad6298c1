package com.syterel.office.word.customMarkup;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * One w:listItem of a combo box or drop-down list: the text shown to the user and the value stored.
 */
public class DropDownListItem
{
	private String displayText;
	private String value;

	public DropDownListItem()
	{
	}

	public DropDownListItem(String displayText, String value)
	{
		this.displayText = displayText;
		this.value = value;
	}

	/**
	 * Reads both attributes on the start tag and leaves the reader on the w:listItem end tag.
	 */
	DropDownListItem(InternalXMLStreamReader reader) throws XMLStreamException
	{
		displayText = reader.get().getAttributeValue(Util.W, "displayText");
		value = reader.get().getAttributeValue(Util.W, "value");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("listItem") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	@Override
	public DropDownListItem clone()
	{
		return new DropDownListItem(displayText, value);
	}

	public String getDisplayText()
	{
		return displayText;
	}

	public String getValue()
	{
		return value;
	}

	public void setDisplayText(String displayText)
	{
		this.displayText = displayText;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		String str = "<w:listItem";

		if (displayText != null)
		{
			str += " w:displayText=\"" + Util.encodeEscapeCharacters(displayText) + "\"";
		}

		if (value != null)
		{
			str += " w:value=\"" + Util.encodeEscapeCharacters(value) + "\"";
		}

		return str + "/>";
	}
}
