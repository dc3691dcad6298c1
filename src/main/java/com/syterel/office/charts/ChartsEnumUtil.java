/*
 * Converts in both directions between short text codes and the chart package's enum constants.
 * Each parse method compares its input against fixed literals with exact, case-sensitive
 * String.equals and returns the matching constant, or that enum's NONE for null or unmatched text.
 * Each toString method compares the constant by reference and returns its literal, or "none" when
 * nothing matches; the paper size writer falls back to "1" instead. No method keeps state, so
 * calls can come in any order. Codes such as "b", "ctr", "bar", "cust", "marker", "plus" and "x"
 * stand for different constants in different enums, so a caller must choose the converter that
 * matches the value being read.
 */
package com.syterel.office.charts;

/**
 * Holds only static converters. A parse method and the toString method for the same enum share one
 * literal table, so a listed value survives a round trip: "midCat" parses to MIDPOINT_OF_CATEGOTY,
 * which is written back as "midCat".
 */
public class ChartsEnumUtil {
    /**
     * The constructor is private so that no instance is ever made; every member is static and is
     * reached through the class name.
     */
    private ChartsEnumUtil() {}

    /**
     * Returns INNER for "inner" and OUTER for "outer"; any other text, null included, gives
     * LayoutTarget.NONE rather than an exception, so callers cannot tell a missing value from an
     * unknown one.
     */
    static LayoutTarget parseLayoutTarget(String text) {
        // The null test comes first so that equals is never called on a null reference;
        // short-circuit && skips the comparison when text is null, and every parser below repeats
        // this guard on each branch.
        if (text != null && text.equals("inner")) {
            return LayoutTarget.INNER;
        } else if (text != null && text.equals("outer")) {
            return LayoutTarget.OUTER;
        } else {
            // Unmatched input ends here. The word "none" is not in the table either, so it lands
            // here too, which keeps NONE → "none" → NONE stable through layoutTargetToString.
            return LayoutTarget.NONE;
        }
    }

    /**
     * Reads nine position codes. Single letters are shared with other enums: "l" gives LEFT here
     * but also parses as LegendPosition.LEFT and AxisPosition.LEFT, and "ctr" also parses as
     * LabelAlignment.CENTER. Matching is exact, so "inEnd" gives INSIDE_END while "InEnd" or
     * "inend" gives NONE.
     */
    static DataLabelPosition parseDataLabelPosition(String text) {
        if (text != null && text.equals("b")) {
            return DataLabelPosition.BOTTOM;
        } else if (text != null && text.equals("bestFit")) {
            return DataLabelPosition.BEST_FIT;
        } else if (text != null && text.equals("ctr")) {
            return DataLabelPosition.CENTER;
        } else if (text != null && text.equals("inBase")) {
            return DataLabelPosition.INSIDE_BASE;
        } else if (text != null && text.equals("inEnd")) {
            return DataLabelPosition.INSIDE_END;
        } else if (text != null && text.equals("l")) {
            return DataLabelPosition.LEFT;
        } else if (text != null && text.equals("outEnd")) {
            return DataLabelPosition.OUTSIDE_END;
        } else if (text != null && text.equals("r")) {
            return DataLabelPosition.RIGHT;
        } else if (text != null && text.equals("t")) {
            return DataLabelPosition.TOP;
        } else {
            // The literals are all distinct, so the branch order changes only how many comparisons
            // run, never the result; an unknown code is compared against all nine before reaching
            // this fallback.
            return DataLabelPosition.NONE;
        }
    }

    /**
     * Accepts the four side codes plus "tr" for TOP_RIGHT. Only this enum reads "tr":
     * parseAxisPosition("tr") gives AxisPosition.NONE, while parseLegendPosition("tr") gives
     * TOP_RIGHT.
     */
    static LegendPosition parseLegendPosition(String text) {
        if (text != null && text.equals("b")) {
            return LegendPosition.BOTTOM;
        } else if (text != null && text.equals("l")) {
            return LegendPosition.LEFT;
        } else if (text != null && text.equals("r")) {
            return LegendPosition.RIGHT;
        } else if (text != null && text.equals("t")) {
            return LegendPosition.TOP;
        } else if (text != null && text.equals("tr")) {
            return LegendPosition.TOP_RIGHT;
        } else {
            return LegendPosition.NONE;
        }
    }

    /**
     * Maps "between" to BETWEEN and "midCat" to MIDPOINT_OF_CATEGOTY, so the constant name and its
     * literal differ; "midcat" in lower case does not match and returns NONE.
     */
    static CrossBetween parseCrossBetween(String text) {
        if (text != null && text.equals("between")) {
            return CrossBetween.BETWEEN;
        } else if (text != null && text.equals("midCat")) {
            return CrossBetween.MIDPOINT_OF_CATEGOTY;
        } else {
            return CrossBetween.NONE;
        }
    }

    /**
     * Paper codes are decimal digits, but they are compared as strings, not numbers, so "09" or "
     * 9" does not match "9" and yields NONE, while "9" gives A4_PAPER. The 66 codes are tested one
     * by one in the order listed, not in numeric order, so an unknown code costs 66 failed
     * comparisons before the fallback.
     */
    static PaperSize parsePaperSize(String text) {
        // "1" sits first, so the code that paperSizeToString also uses as its fallback is found
        // with a single comparison.
        if (text != null && text.equals("1")) {
            return PaperSize.LETTER_PAPER;
        } else if (text != null && text.equals("5")) {
            return PaperSize.LEGAL_PAPER;
        } else if (text != null && text.equals("45")) {
            return PaperSize.STANDARD_PAPER_10x11;
        } else if (text != null && text.equals("16")) {
            return PaperSize.STANDARD_PAPER_10x14;
        } else if (text != null && text.equals("17")) {
            return PaperSize.STANDARD_PAPER_11x17;
        } else if (text != null && text.equals("46")) {
            return PaperSize.STANDARD_PAPER_15x11;
        } else if (text != null && text.equals("44")) {
            return PaperSize.STANDARD_PAPER_9x11;
        } else if (text != null && text.equals("57")) {
            return PaperSize.SUPER_A_PAPER;
        } else if (text != null && text.equals("66")) {
            return PaperSize.A2_PAPER;
        } else if (text != null && text.equals("8")) {
            return PaperSize.A3_PAPER;
        } else if (text != null && text.equals("63")) {
            return PaperSize.A3_EXTRA_PAPER;
        } else if (text != null && text.equals("68")) {
            return PaperSize.A3_EXTRA_TRANSVERSE_PAPER;
        } else if (text != null && text.equals("67")) {
            return PaperSize.A3_TRANSVERSE_PAPER;
        } else if (text != null && text.equals("9")) {
            return PaperSize.A4_PAPER;
        } else if (text != null && text.equals("53")) {
            return PaperSize.A4_EXTRA_PAPER;
        } else if (text != null && text.equals("60")) {
            return PaperSize.A4_PLUS_PAPER;
        } else if (text != null && text.equals("55")) {
            return PaperSize.A4_TRANSVERSE_PAPER;
        } else if (text != null && text.equals("10")) {
            return PaperSize.A4_SMALL_PAPER;
        } else if (text != null && text.equals("11")) {
            return PaperSize.A5_PAPER;
        } else if (text != null && text.equals("64")) {
            return PaperSize.A5_EXTRA_PAPER;
        } else if (text != null && text.equals("61")) {
            return PaperSize.A5_TRANSVERSE_PAPER;
        } else if (text != null && text.equals("58")) {
            return PaperSize.SUPER_B_PAPER;
        } else if (text != null && text.equals("12")) {
            return PaperSize.B4_PAPER;
        } else if (text != null && text.equals("13")) {
            return PaperSize.B5_PAPER;
        } else if (text != null && text.equals("65")) {
            return PaperSize.ISO_B5_EXTRA_PAPER;
        } else if (text != null && text.equals("62")) {
            return PaperSize.JIS_B5_TRANSVERSE_PAPER;
        } else if (text != null && text.equals("24")) {
            return PaperSize.C_PAPER;
        } else if (text != null && text.equals("25")) {
            return PaperSize.D_PAPER;
        } else if (text != null && text.equals("20")) {
            return PaperSize.POUND_10_ENVELOPE;
        } else if (text != null && text.equals("21")) {
            return PaperSize.POUND_11_ENVELOPE;
        } else if (text != null && text.equals("22")) {
            return PaperSize.POUND_12_ENVELOPE;
        } else if (text != null && text.equals("23")) {
            return PaperSize.POUND_14_ENVELOPE;
        } else if (text != null && text.equals("19")) {
            return PaperSize.POUND_9_ENVELOPE;
        } else if (text != null && text.equals("33")) {
            return PaperSize.B4_ENVELOPE;
        } else if (text != null && text.equals("34")) {
            return PaperSize.B5_ENVELOPE;
        } else if (text != null && text.equals("35")) {
            return PaperSize.B6_ENVELOPE;
        } else if (text != null && text.equals("29")) {
            return PaperSize.C3_ENVELOPE;
        } else if (text != null && text.equals("30")) {
            return PaperSize.C4_ENVELOPE;
        } else if (text != null && text.equals("28")) {
            return PaperSize.C5_ENVELOPE;
        } else if (text != null && text.equals("31")) {
            return PaperSize.C6_ENVELOPE;
        } else if (text != null && text.equals("32")) {
            return PaperSize.C65_ENVELOPE;
        } else if (text != null && text.equals("27")) {
            return PaperSize.DL_ENVELOPE;
        } else if (text != null && text.equals("47")) {
            return PaperSize.INVITE_ENVELOPE;
        } else if (text != null && text.equals("36")) {
            return PaperSize.ITALY_ENVELOPE;
        } else if (text != null && text.equals("37")) {
            return PaperSize.MONARCH_ENVELOPE;
        } else if (text != null && text.equals("38")) {
            return PaperSize.ENVELOPE_634;
        } else if (text != null && text.equals("26")) {
            return PaperSize.E_PAPER;
        } else if (text != null && text.equals("7")) {
            return PaperSize.EXECUTIVE_PAPER;
        } else if (text != null && text.equals("41")) {
            return PaperSize.GERAMN_LEGAL_FANFOLD;
        } else if (text != null && text.equals("40")) {
            return PaperSize.GERMAN_STANDARD_FANFOLD;
        } else if (text != null && text.equals("39")) {
            return PaperSize.US_STANDARD_FANFOLD;
        } else if (text != null && text.equals("14")) {
            return PaperSize.FOLIO_PAPER;
        } else if (text != null && text.equals("42")) {
            return PaperSize.ISO_B4;
        } else if (text != null && text.equals("43")) {
            return PaperSize.JAPANESE_DOUBLE_POSTCARD;
        } else if (text != null && text.equals("4")) {
            return PaperSize.LEDGER_PAPER;
        } else if (text != null && text.equals("51")) {
            return PaperSize.LEGAL_EXTRA_PAPER;
        } else if (text != null && text.equals("50")) {
            return PaperSize.LETTER_EXTRA_PAPER;
        } else if (text != null && text.equals("56")) {
            return PaperSize.LETTER_EXTRA_TRANSVERSE_PAPER;
        } else if (text != null && text.equals("59")) {
            return PaperSize.LETTER_PLUS_PAPER;
        } else if (text != null && text.equals("54")) {
            return PaperSize.LETTER_TRANSVERSE_PAPER;
        } else if (text != null && text.equals("2")) {
            return PaperSize.LETTER_SMALL_PAPER;
        } else if (text != null && text.equals("18")) {
            return PaperSize.NOTE_PAPER;
        } else if (text != null && text.equals("15")) {
            return PaperSize.QUATRO_PAPER;
        } else if (text != null && text.equals("6")) {
            return PaperSize.STATEMENT_PAPER;
        } else if (text != null && text.equals("3")) {
            return PaperSize.TABLOID_PAPER;
        } else if (text != null && text.equals("52")) {
            return PaperSize.TABLOID_EXTRA_PAPER;
        } else {
            // An unknown code, null or non-numeric text returns NONE here; when that value is
            // written back, paperSizeToString outputs "1" rather than "none".
            return PaperSize.NONE;
        }
    }

    /**
     * "default" is a real setting distinct from a missing one: parse("default") gives DEFAULT,
     * while parse(null) or parse("Default") gives NONE.
     */
    static PrintedPageOrientation parsePrintedPageOrientation(String text) {
        if (text != null && text.equals("default")) {
            return PrintedPageOrientation.DEFAULT;
        } else if (text != null && text.equals("landscape")) {
            return PrintedPageOrientation.LANDSCAPE;
        } else if (text != null && text.equals("portrait")) {
            return PrintedPageOrientation.PORTRAIT;
        } else {
            return PrintedPageOrientation.NONE;
        }
    }

    /**
     * Enum constants are singletons, so == is enough and a null argument fails every test without
     * throwing. It returns "none" for null and for NONE alike, e.g. AxisPosition.TOP → "t" and
     * null → "none".
     */
    static String axisPositionToString(AxisPosition position) {
        if (position == AxisPosition.BOTTOM) {
            return "b";
        } else if (position == AxisPosition.LEFT) {
            return "l";
        } else if (position == AxisPosition.RIGHT) {
            return "r";
        } else if (position == AxisPosition.TOP) {
            return "t";
        } else {
            return "none";
        }
    }

    /**
     * Writes "bar" or "col". The literal "bar" also names OfPieType.BAR, so text written here must
     * be read back with parseBarDirection, not parseOfPieType, to recover COLUMN/BAR correctly.
     */
    static String barDirectionToString(BarDirection direction) {
        if (direction == BarDirection.BAR) {
            return "bar";
        } else if (direction == BarDirection.COLUMN) {
            return "col";
        } else {
            return "none";
        }
    }

    /**
     * The parameter is named direction but holds a grouping. CLUSTERED gives "clustered", a
     * literal that parseGrouping does not accept, so such text read by the wrong parser becomes
     * Grouping.NONE.
     */
    static String barGroupingToString(BarGrouping direction) {
        if (direction == BarGrouping.CLUSTERED) {
            return "clustered";
        } else if (direction == BarGrouping.PERCENT_STACKED) {
            return "percentStacked";
        } else if (direction == BarGrouping.STACKED) {
            return "stacked";
        } else if (direction == BarGrouping.STANDARD) {
            return "standard";
        } else {
            return "none";
        }
    }

    /**
     * Writes camelCase words that differ from the constant names, e.g. HUNDRED_THOUSANDS →
     * "hundredThousands" and TEN_MILLIONS → "tenMillions"; parseBuiltInUnit uses the same
     * spellings, so they round-trip.
     */
    static String builtInUnitToString(BuiltInUnit builtInUnit) {
        if (builtInUnit == BuiltInUnit.BILLIONS) {
            return "billions";
        } else if (builtInUnit == BuiltInUnit.HUNDRED_MILLIONS) {
            return "hundredMillions";
        } else if (builtInUnit == BuiltInUnit.HUNDREDS) {
            return "hundreds";
        } else if (builtInUnit == BuiltInUnit.HUNDRED_THOUSANDS) {
            return "hundredThousands";
        } else if (builtInUnit == BuiltInUnit.MILLIONS) {
            return "millions";
        } else if (builtInUnit == BuiltInUnit.TEN_MILLIONS) {
            return "tenMillions";
        } else if (builtInUnit == BuiltInUnit.TEN_THOUSANDS) {
            return "tenThousands";
        } else if (builtInUnit == BuiltInUnit.THOUSANDS) {
            return "thousands";
        } else if (builtInUnit == BuiltInUnit.TRILLIONS) {
            return "trillions";
        } else {
            return "none";
        }
    }

    /**
     * Inverse of parseCrossBetween: MIDPOINT_OF_CATEGOTY → "midCat", BETWEEN → "between", anything
     * else, null included, → "none".
     */
    static String crossBetweenToString(CrossBetween crossBetween) {
        if (crossBetween == CrossBetween.BETWEEN) {
            return "between";
        } else if (crossBetween == CrossBetween.MIDPOINT_OF_CATEGOTY) {
            return "midCat";
        } else {
            return "none";
        }
    }

    /**
     * ZERO is written as "autoZero", not "zero", and MAXIMUM/MINIMUM as "max"/"min". parseCrosses
     * accepts only these spellings, so parseCrosses("zero") gives NONE.
     */
    static String crossesToString(Crosses crosses) {
        if (crosses == Crosses.ZERO) {
            return "autoZero";
        } else if (crosses == Crosses.MAXIMUM) {
            return "max";
        } else if (crosses == Crosses.MINIMUM) {
            return "min";
        } else {
            return "none";
        }
    }

    /**
     * Writes the same nine codes parseDataLabelPosition reads, e.g. OUTSIDE_END → "outEnd" and
     * CENTER → "ctr"; NONE or null → "none", which parses back to NONE.
     */
    static String dataLabelPositionToString(DataLabelPosition position) {
        if (position == DataLabelPosition.BOTTOM) {
            return "b";
        } else if (position == DataLabelPosition.BEST_FIT) {
            return "bestFit";
        } else if (position == DataLabelPosition.CENTER) {
            return "ctr";
        } else if (position == DataLabelPosition.INSIDE_BASE) {
            return "inBase";
        } else if (position == DataLabelPosition.INSIDE_END) {
            return "inEnd";
        } else if (position == DataLabelPosition.LEFT) {
            return "l";
        } else if (position == DataLabelPosition.OUTSIDE_END) {
            return "outEnd";
        } else if (position == DataLabelPosition.RIGHT) {
            return "r";
        } else if (position == DataLabelPosition.TOP) {
            return "t";
        } else {
            return "none";
        }
    }

    /**
     * GAP, SPAN and ZERO are written as their lower-case names; any other value becomes "none",
     * which parseDisplayBlanksAs also maps to NONE.
     */
    static String displayBlanksAsToString(DisplayBlanksAs displayBlanksAs) {
        if (displayBlanksAs == DisplayBlanksAs.GAP) {
            return "gap";
        } else if (displayBlanksAs == DisplayBlanksAs.SPAN) {
            return "span";
        } else if (displayBlanksAs == DisplayBlanksAs.ZERO) {
            return "zero";
        } else {
            return "none";
        }
    }

    /**
     * Writes "x" or "y" in lower case. "x" also parses as MarkerStyle.X, so the reader must use
     * parseErrorBarDirection to get the direction back.
     */
    static String errorBarDirectionToString(ErrorBarDirection direction) {
        if (direction == ErrorBarDirection.X) {
            return "x";
        } else if (direction == ErrorBarDirection.Y) {
            return "y";
        } else {
            return "none";
        }
    }

    /**
     * Writes "both", "minus" or "plus". "plus" is also the MarkerStyle.PLUS literal, so the enum
     * type is fixed only by which parser reads the text back.
     */
    static String errorBarTypeToString(ErrorBarType type) {
        if (type == ErrorBarType.BOTH) {
            return "both";
        } else if (type == ErrorBarType.MINUS) {
            return "minus";
        } else if (type == ErrorBarType.PLUS) {
            return "plus";
        } else {
            return "none";
        }
    }

    /**
     * Uses short forms that differ from the constant names: CUSTOM → "cust", FIXED → "fixedVal",
     * STANDARD_DEVIATION → "stdDev", STANDARD_ERROR → "stdErr". "cust" is also SplitType.CUSTOM's
     * literal.
     */
    static String errorValueTypeToString(ErrorValueType type) {
        if (type == ErrorValueType.CUSTOM) {
            return "cust";
        } else if (type == ErrorValueType.FIXED) {
            return "fixedVal";
        } else if (type == ErrorValueType.PERCENTAGE) {
            return "percentage";
        } else if (type == ErrorValueType.STANDARD_DEVIATION) {
            return "stdDev";
        } else if (type == ErrorValueType.STANDARD_ERROR) {
            return "stdErr";
        } else {
            return "none";
        }
    }

    /**
     * Handles three groupings and no clustered value, unlike barGroupingToString; PERCENT_STACKED
     * → "percentStacked", and anything else → "none".
     */
    static String groupingToString(Grouping grouping) {
        if (grouping == Grouping.PERCENT_STACKED) {
            return "percentStacked";
        } else if (grouping == Grouping.STACKED) {
            return "stacked";
        } else if (grouping == Grouping.STANDARD) {
            return "standard";
        } else {
            return "none";
        }
    }

    /**
     * CENTER → "ctr", LEFT → "l", RIGHT → "r"; the same "l" and "r" are written for axis, legend
     * and data label positions.
     */
    static String labelAlignmentToString(LabelAlignment labelAlignment) {
        if (labelAlignment == LabelAlignment.CENTER) {
            return "ctr";
        } else if (labelAlignment == LabelAlignment.LEFT) {
            return "l";
        } else if (labelAlignment == LabelAlignment.RIGHT) {
            return "r";
        } else {
            return "none";
        }
    }

    /**
     * EDGE → "edge", FACTOR → "factor", anything else → "none"; parseLayoutMode reverses each of
     * these.
     */
    static String layoutModeToString(LayoutMode layoutMode) {
        if (layoutMode == LayoutMode.EDGE) {
            return "edge";
        } else if (layoutMode == LayoutMode.FACTOR) {
            return "factor";
        } else {
            return "none";
        }
    }

    /**
     * Inverse of parseLayoutTarget; because "none" is unmatched there, NONE → "none" → NONE holds.
     */
    static String layoutTargetToString(LayoutTarget layoutTarget) {
        if (layoutTarget == LayoutTarget.INNER) {
            return "inner";
        } else if (layoutTarget == LayoutTarget.OUTER) {
            return "outer";
        } else {
            return "none";
        }
    }

    /**
     * Writes the side letters plus "tr" for TOP_RIGHT; only parseLegendPosition reads "tr" back to
     * a non-NONE value.
     */
    static String legendPositionToString(LegendPosition position) {
        if (position == LegendPosition.BOTTOM) {
            return "b";
        } else if (position == LegendPosition.LEFT) {
            return "l";
        } else if (position == LegendPosition.RIGHT) {
            return "r";
        } else if (position == LegendPosition.TOP) {
            return "t";
        } else if (position == LegendPosition.TOP_RIGHT) {
            return "tr";
        } else {
            return "none";
        }
    }

    /**
     * Writes ten marker names in lower case. "x" and "plus" are also error bar literals, so
     * reading them back needs parseMarkerStyle to get MarkerStyle.X or PLUS.
     */
    static String markerStyleToString(MarkerStyle style) {
        if (style == MarkerStyle.CIRCLE) {
            return "circle";
        } else if (style == MarkerStyle.DASH) {
            return "dash";
        } else if (style == MarkerStyle.DIAMOND) {
            return "diamond";
        } else if (style == MarkerStyle.DOT) {
            return "dot";
        } else if (style == MarkerStyle.PICTURE) {
            return "picture";
        } else if (style == MarkerStyle.PLUS) {
            return "plus";
        } else if (style == MarkerStyle.SQUARE) {
            return "square";
        } else if (style == MarkerStyle.STAR) {
            return "star";
        } else if (style == MarkerStyle.TRIANGLE) {
            return "triangle";
        } else if (style == MarkerStyle.X) {
            return "x";
        } else {
            return "none";
        }
    }

    /**
     * Writes "bar" or "pie"; "bar" must be read back with parseOfPieType to yield OfPieType.BAR,
     * since parseBarDirection maps the same text to BarDirection.BAR.
     */
    static String ofPieTypeToString(OfPieType pieType) {
        if (pieType == OfPieType.BAR) {
            return "bar";
        } else if (pieType == OfPieType.PIE) {
            return "pie";
        } else {
            return "none";
        }
    }

    /**
     * MAXIMUM_TO_MINIMUM → "maxMin" and MINIMUM_TO_MAXIMUM → "minMax"; parseOrientation accepts
     * exactly these two camelCase words.
     */
    static String orientationToString(Orientation orientation) {
        if (orientation == Orientation.MAXIMUM_TO_MINIMUM) {
            return "maxMin";
        } else if (orientation == Orientation.MINIMUM_TO_MAXIMUM) {
            return "minMax";
        } else {
            return "none";
        }
    }

    /**
     * Mirror of parsePaperSize: each of the 66 named sizes has the same code on both sides, so
     * every named size round-trips, e.g. A4_PAPER → "9" → A4_PAPER and ENVELOPE_634 → "38" →
     * ENVELOPE_634.
     */
    static String paperSizeToString(PaperSize paperSize) {
        if (paperSize == PaperSize.LETTER_PAPER) {
            return "1";
        } else if (paperSize == PaperSize.LEGAL_PAPER) {
            return "5";
        } else if (paperSize == PaperSize.STANDARD_PAPER_10x11) {
            return "45";
        } else if (paperSize == PaperSize.STANDARD_PAPER_10x14) {
            return "16";
        } else if (paperSize == PaperSize.STANDARD_PAPER_11x17) {
            return "17";
        } else if (paperSize == PaperSize.STANDARD_PAPER_15x11) {
            return "46";
        } else if (paperSize == PaperSize.STANDARD_PAPER_9x11) {
            return "44";
        } else if (paperSize == PaperSize.SUPER_A_PAPER) {
            return "57";
        } else if (paperSize == PaperSize.A2_PAPER) {
            return "66";
        } else if (paperSize == PaperSize.A3_PAPER) {
            return "8";
        } else if (paperSize == PaperSize.A3_EXTRA_PAPER) {
            return "63";
        } else if (paperSize == PaperSize.A3_EXTRA_TRANSVERSE_PAPER) {
            return "68";
        } else if (paperSize == PaperSize.A3_TRANSVERSE_PAPER) {
            return "67";
        } else if (paperSize == PaperSize.A4_PAPER) {
            return "9";
        } else if (paperSize == PaperSize.A4_EXTRA_PAPER) {
            return "53";
        } else if (paperSize == PaperSize.A4_PLUS_PAPER) {
            return "60";
        } else if (paperSize == PaperSize.A4_TRANSVERSE_PAPER) {
            return "55";
        } else if (paperSize == PaperSize.A4_SMALL_PAPER) {
            return "10";
        } else if (paperSize == PaperSize.A5_PAPER) {
            return "11";
        } else if (paperSize == PaperSize.A5_EXTRA_PAPER) {
            return "64";
        } else if (paperSize == PaperSize.A5_TRANSVERSE_PAPER) {
            return "61";
        } else if (paperSize == PaperSize.SUPER_B_PAPER) {
            return "58";
        } else if (paperSize == PaperSize.B4_PAPER) {
            return "12";
        } else if (paperSize == PaperSize.B5_PAPER) {
            return "13";
        } else if (paperSize == PaperSize.ISO_B5_EXTRA_PAPER) {
            return "65";
        } else if (paperSize == PaperSize.JIS_B5_TRANSVERSE_PAPER) {
            return "62";
        } else if (paperSize == PaperSize.C_PAPER) {
            return "24";
        } else if (paperSize == PaperSize.D_PAPER) {
            return "25";
        } else if (paperSize == PaperSize.POUND_10_ENVELOPE) {
            return "20";
        } else if (paperSize == PaperSize.POUND_11_ENVELOPE) {
            return "21";
        } else if (paperSize == PaperSize.POUND_12_ENVELOPE) {
            return "22";
        } else if (paperSize == PaperSize.POUND_14_ENVELOPE) {
            return "23";
        } else if (paperSize == PaperSize.POUND_9_ENVELOPE) {
            return "19";
        } else if (paperSize == PaperSize.B4_ENVELOPE) {
            return "33";
        } else if (paperSize == PaperSize.B5_ENVELOPE) {
            return "34";
        } else if (paperSize == PaperSize.B6_ENVELOPE) {
            return "35";
        } else if (paperSize == PaperSize.C3_ENVELOPE) {
            return "29";
        } else if (paperSize == PaperSize.C4_ENVELOPE) {
            return "30";
        } else if (paperSize == PaperSize.C5_ENVELOPE) {
            return "28";
        } else if (paperSize == PaperSize.C6_ENVELOPE) {
            return "31";
        } else if (paperSize == PaperSize.C65_ENVELOPE) {
            return "32";
        } else if (paperSize == PaperSize.DL_ENVELOPE) {
            return "27";
        } else if (paperSize == PaperSize.INVITE_ENVELOPE) {
            return "47";
        } else if (paperSize == PaperSize.ITALY_ENVELOPE) {
            return "36";
        } else if (paperSize == PaperSize.MONARCH_ENVELOPE) {
            return "37";
        } else if (paperSize == PaperSize.ENVELOPE_634) {
            return "38";
        } else if (paperSize == PaperSize.E_PAPER) {
            return "26";
        } else if (paperSize == PaperSize.EXECUTIVE_PAPER) {
            return "7";
        } else if (paperSize == PaperSize.GERAMN_LEGAL_FANFOLD) {
            return "41";
        } else if (paperSize == PaperSize.GERMAN_STANDARD_FANFOLD) {
            return "40";
        } else if (paperSize == PaperSize.US_STANDARD_FANFOLD) {
            return "39";
        } else if (paperSize == PaperSize.FOLIO_PAPER) {
            return "14";
        } else if (paperSize == PaperSize.ISO_B4) {
            return "42";
        } else if (paperSize == PaperSize.JAPANESE_DOUBLE_POSTCARD) {
            return "43";
        } else if (paperSize == PaperSize.LEDGER_PAPER) {
            return "4";
        } else if (paperSize == PaperSize.LEGAL_EXTRA_PAPER) {
            return "51";
        } else if (paperSize == PaperSize.LETTER_EXTRA_PAPER) {
            return "50";
        } else if (paperSize == PaperSize.LETTER_EXTRA_TRANSVERSE_PAPER) {
            return "56";
        } else if (paperSize == PaperSize.LETTER_PLUS_PAPER) {
            return "59";
        } else if (paperSize == PaperSize.LETTER_TRANSVERSE_PAPER) {
            return "54";
        } else if (paperSize == PaperSize.LETTER_SMALL_PAPER) {
            return "2";
        } else if (paperSize == PaperSize.NOTE_PAPER) {
            return "18";
        } else if (paperSize == PaperSize.QUATRO_PAPER) {
            return "15";
        } else if (paperSize == PaperSize.STATEMENT_PAPER) {
            return "6";
        } else if (paperSize == PaperSize.TABLOID_PAPER) {
            return "3";
        } else if (paperSize == PaperSize.TABLOID_EXTRA_PAPER) {
            return "52";
        } else {
            // Unlike the other writers, the fallback is a real code rather than "none", so the
            // output is always a code that parsePaperSize recognizes: NONE or null → "1" →
            // LETTER_PAPER.
            return "1";
        }
    }

    /**
     * STACK → "stack", STACK_SCALE → "stackScale", STRETCH → "stretch"; any other value, null
     * included, gives "none".
     */
    static String pictureFormatToString(PictureFormat pictureFormat) {
        if (pictureFormat == PictureFormat.STACK) {
            return "stack";
        } else if (pictureFormat == PictureFormat.STACK_SCALE) {
            return "stackScale";
        } else if (pictureFormat == PictureFormat.STRETCH) {
            return "stretch";
        } else {
            return "none";
        }
    }

    /**
     * Writes "default", "landscape" or "portrait"; NONE gives "none", which
     * parsePrintedPageOrientation maps back to NONE rather than to DEFAULT.
     */
    static String printedPageOrientationToString(PrintedPageOrientation pageOrientation) {
        if (pageOrientation == PrintedPageOrientation.DEFAULT) {
            return "default";
        } else if (pageOrientation == PrintedPageOrientation.LANDSCAPE) {
            return "landscape";
        } else if (pageOrientation == PrintedPageOrientation.PORTRAIT) {
            return "portrait";
        } else {
            return "none";
        }
    }

    /**
     * Writes "filled", "marker" or "standard". "marker" is also ScatterStyle.MARKER's literal and
     * "standard" is shared with Grouping and BarGrouping, so the reader must pick the radar
     * parser.
     */
    static String radarStyleToString(RadarStyle style) {
        if (style == RadarStyle.FILLED) {
            return "filled";
        } else if (style == RadarStyle.MARKER) {
            return "marker";
        } else if (style == RadarStyle.STANDARD) {
            return "standard";
        } else {
            return "none";
        }
    }

    /**
     * Writes five styles; the combined ones are camelCase, e.g. SMOOTH_MARKER → "smoothMarker" and
     * LINE_MARKER → "lineMarker".
     */
    static String scatterStyleToString(ScatterStyle style) {
        if (style == ScatterStyle.LINE) {
            return "line";
        } else if (style == ScatterStyle.LINE_MARKER) {
            return "lineMarker";
        } else if (style == ScatterStyle.MARKER) {
            return "marker";
        } else if (style == ScatterStyle.SMOOTH) {
            return "smooth";
        } else if (style == ScatterStyle.SMOOTH_MARKER) {
            return "smoothMarker";
        } else {
            return "none";
        }
    }

    /**
     * Writes six shape names; the "to max" variants are camelCase, e.g. PYRAMID_TO_MAX →
     * "pyramidToMax".
     */
    static String shapeTypeToString(ShapeType shape) {
        if (shape == ShapeType.BOX) {
            return "box";
        } else if (shape == ShapeType.CONE) {
            return "cone";
        } else if (shape == ShapeType.CONE_TO_MAX) {
            return "coneToMax";
        } else if (shape == ShapeType.CYLINDER) {
            return "cylinder";
        } else if (shape == ShapeType.PYRAMID) {
            return "pyramid";
        } else if (shape == ShapeType.PYRAMID_TO_MAX) {
            return "pyramidToMax";
        } else {
            return "none";
        }
    }

    /**
     * AREA → "area" but WIDTH → the single letter "w"; parseSizeRepresents reads "w" back, while
     * "width" gives NONE.
     */
    static String sizeRepresentsToString(SizeRepresents sizeRepresents) {
        if (sizeRepresents == SizeRepresents.AREA) {
            return "area";
        } else if (sizeRepresents == SizeRepresents.WIDTH) {
            return "w";
        } else {
            return "none";
        }
    }

    /**
     * Abbreviates three of the five types: CUSTOM → "cust", POSITION → "pos", VALUE → "val"; AUTO
     * and PERCENT keep their lower-case names.
     */
    static String splitTypeToString(SplitType splitType) {
        if (splitType == SplitType.AUTO) {
            return "auto";
        } else if (splitType == SplitType.CUSTOM) {
            return "cust";
        } else if (splitType == SplitType.PERCENT) {
            return "percent";
        } else if (splitType == SplitType.POSITION) {
            return "pos";
        } else if (splitType == SplitType.VALUE) {
            return "val";
        } else {
            return "none";
        }
    }

    /**
     * HIGH → "high", LOW → "low", NEXT_TO → "nextTo"; anything else, null included, → "none".
     */
    static String tickLabelPositionToString(TickLabelPosition position) {
        if (position == TickLabelPosition.HIGH) {
            return "high";
        } else if (position == TickLabelPosition.LOW) {
            return "low";
        } else if (position == TickLabelPosition.NEXT_TO) {
            return "nextTo";
        } else {
            return "none";
        }
    }

    /**
     * INSIDE → "in" and OUTSIDE → "out", so the literals are shorter than the constant names;
     * CROSS → "cross".
     */
    static String tickMarkToString(TickMark tickMark) {
        if (tickMark == TickMark.CROSS) {
            return "cross";
        } else if (tickMark == TickMark.INSIDE) {
            return "in";
        } else if (tickMark == TickMark.OUTSIDE) {
            return "out";
        } else {
            return "none";
        }
    }

    /**
     * Writes plural unit words "days", "months" and "years"; parseTimeUnit needs the plural form,
     * so "day" would read back as NONE.
     */
    static String timeUnitToString(TimeUnit timeUnit) {
        if (timeUnit == TimeUnit.DAYS) {
            return "days";
        } else if (timeUnit == TimeUnit.MONTHS) {
            return "months";
        } else if (timeUnit == TimeUnit.YEARS) {
            return "years";
        } else {
            return "none";
        }
    }

    /**
     * Abbreviates most types: EXPONENTIAL → "exp", LOGARITHMIC → "log", MOVING_AVERAGE →
     * "movingAvg", POLYNOMIAL → "poly"; LINEAR and POWER keep their lower-case names.
     */
    static String trendlineTypeToString(TrendlineType trendlineType) {
        if (trendlineType == TrendlineType.EXPONENTIAL) {
            return "exp";
        } else if (trendlineType == TrendlineType.LINEAR) {
            return "linear";
        } else if (trendlineType == TrendlineType.LOGARITHMIC) {
            return "log";
        } else if (trendlineType == TrendlineType.MOVING_AVERAGE) {
            return "movingAvg";
        } else if (trendlineType == TrendlineType.POLYNOMIAL) {
            return "poly";
        } else if (trendlineType == TrendlineType.POWER) {
            return "power";
        } else {
            return "none";
        }
    }

    /**
     * Accepts "gap", "span" and "zero" exactly; "Gap", "" with spaces or null all give
     * DisplayBlanksAs.NONE.
     */
    static DisplayBlanksAs parseDisplayBlanksAs(String text) {
        if (text != null && text.equals("gap")) {
            return DisplayBlanksAs.GAP;
        } else if (text != null && text.equals("span")) {
            return DisplayBlanksAs.SPAN;
        } else if (text != null && text.equals("zero")) {
            return DisplayBlanksAs.ZERO;
        } else {
            return DisplayBlanksAs.NONE;
        }
    }

    /**
     * Only the plural words match: "months" gives MONTHS, while "month" or "Months" gives
     * TimeUnit.NONE.
     */
    static TimeUnit parseTimeUnit(String text) {
        if (text != null && text.equals("days")) {
            return TimeUnit.DAYS;
        } else if (text != null && text.equals("months")) {
            return TimeUnit.MONTHS;
        } else if (text != null && text.equals("years")) {
            return TimeUnit.YEARS;
        } else {
            return TimeUnit.NONE;
        }
    }

    /**
     * "in" and "out" give INSIDE and OUTSIDE; the longer words "inside" or "outside" are not
     * accepted and give TickMark.NONE.
     */
    static TickMark parseTickMark(String text) {
        if (text != null && text.equals("cross")) {
            return TickMark.CROSS;
        } else if (text != null && text.equals("in")) {
            return TickMark.INSIDE;
        } else if (text != null && text.equals("out")) {
            return TickMark.OUTSIDE;
        } else {
            return TickMark.NONE;
        }
    }

    /**
     * Reads nine camelCase unit names; exact matching means "hundredthousands" in lower case gives
     * BuiltInUnit.NONE, not HUNDRED_THOUSANDS.
     */
    static BuiltInUnit parseBuiltInUnit(String text) {
        if (text != null && text.equals("billions")) {
            return BuiltInUnit.BILLIONS;
        } else if (text != null && text.equals("hundredMillions")) {
            return BuiltInUnit.HUNDRED_MILLIONS;
        } else if (text != null && text.equals("hundreds")) {
            return BuiltInUnit.HUNDREDS;
        } else if (text != null && text.equals("hundredThousands")) {
            return BuiltInUnit.HUNDRED_THOUSANDS;
        } else if (text != null && text.equals("millions")) {
            return BuiltInUnit.MILLIONS;
        } else if (text != null && text.equals("tenMillions")) {
            return BuiltInUnit.TEN_MILLIONS;
        } else if (text != null && text.equals("tenThousands")) {
            return BuiltInUnit.TEN_THOUSANDS;
        } else if (text != null && text.equals("thousands")) {
            return BuiltInUnit.THOUSANDS;
        } else if (text != null && text.equals("trillions")) {
            return BuiltInUnit.TRILLIONS;
        } else {
            return BuiltInUnit.NONE;
        }
    }

    /**
     * Because each comparison is an exact equality, "line" is never taken for "lineMarker" despite
     * being its prefix; "lineMarker" fails the first test and matches the second.
     */
    static ScatterStyle parseScatterStyle(String text) {
        if (text != null && text.equals("line")) {
            return ScatterStyle.LINE;
        } else if (text != null && text.equals("lineMarker")) {
            return ScatterStyle.LINE_MARKER;
        } else if (text != null && text.equals("marker")) {
            return ScatterStyle.MARKER;
        } else if (text != null && text.equals("smooth")) {
            return ScatterStyle.SMOOTH;
        } else if (text != null && text.equals("smoothMarker")) {
            return ScatterStyle.SMOOTH_MARKER;
        } else {
            return ScatterStyle.NONE;
        }
    }

    /**
     * "marker" here gives RadarStyle.MARKER, though the same text passed to parseScatterStyle
     * gives ScatterStyle.MARKER; the parser chosen decides the type.
     */
    static RadarStyle parseRadarStyle(String text) {
        if (text != null && text.equals("filled")) {
            return RadarStyle.FILLED;
        } else if (text != null && text.equals("marker")) {
            return RadarStyle.MARKER;
        } else if (text != null && text.equals("standard")) {
            return RadarStyle.STANDARD;
        } else {
            return RadarStyle.NONE;
        }
    }

    /**
     * Reads ten marker names; "x" gives MarkerStyle.X and "plus" gives PLUS, texts that the error
     * bar parsers map to their own constants.
     */
    static MarkerStyle parseMarkerStyle(String text) {
        if (text != null && text.equals("circle")) {
            return MarkerStyle.CIRCLE;
        } else if (text != null && text.equals("dash")) {
            return MarkerStyle.DASH;
        } else if (text != null && text.equals("diamond")) {
            return MarkerStyle.DIAMOND;
        } else if (text != null && text.equals("dot")) {
            return MarkerStyle.DOT;
        } else if (text != null && text.equals("picture")) {
            return MarkerStyle.PICTURE;
        } else if (text != null && text.equals("plus")) {
            return MarkerStyle.PLUS;
        } else if (text != null && text.equals("square")) {
            return MarkerStyle.SQUARE;
        } else if (text != null && text.equals("star")) {
            return MarkerStyle.STAR;
        } else if (text != null && text.equals("triangle")) {
            return MarkerStyle.TRIANGLE;
        } else if (text != null && text.equals("x")) {
            return MarkerStyle.X;
        } else {
            return MarkerStyle.NONE;
        }
    }

    /**
     * As in parseScatterStyle, "cone" and "coneToMax" are told apart by exact equality, so the
     * prefix relation between them cannot cause a wrong match.
     */
    static ShapeType parseShapeType(String text) {
        if (text != null && text.equals("box")) {
            return ShapeType.BOX;
        } else if (text != null && text.equals("cone")) {
            return ShapeType.CONE;
        } else if (text != null && text.equals("coneToMax")) {
            return ShapeType.CONE_TO_MAX;
        } else if (text != null && text.equals("cylinder")) {
            return ShapeType.CYLINDER;
        } else if (text != null && text.equals("pyramid")) {
            return ShapeType.PYRAMID;
        } else if (text != null && text.equals("pyramidToMax")) {
            return ShapeType.PYRAMID_TO_MAX;
        } else {
            return ShapeType.NONE;
        }
    }

    /**
     * Accepts only the short forms for three types: "pos" gives POSITION, while "position" gives
     * SplitType.NONE; "cust" here gives SplitType.CUSTOM.
     */
    static SplitType parseSplitType(String text) {
        if (text != null && text.equals("auto")) {
            return SplitType.AUTO;
        } else if (text != null && text.equals("cust")) {
            return SplitType.CUSTOM;
        } else if (text != null && text.equals("percent")) {
            return SplitType.PERCENT;
        } else if (text != null && text.equals("pos")) {
            return SplitType.POSITION;
        } else if (text != null && text.equals("val")) {
            return SplitType.VALUE;
        } else {
            return SplitType.NONE;
        }
    }

    /**
     * Reads "both", "minus" and "plus"; anything else, null included, returns ErrorBarType.NONE.
     */
    static ErrorBarType parseErrorBarType(String text) {
        if (text != null && text.equals("both")) {
            return ErrorBarType.BOTH;
        } else if (text != null && text.equals("minus")) {
            return ErrorBarType.MINUS;
        } else if (text != null && text.equals("plus")) {
            return ErrorBarType.PLUS;
        } else {
            return ErrorBarType.NONE;
        }
    }

    /**
     * Lower case only: "x" gives X, while "X" gives ErrorBarDirection.NONE.
     */
    static ErrorBarDirection parseErrorBarDirection(String text) {
        if (text != null && text.equals("x")) {
            return ErrorBarDirection.X;
        } else if (text != null && text.equals("y")) {
            return ErrorBarDirection.Y;
        } else {
            return ErrorBarDirection.NONE;
        }
    }

    /**
     * Reads "bar" and "pie"; "bar" here gives OfPieType.BAR even though parseBarDirection maps the
     * same text to BarDirection.BAR.
     */
    static OfPieType parseOfPieType(String text) {
        if (text != null && text.equals("bar")) {
            return OfPieType.BAR;
        } else if (text != null && text.equals("pie")) {
            return OfPieType.PIE;
        } else {
            return OfPieType.NONE;
        }
    }

    /**
     * Needs the short forms written by errorValueTypeToString: "fixedVal" gives FIXED, while
     * "fixed" gives ErrorValueType.NONE.
     */
    static ErrorValueType parseErrorValueType(String text) {
        if (text != null && text.equals("cust")) {
            return ErrorValueType.CUSTOM;
        } else if (text != null && text.equals("fixedVal")) {
            return ErrorValueType.FIXED;
        } else if (text != null && text.equals("percentage")) {
            return ErrorValueType.PERCENTAGE;
        } else if (text != null && text.equals("stdDev")) {
            return ErrorValueType.STANDARD_DEVIATION;
        } else if (text != null && text.equals("stdErr")) {
            return ErrorValueType.STANDARD_ERROR;
        } else {
            return ErrorValueType.NONE;
        }
    }

    /**
     * Reads the abbreviated names, e.g. "movingAvg" gives MOVING_AVERAGE and "exp" gives
     * EXPONENTIAL; "exponential" gives TrendlineType.NONE.
     */
    static TrendlineType parseTrendlineType(String text) {
        if (text != null && text.equals("exp")) {
            return TrendlineType.EXPONENTIAL;
        } else if (text != null && text.equals("linear")) {
            return TrendlineType.LINEAR;
        } else if (text != null && text.equals("log")) {
            return TrendlineType.LOGARITHMIC;
        } else if (text != null && text.equals("movingAvg")) {
            return TrendlineType.MOVING_AVERAGE;
        } else if (text != null && text.equals("poly")) {
            return TrendlineType.POLYNOMIAL;
        } else if (text != null && text.equals("power")) {
            return TrendlineType.POWER;
        } else {
            return TrendlineType.NONE;
        }
    }

    /**
     * "w" gives WIDTH and "area" gives AREA; every other text, "width" included, returns
     * SizeRepresents.NONE.
     */
    static SizeRepresents parseSizeRepresents(String text) {
        if (text != null && text.equals("area")) {
            return SizeRepresents.AREA;
        } else if (text != null && text.equals("w")) {
            return SizeRepresents.WIDTH;
        } else {
            return SizeRepresents.NONE;
        }
    }

    /**
     * The only public member. It returns true for exactly "1" or "true" and false for everything
     * else, so "0", "false", "TRUE", "yes" and null all give false; unlike the enum parsers there
     * is no third value, so a missing value reads the same as false.
     */
    public static boolean parseBoolean(String text) {
        if (text != null && (text.equals("1") || text.equals("true"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads "stack", "stackScale" and "stretch"; exact matching keeps "stack" from matching
     * "stackScale" and the reverse.
     */
    static PictureFormat parsePictureFormat(String text) {
        if (text != null && text.equals("stack")) {
            return PictureFormat.STACK;
        } else if (text != null && text.equals("stackScale")) {
            return PictureFormat.STACK_SCALE;
        } else if (text != null && text.equals("stretch")) {
            return PictureFormat.STRETCH;
        } else {
            return PictureFormat.NONE;
        }
    }

    /**
     * "col" gives COLUMN and "bar" gives BAR; "column" is not accepted and gives
     * BarDirection.NONE.
     */
    static BarDirection parseBarDirection(String text) {
        if (text != null && text.equals("bar")) {
            return BarDirection.BAR;
        } else if (text != null && text.equals("col")) {
            return BarDirection.COLUMN;
        } else {
            return BarDirection.NONE;
        }
    }

    /**
     * Reads three groupings; "clustered" is not in this table, so it gives Grouping.NONE here,
     * while parseBarGrouping accepts it.
     */
    static Grouping parseGrouping(String text) {
        if (text != null && text.equals("percentStacked")) {
            return Grouping.PERCENT_STACKED;
        } else if (text != null && text.equals("stacked")) {
            return Grouping.STACKED;
        } else if (text != null && text.equals("standard")) {
            return Grouping.STANDARD;
        } else {
            return Grouping.NONE;
        }
    }

    /**
     * Reads four groupings, one more than parseGrouping; "clustered" gives CLUSTERED, and
     * "percentStacked" gives PERCENT_STACKED in both grouping parsers.
     */
    static BarGrouping parseBarGrouping(String text) {
        if (text != null && text.equals("clustered")) {
            return BarGrouping.CLUSTERED;
        } else if (text != null && text.equals("percentStacked")) {
            return BarGrouping.PERCENT_STACKED;
        } else if (text != null && text.equals("stacked")) {
            return BarGrouping.STACKED;
        } else if (text != null && text.equals("standard")) {
            return BarGrouping.STANDARD;
        } else {
            return BarGrouping.NONE;
        }
    }

    /**
     * Reads the four side letters; unlike parseLegendPosition it has no "tr" branch, so "tr" gives
     * AxisPosition.NONE.
     */
    static AxisPosition parseAxisPosition(String text) {
        if (text != null && text.equals("b")) {
            return AxisPosition.BOTTOM;
        } else if (text != null && text.equals("l")) {
            return AxisPosition.LEFT;
        } else if (text != null && text.equals("r")) {
            return AxisPosition.RIGHT;
        } else if (text != null && text.equals("t")) {
            return AxisPosition.TOP;
        } else {
            return AxisPosition.NONE;
        }
    }

    /**
     * "nextTo" gives NEXT_TO; the text must match in case, so "nextto" returns
     * TickLabelPosition.NONE.
     */
    static TickLabelPosition parseTickLabelPosition(String text) {
        if (text != null && text.equals("high")) {
            return TickLabelPosition.HIGH;
        } else if (text != null && text.equals("low")) {
            return TickLabelPosition.LOW;
        } else if (text != null && text.equals("nextTo")) {
            return TickLabelPosition.NEXT_TO;
        } else {
            return TickLabelPosition.NONE;
        }
    }

    /**
     * "autoZero" gives ZERO, the literal written by crossesToString; "zero" or "0" returns
     * Crosses.NONE.
     */
    static Crosses parseCrosses(String text) {
        if (text != null && text.equals("autoZero")) {
            return Crosses.ZERO;
        } else if (text != null && text.equals("max")) {
            return Crosses.MAXIMUM;
        } else if (text != null && text.equals("min")) {
            return Crosses.MINIMUM;
        } else {
            return Crosses.NONE;
        }
    }

    /**
     * "ctr", "l" and "r" give CENTER, LEFT and RIGHT; this table has no "t" or "b", so those give
     * LabelAlignment.NONE here.
     */
    static LabelAlignment parseLabelAlignment(String text) {
        if (text != null && text.equals("ctr")) {
            return LabelAlignment.CENTER;
        } else if (text != null && text.equals("l")) {
            return LabelAlignment.LEFT;
        } else if (text != null && text.equals("r")) {
            return LabelAlignment.RIGHT;
        } else {
            return LabelAlignment.NONE;
        }
    }

    /**
     * Accepts only "maxMin" and "minMax"; any other spelling, null included, returns
     * Orientation.NONE.
     */
    static Orientation parseOrientation(String text) {
        if (text != null && text.equals("maxMin")) {
            return Orientation.MAXIMUM_TO_MINIMUM;
        } else if (text != null && text.equals("minMax")) {
            return Orientation.MINIMUM_TO_MAXIMUM;
        } else {
            return Orientation.NONE;
        }
    }

    /**
     * "edge" and "factor" give EDGE and FACTOR; any other text returns LayoutMode.NONE, which
     * layoutModeToString writes back as "none".
     */
    static LayoutMode parseLayoutMode(String text) {
        if (text != null && text.equals("edge")) {
            return LayoutMode.EDGE;
        } else if (text != null && text.equals("factor")) {
            return LayoutMode.FACTOR;
        } else {
            return LayoutMode.NONE;
        }
    }
}
