package com.syterel.office.drawing;

/**
 * Base of the bullet size of a paragraph (buSzTx follows the text, buSzPct, buSzPts). toString writes the element.
 */
public abstract class TextBulletSize
{
	@Override
	public abstract TextBulletSize clone();
}
