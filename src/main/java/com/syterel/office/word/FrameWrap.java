package com.syterel.office.word;

/** w:framePr@w:wrap (ST_Wrap); "none" is NONE. */
public enum FrameWrap
{
	NONE, AUTO, NOT_BESIDE, AROUND, TIGHT, THROUGH
}
