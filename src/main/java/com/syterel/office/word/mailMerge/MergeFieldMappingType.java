package com.syterel.office.word.mailMerge;

/** Merge field mapping kind, w:fieldMapData/w:type@w:val (ST_MailMergeOdsoFMDFieldType): null, dbColumn. */
public enum MergeFieldMappingType
{
	NONE, NULL, DATABASE_COLUMN
}
