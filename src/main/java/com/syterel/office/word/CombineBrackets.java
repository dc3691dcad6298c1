package com.syterel.office.word;

/** w:eastAsianLayout@w:combineBrackets (ST_CombineBrackets); "none" is NONE. */
public enum CombineBrackets
{
	NONE, ROUND, SQUARE, ANGLE, CURLY
}
