package com.syterel.office.drawing;

/**
 * Base of the bullet colour of a paragraph (buClrTx follows the text, buClr gives a colour). toString writes the element.
 */
public abstract class TextBulletColor
{
	@Override
	public abstract TextBulletColor clone();
}
