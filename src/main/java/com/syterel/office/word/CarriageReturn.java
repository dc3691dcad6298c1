/*
 * Represents a carriage return within a run; it has no state and no children, and it always
 * serialises as an empty cr element.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.ArrayList;
import java.util.List;

public class CarriageReturn implements IRunContent
{
	public CarriageReturn()
	{
	}
	
	public CarriageReturn clone()
	{
		return new CarriageReturn();
	}
	
	/**
	 * Returns a new empty list on each call.
	 */
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String toString()
	{		
		return "<w:cr/>";
	}
}
