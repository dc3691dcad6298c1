package com.syterel.office.word.fields;

/** Form field help/status text kind, w:helpText@w:type and w:statusText@w:type (ST_InfoTextType): text, autoText. */
public enum InfoTextType
{
	NONE, TEXT, AUTO_TEXT
}
