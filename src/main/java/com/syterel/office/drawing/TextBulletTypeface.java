package com.syterel.office.drawing;

/**
 * Base of the bullet font of a paragraph (buFontTx follows the text, buFont names a font). toString writes the element.
 */
public abstract class TextBulletTypeface
{
	@Override
	public abstract TextBulletTypeface clone();
}
