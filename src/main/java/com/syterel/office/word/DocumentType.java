/*
 * Document kind values: not specified, letter or email, plus NONE.
 */
package com.syterel.office.word;

/** w:documentType@w:val (ST_DocType). */
public enum DocumentType
{
	NONE, NOT_SPECIFIED, LETTER, EMAIL
}
