/*
 * Represents a PAGEREF field: a bookmark token plus the \h and \p switches. The constructor parses
 * them from the field code, and toString writes them back in a fixed order.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class PageReference extends Field
{
	private boolean useHyperlink;
	private boolean useRelativePosition;
	
	private String value;
	
	public PageReference()
	{

	}
	
	/**
	 * The value is only the token between the first and second space. PAGEREF _Ref1 \h gives
	 * _Ref1, and PAGEREF _Ref1 with no second space takes the rest of the code, also _Ref1.
	 */
	PageReference(String fieldCode)
	{
		if (fieldCode != null && fieldCode.length() > 0)
		{
			fieldCode = fieldCode.trim();
			
			int firstSpaceIndex = fieldCode.indexOf(" ");
			
			if (firstSpaceIndex >= 0)
			{
				// With no second space, the token runs to the end of the code.
				int secondSpaceIndex = fieldCode.indexOf(" ", firstSpaceIndex + 1);
				
				if (secondSpaceIndex < 0)
				{
					secondSpaceIndex = fieldCode.length();
				}
				
				if (secondSpaceIndex > firstSpaceIndex)
				{
					value = fieldCode.substring(firstSpaceIndex, secondSpaceIndex);

					// The token is trimmed, stripped of quote characters with Util.trim, and has
					// its \\ and \" escapes undone.
					value = value.trim();
					value = Util.trim(value, "\"");
					value = value.replace("\\\\", "\\");
					value = value.replace("\\\"", "\"");
				}
			}
			
			// The switches are found by searching the whole code, so a \h or \p anywhere, in any
			// order, sets its flag. PAGEREF _Ref1 \p \h sets both.
			int index = fieldCode.indexOf("\\h");
			
			if (index >= 0)
			{
				useHyperlink = true;
			}
			
			index = fieldCode.indexOf("\\p");
			
			if (index >= 0)
			{
				useRelativePosition = true;
			}
		}
	}
	
	@Override
	public PageReference clone()
	{
		PageReference pageReference = new PageReference();
		pageReference.useHyperlink = useHyperlink;
		pageReference.useRelativePosition = useRelativePosition;
		pageReference.value = value;
		
		return pageReference;
	}


	
	public String getValue()
	{
		return value;
	}

	
	public void setUseHyperlink(boolean useHyperlink)
	{
		this.useHyperlink = useHyperlink;
	}

	
	public void setUseRelativePosition(boolean useRelativePosition)
	{
		this.useRelativePosition = useRelativePosition;
	}

	
	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		String pageReferenceField = "PAGEREF";
		
		// The value is written as stored, without the quoting or escaping the sibling field
		// classes apply, and \h always precedes \p.
		if (value != null)
		{
			pageReferenceField = "PAGEREF " + value;
		}
		
		if (useHyperlink)
		{
			pageReferenceField += " \\h";
		}
		
		if (useRelativePosition)
		{
			pageReferenceField += " \\p";
		}
		
		return pageReferenceField;
	}
	
	
	public boolean useHyperlink()
	{
		return useHyperlink;
	}

	
	public boolean useRelativePosition()
	{
		return useRelativePosition;
	}
}
