package com.syterel.office.word.numbering;

import com.syterel.office.ExtendedBoolean;

/**
 * Legacy numbering level settings (w:legacy inside w:lvl): whether the level uses legacy
 * numbering, and its legacy space and indent in twips (-1 when unset). NumberingLevel reads the
 * attributes and fills this object through its setters.
 */
public class LegacyNumberingLevel
{
	private ExtendedBoolean useLegacy = ExtendedBoolean.FALSE;
	private int space = -1;
	private int indent = -1;

	public LegacyNumberingLevel()
	{
	}

	@Override
	public LegacyNumberingLevel clone()
	{
		LegacyNumberingLevel copy = new LegacyNumberingLevel();
		copy.useLegacy = useLegacy;
		copy.space = space;
		copy.indent = indent;
		return copy;
	}

	public int getIndent()
	{
		return indent;
	}

	public int getSpace()
	{
		return space;
	}

	public ExtendedBoolean getUseLegacy()
	{
		return useLegacy;
	}

	public void setIndent(int indent)
	{
		this.indent = indent;
	}

	public void setSpace(int space)
	{
		this.space = space;
	}

	public void setUseLegacy(ExtendedBoolean useLegacy)
	{
		this.useLegacy = useLegacy;
	}

	/**
	 * Example: <w:legacy w:legacy="1" w:legacySpace="120" w:legacyIndent="360"/>. FALSE leaves
	 * w:legacy out, OFF writes "0".
	 */
	@Override
	public String toString()
	{
		String str = "<w:legacy";

		if (useLegacy == ExtendedBoolean.TRUE)
		{
			str += " w:legacy=\"1\"";
		}
		else if (useLegacy == ExtendedBoolean.OFF)
		{
			str += " w:legacy=\"0\"";
		}

		if (space >= 0)
		{
			str += " w:legacySpace=\"" + space + "\"";
		}

		if (indent >= 0)
		{
			str += " w:legacyIndent=\"" + indent + "\"";
		}

		return str + "/>";
	}
}
