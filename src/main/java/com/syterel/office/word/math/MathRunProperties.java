/*
 * Holds the math run properties of an m:rPr element and turns them back into XML. The
 * package-private constructor walks a shared InternalXMLStreamReader forward from inside m:rPr. It
 * records each recognized child element and stops on the closing m:rPr tag without moving past it.
 * Each three-state flag uses FALSE for unset, TRUE for present and OFF for explicitly switched
 * off. toString writes only non-default fields, so a default instance gives exactly the string
 * isEmptyProperties matches.
 */
package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class MathRunProperties
{
	/**
	 * FALSE is the unset state and toString emits nothing for it; TRUE and OFF are both written
	 * out, OFF with val 0.
	 */
	private ExtendedBoolean alignment = ExtendedBoolean.FALSE;
	/**
	 * Zero, the default, means unset; toString writes m:brk only when this is above zero.
	 */
	private int breakAt;
	private ExtendedBoolean literal = ExtendedBoolean.FALSE;
	private ExtendedBoolean normalText = ExtendedBoolean.FALSE;
	private Script script = Script.NONE;
	private MathStyle style = MathStyle.NONE;

	public MathRunProperties()
	{
		
	}
	
	/**
	 * The reader is shared with the caller, which continues from the closing m:rPr tag this
	 * constructor leaves it on.
	 */
	MathRunProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readProperties(reader);
	}
	
	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{

		// Only elements in the math namespace are matched; any other element or event is skipped
		// by the next() call at the bottom of the loop.
		while (true)
		{

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("aln") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				// A missing val counts as on, so <m:aln/> gives TRUE; only a val that
				// EnumUtil.parseOnOff reads as off gives OFF.
				if (val != null && !EnumUtil.parseOnOff(val))
				{
					alignment = ExtendedBoolean.OFF;
				}
				else
				{
					alignment = ExtendedBoolean.TRUE;
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("brk") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt");

				// An empty or missing alnAt leaves breakAt unchanged; non-numeric text makes
				// Integer.parseInt throw NumberFormatException, which ends parsing.
				if (value != null && value.length() > 0)
				{
					breakAt = Integer.parseInt(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lit") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (val != null && !EnumUtil.parseOnOff(val))
				{
					literal = ExtendedBoolean.OFF;
				}
				else
				{
					literal = ExtendedBoolean.TRUE;
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("nor") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (val != null && !EnumUtil.parseOnOff(val))
				{
					normalText = ExtendedBoolean.OFF;
				}
				else
				{
					normalText = ExtendedBoolean.TRUE;
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				// An empty or missing val leaves script at its previous value, which is NONE
				// unless an earlier m:scr set it.
				if (value != null && value.length() > 0)
				{
					script = WordEnumUtil.parseScript(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sty") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (value != null && value.length() > 0)
				{
					style = WordEnumUtil.parseMathStyle(value);
				}
			}

			// This is checked after the start-element branches, so the loop exits on the closing
			// tag without calling next(), leaving the cursor on the end of m:rPr.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				return;
			}

			reader.get().next();
		}

	}

	/**
	 * Matches only the exact text toString produces when every field is at its default, so callers
	 * can tell when an m:rPr would be empty.
	 */
	static boolean isEmptyProperties(String xml)
	{
		if (xml.equals("<m:rPr></m:rPr>"))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Fields are assigned one by one; since the setters replace fields rather than change them,
	 * later setter calls on either object do not reach the other.
	 */
	public MathRunProperties clone()
	{
		MathRunProperties copy  = new MathRunProperties();
		copy.alignment = this.alignment;
		copy.breakAt = this.breakAt;
		copy.literal = this.literal;
		copy.normalText = this.normalText;
		copy.script = this.script;
		copy.style = this.style;
		return copy;
	}

	public ExtendedBoolean getAlignment()
	{
		return alignment;
	}

	public int getBreak()
	{
		return breakAt;
	}

	public ExtendedBoolean getLiteral()
	{
		return literal;
	}

	public ExtendedBoolean getNormalText()
	{
		return normalText;
	}

	public Script getScript()
	{
		return script;
	}

	public MathStyle getStyle()
	{
		return style;
	}

	public void setAlignment(ExtendedBoolean alignment)
	{
		this.alignment = alignment;
	}

	public void setBreak(int breakAt)
	{
		this.breakAt = breakAt;
	}

	public void setLiteral(ExtendedBoolean literal)
	{
		this.literal = literal;
	}

	public void setNormalText(ExtendedBoolean normalText)
	{
		this.normalText = normalText;
	}

	public void setScript(Script script)
	{
		this.script = script;
	}

	public void setStyle(MathStyle style)
	{
		this.style = style;
	}

	public String toString()
	{
		String xml = "<m:rPr>";

		// Elements are written in a fixed order, lit, nor, sty, brk, aln, scr, whatever order they
		// were read in. For example, literal TRUE and breakAt 2 give <m:rPr><m:lit/><m:brk
		// m:alnAt="2"/></m:rPr>.
		if (literal != ExtendedBoolean.FALSE)
		{
			if (literal == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:lit/>";
			}
			else
			{
				// OFF is written with val 0 so that reading it back yields OFF instead of TRUE,
				// which a bare element would give.
				xml = xml + "<m:lit m:val=\"0\"/>";
			}
		}

		if (normalText != ExtendedBoolean.FALSE)
		{
			if (normalText == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:nor/>";
			}
			else
			{
				xml = xml + "<m:nor m:val=\"0\"/>";
			}
		}

		if (style != MathStyle.NONE)
		{
			// WordEnumUtil turns the enum back into its attribute text, the reverse of the
			// parseMathStyle call in readProperties.
			xml = xml + "<m:sty m:val=\"" + WordEnumUtil.parseMathStyle(style) + "\"/>";
		}

		if (breakAt > 0)
		{
			xml = xml + "<m:brk m:alnAt=\"" + breakAt + "\"/>";
		}

		if (alignment != ExtendedBoolean.FALSE)
		{
			if (alignment == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:aln/>";
			}
			else
			{
				xml = xml + "<m:aln m:val=\"0\"/>";
			}
		}

		if (script != Script.NONE)
		{
			xml = xml + "<m:scr m:val=\"" + WordEnumUtil.parseScript(script) + "\"/>";
		}

		xml = xml + "</m:rPr>";

		return xml;
	}

}
