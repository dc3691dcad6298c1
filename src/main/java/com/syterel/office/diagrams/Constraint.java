/*
 * Holds one layout constraint read from or written to a layout definition. The reader constructor
 * copies each attribute of the start tag into a field, turning ptType and refPtType into
 * ElementType values and val and fact into doubles through EnumConverter, then skips to the end
 * tag. toString writes the fields back as one empty element in a fixed attribute order, leaving
 * out each unset one. clone copies every field.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * One layout constraint (dgm:constr), for example w for="ch" forName="text" refType="h" fact="2":
 * the constrained value, the nodes it applies to, the value it refers to, an operator, and a value
 * and factor. Strings are null and numbers NaN when unset; unset attributes take the schema
 * defaults when read (for self, op none, val 0, fact 1, ptType all).
 */
public class Constraint
{
	/**
	 * Namespace that the closing dgm:constr tag must carry to end the skip loop.
	 */
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	private String type;
	private String forRelationship;
	private String forName;
	/**
	 * NONE marks an unset point type; toString writes ptType or refPtType only when the value is
	 * not NONE.
	 */
	private ElementType pointType = ElementType.NONE;
	private String referenceType;
	private String referenceFor;
	private String referenceForName;
	private ElementType referencePointType = ElementType.NONE;
	private String operator;
	/**
	 * NaN marks an unset number. It must be tested with Double.isNaN, since NaN never equals
	 * itself.
	 */
	private double value = Double.NaN;
	private double factor = Double.NaN;

	public Constraint()
	{
	}

	public Constraint(String type)
	{
		this.type = type;
	}

	/**
	 * Reads the attributes on the dgm:constr start tag and leaves the reader on its end tag.
	 */
	Constraint(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// All attributes are read on the start tag, before the skip loop advances the reader; an
		// absent attribute gives null.
		type = reader.get().getAttributeValue(null, "type");
		forRelationship = reader.get().getAttributeValue(null, "for");
		forName = reader.get().getAttributeValue(null, "forName");
		referenceType = reader.get().getAttributeValue(null, "refType");
		referenceFor = reader.get().getAttributeValue(null, "refFor");
		referenceForName = reader.get().getAttributeValue(null, "refForName");
		operator = reader.get().getAttributeValue(null, "op");

		String pointTypeString = reader.get().getAttributeValue(null, "ptType");
		String referencePointTypeString = reader.get().getAttributeValue(null, "refPtType");

		// Empty or absent strings keep NONE and are not passed to the parser.
		if (pointTypeString != null && pointTypeString.length() > 0)
		{
			pointType = EnumConverter.parseElementType(pointTypeString);
		}

		if (referencePointTypeString != null && referencePointTypeString.length() > 0)
		{
			referencePointType = EnumConverter.parseElementType(referencePointTypeString);
		}

		// Unlike the enum attributes, val and fact go to parseDouble even when absent, so the
		// value for a missing attribute depends on that method.
		value = EnumConverter.parseDouble(reader.get().getAttributeValue(null, "val"));
		factor = EnumConverter.parseDouble(reader.get().getAttributeValue(null, "fact"));

		// The current event is tested before advancing. For a self-closing <dgm:constr/>, StAX
		// reports an end event right after the start, so one call to next is enough; any child
		// content is skipped.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("constr") && reader.get().getNamespaceURI().equals(DGM)))
		{
			reader.get().next();
		}
	}

	@Override
	public Constraint clone()
	{
		// Every field is a string, an enum or a double, all immutable, so copying the values gives
		// a fully independent copy.
		Constraint copy = new Constraint(type);
		copy.forRelationship = forRelationship;
		copy.forName = forName;
		copy.pointType = pointType;
		copy.referenceType = referenceType;
		copy.referenceFor = referenceFor;
		copy.referenceForName = referenceForName;
		copy.referencePointType = referencePointType;
		copy.operator = operator;
		copy.value = value;
		copy.factor = factor;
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

	public String getOperator()
	{
		return operator;
	}

	public ElementType getPointType()
	{
		return pointType;
	}

	public String getReferenceFor()
	{
		return referenceFor;
	}

	public String getReferenceForName()
	{
		return referenceForName;
	}

	public ElementType getReferencePointType()
	{
		return referencePointType;
	}

	public String getReferenceType()
	{
		return referenceType;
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

	public void setOperator(String operator)
	{
		this.operator = operator;
	}

	public void setPointType(ElementType pointType)
	{
		this.pointType = pointType;
	}

	public void setReferenceFor(String referenceFor)
	{
		this.referenceFor = referenceFor;
	}

	public void setReferenceForName(String referenceForName)
	{
		this.referenceForName = referenceForName;
	}

	public void setReferencePointType(ElementType referencePointType)
	{
		this.referencePointType = referencePointType;
	}

	public void setReferenceType(String referenceType)
	{
		this.referenceType = referenceType;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setValue(double value)
	{
		this.value = value;
	}

	/**
	 * Formats one optional attribute. Null gives an empty string, so the attribute disappears,
	 * while an empty string still writes name="". Example: attribute("forName", "text") returns
	 * forName="text" with a leading space, and attribute("op", null) returns nothing. It is
	 * package-visible, and DataModel uses it too.
	 */
	static String attribute(String name, String value)
	{
		return value != null ? " " + name + "=\"" + Util.encodeEscapeCharacters(value) + "\"" : "";
	}

	@Override
	public String toString()
	{
		// type is always written, so a null type becomes type="" instead of being dropped.
		String str = "<dgm:constr type=\"" + (type != null ? Util.encodeEscapeCharacters(type) : "") + "\"";
		str += attribute("for", forRelationship);
		str += attribute("forName", forName);
		str += attribute("refType", referenceType);
		str += attribute("refFor", referenceFor);
		str += attribute("refForName", referenceForName);

		// Example: a constraint with only type w, forName text and fact 2 set writes type,
		// forName, then fact as formatted by EnumConverter.formatDouble. The NONE point types and
		// the NaN val are left out.
		if (pointType != ElementType.NONE)
		{
			str += " ptType=\"" + EnumConverter.formatElementType(pointType) + "\"";
		}

		if (referencePointType != ElementType.NONE)
		{
			str += " refPtType=\"" + EnumConverter.formatElementType(referencePointType) + "\"";
		}

		str += attribute("op", operator);

		if (!Double.isNaN(value))
		{
			str += " val=\"" + EnumConverter.formatDouble(value) + "\"";
		}

		if (!Double.isNaN(factor))
		{
			str += " fact=\"" + EnumConverter.formatDouble(factor) + "\"";
		}

		return str + "/>";
	}
}
