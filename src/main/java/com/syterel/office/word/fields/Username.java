/*
 * Reads and writes the field code of a USERNAME field, which holds an optional name value plus
 * four case-format flags. Parsing happens only in the package-private constructor. Instances built
 * with the public constructor are filled through the setters, and toString produces field code
 * that the constructor can read back.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class Username extends Field {
	
	private String value;
    private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	public Username()
	{
		
	}
	
	/**
	 * With no space in the trimmed text the value stays null, and with no \* marker no flag is
	 * set. Example: USERNAME "Ann Lee" \* Caps sets caps and yields the text between the first
	 * space and the marker, which is then trimmed, passed through Util.unquote and unescaped.
	 */
	Username(String field)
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
				
				// split takes a regex, so "\\\\\\*" splits on each literal \* and neither character
				// stays on a piece. A flag is set only when a trimmed piece equals a
				// switch name exactly.
				String[] formattingItems = field.substring(index).split("\\\\\\*");
				
				for(int i = 0; i < formattingItems.length; i++)
				{
					// Pieces that match no switch name are ignored, including the empty piece
					// before the first marker.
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
				value = value.replace("\\\\", "\\");
				value = value.replace("\\\"", "\"");
			}
		}		
	}
	
	@Override
    public Username clone()
    {
    	Username copy = new Username();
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
		String result = "USERNAME";
		
		// name
		if (value != null)
		{
			// Escaping runs in the reverse order of the constructor's unescaping: backslashes
			// first, then quotes. A value with a quote but no space is written unquoted, so a"b
			// becomes a\"b.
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
		
		// Flags are exclusive on output: only the first set one of Caps, FirstCap, Lower and Upper
		// is written. An instance with both caps and upper true therefore emits only \* Caps.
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
