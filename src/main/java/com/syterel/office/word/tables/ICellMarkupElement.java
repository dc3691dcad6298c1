package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;

/** Revision markup held in cell properties, such as w:cellMerge. */
public interface ICellMarkupElement extends IContentElement
{
	ICellMarkupElement clone();
}
