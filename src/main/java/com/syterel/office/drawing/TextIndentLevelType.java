package com.syterel.office.drawing;

/**
 * Paragraph level, a:pPr@lvl (ST_TextIndentLevelType, 0 to 8).
 */
public enum TextIndentLevelType
{
	NONE,
	LEVEL_0,
	LEVEL_1,
	LEVEL_2,
	LEVEL_3,
	LEVEL_4,
	LEVEL_5,
	LEVEL_6,
	LEVEL_7,
	LEVEL_8
}
