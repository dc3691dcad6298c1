package com.syterel.office.word.drawing;

/** wp:positionV@relativeFrom (ST_RelFromV): margin, page, paragraph, line, topMargin, bottomMargin, insideMargin, outsideMargin. */
public enum VerticalRelativePositioning
{
	NONE, MARGIN, PAGE, PARAGRAPH, LINE, TOP_MARGIN, BOTTOM_MARGIN, INSIDE_MARGIN, OUTSIDE_MARGIN
}
