/*
 * Models a childless run element that contributes no content elements, clones to a fresh instance,
 * and serializes to a fixed empty lastRenderedPageBreak tag.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.ArrayList;
import java.util.List;

public class LastRenderedPageBreak implements IRunContent
{
	public LastRenderedPageBreak()
	{
	}	
	
	public LastRenderedPageBreak clone()
	{
		return new LastRenderedPageBreak();
	}
	
	@Override
	public List<IContentElement> getContentElements() {

		return new ArrayList<IContentElement>();
	}
	
	@Override
	public String toString()
	{
		return "<w:lastRenderedPageBreak/>";
	}
}
