/*
 * Cryptographic provider kinds: RSA AES, RSA full or custom, plus NONE.
 */
package com.syterel.office.word;

/** w:cryptProviderType (ST_CryptProv). */
public enum CryptographicProviderType
{
	NONE, RSA_AES, RSA_FULL, CUSTOM
}
