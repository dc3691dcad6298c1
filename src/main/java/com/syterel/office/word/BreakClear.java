package com.syterel.office.word;

/** w:br@w:clear (ST_BrClear); "none" is NONE. */
public enum BreakClear
{
	NONE, LEFT, RIGHT, ALL
}
