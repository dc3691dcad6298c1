package com.syterel.office.vml;

/** Black-and-white display mode of a shape, o:bwmode / o:bwpure / o:bwnormal (ST_BWMode). */
public enum BlackWhiteMode
{
	NONE, COLOR, AUTO, GRAY_SCALE, LIGHT_GRAYSCALE, INVERSE_GRAY, GRAY_OUTLINE, HIGH_CONTRAST, BLACK, WHITE, HIDE, UNDRAWN, BLACK_TEXT_AND_LINES
}
