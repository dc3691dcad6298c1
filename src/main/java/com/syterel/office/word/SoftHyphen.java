package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.ArrayList;
import java.util.List;

/**
 * An optional (soft) hyphen. It has no state and always serialises to an empty w:softHyphen element.
 */
public class SoftHyphen implements IRunContent
{
	public SoftHyphen()
	{
	}

	public SoftHyphen clone()
	{
		return new SoftHyphen();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String toString()
	{
		return "<w:softHyphen/>";
	}
}
