package com.syterel.office.word.math;

/** Delimiter shape, m:shp (ST_Shp): centered, match. */
public enum DelimiterShape
{
	NONE, CENTERED, MATCH
}
