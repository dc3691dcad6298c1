package com.syterel.office.word;

/** w:u@w:val (ST_Underline); "none" is NONE. */
public enum UnderlinePattern
{
	NONE, SINGLE, WORDS, DOUBLE, THICK, DOTTED, DOTTED_HEAVY, DASH, DASHED_HEAVY, DASH_LONG,
	DASH_LONG_HEAVY, DOT_DASH, DASH_DOT_HEAVY, DOT_DOT_DASH, DASH_DOT_DOT_HEAVY, WAVE, WAVY_HEAVY,
	WAVY_DOUBLE
}
