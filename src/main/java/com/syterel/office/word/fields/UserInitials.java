/*
 * Parses and rebuilds the text of a USERINITIALS field. The package-private constructor splits raw
 * field code into an optional value and case-format flags, and toString writes them back in
 * field-code form, reversing the escaping the parser undoes. The public constructor, the setters
 * and clone build or copy instances without any parsing.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class UserInitials extends Field {
	
	private String value;
    private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	public UserInitials()
	{
		
	}
	
	/**
	 * When the trimmed text has no space, value stays null; when it has no \* marker, every flag
	 * stays false. Otherwise the value runs from the first space up to the first \* marker, or to
	 * the end of the text when there is no marker.
	 */
	UserInitials(String field)
	{
		if(field != null && field.length() > 0)
		{
			field = field.trim();
			
			int index = field.indexOf("\\*");
			
			if(index >= 0)
			{			
				int startIndex = field.indexOf(" ");
				
				if(startIndex >= 0)
				{
					value = field.substring(startIndex, index);
				}
				
				// split takes a regex, so "\\\\\\*" splits on each literal backslash-asterisk
				// marker. A flag is set only when a trimmed piece equals a
				// switch name exactly.
				String[] formattingItems = field.substring(index).split("\\\\\\*");
				
				for(int i = 0; i < formattingItems.length; i++)
				{
					// Example: for USERINITIALS "J D" \* Upper the text from the marker is \*
					// Upper, which splits into an empty piece and " Upper", so only upper is set.
					String attribute = formattingItems[i].trim();
					
					if(attribute.length() > 0 && !attribute.equals("\\*"))
					{
						if(attribute.equals("Caps"))
						{
							caps = true;
						}
						else if(attribute.equals("FirstCap"))
						{
							firstCap = true;
						}
						else if(attribute.equals("Lower"))
						{
							lower = true;
						}
						else if(attribute.equals("Upper"))
						{
							upper = true;
						}		
					}
				}
			}
			else
			{
				int startIndex = field.indexOf(" ");
				
				if(startIndex >= 0)
				{
					value = field.substring(startIndex);
				}
			}
			
			if(value != null && value.length() > 0)
			{
				value = value.trim();
				value = Util.unquote(value);
				// Backslash pairs are collapsed before escaped quotes are, which mirrors toString,
				// where backslashes are escaped first.
				value = value.replace("\\\\", "\\");
				value = value.replace("\\\"", "\"");
			}
		}		
	}
	
	@Override
    public UserInitials clone()
    {
    	UserInitials copy = new UserInitials();
    	copy.caps = this.caps;
    	copy.firstCap = this.firstCap;
    	copy.lower = this.lower;
    	copy.upper = this.upper;
    	copy.value = this.value;
        return copy;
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
		String result = "USERINITIALS";
		
		// name
		if (value != null)
		{
			// Backslashes must be doubled before quotes are escaped, or the backslash added before
			// each quote would itself be doubled. The result is wrapped in quotes only when it
			// contains a space.
			String trimmedValue = value.replace("\\", "\\\\").replace("\"", "\\\""); 
			
			if (trimmedValue.indexOf(" ") >= 0)
			{
				result += " " + "\"" + trimmedValue + "\"";
			}
			else
			{
				result += " " + trimmedValue;
			}	
		}
		
		// Only one switch is written even when several flags are set, with Caps first, then
		// FirstCap, Lower and Upper in that order.
		if (caps)
        {
            result += " \\* Caps";
        }
        else if (firstCap)
        {
        	result += " \\* FirstCap";
        }
        else if (lower)
        {
        	result += " \\* Lower";
        }
        else if (upper)
        {
        	result += " \\* Upper";
        }
		
		return result;	
	}
}
