/*
 * Holds one w:lsdException entry and writes it as a self-closing element. It has no parsing
 * constructor: LatentStyles fills instances through the setters while reading, and toString writes
 * them. Sentinels mark unset values (FALSE for flags, -1 for the priority, null for the name), and
 * each one makes toString leave that attribute out.
 */
package com.syterel.office.word.styles;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class LatentStyleException 
{
	/**
	 * FALSE means the attribute is absent. An explicit off value is held as OFF so that it can be
	 * written back as 0.
	 */
	private ExtendedBoolean locked = ExtendedBoolean.FALSE;
	private String name;
	private ExtendedBoolean primary = ExtendedBoolean.FALSE;
	private ExtendedBoolean semiHidden = ExtendedBoolean.FALSE;
	/**
	 * -1 marks the priority as unset. toString omits any negative value but writes 0.
	 */
	private int userInterfacePriority = -1;
	private ExtendedBoolean unhideWhenUsed = ExtendedBoolean.FALSE;
		
	public LatentStyleException()
	{		
	}
	
	@Override
	public LatentStyleException clone()
	{
		// Field-by-field copy; the String and the ExtendedBoolean values are shared.
		LatentStyleException copy = new LatentStyleException(); 
		copy.locked = locked;
		copy.name = name;
		copy.primary = primary;
		copy.semiHidden = semiHidden;
		copy.userInterfacePriority = userInterfacePriority;
		copy.unhideWhenUsed = unhideWhenUsed;
		
		return copy;
	}

	public ExtendedBoolean getLocked() 
	{
		return locked;
	}

	public String getName() 
	{
		return name;
	}

	public ExtendedBoolean getPrimary() 
	{
		return primary;
	}

	public ExtendedBoolean getSemiHidden() 
	{
		return semiHidden;
	}

	public ExtendedBoolean getUnhideWhenUsed() 
	{
		return unhideWhenUsed;
	}

	public int getUserInterfacePriority() 
	{
		return userInterfacePriority;
	}

	public void setLocked(ExtendedBoolean value) 
	{
		this.locked = value;
	}

	public void setName(String value) 
	{
		this.name = value;
	}

	public void setPrimary(ExtendedBoolean value) 
	{
		this.primary = value;
	}

	public void setSemiHidden(ExtendedBoolean value) 
	{
		this.semiHidden = value;
	}

	public void setUnhideWhenUsed(ExtendedBoolean value) 
	{
		this.unhideWhenUsed = value;
	}

	public void setUserInterfacePriority(int value) 
	{
		this.userInterfacePriority = value;
	}
	
	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order (name, locked, qFormat, semiHidden, uiPriority,
		// unhideWhenUsed), and the element is wrapped around them at the end. For example, name
		// Heading 1, locked OFF, primary TRUE and priority 9 give <w:lsdException w:name="Heading
		// 1" w:locked="0" w:qFormat="1" w:uiPriority="9"/>. With every field unset the result is
		// <w:lsdException/>.
		String latentStyleExceptionString = "";
		
		if(name != null)
		{
			latentStyleExceptionString += " w:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		// TRUE writes 1, and any other non-FALSE value, such as OFF, writes 0. The other three
		// flags follow the same pattern.
		if(locked != ExtendedBoolean.FALSE)
		{
			if(locked == ExtendedBoolean.TRUE)
			{
				latentStyleExceptionString += " w:locked=\"1\"";
			}
			else
			{
				latentStyleExceptionString += " w:locked=\"0\"";
			}
		}
		
		// primary is written as the qFormat attribute.
		if(primary != ExtendedBoolean.FALSE)
		{
			if(primary == ExtendedBoolean.TRUE)
			{
				latentStyleExceptionString += " w:qFormat=\"1\"";
			}
			else
			{
				latentStyleExceptionString += " w:qFormat=\"0\"";
			}
		}
		
		if(semiHidden != ExtendedBoolean.FALSE)
		{
			if(semiHidden == ExtendedBoolean.TRUE)
			{
				latentStyleExceptionString += " w:semiHidden=\"1\"";
			}
			else
			{
				latentStyleExceptionString += " w:semiHidden=\"0\"";
			}
		}
		
		if(userInterfacePriority >= 0)
		{
			latentStyleExceptionString += " w:uiPriority=\"" + userInterfacePriority + "\"";
		}
		
		if(unhideWhenUsed != ExtendedBoolean.FALSE)
		{
			if(unhideWhenUsed == ExtendedBoolean.TRUE)
			{
				latentStyleExceptionString += " w:unhideWhenUsed=\"1\"";
			}
			else
			{
				latentStyleExceptionString += " w:unhideWhenUsed=\"0\"";
			}
		}
		
		latentStyleExceptionString = "<w:lsdException" + latentStyleExceptionString + "/>";
		return latentStyleExceptionString;
	}
}
