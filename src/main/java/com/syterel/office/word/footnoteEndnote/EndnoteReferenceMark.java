package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.IContentElement;
import com.syterel.office.word.IRunContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A w:endnoteRef: the number mark of an endnote inside the endnote itself. It has no state.
 */
public class EndnoteReferenceMark implements IRunContent
{
	public EndnoteReferenceMark()
	{
	}

	public EndnoteReferenceMark clone()
	{
		return new EndnoteReferenceMark();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String toString()
	{
		return "<w:endnoteRef/>";
	}
}
