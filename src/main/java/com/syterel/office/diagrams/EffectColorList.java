/*
 * Holds the effect color list of a diagram color definition (dgm:effectClrLst). It keeps the hue
 * direction and method attributes, plus an ordered list of DrawingML colors in the inherited
 * elements list. The reader constructor parses the attributes from the current start tag, then
 * collects each recognised color child in document order until the closing effectClrLst tag in the
 * diagram namespace. clone copies each color through that color's own clone. toString writes the
 * attributes that are not NONE, followed by the colors in list order.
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

public class EffectColorList extends ColorList {

	public EffectColorList() {

	}
	
	/**
	 * The reader must be on the effectClrLst start tag, because both attributes are read before
	 * the first advance. An absent or empty attribute leaves the inherited value unchanged. The
	 * constructor returns with the reader on the end tag.
	 */
	EffectColorList(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		String hueDirectionString = xmlReader.get().getAttributeValue(null, "hueDir");
		String method = xmlReader.get().getAttributeValue(null, "meth");

		if (hueDirectionString != null && hueDirectionString.length() > 0) {
			this.hueDirection = EnumConverter.parseHueDirection(hueDirectionString);
		}

		if (method != null && method.length() > 0) {
			this.method = EnumConverter.parseColorApplicationMethod(method);
		}
		
		// Each recognised color child is appended, so repeated colors are kept and the list
		// follows markup order. Other events are passed over one at a time until the end tag in
		// the diagram namespace stops the loop without advancing.
		while (true) {
			if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("hslClr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				HslColor color = new HslColor(xmlReader);
				elements.add(color);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("prstClr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				PresetColor color = new PresetColor(xmlReader);
				elements.add(color);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("schemeClr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				SchemeColor color = new SchemeColor(xmlReader);
				elements.add(color);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("scrgbClr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				RgbColor color = new RgbColor(xmlReader);
				elements.add(color);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("srgbClr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				RgbHexColor color = new RgbHexColor(xmlReader);
				elements.add(color);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("sysClr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				SystemColor color = new SystemColor(xmlReader);
				elements.add(color);
			}
			
			if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("effectClrLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}
			xmlReader.get().next();
		}
	}

	@Override
	public EffectColorList clone() {
		// The copy gets a new list filled with a clone of each color in the same order. The two
		// enum values are shared.
		EffectColorList clone = new EffectColorList();
		
		for(ColorChoice choice : elements) {
			clone.elements.add(choice.clone());
		}
		
		clone.hueDirection = hueDirection;
		clone.method = method;
		
		return clone;
	}
	
	@Override
	public String toString() {
		// Attributes are gathered first and wrapped into the open tag afterwards. For example,
		// with both values NONE and two colors, the result is "<dgm:effectClrLst>", then each
		// color's markup, then the close tag.
		String ret = "";

		if (hueDirection != HueDirection.NONE) {
			ret += " hueDir=\"" + EnumConverter.toHueDirectionString(hueDirection) + "\"";
		}

		if (method != ColorApplicationMethod.NONE) {
			ret += " meth=\"" + EnumConverter.toColorApplicationMethodString(method) + "\"";
		}

		ret = "<dgm:effectClrLst" + ret + ">";
		
		for(int i = 0; i < elements.size(); i++) {
			ret += elements.get(i).toString();
		}
		
		ret += "</dgm:effectClrLst>";

		return ret;
	}	
}
