package com.syterel.office.diagrams;

/** How a colour list is applied, @meth (ST_ClrAppMethod): span, cycle, repeat. */
public enum ColorApplicationMethod
{
	NONE, SPAN, CYCLE, REPEAT
}
