package com.syterel.office.word;

/** w:vAlign@w:val (ST_VerticalJc). */
public enum VerticalAlignmentType
{
	NONE, TOP, CENTER, BOTH, BOTTOM
}
