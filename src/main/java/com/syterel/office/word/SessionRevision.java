package com.syterel.office.word;

import com.syterel.office.Util;

/**
 * One editing-session revision id of the settings part (w:rsids/w:rsid), an eight-digit hex
 * value such as "00A2B3C4"; null means unset.
 */
public class SessionRevision
{
	private String value;

	public SessionRevision()
	{
	}

	public SessionRevision(String value)
	{
		this.value = value;
	}

	public SessionRevision clone()
	{
		return new SessionRevision(value);
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		if (value != null)
		{
			return "<w:rsid w:val=\"" + Util.encodeEscapeCharacters(value) + "\"/>";
		}

		return "<w:rsid/>";
	}
}
