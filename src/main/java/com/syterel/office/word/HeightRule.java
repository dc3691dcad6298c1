/*
 * Frame height rule values: auto, exact or at least, plus NONE.
 */
package com.syterel.office.word;

/** w:framePr@w:hRule (ST_HeightRule). */
public enum HeightRule
{
	NONE, AUTO, EXACT, AT_LEAST
}
