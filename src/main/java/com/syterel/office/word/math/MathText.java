/*
 * Represents one m:t text element of a math run and writes it back out as XML, with its text and a
 * flag for whether xml:space="preserve" is emitted.
 */
package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.Util;
import com.syterel.office.word.IRunContent;

import java.util.ArrayList;
import java.util.List;

public class MathText implements IRunContent
{
	/**
	 * Defaults to true, so text built through the no-argument or one-argument constructor is
	 * written with xml:space="preserve".
	 */
	private boolean preserveSpace = true;
	private String value;

	public MathText()
	{

	}
	
	public MathText(String value)
	{
		this.value = value;
	}

	public MathText(String value, boolean preserveSpace)
	{
		this.value = value;
		this.preserveSpace = preserveSpace;
	}
	
	public MathText clone()
	{
		MathText copy = new MathText();
		copy.preserveSpace = this.preserveSpace;
		copy.value = this.value;

		return copy;
	}
	
	/**
	 * Returns a new empty list on each call, so adding to it changes nothing here.
	 */
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public boolean getPreserveSpace()
	{
		return preserveSpace;
	}

	public String getValue()
	{
		return value;
	}

	public void setPreserveSpace(boolean preserveSpace)
	{
		this.preserveSpace = preserveSpace;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		String xml;

		// A null value gives the empty <m:t/>. Otherwise "a b" with preserveSpace true gives <m:t
		// xml:space="preserve">a b</m:t>, with the text first passed through
		// Util.encodeEscapeCharacters.
		if (value != null)
		{
			if (preserveSpace)
			{
				xml = "<m:t" + " xml:space=\"preserve\"";
			}
			else
			{
				xml = "<m:t";
			}

			xml = xml + ">" + Util.encodeEscapeCharacters(value) + "</m:t>";
		}
		else
		{
			xml = "<m:t/>";
		}

		return xml;
	}

}
