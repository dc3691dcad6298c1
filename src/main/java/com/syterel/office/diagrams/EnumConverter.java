/*
 * Maps diagram attribute text to values and back, and keeps no state. Each parse method matches
 * exact, case-sensitive tokens and maps anything else, including null, to NONE; the matching
 * format or toAttributeValue method maps the value back to its token. The list parsers split text
 * into whitespace-separated tokens with split and convert each one with the single-value parser,
 * and the list writers join the results with single spaces. NONE is not written the same way for
 * every enum: AxisType writes "none", ElementType writes "all", and ColorApplicationMethod and
 * HueDirection give null.
 */
package com.syterel.office.diagrams;

import java.util.ArrayList;
import java.util.List;

/**
 * Text conversions of the diagram attribute types: the enums in both directions (NONE as the
 * fallback), xsd:boolean, and the whitespace-separated lists used by forEach, if and presOf.
 */
final class EnumConverter
{
	/**
	 * The constructor is private and every member is static, so the class is never instantiated.
	 */
	private EnumConverter()
	{
	}

	/** xsd:boolean: true or 1 give true, anything else false. */
	static boolean parseBoolean(String text)
	{
		// The text is trimmed before comparing, so " 1 " and "TRUE" give true, while "0", "yes"
		// and null give false.
		return text != null && (text.trim().equals("1") || text.trim().equalsIgnoreCase("true"));
	}

	/**
	 * Trimming first stops String.split from producing an empty leading token, so " 1  2 " gives
	 * ["1", "2"]. Null or blank text gives a zero-length array, so every list parser returns an
	 * empty array instead of one empty token.
	 */
	private static String[] split(String text)
	{
		if (text == null || text.trim().length() == 0)
		{
			return new String[0];
		}

		return text.trim().split("\\s+");
	}

	/** xsd:double, with INF and -INF as in the schema; text that is not a number gives NaN. */
	static double parseDouble(String text)
	{
		if (text == null || text.trim().length() == 0)
		{
			return Double.NaN;
		}

		String value = text.trim();

		// These checks come before Double.parseDouble because Java does not accept the schema's
		// "INF" spelling and would throw.
		if (value.equals("INF"))
		{
			return Double.POSITIVE_INFINITY;
		}
		else if (value.equals("-INF"))
		{
			return Double.NEGATIVE_INFINITY;
		}

		try
		{
			return Double.parseDouble(value);
		}
		catch (NumberFormatException ex)
		{
			// Unparsable text and the literal "NaN" both give NaN, so callers cannot tell them
			// apart.
			return Double.NaN;
		}
	}

	/** Whole numbers are written without a fraction, for example 2.0 as "2" and 0.5 as "0.5". */
	static String formatDouble(double value)
	{
		if (Double.isNaN(value))
		{
			return "NaN";
		}
		else if (value == Double.POSITIVE_INFINITY)
		{
			return "INF";
		}
		else if (value == Double.NEGATIVE_INFINITY)
		{
			return "-INF";
		}
		else if (value == Math.rint(value) && Math.abs(value) < 1e15)
		{
			return Long.toString((long) value);
		}

		return Double.toString(value);
	}

	static boolean[] parseBooleanArray(String text)
	{
		String[] tokens = split(text);
		// Every token keeps its position here, because parseBoolean never fails: "true x 1" gives
		// {true, false, true}.
		boolean[] values = new boolean[tokens.length];

		for (int i = 0; i < tokens.length; i++)
		{
			values[i] = parseBoolean(tokens[i]);
		}

		return values;
	}

	/** A token that is not an integer is skipped. */
	static int[] parseIntArray(String text)
	{
		String[] tokens = split(text);
		// A list is used because the count is not known until each token has been parsed. "1 a 3"
		// gives {1, 3}, so the positions of later values shift.
		List<Integer> list = new ArrayList<Integer>();

		for (int i = 0; i < tokens.length; i++)
		{
			try
			{
				list.add(Integer.parseInt(tokens[i]));
			}
			catch (NumberFormatException ex)
			{
				// not a number: left out
			}
		}

		int[] values = new int[list.size()];

		for (int i = 0; i < values.length; i++)
		{
			values[i] = list.get(i);
		}

		return values;
	}

	static AxisType[] parseAxisTypes(String text)
	{
		String[] tokens = split(text);
		// The result has one entry per token, and an unknown token becomes NONE in place.
		AxisType[] values = new AxisType[tokens.length];

		for (int i = 0; i < tokens.length; i++)
		{
			values[i] = parseAxisType(tokens[i]);
		}

		return values;
	}

	static ElementType[] parseElementTypes(String text)
	{
		String[] tokens = split(text);
		ElementType[] values = new ElementType[tokens.length];

		for (int i = 0; i < tokens.length; i++)
		{
			values[i] = parseElementType(tokens[i]);
		}

		return values;
	}

	static AxisType parseAxisType(String text)
	{
		// The comparison is exact, so "Self" or " self" does not match and falls to NONE.
		if (text != null && text.equals("self"))
		{
			return AxisType.SELF;
		}
		else if (text != null && text.equals("ch"))
		{
			return AxisType.CHILD;
		}
		else if (text != null && text.equals("des"))
		{
			return AxisType.DESCENDANT;
		}
		else if (text != null && text.equals("desOrSelf"))
		{
			return AxisType.DESCENDANT_OR_SELF;
		}
		else if (text != null && text.equals("par"))
		{
			return AxisType.PARENT;
		}
		else if (text != null && text.equals("ancst"))
		{
			return AxisType.ANCESTOR;
		}
		else if (text != null && text.equals("ancstOrSelf"))
		{
			return AxisType.ANCESTOR_OR_SELF;
		}
		else if (text != null && text.equals("followSib"))
		{
			return AxisType.FOLLOWING_SIBLING;
		}
		else if (text != null && text.equals("precedSib"))
		{
			return AxisType.PRECEDING_SIBLING;
		}
		else if (text != null && text.equals("follow"))
		{
			return AxisType.FOLLOWING;
		}
		else if (text != null && text.equals("preced"))
		{
			return AxisType.PRECEDING;
		}
		else if (text != null && text.equals("root"))
		{
			return AxisType.ROOT;
		}

		return AxisType.NONE;
	}

	static String formatAxisType(AxisType value)
	{
		if (value == AxisType.SELF)
		{
			return "self";
		}
		else if (value == AxisType.CHILD)
		{
			return "ch";
		}
		else if (value == AxisType.DESCENDANT)
		{
			return "des";
		}
		else if (value == AxisType.DESCENDANT_OR_SELF)
		{
			return "desOrSelf";
		}
		else if (value == AxisType.PARENT)
		{
			return "par";
		}
		else if (value == AxisType.ANCESTOR)
		{
			return "ancst";
		}
		else if (value == AxisType.ANCESTOR_OR_SELF)
		{
			return "ancstOrSelf";
		}
		else if (value == AxisType.FOLLOWING_SIBLING)
		{
			return "followSib";
		}
		else if (value == AxisType.PRECEDING_SIBLING)
		{
			return "precedSib";
		}
		else if (value == AxisType.FOLLOWING)
		{
			return "follow";
		}
		else if (value == AxisType.PRECEDING)
		{
			return "preced";
		}
		else if (value == AxisType.ROOT)
		{
			return "root";
		}

		// "none" matches no branch of parseAxisType, so NONE reads back as NONE.
		return "none";
	}

	static ElementType parseElementType(String text)
	{
		if (text != null && text.equals("all"))
		{
			return ElementType.ALL;
		}
		else if (text != null && text.equals("doc"))
		{
			return ElementType.DOCUMENT;
		}
		else if (text != null && text.equals("node"))
		{
			return ElementType.NODE;
		}
		else if (text != null && text.equals("norm"))
		{
			return ElementType.NORMAL;
		}
		else if (text != null && text.equals("nonNorm"))
		{
			return ElementType.NON_NORMAL;
		}
		else if (text != null && text.equals("asst"))
		{
			return ElementType.ASSISTANT;
		}
		else if (text != null && text.equals("nonAsst"))
		{
			return ElementType.NON_ASSISTANT;
		}
		else if (text != null && text.equals("parTrans"))
		{
			return ElementType.PARENT_TRANSITION;
		}
		else if (text != null && text.equals("pres"))
		{
			return ElementType.PRESENTATION;
		}
		else if (text != null && text.equals("sibTrans"))
		{
			return ElementType.SIBLING_TRANSITION;
		}

		return ElementType.NONE;
	}

	/** NONE is written as all, the schema default. */
	static String formatElementType(ElementType value)
	{
		if (value == ElementType.DOCUMENT)
		{
			return "doc";
		}
		else if (value == ElementType.NODE)
		{
			return "node";
		}
		else if (value == ElementType.NORMAL)
		{
			return "norm";
		}
		else if (value == ElementType.NON_NORMAL)
		{
			return "nonNorm";
		}
		else if (value == ElementType.ASSISTANT)
		{
			return "asst";
		}
		else if (value == ElementType.NON_ASSISTANT)
		{
			return "nonAsst";
		}
		else if (value == ElementType.PARENT_TRANSITION)
		{
			return "parTrans";
		}
		else if (value == ElementType.PRESENTATION)
		{
			return "pres";
		}
		else if (value == ElementType.SIBLING_TRANSITION)
		{
			return "sibTrans";
		}

		// ALL also ends up here. NONE is therefore written as "all" and read back as ALL, not
		// NONE.
		return "all";
	}

	static ColorApplicationMethod parseColorApplicationMethod(String text)
	{
		if (text != null && text.equals("span"))
		{
			return ColorApplicationMethod.SPAN;
		}
		else if (text != null && text.equals("cycle"))
		{
			return ColorApplicationMethod.CYCLE;
		}
		else if (text != null && text.equals("repeat"))
		{
			return ColorApplicationMethod.REPEAT;
		}

		return ColorApplicationMethod.NONE;
	}

	/** NONE gives null; callers write the attribute only for other values. */
	static String formatColorApplicationMethod(ColorApplicationMethod value)
	{
		if (value == ColorApplicationMethod.SPAN)
		{
			return "span";
		}
		else if (value == ColorApplicationMethod.CYCLE)
		{
			return "cycle";
		}
		else if (value == ColorApplicationMethod.REPEAT)
		{
			return "repeat";
		}

		// ColorApplicationMethod.NONE and any unmatched value reach this line and give null.
		return null;
	}

	static HueDirection parseHueDirection(String text)
	{
		if (text != null && text.equals("cw"))
		{
			return HueDirection.CLOCKWISE;
		}
		else if (text != null && text.equals("ccw"))
		{
			return HueDirection.COUNTER_CLOCKWISE;
		}

		return HueDirection.NONE;
	}

	/** NONE gives null; callers write the attribute only for other values. */
	static String formatHueDirection(HueDirection value)
	{
		if (value == HueDirection.CLOCKWISE)
		{
			return "cw";
		}
		else if (value == HueDirection.COUNTER_CLOCKWISE)
		{
			return "ccw";
		}

		// HueDirection.NONE and any unmatched value reach this line and give null.
		return null;
	}

	static String toColorApplicationMethodString(ColorApplicationMethod value)
	{
		// This delegates to formatColorApplicationMethod, so NONE again gives null.
		return formatColorApplicationMethod(value);
	}

	static String toHueDirectionString(HueDirection value)
	{
		// This delegates to formatHueDirection, so NONE again gives null.
		return formatHueDirection(value);
	}

	static String toAttributeValue(ColorApplicationMethod value)
	{
		// This has the same result as formatColorApplicationMethod; it is an overload that lets
		// callers use one method name for every attribute type.
		return formatColorApplicationMethod(value);
	}

	static String toAttributeValue(HueDirection value)
	{
		return formatHueDirection(value);
	}

	/** Lists are written space-separated, for example {1, 2} as "1 2". */
	static String toAttributeValue(int[] values)
	{
		// An empty array gives an empty string.
		String text = "";

		for (int i = 0; i < values.length; i++)
		{
			text += (i > 0 ? " " : "") + values[i];
		}

		return text;
	}

	static String toAttributeValue(boolean[] values)
	{
		String text = "";

		for (int i = 0; i < values.length; i++)
		{
			// Values are written as the words true and false, never 1 and 0. parseBooleanArray
			// reads both forms back.
			text += (i > 0 ? " " : "") + (values[i] ? "true" : "false");
		}

		return text;
	}

	static String toAttributeValue(AxisType[] values)
	{
		String text = "";

		for (int i = 0; i < values.length; i++)
		{
			// Each entry goes through formatAxisType, so a NONE entry is written as "none".
			text += (i > 0 ? " " : "") + formatAxisType(values[i]);
		}

		return text;
	}

	static String toAttributeValue(ElementType[] values)
	{
		String text = "";

		for (int i = 0; i < values.length; i++)
		{
			// Each entry goes through formatElementType, so NONE and ALL entries are both written
			// as "all".
			text += (i > 0 ? " " : "") + formatElementType(values[i]);
		}

		return text;
	}
}
