package com.syterel.office.word;

/** w:documentProtection@w:edit (ST_DocProtect); "none" is NONE. */
public enum DocumentProtectionType
{
	NONE, READ_ONLY, COMMENTS, TRACKED_CHANGES, FORMS
}
