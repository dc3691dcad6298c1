package com.syterel.office.word.customMarkup;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Combo box structured document tag (w:comboBox): list items to choose from plus free entry, and the
 * last value chosen.
 */
public class ComboBox
{
	private List<DropDownListItem> items = new ArrayList<DropDownListItem>();
	private String lastValue;

	public ComboBox()
	{
	}

	/**
	 * The reader must be on the w:comboBox start tag; it stops on the matching end tag.
	 */
	ComboBox(InternalXMLStreamReader reader) throws XMLStreamException
	{
		lastValue = reader.get().getAttributeValue(Util.W, "lastValue");

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("listItem") && reader.get().getNamespaceURI().equals(Util.W))
			{
				items.add(new DropDownListItem(reader));
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("comboBox") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public ComboBox clone()
	{
		ComboBox copy = new ComboBox();

		for (DropDownListItem item : items)
		{
			copy.items.add(item.clone());
		}

		copy.lastValue = lastValue;

		return copy;
	}

	/** The live list: entries are added through it. */
	public List<DropDownListItem> getItems()
	{
		return items;
	}

	public String getLastValue()
	{
		return lastValue;
	}

	public void setLastValue(String lastValue)
	{
		this.lastValue = lastValue;
	}

	@Override
	public String toString()
	{
		String str = "<w:comboBox";

		if (lastValue != null)
		{
			str += " w:lastValue=\"" + Util.encodeEscapeCharacters(lastValue) + "\"";
		}

		str += ">";

		for (int i = 0; i < items.size(); i++)
		{
			str += items.get(i).toString();
		}

		return str + "</w:comboBox>";
	}
}
