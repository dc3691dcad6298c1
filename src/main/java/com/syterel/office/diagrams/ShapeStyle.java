package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.drawing.ColorChoice;
import com.syterel.office.drawing.HslColor;
import com.syterel.office.drawing.PresetColor;
import com.syterel.office.drawing.RgbColor;
import com.syterel.office.drawing.RgbHexColor;
import com.syterel.office.drawing.SchemeColor;
import com.syterel.office.drawing.SystemColor;

import javax.xml.stream.XMLStreamException;

/**
 * Theme style references of a style label or point (dgm:style, content a:CT_ShapeStyle): the
 * line, fill, effect and font entries of the theme it uses, each with an optional colour.
 */
public class ShapeStyle
{
	static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
	static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	/**
	 * One a:lnRef, a:fillRef, a:effectRef or a:fontRef: the theme index (a number, or major, minor
	 * or none for fonts) and an optional colour.
	 */
	public static class StyleReference
	{
		private String elementName;
		private String index;
		private ColorChoice color;

		public StyleReference(String elementName, String index)
		{
			this.elementName = elementName;
			this.index = index;
		}

		/** The reader must be on the reference start tag; it stops on its end tag. */
		StyleReference(InternalXMLStreamReader reader) throws XMLStreamException
		{
			elementName = reader.get().getLocalName();
			index = reader.get().getAttributeValue(null, "idx");

			while (true)
			{
				reader.get().next();

				ColorChoice choice = readColor(reader);

				if (choice != null)
				{
					color = choice;
				}

				if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals(A))
				{
					break;
				}
			}
		}

		@Override
		public StyleReference clone()
		{
			StyleReference copy = new StyleReference(elementName, index);
			copy.color = color != null ? color.clone() : null;
			return copy;
		}

		public ColorChoice getColor()
		{
			return color;
		}

		public String getIndex()
		{
			return index;
		}

		public void setColor(ColorChoice color)
		{
			this.color = color;
		}

		public void setIndex(String index)
		{
			this.index = index;
		}

		@Override
		public String toString()
		{
			String str = "<a:" + elementName + " idx=\"" + (index != null ? Util.encodeEscapeCharacters(index) : "0") + "\"";

			if (color == null)
			{
				return str + "/>";
			}

			return str + ">" + color.toString() + "</a:" + elementName + ">";
		}
	}

	/**
	 * Reads the DrawingML colour element the reader is on (hslClr, prstClr, schemeClr, scrgbClr,
	 * srgbClr, sysClr) through its end tag, or returns null for anything else.
	 */
	static ColorChoice readColor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (!reader.get().isStartElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || !reader.get().getNamespaceURI().equals(A))
		{
			return null;
		}

		String localName = reader.get().getLocalName();

		if (localName.equals("hslClr"))
		{
			return new HslColor(reader);
		}
		else if (localName.equals("prstClr"))
		{
			return new PresetColor(reader);
		}
		else if (localName.equals("schemeClr"))
		{
			return new SchemeColor(reader);
		}
		else if (localName.equals("scrgbClr"))
		{
			return new RgbColor(reader);
		}
		else if (localName.equals("srgbClr"))
		{
			return new RgbHexColor(reader);
		}
		else if (localName.equals("sysClr"))
		{
			return new SystemColor(reader);
		}

		return null;
	}

	private StyleReference lineReference;
	private StyleReference fillReference;
	private StyleReference effectReference;
	private StyleReference fontReference;

	public ShapeStyle()
	{
	}

	/**
	 * The reader must be on the dgm:style start tag; it stops on the matching end tag.
	 */
	ShapeStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(A))
			{
				String localName = reader.get().getLocalName();

				if (localName.equals("lnRef"))
				{
					lineReference = new StyleReference(reader);
				}
				else if (localName.equals("fillRef"))
				{
					fillReference = new StyleReference(reader);
				}
				else if (localName.equals("effectRef"))
				{
					effectReference = new StyleReference(reader);
				}
				else if (localName.equals("fontRef"))
				{
					fontReference = new StyleReference(reader);
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals(DGM))
			{
				break;
			}
		}
	}

	@Override
	public ShapeStyle clone()
	{
		ShapeStyle copy = new ShapeStyle();
		copy.lineReference = lineReference != null ? lineReference.clone() : null;
		copy.fillReference = fillReference != null ? fillReference.clone() : null;
		copy.effectReference = effectReference != null ? effectReference.clone() : null;
		copy.fontReference = fontReference != null ? fontReference.clone() : null;
		return copy;
	}

	public StyleReference getEffectReference()
	{
		return effectReference;
	}

	public StyleReference getFillReference()
	{
		return fillReference;
	}

	public StyleReference getFontReference()
	{
		return fontReference;
	}

	public StyleReference getLineReference()
	{
		return lineReference;
	}

	/** Sets the a:lnRef index (a theme line style number). */
	public void setLineReference(String index, ColorChoice color)
	{
		lineReference = new StyleReference("lnRef", index);
		lineReference.setColor(color);
	}

	public void setFillReference(String index, ColorChoice color)
	{
		fillReference = new StyleReference("fillRef", index);
		fillReference.setColor(color);
	}

	public void setEffectReference(String index, ColorChoice color)
	{
		effectReference = new StyleReference("effectRef", index);
		effectReference.setColor(color);
	}

	/** index is major, minor or none. */
	public void setFontReference(String index, ColorChoice color)
	{
		fontReference = new StyleReference("fontRef", index);
		fontReference.setColor(color);
	}

	/**
	 * All four references are required by the schema; unset ones are written with index 0 (none
	 * for the font).
	 */
	@Override
	public String toString()
	{
		String str = "<dgm:style>";
		str += lineReference != null ? lineReference.toString() : "<a:lnRef idx=\"0\"/>";
		str += fillReference != null ? fillReference.toString() : "<a:fillRef idx=\"0\"/>";
		str += effectReference != null ? effectReference.toString() : "<a:effectRef idx=\"0\"/>";
		str += fontReference != null ? fontReference.toString() : "<a:fontRef idx=\"none\"/>";
		return str + "</dgm:style>";
	}
}
