/*
 * Holds one dgm:rule as fields, which come from the setters or from a streaming XML reader, and
 * writes them back as a self-closing element with toString. The reader constructor must start on a
 * dgm:rule start tag and consumes events up to the matching end tag, so the caller's loop resumes
 * from there. Unset numbers stay NaN and an unset point type stays ElementType.NONE, and toString
 * treats both as absent.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * One layout rule (dgm:rule): how a constrained value may be relaxed when the text does not fit,
 * for example type="primFontSz" val="5". Numbers are NaN when unset, which is also the schema
 * default for val, fact and max; INF is kept as infinity.
 */
public class Rule
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	private String type;
	private String forRelationship;
	private String forName;
	private ElementType pointType = ElementType.NONE;
	private double value = Double.NaN;
	private double factor = Double.NaN;
	private double max = Double.NaN;

	public Rule()
	{
	}

	public Rule(String type)
	{
		this.type = type;
	}

	/**
	 * Reads the attributes on the dgm:rule start tag and leaves the reader on its end tag.
	 */
	Rule(InternalXMLStreamReader reader) throws XMLStreamException
	{
		type = reader.get().getAttributeValue(null, "type");
		forRelationship = reader.get().getAttributeValue(null, "for");
		forName = reader.get().getAttributeValue(null, "forName");

		String pointTypeString = reader.get().getAttributeValue(null, "ptType");

		// An absent or empty ptType keeps the NONE default, which toString then leaves out.
		if (pointTypeString != null && pointTypeString.length() > 0)
		{
			pointType = EnumConverter.parseElementType(pointTypeString);
		}

		// Unlike ptType, val, fact and max go straight to parseDouble with no empty-string check,
		// so that method alone decides what an absent or empty attribute becomes.
		value = EnumConverter.parseDouble(reader.get().getAttributeValue(null, "val"));
		factor = EnumConverter.parseDouble(reader.get().getAttributeValue(null, "fact"));
		max = EnumConverter.parseDouble(reader.get().getAttributeValue(null, "max"));

		// Any child content of the rule is skipped event by event until the end tag of rule in the
		// diagram namespace, where the reader is left.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rule") && reader.get().getNamespaceURI().equals(DGM)))
		{
			reader.get().next();
		}
	}

	@Override
	public Rule clone()
	{
		// Every field is a string, an enum constant or a primitive, so copying them field by field
		// leaves the copy with no mutable state shared with the original.
		Rule copy = new Rule(type);
		copy.forRelationship = forRelationship;
		copy.forName = forName;
		copy.pointType = pointType;
		copy.value = value;
		copy.factor = factor;
		copy.max = max;
		return copy;
	}

	public double getFactor()
	{
		return factor;
	}

	public String getFor()
	{
		return forRelationship;
	}

	public String getForName()
	{
		return forName;
	}

	public double getMax()
	{
		return max;
	}

	public ElementType getPointType()
	{
		return pointType;
	}

	public String getType()
	{
		return type;
	}

	public double getValue()
	{
		return value;
	}

	public void setFactor(double factor)
	{
		this.factor = factor;
	}

	public void setFor(String forRelationship)
	{
		this.forRelationship = forRelationship;
	}

	public void setForName(String forName)
	{
		this.forName = forName;
	}

	public void setMax(double max)
	{
		this.max = max;
	}

	public void setPointType(ElementType pointType)
	{
		this.pointType = pointType;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setValue(double value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		// type is always written, as an empty value when null, so a rule without a type still
		// produces type="".
		String str = "<dgm:rule type=\"" + (type != null ? Util.encodeEscapeCharacters(type) : "") + "\"";
		str += Constraint.attribute("for", forRelationship);
		str += Constraint.attribute("forName", forName);

		// Each of ptType, val, fact and max is added only when set: with pointType NONE, value 5
		// and factor and max NaN, val is the only one of the four written.
		if (pointType != ElementType.NONE)
		{
			str += " ptType=\"" + EnumConverter.formatElementType(pointType) + "\"";
		}

		if (!Double.isNaN(value))
		{
			str += " val=\"" + EnumConverter.formatDouble(value) + "\"";
		}

		if (!Double.isNaN(factor))
		{
			str += " fact=\"" + EnumConverter.formatDouble(factor) + "\"";
		}

		if (!Double.isNaN(max))
		{
			str += " max=\"" + EnumConverter.formatDouble(max) + "\"";
		}

		return str + "/>";
	}
}
