package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Complex field instruction text, a w:instrText element. When preserveSpace is set, xml:space="preserve" keeps leading and trailing blanks.
 */
public class FieldCode implements IRunContent
{
	private String value;
	private boolean preserveSpace;

	public FieldCode()
	{
	}

	public FieldCode(String value)
	{
		this.value = value;
	}

	public FieldCode(String value, boolean preserveSpace)
	{
		this.value = value;
		this.preserveSpace = preserveSpace;
	}

	public FieldCode clone()
	{
		FieldCode copy = new FieldCode();
		copy.value = this.value;
		copy.preserveSpace = this.preserveSpace;
		return copy;
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getValue()
	{
		return value;
	}

	public boolean getPreserveSpace()
	{
		return preserveSpace;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setPreserveSpace(boolean preserveSpace)
	{
		this.preserveSpace = preserveSpace;
	}

	/**
	 * A null value writes an empty element. The text is escaped.
	 */
	public String toString()
	{
		String text = value != null ? Util.encodeEscapeCharacters(value) : "";

		if (preserveSpace)
		{
			return "<w:instrText xml:space=\"preserve\">" + text + "</w:instrText>";
		}

		return "<w:instrText>" + text + "</w:instrText>";
	}
}
