/*
 * Protection hash algorithm class values: hash or custom, plus NONE.
 */
package com.syterel.office.word;

/** w:cryptAlgorithmClass (ST_AlgClass). */
public enum CryptographicAlgorithmClass
{
	NONE, HASH, CUSTOM
}
