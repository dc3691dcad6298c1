package com.syterel.office.word;

import com.syterel.office.word.tables.ICellContent;

/**
 * Range markers (bookmarks, comment and move ranges, custom XML revision ranges), allowed both in
 * paragraphs and in table rows.
 */
public interface IRangeMarkupElement extends IParagraphContent, ICellContent
{
	IRangeMarkupElement clone();
}
