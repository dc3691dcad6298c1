package com.syterel.office.drawing;

/**
 * The bullet takes the font of the text, a:buFontTx. The element has no attributes or children.
 */
public class TextBulletTypefaceFollowText extends TextBulletTypeface
{
	public TextBulletTypefaceFollowText()
	{

	}

	@Override
	public TextBulletTypefaceFollowText clone()
	{
		return new TextBulletTypefaceFollowText();
	}

	@Override
	public String toString()
	{
		return "<a:buFontTx/>";
	}
}
