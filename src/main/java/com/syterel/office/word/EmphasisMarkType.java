package com.syterel.office.word;

/** w:em@w:val (ST_Em); "none" is NONE. */
public enum EmphasisMarkType
{
	NONE, DOT, COMMA, CIRCLE, UNDER_DOT
}
