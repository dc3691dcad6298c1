package com.syterel.office;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by all parts: namespace constants, XML escaping, relationship paths and
 * w:date conversion.
 */
public class Util
{
	public static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	public static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	public static final String WP = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
	public static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
	public static final String PIC = "http://schemas.openxmlformats.org/drawingml/2006/picture";
	public static final String PACKAGE_RELATIONSHIPS = "http://schemas.openxmlformats.org/package/2006/relationships";

	private Util()
	{
	}

	/**
	 * Escapes &amp; &lt; &gt; &quot; and &apos; for use in attribute values and text. Null gives "".
	 */
	public static String encodeEscapeCharacters(String text)
	{
		if (text == null)
		{
			return "";
		}

		StringBuilder result = new StringBuilder(text.length() + 16);

		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);

			switch (c)
			{
				case '&': result.append("&amp;"); break;
				case '<': result.append("&lt;"); break;
				case '>': result.append("&gt;"); break;
				case '"': result.append("&quot;"); break;
				case '\'': result.append("&apos;"); break;
				default: result.append(c);
			}
		}

		return result.toString();
	}

	/**
	 * Drops one quote at the start of text and, where there was one, one quote at its end, so an
	 * escaped quote just before the closing one stays: "a\"" gives a\".
	 */
	public static String unquote(String text)
	{
		if (text.startsWith("\""))
		{
			text = text.substring(1);

			if (text.endsWith("\""))
			{
				text = text.substring(0, text.length() - 1);
			}
		}

		return text;
	}

	/**
	 * Removes every leading and trailing character that occurs in chars, so trim("../a.xml", ".")
	 * gives "/a.xml". Null text stays null.
	 */
	public static String trim(String text, String chars)
	{
		if (text == null || chars == null || chars.length() == 0)
		{
			return text;
		}

		int start = 0;
		int end = text.length();

		while (start < end && chars.indexOf(text.charAt(start)) >= 0)
		{
			start++;
		}

		while (end > start && chars.indexOf(text.charAt(end - 1)) >= 0)
		{
			end--;
		}

		return text.substring(start, end);
	}

	/**
	 * "word/charts/chart1.xml" gives "word/charts/_rels/chart1.xml.rels".
	 */
	public static String getRelationshipFilePath(String partPath)
	{
		if (partPath == null)
		{
			return null;
		}

		int slash = partPath.lastIndexOf('/');

		if (slash < 0)
		{
			return "_rels/" + partPath + ".rels";
		}

		return partPath.substring(0, slash + 1) + "_rels/" + partPath.substring(slash + 1) + ".rels";
	}

	/**
	 * Parses an xsd:dateTime such as "2017-05-03T10:20:00Z", "2017-05-03T10:20:00.5+02:00" or
	 * "2017-05-03". Text without a zone is taken as UTC. Unreadable text gives null.
	 */
	public static Date parseDate(String text)
	{
		if (text == null)
		{
			return null;
		}

		String value = text.trim();

		if (value.length() == 0)
		{
			return null;
		}

		String zone = "UTC";

		if (value.endsWith("Z") || value.endsWith("z"))
		{
			value = value.substring(0, value.length() - 1);
		}
		else if (value.indexOf('T') > 0 && value.length() > 6)
		{
			char sign = value.charAt(value.length() - 6);

			if ((sign == '+' || sign == '-') && value.charAt(value.length() - 3) == ':')
			{
				zone = "GMT" + value.substring(value.length() - 6);
				value = value.substring(0, value.length() - 6);
			}
		}

		int dot = value.indexOf('.');

		if (dot > 0)
		{
			value = value.substring(0, dot);
		}

		String pattern;

		if (value.indexOf('T') < 0)
		{
			pattern = "yyyy-MM-dd";
		}
		else if (value.length() - value.indexOf('T') <= 6)
		{
			pattern = "yyyy-MM-dd'T'HH:mm";
		}
		else
		{
			pattern = "yyyy-MM-dd'T'HH:mm:ss";
		}

		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setLenient(false);
		format.setTimeZone(TimeZone.getTimeZone(zone));

		try
		{
			return format.parse(value);
		}
		catch (ParseException ex)
		{
			return null;
		}
	}

	/**
	 * Writes a date as the w:date text "yyyy-MM-ddTHH:mm:ssZ" (UTC), which parseDate reads back.
	 */
	public static String toLocalTime(Date date)
	{
		if (date == null)
		{
			return "";
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));

		return format.format(date);
	}
}
