/*
 * Enumerates left, center and right alignment for an absolute position tab, plus NONE.
 */
package com.syterel.office.word;

/** w:ptab@w:alignment (ST_PTabAlignment). */
public enum AbsolutePositionTabAlignment
{
	NONE, LEFT, CENTER, RIGHT
}
