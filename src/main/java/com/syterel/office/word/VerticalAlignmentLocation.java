package com.syterel.office.word;

/** w:framePr@w:yAlign (ST_YAlign). */
public enum VerticalAlignmentLocation
{
	NONE, INLINE, TOP, CENTER, BOTTOM, INSIDE, OUTSIDE
}
