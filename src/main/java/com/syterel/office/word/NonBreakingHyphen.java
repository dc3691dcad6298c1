package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A non-breaking hyphen. It has no state and always serialises to an empty w:noBreakHyphen element.
 */
public class NonBreakingHyphen implements IRunContent
{
	public NonBreakingHyphen()
	{
	}

	public NonBreakingHyphen clone()
	{
		return new NonBreakingHyphen();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String toString()
	{
		return "<w:noBreakHyphen/>";
	}
}
