/*
 * Maps a DrawingML pattern fill between XML and objects: the reading constructor takes the prst
 * attribute and collects the two colours, clone copies both colours through the three-argument
 * constructor, and toString writes prst, then the foreground inside a:fgClr and the background
 * inside a:bgClr, skipping whichever is null.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A pattern fill, a:pattFill: the preset pattern (ST_PresetPatternVal, for example "pct5" or
 * "dkHorz") with foreground and background colours (a:fgClr, a:bgClr).
 */
public class PatternFill
{
	private String preset;
	private ColorChoice foregroundColor;
	private ColorChoice backgroundColor;

	public PatternFill()
	{

	}

	public PatternFill(String preset, ColorChoice foregroundColor, ColorChoice backgroundColor)
	{
		this.preset = preset;
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
	}

	/**
	 * The reader must be on the a:pattFill start element; it is left on the matching end tag.
	 */
	public PatternFill(InternalXMLStreamReader reader) throws XMLStreamException
	{
		preset = reader.get().getAttributeValue(null, "prst");
		// Records whether the last colour wrapper opened was bgClr; it starts false, so a colour
		// met before any wrapper counts as foreground.
		boolean background = false;

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fgClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				background = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bgClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				background = true;
			}
			else
			{
				// Every event that is not a wrapper start, the pattFill start included, is offered
				// to ColorChoice.read; only a non-null result is stored, in the slot the flag
				// selects. The flag is not cleared on </a:bgClr>, only by the next fgClr start.
				ColorChoice colorChoice = ColorChoice.read(reader);

				if (colorChoice != null && background)
				{
					backgroundColor = colorChoice;
				}
				else if (colorChoice != null)
				{
					foregroundColor = colorChoice;
				}
			}

			// The end check looks at the reader's current event, and next() runs only when it
			// fails, so the reader is left on </a:pattFill>.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pattFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PatternFill clone()
	{
		// The preset string is shared, being immutable; each non-null colour goes through its own
		// clone.
		return new PatternFill(preset, foregroundColor != null ? foregroundColor.clone() : null, backgroundColor != null ? backgroundColor.clone() : null);
	}

	public ColorChoice getBackgroundColor()
	{
		return backgroundColor;
	}

	public ColorChoice getForegroundColor()
	{
		return foregroundColor;
	}

	public String getPreset()
	{
		return preset;
	}

	public void setBackgroundColor(ColorChoice backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public void setForegroundColor(ColorChoice foregroundColor)
	{
		this.foregroundColor = foregroundColor;
	}

	public void setPreset(String preset)
	{
		this.preset = preset;
	}

	@Override
	public String toString()
	{
		// A null preset omits prst, so a fill with nothing set writes <a:pattFill></a:pattFill>.
		String str = "<a:pattFill" + (preset != null ? " prst=\"" + Util.encodeEscapeCharacters(preset) + "\"" : "") + ">";

		if (foregroundColor != null)
		{
			str += "<a:fgClr>" + foregroundColor.toString() + "</a:fgClr>";
		}

		if (backgroundColor != null)
		{
			str += "<a:bgClr>" + backgroundColor.toString() + "</a:bgClr>";
		}

		return str + "</a:pattFill>";
	}
}
