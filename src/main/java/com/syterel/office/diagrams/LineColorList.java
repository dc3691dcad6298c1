/*
 * Reads and writes a diagram line color list: a sequence of DrawingML color choices plus a hue
 * direction and a color application method inherited from ColorList. The parsing constructor
 * converts the two attributes through EnumConverter, then collects each color element up to the
 * list's end tag. clone copies every color, and toString writes the attributes and colors back as
 * a linClrLst element.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.ColorChoice;
import com.syterel.office.drawing.HslColor;
import com.syterel.office.drawing.PresetColor;
import com.syterel.office.drawing.RgbColor;
import com.syterel.office.drawing.RgbHexColor;
import com.syterel.office.drawing.SchemeColor;
import com.syterel.office.drawing.SystemColor;

import javax.xml.stream.XMLStreamException;

public class LineColorList extends ColorList
{
    public LineColorList()
	{
		
	}
	
	/**
	 * Must be called with the reader on the linClrLst start tag: the attributes are read from the
	 * current event, and the loop tests that event before advancing.
	 */
	LineColorList(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super();

		String hueDirectionString = reader.get().getAttributeValue(null, "hueDir");
		String methodString = reader.get().getAttributeValue(null, "meth");

		// A missing or empty attribute leaves the value from ColorList unchanged.
		if (hueDirectionString != null && hueDirectionString.length() > 0)
		{
			hueDirection = EnumConverter.parseHueDirection(hueDirectionString);
		}

		if (methodString != null && methodString.length() > 0)
		{
			method = EnumConverter.parseColorApplicationMethod(methodString);
		}

		// Color elements are matched in the DrawingML main namespace, while the closing linClrLst
		// is matched in the diagram namespace; elements with any other name are passed over. Each
		// color class gets the shared reader and parses its own element from there.
		while (true)
		{
			ColorChoice colorChoice = null;

			// The first pass sees the linClrLst start tag, which matches no color and is simply
			// stepped past.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hslClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				colorChoice = new HslColor(reader);
				colorChoices.add(colorChoice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("prstClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				colorChoice = new PresetColor(reader);
				colorChoices.add(colorChoice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("schemeClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				colorChoice = new SchemeColor(reader);
				colorChoices.add(colorChoice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scrgbClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				colorChoice = new RgbColor(reader);
				colorChoices.add(colorChoice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("srgbClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				colorChoice = new RgbHexColor(reader);
				colorChoices.add(colorChoice);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sysClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				colorChoice = new SystemColor(reader);
				colorChoices.add(colorChoice);
			}

			// Leaves the reader on the linClrLst end tag, so the caller's next advance moves past
			// the list.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("linClrLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	@Override
	public LineColorList clone()
	{
		LineColorList copy = new LineColorList();
		
		// Colors are cloned one by one, and the enum values are copied directly.
		for (int i = 0; i < colorChoices.size(); i++)
		{
			copy.colorChoices.add(colorChoices.get(i).clone());
		}
		
		copy.hueDirection = this.hueDirection;
		copy.method = this.method;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";

		// hueDir and meth are each written only when they are not NONE, with hueDir first. For
		// example, a method of NONE with any other hue direction gives only a hueDir attribute.
		if (hueDirection != HueDirection.NONE)
		{
			attributes += " hueDir=\"" + EnumConverter.formatHueDirection(hueDirection) + "\"";
		}

		String s = "<dgm:linClrLst";
		
		if(method != ColorApplicationMethod.NONE)
		{
			s += attributes + " meth=\"" + EnumConverter.formatColorApplicationMethod(method) + "\"";
		}
		else
		{
			s += attributes;
		}
		
		s += ">";
		
		for (int i = 0; i < colorChoices.size(); i++)
		{
			s += colorChoices.get(i).toString();
		}
		
		s += "</dgm:linClrLst>";
		
		return s;
	}
}
