package com.syterel.office.word;

/** w:textAlignment@w:val (ST_TextAlignment). */
public enum VerticalTextAlignment
{
	NONE, TOP, CENTER, BASELINE, BOTTOM, AUTO
}
