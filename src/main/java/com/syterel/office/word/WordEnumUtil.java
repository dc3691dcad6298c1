/*
 * Converts attribute text from Word document XML into the package's enum constants, and converts
 * those constants back into text, with one reader and one writer for each enum. Every reader tests
 * its text against a fixed list of literal tokens in an if-else chain and falls back to the enum's
 * NONE constant. Every writer walks the constants the same way and returns the matching token. The
 * enums come from this package and from its customMarkup, drawing, fields, headerFooter,
 * mailMerge, math, sections, styles and tables subpackages. One reader passes on/off text to the
 * shared EnumUtil, and nothing here keeps state or needs a call order.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.word.customMarkup.LockingType;
import com.syterel.office.word.drawing.HorizontalRelativePositioning;
import com.syterel.office.word.drawing.RelativeHorizontalAlignment;
import com.syterel.office.word.drawing.RelativeVerticalAlignment;
import com.syterel.office.word.drawing.VerticalRelativePositioning;
import com.syterel.office.word.fields.InfoTextType;
import com.syterel.office.word.fields.TextBoxFormFieldType;
import com.syterel.office.word.headerFooter.HeaderFooterType;
import com.syterel.office.word.mailMerge.MailMergeDocumentType;
import com.syterel.office.word.mailMerge.MailMergeSourceType;
import com.syterel.office.word.mailMerge.MergeFieldMappingType;
import com.syterel.office.word.math.DelimiterShape;
import com.syterel.office.word.math.HorizontalJustification;
import com.syterel.office.word.math.LimitLocation;
import com.syterel.office.word.math.MathStyle;
import com.syterel.office.word.math.Script;
import com.syterel.office.word.math.SpacingRule;
import com.syterel.office.word.math.VerticalJustification;
import com.syterel.office.word.sections.DocumentGridType;
import com.syterel.office.word.sections.LineNumberRestart;
import com.syterel.office.word.sections.PageBorderDisplayType;
import com.syterel.office.word.sections.PageBorderOffset;
import com.syterel.office.word.sections.PageBorderZOrder;
import com.syterel.office.word.sections.SectionType;
import com.syterel.office.word.styles.StyleType;
import com.syterel.office.word.tables.TableWidthUnit;
import com.syterel.office.word.tables.VerticalMergeRevisionType;

/**
 * Two-way mapping between the WordprocessingML enums and their XML values, one overloaded name per
 * enum: parseX(String) reads exact, case-sensitive text, and null, empty or unknown text gives NONE;
 * parseX(X) writes the XML value, NONE giving "none" (ShadingPattern.NONE gives "clear").
 * Callers leave NONE out of their XML.
 */
public class WordEnumUtil {
    /**
     * The private constructor stops instances from being made. Every member is static, so callers
     * always use the class name, as in WordEnumUtil.parseBreakType(text).
     */
    private WordEnumUtil() {}

    /**
     * Reads a tab alignment token. Only "left", "center" and "right" are recognised. Matching uses
     * String.equals, so "Left" or " left" fails every test and falls through to NONE. The same
     * shape repeats in every string reader below.
     */
    public static AbsolutePositionTabAlignment parseAbsolutePositionTabAlignment(String text) {
        // The null test is repeated in each branch rather than checked once at the top. A null
        // text fails every condition, reaches the final else and returns NONE without calling
        // equals on null.
        if (text != null && text.equals("left")) {
            return AbsolutePositionTabAlignment.LEFT;
        } else if (text != null && text.equals("center")) {
            return AbsolutePositionTabAlignment.CENTER;
        } else if (text != null && text.equals("right")) {
            return AbsolutePositionTabAlignment.RIGHT;
        } else {
            // This fallback covers null, empty, misspelled text and the literal "none" alike, so
            // the result cannot tell an absent attribute from one written as "none".
            return AbsolutePositionTabAlignment.NONE;
        }
    }

    /**
     * Writes the tab alignment token. Comparison uses ==, which is correct for enum constants and
     * also lets a null argument reach the final else, so null gives "none" instead of throwing.
     * Because the String and enum overloads share a name, a bare null literal argument does not
     * compile for either one: the caller needs a typed variable or a cast.
     */
    public static String parseAbsolutePositionTabAlignment(AbsolutePositionTabAlignment value) {
        if (value == AbsolutePositionTabAlignment.LEFT) {
            return "left";
        } else if (value == AbsolutePositionTabAlignment.CENTER) {
            return "center";
        } else if (value == AbsolutePositionTabAlignment.RIGHT) {
            return "right";
        } else {
            // A writer's else takes NONE and null both, and the matching reader maps "none" back
            // to NONE through its own fallback, so NONE round-trips.
            return "none";
        }
    }

    /**
     * Reads the leader for an absolute-position tab: "dot", "hyphen", "underscore" and the
     * camel-case "middleDot". parseTabLeaderCharacter further down also accepts "heavy", but this
     * list has no such branch, so "heavy" given here returns NONE. The lowercase "middledot"
     * returns NONE too.
     */
    public static AbsolutePositionTabLeader parseAbsolutePositionTabLeader(String text) {
        if (text != null && text.equals("dot")) {
            return AbsolutePositionTabLeader.DOT;
        } else if (text != null && text.equals("hyphen")) {
            return AbsolutePositionTabLeader.HYPHEN;
        } else if (text != null && text.equals("underscore")) {
            return AbsolutePositionTabLeader.UNDERSCORE;
        } else if (text != null && text.equals("middleDot")) {
            return AbsolutePositionTabLeader.MIDDLE_DOT;
        } else {
            return AbsolutePositionTabLeader.NONE;
        }
    }

    /**
     * Writes the leader token. MIDDLE_DOT gives "middleDot", the exact spelling the reader
     * matches, so each of the four named constants survives a write followed by a read unchanged.
     */
    public static String parseAbsolutePositionTabLeader(AbsolutePositionTabLeader value) {
        if (value == AbsolutePositionTabLeader.DOT) {
            return "dot";
        } else if (value == AbsolutePositionTabLeader.HYPHEN) {
            return "hyphen";
        } else if (value == AbsolutePositionTabLeader.UNDERSCORE) {
            return "underscore";
        } else if (value == AbsolutePositionTabLeader.MIDDLE_DOT) {
            return "middleDot";
        } else {
            return "none";
        }
    }

    /**
     * Reads the base that a tab position is measured from. Only "margin" and "indent" match, and
     * any other text returns NONE.
     */
    public static AbsolutePositionTabPositioningBase parseAbsolutePositionTabPositioningBase(String text) {
        if (text != null && text.equals("margin")) {
            return AbsolutePositionTabPositioningBase.MARGIN;
        } else if (text != null && text.equals("indent")) {
            return AbsolutePositionTabPositioningBase.INDENT;
        } else {
            return AbsolutePositionTabPositioningBase.NONE;
        }
    }

    /**
     * Writes "margin" or "indent". Every other argument, null included, gives "none".
     */
    public static String parseAbsolutePositionTabPositioningBase(AbsolutePositionTabPositioningBase value) {
        if (value == AbsolutePositionTabPositioningBase.MARGIN) {
            return "margin";
        } else if (value == AbsolutePositionTabPositioningBase.INDENT) {
            return "indent";
        } else {
            return "none";
        }
    }

    /**
     * Reads an anchor location from "text", "margin" or "page". The same words appear in other
     * readers here, such as parsePageBorderOffset, but each reader returns its own enum type, so
     * the overload the caller picks decides the meaning.
     */
    public static AnchorLocation parseAnchorLocation(String text) {
        if (text != null && text.equals("text")) {
            return AnchorLocation.TEXT;
        } else if (text != null && text.equals("margin")) {
            return AnchorLocation.MARGIN;
        } else if (text != null && text.equals("page")) {
            return AnchorLocation.PAGE;
        } else {
            return AnchorLocation.NONE;
        }
    }

    /**
     * Writes the anchor token: TEXT gives "text", MARGIN gives "margin", PAGE gives "page", and
     * anything else gives "none".
     */
    public static String parseAnchorLocation(AnchorLocation value) {
        if (value == AnchorLocation.TEXT) {
            return "text";
        } else if (value == AnchorLocation.MARGIN) {
            return "margin";
        } else if (value == AnchorLocation.PAGE) {
            return "page";
        } else {
            return "none";
        }
    }

    /**
     * Reads which side a break clears to: "left", "right" or "all". The literal "none" has no
     * branch of its own but still returns NONE through the fallback, the same as null or empty
     * text.
     */
    public static BreakClear parseBreakClear(String text) {
        if (text != null && text.equals("left")) {
            return BreakClear.LEFT;
        } else if (text != null && text.equals("right")) {
            return BreakClear.RIGHT;
        } else if (text != null && text.equals("all")) {
            return BreakClear.ALL;
        } else {
            return BreakClear.NONE;
        }
    }

    /**
     * Writes the clear token. The three named constants map one-to-one onto the reader's tokens,
     * so a write followed by a read gives back the starting constant.
     */
    public static String parseBreakClear(BreakClear value) {
        if (value == BreakClear.LEFT) {
            return "left";
        } else if (value == BreakClear.RIGHT) {
            return "right";
        } else if (value == BreakClear.ALL) {
            return "all";
        } else {
            return "none";
        }
    }

    /**
     * Reads a break kind. "page" and "column" map to constants of the same name, but the line
     * break token is "textWrapping". The text "line" therefore matches nothing and returns NONE.
     */
    public static BreakType parseBreakType(String text) {
        if (text != null && text.equals("page")) {
            return BreakType.PAGE;
        } else if (text != null && text.equals("column")) {
            return BreakType.COLUMN;
        } else if (text != null && text.equals("textWrapping")) {
            // This is the one branch where the token and the constant name differ: "textWrapping"
            // becomes LINE.
            return BreakType.LINE;
        } else {
            return BreakType.NONE;
        }
    }

    /**
     * Writes the break kind. LINE is written as "textWrapping", mirroring the reader, so LINE goes
     * to "textWrapping" and back to LINE.
     */
    public static String parseBreakType(BreakType value) {
        if (value == BreakType.PAGE) {
            return "page";
        } else if (value == BreakType.COLUMN) {
            return "column";
        } else if (value == BreakType.LINE) {
            return "textWrapping";
        } else {
            return "none";
        }
    }

    /**
     * Reads a caption position from four tokens: "above", "below", "left" and "right". Any other
     * text, including "top", returns NONE.
     */
    public static CaptionPosition parseCaptionPosition(String text) {
        if (text != null && text.equals("above")) {
            return CaptionPosition.ABOVE;
        } else if (text != null && text.equals("below")) {
            return CaptionPosition.BELOW;
        } else if (text != null && text.equals("left")) {
            return CaptionPosition.LEFT;
        } else if (text != null && text.equals("right")) {
            return CaptionPosition.RIGHT;
        } else {
            return CaptionPosition.NONE;
        }
    }

    /**
     * Writes the caption position. Each of the four constants gives the token its reader accepts,
     * and anything else gives "none".
     */
    public static String parseCaptionPosition(CaptionPosition value) {
        if (value == CaptionPosition.ABOVE) {
            return "above";
        } else if (value == CaptionPosition.BELOW) {
            return "below";
        } else if (value == CaptionPosition.LEFT) {
            return "left";
        } else if (value == CaptionPosition.RIGHT) {
            return "right";
        } else {
            return "none";
        }
    }

    /**
     * Reads the separator placed between chapter and page numbers. The dash tokens are camel case:
     * "emDash" gives EM_DASH and "enDash" gives EN_DASH. The spellings "em-dash" and "emdash"
     * return NONE.
     */
    public static ChapterSeparator parseChapterSeparator(String text) {
        if (text != null && text.equals("hyphen")) {
            return ChapterSeparator.HYPHEN;
        } else if (text != null && text.equals("period")) {
            return ChapterSeparator.PERIOD;
        } else if (text != null && text.equals("colon")) {
            return ChapterSeparator.COLON;
        } else if (text != null && text.equals("emDash")) {
            return ChapterSeparator.EM_DASH;
        } else if (text != null && text.equals("enDash")) {
            return ChapterSeparator.EN_DASH;
        } else {
            return ChapterSeparator.NONE;
        }
    }

    /**
     * Writes the separator. EM_DASH gives "emDash" and EN_DASH gives "enDash", the exact spellings
     * the reader matches.
     */
    public static String parseChapterSeparator(ChapterSeparator value) {
        if (value == ChapterSeparator.HYPHEN) {
            return "hyphen";
        } else if (value == ChapterSeparator.PERIOD) {
            return "period";
        } else if (value == ChapterSeparator.COLON) {
            return "colon";
        } else if (value == ChapterSeparator.EM_DASH) {
            return "emDash";
        } else if (value == ChapterSeparator.EN_DASH) {
            return "enDash";
        } else {
            return "none";
        }
    }

    /**
     * Reads a character compression setting: "doNotCompress", "compressPunctuation" or
     * "compressPunctuationAndJapaneseKana". Each equals test compares the whole string. The
     * shorter "compressPunctuation" does not catch the longer token even though it is a prefix of
     * it, so the order of the branches makes no difference here.
     */
    public static CharacterSpacing parseCharacterSpacing(String text) {
        if (text != null && text.equals("doNotCompress")) {
            return CharacterSpacing.DO_NOT_COMPRESS;
        } else if (text != null && text.equals("compressPunctuation")) {
            return CharacterSpacing.COMPRESS_PUNCTUATION;
        } else if (text != null && text.equals("compressPunctuationAndJapaneseKana")) {
            return CharacterSpacing.COMPRESS_PUNCTUATION_AND_JAPANESE_KANA;
        } else {
            return CharacterSpacing.NONE;
        }
    }

    /**
     * Writes the compression token. COMPRESS_PUNCTUATION_AND_JAPANESE_KANA gives the long token in
     * full, and anything else gives "none".
     */
    public static String parseCharacterSpacing(CharacterSpacing value) {
        if (value == CharacterSpacing.DO_NOT_COMPRESS) {
            return "doNotCompress";
        } else if (value == CharacterSpacing.COMPRESS_PUNCTUATION) {
            return "compressPunctuation";
        } else if (value == CharacterSpacing.COMPRESS_PUNCTUATION_AND_JAPANESE_KANA) {
            return "compressPunctuationAndJapaneseKana";
        } else {
            return "none";
        }
    }

    /**
     * Reads the bracket style for combined text: "round", "square", "angle" or "curly". "paren",
     * "brace" and any other text return NONE.
     */
    public static CombineBrackets parseCombineBrackets(String text) {
        if (text != null && text.equals("round")) {
            return CombineBrackets.ROUND;
        } else if (text != null && text.equals("square")) {
            return CombineBrackets.SQUARE;
        } else if (text != null && text.equals("angle")) {
            return CombineBrackets.ANGLE;
        } else if (text != null && text.equals("curly")) {
            return CombineBrackets.CURLY;
        } else {
            return CombineBrackets.NONE;
        }
    }

    /**
     * Writes the bracket token for the four named constants, and "none" otherwise.
     */
    public static String parseCombineBrackets(CombineBrackets value) {
        if (value == CombineBrackets.ROUND) {
            return "round";
        } else if (value == CombineBrackets.SQUARE) {
            return "square";
        } else if (value == CombineBrackets.ANGLE) {
            return "angle";
        } else if (value == CombineBrackets.CURLY) {
            return "curly";
        } else {
            return "none";
        }
    }

    /**
     * Reads a cryptographic algorithm class. Only "hash" and "custom" are recognised. The token
     * "custom" is also read by parseCryptographicAlgorithmType and parseCryptographicProviderType,
     * each into its own CUSTOM constant, so the method called decides which enum the text becomes.
     */
    public static CryptographicAlgorithmClass parseCryptographicAlgorithmClass(String text) {
        if (text != null && text.equals("hash")) {
            return CryptographicAlgorithmClass.HASH;
        } else if (text != null && text.equals("custom")) {
            return CryptographicAlgorithmClass.CUSTOM;
        } else {
            return CryptographicAlgorithmClass.NONE;
        }
    }

    /**
     * Writes "hash" or "custom". Everything else, null included, gives "none".
     */
    public static String parseCryptographicAlgorithmClass(CryptographicAlgorithmClass value) {
        if (value == CryptographicAlgorithmClass.HASH) {
            return "hash";
        } else if (value == CryptographicAlgorithmClass.CUSTOM) {
            return "custom";
        } else {
            return "none";
        }
    }

    /**
     * Reads an algorithm type. "typeAny" maps to TYPE_ANY and "custom" to CUSTOM, while "any" or
     * "TypeAny" returns NONE.
     */
    public static CryptographicAlgorithmType parseCryptographicAlgorithmType(String text) {
        if (text != null && text.equals("typeAny")) {
            return CryptographicAlgorithmType.TYPE_ANY;
        } else if (text != null && text.equals("custom")) {
            return CryptographicAlgorithmType.CUSTOM;
        } else {
            return CryptographicAlgorithmType.NONE;
        }
    }

    /**
     * Writes TYPE_ANY as "typeAny" and CUSTOM as "custom", and "none" otherwise.
     */
    public static String parseCryptographicAlgorithmType(CryptographicAlgorithmType value) {
        if (value == CryptographicAlgorithmType.TYPE_ANY) {
            return "typeAny";
        } else if (value == CryptographicAlgorithmType.CUSTOM) {
            return "custom";
        } else {
            return "none";
        }
    }

    /**
     * Reads a cryptographic provider type. The tokens mix upper and lower case, "rsaAES" and
     * "rsaFull", and must match exactly: "rsaAes" or "RSAAES" returns NONE.
     */
    public static CryptographicProviderType parseCryptographicProviderType(String text) {
        if (text != null && text.equals("rsaAES")) {
            return CryptographicProviderType.RSA_AES;
        } else if (text != null && text.equals("rsaFull")) {
            return CryptographicProviderType.RSA_FULL;
        } else if (text != null && text.equals("custom")) {
            return CryptographicProviderType.CUSTOM;
        } else {
            return CryptographicProviderType.NONE;
        }
    }

    /**
     * Writes the provider token in the same mixed case, so each of the three named constants
     * round-trips through the reader.
     */
    public static String parseCryptographicProviderType(CryptographicProviderType value) {
        if (value == CryptographicProviderType.RSA_AES) {
            return "rsaAES";
        } else if (value == CryptographicProviderType.RSA_FULL) {
            return "rsaFull";
        } else if (value == CryptographicProviderType.CUSTOM) {
            return "custom";
        } else {
            return "none";
        }
    }

    /**
     * Reads a math delimiter shape from "centered" or "match". This enum lives in the math
     * subpackage but uses the same fallback to NONE.
     */
    public static DelimiterShape parseDelimiterShape(String text) {
        if (text != null && text.equals("centered")) {
            return DelimiterShape.CENTERED;
        } else if (text != null && text.equals("match")) {
            return DelimiterShape.MATCH;
        } else {
            return DelimiterShape.NONE;
        }
    }

    /**
     * Writes "centered" or "match", and "none" otherwise.
     */
    public static String parseDelimiterShape(DelimiterShape value) {
        if (value == DelimiterShape.CENTERED) {
            return "centered";
        } else if (value == DelimiterShape.MATCH) {
            return "match";
        } else {
            return "none";
        }
    }

    /**
     * Reads the direction a custom XML element displaced a mark toward. The backward direction
     * uses the short token "prev", so the full word "previous" returns NONE.
     */
    public static DisplacedByCustomXml parseDisplacedByCustomXml(String text) {
        if (text != null && text.equals("next")) {
            return DisplacedByCustomXml.NEXT;
        } else if (text != null && text.equals("prev")) {
            return DisplacedByCustomXml.PREVIOUS;
        } else {
            return DisplacedByCustomXml.NONE;
        }
    }

    /**
     * Writes PREVIOUS as "prev" and NEXT as "next", matching the reader, so both constants
     * round-trip.
     */
    public static String parseDisplacedByCustomXml(DisplacedByCustomXml value) {
        if (value == DisplacedByCustomXml.NEXT) {
            return "next";
        } else if (value == DisplacedByCustomXml.PREVIOUS) {
            return "prev";
        } else {
            return "none";
        }
    }

    /**
     * Reads a section's document grid type. Two tokens are abbreviated: "linesAndChars" gives
     * LINES_AND_CHARACTERS and "snapToChars" gives SNAP_TO_CHARACTERS. Spelling out "Characters"
     * returns NONE.
     */
    public static DocumentGridType parseDocumentGridType(String text) {
        if (text != null && text.equals("default")) {
            return DocumentGridType.DEFAULT;
        } else if (text != null && text.equals("lines")) {
            return DocumentGridType.LINES;
        } else if (text != null && text.equals("linesAndChars")) {
            return DocumentGridType.LINES_AND_CHARACTERS;
        } else if (text != null && text.equals("snapToChars")) {
            return DocumentGridType.SNAP_TO_CHARACTERS;
        } else {
            return DocumentGridType.NONE;
        }
    }

    /**
     * Writes the grid token and shortens the two CHARACTERS constants back to "linesAndChars" and
     * "snapToChars".
     */
    public static String parseDocumentGridType(DocumentGridType value) {
        if (value == DocumentGridType.DEFAULT) {
            return "default";
        } else if (value == DocumentGridType.LINES) {
            return "lines";
        } else if (value == DocumentGridType.LINES_AND_CHARACTERS) {
            return "linesAndChars";
        } else if (value == DocumentGridType.SNAP_TO_CHARACTERS) {
            return "snapToChars";
        } else {
            return "none";
        }
    }

    /**
     * Reads a document protection mode from "readOnly", "comments", "trackedChanges" or "forms".
     * The literal "none" has no branch and maps to NONE only through the fallback.
     */
    public static DocumentProtectionType parseDocumentProtectionType(String text) {
        if (text != null && text.equals("readOnly")) {
            return DocumentProtectionType.READ_ONLY;
        } else if (text != null && text.equals("comments")) {
            return DocumentProtectionType.COMMENTS;
        } else if (text != null && text.equals("trackedChanges")) {
            return DocumentProtectionType.TRACKED_CHANGES;
        } else if (text != null && text.equals("forms")) {
            return DocumentProtectionType.FORMS;
        } else {
            return DocumentProtectionType.NONE;
        }
    }

    /**
     * Writes the protection token for the four named modes, and "none" otherwise.
     */
    public static String parseDocumentProtectionType(DocumentProtectionType value) {
        if (value == DocumentProtectionType.READ_ONLY) {
            return "readOnly";
        } else if (value == DocumentProtectionType.COMMENTS) {
            return "comments";
        } else if (value == DocumentProtectionType.TRACKED_CHANGES) {
            return "trackedChanges";
        } else if (value == DocumentProtectionType.FORMS) {
            return "forms";
        } else {
            return "none";
        }
    }

    /**
     * Reads a document type. The e-mail token is "eMail" with a capital M. Matching is
     * case-sensitive, so "email" returns NONE here, even though parseMailMergeDocumentType and
     * parseMailMergeSourceType accept lowercase "email".
     */
    public static DocumentType parseDocumentType(String text) {
        if (text != null && text.equals("notSpecified")) {
            return DocumentType.NOT_SPECIFIED;
        } else if (text != null && text.equals("letter")) {
            return DocumentType.LETTER;
        } else if (text != null && text.equals("eMail")) {
            // Only this exact capitalisation reaches EMAIL: "eMail" matches, while "email" and
            // "EMail" fall through.
            return DocumentType.EMAIL;
        } else {
            return DocumentType.NONE;
        }
    }

    /**
     * Writes EMAIL as "eMail", the spelling this reader expects. The mail merge writers below emit
     * lowercase "email" for their own EMAIL constants.
     */
    public static String parseDocumentType(DocumentType value) {
        if (value == DocumentType.NOT_SPECIFIED) {
            return "notSpecified";
        } else if (value == DocumentType.LETTER) {
            return "letter";
        } else if (value == DocumentType.EMAIL) {
            return "eMail";
        } else {
            return "none";
        }
    }

    /**
     * Reads a document view from five tokens. "masterPages" is the only camel-case one, so
     * "masterpages" returns NONE.
     */
    public static DocumentView parseDocumentView(String text) {
        if (text != null && text.equals("print")) {
            return DocumentView.PRINT;
        } else if (text != null && text.equals("outline")) {
            return DocumentView.OUTLINE;
        } else if (text != null && text.equals("masterPages")) {
            return DocumentView.MASTER_PAGES;
        } else if (text != null && text.equals("normal")) {
            return DocumentView.NORMAL;
        } else if (text != null && text.equals("web")) {
            return DocumentView.WEB;
        } else {
            return DocumentView.NONE;
        }
    }

    /**
     * Writes the view token for PRINT, OUTLINE, MASTER_PAGES, NORMAL and WEB, and "none"
     * otherwise.
     */
    public static String parseDocumentView(DocumentView value) {
        if (value == DocumentView.PRINT) {
            return "print";
        } else if (value == DocumentView.OUTLINE) {
            return "outline";
        } else if (value == DocumentView.MASTER_PAGES) {
            return "masterPages";
        } else if (value == DocumentView.NORMAL) {
            return "normal";
        } else if (value == DocumentView.WEB) {
            return "web";
        } else {
            return "none";
        }
    }

    /**
     * Reads a drop-cap placement from "drop" or "margin". "none" and unknown text return NONE.
     */
    public static DropCap parseDropCap(String text) {
        if (text != null && text.equals("drop")) {
            return DropCap.DROP;
        } else if (text != null && text.equals("margin")) {
            return DropCap.MARGIN;
        } else {
            return DropCap.NONE;
        }
    }

    /**
     * Writes "drop" or "margin", and "none" otherwise.
     */
    public static String parseDropCap(DropCap value) {
        if (value == DropCap.DROP) {
            return "drop";
        } else if (value == DropCap.MARGIN) {
            return "margin";
        } else {
            return "none";
        }
    }

    /**
     * Reads an emphasis mark: "dot", "comma", "circle" or "underDot". The "dot" read here and the
     * "dot" read by the tab leader methods become constants of different enums.
     */
    public static EmphasisMarkType parseEmphasisMarkType(String text) {
        if (text != null && text.equals("dot")) {
            return EmphasisMarkType.DOT;
        } else if (text != null && text.equals("comma")) {
            return EmphasisMarkType.COMMA;
        } else if (text != null && text.equals("circle")) {
            return EmphasisMarkType.CIRCLE;
        } else if (text != null && text.equals("underDot")) {
            return EmphasisMarkType.UNDER_DOT;
        } else {
            return EmphasisMarkType.NONE;
        }
    }

    /**
     * Writes the emphasis token. UNDER_DOT gives "underDot", and anything else gives "none".
     */
    public static String parseEmphasisMarkType(EmphasisMarkType value) {
        if (value == EmphasisMarkType.DOT) {
            return "dot";
        } else if (value == EmphasisMarkType.COMMA) {
            return "comma";
        } else if (value == EmphasisMarkType.CIRCLE) {
            return "circle";
        } else if (value == EmphasisMarkType.UNDER_DOT) {
            return "underDot";
        } else {
            return "none";
        }
    }

    /**
     * Reads a frame wrap mode from five tokens. "notBeside" maps to NOT_BESIDE and must be spelled
     * in exactly that camel case.
     */
    public static FrameWrap parseFrameWrap(String text) {
        if (text != null && text.equals("auto")) {
            return FrameWrap.AUTO;
        } else if (text != null && text.equals("notBeside")) {
            return FrameWrap.NOT_BESIDE;
        } else if (text != null && text.equals("around")) {
            return FrameWrap.AROUND;
        } else if (text != null && text.equals("tight")) {
            return FrameWrap.TIGHT;
        } else if (text != null && text.equals("through")) {
            return FrameWrap.THROUGH;
        } else {
            return FrameWrap.NONE;
        }
    }

    /**
     * Writes the wrap token for each of the five named constants, and "none" otherwise.
     */
    public static String parseFrameWrap(FrameWrap value) {
        if (value == FrameWrap.AUTO) {
            return "auto";
        } else if (value == FrameWrap.NOT_BESIDE) {
            return "notBeside";
        } else if (value == FrameWrap.AROUND) {
            return "around";
        } else if (value == FrameWrap.TIGHT) {
            return "tight";
        } else if (value == FrameWrap.THROUGH) {
            return "through";
        } else {
            return "none";
        }
    }

    /**
     * Reads a glossary entry type. Three tokens are abbreviated and do not follow the constant
     * names: "autoExp" gives AUTO_EXPAND, "formFld" gives FORM_FIELD and "bbPlcHdr" gives
     * BUILDING_BLOCK_PLACEHOLDER. A spelled-out "formField" or "autoExpand" returns NONE.
     */
    public static GlossaryDocumentEntryType parseGlossaryDocumentEntryType(String text) {
        if (text != null && text.equals("normal")) {
            return GlossaryDocumentEntryType.NORMAL;
        } else if (text != null && text.equals("autoExp")) {
            return GlossaryDocumentEntryType.AUTO_EXPAND;
        } else if (text != null && text.equals("toolbar")) {
            return GlossaryDocumentEntryType.TOOLBAR;
        } else if (text != null && text.equals("speller")) {
            return GlossaryDocumentEntryType.SPELLER;
        } else if (text != null && text.equals("formFld")) {
            return GlossaryDocumentEntryType.FORM_FIELD;
        } else if (text != null && text.equals("bbPlcHdr")) {
            // The placeholder token is matched letter for letter, including its mixed case, so
            // "bbplchdr" falls through to NONE.
            return GlossaryDocumentEntryType.BUILDING_BLOCK_PLACEHOLDER;
        } else {
            return GlossaryDocumentEntryType.NONE;
        }
    }

    /**
     * Writes the glossary entry type in the same abbreviated form, so BUILDING_BLOCK_PLACEHOLDER
     * becomes "bbPlcHdr" and round-trips through the reader.
     */
    public static String parseGlossaryDocumentEntryType(GlossaryDocumentEntryType value) {
        if (value == GlossaryDocumentEntryType.NORMAL) {
            return "normal";
        } else if (value == GlossaryDocumentEntryType.AUTO_EXPAND) {
            return "autoExp";
        } else if (value == GlossaryDocumentEntryType.TOOLBAR) {
            return "toolbar";
        } else if (value == GlossaryDocumentEntryType.SPELLER) {
            return "speller";
        } else if (value == GlossaryDocumentEntryType.FORM_FIELD) {
            return "formFld";
        } else if (value == GlossaryDocumentEntryType.BUILDING_BLOCK_PLACEHOLDER) {
            return "bbPlcHdr";
        } else {
            return "none";
        }
    }

    /**
     * Reads which pages a header or footer applies to: "default", "even" or "first". "odd" has no
     * branch and returns NONE.
     */
    public static HeaderFooterType parseHeaderFooterType(String text) {
        if (text != null && text.equals("default")) {
            return HeaderFooterType.DEFAULT;
        } else if (text != null && text.equals("even")) {
            return HeaderFooterType.EVEN;
        } else if (text != null && text.equals("first")) {
            return HeaderFooterType.FIRST;
        } else {
            return HeaderFooterType.NONE;
        }
    }

    /**
     * Writes "default", "even" or "first", and "none" otherwise.
     */
    public static String parseHeaderFooterType(HeaderFooterType value) {
        if (value == HeaderFooterType.DEFAULT) {
            return "default";
        } else if (value == HeaderFooterType.EVEN) {
            return "even";
        } else if (value == HeaderFooterType.FIRST) {
            return "first";
        } else {
            return "none";
        }
    }

    /**
     * Reads a height rule from "auto", "exact" or "atLeast". parseLineSpacingRule accepts the same
     * three tokens but returns a different enum.
     */
    public static HeightRule parseHeightRule(String text) {
        if (text != null && text.equals("auto")) {
            return HeightRule.AUTO;
        } else if (text != null && text.equals("exact")) {
            return HeightRule.EXACT;
        } else if (text != null && text.equals("atLeast")) {
            return HeightRule.AT_LEAST;
        } else {
            return HeightRule.NONE;
        }
    }

    /**
     * Writes the height rule. AT_LEAST gives "atLeast", and anything else gives "none".
     */
    public static String parseHeightRule(HeightRule value) {
        if (value == HeightRule.AUTO) {
            return "auto";
        } else if (value == HeightRule.EXACT) {
            return "exact";
        } else if (value == HeightRule.AT_LEAST) {
            return "atLeast";
        } else {
            return "none";
        }
    }

    /**
     * Reads a highlight colour from sixteen named tokens, eight plain and eight prefixed with
     * "dark" or "light". The chain is searched from the top, so "lightGray", the last branch,
     * takes sixteen string comparisons before it matches. Text such as "grey" or a hex value
     * matches none of them and returns NONE.
     */
    public static HighlightColor parseHighlightColor(String text) {
        if (text != null && text.equals("black")) {
            return HighlightColor.BLACK;
        } else if (text != null && text.equals("blue")) {
            return HighlightColor.BLUE;
        } else if (text != null && text.equals("cyan")) {
            return HighlightColor.CYAN;
        } else if (text != null && text.equals("green")) {
            return HighlightColor.GREEN;
        } else if (text != null && text.equals("magenta")) {
            return HighlightColor.MAGENTA;
        } else if (text != null && text.equals("red")) {
            return HighlightColor.RED;
        } else if (text != null && text.equals("yellow")) {
            return HighlightColor.YELLOW;
        } else if (text != null && text.equals("white")) {
            return HighlightColor.WHITE;
        } else if (text != null && text.equals("darkBlue")) {
            return HighlightColor.DARK_BLUE;
        } else if (text != null && text.equals("darkCyan")) {
            return HighlightColor.DARK_CYAN;
        } else if (text != null && text.equals("darkGreen")) {
            return HighlightColor.DARK_GREEN;
        } else if (text != null && text.equals("darkMagenta")) {
            return HighlightColor.DARK_MAGENTA;
        } else if (text != null && text.equals("darkRed")) {
            return HighlightColor.DARK_RED;
        } else if (text != null && text.equals("darkYellow")) {
            return HighlightColor.DARK_YELLOW;
        } else if (text != null && text.equals("darkGray")) {
            return HighlightColor.DARK_GRAY;
        } else if (text != null && text.equals("lightGray")) {
            return HighlightColor.LIGHT_GRAY;
        } else {
            return HighlightColor.NONE;
        }
    }

    /**
     * Writes the highlight name for each of the sixteen colour constants. No hex form is ever
     * produced, and NONE or null gives "none".
     */
    public static String parseHighlightColor(HighlightColor value) {
        if (value == HighlightColor.BLACK) {
            return "black";
        } else if (value == HighlightColor.BLUE) {
            return "blue";
        } else if (value == HighlightColor.CYAN) {
            return "cyan";
        } else if (value == HighlightColor.GREEN) {
            return "green";
        } else if (value == HighlightColor.MAGENTA) {
            return "magenta";
        } else if (value == HighlightColor.RED) {
            return "red";
        } else if (value == HighlightColor.YELLOW) {
            return "yellow";
        } else if (value == HighlightColor.WHITE) {
            return "white";
        } else if (value == HighlightColor.DARK_BLUE) {
            return "darkBlue";
        } else if (value == HighlightColor.DARK_CYAN) {
            return "darkCyan";
        } else if (value == HighlightColor.DARK_GREEN) {
            return "darkGreen";
        } else if (value == HighlightColor.DARK_MAGENTA) {
            return "darkMagenta";
        } else if (value == HighlightColor.DARK_RED) {
            return "darkRed";
        } else if (value == HighlightColor.DARK_YELLOW) {
            return "darkYellow";
        } else if (value == HighlightColor.DARK_GRAY) {
            return "darkGray";
        } else if (value == HighlightColor.LIGHT_GRAY) {
            return "lightGray";
        } else {
            return "none";
        }
    }

    /**
     * Reads a horizontal alignment location: "left", "center", "right", "inside" or "outside".
     */
    public static HorizontalAlignmentLocation parseHorizontalAlignmentLocation(String text) {
        if (text != null && text.equals("left")) {
            return HorizontalAlignmentLocation.LEFT;
        } else if (text != null && text.equals("center")) {
            return HorizontalAlignmentLocation.CENTER;
        } else if (text != null && text.equals("right")) {
            return HorizontalAlignmentLocation.RIGHT;
        } else if (text != null && text.equals("inside")) {
            return HorizontalAlignmentLocation.INSIDE;
        } else if (text != null && text.equals("outside")) {
            return HorizontalAlignmentLocation.OUTSIDE;
        } else {
            return HorizontalAlignmentLocation.NONE;
        }
    }

    /**
     * Writes the location token for the five named constants, and "none" otherwise.
     */
    public static String parseHorizontalAlignmentLocation(HorizontalAlignmentLocation value) {
        if (value == HorizontalAlignmentLocation.LEFT) {
            return "left";
        } else if (value == HorizontalAlignmentLocation.CENTER) {
            return "center";
        } else if (value == HorizontalAlignmentLocation.RIGHT) {
            return "right";
        } else if (value == HorizontalAlignmentLocation.INSIDE) {
            return "inside";
        } else if (value == HorizontalAlignmentLocation.OUTSIDE) {
            return "outside";
        } else {
            return "none";
        }
    }

    /**
     * Reads horizontal alignment from twelve tokens. "numTab" maps to NUMBER_TAB, and "both" and
     * "distribute" map to separate constants. "justify" has no branch and returns NONE.
     */
    public static HorizontalAlignmentType parseHorizontalAlignmentType(String text) {
        if (text != null && text.equals("left")) {
            return HorizontalAlignmentType.LEFT;
        } else if (text != null && text.equals("center")) {
            return HorizontalAlignmentType.CENTER;
        } else if (text != null && text.equals("right")) {
            return HorizontalAlignmentType.RIGHT;
        } else if (text != null && text.equals("both")) {
            return HorizontalAlignmentType.BOTH;
        } else if (text != null && text.equals("start")) {
            return HorizontalAlignmentType.START;
        } else if (text != null && text.equals("end")) {
            return HorizontalAlignmentType.END;
        } else if (text != null && text.equals("distribute")) {
            return HorizontalAlignmentType.DISTRIBUTE;
        } else if (text != null && text.equals("mediumKashida")) {
            return HorizontalAlignmentType.MEDIUM_KASHIDA;
        } else if (text != null && text.equals("highKashida")) {
            return HorizontalAlignmentType.HIGH_KASHIDA;
        } else if (text != null && text.equals("lowKashida")) {
            return HorizontalAlignmentType.LOW_KASHIDA;
        } else if (text != null && text.equals("thaiDistribute")) {
            return HorizontalAlignmentType.THAI_DISTRIBUTE;
        } else if (text != null && text.equals("numTab")) {
            return HorizontalAlignmentType.NUMBER_TAB;
        } else {
            return HorizontalAlignmentType.NONE;
        }
    }

    /**
     * Writes the alignment. NUMBER_TAB gives "numTab", and the three kashida constants give
     * "mediumKashida", "highKashida" and "lowKashida".
     */
    public static String parseHorizontalAlignmentType(HorizontalAlignmentType value) {
        if (value == HorizontalAlignmentType.LEFT) {
            return "left";
        } else if (value == HorizontalAlignmentType.CENTER) {
            return "center";
        } else if (value == HorizontalAlignmentType.RIGHT) {
            return "right";
        } else if (value == HorizontalAlignmentType.BOTH) {
            return "both";
        } else if (value == HorizontalAlignmentType.START) {
            return "start";
        } else if (value == HorizontalAlignmentType.END) {
            return "end";
        } else if (value == HorizontalAlignmentType.DISTRIBUTE) {
            return "distribute";
        } else if (value == HorizontalAlignmentType.MEDIUM_KASHIDA) {
            return "mediumKashida";
        } else if (value == HorizontalAlignmentType.HIGH_KASHIDA) {
            return "highKashida";
        } else if (value == HorizontalAlignmentType.LOW_KASHIDA) {
            return "lowKashida";
        } else if (value == HorizontalAlignmentType.THAI_DISTRIBUTE) {
            return "thaiDistribute";
        } else if (value == HorizontalAlignmentType.NUMBER_TAB) {
            return "numTab";
        } else {
            return "none";
        }
    }

    /**
     * Reads math horizontal justification. "centerGroup" gives CENTER_GROUP, which is separate
     * from plain "center". Because equals compares whole strings, "center" never matches the
     * longer token, and the reverse is also true.
     */
    public static HorizontalJustification parseHorizontalJustification(String text) {
        if (text != null && text.equals("left")) {
            return HorizontalJustification.LEFT;
        } else if (text != null && text.equals("right")) {
            return HorizontalJustification.RIGHT;
        } else if (text != null && text.equals("center")) {
            return HorizontalJustification.CENTER;
        } else if (text != null && text.equals("centerGroup")) {
            return HorizontalJustification.CENTER_GROUP;
        } else if (text != null && text.equals("inside")) {
            return HorizontalJustification.INSIDE;
        } else if (text != null && text.equals("outside")) {
            return HorizontalJustification.OUTSIDE;
        } else {
            return HorizontalJustification.NONE;
        }
    }

    /**
     * Writes the justification token for the six named constants, and "none" otherwise.
     */
    public static String parseHorizontalJustification(HorizontalJustification value) {
        if (value == HorizontalJustification.LEFT) {
            return "left";
        } else if (value == HorizontalJustification.RIGHT) {
            return "right";
        } else if (value == HorizontalJustification.CENTER) {
            return "center";
        } else if (value == HorizontalJustification.CENTER_GROUP) {
            return "centerGroup";
        } else if (value == HorizontalJustification.INSIDE) {
            return "inside";
        } else if (value == HorizontalJustification.OUTSIDE) {
            return "outside";
        } else {
            return "none";
        }
    }

    /**
     * Reads the horizontal frame a drawing is positioned against, from eight tokens. The four
     * margin variants are camel case, for example "insideMargin" and "leftMargin".
     */
    public static HorizontalRelativePositioning parseHorizontalRelativePositioning(String text) {
        if (text != null && text.equals("margin")) {
            return HorizontalRelativePositioning.MARGIN;
        } else if (text != null && text.equals("page")) {
            return HorizontalRelativePositioning.PAGE;
        } else if (text != null && text.equals("column")) {
            return HorizontalRelativePositioning.COLUMN;
        } else if (text != null && text.equals("character")) {
            return HorizontalRelativePositioning.CHARACTER;
        } else if (text != null && text.equals("leftMargin")) {
            return HorizontalRelativePositioning.LEFT_MARGIN;
        } else if (text != null && text.equals("rightMargin")) {
            return HorizontalRelativePositioning.RIGHT_MARGIN;
        } else if (text != null && text.equals("insideMargin")) {
            return HorizontalRelativePositioning.INSIDE_MARGIN;
        } else if (text != null && text.equals("outsideMargin")) {
            return HorizontalRelativePositioning.OUTSIDE_MARGIN;
        } else {
            return HorizontalRelativePositioning.NONE;
        }
    }

    /**
     * Writes the positioning token. Each constant gives the exact spelling its reader accepts, so
     * all eight round-trip.
     */
    public static String parseHorizontalRelativePositioning(HorizontalRelativePositioning value) {
        if (value == HorizontalRelativePositioning.MARGIN) {
            return "margin";
        } else if (value == HorizontalRelativePositioning.PAGE) {
            return "page";
        } else if (value == HorizontalRelativePositioning.COLUMN) {
            return "column";
        } else if (value == HorizontalRelativePositioning.CHARACTER) {
            return "character";
        } else if (value == HorizontalRelativePositioning.LEFT_MARGIN) {
            return "leftMargin";
        } else if (value == HorizontalRelativePositioning.RIGHT_MARGIN) {
            return "rightMargin";
        } else if (value == HorizontalRelativePositioning.INSIDE_MARGIN) {
            return "insideMargin";
        } else if (value == HorizontalRelativePositioning.OUTSIDE_MARGIN) {
            return "outsideMargin";
        } else {
            return "none";
        }
    }

    /**
     * Reads an info text type from "text" or "autoText". The lowercase "autotext" returns NONE.
     */
    public static InfoTextType parseInfoTextType(String text) {
        if (text != null && text.equals("text")) {
            return InfoTextType.TEXT;
        } else if (text != null && text.equals("autoText")) {
            return InfoTextType.AUTO_TEXT;
        } else {
            return InfoTextType.NONE;
        }
    }

    /**
     * Writes TEXT as "text" and AUTO_TEXT as "autoText", and "none" otherwise.
     */
    public static String parseInfoTextType(InfoTextType value) {
        if (value == InfoTextType.TEXT) {
            return "text";
        } else if (value == InfoTextType.AUTO_TEXT) {
            return "autoText";
        } else {
            return "none";
        }
    }

    /**
     * Reads insertion behaviour from the short tokens "content", "p" and "pg". "p" maps to
     * PARAGRAPH and "pg" to PAGE, so the full words "paragraph" and "page" return NONE.
     */
    public static InsertionBehavior parseInsertionBehavior(String text) {
        if (text != null && text.equals("content")) {
            return InsertionBehavior.CONTENT;
        } else if (text != null && text.equals("p")) {
            return InsertionBehavior.PARAGRAPH;
        } else if (text != null && text.equals("pg")) {
            return InsertionBehavior.PAGE;
        } else {
            return InsertionBehavior.NONE;
        }
    }

    /**
     * Writes PARAGRAPH as "p" and PAGE as "pg", the short tokens the reader matches.
     */
    public static String parseInsertionBehavior(InsertionBehavior value) {
        if (value == InsertionBehavior.CONTENT) {
            return "content";
        } else if (value == InsertionBehavior.PARAGRAPH) {
            return "p";
        } else if (value == InsertionBehavior.PAGE) {
            return "pg";
        } else {
            return "none";
        }
    }

    /**
     * Reads where math limits are placed. "undOvr" gives UNDER_OVER and "subSup" gives
     * SUBSCRIPT_SUPERSCRIPT.
     */
    public static LimitLocation parseLimitLocation(String text) {
        if (text != null && text.equals("undOvr")) {
            return LimitLocation.UNDER_OVER;
        } else if (text != null && text.equals("subSup")) {
            return LimitLocation.SUBSCRIPT_SUPERSCRIPT;
        } else {
            return LimitLocation.NONE;
        }
    }

    /**
     * Writes the two abbreviated limit tokens back, and "none" otherwise.
     */
    public static String parseLimitLocation(LimitLocation value) {
        if (value == LimitLocation.UNDER_OVER) {
            return "undOvr";
        } else if (value == LimitLocation.SUBSCRIPT_SUPERSCRIPT) {
            return "subSup";
        } else {
            return "none";
        }
    }

    /**
     * Reads when line numbering restarts: "newPage", "newSection" or "continuous".
     * parseSectionType also reads "continuous", into a different enum.
     */
    public static LineNumberRestart parseLineNumberRestart(String text) {
        if (text != null && text.equals("newPage")) {
            return LineNumberRestart.NEW_PAGE;
        } else if (text != null && text.equals("newSection")) {
            return LineNumberRestart.NEW_SECTION;
        } else if (text != null && text.equals("continuous")) {
            return LineNumberRestart.CONTINUOUS;
        } else {
            return LineNumberRestart.NONE;
        }
    }

    /**
     * Writes the restart token for the three named constants, and "none" otherwise.
     */
    public static String parseLineNumberRestart(LineNumberRestart value) {
        if (value == LineNumberRestart.NEW_PAGE) {
            return "newPage";
        } else if (value == LineNumberRestart.NEW_SECTION) {
            return "newSection";
        } else if (value == LineNumberRestart.CONTINUOUS) {
            return "continuous";
        } else {
            return "none";
        }
    }

    /**
     * Reads a line spacing rule from "auto", "exact" or "atLeast". These are the same tokens as
     * parseHeightRule, but the result is a LineSpacingRule.
     */
    public static LineSpacingRule parseLineSpacingRule(String text) {
        if (text != null && text.equals("auto")) {
            return LineSpacingRule.AUTO;
        } else if (text != null && text.equals("exact")) {
            return LineSpacingRule.EXACT;
        } else if (text != null && text.equals("atLeast")) {
            return LineSpacingRule.AT_LEAST;
        } else {
            return LineSpacingRule.NONE;
        }
    }

    /**
     * Writes the line spacing token. AT_LEAST gives "atLeast", and anything else gives "none".
     */
    public static String parseLineSpacingRule(LineSpacingRule value) {
        if (value == LineSpacingRule.AUTO) {
            return "auto";
        } else if (value == LineSpacingRule.EXACT) {
            return "exact";
        } else if (value == LineSpacingRule.AT_LEAST) {
            return "atLeast";
        } else {
            return "none";
        }
    }

    /**
     * Reads a content control locking mode from four tokens. "sdtLocked" and "contentLocked" are
     * separate branches, and "sdtContentLocked" is a third. Exact matching keeps the longest token
     * from being caught by either of the shorter ones.
     */
    public static LockingType parseLockingType(String text) {
        if (text != null && text.equals("sdtLocked")) {
            return LockingType.SDT_LOCKED;
        } else if (text != null && text.equals("contentLocked")) {
            return LockingType.CONTENT_LOCKED;
        } else if (text != null && text.equals("unlocked")) {
            return LockingType.UNLOCKED;
        } else if (text != null && text.equals("sdtContentLocked")) {
            return LockingType.SDT_CONTENT_LOCKED;
        } else {
            return LockingType.NONE;
        }
    }

    /**
     * Writes the locking token. SDT_CONTENT_LOCKED gives "sdtContentLocked", and anything else
     * gives "none".
     */
    public static String parseLockingType(LockingType value) {
        if (value == LockingType.SDT_LOCKED) {
            return "sdtLocked";
        } else if (value == LockingType.CONTENT_LOCKED) {
            return "contentLocked";
        } else if (value == LockingType.UNLOCKED) {
            return "unlocked";
        } else if (value == LockingType.SDT_CONTENT_LOCKED) {
            return "sdtContentLocked";
        } else {
            return "none";
        }
    }

    /**
     * Reads the mail merge document kind from six tokens, including lowercase "email". The
     * capitalised "eMail" that parseDocumentType expects returns NONE here.
     */
    public static MailMergeDocumentType parseMailMergeDocumentType(String text) {
        if (text != null && text.equals("catalog")) {
            return MailMergeDocumentType.CATALOG;
        } else if (text != null && text.equals("envelopes")) {
            return MailMergeDocumentType.ENVELOPES;
        } else if (text != null && text.equals("mailingLabels")) {
            return MailMergeDocumentType.MAILING_LABELS;
        } else if (text != null && text.equals("formLetters")) {
            return MailMergeDocumentType.FORM_LETTERS;
        } else if (text != null && text.equals("email")) {
            return MailMergeDocumentType.EMAIL;
        } else if (text != null && text.equals("fax")) {
            return MailMergeDocumentType.FAX;
        } else {
            return MailMergeDocumentType.NONE;
        }
    }

    /**
     * Writes the mail merge document token. EMAIL gives lowercase "email", and MAILING_LABELS
     * gives "mailingLabels".
     */
    public static String parseMailMergeDocumentType(MailMergeDocumentType value) {
        if (value == MailMergeDocumentType.CATALOG) {
            return "catalog";
        } else if (value == MailMergeDocumentType.ENVELOPES) {
            return "envelopes";
        } else if (value == MailMergeDocumentType.MAILING_LABELS) {
            return "mailingLabels";
        } else if (value == MailMergeDocumentType.FORM_LETTERS) {
            return "formLetters";
        } else if (value == MailMergeDocumentType.EMAIL) {
            return "email";
        } else if (value == MailMergeDocumentType.FAX) {
            return "fax";
        } else {
            return "none";
        }
    }

    /**
     * Reads a mail merge data source type from nine tokens. The numbered tokens "document1" and
     * "document2" map to DOCUMENT_1 and DOCUMENT_2. "document" on its own or "document3" returns
     * NONE.
     */
    public static MailMergeSourceType parseMailMergeSourceType(String text) {
        if (text != null && text.equals("database")) {
            return MailMergeSourceType.DATABASE;
        } else if (text != null && text.equals("addressBook")) {
            return MailMergeSourceType.ADDRESS_BOOK;
        } else if (text != null && text.equals("document1")) {
            return MailMergeSourceType.DOCUMENT_1;
        } else if (text != null && text.equals("document2")) {
            return MailMergeSourceType.DOCUMENT_2;
        } else if (text != null && text.equals("text")) {
            return MailMergeSourceType.TEXT;
        } else if (text != null && text.equals("email")) {
            return MailMergeSourceType.EMAIL;
        } else if (text != null && text.equals("native")) {
            return MailMergeSourceType.NATIVE;
        } else if (text != null && text.equals("legacy")) {
            return MailMergeSourceType.LEGACY;
        } else if (text != null && text.equals("master")) {
            return MailMergeSourceType.MASTER;
        } else {
            return MailMergeSourceType.NONE;
        }
    }

    /**
     * Writes the source token for each of the nine named constants, and "none" otherwise.
     */
    public static String parseMailMergeSourceType(MailMergeSourceType value) {
        if (value == MailMergeSourceType.DATABASE) {
            return "database";
        } else if (value == MailMergeSourceType.ADDRESS_BOOK) {
            return "addressBook";
        } else if (value == MailMergeSourceType.DOCUMENT_1) {
            return "document1";
        } else if (value == MailMergeSourceType.DOCUMENT_2) {
            return "document2";
        } else if (value == MailMergeSourceType.TEXT) {
            return "text";
        } else if (value == MailMergeSourceType.EMAIL) {
            return "email";
        } else if (value == MailMergeSourceType.NATIVE) {
            return "native";
        } else if (value == MailMergeSourceType.LEGACY) {
            return "legacy";
        } else if (value == MailMergeSourceType.MASTER) {
            return "master";
        } else {
            return "none";
        }
    }

    /**
     * Reads a math run style from one- or two-letter tokens: "p" gives PLAIN, "b" gives BOLD, "i"
     * gives ITALIC and "bi" gives BOLD_ITALIC. The order of letters matters, so "ib" matches no
     * branch and returns NONE.
     */
    public static MathStyle parseMathStyle(String text) {
        if (text != null && text.equals("p")) {
            return MathStyle.PLAIN;
        } else if (text != null && text.equals("b")) {
            return MathStyle.BOLD;
        } else if (text != null && text.equals("i")) {
            return MathStyle.ITALIC;
        } else if (text != null && text.equals("bi")) {
            return MathStyle.BOLD_ITALIC;
        } else {
            return MathStyle.NONE;
        }
    }

    /**
     * Writes the short style token. BOLD_ITALIC gives "bi", the only two-letter spelling the
     * reader accepts.
     */
    public static String parseMathStyle(MathStyle value) {
        if (value == MathStyle.PLAIN) {
            return "p";
        } else if (value == MathStyle.BOLD) {
            return "b";
        } else if (value == MathStyle.ITALIC) {
            return "i";
        } else if (value == MathStyle.BOLD_ITALIC) {
            return "bi";
        } else {
            return "none";
        }
    }

    /**
     * Reads a merge field mapping type. The four-character text "null" maps to the NULL constant,
     * while a Java null reference fails the guard and returns NONE, so the two must not be
     * confused.
     */
    public static MergeFieldMappingType parseMergeFieldMappingType(String text) {
        if (text != null && text.equals("null")) {
            // The comparison is with a string literal, not a reference check, so only attribute
            // text that literally reads null takes this branch.
            return MergeFieldMappingType.NULL;
        } else if (text != null && text.equals("dbColumn")) {
            return MergeFieldMappingType.DATABASE_COLUMN;
        } else {
            return MergeFieldMappingType.NONE;
        }
    }

    /**
     * Writes NULL as the text "null" and DATABASE_COLUMN as "dbColumn". A null reference argument
     * gives "none", not "null".
     */
    public static String parseMergeFieldMappingType(MergeFieldMappingType value) {
        if (value == MergeFieldMappingType.NULL) {
            return "null";
        } else if (value == MergeFieldMappingType.DATABASE_COLUMN) {
            return "dbColumn";
        } else {
            return "none";
        }
    }

    /**
     * Reads a numbering format from twenty-nine tokens. Several spellings are shorter than their
     * constants: "decimalEnclosedParen" gives DECIMAL_ENCLOSED_PARENTHESES and "hebrew1" gives
     * HEBREW_1. The chain is walked in order, so "custom", the last branch, needs twenty-nine
     * comparisons.
     */
    public static NumberingFormat parseNumberingFormat(String text) {
        if (text != null && text.equals("decimal")) {
            return NumberingFormat.DECIMAL;
        } else if (text != null && text.equals("upperRoman")) {
            return NumberingFormat.UPPER_ROMAN;
        } else if (text != null && text.equals("lowerRoman")) {
            return NumberingFormat.LOWER_ROMAN;
        } else if (text != null && text.equals("upperLetter")) {
            return NumberingFormat.UPPER_LETTER;
        } else if (text != null && text.equals("lowerLetter")) {
            return NumberingFormat.LOWER_LETTER;
        } else if (text != null && text.equals("ordinal")) {
            return NumberingFormat.ORDINAL;
        } else if (text != null && text.equals("cardinalText")) {
            return NumberingFormat.CARDINAL_TEXT;
        } else if (text != null && text.equals("ordinalText")) {
            return NumberingFormat.ORDINAL_TEXT;
        } else if (text != null && text.equals("hex")) {
            return NumberingFormat.HEX;
        } else if (text != null && text.equals("chicago")) {
            return NumberingFormat.CHICAGO;
        } else if (text != null && text.equals("bullet")) {
            return NumberingFormat.BULLET;
        } else if (text != null && text.equals("decimalZero")) {
            return NumberingFormat.DECIMAL_ZERO;
        } else if (text != null && text.equals("decimalEnclosedCircle")) {
            return NumberingFormat.DECIMAL_ENCLOSED_CIRCLE;
        } else if (text != null && text.equals("decimalEnclosedFullstop")) {
            return NumberingFormat.DECIMAL_ENCLOSED_FULLSTOP;
        } else if (text != null && text.equals("decimalEnclosedParen")) {
            return NumberingFormat.DECIMAL_ENCLOSED_PARENTHESES;
        } else if (text != null && text.equals("decimalFullWidth")) {
            return NumberingFormat.DECIMAL_FULL_WIDTH;
        } else if (text != null && text.equals("decimalHalfWidth")) {
            return NumberingFormat.DECIMAL_HALF_WIDTH;
        } else if (text != null && text.equals("ideographDigital")) {
            return NumberingFormat.IDEOGRAPH_DIGITAL;
        } else if (text != null && text.equals("japaneseCounting")) {
            return NumberingFormat.JAPANESE_COUNTING;
        } else if (text != null && text.equals("chineseCounting")) {
            return NumberingFormat.CHINESE_COUNTING;
        } else if (text != null && text.equals("koreanCounting")) {
            return NumberingFormat.KOREAN_COUNTING;
        } else if (text != null && text.equals("hebrew1")) {
            return NumberingFormat.HEBREW_1;
        } else if (text != null && text.equals("arabicAlpha")) {
            return NumberingFormat.ARABIC_ALPHA;
        } else if (text != null && text.equals("hindiNumbers")) {
            return NumberingFormat.HINDI_NUMBERS;
        } else if (text != null && text.equals("thaiNumbers")) {
            return NumberingFormat.THAI_NUMBERS;
        } else if (text != null && text.equals("russianLower")) {
            return NumberingFormat.RUSSIAN_LOWER;
        } else if (text != null && text.equals("russianUpper")) {
            return NumberingFormat.RUSSIAN_UPPER;
        } else if (text != null && text.equals("numberInDash")) {
            return NumberingFormat.NUMBER_IN_DASH;
        } else if (text != null && text.equals("custom")) {
            return NumberingFormat.CUSTOM;
        } else {
            return NumberingFormat.NONE;
        }
    }

    /**
     * Writes the numbering format token using the short spellings the reader expects, so
     * DECIMAL_ENCLOSED_PARENTHESES becomes "decimalEnclosedParen" and HEBREW_1 becomes "hebrew1".
     */
    public static String parseNumberingFormat(NumberingFormat value) {
        if (value == NumberingFormat.DECIMAL) {
            return "decimal";
        } else if (value == NumberingFormat.UPPER_ROMAN) {
            return "upperRoman";
        } else if (value == NumberingFormat.LOWER_ROMAN) {
            return "lowerRoman";
        } else if (value == NumberingFormat.UPPER_LETTER) {
            return "upperLetter";
        } else if (value == NumberingFormat.LOWER_LETTER) {
            return "lowerLetter";
        } else if (value == NumberingFormat.ORDINAL) {
            return "ordinal";
        } else if (value == NumberingFormat.CARDINAL_TEXT) {
            return "cardinalText";
        } else if (value == NumberingFormat.ORDINAL_TEXT) {
            return "ordinalText";
        } else if (value == NumberingFormat.HEX) {
            return "hex";
        } else if (value == NumberingFormat.CHICAGO) {
            return "chicago";
        } else if (value == NumberingFormat.BULLET) {
            return "bullet";
        } else if (value == NumberingFormat.DECIMAL_ZERO) {
            return "decimalZero";
        } else if (value == NumberingFormat.DECIMAL_ENCLOSED_CIRCLE) {
            return "decimalEnclosedCircle";
        } else if (value == NumberingFormat.DECIMAL_ENCLOSED_FULLSTOP) {
            return "decimalEnclosedFullstop";
        } else if (value == NumberingFormat.DECIMAL_ENCLOSED_PARENTHESES) {
            return "decimalEnclosedParen";
        } else if (value == NumberingFormat.DECIMAL_FULL_WIDTH) {
            return "decimalFullWidth";
        } else if (value == NumberingFormat.DECIMAL_HALF_WIDTH) {
            return "decimalHalfWidth";
        } else if (value == NumberingFormat.IDEOGRAPH_DIGITAL) {
            return "ideographDigital";
        } else if (value == NumberingFormat.JAPANESE_COUNTING) {
            return "japaneseCounting";
        } else if (value == NumberingFormat.CHINESE_COUNTING) {
            return "chineseCounting";
        } else if (value == NumberingFormat.KOREAN_COUNTING) {
            return "koreanCounting";
        } else if (value == NumberingFormat.HEBREW_1) {
            return "hebrew1";
        } else if (value == NumberingFormat.ARABIC_ALPHA) {
            return "arabicAlpha";
        } else if (value == NumberingFormat.HINDI_NUMBERS) {
            return "hindiNumbers";
        } else if (value == NumberingFormat.THAI_NUMBERS) {
            return "thaiNumbers";
        } else if (value == NumberingFormat.RUSSIAN_LOWER) {
            return "russianLower";
        } else if (value == NumberingFormat.RUSSIAN_UPPER) {
            return "russianUpper";
        } else if (value == NumberingFormat.NUMBER_IN_DASH) {
            return "numberInDash";
        } else if (value == NumberingFormat.CUSTOM) {
            return "custom";
        } else {
            return "none";
        }
    }

    /**
     * Reads which pages show page borders: "allPages", "firstPage" or "notFirstPage". Exact
     * matching keeps "firstPage" and "notFirstPage" apart.
     */
    public static PageBorderDisplayType parsePageBorderDisplayType(String text) {
        if (text != null && text.equals("allPages")) {
            return PageBorderDisplayType.ALL_PAGES;
        } else if (text != null && text.equals("firstPage")) {
            return PageBorderDisplayType.FIRST_PAGE;
        } else if (text != null && text.equals("notFirstPage")) {
            return PageBorderDisplayType.NOT_FIRST_PAGE;
        } else {
            return PageBorderDisplayType.NONE;
        }
    }

    /**
     * Writes the page border display token, and "none" otherwise.
     */
    public static String parsePageBorderDisplayType(PageBorderDisplayType value) {
        if (value == PageBorderDisplayType.ALL_PAGES) {
            return "allPages";
        } else if (value == PageBorderDisplayType.FIRST_PAGE) {
            return "firstPage";
        } else if (value == PageBorderDisplayType.NOT_FIRST_PAGE) {
            return "notFirstPage";
        } else {
            return "none";
        }
    }

    /**
     * Reads what page border distances are measured from: "page" or "text".
     */
    public static PageBorderOffset parsePageBorderOffset(String text) {
        if (text != null && text.equals("page")) {
            return PageBorderOffset.PAGE;
        } else if (text != null && text.equals("text")) {
            return PageBorderOffset.TEXT;
        } else {
            return PageBorderOffset.NONE;
        }
    }

    /**
     * Writes "page" or "text", and "none" otherwise.
     */
    public static String parsePageBorderOffset(PageBorderOffset value) {
        if (value == PageBorderOffset.PAGE) {
            return "page";
        } else if (value == PageBorderOffset.TEXT) {
            return "text";
        } else {
            return "none";
        }
    }

    /**
     * Reads whether page borders are drawn in front or behind: "front" or "back".
     */
    public static PageBorderZOrder parsePageBorderZOrder(String text) {
        if (text != null && text.equals("front")) {
            return PageBorderZOrder.FRONT;
        } else if (text != null && text.equals("back")) {
            return PageBorderZOrder.BACK;
        } else {
            return PageBorderZOrder.NONE;
        }
    }

    /**
     * Writes "front" or "back", and "none" otherwise.
     */
    public static String parsePageBorderZOrder(PageBorderZOrder value) {
        if (value == PageBorderZOrder.FRONT) {
            return "front";
        } else if (value == PageBorderZOrder.BACK) {
            return "back";
        } else {
            return "none";
        }
    }

    /**
     * Reads a drawing's horizontal alignment from "left", "right", "center", "inside" or
     * "outside". parseHorizontalAlignmentLocation reads the same words into a different enum.
     */
    public static RelativeHorizontalAlignment parseRelativeHorizontalAlignment(String text) {
        if (text != null && text.equals("left")) {
            return RelativeHorizontalAlignment.LEFT;
        } else if (text != null && text.equals("right")) {
            return RelativeHorizontalAlignment.RIGHT;
        } else if (text != null && text.equals("center")) {
            return RelativeHorizontalAlignment.CENTER;
        } else if (text != null && text.equals("inside")) {
            return RelativeHorizontalAlignment.INSIDE;
        } else if (text != null && text.equals("outside")) {
            return RelativeHorizontalAlignment.OUTSIDE;
        } else {
            return RelativeHorizontalAlignment.NONE;
        }
    }

    /**
     * Writes the relative horizontal token for the five named constants, and "none" otherwise.
     */
    public static String parseRelativeHorizontalAlignment(RelativeHorizontalAlignment value) {
        if (value == RelativeHorizontalAlignment.LEFT) {
            return "left";
        } else if (value == RelativeHorizontalAlignment.RIGHT) {
            return "right";
        } else if (value == RelativeHorizontalAlignment.CENTER) {
            return "center";
        } else if (value == RelativeHorizontalAlignment.INSIDE) {
            return "inside";
        } else if (value == RelativeHorizontalAlignment.OUTSIDE) {
            return "outside";
        } else {
            return "none";
        }
    }

    /**
     * Reads a drawing's vertical alignment: "top", "bottom", "center", "inside" or "outside".
     * Unlike parseVerticalAlignmentLocation, this reader has no "inline" branch, so "inline"
     * returns NONE.
     */
    public static RelativeVerticalAlignment parseRelativeVerticalAlignment(String text) {
        if (text != null && text.equals("top")) {
            return RelativeVerticalAlignment.TOP;
        } else if (text != null && text.equals("bottom")) {
            return RelativeVerticalAlignment.BOTTOM;
        } else if (text != null && text.equals("center")) {
            return RelativeVerticalAlignment.CENTER;
        } else if (text != null && text.equals("inside")) {
            return RelativeVerticalAlignment.INSIDE;
        } else if (text != null && text.equals("outside")) {
            return RelativeVerticalAlignment.OUTSIDE;
        } else {
            return RelativeVerticalAlignment.NONE;
        }
    }

    /**
     * Writes the relative vertical token, and "none" otherwise.
     */
    public static String parseRelativeVerticalAlignment(RelativeVerticalAlignment value) {
        if (value == RelativeVerticalAlignment.TOP) {
            return "top";
        } else if (value == RelativeVerticalAlignment.BOTTOM) {
            return "bottom";
        } else if (value == RelativeVerticalAlignment.CENTER) {
            return "center";
        } else if (value == RelativeVerticalAlignment.INSIDE) {
            return "inside";
        } else if (value == RelativeVerticalAlignment.OUTSIDE) {
            return "outside";
        } else {
            return "none";
        }
    }

    /**
     * Reads a screen size written as width, a lowercase "x", then height. An uppercase separator
     * or spaces, as in "800X600" or "800 x 600", match no branch and return NONE.
     */
    public static ScreenSize parseScreenSize(String text) {
        if (text != null && text.equals("544x376")) {
            return ScreenSize.SIZE_544X376;
        } else if (text != null && text.equals("640x480")) {
            return ScreenSize.SIZE_640X480;
        } else if (text != null && text.equals("720x512")) {
            return ScreenSize.SIZE_720X512;
        } else if (text != null && text.equals("800x600")) {
            return ScreenSize.SIZE_800X600;
        } else if (text != null && text.equals("1024x768")) {
            return ScreenSize.SIZE_1024X768;
        } else if (text != null && text.equals("1152x882")) {
            return ScreenSize.SIZE_1152X882;
        } else if (text != null && text.equals("1152x900")) {
            return ScreenSize.SIZE_1152X900;
        } else if (text != null && text.equals("1280x1024")) {
            return ScreenSize.SIZE_1280X1024;
        } else if (text != null && text.equals("1600x1200")) {
            return ScreenSize.SIZE_1600X1200;
        } else if (text != null && text.equals("1800x1440")) {
            return ScreenSize.SIZE_1800X1440;
        } else if (text != null && text.equals("1920x1200")) {
            return ScreenSize.SIZE_1920X1200;
        } else {
            return ScreenSize.NONE;
        }
    }

    /**
     * Writes the screen size with a lowercase "x", so SIZE_1024X768 becomes "1024x768" even though
     * the constant name uses an uppercase X.
     */
    public static String parseScreenSize(ScreenSize value) {
        if (value == ScreenSize.SIZE_544X376) {
            return "544x376";
        } else if (value == ScreenSize.SIZE_640X480) {
            return "640x480";
        } else if (value == ScreenSize.SIZE_720X512) {
            return "720x512";
        } else if (value == ScreenSize.SIZE_800X600) {
            return "800x600";
        } else if (value == ScreenSize.SIZE_1024X768) {
            return "1024x768";
        } else if (value == ScreenSize.SIZE_1152X882) {
            return "1152x882";
        } else if (value == ScreenSize.SIZE_1152X900) {
            return "1152x900";
        } else if (value == ScreenSize.SIZE_1280X1024) {
            return "1280x1024";
        } else if (value == ScreenSize.SIZE_1600X1200) {
            return "1600x1200";
        } else if (value == ScreenSize.SIZE_1800X1440) {
            return "1800x1440";
        } else if (value == ScreenSize.SIZE_1920X1200) {
            return "1920x1200";
        } else {
            return "none";
        }
    }

    /**
     * Reads a math script from six tokens. Two of them contain hyphens, "double-struck" and
     * "sans-serif", so the camel-case "doubleStruck" returns NONE.
     */
    public static Script parseScript(String text) {
        if (text != null && text.equals("roman")) {
            return Script.ROMAN;
        } else if (text != null && text.equals("script")) {
            return Script.SCRIPT;
        } else if (text != null && text.equals("fraktur")) {
            return Script.FRAKTUR;
        } else if (text != null && text.equals("double-struck")) {
            return Script.DOUBLE_STRUCK;
        } else if (text != null && text.equals("sans-serif")) {
            return Script.SANS_SERIF;
        } else if (text != null && text.equals("monospace")) {
            return Script.MONOSPACE;
        } else {
            return Script.NONE;
        }
    }

    /**
     * Writes DOUBLE_STRUCK as "double-struck" and SANS_SERIF as "sans-serif", keeping the hyphens
     * the reader needs.
     */
    public static String parseScript(Script value) {
        if (value == Script.ROMAN) {
            return "roman";
        } else if (value == Script.SCRIPT) {
            return "script";
        } else if (value == Script.FRAKTUR) {
            return "fraktur";
        } else if (value == Script.DOUBLE_STRUCK) {
            return "double-struck";
        } else if (value == Script.SANS_SERIF) {
            return "sans-serif";
        } else if (value == Script.MONOSPACE) {
            return "monospace";
        } else {
            return "none";
        }
    }

    /**
     * Reads a section break type from five camel-case tokens. "continuous" here returns
     * SectionType.CONTINUOUS, which is separate from the LineNumberRestart constant of the same
     * name.
     */
    public static SectionType parseSectionType(String text) {
        if (text != null && text.equals("nextPage")) {
            return SectionType.NEXT_PAGE;
        } else if (text != null && text.equals("nextColumn")) {
            return SectionType.NEXT_COLUMN;
        } else if (text != null && text.equals("continuous")) {
            return SectionType.CONTINUOUS;
        } else if (text != null && text.equals("evenPage")) {
            return SectionType.EVEN_PAGE;
        } else if (text != null && text.equals("oddPage")) {
            return SectionType.ODD_PAGE;
        } else {
            return SectionType.NONE;
        }
    }

    /**
     * Writes the section break token for the five named constants, and "none" otherwise.
     */
    public static String parseSectionType(SectionType value) {
        if (value == SectionType.NEXT_PAGE) {
            return "nextPage";
        } else if (value == SectionType.NEXT_COLUMN) {
            return "nextColumn";
        } else if (value == SectionType.CONTINUOUS) {
            return "continuous";
        } else if (value == SectionType.EVEN_PAGE) {
            return "evenPage";
        } else if (value == SectionType.ODD_PAGE) {
            return "oddPage";
        } else {
            return "none";
        }
    }

    /**
     * Reads a shading pattern. "nil" gives NIL and "clear" gives CLEAR, and both are distinct from
     * NONE, which only the fallback returns. The percentage tokens are "pct" followed by digits
     * with no leading zero, so "pct05" returns NONE while "pct5" gives PERCENT_5.
     */
    public static ShadingPattern parseShadingPattern(String text) {
        if (text != null && text.equals("nil")) {
            return ShadingPattern.NIL;
        } else if (text != null && text.equals("clear")) {
            return ShadingPattern.CLEAR;
        } else if (text != null && text.equals("solid")) {
            return ShadingPattern.SOLID;
        } else if (text != null && text.equals("horzStripe")) {
            return ShadingPattern.HORIZONTAL_STRIPE;
        } else if (text != null && text.equals("vertStripe")) {
            return ShadingPattern.VERTICAL_STRIPE;
        } else if (text != null && text.equals("reverseDiagStripe")) {
            return ShadingPattern.REVERSE_DIAGONAL_STRIPE;
        } else if (text != null && text.equals("diagStripe")) {
            return ShadingPattern.DIAGONAL_STRIPE;
        } else if (text != null && text.equals("horzCross")) {
            return ShadingPattern.HORIZONTAL_CROSS;
        } else if (text != null && text.equals("diagCross")) {
            return ShadingPattern.DIAGONAL_CROSS;
        } else if (text != null && text.equals("thinHorzStripe")) {
            return ShadingPattern.THIN_HORIZONTAL_STRIPE;
        } else if (text != null && text.equals("thinVertStripe")) {
            return ShadingPattern.THIN_VERTICAL_STRIPE;
        } else if (text != null && text.equals("thinReverseDiagStripe")) {
            return ShadingPattern.THIN_REVERSE_DIAGONAL_STRIPE;
        } else if (text != null && text.equals("thinDiagStripe")) {
            return ShadingPattern.THIN_DIAGONAL_STRIPE;
        } else if (text != null && text.equals("thinHorzCross")) {
            return ShadingPattern.THIN_HORIZONTAL_CROSS;
        } else if (text != null && text.equals("thinDiagCross")) {
            return ShadingPattern.THIN_DIAGONAL_CROSS;
        } else if (text != null && text.equals("pct5")) {
            return ShadingPattern.PERCENT_5;
        } else if (text != null && text.equals("pct10")) {
            return ShadingPattern.PERCENT_10;
        } else if (text != null && text.equals("pct12")) {
            return ShadingPattern.PERCENT_12;
        } else if (text != null && text.equals("pct15")) {
            return ShadingPattern.PERCENT_15;
        } else if (text != null && text.equals("pct20")) {
            return ShadingPattern.PERCENT_20;
        } else if (text != null && text.equals("pct25")) {
            return ShadingPattern.PERCENT_25;
        } else if (text != null && text.equals("pct30")) {
            return ShadingPattern.PERCENT_30;
        } else if (text != null && text.equals("pct40")) {
            return ShadingPattern.PERCENT_40;
        } else if (text != null && text.equals("pct50")) {
            return ShadingPattern.PERCENT_50;
        } else if (text != null && text.equals("pct60")) {
            return ShadingPattern.PERCENT_60;
        } else if (text != null && text.equals("pct70")) {
            return ShadingPattern.PERCENT_70;
        } else if (text != null && text.equals("pct75")) {
            return ShadingPattern.PERCENT_75;
        } else if (text != null && text.equals("pct80")) {
            return ShadingPattern.PERCENT_80;
        } else if (text != null && text.equals("pct90")) {
            return ShadingPattern.PERCENT_90;
        } else {
            return ShadingPattern.NONE;
        }
    }

    /**
     * Writes the shading token. Unlike the other writers, its fallback returns "clear" rather than
     * "none".
     */
    public static String parseShadingPattern(ShadingPattern value) {
        if (value == ShadingPattern.NIL) {
            return "nil";
        } else if (value == ShadingPattern.CLEAR) {
            return "clear";
        } else if (value == ShadingPattern.SOLID) {
            return "solid";
        } else if (value == ShadingPattern.HORIZONTAL_STRIPE) {
            return "horzStripe";
        } else if (value == ShadingPattern.VERTICAL_STRIPE) {
            return "vertStripe";
        } else if (value == ShadingPattern.REVERSE_DIAGONAL_STRIPE) {
            return "reverseDiagStripe";
        } else if (value == ShadingPattern.DIAGONAL_STRIPE) {
            return "diagStripe";
        } else if (value == ShadingPattern.HORIZONTAL_CROSS) {
            return "horzCross";
        } else if (value == ShadingPattern.DIAGONAL_CROSS) {
            return "diagCross";
        } else if (value == ShadingPattern.THIN_HORIZONTAL_STRIPE) {
            return "thinHorzStripe";
        } else if (value == ShadingPattern.THIN_VERTICAL_STRIPE) {
            return "thinVertStripe";
        } else if (value == ShadingPattern.THIN_REVERSE_DIAGONAL_STRIPE) {
            return "thinReverseDiagStripe";
        } else if (value == ShadingPattern.THIN_DIAGONAL_STRIPE) {
            return "thinDiagStripe";
        } else if (value == ShadingPattern.THIN_HORIZONTAL_CROSS) {
            return "thinHorzCross";
        } else if (value == ShadingPattern.THIN_DIAGONAL_CROSS) {
            return "thinDiagCross";
        } else if (value == ShadingPattern.PERCENT_5) {
            return "pct5";
        } else if (value == ShadingPattern.PERCENT_10) {
            return "pct10";
        } else if (value == ShadingPattern.PERCENT_12) {
            return "pct12";
        } else if (value == ShadingPattern.PERCENT_15) {
            return "pct15";
        } else if (value == ShadingPattern.PERCENT_20) {
            return "pct20";
        } else if (value == ShadingPattern.PERCENT_25) {
            return "pct25";
        } else if (value == ShadingPattern.PERCENT_30) {
            return "pct30";
        } else if (value == ShadingPattern.PERCENT_40) {
            return "pct40";
        } else if (value == ShadingPattern.PERCENT_50) {
            return "pct50";
        } else if (value == ShadingPattern.PERCENT_60) {
            return "pct60";
        } else if (value == ShadingPattern.PERCENT_70) {
            return "pct70";
        } else if (value == ShadingPattern.PERCENT_75) {
            return "pct75";
        } else if (value == ShadingPattern.PERCENT_80) {
            return "pct80";
        } else if (value == ShadingPattern.PERCENT_90) {
            return "pct90";
        } else {
            // NONE and null both arrive here, and the resulting "clear" is read back as CLEAR. A
            // NONE value therefore does not survive a write followed by a read, unlike the other
            // enums in this class.
            return "clear";
        }
    }

    /**
     * Reads a math spacing rule from single-digit strings: "0" gives SINGLE, "1" ONE_AND_HALF, "2"
     * DOUBLE, "3" EXACTLY and "4" MULTIPLE. The text is compared, not parsed as a number, so "01",
     * " 1" or "5" returns NONE.
     */
    public static SpacingRule parseSpacingRule(String text) {
        if (text != null && text.equals("0")) {
            // Digits are matched as strings, so a leading sign or zero fails this test just like
            // any other mismatch.
            return SpacingRule.SINGLE;
        } else if (text != null && text.equals("1")) {
            return SpacingRule.ONE_AND_HALF;
        } else if (text != null && text.equals("2")) {
            return SpacingRule.DOUBLE;
        } else if (text != null && text.equals("3")) {
            return SpacingRule.EXACTLY;
        } else if (text != null && text.equals("4")) {
            return SpacingRule.MULTIPLE;
        } else {
            return SpacingRule.NONE;
        }
    }

    /**
     * Writes the digit for each rule, so MULTIPLE gives "4". Any other argument gives "none",
     * which is not a digit.
     */
    public static String parseSpacingRule(SpacingRule value) {
        if (value == SpacingRule.SINGLE) {
            return "0";
        } else if (value == SpacingRule.ONE_AND_HALF) {
            return "1";
        } else if (value == SpacingRule.DOUBLE) {
            return "2";
        } else if (value == SpacingRule.EXACTLY) {
            return "3";
        } else if (value == SpacingRule.MULTIPLE) {
            return "4";
        } else {
            return "none";
        }
    }

    /**
     * Reads a border style from twenty-five tokens. "nil" returns NIL and "single" returns
     * SINGLE_LINE. The literal "none" returns NONE only through the fallback, the same constant
     * that an unknown or missing style gives.
     */
    public static StandardBorderStyle parseStandardBorderStyle(String text) {
        if (text != null && text.equals("nil")) {
            return StandardBorderStyle.NIL;
        } else if (text != null && text.equals("single")) {
            return StandardBorderStyle.SINGLE_LINE;
        } else if (text != null && text.equals("thick")) {
            return StandardBorderStyle.THICK;
        } else if (text != null && text.equals("double")) {
            return StandardBorderStyle.DOUBLE;
        } else if (text != null && text.equals("dotted")) {
            return StandardBorderStyle.DOTTED;
        } else if (text != null && text.equals("dashed")) {
            return StandardBorderStyle.DASHED;
        } else if (text != null && text.equals("dotDash")) {
            return StandardBorderStyle.DOT_DASH;
        } else if (text != null && text.equals("dotDotDash")) {
            return StandardBorderStyle.DOT_DOT_DASH;
        } else if (text != null && text.equals("triple")) {
            return StandardBorderStyle.TRIPLE;
        } else if (text != null && text.equals("thinThickSmallGap")) {
            return StandardBorderStyle.THIN_THICK_SMALL_GAP;
        } else if (text != null && text.equals("thickThinSmallGap")) {
            return StandardBorderStyle.THICK_THIN_SMALL_GAP;
        } else if (text != null && text.equals("thinThickThinSmallGap")) {
            return StandardBorderStyle.THIN_THICK_THIN_SMALL_GAP;
        } else if (text != null && text.equals("thinThickMediumGap")) {
            return StandardBorderStyle.THIN_THICK_MEDIUM_GAP;
        } else if (text != null && text.equals("thickThinMediumGap")) {
            return StandardBorderStyle.THICK_THIN_MEDIUM_GAP;
        } else if (text != null && text.equals("thinThickThinMediumGap")) {
            return StandardBorderStyle.THIN_THICK_THIN_MEDIUM_GAP;
        } else if (text != null && text.equals("thinThickLargeGap")) {
            return StandardBorderStyle.THIN_THICK_LARGE_GAP;
        } else if (text != null && text.equals("thickThinLargeGap")) {
            return StandardBorderStyle.THICK_THIN_LARGE_GAP;
        } else if (text != null && text.equals("thinThickThinLargeGap")) {
            return StandardBorderStyle.THIN_THICK_THIN_LARGE_GAP;
        } else if (text != null && text.equals("wave")) {
            return StandardBorderStyle.WAVE;
        } else if (text != null && text.equals("doubleWave")) {
            return StandardBorderStyle.DOUBLE_WAVE;
        } else if (text != null && text.equals("dashSmallGap")) {
            return StandardBorderStyle.DASH_SMALL_GAP;
        } else if (text != null && text.equals("dashDotStroked")) {
            return StandardBorderStyle.DASH_DOT_STROKED;
        } else if (text != null && text.equals("threeDEmboss")) {
            return StandardBorderStyle.THREE_D_EMBOSS;
        } else if (text != null && text.equals("threeDEngrave")) {
            return StandardBorderStyle.THREE_D_ENGRAVE;
        } else if (text != null && text.equals("outset")) {
            return StandardBorderStyle.OUTSET;
        } else if (text != null && text.equals("inset")) {
            return StandardBorderStyle.INSET;
        } else {
            return StandardBorderStyle.NONE;
        }
    }

    /**
     * Writes the border style token. SINGLE_LINE gives "single", and the three-D constants give
     * "threeDEmboss" and "threeDEngrave".
     */
    public static String parseStandardBorderStyle(StandardBorderStyle value) {
        if (value == StandardBorderStyle.NIL) {
            return "nil";
        } else if (value == StandardBorderStyle.SINGLE_LINE) {
            return "single";
        } else if (value == StandardBorderStyle.THICK) {
            return "thick";
        } else if (value == StandardBorderStyle.DOUBLE) {
            return "double";
        } else if (value == StandardBorderStyle.DOTTED) {
            return "dotted";
        } else if (value == StandardBorderStyle.DASHED) {
            return "dashed";
        } else if (value == StandardBorderStyle.DOT_DASH) {
            return "dotDash";
        } else if (value == StandardBorderStyle.DOT_DOT_DASH) {
            return "dotDotDash";
        } else if (value == StandardBorderStyle.TRIPLE) {
            return "triple";
        } else if (value == StandardBorderStyle.THIN_THICK_SMALL_GAP) {
            return "thinThickSmallGap";
        } else if (value == StandardBorderStyle.THICK_THIN_SMALL_GAP) {
            return "thickThinSmallGap";
        } else if (value == StandardBorderStyle.THIN_THICK_THIN_SMALL_GAP) {
            return "thinThickThinSmallGap";
        } else if (value == StandardBorderStyle.THIN_THICK_MEDIUM_GAP) {
            return "thinThickMediumGap";
        } else if (value == StandardBorderStyle.THICK_THIN_MEDIUM_GAP) {
            return "thickThinMediumGap";
        } else if (value == StandardBorderStyle.THIN_THICK_THIN_MEDIUM_GAP) {
            return "thinThickThinMediumGap";
        } else if (value == StandardBorderStyle.THIN_THICK_LARGE_GAP) {
            return "thinThickLargeGap";
        } else if (value == StandardBorderStyle.THICK_THIN_LARGE_GAP) {
            return "thickThinLargeGap";
        } else if (value == StandardBorderStyle.THIN_THICK_THIN_LARGE_GAP) {
            return "thinThickThinLargeGap";
        } else if (value == StandardBorderStyle.WAVE) {
            return "wave";
        } else if (value == StandardBorderStyle.DOUBLE_WAVE) {
            return "doubleWave";
        } else if (value == StandardBorderStyle.DASH_SMALL_GAP) {
            return "dashSmallGap";
        } else if (value == StandardBorderStyle.DASH_DOT_STROKED) {
            return "dashDotStroked";
        } else if (value == StandardBorderStyle.THREE_D_EMBOSS) {
            return "threeDEmboss";
        } else if (value == StandardBorderStyle.THREE_D_ENGRAVE) {
            return "threeDEngrave";
        } else if (value == StandardBorderStyle.OUTSET) {
            return "outset";
        } else if (value == StandardBorderStyle.INSET) {
            return "inset";
        } else {
            return "none";
        }
    }

    /**
     * Reads a style type: "paragraph", "character", "table" or "numbering".
     */
    public static StyleType parseStyleType(String text) {
        if (text != null && text.equals("paragraph")) {
            return StyleType.PARAGRAPH;
        } else if (text != null && text.equals("character")) {
            return StyleType.CHARACTER;
        } else if (text != null && text.equals("table")) {
            return StyleType.TABLE;
        } else if (text != null && text.equals("numbering")) {
            return StyleType.NUMBERING;
        } else {
            return StyleType.NONE;
        }
    }

    /**
     * Writes the style type token, and "none" otherwise.
     */
    public static String parseStyleType(StyleType value) {
        if (value == StyleType.PARAGRAPH) {
            return "paragraph";
        } else if (value == StyleType.CHARACTER) {
            return "character";
        } else if (value == StyleType.TABLE) {
            return "table";
        } else if (value == StyleType.NUMBERING) {
            return "numbering";
        } else {
            return "none";
        }
    }

    /**
     * Reads a tab leader from five tokens. That is one more than parseAbsolutePositionTabLeader,
     * because "heavy" is accepted here.
     */
    public static TabLeaderCharacter parseTabLeaderCharacter(String text) {
        if (text != null && text.equals("dot")) {
            return TabLeaderCharacter.DOT;
        } else if (text != null && text.equals("hyphen")) {
            return TabLeaderCharacter.HYPHEN;
        } else if (text != null && text.equals("underscore")) {
            return TabLeaderCharacter.UNDERSCORE;
        } else if (text != null && text.equals("heavy")) {
            return TabLeaderCharacter.HEAVY;
        } else if (text != null && text.equals("middleDot")) {
            return TabLeaderCharacter.MIDDLE_DOT;
        } else {
            return TabLeaderCharacter.NONE;
        }
    }

    /**
     * Writes the tab leader token. HEAVY gives "heavy", and anything else gives "none".
     */
    public static String parseTabLeaderCharacter(TabLeaderCharacter value) {
        if (value == TabLeaderCharacter.DOT) {
            return "dot";
        } else if (value == TabLeaderCharacter.HYPHEN) {
            return "hyphen";
        } else if (value == TabLeaderCharacter.UNDERSCORE) {
            return "underscore";
        } else if (value == TabLeaderCharacter.HEAVY) {
            return "heavy";
        } else if (value == TabLeaderCharacter.MIDDLE_DOT) {
            return "middleDot";
        } else {
            return "none";
        }
    }

    /**
     * Reads a tab stop kind from nine tokens. "clear" is a real value that maps to CLEAR, not to
     * NONE. "num" maps to NUMBER, so "number" returns NONE.
     */
    public static TabType parseTabType(String text) {
        if (text != null && text.equals("clear")) {
            return TabType.CLEAR;
        } else if (text != null && text.equals("left")) {
            return TabType.LEFT;
        } else if (text != null && text.equals("center")) {
            return TabType.CENTER;
        } else if (text != null && text.equals("right")) {
            return TabType.RIGHT;
        } else if (text != null && text.equals("decimal")) {
            return TabType.DECIMAL;
        } else if (text != null && text.equals("bar")) {
            return TabType.BAR;
        } else if (text != null && text.equals("num")) {
            return TabType.NUMBER;
        } else if (text != null && text.equals("start")) {
            return TabType.START;
        } else if (text != null && text.equals("end")) {
            return TabType.END;
        } else {
            return TabType.NONE;
        }
    }

    /**
     * Writes NUMBER as "num" and CLEAR as "clear", matching the reader.
     */
    public static String parseTabType(TabType value) {
        if (value == TabType.CLEAR) {
            return "clear";
        } else if (value == TabType.LEFT) {
            return "left";
        } else if (value == TabType.CENTER) {
            return "center";
        } else if (value == TabType.RIGHT) {
            return "right";
        } else if (value == TabType.DECIMAL) {
            return "decimal";
        } else if (value == TabType.BAR) {
            return "bar";
        } else if (value == TabType.NUMBER) {
            return "num";
        } else if (value == TabType.START) {
            return "start";
        } else if (value == TabType.END) {
            return "end";
        } else {
            return "none";
        }
    }

    /**
     * Reads a table width unit: "nil", "pct" (PERCENT), "dxa" (POINT) and "auto". The constant
     * name for "dxa" differs from the token, so "point" returns NONE.
     */
    public static TableWidthUnit parseTableWidthUnit(String text) {
        if (text != null && text.equals("nil")) {
            return TableWidthUnit.NIL;
        } else if (text != null && text.equals("pct")) {
            return TableWidthUnit.PERCENT;
        } else if (text != null && text.equals("dxa")) {
            // This branch maps the token "dxa" to the constant POINT, so code that writes widths
            // must emit "dxa", not the constant's name.
            return TableWidthUnit.POINT;
        } else if (text != null && text.equals("auto")) {
            return TableWidthUnit.AUTO;
        } else {
            return TableWidthUnit.NONE;
        }
    }

    /**
     * Writes POINT as "dxa" and PERCENT as "pct", and "none" otherwise.
     */
    public static String parseTableWidthUnit(TableWidthUnit value) {
        if (value == TableWidthUnit.NIL) {
            return "nil";
        } else if (value == TableWidthUnit.PERCENT) {
            return "pct";
        } else if (value == TableWidthUnit.POINT) {
            return "dxa";
        } else if (value == TableWidthUnit.AUTO) {
            return "auto";
        } else {
            return "none";
        }
    }

    /**
     * Reads a text form field type from six tokens. "currentTime" and "currentDate" are camel
     * case.
     */
    public static TextBoxFormFieldType parseTextBoxFormFieldType(String text) {
        if (text != null && text.equals("regular")) {
            return TextBoxFormFieldType.REGULAR;
        } else if (text != null && text.equals("number")) {
            return TextBoxFormFieldType.NUMBER;
        } else if (text != null && text.equals("date")) {
            return TextBoxFormFieldType.DATE;
        } else if (text != null && text.equals("currentTime")) {
            return TextBoxFormFieldType.CURRENT_TIME;
        } else if (text != null && text.equals("currentDate")) {
            return TextBoxFormFieldType.CURRENT_DATE;
        } else if (text != null && text.equals("calculated")) {
            return TextBoxFormFieldType.CALCULATED;
        } else {
            return TextBoxFormFieldType.NONE;
        }
    }

    /**
     * Writes the form field token for the six named constants, and "none" otherwise.
     */
    public static String parseTextBoxFormFieldType(TextBoxFormFieldType value) {
        if (value == TextBoxFormFieldType.REGULAR) {
            return "regular";
        } else if (value == TextBoxFormFieldType.NUMBER) {
            return "number";
        } else if (value == TextBoxFormFieldType.DATE) {
            return "date";
        } else if (value == TextBoxFormFieldType.CURRENT_TIME) {
            return "currentTime";
        } else if (value == TextBoxFormFieldType.CURRENT_DATE) {
            return "currentDate";
        } else if (value == TextBoxFormFieldType.CALCULATED) {
            return "calculated";
        } else {
            return "none";
        }
    }

    /**
     * Reads whether text is combined. Null and empty text give NONE before any parsing happens.
     * Every other string, including unrecognised ones, goes to EnumUtil.parseOnOff, so a non-empty
     * input always comes out as COMBINE or DO_NOT_COMBINE, never NONE.
     */
    public static TextCombinationType parseTextCombinationType(String text) {
        // The length check keeps an empty attribute from reaching parseOnOff. The null test has to
        // come first so that length is never called on null.
        if (text == null || text.length() == 0) {
            return TextCombinationType.NONE;
        }
        // The ternary picks COMBINE when parseOnOff returns true and DO_NOT_COMBINE otherwise.
        return EnumUtil.parseOnOff(text) ? TextCombinationType.COMBINE : TextCombinationType.DO_NOT_COMBINE;
    }

    /**
     * Writes the combine flag as "true" or "false". NONE and null give "none".
     */
    public static String parseTextCombinationType(TextCombinationType value) {
        if (value == TextCombinationType.COMBINE) {
            return "true";
        } else if (value == TextCombinationType.DO_NOT_COMBINE) {
            return "false";
        } else {
            return "none";
        }
    }

    /**
     * Reads a text flow direction from twelve tokens. The first six are the long forms. The last
     * six ("tb", "rl", "lr", "tbV", "rlV", "lrV") are aliases that return the same six constants,
     * so "rl" returns TOP_TO_BOTTOM_RIGHT_TO_LEFT just as "tbRl" does.
     */
    public static TextDirection parseTextDirection(String text) {
        if (text != null && text.equals("lrTb")) {
            return TextDirection.LEFT_TO_RIGHT_TOP_TO_BOTTOM;
        } else if (text != null && text.equals("tbRl")) {
            return TextDirection.TOP_TO_BOTTOM_RIGHT_TO_LEFT;
        } else if (text != null && text.equals("btLr")) {
            return TextDirection.BOTTOM_TO_TOP_LEFT_TO_RIGHT;
        } else if (text != null && text.equals("lrTbV")) {
            return TextDirection.LEFT_TO_RIGHT_TOP_TO_BOTTOM_ROTATED;
        } else if (text != null && text.equals("tbRlV")) {
            return TextDirection.TOP_TO_BOTTOM_RIGHT_TO_LEFT_ROTATED;
        } else if (text != null && text.equals("tbLrV")) {
            return TextDirection.TOP_TO_BOTTOM_LEFT_TO_RIGHT_ROTATED;
        } else if (text != null && text.equals("tb")) {
            // The aliases start here and follow the same order as the long forms above, each one
            // returning the constant used six branches earlier.
            return TextDirection.LEFT_TO_RIGHT_TOP_TO_BOTTOM;
        } else if (text != null && text.equals("rl")) {
            return TextDirection.TOP_TO_BOTTOM_RIGHT_TO_LEFT;
        } else if (text != null && text.equals("lr")) {
            return TextDirection.BOTTOM_TO_TOP_LEFT_TO_RIGHT;
        } else if (text != null && text.equals("tbV")) {
            return TextDirection.LEFT_TO_RIGHT_TOP_TO_BOTTOM_ROTATED;
        } else if (text != null && text.equals("rlV")) {
            return TextDirection.TOP_TO_BOTTOM_RIGHT_TO_LEFT_ROTATED;
        } else if (text != null && text.equals("lrV")) {
            return TextDirection.TOP_TO_BOTTOM_LEFT_TO_RIGHT_ROTATED;
        } else {
            return TextDirection.NONE;
        }
    }

    /**
     * Writes only the long forms, so an alias read in is written back in its long spelling: "rl"
     * becomes TOP_TO_BOTTOM_RIGHT_TO_LEFT and then "tbRl". The short aliases are never produced.
     */
    public static String parseTextDirection(TextDirection value) {
        if (value == TextDirection.LEFT_TO_RIGHT_TOP_TO_BOTTOM) {
            return "lrTb";
        } else if (value == TextDirection.TOP_TO_BOTTOM_RIGHT_TO_LEFT) {
            return "tbRl";
        } else if (value == TextDirection.BOTTOM_TO_TOP_LEFT_TO_RIGHT) {
            return "btLr";
        } else if (value == TextDirection.LEFT_TO_RIGHT_TOP_TO_BOTTOM_ROTATED) {
            return "lrTbV";
        } else if (value == TextDirection.TOP_TO_BOTTOM_RIGHT_TO_LEFT_ROTATED) {
            return "tbRlV";
        } else if (value == TextDirection.TOP_TO_BOTTOM_LEFT_TO_RIGHT_ROTATED) {
            return "tbLrV";
        } else {
            return "none";
        }
    }

    /**
     * Reads an animated text effect from six tokens, including "antsBlack" and "antsRed".
     */
    public static TextEffect parseTextEffect(String text) {
        if (text != null && text.equals("blinkBackground")) {
            return TextEffect.BLINK_BACKGROUND;
        } else if (text != null && text.equals("lights")) {
            return TextEffect.LIGHTS;
        } else if (text != null && text.equals("antsBlack")) {
            return TextEffect.ANTS_BLACK;
        } else if (text != null && text.equals("antsRed")) {
            return TextEffect.ANTS_RED;
        } else if (text != null && text.equals("shimmer")) {
            return TextEffect.SHIMMER;
        } else if (text != null && text.equals("sparkle")) {
            return TextEffect.SPARKLE;
        } else {
            return TextEffect.NONE;
        }
    }

    /**
     * Writes the text effect token for the six named constants, and "none" otherwise.
     */
    public static String parseTextEffect(TextEffect value) {
        if (value == TextEffect.BLINK_BACKGROUND) {
            return "blinkBackground";
        } else if (value == TextEffect.LIGHTS) {
            return "lights";
        } else if (value == TextEffect.ANTS_BLACK) {
            return "antsBlack";
        } else if (value == TextEffect.ANTS_RED) {
            return "antsRed";
        } else if (value == TextEffect.SHIMMER) {
            return "shimmer";
        } else if (value == TextEffect.SPARKLE) {
            return "sparkle";
        } else {
            return "none";
        }
    }

    /**
     * Reads text box tight wrap from four tokens: "allLines", "firstAndLastLine", "firstLineOnly"
     * and "lastLineOnly".
     */
    public static TextboxTightWrap parseTextboxTightWrap(String text) {
        if (text != null && text.equals("allLines")) {
            return TextboxTightWrap.ALL_LINES;
        } else if (text != null && text.equals("firstAndLastLine")) {
            return TextboxTightWrap.FIRST_AND_LAST_LINE;
        } else if (text != null && text.equals("firstLineOnly")) {
            return TextboxTightWrap.FIRST_LINE_ONLY;
        } else if (text != null && text.equals("lastLineOnly")) {
            return TextboxTightWrap.LAST_LINE_ONLY;
        } else {
            return TextboxTightWrap.NONE;
        }
    }

    /**
     * Writes the tight wrap token. Each one matches its reader's spelling exactly, and anything
     * else gives "none".
     */
    public static String parseTextboxTightWrap(TextboxTightWrap value) {
        if (value == TextboxTightWrap.ALL_LINES) {
            return "allLines";
        } else if (value == TextboxTightWrap.FIRST_AND_LAST_LINE) {
            return "firstAndLastLine";
        } else if (value == TextboxTightWrap.FIRST_LINE_ONLY) {
            return "firstLineOnly";
        } else if (value == TextboxTightWrap.LAST_LINE_ONLY) {
            return "lastLineOnly";
        } else {
            return "none";
        }
    }

    /**
     * Reads a theme colour from sixteen tokens that end in digits or are plain words. For example,
     * "accent3" gives ACCENT_3 and "background1" gives BACKGROUND_1. There is no "accent7" or
     * "dark3" branch, so those return NONE.
     */
    public static ThemeColor parseThemeColor(String text) {
        if (text != null && text.equals("dark1")) {
            return ThemeColor.DARK_1;
        } else if (text != null && text.equals("light1")) {
            return ThemeColor.LIGHT_1;
        } else if (text != null && text.equals("dark2")) {
            return ThemeColor.DARK_2;
        } else if (text != null && text.equals("light2")) {
            return ThemeColor.LIGHT_2;
        } else if (text != null && text.equals("accent1")) {
            return ThemeColor.ACCENT_1;
        } else if (text != null && text.equals("accent2")) {
            return ThemeColor.ACCENT_2;
        } else if (text != null && text.equals("accent3")) {
            return ThemeColor.ACCENT_3;
        } else if (text != null && text.equals("accent4")) {
            return ThemeColor.ACCENT_4;
        } else if (text != null && text.equals("accent5")) {
            return ThemeColor.ACCENT_5;
        } else if (text != null && text.equals("accent6")) {
            return ThemeColor.ACCENT_6;
        } else if (text != null && text.equals("hyperlink")) {
            return ThemeColor.HYPERLINK;
        } else if (text != null && text.equals("followedHyperlink")) {
            return ThemeColor.FOLLOWED_HYPERLINK;
        } else if (text != null && text.equals("background1")) {
            return ThemeColor.BACKGROUND_1;
        } else if (text != null && text.equals("text1")) {
            return ThemeColor.TEXT_1;
        } else if (text != null && text.equals("background2")) {
            return ThemeColor.BACKGROUND_2;
        } else if (text != null && text.equals("text2")) {
            return ThemeColor.TEXT_2;
        } else {
            return ThemeColor.NONE;
        }
    }

    /**
     * Writes the theme colour token, so FOLLOWED_HYPERLINK gives "followedHyperlink". Anything
     * else gives "none".
     */
    public static String parseThemeColor(ThemeColor value) {
        if (value == ThemeColor.DARK_1) {
            return "dark1";
        } else if (value == ThemeColor.LIGHT_1) {
            return "light1";
        } else if (value == ThemeColor.DARK_2) {
            return "dark2";
        } else if (value == ThemeColor.LIGHT_2) {
            return "light2";
        } else if (value == ThemeColor.ACCENT_1) {
            return "accent1";
        } else if (value == ThemeColor.ACCENT_2) {
            return "accent2";
        } else if (value == ThemeColor.ACCENT_3) {
            return "accent3";
        } else if (value == ThemeColor.ACCENT_4) {
            return "accent4";
        } else if (value == ThemeColor.ACCENT_5) {
            return "accent5";
        } else if (value == ThemeColor.ACCENT_6) {
            return "accent6";
        } else if (value == ThemeColor.HYPERLINK) {
            return "hyperlink";
        } else if (value == ThemeColor.FOLLOWED_HYPERLINK) {
            return "followedHyperlink";
        } else if (value == ThemeColor.BACKGROUND_1) {
            return "background1";
        } else if (value == ThemeColor.TEXT_1) {
            return "text1";
        } else if (value == ThemeColor.BACKGROUND_2) {
            return "background2";
        } else if (value == ThemeColor.TEXT_2) {
            return "text2";
        } else {
            return "none";
        }
    }

    /**
     * Reads an underline pattern from seventeen tokens. The spellings are not uniform and must be
     * used as listed: "dash" but "dashedHeavy", and "wave" but "wavyHeavy" and "wavyDouble". So
     * "dashHeavy" and "waveHeavy" return NONE.
     */
    public static UnderlinePattern parseUnderlinePattern(String text) {
        if (text != null && text.equals("single")) {
            return UnderlinePattern.SINGLE;
        } else if (text != null && text.equals("words")) {
            return UnderlinePattern.WORDS;
        } else if (text != null && text.equals("double")) {
            return UnderlinePattern.DOUBLE;
        } else if (text != null && text.equals("thick")) {
            return UnderlinePattern.THICK;
        } else if (text != null && text.equals("dotted")) {
            return UnderlinePattern.DOTTED;
        } else if (text != null && text.equals("dottedHeavy")) {
            return UnderlinePattern.DOTTED_HEAVY;
        } else if (text != null && text.equals("dash")) {
            return UnderlinePattern.DASH;
        } else if (text != null && text.equals("dashedHeavy")) {
            return UnderlinePattern.DASHED_HEAVY;
        } else if (text != null && text.equals("dashLong")) {
            return UnderlinePattern.DASH_LONG;
        } else if (text != null && text.equals("dashLongHeavy")) {
            return UnderlinePattern.DASH_LONG_HEAVY;
        } else if (text != null && text.equals("dotDash")) {
            return UnderlinePattern.DOT_DASH;
        } else if (text != null && text.equals("dashDotHeavy")) {
            return UnderlinePattern.DASH_DOT_HEAVY;
        } else if (text != null && text.equals("dotDotDash")) {
            return UnderlinePattern.DOT_DOT_DASH;
        } else if (text != null && text.equals("dashDotDotHeavy")) {
            return UnderlinePattern.DASH_DOT_DOT_HEAVY;
        } else if (text != null && text.equals("wave")) {
            return UnderlinePattern.WAVE;
        } else if (text != null && text.equals("wavyHeavy")) {
            return UnderlinePattern.WAVY_HEAVY;
        } else if (text != null && text.equals("wavyDouble")) {
            return UnderlinePattern.WAVY_DOUBLE;
        } else {
            return UnderlinePattern.NONE;
        }
    }

    /**
     * Writes the underline token with the same uneven spellings, so DASHED_HEAVY gives
     * "dashedHeavy" and WAVY_DOUBLE gives "wavyDouble".
     */
    public static String parseUnderlinePattern(UnderlinePattern value) {
        if (value == UnderlinePattern.SINGLE) {
            return "single";
        } else if (value == UnderlinePattern.WORDS) {
            return "words";
        } else if (value == UnderlinePattern.DOUBLE) {
            return "double";
        } else if (value == UnderlinePattern.THICK) {
            return "thick";
        } else if (value == UnderlinePattern.DOTTED) {
            return "dotted";
        } else if (value == UnderlinePattern.DOTTED_HEAVY) {
            return "dottedHeavy";
        } else if (value == UnderlinePattern.DASH) {
            return "dash";
        } else if (value == UnderlinePattern.DASHED_HEAVY) {
            return "dashedHeavy";
        } else if (value == UnderlinePattern.DASH_LONG) {
            return "dashLong";
        } else if (value == UnderlinePattern.DASH_LONG_HEAVY) {
            return "dashLongHeavy";
        } else if (value == UnderlinePattern.DOT_DASH) {
            return "dotDash";
        } else if (value == UnderlinePattern.DASH_DOT_HEAVY) {
            return "dashDotHeavy";
        } else if (value == UnderlinePattern.DOT_DOT_DASH) {
            return "dotDotDash";
        } else if (value == UnderlinePattern.DASH_DOT_DOT_HEAVY) {
            return "dashDotDotHeavy";
        } else if (value == UnderlinePattern.WAVE) {
            return "wave";
        } else if (value == UnderlinePattern.WAVY_HEAVY) {
            return "wavyHeavy";
        } else if (value == UnderlinePattern.WAVY_DOUBLE) {
            return "wavyDouble";
        } else {
            return "none";
        }
    }

    /**
     * Reads a run's vertical alignment: "baseline", "superscript" or "subscript".
     */
    public static VerticalAlignment parseVerticalAlignment(String text) {
        if (text != null && text.equals("baseline")) {
            return VerticalAlignment.BASELINE;
        } else if (text != null && text.equals("superscript")) {
            return VerticalAlignment.SUPERSCRIPT;
        } else if (text != null && text.equals("subscript")) {
            return VerticalAlignment.SUBSCRIPT;
        } else {
            return VerticalAlignment.NONE;
        }
    }

    /**
     * Writes the vertical alignment token, and "none" otherwise.
     */
    public static String parseVerticalAlignment(VerticalAlignment value) {
        if (value == VerticalAlignment.BASELINE) {
            return "baseline";
        } else if (value == VerticalAlignment.SUPERSCRIPT) {
            return "superscript";
        } else if (value == VerticalAlignment.SUBSCRIPT) {
            return "subscript";
        } else {
            return "none";
        }
    }

    /**
     * Reads a vertical alignment location from six tokens. Besides the five position words,
     * "inline" is accepted here.
     */
    public static VerticalAlignmentLocation parseVerticalAlignmentLocation(String text) {
        if (text != null && text.equals("inline")) {
            return VerticalAlignmentLocation.INLINE;
        } else if (text != null && text.equals("top")) {
            return VerticalAlignmentLocation.TOP;
        } else if (text != null && text.equals("center")) {
            return VerticalAlignmentLocation.CENTER;
        } else if (text != null && text.equals("bottom")) {
            return VerticalAlignmentLocation.BOTTOM;
        } else if (text != null && text.equals("inside")) {
            return VerticalAlignmentLocation.INSIDE;
        } else if (text != null && text.equals("outside")) {
            return VerticalAlignmentLocation.OUTSIDE;
        } else {
            return VerticalAlignmentLocation.NONE;
        }
    }

    /**
     * Writes the location token. INLINE gives "inline", and anything else gives "none".
     */
    public static String parseVerticalAlignmentLocation(VerticalAlignmentLocation value) {
        if (value == VerticalAlignmentLocation.INLINE) {
            return "inline";
        } else if (value == VerticalAlignmentLocation.TOP) {
            return "top";
        } else if (value == VerticalAlignmentLocation.CENTER) {
            return "center";
        } else if (value == VerticalAlignmentLocation.BOTTOM) {
            return "bottom";
        } else if (value == VerticalAlignmentLocation.INSIDE) {
            return "inside";
        } else if (value == VerticalAlignmentLocation.OUTSIDE) {
            return "outside";
        } else {
            return "none";
        }
    }

    /**
     * Reads a vertical alignment type: "top", "center", "both" or "bottom".
     */
    public static VerticalAlignmentType parseVerticalAlignmentType(String text) {
        if (text != null && text.equals("top")) {
            return VerticalAlignmentType.TOP;
        } else if (text != null && text.equals("center")) {
            return VerticalAlignmentType.CENTER;
        } else if (text != null && text.equals("both")) {
            return VerticalAlignmentType.BOTH;
        } else if (text != null && text.equals("bottom")) {
            return VerticalAlignmentType.BOTTOM;
        } else {
            return VerticalAlignmentType.NONE;
        }
    }

    /**
     * Writes the vertical alignment type token for the four named constants, and "none" otherwise.
     */
    public static String parseVerticalAlignmentType(VerticalAlignmentType value) {
        if (value == VerticalAlignmentType.TOP) {
            return "top";
        } else if (value == VerticalAlignmentType.CENTER) {
            return "center";
        } else if (value == VerticalAlignmentType.BOTH) {
            return "both";
        } else if (value == VerticalAlignmentType.BOTTOM) {
            return "bottom";
        } else {
            return "none";
        }
    }

    /**
     * Reads math vertical justification. Both "bot" and "bottom" return BOTTOM, so either spelling
     * is accepted on input.
     */
    public static VerticalJustification parseVerticalJustification(String text) {
        if (text != null && text.equals("top")) {
            return VerticalJustification.TOP;
        } else if (text != null && text.equals("center")) {
            return VerticalJustification.CENTER;
        } else if (text != null && text.equals("bot")) {
            // This second spelling also maps to BOTTOM. The writer emits only "bot", so input
            // written as "bottom" changes spelling on the way back out.
            return VerticalJustification.BOTTOM;
        } else if (text != null && text.equals("bottom")) {
            return VerticalJustification.BOTTOM;
        } else {
            return VerticalJustification.NONE;
        }
    }

    /**
     * Writes the three named constants, with BOTTOM as "bot", the shorter of the two accepted
     * spellings.
     */
    public static String parseVerticalJustification(VerticalJustification value) {
        if (value == VerticalJustification.TOP) {
            return "top";
        } else if (value == VerticalJustification.CENTER) {
            return "center";
        } else if (value == VerticalJustification.BOTTOM) {
            // "bot" is what the reader's first BOTTOM branch matches, so BOTTOM round-trips
            // through this token.
            return "bot";
        } else {
            return "none";
        }
    }

    /**
     * Reads a vertical merge revision. "cont" returns CONTINUE and "rest" returns RESTART, while
     * the full words "continue" and "restart" return NONE.
     */
    public static VerticalMergeRevisionType parseVerticalMergeRevisionType(String text) {
        if (text != null && text.equals("cont")) {
            return VerticalMergeRevisionType.CONTINUE;
        } else if (text != null && text.equals("rest")) {
            return VerticalMergeRevisionType.RESTART;
        } else {
            return VerticalMergeRevisionType.NONE;
        }
    }

    /**
     * Writes CONTINUE as "cont" and RESTART as "rest", and "none" otherwise.
     */
    public static String parseVerticalMergeRevisionType(VerticalMergeRevisionType value) {
        if (value == VerticalMergeRevisionType.CONTINUE) {
            return "cont";
        } else if (value == VerticalMergeRevisionType.RESTART) {
            return "rest";
        } else {
            return "none";
        }
    }

    /**
     * Reads a drawing's vertical positioning frame from eight tokens. Besides the margin variants,
     * it accepts "paragraph" and "line".
     */
    public static VerticalRelativePositioning parseVerticalRelativePositioning(String text) {
        if (text != null && text.equals("margin")) {
            return VerticalRelativePositioning.MARGIN;
        } else if (text != null && text.equals("page")) {
            return VerticalRelativePositioning.PAGE;
        } else if (text != null && text.equals("paragraph")) {
            return VerticalRelativePositioning.PARAGRAPH;
        } else if (text != null && text.equals("line")) {
            return VerticalRelativePositioning.LINE;
        } else if (text != null && text.equals("topMargin")) {
            return VerticalRelativePositioning.TOP_MARGIN;
        } else if (text != null && text.equals("bottomMargin")) {
            return VerticalRelativePositioning.BOTTOM_MARGIN;
        } else if (text != null && text.equals("insideMargin")) {
            return VerticalRelativePositioning.INSIDE_MARGIN;
        } else if (text != null && text.equals("outsideMargin")) {
            return VerticalRelativePositioning.OUTSIDE_MARGIN;
        } else {
            return VerticalRelativePositioning.NONE;
        }
    }

    /**
     * Writes the vertical positioning token for the eight named constants, and "none" otherwise.
     */
    public static String parseVerticalRelativePositioning(VerticalRelativePositioning value) {
        if (value == VerticalRelativePositioning.MARGIN) {
            return "margin";
        } else if (value == VerticalRelativePositioning.PAGE) {
            return "page";
        } else if (value == VerticalRelativePositioning.PARAGRAPH) {
            return "paragraph";
        } else if (value == VerticalRelativePositioning.LINE) {
            return "line";
        } else if (value == VerticalRelativePositioning.TOP_MARGIN) {
            return "topMargin";
        } else if (value == VerticalRelativePositioning.BOTTOM_MARGIN) {
            return "bottomMargin";
        } else if (value == VerticalRelativePositioning.INSIDE_MARGIN) {
            return "insideMargin";
        } else if (value == VerticalRelativePositioning.OUTSIDE_MARGIN) {
            return "outsideMargin";
        } else {
            return "none";
        }
    }

    /**
     * Reads vertical text alignment: "top", "center", "baseline", "bottom" or "auto".
     */
    public static VerticalTextAlignment parseVerticalTextAlignment(String text) {
        if (text != null && text.equals("top")) {
            return VerticalTextAlignment.TOP;
        } else if (text != null && text.equals("center")) {
            return VerticalTextAlignment.CENTER;
        } else if (text != null && text.equals("baseline")) {
            return VerticalTextAlignment.BASELINE;
        } else if (text != null && text.equals("bottom")) {
            return VerticalTextAlignment.BOTTOM;
        } else if (text != null && text.equals("auto")) {
            return VerticalTextAlignment.AUTO;
        } else {
            return VerticalTextAlignment.NONE;
        }
    }

    /**
     * Writes the vertical text alignment token, and "none" otherwise.
     */
    public static String parseVerticalTextAlignment(VerticalTextAlignment value) {
        if (value == VerticalTextAlignment.TOP) {
            return "top";
        } else if (value == VerticalTextAlignment.CENTER) {
            return "center";
        } else if (value == VerticalTextAlignment.BASELINE) {
            return "baseline";
        } else if (value == VerticalTextAlignment.BOTTOM) {
            return "bottom";
        } else if (value == VerticalTextAlignment.AUTO) {
            return "auto";
        } else {
            return "none";
        }
    }

    /**
     * Reads a zoom preset: "fullPage", "bestFit" or "textFit". A numeric percentage has no branch
     * and returns NONE.
     */
    public static ZoomType parseZoomType(String text) {
        if (text != null && text.equals("fullPage")) {
            return ZoomType.FULL_PAGE;
        } else if (text != null && text.equals("bestFit")) {
            return ZoomType.BEST_FIT;
        } else if (text != null && text.equals("textFit")) {
            return ZoomType.TEXT_FIT;
        } else {
            return ZoomType.NONE;
        }
    }

    /**
     * Writes the zoom preset token, and "none" otherwise, which ends the last reader and writer
     * pair in the class.
     */
    public static String parseZoomType(ZoomType value) {
        if (value == ZoomType.FULL_PAGE) {
            return "fullPage";
        } else if (value == ZoomType.BEST_FIT) {
            return "bestFit";
        } else if (value == ZoomType.TEXT_FIT) {
            return "textFit";
        } else {
            return "none";
        }
    }
}
