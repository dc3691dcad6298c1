package com.syterel.office.word;

import java.util.Date;

/**
 * Base of run-level revision marks (w:ins, w:del on control characters) with w:id, w:author and
 * w:date. A negative id is unset.
 */
public abstract class RunPropertiesChange
{
	protected int id = -1;
	protected String author;
	protected Date date;

	public abstract RunPropertiesChange clone();
}
