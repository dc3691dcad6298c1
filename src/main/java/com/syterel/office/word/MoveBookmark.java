package com.syterel.office.word;

import java.util.Date;

/**
 * Base of the move range starts (w:moveFromRangeStart, w:moveToRangeStart): a named bookmark with
 * revision author and date and optional table column bounds. Negative columns are unset.
 */
public abstract class MoveBookmark extends MarkupRange
{
	protected String author;
	protected Date date;
	protected String name;
	protected int firstColumn = -1;
	protected int lastColumn = -1;
}
