package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Unit;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Base of the text wrapping of an anchored drawing (wp:wrapNone, wrapSquare, wrapTight,
 * wrapThrough, wrapTopAndBottom). It keeps what the kinds share: the distances from the text, the
 * wrapText side, the effect extent and the wrap polygon. Each kind writes only what its element
 * allows.
 */
public abstract class WrapType
{
	protected Unit distanceTop;
	protected Unit distanceBottom;
	protected Unit distanceLeft;
	protected Unit distanceRight;
	/**
	 * wrapText: bothSides, left, right or largest; null means unset.
	 */
	protected String wrapText;
	protected EffectExtent effectExtent;
	/**
	 * Wrap polygon vertices in EMU, {x, y}; the first is wp:start, the others wp:lineTo.
	 */
	protected List<long[]> polygon = new ArrayList<long[]>();
	protected boolean polygonEdited;

	/**
	 * Reads distT, distB, distL, distR and wrapText from the current start element, then its
	 * children up to the end tag of elementName.
	 */
	protected void read(InternalXMLStreamReader reader, String elementName) throws XMLStreamException
	{
		distanceTop = readUnit(reader, "distT");
		distanceBottom = readUnit(reader, "distB");
		distanceLeft = readUnit(reader, "distL");
		distanceRight = readUnit(reader, "distR");
		wrapText = reader.get().getAttributeValue(null, "wrapText");

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("effectExtent") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				effectExtent = new EffectExtent(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("wrapPolygon") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				String edited = reader.get().getAttributeValue(null, "edited");
				polygonEdited = edited != null && (edited.equals("1") || edited.equals("true"));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("start") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lineTo") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				String x = reader.get().getAttributeValue(null, "x");
				String y = reader.get().getAttributeValue(null, "y");
				polygon.add(new long[] {x != null ? Long.parseLong(x) : 0, y != null ? Long.parseLong(y) : 0});
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				break;
			}

			reader.get().next();
		}
	}

	private static Unit readUnit(InternalXMLStreamReader reader, String name)
	{
		String value = reader.get().getAttributeValue(null, name);

		return value != null && value.length() > 0 ? new Unit(value) : null;
	}

	protected void copyTo(WrapType copy)
	{
		copy.distanceTop = distanceTop != null ? distanceTop.clone() : null;
		copy.distanceBottom = distanceBottom != null ? distanceBottom.clone() : null;
		copy.distanceLeft = distanceLeft != null ? distanceLeft.clone() : null;
		copy.distanceRight = distanceRight != null ? distanceRight.clone() : null;
		copy.wrapText = wrapText;
		copy.effectExtent = effectExtent != null ? effectExtent.clone() : null;

		for (long[] point : polygon)
		{
			copy.polygon.add(point.clone());
		}

		copy.polygonEdited = polygonEdited;
	}

	protected static String distance(String name, Unit value)
	{
		return value != null ? " " + name + "=\"" + value.toEnglishMetricUnit() + "\"" : "";
	}

	/**
	 * wrapText is required where it is allowed, so an unset value is written as bothSides.
	 */
	protected String wrapTextAttribute()
	{
		return " wrapText=\"" + Util.encodeEscapeCharacters(wrapText != null ? wrapText : "bothSides") + "\"";
	}

	/**
	 * The wp:wrapPolygon element; without vertices a square polygon over the whole drawing
	 * (0,0 to 21600,21600) is written, since the element is required.
	 */
	protected String polygonToString()
	{
		List<long[]> points = polygon;

		if (points.size() == 0)
		{
			points = new ArrayList<long[]>();
			points.add(new long[] {0, 0});
			points.add(new long[] {0, 21600});
			points.add(new long[] {21600, 21600});
			points.add(new long[] {21600, 0});
			points.add(new long[] {0, 0});
		}

		String str = "<wp:wrapPolygon" + (polygonEdited ? " edited=\"1\"" : "") + ">";

		for (int i = 0; i < points.size(); i++)
		{
			str += "<wp:" + (i == 0 ? "start" : "lineTo") + " x=\"" + points.get(i)[0] + "\" y=\"" + points.get(i)[1] + "\"/>";
		}

		return str + "</wp:wrapPolygon>";
	}

	public Unit getDistanceBottom()
	{
		return distanceBottom;
	}

	public Unit getDistanceLeft()
	{
		return distanceLeft;
	}

	public Unit getDistanceRight()
	{
		return distanceRight;
	}

	public Unit getDistanceTop()
	{
		return distanceTop;
	}

	public EffectExtent getEffectExtent()
	{
		return effectExtent;
	}

	public List<long[]> getPolygon()
	{
		return polygon;
	}

	public String getWrapText()
	{
		return wrapText;
	}

	public void setDistanceBottom(Unit distanceBottom)
	{
		this.distanceBottom = distanceBottom;
	}

	public void setDistanceLeft(Unit distanceLeft)
	{
		this.distanceLeft = distanceLeft;
	}

	public void setDistanceRight(Unit distanceRight)
	{
		this.distanceRight = distanceRight;
	}

	public void setDistanceTop(Unit distanceTop)
	{
		this.distanceTop = distanceTop;
	}

	public void setEffectExtent(EffectExtent effectExtent)
	{
		this.effectExtent = effectExtent;
	}

	public void setWrapText(String wrapText)
	{
		this.wrapText = wrapText;
	}

	@Override
	public abstract WrapType clone();
}
