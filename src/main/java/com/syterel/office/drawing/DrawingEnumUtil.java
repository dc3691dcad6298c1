/*
 * Converts DrawingML attribute text to enum constants and back, with a parse and a format method
 * for each enum plus a lenient boolean parser used by the readers. Most parsers test each known
 * text in turn with String.equals and fall through to NONE, and their formatters mirror them with
 * identity tests and fall through to null. Shape presets are table-driven instead: two parallel
 * arrays searched linearly in either direction. A new constant has to be added in both directions,
 * and for shapes to both arrays at the same index, or a round trip loses it.
 */
package com.syterel.office.drawing;

/**
 * Static two-way mapping between the DrawingML enums and their attribute text. Parsers compare
 * exact, case-sensitive text and return NONE for null, empty or unknown text; formatters return
 * null for NONE, so callers write the attribute only for other constants.
 */
public class DrawingEnumUtil
{
	/**
	 * Private, so this holder of static methods is never instantiated from outside.
	 */
	private DrawingEnumUtil()
	{
	}

	/**
	 * xsd:boolean: "1" and "true" (and "on") are true, everything else false.
	 */
	public static boolean parseBoolean(String text)
	{
		// Null is false. Otherwise surrounding whitespace is trimmed first, so " true " and "TRUE"
		// are true while "0", "false" and "yes" are false.
		if (text == null)
		{
			return false;
		}

		text = text.trim();

		// "1" must match exactly, but true and on ignore case; for example, "On" is true.
		return text.equals("1") || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("on");
	}

	/**
	 * bwMode text to BlackWhiteMode.
	 */
	public static BlackWhiteMode parseBlackWhiteMode(String text)
	{
		// The null test is repeated in every branch, so null reaches the final else and gives NONE
		// without a NullPointerException.
		if (text != null && text.equals("clr"))
		{
			return BlackWhiteMode.COLOR;
		}
		else if (text != null && text.equals("auto"))
		{
			return BlackWhiteMode.AUTOMATIC;
		}
		else if (text != null && text.equals("gray"))
		{
			return BlackWhiteMode.GRAY;
		}
		else if (text != null && text.equals("ltGray"))
		{
			return BlackWhiteMode.LIGHT_GRAY;
		}
		else if (text != null && text.equals("invGray"))
		{
			return BlackWhiteMode.INVERSE_GRAY;
		}
		else if (text != null && text.equals("grayWhite"))
		{
			return BlackWhiteMode.GRAY_WHITE;
		}
		else if (text != null && text.equals("blackGray"))
		{
			return BlackWhiteMode.BLACK_GRAY;
		}
		else if (text != null && text.equals("blackWhite"))
		{
			return BlackWhiteMode.BLACK_WHITE;
		}
		else if (text != null && text.equals("black"))
		{
			return BlackWhiteMode.BLACK;
		}
		else if (text != null && text.equals("white"))
		{
			return BlackWhiteMode.WHITE;
		}
		else if (text != null && text.equals("hidden"))
		{
			return BlackWhiteMode.HIDDEN;
		}
		else
		{
			// Case matters: "Gray" or "LTGRAY" match nothing and give NONE.
			return BlackWhiteMode.NONE;
		}
	}

	/**
	 * BlackWhiteMode to its bwMode text (the writing overload of the same name).
	 */
	public static String parseBlackWhiteMode(BlackWhiteMode value)
	{
		// Identity comparison is exact for enum constants. NONE and null both reach the final
		// null, so callers can skip writing bwMode.
		if (value == BlackWhiteMode.COLOR)
		{
			return "clr";
		}
		else if (value == BlackWhiteMode.AUTOMATIC)
		{
			return "auto";
		}
		else if (value == BlackWhiteMode.GRAY)
		{
			return "gray";
		}
		else if (value == BlackWhiteMode.LIGHT_GRAY)
		{
			return "ltGray";
		}
		else if (value == BlackWhiteMode.INVERSE_GRAY)
		{
			return "invGray";
		}
		else if (value == BlackWhiteMode.GRAY_WHITE)
		{
			return "grayWhite";
		}
		else if (value == BlackWhiteMode.BLACK_GRAY)
		{
			return "blackGray";
		}
		else if (value == BlackWhiteMode.BLACK_WHITE)
		{
			return "blackWhite";
		}
		else if (value == BlackWhiteMode.BLACK)
		{
			return "black";
		}
		else if (value == BlackWhiteMode.WHITE)
		{
			return "white";
		}
		else if (value == BlackWhiteMode.HIDDEN)
		{
			return "hidden";
		}
		else
		{
			return null;
		}
	}

	/**
	 * algn text to TextAlignmentType.
	 */
	public static TextAlignmentType parseTextAlignmentType(String text)
	{
		// Only the short codes match; for example, "ctr" gives CENTER, while "center" or "Ctr"
		// give NONE.
		if (text != null && text.equals("l"))
		{
			return TextAlignmentType.LEFT;
		}
		else if (text != null && text.equals("ctr"))
		{
			return TextAlignmentType.CENTER;
		}
		else if (text != null && text.equals("r"))
		{
			return TextAlignmentType.RIGHT;
		}
		else if (text != null && text.equals("just"))
		{
			return TextAlignmentType.JUSTIFIED;
		}
		else if (text != null && text.equals("justLow"))
		{
			return TextAlignmentType.JUSTIFIED_LOW;
		}
		else if (text != null && text.equals("dist"))
		{
			return TextAlignmentType.DISTRIBUTED;
		}
		else if (text != null && text.equals("thaiDist"))
		{
			return TextAlignmentType.THAI_DISTRIBUTED;
		}
		else
		{
			return TextAlignmentType.NONE;
		}
	}

	/**
	 * TextAlignmentType to its algn text.
	 */
	public static String formatTextAlignmentType(TextAlignmentType value)
	{
		// Each of the seven aligned constants maps back to the text its parser accepts, so
		// JUSTIFIED_LOW gives "justLow" and parsing that text returns JUSTIFIED_LOW again.
		if (value == TextAlignmentType.LEFT)
		{
			return "l";
		}
		else if (value == TextAlignmentType.CENTER)
		{
			return "ctr";
		}
		else if (value == TextAlignmentType.RIGHT)
		{
			return "r";
		}
		else if (value == TextAlignmentType.JUSTIFIED)
		{
			return "just";
		}
		else if (value == TextAlignmentType.JUSTIFIED_LOW)
		{
			return "justLow";
		}
		else if (value == TextAlignmentType.DISTRIBUTED)
		{
			return "dist";
		}
		else if (value == TextAlignmentType.THAI_DISTRIBUTED)
		{
			return "thaiDist";
		}
		else
		{
			return null;
		}
	}

	/**
	 * fontAlgn text to TextFontAlignmentType.
	 */
	public static TextFontAlignmentType parseTextFontAlignmentType(String text)
	{
		// "ctr" is also an alignment code, but each parser knows only its own enum. The caller
		// chooses by attribute name, so fontAlgn "ctr" gives TextFontAlignmentType.CENTER.
		if (text != null && text.equals("auto"))
		{
			return TextFontAlignmentType.AUTOMATIC;
		}
		else if (text != null && text.equals("t"))
		{
			return TextFontAlignmentType.TOP;
		}
		else if (text != null && text.equals("ctr"))
		{
			return TextFontAlignmentType.CENTER;
		}
		else if (text != null && text.equals("base"))
		{
			return TextFontAlignmentType.BASELINE;
		}
		else if (text != null && text.equals("b"))
		{
			// Here "b" is the bottom code, unrelated to the bold attribute of the same name in run
			// properties.
			return TextFontAlignmentType.BOTTOM;
		}
		else
		{
			return TextFontAlignmentType.NONE;
		}
	}

	/**
	 * TextFontAlignmentType to its fontAlgn text.
	 */
	public static String formatTextFontAlignmentType(TextFontAlignmentType value)
	{
		// Only the five positioned constants have text; NONE and null give null.
		if (value == TextFontAlignmentType.AUTOMATIC)
		{
			return "auto";
		}
		else if (value == TextFontAlignmentType.TOP)
		{
			return "t";
		}
		else if (value == TextFontAlignmentType.CENTER)
		{
			return "ctr";
		}
		else if (value == TextFontAlignmentType.BASELINE)
		{
			return "base";
		}
		else if (value == TextFontAlignmentType.BOTTOM)
		{
			return "b";
		}
		else
		{
			return null;
		}
	}

	/**
	 * lvl text ("0" to "8") to TextIndentLevelType.
	 */
	public static TextIndentLevelType parseTextIndentLevelType(String text)
	{
		// The text is compared as a string, not parsed as a number, so only the single digits 0 to
		// 8 match; "9", "-1" and "01" give NONE.
		if (text != null && text.equals("0"))
		{
			return TextIndentLevelType.LEVEL_0;
		}
		else if (text != null && text.equals("1"))
		{
			return TextIndentLevelType.LEVEL_1;
		}
		else if (text != null && text.equals("2"))
		{
			return TextIndentLevelType.LEVEL_2;
		}
		else if (text != null && text.equals("3"))
		{
			return TextIndentLevelType.LEVEL_3;
		}
		else if (text != null && text.equals("4"))
		{
			return TextIndentLevelType.LEVEL_4;
		}
		else if (text != null && text.equals("5"))
		{
			return TextIndentLevelType.LEVEL_5;
		}
		else if (text != null && text.equals("6"))
		{
			return TextIndentLevelType.LEVEL_6;
		}
		else if (text != null && text.equals("7"))
		{
			return TextIndentLevelType.LEVEL_7;
		}
		else if (text != null && text.equals("8"))
		{
			return TextIndentLevelType.LEVEL_8;
		}
		else
		{
			return TextIndentLevelType.NONE;
		}
	}

	/**
	 * TextIndentLevelType to its lvl text.
	 */
	public static String formatTextIndentLevelType(TextIndentLevelType value)
	{
		// LEVEL_n gives the digit n; for example, LEVEL_3 gives "3".
		if (value == TextIndentLevelType.LEVEL_0)
		{
			return "0";
		}
		else if (value == TextIndentLevelType.LEVEL_1)
		{
			return "1";
		}
		else if (value == TextIndentLevelType.LEVEL_2)
		{
			return "2";
		}
		else if (value == TextIndentLevelType.LEVEL_3)
		{
			return "3";
		}
		else if (value == TextIndentLevelType.LEVEL_4)
		{
			return "4";
		}
		else if (value == TextIndentLevelType.LEVEL_5)
		{
			return "5";
		}
		else if (value == TextIndentLevelType.LEVEL_6)
		{
			return "6";
		}
		else if (value == TextIndentLevelType.LEVEL_7)
		{
			return "7";
		}
		else if (value == TextIndentLevelType.LEVEL_8)
		{
			return "8";
		}
		else
		{
			return null;
		}
	}

	/**
	 * Parallel to SHAPE_TYPE_NAMES: the constant at each index pairs with the text at the same
	 * index. Entries must be added, removed or reordered in both arrays together.
	 */
	private static final ShapeType[] SHAPE_TYPES = {
		ShapeType.LINE, ShapeType.LINE_INVERSE, ShapeType.TRIANGLE, ShapeType.RIGHT_TRIANGLE, ShapeType.RECTANGLE, ShapeType.DIAMOND, ShapeType.PARALLELOGRAM, ShapeType.TRAPEZOID, ShapeType.NON_ISOSCELES_TRAPEZOID, ShapeType.PENTAGON, ShapeType.HEXAGON, ShapeType.HEPTAGON, ShapeType.OCTAGON, ShapeType.DECAGON, ShapeType.DODECAGON, ShapeType.STAR_4, ShapeType.STAR_5, ShapeType.STAR_6, ShapeType.STAR_8, ShapeType.STAR_10, ShapeType.STAR_12, ShapeType.STAR_16, ShapeType.STAR_24, ShapeType.STAR_32, ShapeType.ROUND_RECTANGLE, ShapeType.ROUND_1_RECTANGLE, ShapeType.ROUND_2_SAME_RECTANGLE, ShapeType.ROUND_2_DIAGONAL_RECTANGLE, ShapeType.SNIP_1_RECTANGLE, ShapeType.SNIP_2_SAME_RECTANGLE, ShapeType.SNIP_2_DIAGONAL_RECTANGLE, ShapeType.SNIP_ROUND_RECTANGLE, ShapeType.PLAQUE, ShapeType.ELLIPSE, ShapeType.TEARDROP, ShapeType.HOME_PLATE, ShapeType.CHEVRON, ShapeType.PIE, ShapeType.PIE_WEDGE, ShapeType.BLOCK_ARC, ShapeType.DONUT, ShapeType.NO_SMOKING, ShapeType.RIGHT_ARROW, ShapeType.LEFT_ARROW, ShapeType.UP_ARROW, ShapeType.DOWN_ARROW, ShapeType.LEFT_RIGHT_ARROW, ShapeType.UP_DOWN_ARROW, ShapeType.QUAD_ARROW, ShapeType.BENT_ARROW, ShapeType.UTURN_ARROW, ShapeType.CURVED_RIGHT_ARROW, ShapeType.CURVED_LEFT_ARROW, ShapeType.NOTCHED_RIGHT_ARROW, ShapeType.CIRCULAR_ARROW, ShapeType.CUBE, ShapeType.CAN, ShapeType.LIGHTNING_BOLT, ShapeType.HEART, ShapeType.SUN, ShapeType.MOON, ShapeType.SMILEY_FACE, ShapeType.FOLDED_CORNER, ShapeType.BEVEL, ShapeType.FRAME, ShapeType.HALF_FRAME, ShapeType.CORNER, ShapeType.DIAGONAL_STRIPE, ShapeType.CHORD, ShapeType.ARC, ShapeType.LEFT_BRACKET, ShapeType.RIGHT_BRACKET, ShapeType.LEFT_BRACE, ShapeType.RIGHT_BRACE, ShapeType.BRACKET_PAIR, ShapeType.BRACE_PAIR, ShapeType.STRAIGHT_CONNECTOR_1, ShapeType.BENT_CONNECTOR_2, ShapeType.BENT_CONNECTOR_3, ShapeType.BENT_CONNECTOR_4, ShapeType.BENT_CONNECTOR_5, ShapeType.CURVED_CONNECTOR_2, ShapeType.CURVED_CONNECTOR_3, ShapeType.CURVED_CONNECTOR_4, ShapeType.CURVED_CONNECTOR_5, ShapeType.CALLOUT_1, ShapeType.CALLOUT_2, ShapeType.CALLOUT_3, ShapeType.WEDGE_RECTANGLE_CALLOUT, ShapeType.WEDGE_ROUND_RECTANGLE_CALLOUT, ShapeType.WEDGE_ELLIPSE_CALLOUT, ShapeType.CLOUD_CALLOUT, ShapeType.CLOUD, ShapeType.RIBBON, ShapeType.RIBBON_2, ShapeType.WAVE, ShapeType.DOUBLE_WAVE, ShapeType.PLUS, ShapeType.FLOWCHART_PROCESS, ShapeType.FLOWCHART_DECISION, ShapeType.FLOWCHART_INPUT_OUTPUT, ShapeType.FLOWCHART_PREDEFINED_PROCESS, ShapeType.FLOWCHART_DOCUMENT, ShapeType.FLOWCHART_TERMINATOR, ShapeType.FLOWCHART_PREPARATION, ShapeType.FLOWCHART_MANUAL_INPUT, ShapeType.FLOWCHART_CONNECTOR, ShapeType.MATH_PLUS, ShapeType.MATH_MINUS, ShapeType.MATH_MULTIPLY, ShapeType.MATH_DIVIDE, ShapeType.MATH_EQUAL, ShapeType.MATH_NOT_EQUAL
	};

	/**
	 * Each entry is the exact prst spelling; for example, index 4 holds "rect", paired with
	 * RECTANGLE at index 4 of SHAPE_TYPES.
	 */
	private static final String[] SHAPE_TYPE_NAMES = {
		"line", "lineInv", "triangle", "rtTriangle", "rect", "diamond", "parallelogram", "trapezoid", "nonIsoscelesTrapezoid", "pentagon", "hexagon", "heptagon", "octagon", "decagon", "dodecagon", "star4", "star5", "star6", "star8", "star10", "star12", "star16", "star24", "star32", "roundRect", "round1Rect", "round2SameRect", "round2DiagRect", "snip1Rect", "snip2SameRect", "snip2DiagRect", "snipRoundRect", "plaque", "ellipse", "teardrop", "homePlate", "chevron", "pie", "pieWedge", "blockArc", "donut", "noSmoking", "rightArrow", "leftArrow", "upArrow", "downArrow", "leftRightArrow", "upDownArrow", "quadArrow", "bentArrow", "uturnArrow", "curvedRightArrow", "curvedLeftArrow", "notchedRightArrow", "circularArrow", "cube", "can", "lightningBolt", "heart", "sun", "moon", "smileyFace", "foldedCorner", "bevel", "frame", "halfFrame", "corner", "diagStripe", "chord", "arc", "leftBracket", "rightBracket", "leftBrace", "rightBrace", "bracketPair", "bracePair", "straightConnector1", "bentConnector2", "bentConnector3", "bentConnector4", "bentConnector5", "curvedConnector2", "curvedConnector3", "curvedConnector4", "curvedConnector5", "callout1", "callout2", "callout3", "wedgeRectCallout", "wedgeRoundRectCallout", "wedgeEllipseCallout", "cloudCallout", "cloud", "ribbon", "ribbon2", "wave", "doubleWave", "plus", "flowChartProcess", "flowChartDecision", "flowChartInputOutput", "flowChartPredefinedProcess", "flowChartDocument", "flowChartTerminator", "flowChartPreparation", "flowChartManualInput", "flowChartConnector", "mathPlus", "mathMinus", "mathMultiply", "mathDivide", "mathEqual", "mathNotEqual"
	};

	/**
	 * prst text to ShapeType; text outside the listed shapes gives NONE.
	 */
	public static ShapeType parseShapeType(String text)
	{
		// The null check sits in the loop condition, so null skips the loop and returns NONE.
		// Otherwise the first exact match wins; for example, "rtTriangle" stops at index 3 and
		// returns RIGHT_TRIANGLE.
		for (int i = 0; text != null && i < SHAPE_TYPE_NAMES.length; i++)
		{
			if (SHAPE_TYPE_NAMES[i].equals(text))
			{
				return SHAPE_TYPES[i];
			}
		}

		// Any text not in the table, in whatever case or spelling, comes back as NONE.
		return ShapeType.NONE;
	}

	/**
	 * ShapeType to its prst text, for example RECTANGLE to "rect".
	 */
	public static String formatShapeType(ShapeType value)
	{
		// Linear search by identity. NONE and null are not in SHAPE_TYPES, so they fall through to
		// null.
		for (int i = 0; i < SHAPE_TYPES.length; i++)
		{
			if (SHAPE_TYPES[i] == value)
			{
				return SHAPE_TYPE_NAMES[i];
			}
		}

		return null;
	}
}
