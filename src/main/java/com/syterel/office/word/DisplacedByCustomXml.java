/*
 * Range markers leave w:displacedByCustomXml out of their output when NONE.
 */
package com.syterel.office.word;

/** w:displacedByCustomXml (ST_DisplacedByCustomXml). */
public enum DisplacedByCustomXml
{
	NONE, NEXT, PREVIOUS
}
