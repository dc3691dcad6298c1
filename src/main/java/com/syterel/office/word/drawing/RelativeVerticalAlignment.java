package com.syterel.office.word.drawing;

/** wp:positionV/wp:align (ST_AlignV): top, bottom, center, inside, outside. */
public enum RelativeVerticalAlignment
{
	NONE, TOP, BOTTOM, CENTER, INSIDE, OUTSIDE
}
