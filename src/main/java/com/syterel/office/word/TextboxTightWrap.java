package com.syterel.office.word;

/** w:textboxTightWrap@w:val (ST_TextboxTightWrap); "none" is NONE. */
public enum TextboxTightWrap
{
	NONE, ALL_LINES, FIRST_AND_LAST_LINE, FIRST_LINE_ONLY, LAST_LINE_ONLY
}
