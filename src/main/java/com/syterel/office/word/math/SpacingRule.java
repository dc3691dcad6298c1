package com.syterel.office.word.math;

/** Spacing rule, m:rSpRule / m:cGpRule (ST_SpacingRule): 0 single, 1 one and a half, 2 double, 3 exact, 4 multiple. */
public enum SpacingRule
{
	NONE, SINGLE, ONE_AND_HALF, DOUBLE, EXACTLY, MULTIPLE
}
