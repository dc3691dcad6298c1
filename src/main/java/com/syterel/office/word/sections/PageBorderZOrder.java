package com.syterel.office.word.sections;

/** w:pgBorders@zOrder (ST_PageBorderZOrder): front, back. */
public enum PageBorderZOrder
{
	NONE, FRONT, BACK
}
