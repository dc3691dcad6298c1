/*
 * Holds the two colors of a DrawingML duotone effect: they are read from an XML stream, copied
 * deep by clone, and written back as a:duotone markup by toString. The reading constructor pulls
 * the colors straight from the shared reader; the public no-argument constructor plus the setters
 * build one by hand instead.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Duotone effect.
 */
public class DuotoneEffect 
{
	/**
	 * Filled by the first color child read; stays null if the element has none.
	 */
	private ColorChoice colorChoice1;
	/**
	 * Filled by every color child after the first, so a third color replaces the second rather
	 * than being kept.
	 */
	private ColorChoice colorChoice2;

	/**
	 * Creates empty Duotone effect object.
	 * 
	 */
	public DuotoneEffect()
	{

	}

	DuotoneEffect(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Parsing happens at construction, so the reader must already sit at or inside the duotone
		// element when this runs.
		readColors(reader);
	}

	private void readColors(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The only exit is the duotone end element in the DrawingML namespace; every other event,
		// known or not, is stepped past with next().
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hslClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Slot rule shared by all six color kinds: with children hsl, preset, scheme the
				// first lands in colorChoice1, the second in colorChoice2, then the third
				// overwrites colorChoice2.
				if (colorChoice1 != null)
				{
					// Each color constructor is handed the same reader and reads its own element
					// from it before the loop resumes.
					colorChoice2 = new HslColor(reader);
				}
				else
				{
					colorChoice1 = new HslColor(reader);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("prstClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				if (colorChoice1 != null)
				{
					colorChoice2 = new PresetColor(reader);
				}
				else
				{
					colorChoice1 = new PresetColor(reader);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("schemeClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				if (colorChoice1 != null)
				{
					colorChoice2 = new SchemeColor(reader);
				}
				else
				{
					colorChoice1 = new SchemeColor(reader);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scrgbClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				if (colorChoice1 != null)
				{
					colorChoice2 = new RgbColor(reader);
				}
				else
				{
					colorChoice1 = new RgbColor(reader);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("srgbClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				if (colorChoice1 != null)
				{
					colorChoice2 = new RgbHexColor(reader);
				}
				else
				{
					colorChoice1 = new RgbHexColor(reader);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sysClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				if (colorChoice1 != null)
				{
					colorChoice2 = new SystemColor(reader);
				}
				else
				{
					colorChoice1 = new SystemColor(reader);
				}
			}

			// This runs on the same event the color branches just handled, so it is checked even
			// after a color constructor has moved the reader on.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("duotone") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			// Advancing only after the end check keeps the reader resting on the duotone end
			// element when the loop finishes.
			reader.get().next();
		}
	}

	/**
	 * Clones Duotone effect object.
	 * 
	 * @return Duotone effect object
	 */
	@Override
	public DuotoneEffect clone()
	{
		// Each non-null color is cloned so the copy shares no color objects with this one; null
		// slots stay null.
		DuotoneEffect duotoneEffect = new DuotoneEffect();

		if (colorChoice1 != null)
		{
			duotoneEffect.colorChoice1 = colorChoice1.clone();
		}

		if (colorChoice2 != null)
		{
			duotoneEffect.colorChoice2 = colorChoice2.clone();
		}

		return duotoneEffect;
	}

	/**
	 * Get the first ColorChoiceElement.
	 * 
	 * @return the first ColorChoiceElement
	 */
	public ColorChoice getColorChoice1()
	{
		return colorChoice1;
	}

	/**
	 * Get the second ColorChoiceElement.
	 * 
	 * @return the second ColorChoiceElement
	 */
	public ColorChoice getColorChoice2()
	{
		return colorChoice2;
	}

	/**
	 * Set the first ColorChoiceElement.
	 * 
	 * @param colorChoiceElement1 the first ColorChoiceElement
	 */
	public void setColorChoice1(ColorChoice colorChoiceElement1)
	{
		this.colorChoice1 = colorChoiceElement1;
	}

	/**
	 * Set the second ColorChoiceElement.
	 * 
	 * @param colorChoiceElement2 the second ColorChoiceElement
	 */
	public void setColorChoice2(ColorChoice colorChoiceElement2)
	{
		this.colorChoice2 = colorChoiceElement2;
	}

	@Override
	public String toString()
	{
		// Colors are emitted in slot order; with neither set the result is an empty a:duotone
		// element pair.
		String str = "<a:duotone>";

		if (colorChoice1 != null)
		{
			str = str + colorChoice1.toString();
		}

		if (colorChoice2 != null)
		{
			str = str + colorChoice2.toString();
		}

		str = str + "</a:duotone>";

		return str;
	}
}
