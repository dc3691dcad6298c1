package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * A point of a drawing: x and y, always written in EMU. Subclasses name the element.
 */
public abstract class Point2D
{
	protected Unit x;
	protected Unit y;

	public Unit getX()
	{
		return x;
	}

	public Unit getY()
	{
		return y;
	}

	public void setX(Unit x)
	{
		this.x = x;
	}

	public void setY(Unit y)
	{
		this.y = y;
	}

	@Override
	public abstract Point2D clone();
}
