/*
 * Tab stop alignments; Tab writes no w:val for NONE.
 */
package com.syterel.office.word;

/** w:tab@w:val (ST_TabJc). */
public enum TabType
{
	NONE, CLEAR, LEFT, CENTER, RIGHT, DECIMAL, BAR, NUMBER, START, END
}
