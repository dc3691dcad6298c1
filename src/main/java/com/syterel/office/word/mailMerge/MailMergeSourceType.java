package com.syterel.office.word.mailMerge;

/** Office data source type, w:odso/w:type@w:val (ST_MailMergeSourceType): database, addressBook, document1, document2, text, email, native, legacy, master. */
public enum MailMergeSourceType
{
	NONE, DATABASE, ADDRESS_BOOK, DOCUMENT_1, DOCUMENT_2, TEXT, EMAIL, NATIVE, LEGACY, MASTER
}
