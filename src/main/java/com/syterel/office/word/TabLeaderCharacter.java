package com.syterel.office.word;

/** w:tab@w:leader (ST_TabTlc); "none" is NONE. */
public enum TabLeaderCharacter
{
	NONE, DOT, HYPHEN, UNDERSCORE, HEAVY, MIDDLE_DOT
}
