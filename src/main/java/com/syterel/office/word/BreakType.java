package com.syterel.office.word;

/** w:br@w:type (ST_BrType); LINE is textWrapping. */
public enum BreakType
{
	NONE, PAGE, COLUMN, LINE
}
