/*
 * Holds one dgm:shape and its list of geometry adjustments, reads them from a streaming XML reader
 * and writes them back with toString. The three on/off flags use ExtendedBoolean so that an
 * explicit "0" in the input comes back out as "0" while an absent flag stays absent; readFlag and
 * writeFlag do that mapping in the two directions. Numeric fields use NaN or Integer.MIN_VALUE as
 * the unset marker, and toString omits any field holding its marker.
 */
package com.syterel.office.diagrams;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The shape a layout node draws (dgm:shape): its geometry type (a preset shape name, conn or none),
 * rotation, picture relationship, z-order offset, flags, and the geometry adjustments (dgm:adjLst).
 */
public class Shape implements IElement, ILayoutNodeElement
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
	private static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	/** One dgm:adj: the 1-based index of a geometry guide and its value. */
	public static class Adjust
	{
		private int index;
		private double value;

		public Adjust(int index, double value)
		{
			this.index = index;
			this.value = value;
		}

		@Override
		public Adjust clone()
		{
			return new Adjust(index, value);
		}

		public int getIndex()
		{
			return index;
		}

		public double getValue()
		{
			return value;
		}

		public void setIndex(int index)
		{
			this.index = index;
		}

		public void setValue(double value)
		{
			this.value = value;
		}

		@Override
		public String toString()
		{
			return "<dgm:adj idx=\"" + index + "\" val=\"" + EnumConverter.formatDouble(value) + "\"/>";
		}
	}

	private String type;
	/** Degrees; NaN means unset. */
	private double rotation = Double.NaN;
	/** r:blip relationship id of the picture, or null. */
	private String blip;
	/** Integer.MIN_VALUE means unset. */
	private int zOrderOffset = Integer.MIN_VALUE;
	/** FALSE absent, TRUE written as 1, OFF written as 0. */
	private ExtendedBoolean hideGeometry = ExtendedBoolean.FALSE;
	private ExtendedBoolean lockedTextEntry = ExtendedBoolean.FALSE;
	private ExtendedBoolean blipPlaceholder = ExtendedBoolean.FALSE;
	private List<Adjust> adjustments = new ArrayList<Adjust>();

	public Shape()
	{
	}

	public Shape(String type)
	{
		this.type = type;
	}

	/**
	 * The reader must be on the dgm:shape start tag; it stops on the matching end tag.
	 */
	Shape(InternalXMLStreamReader reader) throws XMLStreamException
	{
		type = reader.get().getAttributeValue(null, "type");
		// The picture id is read only from the relationships namespace, so a blip attribute
		// without that namespace is not picked up.
		blip = reader.get().getAttributeValue(R, "blip");
		rotation = EnumConverter.parseDouble(reader.get().getAttributeValue(null, "rot"));

		String zOrderString = reader.get().getAttributeValue(null, "zOrderOff");

		if (zOrderString != null && zOrderString.length() > 0)
		{
			// Non-numeric text throws NumberFormatException; an explicit zOrderOff equal to
			// Integer.MIN_VALUE cannot be told apart from unset and is not written back.
			zOrderOffset = Integer.parseInt(zOrderString.trim());
		}

		hideGeometry = readFlag(reader.get().getAttributeValue(null, "hideGeom"));
		lockedTextEntry = readFlag(reader.get().getAttributeValue(null, "lkTxEntry"));
		blipPlaceholder = readFlag(reader.get().getAttributeValue(null, "blipPhldr"));

		while (true)
		{
			// The test runs before next(), so the first pass looks at the dgm:shape start tag
			// itself, which never matches adj.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("adj") && reader.get().getNamespaceURI().equals(DGM))
			{
				String indexString = reader.get().getAttributeValue(null, "idx");

				// An adj without idx is skipped entirely; val goes to parseDouble with no empty
				// check, so that method decides what a missing val becomes.
				if (indexString != null && indexString.length() > 0)
				{
					adjustments.add(new Adjust(Integer.parseInt(indexString.trim()), EnumConverter.parseDouble(reader.get().getAttributeValue(null, "val"))));
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shape") && reader.get().getNamespaceURI().equals(DGM))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Absent or empty text gives FALSE, text that EnumUtil.parseOnOff accepts as true gives TRUE,
	 * and any other text gives OFF; for example "0" gives OFF, which writeFlag turns back into
	 * "0".
	 */
	static ExtendedBoolean readFlag(String value)
	{
		if (value == null || value.length() == 0)
		{
			return ExtendedBoolean.FALSE;
		}

		return EnumUtil.parseOnOff(value) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
	}

	/**
	 * Inverse of readFlag: TRUE gives name="1", OFF gives name="0", and FALSE or any other value
	 * gives an empty string so the attribute is omitted.
	 */
	static String writeFlag(String name, ExtendedBoolean value)
	{
		if (value == ExtendedBoolean.TRUE)
		{
			return " " + name + "=\"1\"";
		}
		else if (value == ExtendedBoolean.OFF)
		{
			return " " + name + "=\"0\"";
		}

		return "";
	}

	@Override
	public Shape clone()
	{
		// The Adjust entries are cloned one by one, so editing the copy's list or its entries
		// leaves the original's untouched.
		Shape copy = new Shape(type);
		copy.rotation = rotation;
		copy.blip = blip;
		copy.zOrderOffset = zOrderOffset;
		copy.hideGeometry = hideGeometry;
		copy.lockedTextEntry = lockedTextEntry;
		copy.blipPlaceholder = blipPlaceholder;

		for (Adjust adjust : adjustments)
		{
			copy.adjustments.add(adjust.clone());
		}

		return copy;
	}

	/** The live list of geometry adjustments. */
	public List<Adjust> getAdjustments()
	{
		return adjustments;
	}

	public String getBlip()
	{
		return blip;
	}

	public ExtendedBoolean getBlipPlaceholder()
	{
		return blipPlaceholder;
	}

	public ExtendedBoolean getHideGeometry()
	{
		return hideGeometry;
	}

	public ExtendedBoolean getLockedTextEntry()
	{
		return lockedTextEntry;
	}

	public double getRotation()
	{
		return rotation;
	}

	public String getType()
	{
		return type;
	}

	public int getZOrderOffset()
	{
		return zOrderOffset;
	}

	public void setBlip(String blip)
	{
		this.blip = blip;
	}

	public void setBlipPlaceholder(ExtendedBoolean blipPlaceholder)
	{
		this.blipPlaceholder = blipPlaceholder;
	}

	public void setHideGeometry(ExtendedBoolean hideGeometry)
	{
		this.hideGeometry = hideGeometry;
	}

	public void setLockedTextEntry(ExtendedBoolean lockedTextEntry)
	{
		this.lockedTextEntry = lockedTextEntry;
	}

	public void setRotation(double rotation)
	{
		this.rotation = rotation;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setZOrderOffset(int zOrderOffset)
	{
		this.zOrderOffset = zOrderOffset;
	}

	/**
	 * Example: <dgm:shape type="rect" r:blip=""><dgm:adjLst/></dgm:shape>. The r prefix is bound
	 * on the layoutDef root. The adjLst is always written.
	 */
	@Override
	public String toString()
	{
		String str = "<dgm:shape";

		// Attributes are written in the order rot, type, r:blip, zOrderOff, then the three flags.
		if (!Double.isNaN(rotation))
		{
			str += " rot=\"" + EnumConverter.formatDouble(rotation) + "\"";
		}

		if (type != null)
		{
			str += " type=\"" + Util.encodeEscapeCharacters(type) + "\"";
		}

		if (blip != null)
		{
			str += " r:blip=\"" + Util.encodeEscapeCharacters(blip) + "\"";
		}

		if (zOrderOffset != Integer.MIN_VALUE)
		{
			str += " zOrderOff=\"" + zOrderOffset + "\"";
		}

		str += writeFlag("hideGeom", hideGeometry);
		str += writeFlag("lkTxEntry", lockedTextEntry);
		str += writeFlag("blipPhldr", blipPlaceholder);
		str += ">";

		// The adjLst child is written even when empty, so the shape element is never self-closing.
		if (adjustments.size() == 0)
		{
			str += "<dgm:adjLst/>";
		}
		else
		{
			str += "<dgm:adjLst>";

			for (int i = 0; i < adjustments.size(); i++)
			{
				str += adjustments.get(i).toString();
			}

			str += "</dgm:adjLst>";
		}

		return str + "</dgm:shape>";
	}
}
