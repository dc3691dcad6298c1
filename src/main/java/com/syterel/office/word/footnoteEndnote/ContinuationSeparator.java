package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.IContentElement;
import com.syterel.office.word.IRunContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A w:continuationSeparator: the separator line shown when a note continues on the next page. It has no state.
 */
public class ContinuationSeparator implements IRunContent
{
	public ContinuationSeparator()
	{
	}

	public ContinuationSeparator clone()
	{
		return new ContinuationSeparator();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String toString()
	{
		return "<w:continuationSeparator/>";
	}
}
