package com.syterel.office.vml;

/** Horizontal rule alignment, o:hralign (ST_HrAlign). */
public enum HorizontalAlignmentType
{
	NONE, LEFT, RIGHT, CENTER
}
