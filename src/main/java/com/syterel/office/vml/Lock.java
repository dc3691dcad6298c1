/*
 * Holds the editing-lock flags of a shape child element, reading them from its start tag and
 * writing them back. The reader constructor takes each attribute as text and turns every non-empty
 * value into a boolean. It then moves the reader to the element's end tag so the caller can step
 * past it. toString writes the optional ext value and then each flag that is true, in a fixed
 * order, as a self-closing o:lock element.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Editing locks of a shape (o:lock). Every flag is false unless set.
 */
public class Lock implements IShapeElement, IVmlElement
{
	/**
	 * This is read from the VML namespace and written with the v: prefix. It is null when the
	 * start tag has no such attribute in that namespace.
	 */
	private String ext;
	/**
	 * Every flag starts false. The constructor changes a flag only for a non-empty attribute
	 * value, and toString writes it only when it is true.
	 */
	private boolean position;
	private boolean selection;
	private boolean grouping;
	private boolean ungrouping;
	private boolean rotation;
	private boolean cropping;
	private boolean vertices;
	private boolean adjustHandles;
	private boolean text;
	private boolean aspectRatio;
	private boolean shapeType;

	public Lock()
	{

	}

	/**
	 * Reads the attributes on the <o:lock> start tag and leaves the reader on
	 * the matching end tag.
	 */
	public Lock(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Unlike the flags below, ext is read directly from the underlying stream reader with an
		// explicit namespace rather than through ValueParser.getAttribute.
		ext = reader.get().getAttributeValue(ValueParser.VML, "ext");

		// All values are read before any conversion, while the reader is guaranteed to be on the
		// start tag.
		String positionValue = ValueParser.getAttribute(reader, "position");
		String selectionValue = ValueParser.getAttribute(reader, "selection");
		String groupingValue = ValueParser.getAttribute(reader, "grouping");
		String ungroupingValue = ValueParser.getAttribute(reader, "ungrouping");
		String rotationValue = ValueParser.getAttribute(reader, "rotation");
		String croppingValue = ValueParser.getAttribute(reader, "cropping");
		// This is the same attribute name that toString writes for this flag, so the value
		// survives a read followed by a write.
		String verticesValue = ValueParser.getAttribute(reader, "verticies");
		String adjustHandlesValue = ValueParser.getAttribute(reader, "adjusthandles");
		String textValue = ValueParser.getAttribute(reader, "text");
		String aspectRatioValue = ValueParser.getAttribute(reader, "aspectratio");
		String shapeTypeValue = ValueParser.getAttribute(reader, "shapetype");

		// A flag whose attribute is missing or empty keeps false. Only a non-empty value reaches
		// parseBoolean.
		if (positionValue != null && positionValue.length() > 0)
		{
			position = ValueParser.parseBoolean(positionValue);
		}

		if (selectionValue != null && selectionValue.length() > 0)
		{
			selection = ValueParser.parseBoolean(selectionValue);
		}

		if (groupingValue != null && groupingValue.length() > 0)
		{
			grouping = ValueParser.parseBoolean(groupingValue);
		}

		if (ungroupingValue != null && ungroupingValue.length() > 0)
		{
			ungrouping = ValueParser.parseBoolean(ungroupingValue);
		}

		if (rotationValue != null && rotationValue.length() > 0)
		{
			rotation = ValueParser.parseBoolean(rotationValue);
		}

		if (croppingValue != null && croppingValue.length() > 0)
		{
			cropping = ValueParser.parseBoolean(croppingValue);
		}

		if (verticesValue != null && verticesValue.length() > 0)
		{
			vertices = ValueParser.parseBoolean(verticesValue);
		}

		if (adjustHandlesValue != null && adjustHandlesValue.length() > 0)
		{
			adjustHandles = ValueParser.parseBoolean(adjustHandlesValue);
		}

		if (textValue != null && textValue.length() > 0)
		{
			text = ValueParser.parseBoolean(textValue);
		}

		if (aspectRatioValue != null && aspectRatioValue.length() > 0)
		{
			aspectRatio = ValueParser.parseBoolean(aspectRatioValue);
		}

		if (shapeTypeValue != null && shapeTypeValue.length() > 0)
		{
			shapeType = ValueParser.parseBoolean(shapeTypeValue);
		}

		// This must come after every attribute read, because once a stream reader leaves a start
		// tag its attributes can no longer be queried.
		ValueParser.skipElement(reader);
	}

	@Override
	public Lock clone()
	{
		// The no-argument constructor leaves every flag false, and all of them are overwritten
		// below.
		Lock copy = new Lock();

		// All twelve fields are copied one by one. A field added to the class keeps its default in
		// clones unless it is also copied here.
		copy.ext = ext;
		copy.position = position;
		copy.selection = selection;
		copy.grouping = grouping;
		copy.ungrouping = ungrouping;
		copy.rotation = rotation;
		copy.cropping = cropping;
		copy.vertices = vertices;
		copy.adjustHandles = adjustHandles;
		copy.text = text;
		copy.aspectRatio = aspectRatio;
		copy.shapeType = shapeType;

		return copy;
	}

	public boolean isAdjustHandles()
	{
		return adjustHandles;
	}

	public boolean isAspectRatio()
	{
		return aspectRatio;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// A lock has no children, so each call returns a new empty list. Changing that list does
		// not affect this object.
		return new ArrayList<IContentElement>();
	}

	public boolean isCropping()
	{
		return cropping;
	}

	public String getExt()
	{
		return ext;
	}

	public boolean isGrouping()
	{
		return grouping;
	}

	public boolean isPosition()
	{
		return position;
	}

	public boolean isRotation()
	{
		return rotation;
	}

	public boolean isSelection()
	{
		return selection;
	}

	public boolean isShapeType()
	{
		return shapeType;
	}

	public boolean isText()
	{
		return text;
	}

	public boolean isUngrouping()
	{
		return ungrouping;
	}

	public boolean isVertices()
	{
		return vertices;
	}

	public void setAdjustHandles(boolean adjustHandles)
	{
		this.adjustHandles = adjustHandles;
	}

	public void setAspectRatio(boolean aspectRatio)
	{
		this.aspectRatio = aspectRatio;
	}

	public void setCropping(boolean cropping)
	{
		this.cropping = cropping;
	}

	public void setExt(String ext)
	{
		this.ext = ext;
	}

	public void setGrouping(boolean grouping)
	{
		this.grouping = grouping;
	}

	public void setPosition(boolean position)
	{
		this.position = position;
	}

	public void setRotation(boolean rotation)
	{
		this.rotation = rotation;
	}

	public void setSelection(boolean selection)
	{
		this.selection = selection;
	}

	public void setShapeType(boolean shapeType)
	{
		this.shapeType = shapeType;
	}

	public void setText(boolean text)
	{
		this.text = text;
	}

	public void setUngrouping(boolean ungrouping)
	{
		this.ungrouping = ungrouping;
	}

	public void setVertices(boolean vertices)
	{
		this.vertices = vertices;
	}

	@Override
	public String toString()
	{
		String value = "";

		// ext is passed through ValueParser.attribute first, and the flags follow in the order
		// they are declared.
		value += ValueParser.attribute("v:ext", ext);

		// Each flag adds an attribute only when true. With only position and text set, the flag
		// part of the output is position="t" text="t".
		if (position)
		{
			value += " position=\"t\"";
		}

		if (selection)
		{
			value += " selection=\"t\"";
		}

		if (grouping)
		{
			value += " grouping=\"t\"";
		}

		if (ungrouping)
		{
			value += " ungrouping=\"t\"";
		}

		if (rotation)
		{
			value += " rotation=\"t\"";
		}

		if (cropping)
		{
			value += " cropping=\"t\"";
		}

		if (vertices)
		{
			value += " verticies=\"t\"";
		}

		if (adjustHandles)
		{
			value += " adjusthandles=\"t\"";
		}

		if (text)
		{
			value += " text=\"t\"";
		}

		if (aspectRatio)
		{
			value += " aspectratio=\"t\"";
		}

		if (shapeType)
		{
			value += " shapetype=\"t\"";
		}

		// The element is self-closing because there is no child content to write.
		return "<o:lock" + value + "/>";
	}
}
