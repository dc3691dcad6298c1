package com.syterel.office.drawing;

/**
 * Black and white mode, the bwMode attribute (ST_BlackWhiteMode).
 */
public enum BlackWhiteMode
{
	NONE,
	COLOR,
	AUTOMATIC,
	GRAY,
	LIGHT_GRAY,
	INVERSE_GRAY,
	GRAY_WHITE,
	BLACK_GRAY,
	BLACK_WHITE,
	BLACK,
	WHITE,
	HIDDEN
}
