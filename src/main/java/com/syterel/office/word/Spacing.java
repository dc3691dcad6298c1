/*
 * Holds paragraph spacing values, each with its own "unset" marker, and writes them as a w:spacing
 * element. Values arrive only through the setters. clone copies every field one by one. toString
 * writes the attributes in a fixed order: before, beforeLines, beforeAutospacing, after,
 * afterLines, afterAutospacing, line, lineRule. Each attribute is written only when its field
 * passes its own check.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

/**
 * Paragraph spacing, a w:spacing element (ParagraphProperties reads its attributes). Spacing
 * before and after is in twips, the Lines values in hundredths of a line, and line in twips or
 * 240ths of a line depending on lineRule. -1 (Integer.MIN_VALUE for line) means unset; autospacing
 * uses FALSE for absent, TRUE for "1" and OFF for "0".
 */
public class Spacing
{
	/**
	 * toString writes any value of zero or more, so 0 gives w:before="0". Every negative value is
	 * left out, not just -1.
	 */
	private int before = -1;
	private int beforeLines = -1;
	/**
	 * toString writes "0" for any value other than TRUE and FALSE, not only OFF.
	 */
	private ExtendedBoolean beforeAutospacing = ExtendedBoolean.FALSE;
	private int after = -1;
	private int afterLines = -1;
	private ExtendedBoolean afterAutospacing = ExtendedBoolean.FALSE;
	private int line = Integer.MIN_VALUE;
	private LineSpacingRule lineRule = LineSpacingRule.NONE;

	public Spacing()
	{
	}

	/**
	 * Every field is an int or an enum, so copying each one gives a fully separate instance.
	 */
	public Spacing clone()
	{
		Spacing copy = new Spacing();
		copy.before = before;
		copy.beforeLines = beforeLines;
		copy.beforeAutospacing = beforeAutospacing;
		copy.after = after;
		copy.afterLines = afterLines;
		copy.afterAutospacing = afterAutospacing;
		copy.line = line;
		copy.lineRule = lineRule;
		return copy;
	}

	public int getAfter()
	{
		return after;
	}

	public ExtendedBoolean getAfterAutospacing()
	{
		return afterAutospacing;
	}

	public int getAfterLines()
	{
		return afterLines;
	}

	public int getBefore()
	{
		return before;
	}

	public ExtendedBoolean getBeforeAutospacing()
	{
		return beforeAutospacing;
	}

	public int getBeforeLines()
	{
		return beforeLines;
	}

	public int getLine()
	{
		return line;
	}

	public LineSpacingRule getLineRule()
	{
		return lineRule;
	}

	public void setAfter(int after)
	{
		this.after = after;
	}

	public void setAfterAutospacing(ExtendedBoolean afterAutospacing)
	{
		this.afterAutospacing = afterAutospacing;
	}

	public void setAfterLines(int afterLines)
	{
		this.afterLines = afterLines;
	}

	public void setBefore(int before)
	{
		this.before = before;
	}

	public void setBeforeAutospacing(ExtendedBoolean beforeAutospacing)
	{
		this.beforeAutospacing = beforeAutospacing;
	}

	public void setBeforeLines(int beforeLines)
	{
		this.beforeLines = beforeLines;
	}

	public void setLine(int line)
	{
		this.line = line;
	}

	public void setLineRule(LineSpacingRule lineRule)
	{
		this.lineRule = lineRule;
	}

	public String toString()
	{
		String attributes = "";

		// before and beforeLines are checked on their own, so both can be written together.
		// Neither is given priority here.
		if (before >= 0)
		{
			attributes += " w:before=\"" + before + "\"";
		}

		if (beforeLines >= 0)
		{
			attributes += " w:beforeLines=\"" + beforeLines + "\"";
		}

		if (beforeAutospacing != ExtendedBoolean.FALSE)
		{
			attributes += " w:beforeAutospacing=\"" + (beforeAutospacing == ExtendedBoolean.TRUE ? "1" : "0") + "\"";
		}

		if (after >= 0)
		{
			attributes += " w:after=\"" + after + "\"";
		}

		if (afterLines >= 0)
		{
			attributes += " w:afterLines=\"" + afterLines + "\"";
		}

		if (afterAutospacing != ExtendedBoolean.FALSE)
		{
			attributes += " w:afterAutospacing=\"" + (afterAutospacing == ExtendedBoolean.TRUE ? "1" : "0") + "\"";
		}

		// Only Integer.MIN_VALUE is treated as unset here. A line of 0 or -1 is written, as
		// w:line="0" or w:line="-1".
		if (line > Integer.MIN_VALUE)
		{
			attributes += " w:line=\"" + line + "\"";
		}

		// lineRule is written whether or not line is set, so a rule can appear without w:line.
		if (lineRule != LineSpacingRule.NONE)
		{
			attributes += " w:lineRule=\"" + WordEnumUtil.parseLineSpacingRule(lineRule) + "\"";
		}

		return "<w:spacing" + attributes + "/>";
	}
}
