/*
 * Represents a LASTSAVEDBY field. The constructor parses an optional argument and case switches
 * from the field code, and toString writes the code back. clone copies all five fields.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class LastSavedBy extends Field
{
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	private String value;
	
	public LastSavedBy()
	{

	}
	
	LastSavedBy(String fieldCode)
	{
		if (fieldCode != null && fieldCode.length() > 0)
		{
			fieldCode = fieldCode.trim();
			
			// The code is already trimmed, so the first space separates the field name from its
			// argument. For LASTSAVEDBY "x y" \* Caps, the argument slice is "x y" with quotes,
			// and caps becomes true.
			int index = fieldCode.indexOf("\\*");
			
			if (index >= 0)
			{	
				int firstSpaceIndex = fieldCode.indexOf(" ");
				
				if(firstSpaceIndex >= 0)
				{	
					value = fieldCode.substring(firstSpaceIndex, index);
				}
				
				// The regex matches a literal "\*", so "\* Caps" gives "" and " Caps", and only
				// exact switch names set a flag.
				String[] formattingArray = fieldCode.substring(index).split("\\\\\\*");
				
				for (int i = 0; i < formattingArray.length; i++)
				{
					String token = formattingArray[i].trim();
					
					if (token.length() > 0 && !token.equals("\\*"))
					{
						if (token.equals("Caps"))
						{
							caps = true;
						}
						else if (token.equals("FirstCap"))
						{
							firstCap = true;
						} 
						else if (token.equals("Lower"))
						{
							lower = true;
						}
						else if (token.equals("Upper"))
						{
							upper = true;
						}
					}
				}
			}
			else
			{
				// With no switch, the argument runs to the end of the code. With no space at all,
				// value stays null.
				int firstSpaceIndex = fieldCode.indexOf(" ");
				
				if (firstSpaceIndex >= 0)
				{
					value = fieldCode.substring(firstSpaceIndex);
				}
			}
			
			if (value != null && value.length() > 0)
			{
				// unquote and the two replacements reverse the escaping that toString adds.
				value = value.trim();
				value = Util.unquote(value);
				value = value.replace("\\\\", "\\");
				value = value.replace("\\\"", "\"");
			}
		}
	}
	
	@Override
	public LastSavedBy clone()
	{
		LastSavedBy lastSavedBy = new LastSavedBy();
		lastSavedBy.caps = caps;
		lastSavedBy.firstCap = firstCap;
		lastSavedBy.lower = lower;
		lastSavedBy.upper = upper;
		lastSavedBy.value = value;
		
		return lastSavedBy;
	}

	
	public String getValue()
	{
		return value;
	}

	
	public boolean isCaps()
	{
		return caps;
	}

	
	public boolean isFirstCap()
	{
		return firstCap;
	}

	
	public boolean isLower()
	{
		return lower;
	}

	
	public boolean isUpper()
	{
		return upper;
	}

	
	public void setCaps(boolean caps)
	{
		this.caps = caps;
	}

	
	public void setFirstCap(boolean firstCap)
	{
		this.firstCap = firstCap;
	}

	
	public void setLower(boolean lower)
	{
		this.lower = lower;
	}

	
	public void setUpper(boolean upper)
	{
		this.upper = upper;
	}

	
	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		String value = "LASTSAVEDBY";
		
		if (this.value != null)
		{
			// The order matters: doubling backslashes first keeps the backslash inserted before
			// each quote single. Any space triggers the surrounding quotes.
			String fieldValue = this.value.replace("\\", "\\\\");
			fieldValue = fieldValue.replace("\"", "\\\"");
			
			if (fieldValue.indexOf(" ") >= 0)
			{
				fieldValue = "\"" + fieldValue + "\"";
			}
			
			value = "LASTSAVEDBY " + fieldValue;
		}
		
		// Only the first set flag, in the order Caps, FirstCap, Lower, Upper, reaches the output.
		if(caps)
		{
			return value + " \\* Caps";
		}
		else if(firstCap)
		{
			return value + " \\* FirstCap";
		}
		else if(lower)
		{
			return value + " \\* Lower";
		}
		else if(upper)
		{
			return value + " \\* Upper";
		}
		
		return value;
	}
}
