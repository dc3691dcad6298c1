/*
 * How a glossary entry is inserted: content, paragraph or page, plus NONE.
 */
package com.syterel.office.word;

/** w:docPartPr/w:behaviors/w:behavior@w:val (ST_DocPartBehavior). */
public enum InsertionBehavior
{
	NONE, CONTENT, PARAGRAPH, PAGE
}
