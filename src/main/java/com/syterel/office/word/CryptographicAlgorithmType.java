/*
 * Protection hash algorithm type values: any type or custom, plus NONE.
 */
package com.syterel.office.word;

/** w:cryptAlgorithmType (ST_AlgType). */
public enum CryptographicAlgorithmType
{
	NONE, TYPE_ANY, CUSTOM
}
