package com.syterel.office.word.tables;

import com.syterel.office.Unit;
import com.syterel.office.UnitType;

/**
 * Defines a column in the table grid.
 */
public class TableGridColumn
{
	private Unit width;


	/**
	 * Default Constructor.
	 */
	public TableGridColumn()
	{

	}
	
	/**
	 * Convenience constructor.
	 * 
	 * @param width - in English Metric Unit
	 */
	public TableGridColumn(long width)
	{	
		this.width = new Unit(width, UnitType.ENGLISH_METRIC_UNIT);	
	}

	/**
	 * Convenience constructor.
	 * 
	 * @param width
	 */
	public TableGridColumn(Unit width)
	{	
		// Keeps the given Unit itself, so later changes to it show here.
		this.width = width;	
	}
	
	@Override
	public TableGridColumn clone()
	{
		TableGridColumn tableGridColumn = new TableGridColumn();

		// A null width stays null in the copy; otherwise the Unit is cloned, so the copies share
		// no width.
		if (width != null)
		{
			tableGridColumn.width = width.clone();
		}

		return tableGridColumn;
	}

	/**
	 * Gets the column width.
	 * 
	 * @return the width
	 */
	public Unit getWidth()
	{
		return width;
	}

	/**
	 * Sets the column width.
	 * 
	 * @param width The width to set.
	 */
	public void setWidth(Unit width)
	{
		this.width = width;
	}

	@Override
	public String toString()
	{		
		// Requires width to be set, since a null width throws NullPointerException; the value is
		// always written in English Metric Units.
		return "<w:gridCol " + "w:w=\"" + width.toEnglishMetricUnit()+ "\"" + "/>";
	}

}
