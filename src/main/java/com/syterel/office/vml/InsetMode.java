package com.syterel.office.vml;

/** Text inset mode, o:insetmode (ST_InsetMode). */
public enum InsetMode
{
	NONE, AUTO, CUSTOM
}
