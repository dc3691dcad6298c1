/*
 * Holds the ordered v:h handles of a VML shape. The reader constructor walks from the v:handles
 * start tag to its end tag and turns each v:h start tag into a Handle. It does this by writing the
 * Handle's private fields directly, which the nested class allows. toString writes the handles
 * back in list order, each through Handle.toString. clone copies every Handle, while getHandles
 * hands out the live list, so changes made through it show up in the next toString.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The adjustment handles of a shape (v:handles), one Handle per v:h child.
 */
public class HandleSet implements IShapeElement, IVmlElement
{
	/**
	 * Kept in document order and never reassigned, so it is never null and getHandles always
	 * returns this same list.
	 */
	private List<Handle> handles = new ArrayList<Handle>();

	public HandleSet()
	{

	}

	/**
	 * Reads the v:h children of the <v:handles> start tag the reader is on and leaves the reader on
	 * the matching end tag.
	 */
	public HandleSet(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Moves off the v:handles start tag, so an empty element ends the loop on its first check.
		reader.get().next();

		while (true)
		{
			// Each v:h start tag becomes one Handle; its end tag and any events inside it are
			// passed by the next() at the bottom, because only the v:handles end tag stops the
			// loop.
			if (ValueParser.isStartElement(reader, "h", ValueParser.VML))
			{
				Handle handle = new Handle();

				handle.position = ValueParser.getAttribute(reader, "position");
				handle.polar = ValueParser.getAttribute(reader, "polar");
				handle.map = ValueParser.getAttribute(reader, "map");
				// The three flag values go to ValueParser.parseBoolean exactly as read, absent
				// attributes included, with no null or empty check as in Fill.
				handle.invertX = ValueParser.parseBoolean(ValueParser.getAttribute(reader, "invx"));
				handle.invertY = ValueParser.parseBoolean(ValueParser.getAttribute(reader, "invy"));
				handle.switchOrientation = ValueParser.parseBoolean(ValueParser.getAttribute(reader, "switch"));
				handle.xRange = ValueParser.getAttribute(reader, "xrange");
				handle.yRange = ValueParser.getAttribute(reader, "yrange");
				handle.radiusRange = ValueParser.getAttribute(reader, "radiusrange");

				handles.add(handle);
			}
			else if (ValueParser.isEndElement(reader, "handles", ValueParser.VML))
			{
				// Leaves the reader on the v:handles end tag.
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Appends at the end, so the handle is written after every handle already present.
	 */
	public void add(Handle handle)
	{
		handles.add(handle);
	}

	@Override
	public HandleSet clone()
	{
		HandleSet copy = new HandleSet();

		// Each Handle is cloned, so the copy's handles can be changed without touching this set.
		for (Handle handle : handles)
		{
			copy.handles.add(handle.clone());
		}

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Handles are not exposed as content elements, so this is always a new empty list.
		return new ArrayList<IContentElement>();
	}

	/**
	 * The live list of handles.
	 */
	public List<Handle> getHandles()
	{
		return handles;
	}

	@Override
	public String toString()
	{
		String value = "<v:handles>";

		for (Handle handle : handles)
		{
			value += handle.toString();
		}

		return value + "</v:handles>";
	}

	/**
	 * One shape handle (v:h): its position, polar centre, map, inversion and switch flags and the
	 * ranges it may move in.
	 */
	public static class Handle
	{
		private String position;
		private String polar;
		private String map;
		/**
		 * invertX, invertY and switchOrientation default to false, and toString writes each one
		 * only when it is true.
		 */
		private boolean invertX;
		private boolean invertY;
		private boolean switchOrientation;
		private String xRange;
		private String yRange;
		private String radiusRange;

		/**
		 * Leaves every string null and every flag false; HandleSet fills the fields in while
		 * reading.
		 */
		public Handle()
		{

		}

		@Override
		public Handle clone()
		{
			Handle copy = new Handle();

			copy.position = position;
			copy.polar = polar;
			copy.map = map;
			copy.invertX = invertX;
			copy.invertY = invertY;
			copy.switchOrientation = switchOrientation;
			copy.xRange = xRange;
			copy.yRange = yRange;
			copy.radiusRange = radiusRange;

			return copy;
		}

		public String getMap()
		{
			return map;
		}

		public String getPolar()
		{
			return polar;
		}

		public String getPosition()
		{
			return position;
		}

		public String getRadiusRange()
		{
			return radiusRange;
		}

		public String getXRange()
		{
			return xRange;
		}

		public String getYRange()
		{
			return yRange;
		}

		public boolean isInvertX()
		{
			return invertX;
		}

		public boolean isInvertY()
		{
			return invertY;
		}

		public boolean isSwitchOrientation()
		{
			return switchOrientation;
		}

		public void setInvertX(boolean invertX)
		{
			this.invertX = invertX;
		}

		public void setInvertY(boolean invertY)
		{
			this.invertY = invertY;
		}

		public void setMap(String map)
		{
			this.map = map;
		}

		public void setPolar(String polar)
		{
			this.polar = polar;
		}

		public void setPosition(String position)
		{
			this.position = position;
		}

		public void setRadiusRange(String radiusRange)
		{
			this.radiusRange = radiusRange;
		}

		public void setSwitchOrientation(boolean switchOrientation)
		{
			this.switchOrientation = switchOrientation;
		}

		public void setXRange(String xRange)
		{
			this.xRange = xRange;
		}

		public void setYRange(String yRange)
		{
			this.yRange = yRange;
		}

		@Override
		public String toString()
		{
			// Writes the attributes in a fixed order; a handle whose three flags are all false
			// writes none of invx, invy or switch.
			String value = "";

			value += ValueParser.attribute("position", position);
			value += ValueParser.attribute("polar", polar);
			value += ValueParser.attribute("map", map);

			if (invertX)
			{
				value += " invx=\"t\"";
			}

			if (invertY)
			{
				value += " invy=\"t\"";
			}

			if (switchOrientation)
			{
				value += " switch=\"t\"";
			}

			value += ValueParser.attribute("xrange", xRange);
			value += ValueParser.attribute("yrange", yRange);
			value += ValueParser.attribute("radiusrange", radiusRange);

			return "<v:h" + value + "/>";
		}
	}
}
