package com.syterel.office.word.math;

/** Math script, m:scr (ST_Script): roman, script, fraktur, double-struck, sans-serif, monospace. */
public enum Script
{
	NONE, ROMAN, SCRIPT, FRAKTUR, DOUBLE_STRUCK, SANS_SERIF, MONOSPACE
}
