package com.syterel.office.charts;

/**
 * An axis of a plot area: category, value, date or series axis. toString returns the axis element.
 */
public interface IAxis
{
	IAxis clone();
}
