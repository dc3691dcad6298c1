/*
 * Reads a diagram fill color list from an XML stream and writes it back as a dgm:fillClrLst tag.
 * It keeps the optional hue direction and color method attributes, plus each recognized DrawingML
 * color child in document order. The streaming constructor must start with the reader on the
 * list's start tag, and it returns with the reader on the matching end tag. clone copies each
 * color through its own clone, so the copy holds no color objects shared with the original.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class FillColorList extends com.syterel.office.diagrams.ColorList
{
	public FillColorList()
	{

	}

	/**
	 * Attributes are read first because StAX only gives attribute values while the reader sits on
	 * a start element, and the loop below moves it away. A missing or empty attribute leaves the
	 * inherited field as it was.
	 */
	FillColorList(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String hueDirectionString = reader.get().getAttributeValue(null, "hueDir");
		String methodString = reader.get().getAttributeValue(null, "meth");

		if (hueDirectionString != null && hueDirectionString.length() > 0)
		{
			hueDirection = EnumConverter.parseHueDirection(hueDirectionString);
		}

		if (methodString != null && methodString.length() > 0)
		{
			method = EnumConverter.parseColorApplicationMethod(methodString);
		}

		// The current event is tested before next() is called, so the first pass sees the list's
		// own start tag, which matches no color name and falls through. Children with other names
		// or namespaces are passed over and not stored. The loop ends only on a fillClrLst end tag
		// in the diagram namespace.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hslClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				com.syterel.office.drawing.ColorChoice choice = new com.syterel.office.drawing.HslColor(reader);
				colors.add(choice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("prstClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				com.syterel.office.drawing.ColorChoice choice = new com.syterel.office.drawing.PresetColor(reader);
				colors.add(choice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("schemeClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				com.syterel.office.drawing.ColorChoice choice = new com.syterel.office.drawing.SchemeColor(reader);
				colors.add(choice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scrgbClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				com.syterel.office.drawing.ColorChoice choice = new com.syterel.office.drawing.RgbColor(reader);
				colors.add(choice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("srgbClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				com.syterel.office.drawing.ColorChoice choice = new com.syterel.office.drawing.RgbHexColor(reader);
				colors.add(choice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sysClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				com.syterel.office.drawing.ColorChoice choice = new com.syterel.office.drawing.SystemColor(reader);
				colors.add(choice);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fillClrLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public FillColorList clone()
	{
		FillColorList clone = new FillColorList();

		for (com.syterel.office.drawing.ColorChoice item : this.colors)
		{
			clone.colors.add(item.clone());
		}

		// Enum values are assigned directly; only the color list needs per-item copying.
		clone.hueDirection = this.hueDirection;
		clone.method = this.method;

		return clone;
	}

	@Override
	public String toString()
	{
		String tag = "<dgm:fillClrLst";

		// Attributes equal to NONE are left out. For example, with method NONE and two colors, the
		// result is the open tag with at most a hueDir attribute, then the text of both colors,
		// then the close tag; an empty list still gives separate open and close tags.
		if (hueDirection != HueDirection.NONE)
		{
			tag = tag + " hueDir=\"" + EnumConverter.toAttributeValue(hueDirection) + "\"";
		}

		if (method != ColorApplicationMethod.NONE)
		{
			tag = tag + " meth=\"" + EnumConverter.toAttributeValue(method) + "\"";
		}

		tag = tag + ">";

		for (int i = 0; i < colors.size(); i++)
		{
			tag = tag + colors.get(i).toString();
		}

		tag = tag + "</dgm:fillClrLst>";

		return tag;
	}
}
