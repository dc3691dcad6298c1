package com.syterel.office.word.tables;

/** w:type of a table width (ST_TblWidth): nil, pct (PERCENT, fiftieths of a percent), dxa (POINT, twips), auto. */
public enum TableWidthUnit
{
	NONE, NIL, PERCENT, POINT, AUTO
}
