/*
 * Holds the document-wide math settings from m:mathPr and writes them back: the reader constructor
 * fills fields by element name, toString emits only the fields that are set, and isEmpty lets a
 * caller tell whether that output carries any setting. Integer settings use -1 for unset,
 * enumerations use NONE and on/off settings use FALSE. Output order is fixed by toString, not by
 * the order in which elements were read.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * Document-wide math settings (m:mathPr in the settings part). Unset values are not written, and a
 * default instance writes "<m:mathPr></m:mathPr>", which isEmpty recognizes.
 */
public class MathProperties
{
	private String mathFont;
	private String breakOnBinary;
	private String breakOnBinarySubtraction;
	/**
	 * On/off settings start at FALSE, which the writer treats as unset; reading can only give TRUE
	 * or OFF.
	 */
	private ExtendedBoolean smallFraction = ExtendedBoolean.FALSE;
	private ExtendedBoolean displayDefaults = ExtendedBoolean.FALSE;
	/**
	 * Every int field starts at -1, and toString treats any negative value as unset while 0 is
	 * written.
	 */
	private int leftMargin = -1;
	private int rightMargin = -1;
	private HorizontalJustification defaultJustification = HorizontalJustification.NONE;
	private int preSpacing = -1;
	private int postSpacing = -1;
	private int interSpacing = -1;
	private int intraSpacing = -1;
	private int wrapIndent = -1;
	private ExtendedBoolean wrapRight = ExtendedBoolean.FALSE;
	private LimitLocation integralLimitLocation = LimitLocation.NONE;
	private LimitLocation naryLimitLocation = LimitLocation.NONE;

	public MathProperties()
	{

	}

	/**
	 * Expects the reader on the <m:mathPr> start tag and leaves it on the matching end tag.
	 */
	public MathProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// Any start element in the math namespace is matched by name, including m:mathPr
			// itself on the first pass, which no branch takes; unknown names are ignored and the
			// reader just moves on.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(MathArgument.M))
			{
				String name = reader.get().getLocalName();
				// value is null when m:val is absent; the string settings then become null and are
				// not written, while the numeric and enum branches keep their previous value.
				String value = MathArgument.readValue(reader);

				if (name.equals("mathFont"))
				{
					mathFont = value;
				}
				else if (name.equals("brkBin"))
				{
					breakOnBinary = value;
				}
				else if (name.equals("brkBinSub"))
				{
					breakOnBinarySubtraction = value;
				}
				else if (name.equals("smallFrac"))
				{
					// An element without m:val means TRUE, and any value parseOnOff rejects gives
					// OFF rather than FALSE, so it is still written back.
					smallFraction = MathArgument.readOnOff(reader);
				}
				else if (name.equals("dispDef"))
				{
					displayDefaults = MathArgument.readOnOff(reader);
				}
				else if (name.equals("lMargin"))
				{
					if (value != null && value.length() > 0)
					{
						// A non-integer value makes parseInt throw NumberFormatException and
						// abandons the read; a negative value is stored but later treated as
						// unset.
						leftMargin = Integer.parseInt(value);
					}
				}
				else if (name.equals("rMargin"))
				{
					if (value != null && value.length() > 0)
					{
						rightMargin = Integer.parseInt(value);
					}
				}
				else if (name.equals("defJc"))
				{
					if (value != null && value.length() > 0)
					{
						// Mapping the schema string to the enum is left to WordEnumUtil, as is the
						// reverse mapping in toString.
						defaultJustification = WordEnumUtil.parseHorizontalJustification(value);
					}
				}
				else if (name.equals("preSp"))
				{
					if (value != null && value.length() > 0)
					{
						preSpacing = Integer.parseInt(value);
					}
				}
				else if (name.equals("postSp"))
				{
					if (value != null && value.length() > 0)
					{
						postSpacing = Integer.parseInt(value);
					}
				}
				else if (name.equals("interSp"))
				{
					if (value != null && value.length() > 0)
					{
						interSpacing = Integer.parseInt(value);
					}
				}
				else if (name.equals("intraSp"))
				{
					if (value != null && value.length() > 0)
					{
						intraSpacing = Integer.parseInt(value);
					}
				}
				else if (name.equals("wrapIndent"))
				{
					if (value != null && value.length() > 0)
					{
						wrapIndent = Integer.parseInt(value);
					}
				}
				else if (name.equals("wrapRight"))
				{
					wrapRight = MathArgument.readOnOff(reader);
				}
				else if (name.equals("intLim"))
				{
					if (value != null && value.length() > 0)
					{
						integralLimitLocation = WordEnumUtil.parseLimitLocation(value);
					}
				}
				else if (name.equals("naryLim"))
				{
					if (value != null && value.length() > 0)
					{
						naryLimitLocation = WordEnumUtil.parseLimitLocation(value);
					}
				}
			}
			else if (MathArgument.isEndElement(reader, "mathPr"))
			{
				// Only the math-namespace end tag named mathPr stops the loop, so the reader is
				// left on it for the caller.
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * True when xml is the form a MathProperties with nothing set writes.
	 */
	public static boolean isEmpty(String xml)
	{
		// The comparison is exact: setting one value, for example leftMargin to 0, adds <m:lMargin
		// m:val="0"/> and makes the result non-empty; null also counts as empty.
		return xml == null || xml.equals("<m:mathPr></m:mathPr>");
	}

	@Override
	public MathProperties clone()
	{
		// Every field is a string, an int or a shared constant, so assigning each one gives a copy
		// that later setters on either object cannot affect.
		MathProperties copy = new MathProperties();

		copy.mathFont = mathFont;
		copy.breakOnBinary = breakOnBinary;
		copy.breakOnBinarySubtraction = breakOnBinarySubtraction;
		copy.smallFraction = smallFraction;
		copy.displayDefaults = displayDefaults;
		copy.leftMargin = leftMargin;
		copy.rightMargin = rightMargin;
		copy.defaultJustification = defaultJustification;
		copy.preSpacing = preSpacing;
		copy.postSpacing = postSpacing;
		copy.interSpacing = interSpacing;
		copy.intraSpacing = intraSpacing;
		copy.wrapIndent = wrapIndent;
		copy.wrapRight = wrapRight;
		copy.integralLimitLocation = integralLimitLocation;
		copy.naryLimitLocation = naryLimitLocation;

		return copy;
	}

	/**
	 * Name of the default math font (m:mathFont).
	 */
	public String getMathFont()
	{
		return mathFont;
	}

	/**
	 * Where binary operators break a line: before, after or repeat (m:brkBin).
	 */
	public String getBreakOnBinary()
	{
		return breakOnBinary;
	}

	/**
	 * How a subtraction is broken when brkBin is repeat: --, -+ or +- (m:brkBinSub).
	 */
	public String getBreakOnBinarySubtraction()
	{
		return breakOnBinarySubtraction;
	}

	/**
	 * Small fractions (m:smallFrac).
	 */
	public ExtendedBoolean getSmallFraction()
	{
		return smallFraction;
	}

	/**
	 * Use display math defaults (m:dispDef).
	 */
	public ExtendedBoolean getDisplayDefaults()
	{
		return displayDefaults;
	}

	/**
	 * Left margin of display math in twips (m:lMargin); negative means unset.
	 */
	public int getLeftMargin()
	{
		return leftMargin;
	}

	/**
	 * Right margin of display math in twips (m:rMargin); negative means unset.
	 */
	public int getRightMargin()
	{
		return rightMargin;
	}

	/**
	 * Default justification of display math (m:defJc).
	 */
	public HorizontalJustification getDefaultJustification()
	{
		return defaultJustification;
	}

	/**
	 * Space before display math in twips (m:preSp); negative means unset.
	 */
	public int getPreSpacing()
	{
		return preSpacing;
	}

	/**
	 * Space after display math in twips (m:postSp); negative means unset.
	 */
	public int getPostSpacing()
	{
		return postSpacing;
	}

	/**
	 * Space between equations in twips (m:interSp); negative means unset.
	 */
	public int getInterSpacing()
	{
		return interSpacing;
	}

	/**
	 * Space between wrapped lines of one equation in twips (m:intraSp); negative means unset.
	 */
	public int getIntraSpacing()
	{
		return intraSpacing;
	}

	/**
	 * Indent of wrapped lines in twips (m:wrapIndent); negative means unset. Not written when wrapRight is set.
	 */
	public int getWrapIndent()
	{
		return wrapIndent;
	}

	/**
	 * Wrapped lines are right-justified (m:wrapRight).
	 */
	public ExtendedBoolean getWrapRight()
	{
		return wrapRight;
	}

	/**
	 * Default limit location of integrals (m:intLim).
	 */
	public LimitLocation getIntegralLimitLocation()
	{
		return integralLimitLocation;
	}

	/**
	 * Default limit location of other n-ary operators (m:naryLim).
	 */
	public LimitLocation getNaryLimitLocation()
	{
		return naryLimitLocation;
	}

	public void setMathFont(String mathFont)
	{
		this.mathFont = mathFont;
	}

	public void setBreakOnBinary(String breakOnBinary)
	{
		this.breakOnBinary = breakOnBinary;
	}

	public void setBreakOnBinarySubtraction(String breakOnBinarySubtraction)
	{
		this.breakOnBinarySubtraction = breakOnBinarySubtraction;
	}

	public void setSmallFraction(ExtendedBoolean smallFraction)
	{
		this.smallFraction = smallFraction;
	}

	public void setDisplayDefaults(ExtendedBoolean displayDefaults)
	{
		this.displayDefaults = displayDefaults;
	}

	public void setLeftMargin(int leftMargin)
	{
		this.leftMargin = leftMargin;
	}

	public void setRightMargin(int rightMargin)
	{
		this.rightMargin = rightMargin;
	}

	public void setDefaultJustification(HorizontalJustification defaultJustification)
	{
		this.defaultJustification = defaultJustification;
	}

	public void setPreSpacing(int preSpacing)
	{
		this.preSpacing = preSpacing;
	}

	public void setPostSpacing(int postSpacing)
	{
		this.postSpacing = postSpacing;
	}

	public void setInterSpacing(int interSpacing)
	{
		this.interSpacing = interSpacing;
	}

	public void setIntraSpacing(int intraSpacing)
	{
		this.intraSpacing = intraSpacing;
	}

	public void setWrapIndent(int wrapIndent)
	{
		this.wrapIndent = wrapIndent;
	}

	public void setWrapRight(ExtendedBoolean wrapRight)
	{
		this.wrapRight = wrapRight;
	}

	public void setIntegralLimitLocation(LimitLocation integralLimitLocation)
	{
		this.integralLimitLocation = integralLimitLocation;
	}

	public void setNaryLimitLocation(LimitLocation naryLimitLocation)
	{
		this.naryLimitLocation = naryLimitLocation;
	}

	@Override
	public String toString()
	{
		String xml = "<m:mathPr>";

		if (mathFont != null)
		{
			// Strings are escaped before going into the attribute; an empty string is still
			// written as m:val="".
			xml += "<m:mathFont m:val=\"" + Util.encodeEscapeCharacters(mathFont) + "\"/>";
		}

		if (breakOnBinary != null)
		{
			xml += "<m:brkBin m:val=\"" + Util.encodeEscapeCharacters(breakOnBinary) + "\"/>";
		}

		if (breakOnBinarySubtraction != null)
		{
			xml += "<m:brkBinSub m:val=\"" + Util.encodeEscapeCharacters(breakOnBinarySubtraction) + "\"/>";
		}

		// A default FALSE adds no markup here, which keeps isEmpty true for an untouched instance.
		xml += MathArgument.writeOnOff("smallFrac", smallFraction);

		xml += MathArgument.writeOnOff("dispDef", displayDefaults);

		// Zero passes this test, so a margin of 0 is written, while the -1 default and any other
		// negative value are dropped.
		if (leftMargin >= 0)
		{
			xml += "<m:lMargin m:val=\"" + leftMargin + "\"/>";
		}

		if (rightMargin >= 0)
		{
			xml += "<m:rMargin m:val=\"" + rightMargin + "\"/>";
		}

		if (defaultJustification != HorizontalJustification.NONE)
		{
			xml += "<m:defJc m:val=\"" + WordEnumUtil.parseHorizontalJustification(defaultJustification) + "\"/>";
		}

		if (preSpacing >= 0)
		{
			xml += "<m:preSp m:val=\"" + preSpacing + "\"/>";
		}

		if (postSpacing >= 0)
		{
			xml += "<m:postSp m:val=\"" + postSpacing + "\"/>";
		}

		if (interSpacing >= 0)
		{
			xml += "<m:interSp m:val=\"" + interSpacing + "\"/>";
		}

		if (intraSpacing >= 0)
		{
			xml += "<m:intraSp m:val=\"" + intraSpacing + "\"/>";
		}

		// The test is against FALSE, so both TRUE and OFF for wrapRight suppress wrapIndent; for
		// example wrapIndent 1440 with wrapRight OFF writes only <m:wrapRight m:val="off"/>.
		if (wrapIndent >= 0 && wrapRight == ExtendedBoolean.FALSE)
		{
			xml += "<m:wrapIndent m:val=\"" + wrapIndent + "\"/>";
		}

		xml += MathArgument.writeOnOff("wrapRight", wrapRight);

		// Limit locations follow the same NONE-means-unset rule as justification and get their
		// schema strings from WordEnumUtil.
		if (integralLimitLocation != LimitLocation.NONE)
		{
			xml += "<m:intLim m:val=\"" + WordEnumUtil.parseLimitLocation(integralLimitLocation) + "\"/>";
		}

		if (naryLimitLocation != LimitLocation.NONE)
		{
			xml += "<m:naryLim m:val=\"" + WordEnumUtil.parseLimitLocation(naryLimitLocation) + "\"/>";
		}

		// The closing tag is always appended, which is why a default instance yields exactly the
		// string isEmpty matches.
		return xml + "</m:mathPr>";
	}
}
