package com.syterel.office.word.fonts;

/** Font type hint, w:rFonts@w:hint (ST_Hint): default, eastAsia, cs. */
public enum FontTypeHint
{
	NONE, DEFAULT, EAST_ASIA, COMPLEX_SCRIPT
}
