package com.syterel.office;

/**
 * A length: a value and its unit, convertible to EMU.
 */
public class Unit
{
	private double value;
	private UnitType type = UnitType.ENGLISH_METRIC_UNIT;

	public Unit(long value, UnitType type)
	{
		this.value = value;
		this.type = type != null ? type : UnitType.ENGLISH_METRIC_UNIT;
	}

	public Unit(int value, UnitType type)
	{
		this((long) value, type);
	}

	public Unit(double value, UnitType type)
	{
		this.value = value;
		this.type = type != null ? type : UnitType.ENGLISH_METRIC_UNIT;
	}

	/**
	 * Parses a number with an optional unit suffix: "12pt", "1in", "2.5cm", "3mm", "2pc" or "2pi",
	 * "5px", "10tw" or "10twip", "914400emu". A plain number is EMU. Text that is not a number
	 * throws NumberFormatException.
	 */
	public Unit(String text)
	{
		String s = text.trim();
		String lower = s.toLowerCase(java.util.Locale.US);
		String[] suffixes = {"emu", "twip", "tw", "pt", "in", "cm", "mm", "pc", "pi", "px"};
		UnitType[] types = {UnitType.ENGLISH_METRIC_UNIT, UnitType.TWIP, UnitType.TWIP, UnitType.POINT, UnitType.INCH, UnitType.CENTIMETER, UnitType.MILLIMETER, UnitType.PICA, UnitType.PICA, UnitType.PIXEL};

		for (int i = 0; i < suffixes.length; i++)
		{
			if (lower.endsWith(suffixes[i]))
			{
				this.type = types[i];
				s = s.substring(0, s.length() - suffixes[i].length()).trim();
				break;
			}
		}

		this.value = Double.parseDouble(s);
	}

	public double getValue()
	{
		return value;
	}

	public UnitType getType()
	{
		return type;
	}

	public long toEnglishMetricUnit()
	{
		return Math.round(value * type.getEnglishMetricUnits());
	}

	/**
	 * The length in the given unit.
	 */
	public double to(UnitType unit)
	{
		return value * type.getEnglishMetricUnits() / unit.getEnglishMetricUnits();
	}

	public long toTwip()
	{
		return Math.round(to(UnitType.TWIP));
	}

	public double toPoint()
	{
		return to(UnitType.POINT);
	}

	public Unit clone()
	{
		return new Unit(value, type);
	}

	/**
	 * The length in EMU, as written in DrawingML attributes.
	 */
	public String toString()
	{
		return Long.toString(toEnglishMetricUnit());
	}
}
