/*
 * Lists the style kinds a w:style's w:type can take, plus NONE.
 */
package com.syterel.office.word.styles;

/** w:style@w:type (ST_StyleType). */
public enum StyleType
{
	NONE, PARAGRAPH, CHARACTER, TABLE, NUMBERING
}
