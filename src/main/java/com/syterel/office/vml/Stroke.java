/*
 * Holds a VML stroke's attributes and up to five optional child strokes. The reader constructor
 * copies the string attributes verbatim and parses four boolean flags only when they are present
 * and non-empty. It then walks the events up to its own end tag, handing each recognised child
 * start tag to the matching TextBox*Stroke constructor. copyTo is shared by clone and by
 * subclasses and deep-copies the children. toString writes the attributes in a fixed order and
 * emits a flag only when it differs from its default. It calls the overridable getElementName, so
 * the same code writes v:stroke or a subclass's tag.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The outline of a shape (v:stroke): line weight, colour, style, dashes, joins, caps, arrowheads and
 * picture strokes, with the o:left, o:top, o:right, o:bottom and o:column strokes of a text box as
 * optional children. The TextBox*Stroke classes reuse it for those children.
 */
public class Stroke implements IShapeElement, IVmlElement
{
	private String id;
	private String ext;
	/**
	 * Defaults to true, so a stroke without an on attribute is shown; toString writes on only as
	 * "f".
	 */
	private boolean on = true;
	private String weight;
	private String color;
	private String opacity;
	private String lineStyle;
	private String miterLimit;
	private String joinStyle;
	private String endCap;
	private String dashStyle;
	private String fillType;
	private String source;
	private String imageAspect;
	private String imageSize;
	/**
	 * Starts true like on, so only imagealignshape="f" is ever written.
	 */
	private boolean imageAlignShape = true;
	private String color2;
	private String startArrow;
	private String startArrowWidth;
	private String startArrowLength;
	private String endArrow;
	private String endArrowWidth;
	private String endArrowLength;
	private String hyperlinkReference;
	private String alternateImageReference;
	private String title;
	/**
	 * forceDash and insetPen start false and are written only as "t".
	 */
	private boolean forceDash;
	/**
	 * Comes from the relationships namespace and is written as r:id; relativeID below is an
	 * office-namespace attribute written as o:relid.
	 */
	private String relationshipID;
	private boolean insetPen;
	private String relativeID;
	/**
	 * The child strokes stay null when the element has no such child, and toString and
	 * getContentElements skip the nulls.
	 */
	private TextBoxLeftStroke leftStroke;
	private TextBoxTopStroke topStroke;
	private TextBoxRightStroke rightStroke;
	private TextBoxBottomStroke bottomStroke;
	private TextBoxInteriorStroke columnStroke;

	public Stroke()
	{

	}

	/**
	 * Reads the attributes on the <v:stroke> start tag and the child elements and leaves the reader on
	 * the matching end tag.
	 */
	public Stroke(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Plain attributes are stored verbatim and stay null when absent; no value is checked
		// against the allowed keywords.
		id = ValueParser.getAttribute(reader, "id");
		// ext comes from the VML namespace and is written back with the v: prefix.
		ext = reader.get().getAttributeValue(ValueParser.VML, "ext");
		weight = ValueParser.getAttribute(reader, "weight");
		color = ValueParser.getAttribute(reader, "color");
		opacity = ValueParser.getAttribute(reader, "opacity");
		lineStyle = ValueParser.getAttribute(reader, "linestyle");
		miterLimit = ValueParser.getAttribute(reader, "miterlimit");
		joinStyle = ValueParser.getAttribute(reader, "joinstyle");
		endCap = ValueParser.getAttribute(reader, "endcap");
		dashStyle = ValueParser.getAttribute(reader, "dashstyle");
		fillType = ValueParser.getAttribute(reader, "filltype");
		source = ValueParser.getAttribute(reader, "src");
		imageAspect = ValueParser.getAttribute(reader, "imageaspect");
		imageSize = ValueParser.getAttribute(reader, "imagesize");
		color2 = ValueParser.getAttribute(reader, "color2");
		startArrow = ValueParser.getAttribute(reader, "startarrow");
		startArrowWidth = ValueParser.getAttribute(reader, "startarrowwidth");
		startArrowLength = ValueParser.getAttribute(reader, "startarrowlength");
		endArrow = ValueParser.getAttribute(reader, "endarrow");
		endArrowWidth = ValueParser.getAttribute(reader, "endarrowwidth");
		endArrowLength = ValueParser.getAttribute(reader, "endarrowlength");
		// These come from the office namespace and are written back with the o: prefix.
		hyperlinkReference = reader.get().getAttributeValue(ValueParser.OFFICE, "href");
		alternateImageReference = reader.get().getAttributeValue(ValueParser.OFFICE, "althref");
		title = reader.get().getAttributeValue(ValueParser.OFFICE, "title");
		relationshipID = reader.get().getAttributeValue(ValueParser.RELATIONSHIPS, "id");
		relativeID = reader.get().getAttributeValue(ValueParser.OFFICE, "relid");

		// Flags are read as strings first so that a missing or empty attribute leaves the field
		// default instead of being parsed; for example on="" keeps on true.
		String onValue = ValueParser.getAttribute(reader, "on");
		String imageAlignShapeValue = ValueParser.getAttribute(reader, "imagealignshape");
		String forceDashValue = reader.get().getAttributeValue(ValueParser.OFFICE, "forcedash");
		String insetPenValue = ValueParser.getAttribute(reader, "insetpen");

		if (onValue != null && onValue.length() > 0)
		{
			on = ValueParser.parseBoolean(onValue);
		}

		if (imageAlignShapeValue != null && imageAlignShapeValue.length() > 0)
		{
			imageAlignShape = ValueParser.parseBoolean(imageAlignShapeValue);
		}

		if (forceDashValue != null && forceDashValue.length() > 0)
		{
			forceDash = ValueParser.parseBoolean(forceDashValue);
		}

		if (insetPenValue != null && insetPenValue.length() > 0)
		{
			insetPen = ValueParser.parseBoolean(insetPenValue);
		}

		// The start tag's name and namespace are captured before the reader moves, because the
		// loop stops only at the end tag that matches them. For a subclass this is its own
		// element, not v:stroke.
		String localName = reader.get().getLocalName();
		String namespace = reader.get().getNamespaceURI();

		// Steps past the start tag, so every attribute read must come before this line.
		reader.get().next();

		// Each pass inspects the current event. A recognised child start tag is handed to that
		// child's constructor, which must leave the reader on the child's end tag so the next()
		// below steps past it. Any other event is stepped over one at a time. A second child of
		// the same kind replaces the first.
		while (true)
		{
			if (ValueParser.isStartElement(reader, "left", ValueParser.OFFICE))
			{
				leftStroke = new TextBoxLeftStroke(reader);
			}
			else if (ValueParser.isStartElement(reader, "top", ValueParser.OFFICE))
			{
				topStroke = new TextBoxTopStroke(reader);
			}
			else if (ValueParser.isStartElement(reader, "right", ValueParser.OFFICE))
			{
				rightStroke = new TextBoxRightStroke(reader);
			}
			else if (ValueParser.isStartElement(reader, "bottom", ValueParser.OFFICE))
			{
				bottomStroke = new TextBoxBottomStroke(reader);
			}
			else if (ValueParser.isStartElement(reader, "column", ValueParser.OFFICE))
			{
				columnStroke = new TextBoxInteriorStroke(reader);
			}
			else if (ValueParser.isEndElement(reader, localName, namespace))
			{
				// No next() follows the break, so the reader stays on this element's end tag,
				// which is what callers expect.
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Stroke clone()
	{
		// The no-argument constructor supplies the defaults, and copyTo then overwrites every
		// field.
		Stroke copy = new Stroke();

		copyTo(copy);

		return copy;
	}

	/**
	 * Copies every attribute and a clone of every child into copy; subclasses use it in clone().
	 */
	void copyTo(Stroke copy)
	{
		// Strings and primitives are copied directly, since neither can change in place.
		copy.id = id;
		copy.ext = ext;
		copy.on = on;
		copy.weight = weight;
		copy.color = color;
		copy.opacity = opacity;
		copy.lineStyle = lineStyle;
		copy.miterLimit = miterLimit;
		copy.joinStyle = joinStyle;
		copy.endCap = endCap;
		copy.dashStyle = dashStyle;
		copy.fillType = fillType;
		copy.source = source;
		copy.imageAspect = imageAspect;
		copy.imageSize = imageSize;
		copy.imageAlignShape = imageAlignShape;
		copy.color2 = color2;
		copy.startArrow = startArrow;
		copy.startArrowWidth = startArrowWidth;
		copy.startArrowLength = startArrowLength;
		copy.endArrow = endArrow;
		copy.endArrowWidth = endArrowWidth;
		copy.endArrowLength = endArrowLength;
		copy.hyperlinkReference = hyperlinkReference;
		copy.alternateImageReference = alternateImageReference;
		copy.title = title;
		copy.forceDash = forceDash;
		copy.relationshipID = relationshipID;
		copy.insetPen = insetPen;
		copy.relativeID = relativeID;

		// Children are cloned rather than shared, so editing a child of the copy leaves the
		// original untouched.
		if (leftStroke != null)
		{
			copy.leftStroke = leftStroke.clone();
		}

		if (topStroke != null)
		{
			copy.topStroke = topStroke.clone();
		}

		if (rightStroke != null)
		{
			copy.rightStroke = rightStroke.clone();
		}

		if (bottomStroke != null)
		{
			copy.bottomStroke = bottomStroke.clone();
		}

		if (columnStroke != null)
		{
			copy.columnStroke = columnStroke.clone();
		}
	}

	public String getAlternateImageReference()
	{
		return alternateImageReference;
	}

	/**
	 * The o:bottom child, or null.
	 */
	public TextBoxBottomStroke getBottomStroke()
	{
		return bottomStroke;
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
	 * The o:column child, or null.
	 */
	public TextBoxInteriorStroke getColumnStroke()
	{
		return columnStroke;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Builds a new list on each call in the order left, top, right, bottom, column, skipping
		// nulls. For example, with only top and column set, the list holds those two in that
		// order.
		List<IContentElement> list = new ArrayList<IContentElement>();

		for (IContentElement child : new IContentElement[] { leftStroke, topStroke, rightStroke, bottomStroke, columnStroke })
		{
			if (child != null)
			{
				list.add(child);
			}
		}

		return list;
	}

	public String getDashStyle()
	{
		return dashStyle;
	}

	public String getEndArrow()
	{
		return endArrow;
	}

	public String getEndArrowLength()
	{
		return endArrowLength;
	}

	public String getEndArrowWidth()
	{
		return endArrowWidth;
	}

	/**
	 * flat, square or round.
	 */
	public String getEndCap()
	{
		return endCap;
	}

	/**
	 * Extension handling (v:ext); only written by the o:left/top/right/bottom/column strokes.
	 */
	public String getExt()
	{
		return ext;
	}

	/**
	 * solid, tile, pattern or frame.
	 */
	public String getFillType()
	{
		return fillType;
	}

	public boolean isForceDash()
	{
		return forceDash;
	}

	public String getHyperlinkReference()
	{
		return hyperlinkReference;
	}

	public String getID()
	{
		return id;
	}

	public boolean isImageAlignShape()
	{
		return imageAlignShape;
	}

	public String getImageAspect()
	{
		return imageAspect;
	}

	public String getImageSize()
	{
		return imageSize;
	}

	public boolean isInsetPen()
	{
		return insetPen;
	}

	/**
	 * round, bevel or miter.
	 */
	public String getJoinStyle()
	{
		return joinStyle;
	}

	/**
	 * The o:left child, or null.
	 */
	public TextBoxLeftStroke getLeftStroke()
	{
		return leftStroke;
	}

	/**
	 * single, thinThin, thinThick, thickThin or thickBetweenThin.
	 */
	public String getLineStyle()
	{
		return lineStyle;
	}

	public String getMiterLimit()
	{
		return miterLimit;
	}

	/**
	 * Whether the stroke is shown; true unless on="f".
	 */
	public boolean isOn()
	{
		return on;
	}

	public String getOpacity()
	{
		return opacity;
	}

	public String getRelationshipID()
	{
		return relationshipID;
	}

	public String getRelativeID()
	{
		return relativeID;
	}

	/**
	 * The o:right child, or null.
	 */
	public TextBoxRightStroke getRightStroke()
	{
		return rightStroke;
	}

	public String getSource()
	{
		return source;
	}

	/**
	 * none, block, classic, oval, diamond or open.
	 */
	public String getStartArrow()
	{
		return startArrow;
	}

	public String getStartArrowLength()
	{
		return startArrowLength;
	}

	public String getStartArrowWidth()
	{
		return startArrowWidth;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * The o:top child, or null.
	 */
	public TextBoxTopStroke getTopStroke()
	{
		return topStroke;
	}

	public String getWeight()
	{
		return weight;
	}

	public void setAlternateImageReference(String alternateImageReference)
	{
		this.alternateImageReference = alternateImageReference;
	}

	public void setBottomStroke(TextBoxBottomStroke bottomStroke)
	{
		this.bottomStroke = bottomStroke;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public void setColor2(String color2)
	{
		this.color2 = color2;
	}

	public void setColumnStroke(TextBoxInteriorStroke columnStroke)
	{
		this.columnStroke = columnStroke;
	}

	public void setDashStyle(String dashStyle)
	{
		this.dashStyle = dashStyle;
	}

	public void setEndArrow(String endArrow)
	{
		this.endArrow = endArrow;
	}

	public void setEndArrowLength(String endArrowLength)
	{
		this.endArrowLength = endArrowLength;
	}

	public void setEndArrowWidth(String endArrowWidth)
	{
		this.endArrowWidth = endArrowWidth;
	}

	public void setEndCap(String endCap)
	{
		this.endCap = endCap;
	}

	public void setExt(String ext)
	{
		this.ext = ext;
	}

	public void setFillType(String fillType)
	{
		this.fillType = fillType;
	}

	public void setForceDash(boolean forceDash)
	{
		this.forceDash = forceDash;
	}

	public void setHyperlinkReference(String hyperlinkReference)
	{
		this.hyperlinkReference = hyperlinkReference;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setImageAlignShape(boolean imageAlignShape)
	{
		this.imageAlignShape = imageAlignShape;
	}

	public void setImageAspect(String imageAspect)
	{
		this.imageAspect = imageAspect;
	}

	public void setImageSize(String imageSize)
	{
		this.imageSize = imageSize;
	}

	public void setInsetPen(boolean insetPen)
	{
		this.insetPen = insetPen;
	}

	public void setJoinStyle(String joinStyle)
	{
		this.joinStyle = joinStyle;
	}

	public void setLeftStroke(TextBoxLeftStroke leftStroke)
	{
		this.leftStroke = leftStroke;
	}

	public void setLineStyle(String lineStyle)
	{
		this.lineStyle = lineStyle;
	}

	public void setMiterLimit(String miterLimit)
	{
		this.miterLimit = miterLimit;
	}

	public void setOn(boolean on)
	{
		this.on = on;
	}

	public void setOpacity(String opacity)
	{
		this.opacity = opacity;
	}

	public void setRelationshipID(String relationshipID)
	{
		this.relationshipID = relationshipID;
	}

	public void setRelativeID(String relativeID)
	{
		this.relativeID = relativeID;
	}

	public void setRightStroke(TextBoxRightStroke rightStroke)
	{
		this.rightStroke = rightStroke;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setStartArrow(String startArrow)
	{
		this.startArrow = startArrow;
	}

	public void setStartArrowLength(String startArrowLength)
	{
		this.startArrowLength = startArrowLength;
	}

	public void setStartArrowWidth(String startArrowWidth)
	{
		this.startArrowWidth = startArrowWidth;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTopStroke(TextBoxTopStroke topStroke)
	{
		this.topStroke = topStroke;
	}

	public void setWeight(String weight)
	{
		this.weight = weight;
	}

	/**
	 * The qualified element name written by toString.
	 */
	String getElementName()
	{
		return "v:stroke";
	}

	@Override
	public String toString()
	{
		// Attributes are appended in one fixed order; changing that order changes the output text
		// but not its XML meaning.
		String value = "";

		value += ValueParser.attribute("id", id);
		value += ValueParser.attribute("v:ext", ext);

		// Only the non-default value is written, so a stroke read with on="t" writes no on
		// attribute but reads back with the same value.
		if (!on)
		{
			value += " on=\"f\"";
		}

		value += ValueParser.attribute("weight", weight);
		value += ValueParser.attribute("color", color);
		value += ValueParser.attribute("opacity", opacity);
		value += ValueParser.attribute("linestyle", lineStyle);
		value += ValueParser.attribute("miterlimit", miterLimit);
		value += ValueParser.attribute("joinstyle", joinStyle);
		value += ValueParser.attribute("endcap", endCap);
		value += ValueParser.attribute("dashstyle", dashStyle);
		value += ValueParser.attribute("filltype", fillType);
		value += ValueParser.attribute("src", source);
		value += ValueParser.attribute("imageaspect", imageAspect);
		value += ValueParser.attribute("imagesize", imageSize);

		// Same pattern as on: the default true is never written.
		if (!imageAlignShape)
		{
			value += " imagealignshape=\"f\"";
		}

		value += ValueParser.attribute("color2", color2);
		value += ValueParser.attribute("startarrow", startArrow);
		value += ValueParser.attribute("startarrowwidth", startArrowWidth);
		value += ValueParser.attribute("startarrowlength", startArrowLength);
		value += ValueParser.attribute("endarrow", endArrow);
		value += ValueParser.attribute("endarrowwidth", endArrowWidth);
		value += ValueParser.attribute("endarrowlength", endArrowLength);
		value += ValueParser.attribute("o:href", hyperlinkReference);
		value += ValueParser.attribute("o:althref", alternateImageReference);
		value += ValueParser.attribute("o:title", title);

		// This flag defaults to false, so only "t" is ever written.
		if (forceDash)
		{
			value += " o:forcedash=\"t\"";
		}

		value += ValueParser.attribute("r:id", relationshipID);

		// insetpen carries no prefix, unlike o:forcedash above.
		if (insetPen)
		{
			value += " insetpen=\"t\"";
		}

		value += ValueParser.attribute("o:relid", relativeID);

		// Children are written in the same left, top, right, bottom, column order that
		// getContentElements uses.
		String children = "";

		if (leftStroke != null)
		{
			children += leftStroke.toString();
		}

		if (topStroke != null)
		{
			children += topStroke.toString();
		}

		if (rightStroke != null)
		{
			children += rightStroke.toString();
		}

		if (bottomStroke != null)
		{
			children += bottomStroke.toString();
		}

		if (columnStroke != null)
		{
			children += columnStroke.toString();
		}

		// An element with at least one child needs an open and close pair to hold it; otherwise it
		// is self-closed.
		if (children.length() > 0)
		{
			// getElementName is used for both tags, so a subclass that overrides it gets matching
			// open and close tags.
			return "<" + getElementName() + value + ">" + children + "</" + getElementName() + ">";
		}

		return "<" + getElementName() + value + "/>";
	}
}
