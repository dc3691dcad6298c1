/*
 * Holds the attributes of a VML path element: plain strings plus eight boolean flags that say
 * which effects the path allows. The reader constructor copies the strings verbatim. It parses
 * each flag only when that attribute is present and non-empty, and otherwise keeps the field
 * default, then skips to the end tag. toString writes the values back as a self-closing element
 * and emits a flag only when it differs from its default. clone copies the fields one by one, and
 * getContentElements reports no children.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The path of a shape (v:path): the path commands, limo stretch point, text box rectangle, which
 * effects the path allows and its connection sites.
 */
public class ShapePath implements IShapeElement, IVmlElement
{
	private String id;
	private String path;
	private String limo;
	private String textboxRectangle;
	/**
	 * Fill, stroke, shadow, inset pen and extrusion start true, so toString writes them only as
	 * "f"; the three flags that start false are written only as "t".
	 */
	private boolean allowFill = true;
	private boolean allowStroke = true;
	private boolean allowShadow = true;
	private boolean allowArrowheads;
	private boolean allowGradientShape;
	private boolean allowTextPath;
	private boolean allowInsetPen = true;
	/**
	 * The three connection fields are office-namespace attributes kept as raw strings; nothing
	 * here checks their values.
	 */
	private String connectionPointType;
	private String connectionPoints;
	private String connectionPointAngles;
	private boolean allowExtrusion = true;

	/**
	 * Leaves every flag at its field default; clone starts from this and then overwrites each
	 * field.
	 */
	public ShapePath()
	{

	}

	/**
	 * Reads the attributes on the <v:path> start tag and leaves the reader on
	 * the matching end tag.
	 */
	public ShapePath(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// String attributes stay null when absent and are not validated.
		id = ValueParser.getAttribute(reader, "id");
		path = ValueParser.getAttribute(reader, "v");
		limo = ValueParser.getAttribute(reader, "limo");
		textboxRectangle = ValueParser.getAttribute(reader, "textboxrect");
		// These attributes are looked up in the office namespace directly, and toString writes
		// them back with the o: prefix.
		connectionPointType = reader.get().getAttributeValue(ValueParser.OFFICE, "connecttype");
		connectionPoints = reader.get().getAttributeValue(ValueParser.OFFICE, "connectlocs");
		connectionPointAngles = reader.get().getAttributeValue(ValueParser.OFFICE, "connectangles");

		// Flags are first read as strings so that a missing or empty attribute leaves the default
		// in place; for example fillok="" keeps allowFill true.
		String allowFillValue = ValueParser.getAttribute(reader, "fillok");
		String allowStrokeValue = ValueParser.getAttribute(reader, "strokeok");
		String allowShadowValue = ValueParser.getAttribute(reader, "shadowok");
		String allowArrowheadsValue = ValueParser.getAttribute(reader, "arrowok");
		String allowGradientShapeValue = ValueParser.getAttribute(reader, "gradientshapeok");
		String allowTextPathValue = ValueParser.getAttribute(reader, "textpathok");
		String allowInsetPenValue = ValueParser.getAttribute(reader, "insetpenok");
		// extrusionok is the only flag read from the office namespace.
		String allowExtrusionValue = reader.get().getAttributeValue(ValueParser.OFFICE, "extrusionok");

		// Both the null check and the length check are needed: without them an absent or empty
		// attribute would be parsed and could overwrite the default.
		if (allowFillValue != null && allowFillValue.length() > 0)
		{
			allowFill = ValueParser.parseBoolean(allowFillValue);
		}

		if (allowStrokeValue != null && allowStrokeValue.length() > 0)
		{
			allowStroke = ValueParser.parseBoolean(allowStrokeValue);
		}

		if (allowShadowValue != null && allowShadowValue.length() > 0)
		{
			allowShadow = ValueParser.parseBoolean(allowShadowValue);
		}

		if (allowArrowheadsValue != null && allowArrowheadsValue.length() > 0)
		{
			allowArrowheads = ValueParser.parseBoolean(allowArrowheadsValue);
		}

		if (allowGradientShapeValue != null && allowGradientShapeValue.length() > 0)
		{
			allowGradientShape = ValueParser.parseBoolean(allowGradientShapeValue);
		}

		if (allowTextPathValue != null && allowTextPathValue.length() > 0)
		{
			allowTextPath = ValueParser.parseBoolean(allowTextPathValue);
		}

		if (allowInsetPenValue != null && allowInsetPenValue.length() > 0)
		{
			allowInsetPen = ValueParser.parseBoolean(allowInsetPenValue);
		}

		if (allowExtrusionValue != null && allowExtrusionValue.length() > 0)
		{
			allowExtrusion = ValueParser.parseBoolean(allowExtrusionValue);
		}

		// All attribute reads happen before this call, while the reader is still on the start tag;
		// moving it earlier would read attributes from the wrong event.
		ValueParser.skipElement(reader);
	}

	@Override
	public ShapePath clone()
	{
		// Every field is a String or a primitive, and Strings cannot change in place, so copying
		// each field gives an independent object.
		ShapePath copy = new ShapePath();

		copy.id = id;
		copy.path = path;
		copy.limo = limo;
		copy.textboxRectangle = textboxRectangle;
		copy.allowFill = allowFill;
		copy.allowStroke = allowStroke;
		copy.allowShadow = allowShadow;
		copy.allowArrowheads = allowArrowheads;
		copy.allowGradientShape = allowGradientShape;
		copy.allowTextPath = allowTextPath;
		copy.allowInsetPen = allowInsetPen;
		copy.connectionPointType = connectionPointType;
		copy.connectionPoints = connectionPoints;
		copy.connectionPointAngles = connectionPointAngles;
		copy.allowExtrusion = allowExtrusion;

		return copy;
	}

	public boolean isAllowArrowheads()
	{
		return allowArrowheads;
	}

	public boolean isAllowExtrusion()
	{
		return allowExtrusion;
	}

	public boolean isAllowFill()
	{
		return allowFill;
	}

	public boolean isAllowGradientShape()
	{
		return allowGradientShape;
	}

	public boolean isAllowInsetPen()
	{
		return allowInsetPen;
	}

	public boolean isAllowShadow()
	{
		return allowShadow;
	}

	public boolean isAllowStroke()
	{
		return allowStroke;
	}

	public boolean isAllowTextPath()
	{
		return allowTextPath;
	}

	public String getConnectionPointAngles()
	{
		return connectionPointAngles;
	}

	public String getConnectionPoints()
	{
		return connectionPoints;
	}

	/**
	 * none, rect, segments or custom.
	 */
	public String getConnectionPointType()
	{
		return connectionPointType;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// A new empty list is returned on each call, because this element keeps no children.
		return new ArrayList<IContentElement>();
	}

	public String getID()
	{
		return id;
	}

	public String getLimo()
	{
		return limo;
	}

	/**
	 * The path commands.
	 */
	public String getPath()
	{
		return path;
	}

	public String getTextboxRectangle()
	{
		return textboxRectangle;
	}

	public void setAllowArrowheads(boolean allowArrowheads)
	{
		this.allowArrowheads = allowArrowheads;
	}

	public void setAllowExtrusion(boolean allowExtrusion)
	{
		this.allowExtrusion = allowExtrusion;
	}

	public void setAllowFill(boolean allowFill)
	{
		this.allowFill = allowFill;
	}

	public void setAllowGradientShape(boolean allowGradientShape)
	{
		this.allowGradientShape = allowGradientShape;
	}

	public void setAllowInsetPen(boolean allowInsetPen)
	{
		this.allowInsetPen = allowInsetPen;
	}

	public void setAllowShadow(boolean allowShadow)
	{
		this.allowShadow = allowShadow;
	}

	public void setAllowStroke(boolean allowStroke)
	{
		this.allowStroke = allowStroke;
	}

	public void setAllowTextPath(boolean allowTextPath)
	{
		this.allowTextPath = allowTextPath;
	}

	public void setConnectionPointAngles(String connectionPointAngles)
	{
		this.connectionPointAngles = connectionPointAngles;
	}

	public void setConnectionPoints(String connectionPoints)
	{
		this.connectionPoints = connectionPoints;
	}

	public void setConnectionPointType(String connectionPointType)
	{
		this.connectionPointType = connectionPointType;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setLimo(String limo)
	{
		this.limo = limo;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setTextboxRectangle(String textboxRectangle)
	{
		this.textboxRectangle = textboxRectangle;
	}

	@Override
	public String toString()
	{
		// Attributes are appended in one fixed order; changing that order changes the output text
		// but not its XML meaning.
		String value = "";

		value += ValueParser.attribute("id", id);
		value += ValueParser.attribute("v", path);
		value += ValueParser.attribute("limo", limo);
		value += ValueParser.attribute("textboxrect", textboxRectangle);

		// Only the non-default value is written, so a path read with fillok="t" writes no fillok
		// but reads back with the same value.
		if (!allowFill)
		{
			value += " fillok=\"f\"";
		}

		if (!allowStroke)
		{
			value += " strokeok=\"f\"";
		}

		if (!allowShadow)
		{
			value += " shadowok=\"f\"";
		}

		// This flag defaults to false, so only "t" is ever written.
		if (allowArrowheads)
		{
			value += " arrowok=\"t\"";
		}

		if (allowGradientShape)
		{
			value += " gradientshapeok=\"t\"";
		}

		if (allowTextPath)
		{
			value += " textpathok=\"t\"";
		}

		if (!allowInsetPen)
		{
			value += " insetpenok=\"f\"";
		}

		// The o: prefix here matches the office-namespace reads in the constructor.
		value += ValueParser.attribute("o:connecttype", connectionPointType);
		value += ValueParser.attribute("o:connectlocs", connectionPoints);
		value += ValueParser.attribute("o:connectangles", connectionPointAngles);

		// extrusionok uses the o: prefix, like the connection attributes above.
		if (!allowExtrusion)
		{
			value += " o:extrusionok=\"f\"";
		}

		// Always self-closing, because the path has no child content.
		return "<v:path" + value + "/>";
	}
}
