package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Run text, a w:t element. When preserveSpace is set, xml:space="preserve" keeps leading and trailing blanks.
 */
public class Text implements IRunContent
{
	private String value;
	private boolean preserveSpace;

	public Text()
	{
	}

	public Text(String value)
	{
		this.value = value;
	}

	public Text(String value, boolean preserveSpace)
	{
		this.value = value;
		this.preserveSpace = preserveSpace;
	}

	public Text clone()
	{
		Text copy = new Text();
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
			return "<w:t xml:space=\"preserve\">" + text + "</w:t>";
		}

		return "<w:t>" + text + "</w:t>";
	}
}
