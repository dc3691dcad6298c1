/*
 * Text highlight colours, sixteen named ones, with NONE as the first constant.
 */
package com.syterel.office.word;

/** w:highlight@w:val (ST_HighlightColor); "none" is NONE. */
public enum HighlightColor
{
	NONE, BLACK, BLUE, CYAN, GREEN, MAGENTA, RED, YELLOW, WHITE, DARK_BLUE, DARK_CYAN, DARK_GREEN,
	DARK_MAGENTA, DARK_RED, DARK_YELLOW, DARK_GRAY, LIGHT_GRAY
}
