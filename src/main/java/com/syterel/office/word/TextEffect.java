package com.syterel.office.word;

/** w:effect@w:val (ST_TextEffect); "none" is NONE. */
public enum TextEffect
{
	NONE, BLINK_BACKGROUND, LIGHTS, ANTS_BLACK, ANTS_RED, SHIMMER, SPARKLE
}
