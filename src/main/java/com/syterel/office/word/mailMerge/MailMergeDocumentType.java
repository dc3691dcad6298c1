package com.syterel.office.word.mailMerge;

/** Mail merge source document type, w:mainDocumentType@w:val (ST_MailMergeDocType): catalog, envelopes, mailingLabels, formLetters, email, fax. */
public enum MailMergeDocumentType
{
	NONE, CATALOG, ENVELOPES, MAILING_LABELS, FORM_LETTERS, EMAIL, FAX
}
