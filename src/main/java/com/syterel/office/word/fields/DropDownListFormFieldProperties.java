/*
 * Holds the settings of a w:ddList form field and converts them between a stream reader and XML
 * text. The reading constructor scans events until the w:ddList end tag, collecting each
 * w:listEntry in document order and parsing w:result and w:default as ints. toString writes them
 * back in schema order, and isEmptyDropDownList recognises the text produced when nothing is set.
 */
package com.syterel.office.word.fields;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Drop-down list form field settings (w:ddList inside w:ffData): the entries, the selected entry
 * and the default entry, both as zero-based indexes.
 */
public class DropDownListFormFieldProperties
{
	/** -1 means not set. */
	private int result = -1;
	/**
	 * The default index uses the same -1 convention as result.
	 */
	private int defaultIndex = -1;
	private List<String> entries = new ArrayList<String>();

	public DropDownListFormFieldProperties()
	{
	}

	/**
	 * The reader must be on or inside w:ddList; it stops on the matching end tag.
	 */
	DropDownListFormFieldProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("result") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException on a non-numeric value, and a
					// later w:result replaces an earlier one.
					result = Integer.parseInt(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("default") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					defaultIndex = Integer.parseInt(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("listEntry") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");
				// An entry without w:val is kept as an empty string, so the positions that result
				// and default refer to still line up.
				entries.add(value != null ? value : "");
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ddList") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			// The reader advances only after the end test, so it stops on the ddList end tag.
			reader.get().next();
		}
	}

	/**
	 * True only for the exact text toString returns when nothing is set.
	 */
	static boolean isEmptyDropDownList(String xml)
	{
		// This calls equals on xml, so a null argument throws NullPointerException.
		return xml.equals("<w:ddList></w:ddList>");
	}

	@Override
	public DropDownListFormFieldProperties clone()
	{
		DropDownListFormFieldProperties copy = new DropDownListFormFieldProperties();
		copy.result = result;
		copy.defaultIndex = defaultIndex;
		// Entries are immutable Strings, so copying the references into the copy's own list keeps
		// the two lists independent.
		copy.entries.addAll(entries);
		return copy;
	}

	public int getDefault()
	{
		return defaultIndex;
	}

	/** The live list of entries. */
	public List<String> getEntries()
	{
		return entries;
	}

	public int getResult()
	{
		return result;
	}

	public void setDefault(int defaultIndex)
	{
		this.defaultIndex = defaultIndex;
	}

	public void setResult(int result)
	{
		this.result = result;
	}

	/**
	 * Schema order: result, default, listEntry.
	 */
	@Override
	public String toString()
	{
		String str = "<w:ddList>";

		// Example: result 1, default -1 and entries A and B write <w:ddList><w:result
		// w:val="1"/><w:listEntry w:val="A"/><w:listEntry w:val="B"/></w:ddList>.
		if (result >= 0)
		{
			str += "<w:result w:val=\"" + result + "\"/>";
		}

		if (defaultIndex >= 0)
		{
			str += "<w:default w:val=\"" + defaultIndex + "\"/>";
		}

		for (int i = 0; i < entries.size(); i++)
		{
			str += "<w:listEntry w:val=\"" + Util.encodeEscapeCharacters(entries.get(i)) + "\"/>";
		}

		return str + "</w:ddList>";
	}
}
