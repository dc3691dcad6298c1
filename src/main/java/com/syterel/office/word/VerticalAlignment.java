package com.syterel.office.word;

/** w:vertAlign@w:val (ST_VerticalAlignRun). */
public enum VerticalAlignment
{
	NONE, BASELINE, SUPERSCRIPT, SUBSCRIPT
}
