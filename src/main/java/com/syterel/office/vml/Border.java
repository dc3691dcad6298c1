package com.syterel.office.vml;

/**
 * Base of the w10:bordertop, borderleft, borderright and borderbottom elements: a line type, a
 * width (negative means unset) and a shadow flag.
 */
public abstract class Border implements IShapeElement
{
	private boolean shadow;
	private BorderType type = BorderType.NONE;
	private int width = -1;

	protected Border()
	{

	}

	public abstract Border clone();

	public BorderType getType()
	{
		return type;
	}

	public int getWidth()
	{
		return width;
	}

	public boolean hasShadow()
	{
		return shadow;
	}

	public void setShadow(boolean shadow)
	{
		this.shadow = shadow;
	}

	public void setType(BorderType type)
	{
		this.type = type;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}
}
