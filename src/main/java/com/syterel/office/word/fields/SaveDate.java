package com.syterel.office.word.fields;

import com.syterel.office.Util;

/**
* The \@ date-time included-text switch determines how to format the date and
* time.
* 
*
*/
public class SaveDate extends Field {
	public SaveDate() {

	}
	
	/**
	 * Parses the switch text that follows the field name. Null or empty input leaves the format
	 * null and both calendar flags false.
	 */
	SaveDate(String value) {
		if(value != null && value.length() > 0) {
			value = value.trim();
			
			// Cuts the text at the character before \*, so a \* switch and anything after it never
			// become part of the date picture.
			int asteriskIndex = value.indexOf("\\*");
			if(asteriskIndex >= 0) {
				value = value.substring(0, asteriskIndex - 1);
			}
			
			// All three positions are taken before any cut, so the cuts below must only remove
			// text that comes after \@.
			int atIndex = value.indexOf("\\@");
			int hIndex = value.indexOf("\\h");
			int sIndex = value.indexOf("\\s");
			
			if(hIndex >= 0) {
				hijriCalendar = true;
				if(hIndex > atIndex) {
					value = value.substring(0, hIndex - 1);
				}
			}

			if(sIndex >= 0) {
                sakaEraCalendar = true;
                if(sIndex > atIndex) {
                    value = value.substring(0, Math.min(sIndex - 1, value.length()));
                }
            }
			
			// With `\@ "dd MM yyyy" \h`, the \h cut leaves `\@ "dd MM yyyy"`. Skipping the two
			// switch characters and trimming leaves `"dd MM yyyy"`.
			if(atIndex >= 0) {
				value = value.substring(atIndex + 2);
				value = value.trim();
				
			    value = Util.unquote(value);
			    // Undoes the escaping done in toString: a doubled backslash becomes one, and
			    // backslash-quote becomes a quote.
			    value = value.replace("\\\\", "\\");
			    value = value.replace("\\\"", "\"");

				format = value;
			}
		}
	}

	private boolean hijriCalendar;
	/**
	* The \h switch specifies that the date is to be displayed using the Hijri
	* calendar.
	* 
	*/
	public boolean isHijriCalendar() {
		return hijriCalendar;
	}

	private boolean sakaEraCalendar;
	/**
	* The \s switch specifies that the date is to be displayed using the Saka Era
	* calendar.
	*/
	public boolean isSakaEraCalendar() {
        return sakaEraCalendar;
    }
	
	private String format;
	/**
	* Date-time picture
	*/
	public String getFormat() {
		return format;
	}

	public void setHijriCalendar(boolean hijriCalendar) {
		this.hijriCalendar = hijriCalendar;
	}

	public void setSakaEraCalendar(boolean sakaEraCalendar) {
        this.sakaEraCalendar = sakaEraCalendar;
    }
	
	public void setFormat(String format) {
		this.format = format;
	}
	
	/**
	 * Makes a deep copy of the object
	 */
	@Override
	public SaveDate clone() {
		SaveDate copy = new SaveDate();
		copy.format = format;
		copy.hijriCalendar = hijriCalendar;
        copy.sakaEraCalendar = sakaEraCalendar;
		return copy;
	}
	
	@Override
	public String toString() {
		String ret = "SAVEDATE";
		
		if(format != null) {			
			String temp = format;
		    // Backslashes are doubled before quotes are escaped, so the backslash added in front
		    // of a quote is not doubled again.
		    temp = temp.replace("\\", "\\\\");
		    temp = temp.replace("\"", "\\\"");
		    
			// Quoted only when the picture holds a space: "h:mm am/pm" gives SAVEDATE \@ "h:mm
			// am/pm", while yyyy stays bare.
			if(temp.indexOf(" ") >= 0) {
				temp = "\"" + temp + "\""; 
			}
			
			ret += " \\@ " + temp; 
		}
		
		// Only one calendar switch is written. When both flags are set, \h is kept and \s is
		// dropped.
		if(hijriCalendar) {
			ret += " \\h";
		}
		else if(sakaEraCalendar) {
		    ret += " \\s";
		}
		
		return ret;
	}
}
