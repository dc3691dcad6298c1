/*
 * Represents a PRINTDATE field: an optional date format from the \@ switch, plus the \h and \s
 * calendar switches. The constructor cuts switches off the end of the code to isolate the format,
 * and toString writes at most one calendar switch.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class PrintDate extends Field
{
	private boolean hijriCalendar;
	private boolean sakaEraCalendar;
	
	private String format;
	
	public PrintDate()
	{

	}
	
	PrintDate(String fieldCode)
	{
		if (fieldCode != null && fieldCode.length() > 0)
		{
			fieldCode = fieldCode.trim();
			
			int index = fieldCode.indexOf("\\*");
			
			// Everything from a \* switch on is dropped, together with the character before it.
			if (index >= 0)
			{
				fieldCode = fieldCode.substring(0, index - 1);
			}
			
			index = fieldCode.indexOf("\\@");
			
			int hIndex = fieldCode.indexOf("\\h");
			int sIndex = fieldCode.indexOf("\\s");
			
			if (hIndex >= 0)
			{
				hijriCalendar = true;
				// index holds the \@ position or -1. So a \h after the format, or any \h when
				// there is no format, is cut off with the character before it. PRINTDATE \@ "dd
				// MM" \h becomes PRINTDATE \@ "dd MM".
				if (hIndex > index)
				{
					fieldCode = fieldCode.substring(0, Math.min(hIndex - 1, fieldCode.length()));
				}
			}
			
			if (sIndex >= 0)
			{
				sakaEraCalendar = true;
				if (sIndex > index)
				{
					fieldCode = fieldCode.substring(0, Math.min(sIndex - 1, fieldCode.length()));
				}
			}
			
			// The format is the text after the two characters \@. In the example that is "dd MM"
			// with quotes, which unquote reduces to dd MM.
			if (index >= 0)
			{
				format = fieldCode.substring(index + 2);
				format = format.trim();
				format = Util.unquote(format);
				format = format.replace("\\\\", "\\");
				format = format.replace("\\\"", "\"");
			}
		}
	}
	
	@Override
	public PrintDate clone()
	{
		PrintDate printDate = new PrintDate();
		printDate.format = format;
		printDate.hijriCalendar = hijriCalendar;
		printDate.sakaEraCalendar = sakaEraCalendar;
		
		return printDate;
	}

	
	public String getFormat()
	{
		return format;
	}

	
	public boolean isHijriCalendar()
	{
		return hijriCalendar;
	}

	
	public boolean isSakaEraCalendar()
	{
		return sakaEraCalendar;
	}

	
	public void setFormat(String format)
	{
		this.format = format;
	}

	
	public void setHijriCalendar(boolean hijriCalendar)
	{
		this.hijriCalendar = hijriCalendar;
	}

	
	public void setSakaEraCalendar(boolean sakaEraCalendar)
	{
		this.sakaEraCalendar = sakaEraCalendar;
	}

	@Override
	public String toString()
	{
		String value = "PRINTDATE";
		
		if (format != null)
		{
			String fieldValue = format.replace("\\", "\\\\");
			fieldValue = fieldValue.replace("\"", "\\\"");
			
			if (fieldValue.indexOf(" ") >= 0)
			{
				fieldValue = "\"" + fieldValue + "\"";
			}
			
			value = "PRINTDATE \\@ " + fieldValue;
		}
		
		// Hijri takes precedence: when both flags are set, only \h is written.
		if(hijriCalendar)
		{
			return value + " \\h";
		}
		else if(sakaEraCalendar)
		{
			return value + " \\s";
		}
		
		return value;
	}
}
