/*
 * Separator choices between chapter number and caption number, plus NONE.
 */
package com.syterel.office.word;

/** w:caption@w:sep (ST_ChapterSep). */
public enum ChapterSeparator
{
	NONE, HYPHEN, PERIOD, COLON, EM_DASH, EN_DASH
}
