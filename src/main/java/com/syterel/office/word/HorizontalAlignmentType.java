/*
 * Justification values, including kashida widths, Thai distribution and number tab, plus NONE.
 */
package com.syterel.office.word;

/** w:jc / w:lvlJc @w:val (ST_Jc). */
public enum HorizontalAlignmentType
{
	NONE, LEFT, CENTER, RIGHT, BOTH, START, END, DISTRIBUTE, MEDIUM_KASHIDA, HIGH_KASHIDA,
	LOW_KASHIDA, THAI_DISTRIBUTE, NUMBER_TAB
}
