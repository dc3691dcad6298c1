package com.syterel.office.word.sections;

/** w:lnNumType@restart (ST_LineNumberRestart): newPage, newSection, continuous. */
public enum LineNumberRestart
{
	NONE, NEW_PAGE, NEW_SECTION, CONTINUOUS
}
