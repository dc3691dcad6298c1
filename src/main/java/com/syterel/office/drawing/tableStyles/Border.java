package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.LineReference;
import com.syterel.office.drawing.Outline;

/**
 * Base of the borders of a table cell style (a:left, a:insideH, a:insideV, ...): a line (a:ln) or
 * a reference to a theme line (a:lnRef); either may be null. Subclasses write the element.
 */
public abstract class Border
{
	protected LineReference lineReference;
	protected Outline outline;

	public LineReference getLineReference()
	{
		return lineReference;
	}

	public Outline getOutline()
	{
		return outline;
	}

	public void setLineReference(LineReference lineReference)
	{
		this.lineReference = lineReference;
	}

	public void setOutline(Outline outline)
	{
		this.outline = outline;
	}

	@Override
	public abstract Border clone();
}
