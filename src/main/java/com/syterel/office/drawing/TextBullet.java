package com.syterel.office.drawing;

/**
 * Base of the bullet of a paragraph (buNone, buAutoNum, buChar, buBlip). toString writes the element.
 */
public abstract class TextBullet
{
	@Override
	public abstract TextBullet clone();
}
