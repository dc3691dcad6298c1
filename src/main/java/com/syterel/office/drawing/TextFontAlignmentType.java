package com.syterel.office.drawing;

/**
 * Font alignment, a:pPr@fontAlgn (ST_TextFontAlignType).
 */
public enum TextFontAlignmentType
{
	NONE,
	AUTOMATIC,
	TOP,
	CENTER,
	BASELINE,
	BOTTOM
}
