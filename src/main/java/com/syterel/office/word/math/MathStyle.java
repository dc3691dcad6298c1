package com.syterel.office.word.math;

/** Math run style, m:sty (ST_Style): p, b, i, bi. */
public enum MathStyle
{
	NONE, PLAIN, BOLD, ITALIC, BOLD_ITALIC
}
