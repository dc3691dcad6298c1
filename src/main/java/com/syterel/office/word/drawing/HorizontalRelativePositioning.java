package com.syterel.office.word.drawing;

/** wp:positionH@relativeFrom (ST_RelFromH): margin, page, column, character, leftMargin, rightMargin, insideMargin, outsideMargin. */
public enum HorizontalRelativePositioning
{
	NONE, MARGIN, PAGE, COLUMN, CHARACTER, LEFT_MARGIN, RIGHT_MARGIN, INSIDE_MARGIN, OUTSIDE_MARGIN
}
