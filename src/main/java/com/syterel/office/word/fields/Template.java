/*
 * Parses TEMPLATE instruction text in the package-private constructor into a value, a full-path
 * flag and four case flags. toString rebuilds the text with the escaping that the parser reverses,
 * and clone copies all six fields, including showFullPath.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

/**
 * Field for the TEMPLATE instruction: an optional value, the \p (full path) switch and, on output,
 * at most one of the \* case switches.
 */
public class Template extends Field
{
	private String value;
	private boolean showFullPath;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	public Template()
	{
		
	}
	
	/**
	 * Value text runs from the first space, which skips the field name, to the first \* or to the
	 * end. For TEMPLATE "Report A" \p \* Upper, the \p is removed first. Then upper is set, and
	 * the quoted "Report A" becomes the raw value.
	 */
	Template(String sAllText)
	{
		if(sAllText != null && sAllText.length() > 0)
		{
			sAllText = sAllText.trim();
			
			// \p standing alone asks for the full path. It is taken out before the value is read.
			if((sAllText + " ").contains(" \\p "))
			{
				showFullPath = true;
				// A space is appended so that a \p at the very end also matches. Every standalone
				// occurrence is replaced by one space and the text is trimmed again. Example:
				// TEMPLATE \p becomes TEMPLATE, which has no space, so value stays null.
				sAllText = (sAllText + " ").replace(" \\p ", " ").trim();
			}
			
			int nSwithesIndex = sAllText.indexOf("\\*");
			
			if(nSwithesIndex >= 0)
			{
				int nValueBeginIndex = sAllText.indexOf(" ");
				
				if(nValueBeginIndex >= 0)
				{
					value = sAllText.substring(nValueBeginIndex, nSwithesIndex);
				}
				
				String sSwitches = sAllText.substring(nSwithesIndex);
			
				// split takes a regex, so this splits on a literal backslash followed by an
				// asterisk, leaving only the switch names between them.
				String[] split = sSwitches.split("\\\\\\*");
				
				for(int i = 0; i < split.length; i++)
				{
					String sSwitch = split[i].trim();
							
					if(sSwitch.length() > 0 && sSwitch.equals("\\*") == false)
					{
						if(sSwitch.equals("Caps"))
						{
							caps = true;
						}
						else if(sSwitch.equals("FirstCap"))
						{
							firstCap = true;
						}
						else if(sSwitch.equals("Lower"))
						{
							lower = true;
						}
						else if(sSwitch.equals("Upper"))
						{
							upper = true;
						}
					}
				}
			}
			else
			{
				int nValueBeginIndex = sAllText.indexOf(" ");
				
				if(nValueBeginIndex >= 0)
				{
					value = sAllText.substring(nValueBeginIndex);
				}
			}
			
			// Runs only when some value text was found. It trims the text, passes it through
			// Util.unquote, then collapses the doubled backslashes and escaped quotes that
			// toString produces.
			if(value != null && value.length() > 0)
			{
				value = value.trim();
				
				value = Util.unquote(value);

				value = value.replace("\\\\", "\\");
				value = value.replace("\\\"", "\"");
			}
		}
	}
	
	@Override
	public Template clone()
	{
		Template field = new Template();
		
		field.caps = caps;
		field.firstCap = firstCap;
		field.lower = lower;
		field.upper = upper;
		field.value = value;
		field.showFullPath = showFullPath;
		
		return field;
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
	
	public void setShowFullPath(boolean showFullPath)
	{
		this.showFullPath = showFullPath;
	}
	
	public void setUpper(boolean upper) 
	{
		this.upper = upper;
	}
	
	public void setValue(String value) 
	{
		this.value = value;
	}
	
	public boolean showFullPath()
	{
		return showFullPath;
	}
	
	public String toString()
	{
		String result = "TEMPLATE";
		
		if(value != null)
		{
			String temp = value.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");
			
			if(temp.indexOf(" ") >= 0)
			{
				result += " " + "\"" + temp + "\"";
			}
			else
			{
				result += " " + temp;
			}
		}
		
		// \p is written after the value and before any case switch. The parser removes a
		// standalone \p from any position, so this order reads back.
		if(showFullPath)
		{
			result += " \\p";
		}
		
		// Flags are checked in the order Caps, FirstCap, Lower, Upper, and the first true one is
		// the only switch written.
		if(caps)
		{
			result += " \\* Caps";
		}
		else if(firstCap)
		{
			result += " \\* FirstCap";
		}
		else if(lower)
		{
			result += " \\* Lower";
		}
		else if(upper)
		{
			result += " \\* Upper";
		}
		
		return result;
	}
}
