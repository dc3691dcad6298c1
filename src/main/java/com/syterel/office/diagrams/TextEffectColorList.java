/*
 * Reads and writes a txEffectClrLst element: optional hueDir and meth attributes plus an ordered
 * list of colors, kept in fields inherited from ColorList. The package-private constructor
 * converts the attributes through EnumConverter, then walks the events. It turns each of six
 * main-namespace color elements into the matching ColorChoice subclass until the diagram-namespace
 * txEffectClrLst end tag. clone copies every color through its own clone, and toString writes the
 * attributes only when they differ from NONE, followed by the colors in stored order.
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

public class TextEffectColorList extends ColorList
{
	public TextEffectColorList()
	{

	}

	TextEffectColorList(InternalXMLStreamReader parser) throws XMLStreamException
	{
		// Both attributes are read before the loop, while the reader still sits on the start tag.
		String hueDirectionAttribute = parser.get().getAttributeValue(null, "hueDir");
		String colorApplicationMethodAttribute = parser.get().getAttributeValue(null, "meth");

		// A missing or empty attribute leaves the inherited value as ColorList sets it.
		if (hueDirectionAttribute != null && hueDirectionAttribute.length() > 0)
		{
			hueDirection = EnumConverter.parseHueDirection(hueDirectionAttribute);
		}

		if (colorApplicationMethodAttribute != null && colorApplicationMethodAttribute.length() > 0)
		{
			colorApplicationMethod = EnumConverter.parseColorApplicationMethod(colorApplicationMethodAttribute);
		}

		while (true)
		{
			// Colors are appended in document order, so mixed kinds keep their sequence; elements
			// other than these six are passed over.
			if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("hslClr") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				ColorChoice color = new HslColor(parser);
				colors.add(color);
			}
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("prstClr") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				ColorChoice color = new PresetColor(parser);
				colors.add(color);
			}
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("schemeClr") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				ColorChoice color = new SchemeColor(parser);
				colors.add(color);
			} 
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("scrgbClr") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// scrgbClr maps to RgbColor here, and srgbClr below maps to RgbHexColor. The two
				// names differ by one letter, so keep each paired with its class.
				ColorChoice color = new RgbColor(parser);
				colors.add(color);
			} 
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("srgbClr") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				ColorChoice color = new RgbHexColor(parser);
				colors.add(color);
			}
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("sysClr") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				ColorChoice color = new SystemColor(parser);
				colors.add(color);
			}

			// Only the end tag in the diagram namespace stops the loop; the colors themselves come
			// from the main namespace.
			if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("txEffectClrLst") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}

			parser.get().next();
		}
	}

	@Override
	public TextEffectColorList clone()
	{
		// Colors are copied one by one, and the two enum values are shared as they are.
		TextEffectColorList copy = new TextEffectColorList();

		for (int i = 0; i < colors.size(); i++)
		{
			copy.colors.add(colors.get(i).clone());
		}

		copy.hueDirection = hueDirection;
		copy.colorApplicationMethod = colorApplicationMethod;

		return copy;
	}

	@Override
	public String toString()
	{
		// hueDir always comes before meth because both are gathered into value before the tag is
		// closed. With hueDirection NONE and a method set, the tag carries only meth.
		String value = "";

		if (hueDirection != HueDirection.NONE)
		{
			value = value + " hueDir=\"" + EnumConverter.formatHueDirection(hueDirection) + "\"";
		}

		String output = "<dgm:txEffectClrLst";

		if (colorApplicationMethod != ColorApplicationMethod.NONE)
		{
			value = value + " meth=\"" + EnumConverter.formatColorApplicationMethod(colorApplicationMethod) + "\"";
		}

		output = output + value + ">";

		for (int i = 0; i < colors.size(); i++)
		{
			output = output + colors.get(i).toString();
		}

		output = output + "</dgm:txEffectClrLst>";

		return output;
	}
}
