package com.syterel.office.word.drawing;

/** wp:positionH/wp:align (ST_AlignH): left, right, center, inside, outside. */
public enum RelativeHorizontalAlignment
{
	NONE, LEFT, RIGHT, CENTER, INSIDE, OUTSIDE
}
