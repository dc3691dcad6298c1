package com.syterel.office.drawing;

/**
 * No bullet, a:buNone. The element has no attributes or children.
 */
public class NoBullet extends TextBullet
{
	public NoBullet()
	{

	}

	@Override
	public NoBullet clone()
	{
		return new NoBullet();
	}

	@Override
	public String toString()
	{
		return "<a:buNone/>";
	}
}
