package com.syterel.office.word.sections;

/**
 * One text column of a section, a w:col element inside w:cols (ColumnDefinitions reads it): its
 * width and the space after it, in twips; -1 means unset.
 */
public class SingleColumn
{
	private int width = -1;
	private int space = -1;

	public SingleColumn()
	{
	}

	public SingleColumn(int width, int space)
	{
		this.width = width;
		this.space = space;
	}

	public SingleColumn clone()
	{
		return new SingleColumn(width, space);
	}

	public int getSpace()
	{
		return space;
	}

	public int getWidth()
	{
		return width;
	}

	public void setSpace(int space)
	{
		this.space = space;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public String toString()
	{
		String attributes = "";

		if (width >= 0)
		{
			attributes += " w:w=\"" + width + "\"";
		}

		if (space >= 0)
		{
			attributes += " w:space=\"" + space + "\"";
		}

		return "<w:col" + attributes + "/>";
	}
}
