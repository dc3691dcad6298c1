/*
 * Frame horizontal alignment values, including inside and outside, plus NONE.
 */
package com.syterel.office.word;

/** w:framePr@w:xAlign (ST_XAlign). */
public enum HorizontalAlignmentLocation
{
	NONE, LEFT, CENTER, RIGHT, INSIDE, OUTSIDE
}
