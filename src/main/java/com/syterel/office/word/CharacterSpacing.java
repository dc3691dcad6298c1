/*
 * Character spacing compression choices for punctuation and kana, plus NONE.
 */
package com.syterel.office.word;

/** w:characterSpacingControl@w:val (ST_CharacterSpacing). */
public enum CharacterSpacing
{
	NONE, DO_NOT_COMPRESS, COMPRESS_PUNCTUATION, COMPRESS_PUNCTUATION_AND_JAPANESE_KANA
}
