package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;

/** Row-level content: cells, cell-level custom XML and structured document tags, range and revision markers. */
public interface ICellContent extends IContentElement
{
	ICellContent clone();
}
