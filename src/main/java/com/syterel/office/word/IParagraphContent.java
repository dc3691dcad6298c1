package com.syterel.office.word;

import com.syterel.office.IContentElement;

/**
 * Content of a paragraph (w:p): runs, hyperlinks, fields, bookmarks, revisions and the like.
 */
public interface IParagraphContent extends IContentElement
{
	IParagraphContent clone();
}
