/*
 * Holds a VML fill that is read from XML and written back to it. The reader constructor loads
 * every v:fill attribute into string fields and four flags, including attributes in the office and
 * relationships namespaces. It then walks the children up to the matching end tag and keeps an
 * o:fill child as a FillExtendedProperties. toString rebuilds the tag in a fixed attribute order
 * and writes a flag only when it differs from its default, so the attributes this class knows
 * survive a read-then-write round trip. clone gives an independent copy, including the o:fill
 * child, while getters and setters each touch one field with no checks.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The fill of a shape (v:fill): colour, gradient, pattern or picture, with its Office extension
 * (o:fill) as an optional child.
 */
public class Fill implements IShapeElement, IVmlElement
{
	private String id;
	private String type;
	/**
	 * Defaults to true, so a fill with no on attribute counts as shown; the constructor overwrites
	 * it only for a non-empty value, and toString writes on="f" only when this is false.
	 */
	private boolean on = true;
	private String color;
	private String opacity;
	private String color2;
	private String source;
	private String hyperlinkReference;
	private String alternateImageReference;
	private String size;
	private String origin;
	private String position;
	private String aspect;
	private String colors;
	private String angle;
	/**
	 * Defaults to true in the same way as on, and is written back only in the false case, as
	 * alignshape="f".
	 */
	private boolean alignShape = true;
	private String focus;
	private String focusSize;
	private String focusPosition;
	private String method;
	/**
	 * detectMouseClick, recolor and rotate default to false, and toString writes each one only
	 * when it is true, so an input value that parses to false is not written back.
	 */
	private boolean detectMouseClick;
	private String title;
	private String secondaryOpacity;
	private boolean recolor;
	private boolean rotate;
	private String relationshipID;
	private String relativeID;
	/**
	 * Null when the fill has no o:fill child; if several o:fill children appear, each replaces the
	 * one before, so the last one read is kept.
	 */
	private FillExtendedProperties extendedProperties;

	/**
	 * Leaves every string and the child null and the flags at their declared defaults; clone
	 * starts from here.
	 */
	public Fill()
	{

	}

	/**
	 * Reads the attributes on the <v:fill> start tag and the child elements and leaves the reader on
	 * the matching end tag.
	 */
	public Fill(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = ValueParser.getAttribute(reader, "id");
		type = ValueParser.getAttribute(reader, "type");
		color = ValueParser.getAttribute(reader, "color");
		opacity = ValueParser.getAttribute(reader, "opacity");
		color2 = ValueParser.getAttribute(reader, "color2");
		source = ValueParser.getAttribute(reader, "src");
		// Attributes in the office and relationships namespaces are looked up by namespace URI
		// through the StAX getAttributeValue, which returns null when the attribute is missing.
		hyperlinkReference = reader.get().getAttributeValue(ValueParser.OFFICE, "href");
		alternateImageReference = reader.get().getAttributeValue(ValueParser.OFFICE, "althref");
		size = ValueParser.getAttribute(reader, "size");
		origin = ValueParser.getAttribute(reader, "origin");
		position = ValueParser.getAttribute(reader, "position");
		aspect = ValueParser.getAttribute(reader, "aspect");
		colors = ValueParser.getAttribute(reader, "colors");
		angle = ValueParser.getAttribute(reader, "angle");
		focus = ValueParser.getAttribute(reader, "focus");
		focusSize = ValueParser.getAttribute(reader, "focussize");
		focusPosition = ValueParser.getAttribute(reader, "focusposition");
		method = ValueParser.getAttribute(reader, "method");
		title = reader.get().getAttributeValue(ValueParser.OFFICE, "title");
		secondaryOpacity = reader.get().getAttributeValue(ValueParser.OFFICE, "opacity2");
		relationshipID = reader.get().getAttributeValue(ValueParser.RELATIONSHIPS, "id");
		relativeID = reader.get().getAttributeValue(ValueParser.OFFICE, "relid");

		// The flags are first read as strings, so that a missing or empty value can leave the
		// field at its default instead of being parsed.
		String onValue = ValueParser.getAttribute(reader, "on");
		String alignShapeValue = ValueParser.getAttribute(reader, "alignshape");
		String detectMouseClickValue = reader.get().getAttributeValue(ValueParser.OFFICE, "detectmouseclick");
		String recolorValue = ValueParser.getAttribute(reader, "recolor");
		String rotateValue = ValueParser.getAttribute(reader, "rotate");

		// Only a present, non-empty value goes to ValueParser.parseBoolean; a v:fill with no on
		// attribute therefore keeps on as true.
		if (onValue != null && onValue.length() > 0)
		{
			on = ValueParser.parseBoolean(onValue);
		}

		if (alignShapeValue != null && alignShapeValue.length() > 0)
		{
			alignShape = ValueParser.parseBoolean(alignShapeValue);
		}

		if (detectMouseClickValue != null && detectMouseClickValue.length() > 0)
		{
			detectMouseClick = ValueParser.parseBoolean(detectMouseClickValue);
		}

		if (recolorValue != null && recolorValue.length() > 0)
		{
			recolor = ValueParser.parseBoolean(recolorValue);
		}

		if (rotateValue != null && rotateValue.length() > 0)
		{
			rotate = ValueParser.parseBoolean(rotateValue);
		}

		// The start tag's name and namespace must be captured before the reader moves, because
		// after next() it is no longer on the start tag; these two values then pick out the end
		// tag that stops the loop.
		String localName = reader.get().getLocalName();
		String namespace = reader.get().getNamespaceURI();

		// Steps off the start tag, so the first check sees either the first child event or, for an
		// empty element, the end tag itself.
		reader.get().next();

		while (true)
		{
			// FillExtendedProperties leaves the reader on the o:fill end tag, and the next() at
			// the bottom moves past it; every other event, including other child elements, is
			// stepped over one event at a time.
			if (ValueParser.isStartElement(reader, "fill", ValueParser.OFFICE))
			{
				extendedProperties = new FillExtendedProperties(reader);
			}
			else if (ValueParser.isEndElement(reader, localName, namespace))
			{
				// Stops with the reader on the v:fill end tag, as the constructor's contract
				// states.
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Fill clone()
	{
		// Copies field by field onto a fresh instance; the strings are shared as references
		// because Java strings are immutable.
		Fill copy = new Fill();

		copy.id = id;
		copy.type = type;
		copy.on = on;
		copy.color = color;
		copy.opacity = opacity;
		copy.color2 = color2;
		copy.source = source;
		copy.hyperlinkReference = hyperlinkReference;
		copy.alternateImageReference = alternateImageReference;
		copy.size = size;
		copy.origin = origin;
		copy.position = position;
		copy.aspect = aspect;
		copy.colors = colors;
		copy.angle = angle;
		copy.alignShape = alignShape;
		copy.focus = focus;
		copy.focusSize = focusSize;
		copy.focusPosition = focusPosition;
		copy.method = method;
		copy.detectMouseClick = detectMouseClick;
		copy.title = title;
		copy.secondaryOpacity = secondaryOpacity;
		copy.recolor = recolor;
		copy.rotate = rotate;
		copy.relationshipID = relationshipID;
		copy.relativeID = relativeID;

		// The o:fill child is cloned rather than shared, so a setter called on the copy's child
		// leaves this fill's child unchanged.
		if (extendedProperties != null)
		{
			copy.extendedProperties = extendedProperties.clone();
		}

		return copy;
	}

	public boolean isAlignShape()
	{
		return alignShape;
	}

	public String getAlternateImageReference()
	{
		return alternateImageReference;
	}

	public String getAngle()
	{
		return angle;
	}

	/**
	 * How the picture keeps its aspect ratio: ignore, atMost or atLeast.
	 */
	public String getAspect()
	{
		return aspect;
	}

	public String getColor()
	{
		return color;
	}

	public String getColor2()
	{
		return color2;
	}

	/**
	 * The gradient stops, e.g. "0 red;.5 white;1 blue".
	 */
	public String getColors()
	{
		return colors;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Builds a new list on every call, holding at most the o:fill child, so adding to the
		// returned list does not change this fill.
		List<IContentElement> list = new ArrayList<IContentElement>();

		if (extendedProperties != null)
		{
			list.add(extendedProperties);
		}

		return list;
	}

	public boolean isDetectMouseClick()
	{
		return detectMouseClick;
	}

	/**
	 * The o:fill child, or null.
	 */
	public FillExtendedProperties getExtendedProperties()
	{
		return extendedProperties;
	}

	public String getFocus()
	{
		return focus;
	}

	public String getFocusPosition()
	{
		return focusPosition;
	}

	public String getFocusSize()
	{
		return focusSize;
	}

	public String getHyperlinkReference()
	{
		return hyperlinkReference;
	}

	public String getID()
	{
		return id;
	}

	/**
	 * Gradient method: none, linear, sigma, any or "linear sigma".
	 */
	public String getMethod()
	{
		return method;
	}

	/**
	 * Whether the fill is shown; true unless on="f".
	 */
	public boolean isOn()
	{
		return on;
	}

	public String getOpacity()
	{
		return opacity;
	}

	public String getOrigin()
	{
		return origin;
	}

	public String getPosition()
	{
		return position;
	}

	public boolean isRecolor()
	{
		return recolor;
	}

	public String getRelationshipID()
	{
		return relationshipID;
	}

	public String getRelativeID()
	{
		return relativeID;
	}

	public boolean isRotate()
	{
		return rotate;
	}

	public String getSecondaryOpacity()
	{
		return secondaryOpacity;
	}

	public String getSize()
	{
		return size;
	}

	/**
	 * URL of the fill picture.
	 */
	public String getSource()
	{
		return source;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * The fill type: solid, gradient, gradientRadial, tile, pattern or frame.
	 */
	public String getType()
	{
		return type;
	}

	public void setAlignShape(boolean alignShape)
	{
		this.alignShape = alignShape;
	}

	public void setAlternateImageReference(String alternateImageReference)
	{
		this.alternateImageReference = alternateImageReference;
	}

	public void setAngle(String angle)
	{
		this.angle = angle;
	}

	public void setAspect(String aspect)
	{
		this.aspect = aspect;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public void setColor2(String color2)
	{
		this.color2 = color2;
	}

	public void setColors(String colors)
	{
		this.colors = colors;
	}

	public void setDetectMouseClick(boolean detectMouseClick)
	{
		this.detectMouseClick = detectMouseClick;
	}

	/**
	 * Passing null removes the child; getContentElements then returns an empty list and toString
	 * writes a self-closing tag.
	 */
	public void setExtendedProperties(FillExtendedProperties extendedProperties)
	{
		this.extendedProperties = extendedProperties;
	}

	public void setFocus(String focus)
	{
		this.focus = focus;
	}

	public void setFocusPosition(String focusPosition)
	{
		this.focusPosition = focusPosition;
	}

	public void setFocusSize(String focusSize)
	{
		this.focusSize = focusSize;
	}

	public void setHyperlinkReference(String hyperlinkReference)
	{
		this.hyperlinkReference = hyperlinkReference;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	/**
	 * Setting false makes toString add on="f", and setting true removes it from the output again.
	 */
	public void setOn(boolean on)
	{
		this.on = on;
	}

	public void setOpacity(String opacity)
	{
		this.opacity = opacity;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public void setRecolor(boolean recolor)
	{
		this.recolor = recolor;
	}

	public void setRelationshipID(String relationshipID)
	{
		this.relationshipID = relationshipID;
	}

	public void setRelativeID(String relativeID)
	{
		this.relativeID = relativeID;
	}

	public void setRotate(boolean rotate)
	{
		this.rotate = rotate;
	}

	public void setSecondaryOpacity(String secondaryOpacity)
	{
		this.secondaryOpacity = secondaryOpacity;
	}

	public void setSize(String size)
	{
		this.size = size;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order through ValueParser.attribute; the o: and r:
		// names are written as literal prefixes, so the output depends on those prefixes being
		// bound wherever the string is placed.
		String value = "";

		value += ValueParser.attribute("id", id);
		value += ValueParser.attribute("type", type);

		// Flags are written only when they differ from their defaults: on and alignshape when
		// false, the other three when true.
		if (!on)
		{
			value += " on=\"f\"";
		}

		value += ValueParser.attribute("color", color);
		value += ValueParser.attribute("opacity", opacity);
		value += ValueParser.attribute("color2", color2);
		value += ValueParser.attribute("src", source);
		value += ValueParser.attribute("o:href", hyperlinkReference);
		value += ValueParser.attribute("o:althref", alternateImageReference);
		value += ValueParser.attribute("size", size);
		value += ValueParser.attribute("origin", origin);
		value += ValueParser.attribute("position", position);
		value += ValueParser.attribute("aspect", aspect);
		value += ValueParser.attribute("colors", colors);
		value += ValueParser.attribute("angle", angle);

		if (!alignShape)
		{
			value += " alignshape=\"f\"";
		}

		value += ValueParser.attribute("focus", focus);
		value += ValueParser.attribute("focussize", focusSize);
		value += ValueParser.attribute("focusposition", focusPosition);
		value += ValueParser.attribute("method", method);

		if (detectMouseClick)
		{
			value += " o:detectmouseclick=\"t\"";
		}

		value += ValueParser.attribute("o:title", title);
		value += ValueParser.attribute("o:opacity2", secondaryOpacity);

		if (recolor)
		{
			value += " recolor=\"t\"";
		}

		if (rotate)
		{
			value += " rotate=\"t\"";
		}

		// The two relationship-style ids come last, after every fill attribute and flag.
		value += ValueParser.attribute("r:id", relationshipID);
		value += ValueParser.attribute("o:relid", relativeID);

		String children = "";

		if (extendedProperties != null)
		{
			children += extendedProperties.toString();
		}

		// With an o:fill child the result is an open v:fill tag, then the child's own toString,
		// then a closing tag; without a child the tag closes itself.
		if (children.length() > 0)
		{
			return "<v:fill" + value + ">" + children + "</v:fill>";
		}

		return "<v:fill" + value + "/>";
	}
}
