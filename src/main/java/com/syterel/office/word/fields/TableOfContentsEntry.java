/*
 * Models a TC field with an optional type, a level where -1 means unset, and an omit-page-number
 * flag. toString writes the \f, \l and \n switches only for the values that are set, and clone
 * copies all three.
 */
package com.syterel.office.word.fields;

public class TableOfContentsEntry extends Field
{
	private String type;
	private int level = -1;
	private boolean omitPageNumber;
	
	public TableOfContentsEntry()
	{
		
	}
	
	/**
	 * Parsing only sets omitPageNumber, which happens when \n appears anywhere in the trimmed
	 * text. Type and level keep their defaults.
	 */
	TableOfContentsEntry(String sAllText)
	{
		if(sAllText != null && sAllText.length() > 0)
		{
			sAllText = sAllText.trim();
			
			int nF = sAllText.indexOf("\\f");
			int nL = sAllText.indexOf("\\l");
			int nN = sAllText.indexOf("\\n");
			
			if(nN >= 0)
			{
				omitPageNumber = true;
			}
		}
	}
	
	@Override
	public TableOfContentsEntry clone()
	{
		TableOfContentsEntry field = new TableOfContentsEntry();
		
		field.level = level;
		field.omitPageNumber = omitPageNumber;
		field.type = type;
		
		return field;
	}
	
	public int getLevel() 
	{
		return level;
	}
	
	public String getType() 
	{
		return type;
	}
	
	public boolean isOmitPageNumber()
	{
		return omitPageNumber;
	}
	
	public void setLevel(int level) 
	{
		this.level = level;
	}
	
	public void setOmitPageNumber(boolean omitPageNumber) 
	{
		this.omitPageNumber = omitPageNumber;
	}
	
	public void setType(String type) 
	{
		this.type = type;
	}
	
	/**
	 * With type X, level 2 and the flag set, the result is TC \f X \l 2 \n.
	 */
	public String toString()
	{
		String result = "TC";
		
		if(type != null)
		{
			result += " \\f " + type;
		}
		
		if(level >= 0)
		{
			result += " \\l " + level;
		}
		
		if(omitPageNumber)
		{
			result += " \\n";
		}
		
		return result;
	}
}
