/*
 * Enumerates the margin and indent bases for an absolute position tab, plus NONE.
 */
package com.syterel.office.word;

/** w:ptab@w:relativeTo (ST_PTabRelativeTo). */
public enum AbsolutePositionTabPositioningBase
{
	NONE, MARGIN, INDENT
}
