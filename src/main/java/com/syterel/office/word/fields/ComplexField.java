/*
 * Represents one w:fldChar run element, reading its type, its lock and dirty flags and its
 * children from a stream reader, and writing them back as XML. The reading constructor maps
 * fldCharType through parseType and the on/off attributes to ExtendedBoolean, then scans events
 * until the fldChar end tag. It hands w:ffData to FormFieldProperties and takes w:fldData as text.
 * toString reverses this with typeToString and leaves out form field data that
 * FormFieldProperties.isEmpty reports as empty. formFieldProperties is never null, because it
 * starts as an empty instance and the setter replaces null with a new one.
 */
package com.syterel.office.word.fields;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.IRunContent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A complex field character (w:fldChar) in run content: it begins a field, separates its
 * instruction from its result, or ends it. A begin character may carry form field data (w:ffData)
 * and custom field data (w:fldData).
 */
public class ComplexField implements IRunContent
{
	/** ST_FldCharType: begin, separate, end. */
	public enum Type
	{
		/**
		 * NONE stands for a missing or unrecognised fldCharType and is not written out.
		 */
		NONE, BEGIN, SEPARATE, END
	}

	private Type type = Type.NONE;
	/** FALSE absent, TRUE on, OFF written as "0". */
	private ExtendedBoolean lock = ExtendedBoolean.FALSE;
	private ExtendedBoolean dirty = ExtendedBoolean.FALSE;
	private String fieldData;
	private FormFieldProperties formFieldProperties = new FormFieldProperties();

	public ComplexField()
	{
	}

	public ComplexField(Type type)
	{
		this.type = type;
	}

	/**
	 * The reader must be on the w:fldChar start tag; it stops on the matching end tag.
	 */
	public ComplexField(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String typeString = reader.get().getAttributeValue(Util.W, "fldCharType");
		String lockString = reader.get().getAttributeValue(Util.W, "fldLock");
		String dirtyString = reader.get().getAttributeValue(Util.W, "dirty");

		// The comparison in parseType is case-sensitive, so a value such as "Begin" becomes NONE.
		type = parseType(typeString);

		if (lockString != null && lockString.length() > 0)
		{
			// An empty attribute is treated as absent and leaves FALSE. Any other value gives TRUE
			// or OFF, so reading and then writing keeps an explicit off.
			lock = EnumUtil.parseOnOff(lockString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		if (dirtyString != null && dirtyString.length() > 0)
		{
			dirty = EnumUtil.parseOnOff(dirtyString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ffData") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// A second w:ffData replaces the properties read from the first.
				formFieldProperties = new FormFieldProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fldData") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// getElementText leaves the reader on the fldData end tag.
				fieldData = reader.get().getElementText();
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fldChar") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			// The reader advances only after the end test, so it stops on the fldChar end tag.
			reader.get().next();
		}
	}

	static Type parseType(String value)
	{
		if (value != null && value.equals("begin"))
		{
			return Type.BEGIN;
		}
		else if (value != null && value.equals("separate"))
		{
			return Type.SEPARATE;
		}
		else if (value != null && value.equals("end"))
		{
			return Type.END;
		}

		// A null value also ends up here.
		return Type.NONE;
	}

	static String typeToString(Type value)
	{
		if (value == Type.BEGIN)
		{
			return "begin";
		}
		else if (value == Type.SEPARATE)
		{
			return "separate";
		}
		else if (value == Type.END)
		{
			return "end";
		}

		// NONE maps to null, but toString calls this only when type is not NONE, so null is never
		// written.
		return null;
	}

	@Override
	public ComplexField clone()
	{
		ComplexField copy = new ComplexField();
		copy.type = type;
		copy.lock = lock;
		copy.dirty = dirty;
		copy.fieldData = fieldData;
		copy.formFieldProperties = formFieldProperties.clone();
		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// A field character has no nested content elements, so each call returns a new empty list.
		return new ArrayList<IContentElement>();
	}

	public ExtendedBoolean getDirty()
	{
		return dirty;
	}

	public String getFieldData()
	{
		return fieldData;
	}

	public FormFieldProperties getFormFieldProperties()
	{
		return formFieldProperties;
	}

	public ExtendedBoolean getLock()
	{
		return lock;
	}

	public Type getType()
	{
		return type;
	}

	public void setDirty(ExtendedBoolean dirty)
	{
		this.dirty = dirty;
	}

	public void setFieldData(String fieldData)
	{
		this.fieldData = fieldData;
	}

	public void setFormFieldProperties(FormFieldProperties formFieldProperties)
	{
		this.formFieldProperties = formFieldProperties != null ? formFieldProperties : new FormFieldProperties();
	}

	public void setLock(ExtendedBoolean lock)
	{
		this.lock = lock;
	}

	public void setType(Type type)
	{
		this.type = type;
	}

	/**
	 * Example: <w:fldChar w:fldCharType="begin"/>. Empty form field data is left out, and the element
	 * is self-closed when it has no children.
	 */
	@Override
	public String toString()
	{
		String str = "<w:fldChar";

		if (type != Type.NONE)
		{
			str += " w:fldCharType=\"" + typeToString(type) + "\"";
		}

		if (lock != ExtendedBoolean.FALSE)
		{
			// TRUE writes "1" and OFF writes "0"; FALSE leaves the attribute out.
			str += " w:fldLock=\"" + (lock == ExtendedBoolean.TRUE ? "1" : "0") + "\"";
		}

		if (dirty != ExtendedBoolean.FALSE)
		{
			str += " w:dirty=\"" + (dirty == ExtendedBoolean.TRUE ? "1" : "0") + "\"";
		}

		String children = "";

		if (fieldData != null)
		{
			// The fldData text is escaped and marked xml:space="preserve" so that its leading and
			// trailing whitespace is kept.
			children += "<w:fldData xml:space=\"preserve\">" + Util.encodeEscapeCharacters(fieldData) + "</w:fldData>";
		}

		String formFieldString = formFieldProperties.toString();

		// The form field text is built first and then tested, so an unset FormFieldProperties adds
		// nothing.
		if (!FormFieldProperties.isEmpty(formFieldString))
		{
			children += formFieldString;
		}

		if (children.length() == 0)
		{
			return str + "/>";
		}

		return str + ">" + children + "</w:fldChar>";
	}
}
