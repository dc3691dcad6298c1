/*
 * Stores the settings of an m:dPr block: the opening, separator and closing characters, the grow
 * flag, the shape and the control properties. They are filled through setters or by the reader
 * constructor, which walks the dPr children up to the dPr end tag. toString writes back only the
 * settings that differ from their unset values. Delimiter relies on isEmptyProperties matching the
 * string toString gives when nothing is set, so it can drop the whole block.
 */
package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class DelimiterProperties
{
	private ControlProperties controlProperties;
	/**
	 * A char of code 0 means unset. toString writes begChr, sepChr and endChr only for non-zero
	 * characters.
	 */
	private char beginningCharacter;
	private char endingCharacter;
	private char separatorCharacter;
	/**
	 * Three states matter: FALSE means no grow element, TRUE a bare grow element, and any other
	 * value an explicit val of 0.
	 */
	private ExtendedBoolean grow;
	private DelimiterShape shape;

	/**
	 * The defaults equal the unset values toString skips, so a fresh instance prints as the empty
	 * dPr pair.
	 */
	public DelimiterProperties()
	{
		grow = ExtendedBoolean.FALSE;
		shape = DelimiterShape.NONE;
		controlProperties = new ControlProperties();
	}

	DelimiterProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		grow = ExtendedBoolean.FALSE;
		shape = DelimiterShape.NONE;
		controlProperties = new ControlProperties();
		parseProperties(reader);
	}

	/**
	 * Leaves the reader on the dPr end tag. Unknown children are stepped over, and a repeated
	 * child overwrites the earlier value.
	 */
	private void parseProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("begChr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (value != null && value.length() > 0)
				{
					// Only the first char of val is kept, so a val of "[[" stores '['.
					beginningCharacter = value.charAt(0);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("endChr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (value != null && value.length() > 0)
				{
					endingCharacter = value.charAt(0);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sepChr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (value != null && value.length() > 0)
				{
					separatorCharacter = value.charAt(0);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (value != null && value.length() > 0)
				{
					// WordEnumUtil maps the text to a DelimiterShape; a missing or empty val keeps
					// NONE.
					shape = WordEnumUtil.parseDelimiterShape(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grow") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				// A grow element with no val, or with a val parseOnOff accepts as on, yields TRUE;
				// a val it rejects yields OFF. So a parsed grow element never produces FALSE,
				// which toString reserves for an absent element.
				if (value != null && !EnumUtil.parseOnOff(value))
				{
					grow = ExtendedBoolean.OFF;
				}
				else
				{
					grow = ExtendedBoolean.TRUE;
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ctrlPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				controlProperties = new ControlProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Compares the exact string, so it matches only toString output with no settings; any
	 * difference in whitespace or prefix counts as non-empty.
	 */
	static boolean isEmptyProperties(String properties)
	{
		if (properties.equals("<m:dPr></m:dPr>"))
		{
			return true;
		}

		return false;
	}

	@Override
	public DelimiterProperties clone()
	{
		DelimiterProperties properties = new DelimiterProperties();

		properties.beginningCharacter = this.beginningCharacter;
		// The control properties are cloned; the remaining fields are assigned directly.
		properties.controlProperties = this.controlProperties.clone();
		properties.endingCharacter = this.endingCharacter;
		properties.grow = this.grow;
		properties.separatorCharacter = this.separatorCharacter;
		properties.shape = this.shape;

		return properties;
	}

	public char getBeginningCharacter()
	{
		return beginningCharacter;
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public char getEndingCharacter()
	{
		return endingCharacter;
	}

	public ExtendedBoolean getGrow()
	{
		return grow;
	}

	public char getSeparatorCharacter()
	{
		return separatorCharacter;
	}

	public DelimiterShape getShape()
	{
		return shape;
	}

	public void setBeginningCharacter(char beginningCharacter)
	{
		this.beginningCharacter = beginningCharacter;
	}

	public void setEndingCharacter(char endingCharacter)
	{
		this.endingCharacter = endingCharacter;
	}

	public void setGrow(ExtendedBoolean grow)
	{
		this.grow = grow;
	}

	public void setSeparatorCharacter(char separatorCharacter)
	{
		this.separatorCharacter = separatorCharacter;
	}

	public void setShape(DelimiterShape shape)
	{
		this.shape = shape;
	}

	@Override
	public String toString()
	{
		String output = "<m:dPr>";

		// Output order is fixed: begChr, sepChr, endChr, grow, shp, ctrlPr. For example, '[' and
		// ']' with everything else at default gives a dPr holding just begChr and endChr.
		if ((int)beginningCharacter > 0)
		{
			output = "<m:dPr>" + "<m:begChr m:val=\"" + beginningCharacter + "\"/>";
		}

		if ((int)separatorCharacter > 0)
		{
			output += "<m:sepChr m:val=\"" + separatorCharacter + "\"/>";
		}

		if ((int)endingCharacter > 0)
		{
			output += "<m:endChr m:val=\"" + endingCharacter + "\"/>";
		}

		if (grow == ExtendedBoolean.TRUE)
		{
			output += "<m:grow/>";
		}
		else if (grow != ExtendedBoolean.FALSE)
		{
			output += "<m:grow m:val=\"0\"/>";
		}

		if (shape != DelimiterShape.NONE)
		{
			output += "<m:shp m:val=\"" + WordEnumUtil.parseDelimiterShape(shape) + "\"/>";
		}

		// ctrlPr is included only when ControlProperties does not report its string as empty.
		String controlPr = controlProperties.toString();

		if (!ControlProperties.isEmptyControl(controlPr))
		{
			output += controlPr;
		}

		output += "</m:dPr>";

		return output;
	}
}
