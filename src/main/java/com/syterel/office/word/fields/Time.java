/*
 * Models a TIME field by its \@ format string alone. The constructor extracts the format from
 * instruction text, toString writes TIME with an optional \@ switch, and clone copies the format.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class Time extends Field
{
	private String format;
	
	public Time()
	{
		
	}
	
	Time(String sAllText)
	{
		if(sAllText != null && sAllText.length() > 0)
		{
			sAllText = sAllText.trim();
			
			int nSwithesIndex = sAllText.indexOf("\\*");
			
			if(nSwithesIndex >= 0)
			{
				// Cuts the text just before the character preceding \*, normally the space, so any
				// \* switches are dropped and never stored. Example: TIME \@ "HH:mm" \* Upper
				// becomes TIME \@ "HH:mm", and the format read after \@ is "HH:mm" before
				// unquoting.
				sAllText = sAllText.substring(0, nSwithesIndex - 1);
			}
			
			int nValueBeginIndex = sAllText.indexOf("\\@");
			
			if(nValueBeginIndex >= 0)
			{
				format = sAllText.substring(nValueBeginIndex + 2);
				
				format = format.trim();
				
				format = Util.unquote(format);

				format = format.replace("\\\\", "\\");
				format = format.replace("\\\"", "\"");
			}
		}
	}
	
	@Override
	public Time clone()
	{
		Time field = new Time();
		
		field.format = format;
		
		return field;
	}
	
	public String getFormat() 
	{
		return format;
	}
	
	public void setFormat(String format)
	{
		this.format = format;
	}
	
	public String toString()
	{
		String result = "TIME";
		
		if(format != null)
		{
			String temp = format.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");
			
			if(temp.indexOf(" ") >= 0)
			{
				result += " \\@ " + "\"" + temp + "\"";
			}
			else
			{
				result += " \\@ " + temp;
			}
		}
		
		return result;
	}
}
