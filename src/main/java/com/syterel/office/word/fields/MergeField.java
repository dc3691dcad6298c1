/*
 * Represents a MERGEFIELD code that keeps only the field name. Parsing uses switchIndex to find
 * where the name ends, and toString writes the name back escaped and, if it holds a space, quoted.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class MergeField extends Field 
{
	private String name;
	
	public MergeField()
	{

	}
	
	/**
	 * The name is the text after the first space, cut at the first switch when present. Switches are not kept.
	 * For example, MERGEFIELD "First Name" \* Upper gives First Name.
	 */
	MergeField(String fieldCode)
	{
		if (fieldCode != null && fieldCode.length() > 0)
		{
			fieldCode = fieldCode.trim();
			
			int index = switchIndex(fieldCode);
			
			if (index >= 0)
			{
				int firstSpaceIndex = fieldCode.indexOf(" ");
				
				if(firstSpaceIndex >= 0)
				{	
					name = fieldCode.substring(firstSpaceIndex, index);
				}
			}
			else
			{
				int firstSpaceIndex = fieldCode.indexOf(" ");
				
				if (firstSpaceIndex >= 0)
				{
					name = fieldCode.substring(firstSpaceIndex);
				}
			}
			
			if (name != null && name.length() > 0)
			{
				name = name.trim();
				name = Util.unquote(name);
				name = name.replace("\\\\", "\\");
				name = name.replace("\\\"", "\"");
			}
		}
	}
	
	/**
	 * Returns the index of the first backslash that starts a switch: outside quotes, preceded by
	 * whitespace, and not followed by a backslash or a quote. For MERGEFIELD "a \* b" \* Upper,
	 * the first \* lies inside quotes, so the second one's index is returned. Returns -1 when
	 * there is no space or no switch.
	 */
	private static int switchIndex(String fieldCode)
	{
		boolean inQuotes = false;
		
		// The scan starts on the first space itself, so any backslash it meets has index above
		// zero and charAt(i - 1) is in range.
		for (int i = fieldCode.indexOf(" "); i >= 0 && i < fieldCode.length(); i++)
		{
			char c = fieldCode.charAt(i);
			
			if (c == '\\')
			{
				if (!inQuotes && Character.isWhitespace(fieldCode.charAt(i - 1)) && i + 1 < fieldCode.length() && fieldCode.charAt(i + 1) != '\\' && fieldCode.charAt(i + 1) != '"')
				{
					return i;
				}
				
				// Skips the character after any backslash that is not a switch, so an escaped
				// quote does not flip inQuotes.
				i++;
			}
			else if (c == '"')
			{
				inQuotes = !inQuotes;
			}
		}
		
		return -1;
	}
	
	@Override
	public MergeField clone()
	{
		MergeField mergeField = new MergeField();
		mergeField.name = name;
		
		return mergeField;
	}
	
	
	public String getName()
	{
		return name;
	}

	
	public void setName(String value)
	{
		this.name = value;
	}

	@Override
	public String toString()
	{
		String value = "MERGEFIELD";
		
		if (name != null)
		{
			// A name of First Name gives MERGEFIELD "First Name", and embedded backslashes and
			// quotes are escaped first.
			String fieldValue = name.replace("\\", "\\\\");
			fieldValue = fieldValue.replace("\"", "\\\"");
			
			if (fieldValue.indexOf(" ") >= 0)
			{
				fieldValue = "\"" + fieldValue + "\"";
			}
			
			value = "MERGEFIELD " + fieldValue;
		}
		
		return value;
	}
}
