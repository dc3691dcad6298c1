package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.IContentElement;
import com.syterel.office.word.IRunContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A w:separator: the separator line between the text and the notes. It has no state.
 */
public class FootnoteEndnoteSeparator implements IRunContent
{
	public FootnoteEndnoteSeparator()
	{
	}

	public FootnoteEndnoteSeparator clone()
	{
		return new FootnoteEndnoteSeparator();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String toString()
	{
		return "<w:separator/>";
	}
}
