package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Deleted run text, a w:delText element inside a deleted run. When preserveSpace is set, xml:space="preserve" keeps leading and trailing blanks.
 */
public class DeletedText implements IRunContent
{
	private String value;
	private boolean preserveSpace;

	public DeletedText()
	{
	}

	public DeletedText(String value)
	{
		this.value = value;
	}

	public DeletedText(String value, boolean preserveSpace)
	{
		this.value = value;
		this.preserveSpace = preserveSpace;
	}

	public DeletedText clone()
	{
		DeletedText copy = new DeletedText();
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
			return "<w:delText xml:space=\"preserve\">" + text + "</w:delText>";
		}

		return "<w:delText>" + text + "</w:delText>";
	}
}
