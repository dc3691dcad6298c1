/*
 * Lists NONE and seven paragraph alignment kinds as enum constants.
 */
package com.syterel.office.drawing;

/**
 * Paragraph alignment, a:pPr@algn (ST_TextAlignType).
 */
public enum TextAlignmentType
{
	NONE,
	LEFT,
	CENTER,
	RIGHT,
	JUSTIFIED,
	JUSTIFIED_LOW,
	DISTRIBUTED,
	THAI_DISTRIBUTED
}
