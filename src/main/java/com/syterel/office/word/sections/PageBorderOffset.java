package com.syterel.office.word.sections;

/** w:pgBorders@offsetFrom (ST_PageBorderOffset): page, text. */
public enum PageBorderOffset
{
	NONE, PAGE, TEXT
}
