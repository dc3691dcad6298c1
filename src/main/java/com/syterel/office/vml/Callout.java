/*
 * Holds a shape's callout attributes as raw strings and seven booleans. The reader constructor
 * fills them from a start tag, and toString writes them back as a self-closing o:callout tag. A
 * flag is parsed only when its attribute is non-empty, so an absent or empty flag keeps its field
 * default. textBorder alone defaults to true. toString writes each flag only when it differs from
 * its default, so an unchanged object writes no flag attributes. clone copies every field into a
 * new instance that shares nothing mutable.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Callout settings of a shape (o:callout).
 */
public class Callout implements IShapeElement, IVmlElement
{
	private String ext;
	private boolean on;
	private String type;
	private String gap;
	private String angle;
	private boolean dropAuto;
	private String drop;
	private String distance;
	private boolean lengthSpecified;
	private String length;
	private boolean accentBar;
	/**
	 * Defaults to true, unlike the other flags, so an absent or empty textborder attribute leaves
	 * it true.
	 */
	private boolean textBorder = true;
	private boolean minusX;
	private boolean minusY;

	public Callout()
	{

	}

	/**
	 * Reads the attributes on the <o:callout> start tag and leaves the reader on
	 * the matching end tag.
	 */
	public Callout(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// ext is looked up in the ValueParser.VML namespace and is written back under the v:
		// prefix, while every other attribute goes through ValueParser.getAttribute.
		ext = reader.get().getAttributeValue(ValueParser.VML, "ext");
		type = ValueParser.getAttribute(reader, "type");
		gap = ValueParser.getAttribute(reader, "gap");
		angle = ValueParser.getAttribute(reader, "angle");
		drop = ValueParser.getAttribute(reader, "drop");
		distance = ValueParser.getAttribute(reader, "distance");
		length = ValueParser.getAttribute(reader, "length");

		String onValue = ValueParser.getAttribute(reader, "on");
		String dropAutoValue = ValueParser.getAttribute(reader, "dropauto");
		String lengthSpecifiedValue = ValueParser.getAttribute(reader, "lengthspecified");
		String accentBarValue = ValueParser.getAttribute(reader, "accentbar");
		String textBorderValue = ValueParser.getAttribute(reader, "textborder");
		String minusXValue = ValueParser.getAttribute(reader, "minusx");
		String minusYValue = ValueParser.getAttribute(reader, "minusy");

		// An empty value counts as absent, so the field keeps its default instead of being parsed;
		// for example, on="" leaves on false.
		if (onValue != null && onValue.length() > 0)
		{
			on = ValueParser.parseBoolean(onValue);
		}

		if (dropAutoValue != null && dropAutoValue.length() > 0)
		{
			dropAuto = ValueParser.parseBoolean(dropAutoValue);
		}

		if (lengthSpecifiedValue != null && lengthSpecifiedValue.length() > 0)
		{
			lengthSpecified = ValueParser.parseBoolean(lengthSpecifiedValue);
		}

		if (accentBarValue != null && accentBarValue.length() > 0)
		{
			accentBar = ValueParser.parseBoolean(accentBarValue);
		}

		if (textBorderValue != null && textBorderValue.length() > 0)
		{
			textBorder = ValueParser.parseBoolean(textBorderValue);
		}

		if (minusXValue != null && minusXValue.length() > 0)
		{
			minusX = ValueParser.parseBoolean(minusXValue);
		}

		if (minusYValue != null && minusYValue.length() > 0)
		{
			minusY = ValueParser.parseBoolean(minusYValue);
		}

		// Called only after every attribute has been read, because StAX exposes attribute values
		// only while the reader is on the start tag.
		ValueParser.skipElement(reader);
	}

	@Override
	public Callout clone()
	{
		// Every field is a String or a boolean, so copying the values yields an object that
		// changes independently of this one.
		Callout copy = new Callout();

		copy.ext = ext;
		copy.on = on;
		copy.type = type;
		copy.gap = gap;
		copy.angle = angle;
		copy.dropAuto = dropAuto;
		copy.drop = drop;
		copy.distance = distance;
		copy.lengthSpecified = lengthSpecified;
		copy.length = length;
		copy.accentBar = accentBar;
		copy.textBorder = textBorder;
		copy.minusX = minusX;
		copy.minusY = minusY;

		return copy;
	}

	public boolean isAccentBar()
	{
		return accentBar;
	}

	/**
	 * any, 30, 45, 60, 90 or auto.
	 */
	public String getAngle()
	{
		return angle;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getDistance()
	{
		return distance;
	}

	public String getDrop()
	{
		return drop;
	}

	public boolean isDropAuto()
	{
		return dropAuto;
	}

	public String getExt()
	{
		return ext;
	}

	public String getGap()
	{
		return gap;
	}

	public String getLength()
	{
		return length;
	}

	public boolean isLengthSpecified()
	{
		return lengthSpecified;
	}

	public boolean isMinusX()
	{
		return minusX;
	}

	public boolean isMinusY()
	{
		return minusY;
	}

	public boolean isOn()
	{
		return on;
	}

	public boolean isTextBorder()
	{
		return textBorder;
	}

	public String getType()
	{
		return type;
	}

	public void setAccentBar(boolean accentBar)
	{
		this.accentBar = accentBar;
	}

	public void setAngle(String angle)
	{
		this.angle = angle;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	public void setDrop(String drop)
	{
		this.drop = drop;
	}

	public void setDropAuto(boolean dropAuto)
	{
		this.dropAuto = dropAuto;
	}

	public void setExt(String ext)
	{
		this.ext = ext;
	}

	public void setGap(String gap)
	{
		this.gap = gap;
	}

	public void setLength(String length)
	{
		this.length = length;
	}

	public void setLengthSpecified(boolean lengthSpecified)
	{
		this.lengthSpecified = lengthSpecified;
	}

	public void setMinusX(boolean minusX)
	{
		this.minusX = minusX;
	}

	public void setMinusY(boolean minusY)
	{
		this.minusY = minusY;
	}

	public void setOn(boolean on)
	{
		this.on = on;
	}

	public void setTextBorder(boolean textBorder)
	{
		this.textBorder = textBorder;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order. Flags that default to false appear only as
		// "t", and textborder appears only as "f".
		String value = "";

		value += ValueParser.attribute("v:ext", ext);

		if (on)
		{
			value += " on=\"t\"";
		}

		value += ValueParser.attribute("type", type);
		value += ValueParser.attribute("gap", gap);
		value += ValueParser.attribute("angle", angle);

		if (dropAuto)
		{
			value += " dropauto=\"t\"";
		}

		value += ValueParser.attribute("drop", drop);
		value += ValueParser.attribute("distance", distance);

		if (lengthSpecified)
		{
			value += " lengthspecified=\"t\"";
		}

		value += ValueParser.attribute("length", length);

		if (accentBar)
		{
			value += " accentbar=\"t\"";
		}

		// Example: with textBorder at its default of true nothing is added; after
		// setTextBorder(false) the tag gains textborder="f".
		if (!textBorder)
		{
			value += " textborder=\"f\"";
		}

		if (minusX)
		{
			value += " minusx=\"t\"";
		}

		if (minusY)
		{
			value += " minusy=\"t\"";
		}

		return "<o:callout" + value + "/>";
	}
}
