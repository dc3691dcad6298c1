package com.syterel.office.drawing;

/**
 * The bullet takes the colour of the text, a:buClrTx. The element has no attributes or children.
 */
public class TextBulletColorFollowText extends TextBulletColor
{
	public TextBulletColorFollowText()
	{

	}

	@Override
	public TextBulletColorFollowText clone()
	{
		return new TextBulletColorFollowText();
	}

	@Override
	public String toString()
	{
		return "<a:buClrTx/>";
	}
}
