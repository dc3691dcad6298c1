package com.syterel.office.word.fields;

import java.util.Locale;

/**
 * Base of the parsed field instructions (TIME, MERGEFIELD, TOC, ...). toString returns the field
 * instruction text, for example TIME \@ "HH:mm", which SimpleField writes into w:instr.
 */
public abstract class Field
{
	protected Field()
	{
	}

	/**
	 * Parses a field instruction into the matching Field subclass, chosen by its first word (case
	 * does not matter). Each subclass reads its own argument and switches from the whole text.
	 * Returns null for null or blank text and for field types that have no class here, so callers
	 * keep the raw text instead.
	 */
	public static Field getFieldCodes(String codes)
	{
		if (codes == null)
		{
			return null;
		}

		String text = codes.trim();

		if (text.length() == 0)
		{
			return null;
		}

		int end = 0;

		while (end < text.length() && !Character.isWhitespace(text.charAt(end)))
		{
			end++;
		}

		String name = text.substring(0, end).toUpperCase(Locale.ROOT);

		if (name.equals("KEYWORDS"))
		{
			return new Keywords(text);
		}
		else if (name.equals("LASTSAVEDBY"))
		{
			return new LastSavedBy(text);
		}
		else if (name.equals("MERGEFIELD"))
		{
			return new MergeField(text);
		}
		else if (name.equals("PAGEREF"))
		{
			return new PageReference(text);
		}
		else if (name.equals("PRINTDATE"))
		{
			return new PrintDate(text);
		}
		else if (name.equals("SAVEDATE"))
		{
			return new SaveDate(text);
		}
		else if (name.equals("SUBJECT"))
		{
			return new Subject(text);
		}
		else if (name.equals("TOC"))
		{
			return new TableOfContents(text);
		}
		else if (name.equals("TC"))
		{
			return new TableOfContentsEntry(text);
		}
		else if (name.equals("TEMPLATE"))
		{
			return new Template(text);
		}
		else if (name.equals("TIME"))
		{
			return new Time(text);
		}
		else if (name.equals("TITLE"))
		{
			return new Title(text);
		}
		else if (name.equals("USERADDRESS"))
		{
			return new UserAddress(text);
		}
		else if (name.equals("USERINITIALS"))
		{
			return new UserInitials(text);
		}
		else if (name.equals("USERNAME"))
		{
			return new Username(text);
		}

		return null;
	}

	@Override
	public abstract Field clone();

	/** The field instruction text. */
	@Override
	public abstract String toString();
}
