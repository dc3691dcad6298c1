package com.syterel.office.word;

/** w:zoom@w:val (ST_Zoom); "none" is NONE. */
public enum ZoomType
{
	NONE, FULL_PAGE, BEST_FIT, TEXT_FIT
}
