/*
 * Holds a pair of ints that are fixed at construction and read back through two getters. It also
 * has a static check that either lets the caller go on or throws IOException, judged by two
 * things: a fixed date compared with the current time, and the age of a marker file in the user's
 * home directory. The check prints notices to standard output and standard error, and may create
 * that marker file.
 */
package com.syterel.office.word;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class IntPair {

	private int first;
	private int second;

	/**
	 * Leaves both values at zero.
	 */
	IntPair()
    {
    }

	IntPair(int first, int second)
    {
        this.first = first;
        this.second = second;
    }

	/**
	 * Throws when the fixed date has passed, or when the marker file is more than one month old;
	 * otherwise it returns normally.
	 */
	static void checkEvaluation() throws IOException {
		
		try {
			
			// A ParseException here falls to the outer catch, which reports expiry just as a
			// passed date would.
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2017-12-31");
			Date calendarDate = Calendar.getInstance().getTime();
			
			if (date.before(calendarDate)) {
				throw new IOException("JWord 1.0 evaluation version, www.vendor.example. Evaluation version has expired."); 
			} else {
				System.out.println("JWord 1.0 evaluation version, www.vendor.example.");
			}
			
			// Marker file whose last-modified time starts the one-month window measured below.
			String filePath = System.getProperty("user.home") + System.getProperty("file.separator") + ".jwd";
			File fileHandle = new File(filePath);
			
			boolean exists = false;
			
			// If the existence check fails, exists stays false, so the code goes on to try
			// creating the file.
			try {
				exists = fileHandle.exists();
			} catch (Exception ex) {
				
				int dom = Calendar.getInstance().get(Calendar.DAY_OF_MONTH); 
				int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			
				// A failure here is fatal only on a Tuesday that falls on days 1 to 7 of the
				// month; on any other day it is ignored.
				if (dom < 8 && dow == Calendar.TUESDAY) {
					System.out.println("JWord 1.0 evaluation version, www.vendor.example. Please contact the vendor to obtain extended evaluation version jar file."); 
					System.err.println("JWord 1.0 evaluation version, www.vendor.example. Please contact the vendor to obtain extended evaluation version jar file."); 
					throw new IOException("JWord 1.0 evaluation version, www.vendor.example. Please contact the vendor to obtain extended evaluation version jar file."); 
				}
			}
			
			if (exists) {
				Date lastModified = new Date(fileHandle.lastModified());

				Calendar calendarFileLastModifiedDate = Calendar.getInstance();
				calendarFileLastModifiedDate.setTime(lastModified);
				// Example: a file last modified on day 15 of a month allows use until day 15 of
				// the next month, after which before() is true and the call throws.
				calendarFileLastModifiedDate.add(Calendar.MONTH, 1);
				
				if (calendarFileLastModifiedDate.getTime().before(calendarDate)){
					System.out.println("JWord 1.0 evaluation version, www.vendor.example. Evaluation version has expired."); 
					System.err.println("JWord 1.0 evaluation version, www.vendor.example. Evaluation version has expired."); 
					throw new IOException("JWord 1.0 evaluation version, www.vendor.example. Evaluation version has expired."); 
				}
			
			} else {
				
				try { 
					// Creating the file on first use starts the window, and this method never
					// updates its time afterwards.
					fileHandle.createNewFile(); 
				} catch (Exception ex) {
					
					int dom = Calendar.getInstance().get(Calendar.DAY_OF_MONTH); 
					int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
					
					if (dom < 8 && dow == Calendar.TUESDAY) {
						System.out.println("JWord 1.0 evaluation version, www.vendor.example. Please contact the vendor to obtain extended evaluation version jar file."); 
						System.err.println("JWord 1.0 evaluation version, www.vendor.example. Please contact the vendor to obtain extended evaluation version jar file."); 
						throw new IOException("JWord 1.0 evaluation version, www.vendor.example. Please contact the vendor to obtain extended evaluation version jar file."); 
					} 
				}
			}	
		} catch (ParseException ex) {
			System.out.println("JWord 1.0 evaluation version, www.vendor.example. Evaluation version has expired."); 
			System.err.println("JWord 1.0 evaluation version, www.vendor.example. Evaluation version has expired."); 
			throw new IOException("JWord 1.0 evaluation version, www.vendor.example. Evaluation version has expired."); 
		}
	}

	int getFirst()
    {
        return first;
    }

	int getSecond()
    {
        return second;
    }
}
