package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.IContentElement;
import com.syterel.office.word.IRunContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A w:footnoteRef: the number mark of a footnote inside the footnote itself. It has no state.
 */
public class FootnoteReferenceMark implements IRunContent
{
	public FootnoteReferenceMark()
	{
	}

	public FootnoteReferenceMark clone()
	{
		return new FootnoteReferenceMark();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String toString()
	{
		return "<w:footnoteRef/>";
	}
}
