package com.syterel.office.word;

/** w:eastAsianLayout@w:combine, an on/off value: COMBINE is on, DO_NOT_COMBINE is off. */
public enum TextCombinationType
{
	NONE, COMBINE, DO_NOT_COMBINE
}
