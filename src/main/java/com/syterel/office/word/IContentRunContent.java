package com.syterel.office.word;

/**
 * Paragraph content that holds runs: Run, CustomXmlRun and StructuredDocumentTagRun.
 */
public interface IContentRunContent extends IParagraphContent
{
	IContentRunContent clone();
}
