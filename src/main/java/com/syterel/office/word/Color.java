/*
 * Holds a text color as either the keyword auto or a hex string with "#" trimmed through
 * Util.trim. toString upper-cases the hex value and returns "auto" when auto is set or no hex
 * value exists, so a plain new Color() prints "auto".
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class Color 
{
	private boolean auto;
	private String hexValue;	
	
	public Color() 
	{
	}

	public Color(String hexValue) 
	{
		// The match is exact and case-sensitive, so "Auto" is stored as a hex value. A null
		// argument throws NullPointerException here.
		if(hexValue.equals("auto"))
		{
			this.auto = true;
		}
		else
		{
			this.hexValue = Util.trim(hexValue, "#");
		}
	}
	
	public Color clone()
	{
		Color copy = new Color();
		copy.hexValue = this.hexValue;
		copy.auto = this.auto;		
		return copy;
	}
	
	public String getHexValue()
	{
		return this.hexValue;
	}

	public boolean isAuto()
	{
		return this.auto;
	}

	public void setAuto(boolean value)
	{
		this.auto = value;
	}

	public void setHexValue(String value)
	{
		this.hexValue = Util.trim(value, "#");
	}

	public String toString()
	{
		if(this.auto)
		{
			return "auto";
		}

		if(hexValue != null)
		{
			return hexValue.toUpperCase();
		}
		else
		{
			return "auto";
		}
	}
}
