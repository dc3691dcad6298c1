package com.syterel.office.word.sections;

/** w:docGrid@type (ST_DocGrid): default, lines, linesAndChars, snapToChars. */
public enum DocumentGridType
{
	NONE, DEFAULT, LINES, LINES_AND_CHARACTERS, SNAP_TO_CHARACTERS
}
