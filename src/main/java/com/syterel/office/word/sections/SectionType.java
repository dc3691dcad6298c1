package com.syterel.office.word.sections;

/** w:type@val in w:sectPr (ST_SectionMark): nextPage, nextColumn, continuous, evenPage, oddPage. */
public enum SectionType
{
	NONE, NEXT_PAGE, NEXT_COLUMN, CONTINUOUS, EVEN_PAGE, ODD_PAGE
}
