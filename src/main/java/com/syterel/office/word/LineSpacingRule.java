/*
 * Line spacing interpretation values: auto, exact or at least, plus NONE.
 */
package com.syterel.office.word;

/** w:spacing@w:lineRule (ST_LineSpacingRule). */
public enum LineSpacingRule
{
	NONE, AUTO, EXACT, AT_LEAST
}
