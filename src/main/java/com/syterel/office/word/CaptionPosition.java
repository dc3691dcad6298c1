/*
 * Caption placement values relative to the captioned object, plus NONE.
 */
package com.syterel.office.word;

/** w:caption@w:pos (ST_CaptionPos). */
public enum CaptionPosition
{
	NONE, ABOVE, BELOW, LEFT, RIGHT
}
