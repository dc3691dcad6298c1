package com.syterel.office.word.customMarkup;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The Structured Document Tag Drop-Down List specifies a set of possible values to display/choose from for this control.
 * The contents of this element define the list shown to the user, and the content of this node define the value to save back to the element content programmatically.
 */
public class DropDownList
{
	/**
	 * getItems returns this live list, which is the only way to add entries. toString writes them
	 * in list order.
	 */
	private List<DropDownListItem> items = new ArrayList<DropDownListItem>();
	private String lastValue;

	public DropDownList()
	{
	}

	DropDownList(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}

	/**
	 * Tests the current event first, so the reader must be on the w:dropDownList start tag for
	 * lastValue to be read. Each w:listItem is handed to DropDownListItem in document order.
	 */
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		lastValue = reader.get().getAttributeValue(Util.W, "lastValue");

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("listItem") && reader.get().getNamespaceURI().equals(Util.W))
			{
				DropDownListItem item = new DropDownListItem(reader);
				items.add(item);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dropDownList") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DropDownList clone()
	{
		DropDownList clone = new DropDownList();

		for (DropDownListItem item : items)
		{
			clone.items.add(item.clone());
		}

		clone.lastValue = lastValue;

		return clone;
	}

	public List<DropDownListItem> getItems()
	{
		return this.items;
	}

	public String getLastValue()
	{
		return this.lastValue;
	}

	public void setLastValue(String lastValue)
	{
		this.lastValue = lastValue;
	}

	@Override
	public String toString()
	{
		// Example: lastValue "B" with no items gives <w:dropDownList
		// w:lastValue="B"></w:dropDownList>. The element is never self-closed.
		String str = "";

		if (lastValue != null)
		{
			str += " w:lastValue=\"" + Util.encodeEscapeCharacters(lastValue) + "\"";
		}

		str += ">";

		for (int i = 0; i < items.size(); i++)
		{
			str += items.get(i).toString();
		}

		return "<w:dropDownList" + str + "</w:dropDownList>";
	}
}
