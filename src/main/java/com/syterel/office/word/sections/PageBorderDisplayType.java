package com.syterel.office.word.sections;

/** w:pgBorders@display (ST_PageBorderDisplay): allPages, firstPage, notFirstPage. */
public enum PageBorderDisplayType
{
	NONE, ALL_PAGES, FIRST_PAGE, NOT_FIRST_PAGE
}
