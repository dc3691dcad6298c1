package com.syterel.office;

/**
 * Tri-state on/off: FALSE means "absent", OFF means "present with w:val=0", TRUE means "on".
 */
public enum ExtendedBoolean
{
	TRUE,
	FALSE,
	OFF
}
