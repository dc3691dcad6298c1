/*
 * Reads and writes a gradient fill. The constructor makes one pass over the element's events to
 * collect the stops, the shade and the two rectangles, and toString rebuilds the XML in a fixed
 * order: stops, shade, tile rectangle. Integer.MIN_VALUE marks an absent angle or rectangle side,
 * and such values are left out on output. The shade is held as a linear flag plus a path type; if
 * both are set, only the path is written, and setLinear and setPathType each clear the other.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A gradient fill, a:gradFill: the stops (a:gsLst/a:gs), then either a linear shade (a:lin) or a
 * path shade (a:path with its a:fillToRect), and the tile rectangle.
 */
public class GradientFill
{
	private String flip;
	private boolean rotateWithShape;
	private List<GradientStop> stops = new ArrayList<GradientStop>();
	/**
	 * a:lin ang in 60000ths of a degree; Integer.MIN_VALUE with linearScaled false means no a:lin.
	 */
	private int linearAngle = Integer.MIN_VALUE;
	private boolean linearScaled;
	/**
	 * True once an a:lin was read or setLinear was called; a:lin is written only while no path
	 * type is set.
	 */
	private boolean linear;
	/**
	 * a:path path: circle, rect or shape; null means no a:path.
	 */
	private String pathType;
	/**
	 * l, t, r, b in 1000ths of a percent, null when absent.
	 */
	private int[] fillToRectangle;
	private int[] tileRectangle;

	public GradientFill()
	{

	}

	/**
	 * The reader must be on the a:gradFill start element; it is left on the matching end tag.
	 */
	public GradientFill(InternalXMLStreamReader reader) throws XMLStreamException
	{
		flip = reader.get().getAttributeValue(null, "flip");
		String rotWithShape = reader.get().getAttributeValue(null, "rotWithShape");

		if (rotWithShape != null && rotWithShape.length() > 0)
		{
			rotateWithShape = DrawingEnumUtil.parseBoolean(rotWithShape);
		}

		// The stop whose colour is still being read. It stays set until the a:gsLst end tag, so a
		// colour element met in between goes to the last a:gs started.
		GradientStop stop = null;

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gs") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				stop = new GradientStop();
				String pos = reader.get().getAttributeValue(null, "pos");

				if (pos != null && pos.length() > 0)
				{
					// A non-numeric pos makes Integer.parseInt throw NumberFormatException, which
					// ends the read.
					stop.position = Integer.parseInt(pos);
				}

				stops.add(stop);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lin") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				linear = true;
				String ang = reader.get().getAttributeValue(null, "ang");
				String scaled = reader.get().getAttributeValue(null, "scaled");

				if (ang != null && ang.length() > 0)
				{
					linearAngle = Integer.parseInt(ang);
				}

				if (scaled != null && scaled.length() > 0)
				{
					linearScaled = DrawingEnumUtil.parseBoolean(scaled);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				pathType = reader.get().getAttributeValue(null, "path");

				// An a:path without a path attribute is stored as an empty string rather than
				// null, so it still counts as a path shade and is written back as a bare a:path.
				if (pathType == null)
				{
					pathType = "";
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fillToRect") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				fillToRectangle = readRectangle(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tileRect") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				tileRectangle = readRectangle(reader);
			}
			else if (stop != null)
			{
				ColorChoice colorChoice = ColorChoice.read(reader);

				if (colorChoice != null)
				{
					stop.color = colorChoice;
				}
			}

			// Closing the stop list ends colour capture, so colour elements after the list are not
			// put into the last stop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gsLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				stop = null;
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gradFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	static int[] readRectangle(InternalXMLStreamReader reader)
	{
		// Each side starts as absent; for example l="50000" alone gives {50000, MIN_VALUE,
		// MIN_VALUE, MIN_VALUE}.
		int[] rectangle = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
		String[] names = {"l", "t", "r", "b"};

		for (int i = 0; i < names.length; i++)
		{
			String value = reader.get().getAttributeValue(null, names[i]);

			if (value != null && value.length() > 0)
			{
				rectangle[i] = Integer.parseInt(value);
			}
		}

		return rectangle;
	}

	static String rectangleToString(String elementName, int[] rectangle)
	{
		String[] names = {"l", "t", "r", "b"};
		String str = "<a:" + elementName;

		// The length bound lets a shorter array set by a caller write only its first sides; {10,
		// 20} writes l and t only.
		for (int i = 0; i < names.length && i < rectangle.length; i++)
		{
			// Absent sides are skipped, so an all-absent rectangle still writes an empty element
			// such as <a:tileRect/>.
			if (rectangle[i] > Integer.MIN_VALUE)
			{
				str += " " + names[i] + "=\"" + rectangle[i] + "\"";
			}
		}

		return str + "/>";
	}

	@Override
	public GradientFill clone()
	{
		GradientFill copy = new GradientFill();
		copy.flip = flip;
		copy.rotateWithShape = rotateWithShape;

		for (GradientStop stop : stops)
		{
			copy.stops.add(stop.clone());
		}

		copy.linear = linear;
		copy.linearAngle = linearAngle;
		copy.linearScaled = linearScaled;
		copy.pathType = pathType;
		// The rectangle arrays are copied, so changing the copy's sides leaves the original
		// unchanged.
		copy.fillToRectangle = fillToRectangle != null ? fillToRectangle.clone() : null;
		copy.tileRectangle = tileRectangle != null ? tileRectangle.clone() : null;

		return copy;
	}

	public int[] getFillToRectangle()
	{
		return fillToRectangle;
	}

	public String getFlip()
	{
		return flip;
	}

	public int getLinearAngle()
	{
		return linearAngle;
	}

	public String getPathType()
	{
		return pathType;
	}

	/**
	 * The live list of stops, written in list order.
	 */
	public List<GradientStop> getStops()
	{
		return stops;
	}

	public int[] getTileRectangle()
	{
		return tileRectangle;
	}

	public boolean isLinear()
	{
		return linear;
	}

	public boolean isLinearScaled()
	{
		return linearScaled;
	}

	public boolean isRotateWithShape()
	{
		return rotateWithShape;
	}

	public void setFillToRectangle(int[] fillToRectangle)
	{
		this.fillToRectangle = fillToRectangle;
	}

	public void setFlip(String flip)
	{
		this.flip = flip;
	}

	/**
	 * Sets a linear shade; it replaces a path shade.
	 */
	public void setLinear(int angle, boolean scaled)
	{
		linear = true;
		linearAngle = angle;
		linearScaled = scaled;
		pathType = null;
	}

	/**
	 * Sets a path shade (circle, rect or shape); it replaces a linear shade.
	 */
	public void setPathType(String pathType)
	{
		this.pathType = pathType;
		// A non-null path type clears the linear flag. Null leaves the flag as it was, so a fill
		// read with both a:lin and a:path falls back to its a:lin.
		linear = pathType == null && linear;
	}

	public void setRotateWithShape(boolean rotateWithShape)
	{
		this.rotateWithShape = rotateWithShape;
	}

	public void setTileRectangle(int[] tileRectangle)
	{
		this.tileRectangle = tileRectangle;
	}

	@Override
	public String toString()
	{
		String str = "<a:gradFill";

		if (flip != null)
		{
			str += " flip=\"" + Util.encodeEscapeCharacters(flip) + "\"";
		}

		// rotWithShape is written only when true; false is expressed by leaving the attribute out.
		if (rotateWithShape)
		{
			str += " rotWithShape=\"1\"";
		}

		str += ">";

		if (stops.size() > 0)
		{
			str += "<a:gsLst>";

			for (GradientStop stop : stops)
			{
				str += stop.toString();
			}

			str += "</a:gsLst>";
		}

		// The path is tested before the linear flag, so it wins when both are set.
		if (pathType != null)
		{
			str += "<a:path" + (pathType.length() > 0 ? " path=\"" + Util.encodeEscapeCharacters(pathType) + "\"" : "") + ">";
			str += fillToRectangle != null ? rectangleToString("fillToRect", fillToRectangle) : "";
			str += "</a:path>";
		}
		else if (linear)
		{
			// ang is written only when set and scaled only when true, so a:lin with neither comes
			// out bare.
			str += "<a:lin" + (linearAngle > Integer.MIN_VALUE ? " ang=\"" + linearAngle + "\"" : "") + (linearScaled ? " scaled=\"1\"" : "") + "/>";
		}

		if (tileRectangle != null)
		{
			str += rectangleToString("tileRect", tileRectangle);
		}

		return str + "</a:gradFill>";
	}

	/**
	 * One a:gs: position in 1000ths of a percent and its colour.
	 */
	public static class GradientStop
	{
		private int position;
		private ColorChoice color;

		public GradientStop()
		{

		}

		public GradientStop(int position, ColorChoice color)
		{
			this.position = position;
			this.color = color;
		}

		@Override
		public GradientStop clone()
		{
			return new GradientStop(position, color != null ? color.clone() : null);
		}

		public ColorChoice getColor()
		{
			return color;
		}

		public int getPosition()
		{
			return position;
		}

		public void setColor(ColorChoice color)
		{
			this.color = color;
		}

		public void setPosition(int position)
		{
			this.position = position;
		}

		@Override
		public String toString()
		{
			// pos is always written, so a stop left at the default 0 writes pos="0".
			return "<a:gs pos=\"" + position + "\">" + (color != null ? color.toString() : "") + "</a:gs>";
		}
	}
}
