/*
 * Models the KEYWORDS field code. The constructor pulls an optional argument and case switches out
 * of the instruction text, and toString rebuilds the instruction from those fields. Parsing may
 * set several case flags, but only one is written back.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class Keywords extends Field
{
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	private String value;
	
	public Keywords()
	{

	}
	
	Keywords(String fieldCode)
	{
		if (fieldCode != null && fieldCode.length() > 0)
		{
			fieldCode = fieldCode.trim();
			
			// With a \* switch, the argument is the text between the first space and the switch.
			// For KEYWORDS "a b" \* Upper, that is "a b" with its quotes, cleaned below to a b.
			int index = fieldCode.indexOf("\\*");
			
			if (index >= 0)
			{	
				int firstSpaceIndex = fieldCode.indexOf(" ");
				
				if(firstSpaceIndex >= 0)
				{	
					value = fieldCode.substring(firstSpaceIndex, index);
				}
				
				// The regex matches a literal "\*", so "\* Upper" gives "" and " Upper", and only
				// exact switch names set a flag. Unknown names are ignored, and several flags can
				// end up set.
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
				// Without a switch, everything after the first space is the argument. A bare
				// KEYWORDS leaves value null.
				int firstSpaceIndex = fieldCode.indexOf(" ");
				
				if (firstSpaceIndex >= 0)
				{
					value = fieldCode.substring(firstSpaceIndex);
				}
			}
			
			// Quotes are removed and the \\ and \" escapes undone, the reverse of what toString
			// applies.
			if (value != null && value.length() > 0)
			{
				value = value.trim();
				value = Util.unquote(value);
				value = value.replace("\\\\", "\\");
				value = value.replace("\\\"", "\"");
			}
		}
	}
	
	@Override
	public Keywords clone()
	{
		Keywords keywords = new Keywords();
		keywords.caps = caps;
		keywords.firstCap = firstCap;
		keywords.lower = lower;
		keywords.upper = upper;
		keywords.value = value;
		
		return keywords;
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
		String value = "KEYWORDS";
		
		if (this.value != null)
		{
			// Backslashes are doubled before quotes are escaped, so the backslash added before
			// each quote is not doubled again. A value with a space is wrapped in quotes, giving
			// KEYWORDS "a b".
			String fieldValue = this.value.replace("\\", "\\\\");
			fieldValue = fieldValue.replace("\"", "\\\"");
			
			if (fieldValue.indexOf(" ") >= 0)
			{
				fieldValue = "\"" + fieldValue + "\"";
			}
			
			value = "KEYWORDS " + fieldValue;
		}
		
		// Caps wins over FirstCap, then Lower, then Upper. The other flags stay set but are not
		// written.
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
