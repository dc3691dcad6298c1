/*
 * Holds one sp3d element with its two optional bevels and two optional colours, reads them from a
 * streaming XML reader and writes them back with toString. The reader constructor records in
 * prefix whether the element came from the diagram or the DrawingML namespace, and toString uses
 * that prefix only for the outer element, while children always use the a prefix. Lengths use -1
 * as the unset marker and are written only when zero or more; z uses Long.MIN_VALUE instead.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.drawing.ColorChoice;

import javax.xml.stream.XMLStreamException;

/**
 * 3-D shape properties (content a:CT_Shape3D) of a style label, written as dgm:sp3d, or inside
 * dgm:txPr as a:sp3d: depth, extrusion and contour sizes in EMU, the preset material, the top and
 * bottom bevels and the extrusion and contour colours. Sizes are -1 when unset, z is Long.MIN_VALUE.
 */
public class Shape3D
{
	/** An a:bevelT or a:bevelB: width and height in EMU (-1 unset) and preset type. */
	public static class Bevel
	{
		private long width = -1;
		private long height = -1;
		private String preset;

		public Bevel()
		{
		}

		public Bevel(long width, long height, String preset)
		{
			this.width = width;
			this.height = height;
			this.preset = preset;
		}

		@Override
		public Bevel clone()
		{
			return new Bevel(width, height, preset);
		}

		public long getHeight()
		{
			return height;
		}

		public String getPreset()
		{
			return preset;
		}

		public long getWidth()
		{
			return width;
		}

		String toString(String elementName)
		{
			String str = "<a:" + elementName;

			// Any negative width or height, not only -1, is left out.
			if (width >= 0)
			{
				str += " w=\"" + width + "\"";
			}

			if (height >= 0)
			{
				str += " h=\"" + height + "\"";
			}

			if (preset != null)
			{
				str += " prst=\"" + Util.encodeEscapeCharacters(preset) + "\"";
			}

			return str + "/>";
		}
	}

	private String prefix = "dgm";
	/** Long.MIN_VALUE when unset, since depth may be negative. */
	private long z = Long.MIN_VALUE;
	private long extrusionHeight = -1;
	private long contourWidth = -1;
	private String presetMaterial;
	private Bevel bevelTop;
	private Bevel bevelBottom;
	private ColorChoice extrusionColor;
	private ColorChoice contourColor;

	public Shape3D()
	{
	}

	/**
	 * The reader must be on the sp3d start tag (dgm or a namespace, kept for writing back); it
	 * stops on the matching end tag.
	 */
	Shape3D(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String namespace = reader.get().getNamespaceURI();
		// Any namespace other than DrawingML, including none, is written back with the dgm prefix.
		prefix = ShapeStyle.A.equals(namespace) ? "a" : "dgm";

		String zString = reader.get().getAttributeValue(null, "z");

		if (zString != null && zString.length() > 0)
		{
			// Parsed with Long.parseLong, so a non-numeric z throws NumberFormatException, whereas
			// the sizes below go through readLong and become -1.
			z = Long.parseLong(zString.trim());
		}

		extrusionHeight = readLong(reader.get().getAttributeValue(null, "extrusionH"));
		contourWidth = readLong(reader.get().getAttributeValue(null, "contourW"));
		presetMaterial = reader.get().getAttributeValue(null, "prstMaterial");

		while (true)
		{
			// Advancing first skips the sp3d start tag, whose attributes were already read above.
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(ShapeStyle.A))
			{
				String localName = reader.get().getLocalName();

				if (localName.equals("bevelT") || localName.equals("bevelB"))
				{
					// A second bevelT or bevelB replaces the first; w and h go through readLong,
					// so malformed numbers read as unset.
					Bevel bevel = new Bevel(readLong(reader.get().getAttributeValue(null, "w")), readLong(reader.get().getAttributeValue(null, "h")), reader.get().getAttributeValue(null, "prst"));

					if (localName.equals("bevelT"))
					{
						bevelTop = bevel;
					}
					else
					{
						bevelBottom = bevel;
					}
				}
				else if (localName.equals("extrusionClr") || localName.equals("contourClr"))
				{
					ColorChoice color = null;

					// Walks every event up to the end tag with the same local name, in any
					// namespace, keeping the last non-null colour that ShapeStyle.readColor
					// returns; if it finds none, the field is set to null, replacing any earlier
					// value.
					while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getLocalName().equals(localName)))
					{
						reader.get().next();

						ColorChoice choice = ShapeStyle.readColor(reader);

						if (choice != null)
						{
							color = choice;
						}
					}

					if (localName.equals("extrusionClr"))
					{
						extrusionColor = color;
					}
					else
					{
						contourColor = color;
					}
				}
			}

			// The end tag must be in the same namespace as the start tag, so a dgm:sp3d is closed
			// only by a dgm:sp3d end tag and an a:sp3d only by an a:sp3d one.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sp3d") && reader.get().getNamespaceURI().equals(namespace))
			{
				break;
			}
		}
	}

	/**
	 * Returns -1 both for absent or empty text and for text Long.parseLong rejects, so a malformed
	 * size reads as unset instead of failing the read.
	 */
	static long readLong(String value)
	{
		if (value == null || value.length() == 0)
		{
			return -1;
		}

		try
		{
			return Long.parseLong(value.trim());
		}
		catch (NumberFormatException ex)
		{
			return -1;
		}
	}

	@Override
	public Shape3D clone()
	{
		Shape3D copy = new Shape3D();
		copy.prefix = prefix;
		copy.z = z;
		copy.extrusionHeight = extrusionHeight;
		copy.contourWidth = contourWidth;
		copy.presetMaterial = presetMaterial;
		// Bevels and colours go through their own clone methods instead of sharing references with
		// the original.
		copy.bevelTop = bevelTop != null ? bevelTop.clone() : null;
		copy.bevelBottom = bevelBottom != null ? bevelBottom.clone() : null;
		copy.extrusionColor = extrusionColor != null ? extrusionColor.clone() : null;
		copy.contourColor = contourColor != null ? contourColor.clone() : null;
		return copy;
	}

	public Bevel getBevelBottom()
	{
		return bevelBottom;
	}

	public Bevel getBevelTop()
	{
		return bevelTop;
	}

	public ColorChoice getContourColor()
	{
		return contourColor;
	}

	public long getContourWidth()
	{
		return contourWidth;
	}

	public ColorChoice getExtrusionColor()
	{
		return extrusionColor;
	}

	public long getExtrusionHeight()
	{
		return extrusionHeight;
	}

	public String getPresetMaterial()
	{
		return presetMaterial;
	}

	public long getZ()
	{
		return z;
	}

	public void setBevelBottom(Bevel bevelBottom)
	{
		this.bevelBottom = bevelBottom;
	}

	public void setBevelTop(Bevel bevelTop)
	{
		this.bevelTop = bevelTop;
	}

	public void setContourColor(ColorChoice contourColor)
	{
		this.contourColor = contourColor;
	}

	public void setContourWidth(long contourWidth)
	{
		this.contourWidth = contourWidth;
	}

	public void setExtrusionColor(ColorChoice extrusionColor)
	{
		this.extrusionColor = extrusionColor;
	}

	public void setExtrusionHeight(long extrusionHeight)
	{
		this.extrusionHeight = extrusionHeight;
	}

	public void setPresetMaterial(String presetMaterial)
	{
		this.presetMaterial = presetMaterial;
	}

	public void setZ(long z)
	{
		this.z = z;
	}

	/** Writes as dgm:sp3d, or as a:sp3d when it was read from the DrawingML namespace. */
	@Override
	public String toString()
	{
		String str = "<" + prefix + ":sp3d";

		if (z != Long.MIN_VALUE)
		{
			str += " z=\"" + z + "\"";
		}

		if (extrusionHeight >= 0)
		{
			str += " extrusionH=\"" + extrusionHeight + "\"";
		}

		if (contourWidth >= 0)
		{
			str += " contourW=\"" + contourWidth + "\"";
		}

		if (presetMaterial != null)
		{
			str += " prstMaterial=\"" + Util.encodeEscapeCharacters(presetMaterial) + "\"";
		}

		// Children are collected first so the element can be self-closing when there are none;
		// they are written in the order bevelT, bevelB, extrusionClr, contourClr.
		String children = "";

		if (bevelTop != null)
		{
			children += bevelTop.toString("bevelT");
		}

		if (bevelBottom != null)
		{
			children += bevelBottom.toString("bevelB");
		}

		if (extrusionColor != null)
		{
			children += "<a:extrusionClr>" + extrusionColor.toString() + "</a:extrusionClr>";
		}

		if (contourColor != null)
		{
			children += "<a:contourClr>" + contourColor.toString() + "</a:contourClr>";
		}

		if (children.length() == 0)
		{
			// Example: z = 0 with nothing else set gives <dgm:sp3d z="0"/>.
			return str + "/>";
		}

		return str + ">" + children + "</" + prefix + ":sp3d>";
	}

	/**
	 * Changes only the outer element's prefix; the children keep the a prefix.
	 */
	void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}
}
