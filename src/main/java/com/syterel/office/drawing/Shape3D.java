/*
 * Holds the 3-D shape settings of an sp3d element, reads them from a StAX-style reader and writes
 * them back as XML text through toString. The reading constructor takes the three lengths and the
 * material from the start tag's attributes. It then walks forward event by event until the sp3d
 * end tag, filling the bevels from bevelT and bevelB and routing each colour to extrusion or
 * contour by the wrapper it last passed. Long.MIN_VALUE in a length and null elsewhere mean unset,
 * and toString leaves unset values out.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * 3-D shape properties, a:sp3d: z position, extrusion height and contour width in EMU, the preset
 * material, the top and bottom bevels ({w, h, prst}) and the extrusion and contour colours.
 */
public class Shape3D
{
	/**
	 * Long.MIN_VALUE marks unset here and in the next two lengths: toString writes the attribute
	 * only when the value is above it, so storing MIN_VALUE through a setter drops the attribute.
	 */
	private long z = Long.MIN_VALUE;
	private long extrusionHeight = Long.MIN_VALUE;
	private long contourWidth = Long.MIN_VALUE;
	private String presetMaterial;
	/**
	 * Three entries in the order w, h, prst, as built by readBevel and the setters and read back
	 * by bevelToString; a null entry is an absent attribute.
	 */
	private String[] bevelTop;
	private String[] bevelBottom;
	private ColorChoice extrusionColor;
	private ColorChoice contourColor;

	public Shape3D()
	{

	}

	/**
	 * The reader must be on the a:sp3d start element; it is left on the matching end tag.
	 */
	public Shape3D(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// readLong turns an absent or empty attribute into Long.MIN_VALUE, so an element without z
		// reads as unset rather than as 0.
		z = readLong(reader, "z");
		extrusionHeight = readLong(reader, "extrusionH");
		contourWidth = readLong(reader, "contourW");
		// Kept as given, so unlike the lengths an empty prstMaterial stays an empty string and is
		// written back as an empty attribute.
		presetMaterial = reader.get().getAttributeValue(null, "prstMaterial");
		// Decides where the next colour goes: contourClr sets it, extrusionClr clears it, and it
		// keeps its value until the other wrapper starts; a colour seen before either wrapper goes
		// to extrusion.
		boolean contour = false;

		while (true)
		{
			// The dispatch runs before the end check, so the first pass sees the sp3d start tag
			// itself, which falls to the colour branch like every event that is not one of these
			// four start tags.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bevelT") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				bevelTop = readBevel(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bevelB") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				bevelBottom = readBevel(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extrusionClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				contour = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("contourClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				contour = true;
			}
			else
			{
				// End tags included, each such event is offered to ColorChoice.read; a non-null
				// result replaces the earlier colour on the current side, so the last colour
				// inside a wrapper wins.
				ColorChoice colorChoice = ColorChoice.read(reader);

				if (colorChoice != null && contour)
				{
					contourColor = colorChoice;
				}
				else if (colorChoice != null)
				{
					extrusionColor = colorChoice;
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sp3d") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Long.parseLong throws NumberFormatException on non-numeric text such as "1.5", and it
	 * propagates out of the constructor.
	 */
	private static long readLong(InternalXMLStreamReader reader, String name)
	{
		String value = reader.get().getAttributeValue(null, name);

		return value != null && value.length() > 0 ? Long.parseLong(value) : Long.MIN_VALUE;
	}

	private static String[] readBevel(InternalXMLStreamReader reader)
	{
		return new String[] {reader.get().getAttributeValue(null, "w"), reader.get().getAttributeValue(null, "h"), reader.get().getAttributeValue(null, "prst")};
	}

	/**
	 * Pairs bevel[i] with the i-th attribute name; for example {"63500", null, "circle"} gives a w
	 * and a prst attribute and no h, in one self-closing element.
	 */
	private static String bevelToString(String elementName, String[] bevel)
	{
		String[] names = {"w", "h", "prst"};
		String str = "<a:" + elementName;

		for (int i = 0; i < names.length && i < bevel.length; i++)
		{
			if (bevel[i] != null)
			{
				str += " " + names[i] + "=\"" + Util.encodeEscapeCharacters(bevel[i]) + "\"";
			}
		}

		return str + "/>";
	}

	/**
	 * The bevel arrays are cloned so the copy's entries are its own; colours go through
	 * ColorChoice's clone.
	 */
	@Override
	public Shape3D clone()
	{
		Shape3D copy = new Shape3D();
		copy.z = z;
		copy.extrusionHeight = extrusionHeight;
		copy.contourWidth = contourWidth;
		copy.presetMaterial = presetMaterial;
		copy.bevelTop = bevelTop != null ? bevelTop.clone() : null;
		copy.bevelBottom = bevelBottom != null ? bevelBottom.clone() : null;
		copy.extrusionColor = extrusionColor != null ? extrusionColor.clone() : null;
		copy.contourColor = contourColor != null ? contourColor.clone() : null;

		return copy;
	}

	/**
	 * Returns the stored array itself, so writing into it changes what toString produces.
	 */
	public String[] getBevelBottom()
	{
		return bevelBottom;
	}

	public String[] getBevelTop()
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

	/**
	 * w and h in EMU, prst a ST_BevelPresetType such as "circle"; null values are left out.
	 */
	public void setBevelBottom(String width, String height, String preset)
	{
		bevelBottom = new String[] {width, height, preset};
	}

	public void setBevelTop(String width, String height, String preset)
	{
		bevelTop = new String[] {width, height, preset};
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

	@Override
	public String toString()
	{
		// Attributes follow the order z, extrusionH, contourW, prstMaterial, then children bevelT,
		// bevelB, extrusionClr, contourClr; with only setZ(0) the result is <a:sp3d z="0"/>, as 0
		// is above MIN_VALUE and there are no children.
		String str = "<a:sp3d";
		str += z > Long.MIN_VALUE ? " z=\"" + z + "\"" : "";
		str += extrusionHeight > Long.MIN_VALUE ? " extrusionH=\"" + extrusionHeight + "\"" : "";
		str += contourWidth > Long.MIN_VALUE ? " contourW=\"" + contourWidth + "\"" : "";
		str += presetMaterial != null ? " prstMaterial=\"" + Util.encodeEscapeCharacters(presetMaterial) + "\"" : "";

		String content = "";
		content += bevelTop != null ? bevelToString("bevelT", bevelTop) : "";
		content += bevelBottom != null ? bevelToString("bevelB", bevelBottom) : "";
		content += extrusionColor != null ? "<a:extrusionClr>" + extrusionColor.toString() + "</a:extrusionClr>" : "";
		content += contourColor != null ? "<a:contourClr>" + contourColor.toString() + "</a:contourClr>" : "";

		if (content.length() == 0)
		{
			return str + "/>";
		}

		return str + ">" + content + "</a:sp3d>";
	}
}
