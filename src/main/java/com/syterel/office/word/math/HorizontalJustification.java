package com.syterel.office.word.math;

/** Horizontal justification, m:jc / m:mcJc (ST_Jc, ST_XAlign): left, right, center, centerGroup, inside, outside. */
public enum HorizontalJustification
{
	NONE, LEFT, RIGHT, CENTER, CENTER_GROUP, INSIDE, OUTSIDE
}
