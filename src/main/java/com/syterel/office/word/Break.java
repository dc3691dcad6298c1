/*
 * Represents a break inside a run, serialised as a self-closing br element with optional type and
 * clear attributes. By default it is a LINE break with no clear setting, and it never has child
 * content.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.ArrayList;
import java.util.List;

public class Break implements IRunContent
{
	private BreakClear clear = BreakClear.NONE;
	private BreakType type = BreakType.LINE;
	
	public Break()
	{
	}

	public Break(BreakClear clear)
	{
		this.clear = clear;
	}

	public Break(BreakType type)
	{
		this.type = type;
	}

	public Break(BreakType type, BreakClear clear)
	{
		this.type = type;
		this.clear = clear;
	}

	public Break clone()
	{
		Break copy = new Break();
		copy.clear = this.clear;
		copy.type = this.type;		
		return copy;
	}
	
	public BreakClear getClear() 
	{
		return clear;
	}
	
	/**
	 * Returns a new empty list on each call, so adding to the result changes nothing here.
	 */
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public BreakType getType() 
	{
		return type;
	}

	public void setClear(BreakClear clear) 
	{
		this.clear = clear;
	}

	public void setType(BreakType type) 
	{
		this.type = type;
	}

	public String toString()
	{		
		String attributes = "";
		
		// The default type, LINE, is not NONE, so even a plain new Break() writes a w:type
		// attribute; only a type of NONE omits it.
		if(this.type != BreakType.NONE)
		{
			attributes = " w:type=\"" + WordEnumUtil.parseBreakType(this.type) + "\"";
		}
		
		if(this.clear != BreakClear.NONE)
		{
			attributes += " w:clear=\"" + WordEnumUtil.parseBreakClear(this.clear) + "\"";
		}
		
		return "<w:br" + attributes + "/>";
	}
}
