package com.syterel.office.word;

/** w:view@w:val (ST_View); "none" is NONE. */
public enum DocumentView
{
	NONE, PRINT, OUTLINE, MASTER_PAGES, NORMAL, WEB
}
