package com.syterel.office.word.math;

/** Limit location of n-ary operators, m:limLoc (ST_LimLoc): undOvr, subSup. */
public enum LimitLocation
{
	NONE, UNDER_OVER, SUBSCRIPT_SUPERSCRIPT
}
