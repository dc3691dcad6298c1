package com.syterel.office.drawing;

/**
 * No fill, a:noFill. The element has no attributes or children.
 */
public class NoFill
{
	public NoFill()
	{

	}

	@Override
	public NoFill clone()
	{
		return new NoFill();
	}

	@Override
	public String toString()
	{
		return "<a:noFill/>";
	}
}
