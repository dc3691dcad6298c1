package com.syterel.office.word;

import java.util.Date;

/**
 * Base of revision marks carrying w:id, w:author and w:date. A negative id is unset.
 */
public abstract class TrackChange
{
	protected long id = -1;
	protected String author;
	protected Date date;

	public abstract TrackChange clone();
}
