package com.syterel.office.word.customMarkup;

/** Structured document tag locking, w:lock@w:val (ST_Lock): sdtLocked, contentLocked, unlocked, sdtContentLocked. */
public enum LockingType
{
	NONE, SDT_LOCKED, CONTENT_LOCKED, UNLOCKED, SDT_CONTENT_LOCKED
}
