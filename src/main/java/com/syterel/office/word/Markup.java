package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.List;

/**
 * Base of the markup elements identified by a w:id. A negative id is unset and not written.
 */
public abstract class Markup
{
	protected long id = -1;

	public abstract Markup clone();

	public abstract List<IContentElement> getContentElements();
}
