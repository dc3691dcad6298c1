/*
 * Models a sub-superscript math structure: a base, a subscript, a superscript, an align-scripts
 * flag and control properties. The reader constructor steps through the XML events until the
 * closing sSubSup tag, handing each recognised child to its own reader constructor. toString
 * always writes the parts in a fixed order (properties wrapper, base, subscript, superscript),
 * whatever order they were read in, and leaves out any part that is unset. clone deep-copies every
 * child object and copies the flag by reference.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Sub-superscript (m:sSubSup): a base (m:e) with a subscript (m:sub) and a superscript (m:sup).
 */
public class SubSuperscript implements IMathMathElement
{
	/**
	 * Stays FALSE when the source has no m:alnScr.
	 */
	private ExtendedBoolean alignScripts = ExtendedBoolean.FALSE;
	private Base base;
	/**
	 * Kept non-null: it is set here, the setter swaps null for a new instance, and the reader
	 * replaces it only when a ctrlPr is present.
	 */
	private ControlProperties controlProperties = new ControlProperties();
	private SubPreSubSuperscript subscript;
	private SupSuperscript superscript;

	public SubSuperscript()
	{

	}

	/**
	 * Expects the reader on the <m:sSubSup> start tag and leaves it on the matching end tag.
	 */
	public SubSuperscript(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// The sSubSupPr wrapper itself is not matched; the loop steps into it one event at a
			// time and picks up alnScr and ctrlPr as they come.
			if (MathArgument.isStartElement(reader, "alnScr"))
			{
				alignScripts = MathArgument.readOnOff(reader);
			}
			else if (MathArgument.isStartElement(reader, "ctrlPr"))
			{
				controlProperties = new ControlProperties(reader);
			}
			else if (MathArgument.isStartElement(reader, "e"))
			{
				base = new Base(reader);
			}
			else if (MathArgument.isStartElement(reader, "sub"))
			{
				subscript = new SubPreSubSuperscript(reader);
			}
			else if (MathArgument.isStartElement(reader, "sup"))
			{
				superscript = new SupSuperscript(reader);
			}

			// Checked after the start-tag tests, so the loop leaves the reader on the closing
			// sSubSup tag rather than past it.
			if (MathArgument.isEndElement(reader, "sSubSup"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public SubSuperscript clone()
	{
		SubSuperscript copy = new SubSuperscript();

		if (base != null)
		{
			copy.base = base.clone();
		}

		if (subscript != null)
		{
			copy.subscript = subscript.clone();
		}

		if (superscript != null)
		{
			copy.superscript = superscript.clone();
		}

		// The control properties are cloned, but alignScripts is assigned, so the copy holds the
		// same value object.
		copy.controlProperties = controlProperties.clone();
		copy.alignScripts = alignScripts;

		return copy;
	}

	/**
	 * Whether subscript and superscript are aligned (m:alnScr). FALSE leaves it out, OFF writes m:val="off".
	 */
	public ExtendedBoolean getAlignScripts()
	{
		return alignScripts;
	}

	public Base getBase()
	{
		return base;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return MathArgument.contentOf(base, subscript, superscript);
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public SubPreSubSuperscript getSubscript()
	{
		return subscript;
	}

	public SupSuperscript getSuperscript()
	{
		return superscript;
	}

	public void setAlignScripts(ExtendedBoolean alignScripts)
	{
		this.alignScripts = alignScripts;
	}

	public void setBase(Base base)
	{
		this.base = base;
	}

	public void setControlProperties(ControlProperties controlProperties)
	{
		// Null becomes a fresh instance so toString and clone can use the field without a null
		// check.
		this.controlProperties = controlProperties != null ? controlProperties : new ControlProperties();
	}

	public void setSubscript(SubPreSubSuperscript subscript)
	{
		this.subscript = subscript;
	}

	public void setSuperscript(SupSuperscript superscript)
	{
		this.superscript = superscript;
	}

	@Override
	public String toString()
	{
		// Collects the contents of sSubSupPr first, so the wrapper can be left out entirely when
		// both writers return empty strings.
		String properties = "";

		properties += MathArgument.writeOnOff("alnScr", alignScripts);
		properties += MathArgument.writeControl(controlProperties);

		String xml = "<m:sSubSup>";

		// For example, if neither writer adds text, the output starts directly with "<m:sSubSup>"
		// followed by the base.
		if (properties.length() > 0)
		{
			xml += "<m:sSubSupPr>" + properties + "</m:sSubSupPr>";
		}

		// A missing base, subscript or superscript is simply omitted, so the output may lack
		// required children.
		if (base != null)
		{
			xml += base.toString();
		}

		if (subscript != null)
		{
			xml += subscript.toString();
		}

		if (superscript != null)
		{
			xml += superscript.toString();
		}

		return xml + "</m:sSubSup>";
	}
}
