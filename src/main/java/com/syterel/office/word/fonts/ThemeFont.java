package com.syterel.office.word.fonts;

/** Theme font reference, w:rFonts@w:asciiTheme etc. (ST_Theme): majorEastAsia, majorBidi, majorAscii, majorHAnsi, minorEastAsia, minorBidi, minorAscii, minorHAnsi. */
public enum ThemeFont
{
	NONE, MAJOR_EAST_ASIA, MAJOR_BIDI, MAJOR_ASCII, MAJOR_HIGH_ANSI, MINOR_EAST_ASIA, MINOR_BIDI, MINOR_ASCII, MINOR_HIGH_ANSI
}
