package com.syterel.office.word;

/** w:framePr@w:dropCap (ST_DropCap); "none" is NONE. */
public enum DropCap
{
	NONE, DROP, MARGIN
}
