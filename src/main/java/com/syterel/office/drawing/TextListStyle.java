/*
 * Keeps the list style's ten paragraph-property slots in one array indexed like NAMES: slot 0
 * holds a:defPPr and slot n holds a:lvlNpPr. Reading matches each child's name to its slot.
 * toString writes the set slots in that same order, or <a:lstStyle/> when none is set.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A list style, a:lstStyle: the default paragraph properties (a:defPPr) and those of levels 1 to 9
 * (a:lvl1pPr to a:lvl9pPr).
 */
public class TextListStyle
{
	/**
	 * The index into this array is both the slot in levels and the element name passed to
	 * TextParagraphProperties for reading and writing.
	 */
	private static final String[] NAMES = {"defPPr", "lvl1pPr", "lvl2pPr", "lvl3pPr", "lvl4pPr", "lvl5pPr", "lvl6pPr", "lvl7pPr", "lvl8pPr", "lvl9pPr"};

	private TextParagraphProperties[] levels = new TextParagraphProperties[NAMES.length];

	public TextListStyle()
	{

	}

	/**
	 * The reader must be on the a:lstStyle start element; it is left on the matching end tag.
	 */
	public TextListStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			for (int i = 0; i < NAMES.length; i++)
			{
				// A child named lvl3pPr matches at i = 3 and fills levels[3]; the break ends the
				// name search once the nested reader has taken that element.
				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(NAMES[i]) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					levels[i] = new TextParagraphProperties(reader, NAMES[i]);
					break;
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lstStyle") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TextListStyle clone()
	{
		TextListStyle copy = new TextListStyle();

		for (int i = 0; i < levels.length; i++)
		{
			// Null slots stay null in the copy.
			copy.levels[i] = levels[i] != null ? levels[i].clone() : null;
		}

		return copy;
	}

	public TextParagraphProperties getDefaultParagraphProperties()
	{
		return levels[0];
	}

	/**
	 * level 1 to 9; null when that level is not set.
	 */
	public TextParagraphProperties getLevelParagraphProperties(int level)
	{
		// The level goes straight into the array: 1 gives lvl1pPr, 0 gives the default slot, and a
		// value outside 0 to 9 throws ArrayIndexOutOfBoundsException.
		return levels[level];
	}

	public void setDefaultParagraphProperties(TextParagraphProperties properties)
	{
		levels[0] = properties;
	}

	public void setLevelParagraphProperties(int level, TextParagraphProperties properties)
	{
		// Indexed like the getter; storing null clears a slot so that it is not written.
		levels[level] = properties;
	}

	@Override
	public String toString()
	{
		String content = "";

		for (int i = 0; i < levels.length; i++)
		{
			if (levels[i] != null)
			{
				content += levels[i].toXml(NAMES[i]);
			}
		}

		if (content.length() == 0)
		{
			return "<a:lstStyle/>";
		}

		return "<a:lstStyle>" + content + "</a:lstStyle>";
	}
}
