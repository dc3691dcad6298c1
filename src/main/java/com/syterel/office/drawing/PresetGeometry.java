/*
 * Models a:prstGeom. The reader constructor takes the prst name and every a:gd guide into an
 * insertion-ordered map, clone copies both, and toString writes them back, always with an a:avLst
 * even when there are no guides. The map is the only mutable state, and getAdjustValues shares it
 * with callers.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * The a:prstGeom element: a preset shape and its adjust values (a:avLst/a:gd, name to formula).
 */
public class PresetGeometry
{
	private ShapeType shapeType = ShapeType.NONE;
	/**
	 * The LinkedHashMap keeps guides in read order, so they are written back in the order they
	 * appeared. A repeated name replaces the formula but keeps its first position.
	 */
	private Map<String, String> adjustValues = new LinkedHashMap<String, String>();

	public PresetGeometry()
	{

	}

	public PresetGeometry(ShapeType shapeType)
	{
		this.shapeType = shapeType;
	}

	public PresetGeometry(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String prst = reader.get().getAttributeValue(null, "prst");

		if (prst != null && prst.length() > 0)
		{
			// The shape type stays NONE when prst is missing or empty, and toString then writes no
			// prst attribute.
			shapeType = DrawingEnumUtil.parseShapeType(prst);
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gd") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				String name = reader.get().getAttributeValue(null, "name");
				String formula = reader.get().getAttributeValue(null, "fmla");

				// A guide with no name is dropped. One with no fmla is stored with a null formula
				// and written back with its name only.
				if (name != null)
				{
					adjustValues.put(name, formula);
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("prstGeom") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PresetGeometry clone()
	{
		PresetGeometry copy = new PresetGeometry(shapeType);
		// The map entries are Strings, so copying them into the new map makes the clone's guides
		// independent of this one's.
		copy.adjustValues.putAll(adjustValues);

		return copy;
	}

	/**
	 * The live map of guide name to formula, for example "adj" to "val 16667".
	 */
	public Map<String, String> getAdjustValues()
	{
		return adjustValues;
	}

	public ShapeType getShapeType()
	{
		return shapeType;
	}

	public void setShapeType(ShapeType shapeType)
	{
		this.shapeType = shapeType;
	}

	/**
	 * RECTANGLE with no adjust values gives
	 * &lt;a:prstGeom prst="rect"&gt;&lt;a:avLst/&gt;&lt;/a:prstGeom&gt;.
	 */
	@Override
	public String toString()
	{
		String attributes = "";

		if (shapeType != ShapeType.NONE && shapeType != null)
		{
			attributes += " prst=\"" + DrawingEnumUtil.formatShapeType(shapeType) + "\"";
		}

		String str = "<a:prstGeom" + attributes + ">";

		if (adjustValues.size() > 0)
		{
			str += "<a:avLst>";

			for (Map.Entry<String, String> entry : adjustValues.entrySet())
			{
				str += "<a:gd name=\"" + Util.encodeEscapeCharacters(entry.getKey()) + "\"";

				if (entry.getValue() != null)
				{
					str += " fmla=\"" + Util.encodeEscapeCharacters(entry.getValue()) + "\"";
				}

				str += "/>";
			}

			str += "</a:avLst>";
		}
		else
		{
			str += "<a:avLst/>";
		}

		return str + "</a:prstGeom>";
	}
}
