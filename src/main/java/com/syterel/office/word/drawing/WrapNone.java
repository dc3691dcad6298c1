/*
 * Writes wp:wrapNone, which has no state, so clone just returns a fresh instance.
 */
package com.syterel.office.word.drawing;

/**
 * No text wrapping, wp:wrapNone.
 */
public class WrapNone extends WrapType
{
	public WrapNone()
	{

	}

	@Override
	public WrapNone clone()
	{
		return new WrapNone();
	}

	@Override
	public String toString()
	{
		return "<wp:wrapNone/>";
	}
}
