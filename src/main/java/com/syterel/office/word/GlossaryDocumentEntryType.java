package com.syterel.office.word;

/** w:docPartPr/w:types/w:type@w:val (ST_DocPartType); "none" is NONE. */
public enum GlossaryDocumentEntryType
{
	NONE, NORMAL, AUTO_EXPAND, TOOLBAR, SPELLER, FORM_FIELD, BUILDING_BLOCK_PLACEHOLDER
}
