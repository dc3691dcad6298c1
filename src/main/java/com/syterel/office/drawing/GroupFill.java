package com.syterel.office.drawing;

/**
 * The fill of the containing group, a:grpFill. The element has no attributes or children.
 */
public class GroupFill
{
	public GroupFill()
	{

	}

	@Override
	public GroupFill clone()
	{
		return new GroupFill();
	}

	@Override
	public String toString()
	{
		return "<a:grpFill/>";
	}
}
