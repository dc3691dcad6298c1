package com.syterel.office.word;

/** w:textDirection@w:val (ST_TextDirection); the strict names tb, rl, lr, tbV, rlV, lrV are read too. */
public enum TextDirection
{
	NONE, LEFT_TO_RIGHT_TOP_TO_BOTTOM, TOP_TO_BOTTOM_RIGHT_TO_LEFT, BOTTOM_TO_TOP_LEFT_TO_RIGHT,
	LEFT_TO_RIGHT_TOP_TO_BOTTOM_ROTATED, TOP_TO_BOTTOM_RIGHT_TO_LEFT_ROTATED,
	TOP_TO_BOTTOM_LEFT_TO_RIGHT_ROTATED
}
