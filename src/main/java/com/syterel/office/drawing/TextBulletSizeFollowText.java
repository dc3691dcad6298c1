package com.syterel.office.drawing;

/**
 * The bullet takes the size of the text, a:buSzTx. The element has no attributes or children.
 */
public class TextBulletSizeFollowText extends TextBulletSize
{
	public TextBulletSizeFollowText()
	{

	}

	@Override
	public TextBulletSizeFollowText clone()
	{
		return new TextBulletSizeFollowText();
	}

	@Override
	public String toString()
	{
		return "<a:buSzTx/>";
	}
}
