package com.syterel.office;

/**
 * Length units, each with its size in English Metric Units (EMU).
 */
public enum UnitType
{
	ENGLISH_METRIC_UNIT(1),
	POINT(12700),
	INCH(914400),
	CENTIMETER(360000),
	MILLIMETER(36000),
	TWIP(635),
	PICA(152400),
	PIXEL(9525);

	private final long emu;

	UnitType(long emu)
	{
		this.emu = emu;
	}

	/**
	 * EMU per one of this unit (a pixel at 96 dpi).
	 */
	public long getEnglishMetricUnits()
	{
		return emu;
	}
}
