package com.syterel.office;

/**
 * Parsing of values shared by all parts.
 */
public class EnumUtil
{
	private EnumUtil()
	{
	}

	/**
	 * ST_OnOff: "1", "on" and "true" (any case) are true, as is null (an element without w:val is
	 * on); "0", "off", "false" and any other text are false.
	 */
	public static boolean parseOnOff(String value)
	{
		if (value == null)
		{
			return true;
		}

		String text = value.trim();

		return text.equals("1") || text.equalsIgnoreCase("on") || text.equalsIgnoreCase("true");
	}
}
