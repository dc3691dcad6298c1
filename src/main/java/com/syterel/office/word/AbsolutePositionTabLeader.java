package com.syterel.office.word;

/** w:ptab@w:leader (ST_PTabLeader); "none" is NONE. */
public enum AbsolutePositionTabLeader
{
	NONE, DOT, HYPHEN, UNDERSCORE, MIDDLE_DOT
}
