package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The current page number. It has no state and always serialises to an empty w:pgNum element.
 */
public class PageNumberBlock implements IRunContent
{
	public PageNumberBlock()
	{
	}

	public PageNumberBlock clone()
	{
		return new PageNumberBlock();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String toString()
	{
		return "<w:pgNum/>";
	}
}
