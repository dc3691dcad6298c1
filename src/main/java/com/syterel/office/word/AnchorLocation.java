package com.syterel.office.word;

/** w:framePr@w:hAnchor / @w:vAnchor (ST_HAnchor, ST_VAnchor). */
public enum AnchorLocation
{
	NONE, TEXT, MARGIN, PAGE
}
