package com.syterel.office.word.math;

/** Vertical justification, m:baseJc / m:vertJc (ST_YAlign, ST_TopBot): top, center, bot. */
public enum VerticalJustification
{
	NONE, TOP, CENTER, BOTTOM
}
