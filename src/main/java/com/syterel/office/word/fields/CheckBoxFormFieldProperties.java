/*
 * Holds the settings of a w:checkBox form field and converts them between a stream reader and XML
 * text. The reading constructor scans events until the w:checkBox end tag. It parses w:size into
 * an int and turns the three on/off children into ExtendedBoolean through readOnOff. toString
 * writes them back in schema order through writeOnOff, and isEmptyCheckBox recognises the text
 * produced when nothing is set, so a caller can leave the element out.
 */
package com.syterel.office.word.fields;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Check box form field settings (w:checkBox inside w:ffData): its size in half-points or automatic
 * sizing, its default state and its current state.
 */
public class CheckBoxFormFieldProperties
{
	/** Size in half-points; -1 means not set. */
	private int size = -1;
	/** Three states as elsewhere: FALSE absent, TRUE bare element, OFF w:val="0". */
	private ExtendedBoolean autoSize = ExtendedBoolean.FALSE;
	/**
	 * The default state and the current state use the same three ExtendedBoolean states as
	 * autoSize.
	 */
	private ExtendedBoolean defaultChecked = ExtendedBoolean.FALSE;
	private ExtendedBoolean checked = ExtendedBoolean.FALSE;

	public CheckBoxFormFieldProperties()
	{
	}

	/**
	 * The reader must be on or inside w:checkBox; it stops on the matching end tag.
	 */
	CheckBoxFormFieldProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("size") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException on a non-numeric value, and
					// nothing here catches it.
					size = Integer.parseInt(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sizeAuto") && reader.get().getNamespaceURI().equals(Util.W))
			{
				autoSize = readOnOff(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("default") && reader.get().getNamespaceURI().equals(Util.W))
			{
				defaultChecked = readOnOff(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("checked") && reader.get().getNamespaceURI().equals(Util.W))
			{
				checked = readOnOff(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("checkBox") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			// The end test runs before the reader advances, so the reader stops on the w:checkBox
			// end tag.
			reader.get().next();
		}
	}

	private static ExtendedBoolean readOnOff(InternalXMLStreamReader reader)
	{
		String value = reader.get().getAttributeValue(Util.W, "val");
		// A bare element reads as TRUE, and any val that parseOnOff reports as false becomes OFF,
		// never FALSE. An explicit off value is therefore written back with w:val="0".
		return value == null || EnumUtil.parseOnOff(value) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
	}

	private static String writeOnOff(String name, ExtendedBoolean value)
	{
		if (value == ExtendedBoolean.TRUE)
		{
			return "<w:" + name + "/>";
		}
		else if (value == ExtendedBoolean.OFF)
		{
			return "<w:" + name + " w:val=\"0\"/>";
		}

		// FALSE or null writes nothing, so an element that was absent stays absent on output.
		return "";
	}

	/**
	 * True only for the exact text toString returns when nothing is set.
	 */
	static boolean isEmptyCheckBox(String xml)
	{
		// This calls equals on xml, so a null argument throws NullPointerException.
		return xml.equals("<w:checkBox></w:checkBox>");
	}

	@Override
	public CheckBoxFormFieldProperties clone()
	{
		CheckBoxFormFieldProperties copy = new CheckBoxFormFieldProperties();
		copy.size = size;
		copy.autoSize = autoSize;
		copy.defaultChecked = defaultChecked;
		copy.checked = checked;
		return copy;
	}

	public ExtendedBoolean getAutoSize()
	{
		return autoSize;
	}

	public ExtendedBoolean getChecked()
	{
		return checked;
	}

	public ExtendedBoolean getDefault()
	{
		return defaultChecked;
	}

	public int getSize()
	{
		return size;
	}

	public void setAutoSize(ExtendedBoolean autoSize)
	{
		this.autoSize = autoSize;
	}

	public void setChecked(ExtendedBoolean checked)
	{
		this.checked = checked;
	}

	public void setDefault(ExtendedBoolean defaultChecked)
	{
		this.defaultChecked = defaultChecked;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	/**
	 * Schema order: size or sizeAuto (an explicit size wins), default, checked.
	 */
	@Override
	public String toString()
	{
		String str = "<w:checkBox>";

		// Example: size 24 writes <w:size w:val="24"/> and drops sizeAuto even if it is set. Size
		// -1 falls back to sizeAuto, which writes nothing while it is FALSE.
		if (size >= 0)
		{
			str += "<w:size w:val=\"" + size + "\"/>";
		}
		else
		{
			str += writeOnOff("sizeAuto", autoSize);
		}

		str += writeOnOff("default", defaultChecked);
		str += writeOnOff("checked", checked);

		// The element is never self-closed here, so with all defaults the result is the exact text
		// isEmptyCheckBox tests for.
		return str + "</w:checkBox>";
	}
}
