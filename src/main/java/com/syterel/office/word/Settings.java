/*
 * Holds the document-wide settings of a WordprocessingML package and converts them between the
 * settings XML part and Java fields. The byte constructor streams the part through a reader
 * wrapper, matches each start element by local name and namespace, and either stores its value in
 * a field or hands the reader to a nested type's constructor. toString visits the fields in a
 * fixed order and rebuilds the part as one string, writing only the properties that are set. clone
 * copies the instance fields, cloning nested objects and list entries, and a static header written
 * by toString is shared with isSettingsEndTag.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.footnoteEndnote.EndnoteProperties;
import com.syterel.office.word.footnoteEndnote.FootnoteProperties;
import com.syterel.office.word.mailMerge.MailMergeSettings;
import com.syterel.office.word.math.MathProperties;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Each property has a sentinel that means "not in the XML": FALSE for tri-state flags, -1 for
 * integers, null for strings and for nested objects without an initializer, NONE for enums, and an
 * empty list for repeated elements. readSettings assigns a property only when its element occurs.
 * toString writes a property only when it is off its sentinel, so an element missing from the
 * input is also missing from the output.
 */
public class Settings {

    /**
     * Tri-state flag. FALSE means the element was absent and nothing is written. Reading gives
     * TRUE for a bare element or for a value parseOnOff accepts, and OFF otherwise. OFF is kept
     * apart from FALSE so that an explicit off setting survives a round trip as w:val="0" and is
     * not dropped. The ExtendedBoolean fields below follow the same convention.
     */
    private ExtendedBoolean alignBordersAndEdges = ExtendedBoolean.FALSE;
    private ExtendedBoolean alwaysMergeEmptyNamespace = ExtendedBoolean.FALSE;
    private ExtendedBoolean alwaysShowPlaceholderText = ExtendedBoolean.FALSE;
    /**
     * Holds the relationship target of the attached template, not its relationship id.
     * readSettings resolves the id when reading, and toString creates a new external relationship
     * for this target when writing. null means there is no attachedTemplate element.
     */
    private String attachedTemplate = null;
    private ExtendedBoolean autoFormatOverride = ExtendedBoolean.FALSE;
    private ExtendedBoolean autoHyphenation = ExtendedBoolean.FALSE;
    private ExtendedBoolean bookFoldPrinting = ExtendedBoolean.FALSE;
    /**
     * Integer properties use -1 for "absent". toString writes them only when the value is zero or
     * more. So 0 is written, but any negative value is left out, whether it is the default -1 or a
     * number parsed from the XML.
     */
    private int bookFoldPrintingSheets = -1;
    private ExtendedBoolean bordersDoNotSurroundFooter = ExtendedBoolean.FALSE;
    private ExtendedBoolean bordersDoNotSurroundHeader = ExtendedBoolean.FALSE;
    /**
     * NONE marks characterSpacingControl as absent. toString skips it, and readSettings leaves it
     * at NONE when the val attribute is missing or empty.
     */
    private CharacterSpacing characterSpacing = CharacterSpacing.NONE;
    private String clickAndTypeStyle = null;
    private String decimalSymbol = null;
    private int defaultTab = -1;
    private String defaultTableStyle = null;
    private ExtendedBoolean displayBackgroundShape = ExtendedBoolean.FALSE;
    private int distanceBetweenHorizontalGridlines = -1;
    private int distanceBetweenVerticalGridlines = -1;
    private ExtendedBoolean doNotAutoCompressPictures = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotDemarcateInvalidXml = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotDisplayPageBoundaries = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotEmbedSmartTags = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotHyphenateCaps = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotIncludeSubdocsInStatistics = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotShadeFormData = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotTrackFormatting = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotTrackMoves = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotUseMarginsForDrawingGridOrigin = ExtendedBoolean.FALSE;
    private ExtendedBoolean doNotValidateAgainstSchema = ExtendedBoolean.FALSE;
    private int drawingGridHorizontalOrigin = -1;
    private int drawingGridHorizontalSpacing = -1;
    private int drawingGridVerticalOrigin = -1;
    private int drawingGridVerticalSpacing = -1;
    private ExtendedBoolean embedSystemFonts = ExtendedBoolean.FALSE;
    private ExtendedBoolean embedTRUETypeFonts = ExtendedBoolean.FALSE;
    private ExtendedBoolean evenAndOddHeadersAndFooters = ExtendedBoolean.FALSE;
    private boolean forceUpgrade;
    private ExtendedBoolean formsDesign = ExtendedBoolean.FALSE;
    private ExtendedBoolean gutterAtTop = ExtendedBoolean.FALSE;
    private ExtendedBoolean hideGrammaticalErrors = ExtendedBoolean.FALSE;
    private ExtendedBoolean hideSpellingErrors = ExtendedBoolean.FALSE;
    private int hyphenationZone = -1;
    private ExtendedBoolean ignoreMixedContent = ExtendedBoolean.FALSE;
    private ExtendedBoolean linkStyles = ExtendedBoolean.FALSE;
    private String listSeparator = null;
    private int maxConsecutivelyHyphenatedLines = -1;
    private ExtendedBoolean mirrorMargins = ExtendedBoolean.FALSE;
    private ExtendedBoolean noPunctuationKerning = ExtendedBoolean.FALSE;
    private ExtendedBoolean printFormsData = ExtendedBoolean.FALSE;
    private ExtendedBoolean printFractionalCharacterWidth = ExtendedBoolean.FALSE;
    private ExtendedBoolean printPostScriptOverText = ExtendedBoolean.FALSE;
    private ExtendedBoolean printTwoPagesPerSheet = ExtendedBoolean.FALSE;
    private ExtendedBoolean removeDateAndTime = ExtendedBoolean.FALSE;
    private ExtendedBoolean removePersonalInformation = ExtendedBoolean.FALSE;
    private ExtendedBoolean reverseBookFoldPrinting = ExtendedBoolean.FALSE;
    private ExtendedBoolean saveFormsData = ExtendedBoolean.FALSE;
    private ExtendedBoolean saveInvalidXml = ExtendedBoolean.FALSE;
    private ExtendedBoolean savePreviewPicture = ExtendedBoolean.FALSE;
    private ExtendedBoolean saveSubsetFonts = ExtendedBoolean.FALSE;
    private ExtendedBoolean saveXmlDataOnly = ExtendedBoolean.FALSE;
    private ExtendedBoolean showEnvelope = ExtendedBoolean.FALSE;
    private ExtendedBoolean showXmlTags = ExtendedBoolean.FALSE;
    private ExtendedBoolean strictFirstAndLastChars = ExtendedBoolean.FALSE;
    private ExtendedBoolean styleLockQFSet = ExtendedBoolean.FALSE;
    private ExtendedBoolean styleLockTheme = ExtendedBoolean.FALSE;
    private String stylePaneFormatFilter = null;
    private String stylePaneSortMethod = null;
    private int summaryLength = -1;
    private ExtendedBoolean trackRevisions = ExtendedBoolean.FALSE;
    private ExtendedBoolean uiCompat97To2003 = ExtendedBoolean.FALSE;
    private ExtendedBoolean updateFields = ExtendedBoolean.FALSE;
    private ExtendedBoolean useXsltWhenSaving = ExtendedBoolean.FALSE;
    /**
     * NONE marks documentType as absent. It is replaced only when the element carries a non-empty
     * val.
     */
    private DocumentType documentType = DocumentType.NONE;
    /**
     * Holds one entry per activeWritingStyle element, in document order, and toString writes them
     * back in that order. A repeated element adds another entry and is never merged with an
     * earlier one.
     */
    private List<WritingStyle> writingStyles = new ArrayList<WritingStyle>();
    /**
     * zoom and the other nested objects declared without an initializer, down to
     * documentProtection, stay null until their element is read or a setter assigns them. toString
     * and clone both test for null before using them.
     */
    private Zoom zoom;
    private WriteProtection writeProtection;
    private ProofState proofState;
    /**
     * NONE marks the view element as absent. toString writes view only when it differs from NONE.
     */
    private DocumentView view = DocumentView.NONE;
    private ThemeFontLanguage themeFontLanguage;
    private ThemeColorMapping themeColorMapping;
    private DocumentRevisions documentRevisions;
    private DocumentProtection documentProtection;
    /**
     * These six nested objects are created eagerly and have no setters. readSettings only ever
     * replaces them with newly constructed objects, so they are never null. Whether they are
     * written is decided by the static isEmpty-style check that toString runs on their XML.
     */
    private EndnoteProperties endnoteProperties = new EndnoteProperties();
    private FootnoteProperties footnoteProperties = new FootnoteProperties();
    private CompatibilitySettings compatibilitySettings = new CompatibilitySettings();
    private MailMergeSettings mailMergeSettings = new MailMergeSettings();
    private CaptionSettings captionSettings = new CaptionSettings();
    private MathProperties mathProperties = new MathProperties();
    /**
     * Holds one entry per docVar found inside docVars, in document order. toString wraps them in a
     * single docVars element only when the list is non-empty.
     */
    private List<DocumentVariable> documentVariables = new ArrayList<DocumentVariable>();
    /**
     * Holds one entry per attachedSchema element. Each entry keeps the raw w:val text, which is
     * null if the attribute was missing. Duplicates are kept as separate entries.
     */
    private List<AttachedCustomXmlSchema> attachedCustomXmlSchemas = new ArrayList<AttachedCustomXmlSchema>();
    /**
     * Holds one entry per smartTagType element, in document order. Each entry is built by
     * SmartTagType from the reader.
     */
    private List<SmartTagType> smartTagTypes = new ArrayList<SmartTagType>();
    /**
     * Static and so shared by all instances. Each toString overwrites it with the XML declaration
     * plus the opening settings tag, and isSettingsEndTag reads it. The header is built only from
     * constant strings, so every toString call stores the same text.
     */
    private static String settingsHeader = "";

    /**
     * Creates settings with every property at its absent default. clone starts from this
     * constructor, which gives the copy fresh empty lists and default nested objects.
     */
    public Settings() {

    }

    /**
     * Parses a settings part. bytes must hold the complete XML of the part. relationship goes to
     * the reader so that the r:id of attachedTemplate can be resolved to its target. Malformed XML
     * surfaces as XMLStreamException, and a non-numeric integer value surfaces as
     * NumberFormatException from Integer.parseInt.
     */
    public Settings(byte[] bytes, Relationship relationship) throws XMLStreamException {

        readSettings(bytes, relationship);
    }

    /**
     * Makes a single forward pass over the stream. Each event is tested against a chain of element
     * names, and the first match wins. Everything else falls through and is skipped, including end
     * elements, text and unknown start elements. Simple values come from the w:val attribute, and
     * complex elements are handed to a constructor that takes the reader. When an element repeats,
     * a scalar field keeps the last occurrence and a list gains one more entry.
     */
    private void readSettings(byte[] bytes, Relationship relationship) throws XMLStreamException {

        // The input is read from an in-memory byte array, so no file or socket stream is opened
        // here.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        // The wrapper carries the relationship alongside the stream reader. get() yields the
        // reader that every event test below uses, and getRelationship() is used only when
        // resolving attachedTemplate.
        InternalXMLStreamReader reader = new InternalXMLStreamReader(inputStream, relationship);

        // Each iteration advances exactly one event before testing it. Nested constructors called
        // inside a branch may advance further, and the loop then continues from wherever they
        // leave the stream.
        while (reader.get().hasNext()) {

            int eventType = reader.get().next();

            // StAX event codes are positive constants, so a code of zero or less ends the pass
            // just as running out of events does.
            if (eventType <= 0) {

                break;
            }

            // Every branch uses the same test: a start element whose local name and namespace URI
            // are non-null and equal the expected name and the main namespace in Util.W. The
            // conditions short-circuit left to right, so equals is reached only with non-null
            // names. An element with a matching local name in another namespace matches no branch
            // and is skipped.
            if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("alignBordersAndEdges") && reader.get().getNamespaceURI().equals(Util.W)) {

                // getAttributeValue returns null when the element carries no w:val in the Util.W
                // namespace. An unprefixed val attribute is not found by this lookup.
                String value = reader.get().getAttributeValue(Util.W, "val");
                // On/off rule shared by every flag branch. A missing val means on, so a bare
                // alignBordersAndEdges element gives TRUE. Otherwise parseOnOff decides: TRUE when
                // it accepts the value, OFF when it rejects it. FALSE is never produced here,
                // which keeps "present but off" distinct from "absent".
                alignBordersAndEdges = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("alwaysMergeEmptyNamespace") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                alwaysMergeEmptyNamespace = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("alwaysShowPlaceholderText") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                alwaysShowPlaceholderText = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("attachedSchema") && reader.get().getNamespaceURI().equals(Util.W)) {

                // Each attachedSchema element becomes a new list entry holding the raw val,
                // without any duplicate check.
                AttachedCustomXmlSchema schema = new AttachedCustomXmlSchema();
                schema.setValue(reader.get().getAttributeValue(Util.W, "val"));
                attachedCustomXmlSchemas.add(schema);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("autoFormatOverride") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                autoFormatOverride = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("autoHyphenation") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                autoHyphenation = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("bookFoldPrinting") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                bookFoldPrinting = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("bookFoldPrintingSheets") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                // Integer rule shared by the numeric branches. A missing or empty val leaves the
                // field at -1, so bookFoldPrintingSheets with w:val="" reads as absent and is not
                // written back.
                if (value != null && value.length() > 0) {

                    // Integer.parseInt accepts only a plain decimal integer, so val "4" gives 4. A
                    // value such as "4.5" throws NumberFormatException, which ends the constructor
                    // with that exception.
                    bookFoldPrintingSheets = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("bookFoldRevPrinting") && reader.get().getNamespaceURI().equals(Util.W)) {

                // The element is named bookFoldRevPrinting, but its value goes to
                // reverseBookFoldPrinting. toString writes it back under the element name, so the
                // two stay paired.
                String value = reader.get().getAttributeValue(Util.W, "val");
                reverseBookFoldPrinting = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("bordersDoNotSurroundFooter") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                bordersDoNotSurroundFooter = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("bordersDoNotSurroundHeader") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                bordersDoNotSurroundHeader = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("characterSpacingControl") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    // The text is mapped to a CharacterSpacing by WordEnumUtil. toString uses the
                    // overload that maps the enum back to attribute text.
                    characterSpacing = WordEnumUtil.parseCharacterSpacing(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("clickAndTypeStyle") && reader.get().getNamespaceURI().equals(Util.W)) {

                // String settings are stored as the parser delivers them, and toString escapes
                // them again with Util.encodeEscapeCharacters. A missing val stores null, which
                // toString treats as absent.
                clickAndTypeStyle = reader.get().getAttributeValue(Util.W, "val");
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("attachedTemplate") && reader.get().getNamespaceURI().equals(Util.W)) {

                // Unlike the other settings, the template is referenced through an r:id attribute
                // in the relationships namespace rather than through w:val.
                String id = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

                if (id != null && id.length() > 0) {

                    // The id is looked up in the part's relationship items and only the target is
                    // kept. The id itself is discarded, and toString generates a fresh id when
                    // writing.
                    attachedTemplate = reader.getRelationship().getItems().get(id).getTarget();
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("consecutiveHyphenLimit") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    // consecutiveHyphenLimit is stored in maxConsecutivelyHyphenatedLines and is
                    // written back under the element name.
                    maxConsecutivelyHyphenatedLines = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("decimalSymbol") && reader.get().getNamespaceURI().equals(Util.W)) {

                // decimalSymbol and listSeparator are kept as single strings. toString writes both
                // at the very end of the settings, escaped.
                decimalSymbol = reader.get().getAttributeValue(Util.W, "val");
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("defaultTableStyle") && reader.get().getNamespaceURI().equals(Util.W)) {

                // defaultTableStyle is stored as the raw val text. It is written back, escaped,
                // after clickAndTypeStyle.
                defaultTableStyle = reader.get().getAttributeValue(Util.W, "val");
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("defaultTabStop") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    // Example: defaultTabStop with w:val="720" sets defaultTab to 720. toString
                    // then writes w:defaultTabStop with w:val="720", because 720 is at least 0.
                    defaultTab = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("displayBackgroundShape") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                displayBackgroundShape = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("displayHorizontalDrawingGridEvery") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    // displayHorizontalDrawingGridEvery fills distanceBetweenHorizontalGridlines,
                    // and displayVerticalDrawingGridEvery fills the vertical counterpart. Both
                    // follow the integer rule.
                    distanceBetweenHorizontalGridlines = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("displayVerticalDrawingGridEvery") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    distanceBetweenVerticalGridlines = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("documentType") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    // WordEnumUtil maps the val text to a DocumentType. Its opposite overload is
                    // used in toString to write the text back.
                    documentType = WordEnumUtil.parseDocumentType(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotAutoCompressPictures") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotAutoCompressPictures = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotDemarcateInvalidXml") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotDemarcateInvalidXml = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotDisplayPageBoundaries") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotDisplayPageBoundaries = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotEmbedSmartTags") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotEmbedSmartTags = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotHyphenateCaps") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotHyphenateCaps = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotIncludeSubdocsInStats") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                // The element is spelled doNotIncludeSubdocsInStats. The field and its getter and
                // setter use longer spellings, but toString writes the element spelling.
                doNotIncludeSubdocsInStatistics = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotShadeFormData") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotShadeFormData = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotTrackFormatting") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotTrackFormatting = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotTrackMoves") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotTrackMoves = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotUseMarginsForDrawingGridOrigin") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotUseMarginsForDrawingGridOrigin = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("doNotValidateAgainstSchema") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                doNotValidateAgainstSchema = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("drawingGridHorizontalOrigin") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    // The drawing grid origin and spacing branches all follow the integer rule. A
                    // parsed negative value is stored but will not be written.
                    drawingGridHorizontalOrigin = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("drawingGridHorizontalSpacing") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    drawingGridHorizontalSpacing = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("drawingGridVerticalOrigin") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    drawingGridVerticalOrigin = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("drawingGridVerticalSpacing") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    drawingGridVerticalSpacing = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("gutterAtTop") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                gutterAtTop = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("hideGrammaticalErrors") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                hideGrammaticalErrors = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("hideSpellingErrors") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                hideSpellingErrors = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("hyphenationZone") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    hyphenationZone = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("summaryLength") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    summaryLength = Integer.parseInt(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("ignoreMixedContent") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                ignoreMixedContent = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("linkStyles") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                linkStyles = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("listSeparator") && reader.get().getNamespaceURI().equals(Util.W)) {

                // The list separator is kept verbatim. toString escapes it on output, so reserved
                // XML characters in it are written as entities.
                listSeparator = reader.get().getAttributeValue(Util.W, "val");
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("stylePaneSortMethod") && reader.get().getNamespaceURI().equals(Util.W)) {

                // stylePaneSortMethod and stylePaneFormatFilter are stored as raw val text, not
                // parsed into numbers or enums.
                stylePaneSortMethod = reader.get().getAttributeValue(Util.W, "val");
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("stylePaneFormatFilter") && reader.get().getNamespaceURI().equals(Util.W)) {

                stylePaneFormatFilter = reader.get().getAttributeValue(Util.W, "val");
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("mirrorMargins") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                mirrorMargins = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("noPunctuationKerning") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                noPunctuationKerning = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("printFormsData") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                printFormsData = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("printFractionalCharacterWidth") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                printFractionalCharacterWidth = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("printPostScriptOverText") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                printPostScriptOverText = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("printTwoOnOne") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                // printTwoOnOne is stored in printTwoPagesPerSheet and written back under the
                // element name.
                printTwoPagesPerSheet = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("removeDateAndTime") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                removeDateAndTime = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("removePersonalInformation") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                removePersonalInformation = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("saveFormsData") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                saveFormsData = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("saveInvalidXml") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                saveInvalidXml = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("savePreviewPicture") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                savePreviewPicture = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("saveXmlDataOnly") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                saveXmlDataOnly = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("showEnvelope") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                showEnvelope = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("showXMLTags") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                // Matching is case-sensitive. The element is showXMLTags with a capital XML, even
                // though the field is showXmlTags.
                showXmlTags = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("strictFirstAndLastChars") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                strictFirstAndLastChars = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("styleLockQFSet") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                styleLockQFSet = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("styleLockTheme") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                styleLockTheme = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("trackRevisions") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                trackRevisions = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("updateFields") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                updateFields = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("uiCompat97To2003") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                uiCompat97To2003 = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("useXSLTWhenSaving") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                // The element is useXSLTWhenSaving with capital XSLT. Any other capitalisation
                // matches no branch and is skipped.
                useXsltWhenSaving = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("view") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");

                if (value != null && value.length() > 0) {

                    // A missing or empty val leaves view at NONE, so toString will not emit it.
                    view = WordEnumUtil.parseDocumentView(value);
                }
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("embedTrueTypeFonts") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                // The element is embedTrueTypeFonts, while the field is spelled
                // embedTRUETypeFonts. toString writes the element spelling.
                embedTRUETypeFonts = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("embedSystemFonts") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                embedSystemFonts = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("formsDesign") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                formsDesign = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("evenAndOddHeaders") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                // evenAndOddHeaders fills evenAndOddHeadersAndFooters and is written back under
                // the element name.
                evenAndOddHeadersAndFooters = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("saveSubsetFonts") && reader.get().getNamespaceURI().equals(Util.W)) {

                String value = reader.get().getAttributeValue(Util.W, "val");
                saveSubsetFonts = (value == null || EnumUtil.parseOnOff(value)) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("mathPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {

                // This is the only branch whose element is matched outside Util.W: mathPr comes
                // from the math namespace. MathProperties receives the reader positioned on the
                // mathPr start element. The loop resumes from wherever that constructor leaves the
                // stream, so any event it does not consume is tested against the branches here.
                mathProperties = new MathProperties(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("rsids") && reader.get().getNamespaceURI().equals(Util.W)) {

                // rsids is parsed into DocumentRevisions. A second rsids element would replace the
                // first.
                documentRevisions = new DocumentRevisions(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("mailMerge") && reader.get().getNamespaceURI().equals(Util.W)) {

                // The mailMerge, footnotePr and endnotePr branches replace the eagerly created
                // default object with one built from the reader.
                mailMergeSettings = new MailMergeSettings(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("footnotePr") && reader.get().getNamespaceURI().equals(Util.W)) {

                footnoteProperties = new FootnoteProperties(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("endnotePr") && reader.get().getNamespaceURI().equals(Util.W)) {

                endnoteProperties = new EndnoteProperties(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("activeWritingStyle") && reader.get().getNamespaceURI().equals(Util.W)) {

                // Each activeWritingStyle is appended. The list is never cleared here, so entries
                // accumulate in the order they appear.
                writingStyles.add(new WritingStyle(reader));
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("smartTagType") && reader.get().getNamespaceURI().equals(Util.W)) {

                // Each smartTagType is appended in document order.
                smartTagTypes.add(new SmartTagType(reader));
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("themeFontLang") && reader.get().getNamespaceURI().equals(Util.W)) {

                themeFontLanguage = new ThemeFontLanguage(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("zoom") && reader.get().getNamespaceURI().equals(Util.W)) {

                // Like the other single nested objects, a repeated zoom element replaces the
                // earlier one.
                zoom = new Zoom(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("writeProtection") && reader.get().getNamespaceURI().equals(Util.W)) {

                writeProtection = new WriteProtection(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("captions") && reader.get().getNamespaceURI().equals(Util.W)) {

                // captions replaces the default CaptionSettings with a parsed one.
                captionSettings = new CaptionSettings(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("compat") && reader.get().getNamespaceURI().equals(Util.W)) {

                // compat replaces the default CompatibilitySettings.
                compatibilitySettings = new CompatibilitySettings(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("clrSchemeMapping") && reader.get().getNamespaceURI().equals(Util.W)) {

                // clrSchemeMapping is stored as themeColorMapping and written back by that
                // object's own toString.
                themeColorMapping = new ThemeColorMapping(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("documentProtection") && reader.get().getNamespaceURI().equals(Util.W)) {

                // documentProtection is parsed by its own type and emitted after the
                // revision-tracking flags in toString.
                documentProtection = new DocumentProtection(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("proofState") && reader.get().getNamespaceURI().equals(Util.W)) {

                // proofState is parsed by its own type and written after the writing styles.
                proofState = new ProofState(reader);
            } else if (reader.get().isStartElement() &&
                    reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals("docVars") && reader.get().getNamespaceURI().equals(Util.W)) {

                // docVars is parsed here rather than by a nested type. The loop pulls events
                // itself until the matching end tag and collects each docVar. It does not check
                // hasNext, so it relies on the closing docVars tag being present.
                while (true) {

                    // The loop advances before testing, so the docVars start element itself is
                    // never examined. For a self-closing docVars the first event is already its
                    // end tag, and the loop exits without adding any variable.
                    eventType = reader.get().next();

                    if (reader.get().isStartElement() &&
                            reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                            reader.get().getLocalName().equals("docVar") && reader.get().getNamespaceURI().equals(Util.W)) {

                        // DocumentVariable reads its own data from the reader. After it returns,
                        // the end-tag test below runs on whatever event the constructor left
                        // current.
                        DocumentVariable documentVariable = new DocumentVariable(reader);
                        documentVariables.add(documentVariable);
                    }

                    // Only the end of docVars in Util.W stops the loop. End tags of the docVar
                    // children are ignored.
                    if (reader.get().isEndElement() &&
                            reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
                            reader.get().getLocalName().equals("docVars") && reader.get().getNamespaceURI().equals(Util.W)) {

                        // Control returns to the outer loop, which moves on past the docVars end
                        // tag.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the argument equals the shared header followed directly by the
     * closing settings tag, which is exactly what toString yields when it writes no child element.
     * The comparison is exact, so added whitespace or different namespace declarations give false.
     * A null argument throws NullPointerException. Because the header is set by toString, the
     * expected text exists only once some instance's toString has run.
     */
    static boolean isSettingsEndTag(String innerXmlLineString) {

        String endTag = settingsHeader + "</w:settings>";

        if (innerXmlLineString.equals(endTag)) {

            return true;
        }

        return false;
    }

    /**
     * Returns an independent copy. Nested objects and list entries are copied through their own
     * clone methods, while strings and ints are copied directly and the flag and enum values share
     * references. The copy starts from the no-argument constructor and never calls super.clone, so
     * it works without Cloneable. A field added to the class must be copied here too, or the copy
     * keeps its default.
     */
    @Override
    public Settings clone() {

        Settings clone = new Settings();

        clone.alignBordersAndEdges = this.alignBordersAndEdges;
        clone.alwaysMergeEmptyNamespace = this.alwaysMergeEmptyNamespace;
        clone.alwaysShowPlaceholderText = this.alwaysShowPlaceholderText;

        // The clone's list is the fresh empty one from its field initializer, so entries are
        // appended to it. Each entry is cloned rather than shared.
        for (AttachedCustomXmlSchema s : this.attachedCustomXmlSchemas) {

            clone.attachedCustomXmlSchemas.add(s.clone());
        }

        // Strings and ints are assigned directly. Strings cannot change in place, so sharing the
        // reference is enough.
        clone.attachedTemplate = this.attachedTemplate;
        clone.autoFormatOverride = this.autoFormatOverride;
        clone.autoHyphenation = this.autoHyphenation;
        clone.bookFoldPrinting = this.bookFoldPrinting;
        clone.bookFoldPrintingSheets = this.bookFoldPrintingSheets;
        clone.bordersDoNotSurroundFooter = this.bordersDoNotSurroundFooter;
        clone.bordersDoNotSurroundHeader = this.bordersDoNotSurroundHeader;
        // captionSettings, compatibilitySettings, endnoteProperties and footnoteProperties are
        // cloned without a null check. They start non-null, have no setters and are replaced only
        // by constructed objects, so they cannot be null here.
        clone.captionSettings = captionSettings.clone();
        clone.compatibilitySettings = this.compatibilitySettings.clone();
        clone.characterSpacing = this.characterSpacing;
        clone.clickAndTypeStyle = this.clickAndTypeStyle;
        clone.decimalSymbol = this.decimalSymbol;
        clone.defaultTab = this.defaultTab;
        clone.defaultTableStyle = this.defaultTableStyle;
        clone.displayBackgroundShape = this.displayBackgroundShape;
        clone.distanceBetweenHorizontalGridlines = this.distanceBetweenHorizontalGridlines;
        clone.distanceBetweenVerticalGridlines = this.distanceBetweenVerticalGridlines;

        // Nullable nested objects are cloned only when present. Otherwise the copy keeps null from
        // its constructor, which matches "absent" in toString.
        if (this.documentProtection != null) {

            clone.documentProtection = this.documentProtection.clone();
        }

        if (this.documentRevisions != null) {

            clone.documentRevisions = this.documentRevisions.clone();
        }

        clone.documentType = this.documentType;

        // Document variables are cloned one by one, keeping their order, so toString on the copy
        // writes them in the same sequence.
        for (DocumentVariable v : this.documentVariables) {

            clone.documentVariables.add(v.clone());
        }

        clone.doNotAutoCompressPictures = this.doNotAutoCompressPictures;
        clone.doNotDemarcateInvalidXml = this.doNotDemarcateInvalidXml;
        clone.doNotDisplayPageBoundaries = this.doNotDisplayPageBoundaries;
        clone.doNotEmbedSmartTags = this.doNotEmbedSmartTags;
        clone.doNotHyphenateCaps = this.doNotHyphenateCaps;
        clone.doNotIncludeSubdocsInStatistics = this.doNotIncludeSubdocsInStatistics;
        clone.doNotShadeFormData = this.doNotShadeFormData;
        clone.doNotTrackFormatting = this.doNotTrackFormatting;
        clone.doNotTrackMoves = this.doNotTrackMoves;
        clone.doNotUseMarginsForDrawingGridOrigin = this.doNotUseMarginsForDrawingGridOrigin;
        clone.doNotValidateAgainstSchema = this.doNotValidateAgainstSchema;
        clone.drawingGridHorizontalOrigin = this.drawingGridHorizontalOrigin;
        clone.drawingGridHorizontalSpacing = this.drawingGridHorizontalSpacing;
        clone.drawingGridVerticalOrigin = this.drawingGridVerticalOrigin;
        clone.drawingGridVerticalSpacing = this.drawingGridVerticalSpacing;
        clone.embedSystemFonts = this.embedSystemFonts;
        clone.embedTRUETypeFonts = this.embedTRUETypeFonts;
        clone.endnoteProperties = this.endnoteProperties.clone();
        clone.evenAndOddHeadersAndFooters = this.evenAndOddHeadersAndFooters;
        clone.footnoteProperties = this.footnoteProperties.clone();
        clone.forceUpgrade = this.forceUpgrade;
        clone.formsDesign = this.formsDesign;
        clone.gutterAtTop = this.gutterAtTop;
        clone.hideGrammaticalErrors = this.hideGrammaticalErrors;
        clone.hideSpellingErrors = this.hideSpellingErrors;
        clone.hyphenationZone = this.hyphenationZone;
        clone.ignoreMixedContent = this.ignoreMixedContent;
        clone.linkStyles = this.linkStyles;
        clone.listSeparator = this.listSeparator;

        if (this.mailMergeSettings != null) {

            clone.mailMergeSettings = this.mailMergeSettings.clone();
        }

        if (this.mathProperties != null) {

            clone.mathProperties = this.mathProperties.clone();
        }

        clone.maxConsecutivelyHyphenatedLines = this.maxConsecutivelyHyphenatedLines;
        clone.mirrorMargins = this.mirrorMargins;
        clone.noPunctuationKerning = this.noPunctuationKerning;
        clone.printFormsData = this.printFormsData;
        clone.printFractionalCharacterWidth = this.printFractionalCharacterWidth;
        clone.printPostScriptOverText = this.printPostScriptOverText;
        clone.printTwoPagesPerSheet = this.printTwoPagesPerSheet;

        if (this.proofState != null) {

            clone.proofState = this.proofState.clone();
        }

        clone.removeDateAndTime = this.removeDateAndTime;
        clone.removePersonalInformation = this.removePersonalInformation;
        clone.reverseBookFoldPrinting = this.reverseBookFoldPrinting;
        clone.saveFormsData = this.saveFormsData;
        clone.saveInvalidXml = this.saveInvalidXml;
        clone.savePreviewPicture = this.savePreviewPicture;
        clone.saveSubsetFonts = this.saveSubsetFonts;
        clone.saveXmlDataOnly = this.saveXmlDataOnly;
        clone.showEnvelope = this.showEnvelope;
        clone.showXmlTags = this.showXmlTags;

        // Smart tag types and writing styles are cloned element-wise like the other lists.
        for (SmartTagType t : this.smartTagTypes) {

            clone.smartTagTypes.add(t.clone());
        }

        clone.strictFirstAndLastChars = this.strictFirstAndLastChars;
        clone.styleLockQFSet = this.styleLockQFSet;
        clone.styleLockTheme = this.styleLockTheme;
        clone.stylePaneFormatFilter = this.stylePaneFormatFilter;
        clone.stylePaneSortMethod = this.stylePaneSortMethod;
        clone.summaryLength = this.summaryLength;

        if (this.themeColorMapping != null) {

            clone.themeColorMapping = this.themeColorMapping.clone();
        }

        if (this.themeFontLanguage != null) {

            clone.themeFontLanguage = this.themeFontLanguage.clone();
        }

        clone.trackRevisions = this.trackRevisions;
        clone.uiCompat97To2003 = this.uiCompat97To2003;
        clone.updateFields = this.updateFields;
        clone.useXsltWhenSaving = this.useXsltWhenSaving;
        clone.view = this.view;

        if (this.writeProtection != null) {

            clone.writeProtection = this.writeProtection.clone();
        }

        for (WritingStyle s : this.writingStyles) {

            clone.writingStyles.add(s.clone());
        }

        if (this.zoom != null) {

            clone.zoom = this.zoom.clone();
        }

        return clone;
    }

    /**
     * Getters return the stored values directly. For tri-state flags, callers must tell FALSE
     * (element absent) apart from OFF (element present but switched off).
     */
    public ExtendedBoolean getAlignBordersAndEdges() {
        return alignBordersAndEdges;
    }

    public ExtendedBoolean getAlwaysMergeEmptyNamespace() {
        return alwaysMergeEmptyNamespace;
    }

    public ExtendedBoolean getAlwaysShowPlaceholderText() {
        return alwaysShowPlaceholderText;
    }

    /**
     * Returns the live list, not a copy. Adding or removing entries changes what toString writes,
     * and with no setter this is the only way to edit the list.
     */
    public List<AttachedCustomXmlSchema> getAttachedCustomXmlSchemas() {
        return this.attachedCustomXmlSchemas;
    }

    /**
     * Returns the template's relationship target, or null when none is attached.
     */
    public String getAttachedTemplate() {
        return attachedTemplate;
    }

    public ExtendedBoolean getAutoFormatOverride() {
        return autoFormatOverride;
    }

    public ExtendedBoolean getAutoHyphenation() {
        return autoHyphenation;
    }

    public ExtendedBoolean getBookFoldPrinting() {
        return bookFoldPrinting;
    }

    /**
     * Integer getters return -1 when the element was absent and nothing was set.
     */
    public int getBookFoldPrintingSheets() {
        return bookFoldPrintingSheets;
    }

    public ExtendedBoolean getBordersDoNotSurroundFooter() {
        return bordersDoNotSurroundFooter;
    }

    public ExtendedBoolean getBordersDoNotSurroundHeader() {
        return bordersDoNotSurroundHeader;
    }

    /**
     * Returns the live CaptionSettings, which is never null. Edits to it appear in the next
     * toString.
     */
    public CaptionSettings getCaptionSettings() {
        return this.captionSettings;
    }

    public CharacterSpacing getCharacterSpacing() {
        return characterSpacing;
    }

    public String getClickAndTypeStyle() {
        return clickAndTypeStyle;
    }

    public CompatibilitySettings getCompatibilitySettings() {
        return this.compatibilitySettings;
    }

    public String getDecimalSymbol() {
        return decimalSymbol;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public String getDefaultTableStyle() {
        return defaultTableStyle;
    }

    public ExtendedBoolean getDisplayBackgroundShape() {
        return displayBackgroundShape;
    }

    public int getDistanceBetweenHorizontalGridlines() {
        return distanceBetweenHorizontalGridlines;
    }

    public int getDistanceBetweenVerticalGridlines() {
        return distanceBetweenVerticalGridlines;
    }

    public ExtendedBoolean getDoNotAutoCompressPictures() {
        return doNotAutoCompressPictures;
    }

    public ExtendedBoolean getDoNotDemarcateInvalidXml() {
        return doNotDemarcateInvalidXml;
    }

    public ExtendedBoolean getDoNotDisplayPageBoundaries() {
        return doNotDisplayPageBoundaries;
    }

    public ExtendedBoolean getDoNotEmbedSmartTags() {
        return doNotEmbedSmartTags;
    }

    public ExtendedBoolean getDoNotHyphenateCaps() {
        return doNotHyphenateCaps;
    }

    public ExtendedBoolean getDoNotIncludeSubdocumentsInStatistics() {
        return doNotIncludeSubdocsInStatistics;
    }

    public ExtendedBoolean getDoNotShadeFormData() {
        return doNotShadeFormData;
    }

    public ExtendedBoolean getDoNotTrackFormatting() {
        return doNotTrackFormatting;
    }

    public ExtendedBoolean getDoNotTrackMoves() {
        return doNotTrackMoves;
    }

    public ExtendedBoolean getDoNotUseMarginsForDrawingGridOrigin() {
        return doNotUseMarginsForDrawingGridOrigin;
    }

    public ExtendedBoolean getDoNotValidateAgainstSchema() {
        return doNotValidateAgainstSchema;
    }

    /**
     * May return null. The nested objects without an initializer are null until read or set.
     */
    public DocumentProtection getDocumentProtection() {
        return documentProtection;
    }

    public DocumentRevisions getDocumentRevisions() {
        return documentRevisions;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    /**
     * Returns the live list of document variables, which is also how callers add or remove them.
     */
    public List<DocumentVariable> getDocumentVariables() {
        return documentVariables;
    }

    public int getDrawingGridHorizontalOrigin() {
        return drawingGridHorizontalOrigin;
    }

    public int getDrawingGridHorizontalSpacing() {
        return drawingGridHorizontalSpacing;
    }

    public int getDrawingGridVerticalOrigin() {
        return drawingGridVerticalOrigin;
    }

    public int getDrawingGridVerticalSpacing() {
        return drawingGridVerticalSpacing;
    }

    public ExtendedBoolean getEmbedSystemFonts() {
        return embedSystemFonts;
    }

    public ExtendedBoolean getEmbedTRUETypeFonts() {
        return embedTRUETypeFonts;
    }

    public EndnoteProperties getEndnoteProperties() {
        return endnoteProperties;
    }

    public ExtendedBoolean getEvenAndOddHeadersAndFooters() {
        return evenAndOddHeadersAndFooters;
    }

    public FootnoteProperties getFootnoteProperties() {
        return footnoteProperties;
    }

    public boolean getForceUpgrade() {
        return forceUpgrade;
    }

    public ExtendedBoolean getFormsDesign() {
        return formsDesign;
    }

    public ExtendedBoolean getGutterAtTop() {
        return gutterAtTop;
    }

    public ExtendedBoolean getHideGrammaticalErrors() {
        return hideGrammaticalErrors;
    }

    public ExtendedBoolean getHideSpellingErrors() {
        return hideSpellingErrors;
    }

    public int getHyphenationZone() {
        return hyphenationZone;
    }

    public ExtendedBoolean getIgnoreMixedContent() {
        return ignoreMixedContent;
    }

    public ExtendedBoolean getLinkStyles() {
        return linkStyles;
    }

    public String getListSeparator() {
        return listSeparator;
    }

    public MailMergeSettings getMailMergeSettings() {
        return mailMergeSettings;
    }

    public MathProperties getMathProperties() {
        return this.mathProperties;
    }

    public int getMaxConsecutivelyHyphenatedLines() {
        return maxConsecutivelyHyphenatedLines;
    }

    public ExtendedBoolean getMirrorMargins() {
        return mirrorMargins;
    }

    public ExtendedBoolean getNoPunctuationKerning() {
        return noPunctuationKerning;
    }

    public ExtendedBoolean getPrintFormsData() {
        return printFormsData;
    }

    public ExtendedBoolean getPrintFractionalCharacterWidth() {
        return printFractionalCharacterWidth;
    }

    public ExtendedBoolean getPrintPostScriptOverText() {
        return printPostScriptOverText;
    }

    public ExtendedBoolean getPrintTwoPagesPerSheet() {
        return printTwoPagesPerSheet;
    }

    public ProofState getProofState() {
        return proofState;
    }

    public ExtendedBoolean getRemoveDateAndTime() {
        return removeDateAndTime;
    }

    public ExtendedBoolean getRemovePersonalInformation() {
        return removePersonalInformation;
    }

    public ExtendedBoolean getReverseBookFoldPrinting() {
        return reverseBookFoldPrinting;
    }

    public ExtendedBoolean getSaveFormsData() {
        return saveFormsData;
    }

    public ExtendedBoolean getSaveInvalidXml() {
        return saveInvalidXml;
    }

    public ExtendedBoolean getSavePreviewPicture() {
        return savePreviewPicture;
    }

    public ExtendedBoolean getSaveSubsetFonts() {
        return saveSubsetFonts;
    }

    public ExtendedBoolean getSaveXmlDataOnly() {
        return saveXmlDataOnly;
    }

    public ExtendedBoolean getShowEnvelope() {
        return showEnvelope;
    }

    public ExtendedBoolean getShowXmlTags() {
        return showXmlTags;
    }

    /**
     * Returns the live smart tag type list. Entries added here are written by toString in list
     * order.
     */
    public List<SmartTagType> getSmartTagTypes() {
        return this.smartTagTypes;
    }

    public ExtendedBoolean getStrictFirstAndLastChars() {
        return strictFirstAndLastChars;
    }

    public ExtendedBoolean getStyleLockQFSet() {
        return styleLockQFSet;
    }

    public ExtendedBoolean getStyleLockTheme() {
        return styleLockTheme;
    }

    public String getStylePaneFormatFilter() {
        return stylePaneFormatFilter;
    }

    public String getStylePaneSortMethod() {
        return stylePaneSortMethod;
    }

    public int getSummaryLength() {
        return summaryLength;
    }

    public ThemeColorMapping getThemeColorMapping() {
        return themeColorMapping;
    }

    public ThemeFontLanguage getThemeFontLanguage() {
        return themeFontLanguage;
    }

    public ExtendedBoolean getTrackRevisions() {
        return trackRevisions;
    }

    public ExtendedBoolean getUICompat97To2003() {
        return uiCompat97To2003;
    }

    public ExtendedBoolean getUpdateFields() {
        return updateFields;
    }

    public ExtendedBoolean getUseXsltWhenSaving() {
        return useXsltWhenSaving;
    }

    public DocumentView getView() {
        return view;
    }

    public WriteProtection getWriteProtection() {
        return writeProtection;
    }

    /**
     * Returns the live writing style list. toString writes these entries early, right after the
     * hide-errors flags.
     */
    public List<WritingStyle> getWritingStyles() {
        return writingStyles;
    }

    public Zoom getZoom() {
        return zoom;
    }

    /**
     * Setters store the value without checks. FALSE removes the element from the output and OFF
     * writes it with w:val="0". null is neither FALSE nor TRUE, so it also ends up written with
     * w:val="0".
     */
    public void setAlignBordersAndEdges(ExtendedBoolean alignBordersAndEdges) {
        this.alignBordersAndEdges = alignBordersAndEdges;
    }

    public void setAlwaysMergeEmptyNamespace(ExtendedBoolean alwaysMergeEmptyNamespace) {
        this.alwaysMergeEmptyNamespace = alwaysMergeEmptyNamespace;
    }

    public void setAlwaysShowPlaceholderText(ExtendedBoolean alwaysShowPlaceholderText) {
        this.alwaysShowPlaceholderText = alwaysShowPlaceholderText;
    }

    /**
     * Takes a relationship target, not an id. On toString a new external relationship is
     * registered for it and the generated id is written. null removes the element.
     */
    public void setAttachedTemplate(String attachedTemplate) {
        this.attachedTemplate = attachedTemplate;
    }

    public void setAutoFormatOverride(ExtendedBoolean autoFormatOverride) {
        this.autoFormatOverride = autoFormatOverride;
    }

    public void setAutoHyphenation(ExtendedBoolean autoHyphenation) {
        this.autoHyphenation = autoHyphenation;
    }

    public void setBookFoldPrinting(ExtendedBoolean bookFoldPrinting) {
        this.bookFoldPrinting = bookFoldPrinting;
    }

    /**
     * Any value below zero is treated as absent by toString, and 0 or more is written as given.
     * The same holds for the other int setters.
     */
    public void setBookFoldPrintingSheets(int bookFoldPrintingSheets) {
        this.bookFoldPrintingSheets = bookFoldPrintingSheets;
    }

    public void setBordersDoNotSurroundFooter(ExtendedBoolean bordersDoNotSurroundFooter) {
        this.bordersDoNotSurroundFooter = bordersDoNotSurroundFooter;
    }

    public void setBordersDoNotSurroundHeader(ExtendedBoolean bordersDoNotSurroundHeader) {
        this.bordersDoNotSurroundHeader = bordersDoNotSurroundHeader;
    }

    /**
     * NONE removes characterSpacingControl from the output.
     */
    public void setCharacterSpacing(CharacterSpacing characterSpacing) {
        this.characterSpacing = characterSpacing;
    }

    public void setClickAndTypeStyle(String clickAndTypeStyle) {
        this.clickAndTypeStyle = clickAndTypeStyle;
    }

    public void setDecimalSymbol(String decimalSymbol) {
        this.decimalSymbol = decimalSymbol;
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    public void setDefaultTableStyle(String defaultTableStyle) {
        this.defaultTableStyle = defaultTableStyle;
    }

    public void setDisplayBackgroundShape(ExtendedBoolean displayBackgroundShape) {
        this.displayBackgroundShape = displayBackgroundShape;
    }

    public void setDistanceBetweenHorizontalGridlines(int distanceBetweenHorizontalGridlines) {
        this.distanceBetweenHorizontalGridlines = distanceBetweenHorizontalGridlines;
    }

    public void setDistanceBetweenVerticalGridlines(int distanceBetweenVerticalGridlines) {
        this.distanceBetweenVerticalGridlines = distanceBetweenVerticalGridlines;
    }

    public void setDoNotAutoCompressPictures(ExtendedBoolean doNotAutoCompressPictures) {
        this.doNotAutoCompressPictures = doNotAutoCompressPictures;
    }

    public void setDoNotDemarcateInvalidXml(ExtendedBoolean doNotDemarcateInvalidXml) {
        this.doNotDemarcateInvalidXml = doNotDemarcateInvalidXml;
    }

    public void setDoNotDisplayPageBoundaries(ExtendedBoolean doNotDisplayPageBoundaries) {
        this.doNotDisplayPageBoundaries = doNotDisplayPageBoundaries;
    }

    public void setDoNotEmbedSmartTags(ExtendedBoolean doNotEmbedSmartTags) {
        this.doNotEmbedSmartTags = doNotEmbedSmartTags;
    }

    public void setDoNotHyphenateCaps(ExtendedBoolean doNotHyphenateCaps) {
        this.doNotHyphenateCaps = doNotHyphenateCaps;
    }

    public void setDoNotIncludeSubdocumentsInStatistics(ExtendedBoolean doNotIncludeSubdocsInStatistics) {
        this.doNotIncludeSubdocsInStatistics = doNotIncludeSubdocsInStatistics;
    }

    public void setDoNotShadeFormData(ExtendedBoolean doNotShadeFormData) {
        this.doNotShadeFormData = doNotShadeFormData;
    }

    public void setDoNotTrackFormatting(ExtendedBoolean doNotTrackFormatting) {
        this.doNotTrackFormatting = doNotTrackFormatting;
    }

    public void setDoNotTrackMoves(ExtendedBoolean doNotTrackMoves) {
        this.doNotTrackMoves = doNotTrackMoves;
    }

    public void setDoNotUseMarginsForDrawingGridOrigin(ExtendedBoolean doNotUseMarginsForDrawingGridOrigin) {
        this.doNotUseMarginsForDrawingGridOrigin = doNotUseMarginsForDrawingGridOrigin;
    }

    public void setDoNotValidateAgainstSchema(ExtendedBoolean doNotValidateAgainstSchema) {
        this.doNotValidateAgainstSchema = doNotValidateAgainstSchema;
    }

    /**
     * Assigning null removes the documentProtection element from the next toString output.
     */
    public void setDocumentProtection(DocumentProtection documentProtection) {
        this.documentProtection = documentProtection;
    }

    public void setDocumentRevisions(DocumentRevisions documentRevisions) {
        this.documentRevisions = documentRevisions;
    }

    /**
     * NONE removes the documentType element from the output.
     */
    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public void setDrawingGridHorizontalOrigin(int drawingGridHorizontalOrigin) {
        this.drawingGridHorizontalOrigin = drawingGridHorizontalOrigin;
    }

    public void setDrawingGridHorizontalSpacing(int drawingGridHorizontalSpacing) {
        this.drawingGridHorizontalSpacing = drawingGridHorizontalSpacing;
    }

    public void setDrawingGridVerticalOrigin(int drawingGridVerticalOrigin) {
        this.drawingGridVerticalOrigin = drawingGridVerticalOrigin;
    }

    public void setDrawingGridVerticalSpacing(int drawingGridVerticalSpacing) {
        this.drawingGridVerticalSpacing = drawingGridVerticalSpacing;
    }

    public void setEmbedSystemFonts(ExtendedBoolean embedSystemFonts) {
        this.embedSystemFonts = embedSystemFonts;
    }

    public void setEmbedTRUETypeFonts(ExtendedBoolean embedTRUETypeFonts) {
        this.embedTRUETypeFonts = embedTRUETypeFonts;
    }

    public void setEvenAndOddHeadersAndFooters(ExtendedBoolean evenAndOddHeadersAndFooters) {
        this.evenAndOddHeadersAndFooters = evenAndOddHeadersAndFooters;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setFormsDesign(ExtendedBoolean formsDesign) {
        this.formsDesign = formsDesign;
    }

    public void setGutterAtTop(ExtendedBoolean gutterAtTop) {
        this.gutterAtTop = gutterAtTop;
    }

    public void setHideGrammaticalErrors(ExtendedBoolean hideGrammaticalErrors) {
        this.hideGrammaticalErrors = hideGrammaticalErrors;
    }

    public void setHideSpellingErrors(ExtendedBoolean hideSpellingErrors) {
        this.hideSpellingErrors = hideSpellingErrors;
    }

    public void setHyphenationZone(int hyphenationZone) {
        this.hyphenationZone = hyphenationZone;
    }

    public void setIgnoreMixedContent(ExtendedBoolean ignoreMixedContent) {
        this.ignoreMixedContent = ignoreMixedContent;
    }

    public void setLinkStyles(ExtendedBoolean linkStyles) {
        this.linkStyles = linkStyles;
    }

    public void setListSeparator(String listSeparator) {
        this.listSeparator = listSeparator;
    }

    public void setMaxConsecutivelyHyphenatedLines(int maxConsecutivelyHyphenatedLines) {
        this.maxConsecutivelyHyphenatedLines = maxConsecutivelyHyphenatedLines;
    }

    public void setMirrorMargins(ExtendedBoolean mirrorMargins) {
        this.mirrorMargins = mirrorMargins;
    }

    public void setNoPunctuationKerning(ExtendedBoolean noPunctuationKerning) {
        this.noPunctuationKerning = noPunctuationKerning;
    }

    public void setPrintFormsData(ExtendedBoolean printFormsData) {
        this.printFormsData = printFormsData;
    }

    public void setPrintFractionalCharacterWidth(ExtendedBoolean printFractionalCharacterWidth) {
        this.printFractionalCharacterWidth = printFractionalCharacterWidth;
    }

    public void setPrintPostScriptOverText(ExtendedBoolean printPostScriptOverText) {
        this.printPostScriptOverText = printPostScriptOverText;
    }

    public void setPrintTwoPagesPerSheet(ExtendedBoolean printTwoPagesPerSheet) {
        this.printTwoPagesPerSheet = printTwoPagesPerSheet;
    }

    public void setProofState(ProofState proofState) {
        this.proofState = proofState;
    }

    public void setRemoveDateAndTime(ExtendedBoolean removeDateAndTime) {
        this.removeDateAndTime = removeDateAndTime;
    }

    public void setRemovePersonalInformation(ExtendedBoolean removePersonalInformation) {
        this.removePersonalInformation = removePersonalInformation;
    }

    public void setReverseBookFoldPrinting(ExtendedBoolean reverseBookFoldPrinting) {
        this.reverseBookFoldPrinting = reverseBookFoldPrinting;
    }

    public void setSaveFormsData(ExtendedBoolean saveFormsData) {
        this.saveFormsData = saveFormsData;
    }

    public void setSaveInvalidXml(ExtendedBoolean saveInvalidXml) {
        this.saveInvalidXml = saveInvalidXml;
    }

    public void setSavePreviewPicture(ExtendedBoolean savePreviewPicture) {
        this.savePreviewPicture = savePreviewPicture;
    }

    public void setSaveSubsetFonts(ExtendedBoolean saveSubsetFonts) {
        this.saveSubsetFonts = saveSubsetFonts;
    }

    public void setSaveXmlDataOnly(ExtendedBoolean saveXmlDataOnly) {
        this.saveXmlDataOnly = saveXmlDataOnly;
    }

    public void setShowEnvelope(ExtendedBoolean showEnvelope) {
        this.showEnvelope = showEnvelope;
    }

    public void setShowXmlTags(ExtendedBoolean showXmlTags) {
        this.showXmlTags = showXmlTags;
    }

    public void setStrictFirstAndLastChars(ExtendedBoolean strictFirstAndLastChars) {
        this.strictFirstAndLastChars = strictFirstAndLastChars;
    }

    public void setStyleLockQFSet(ExtendedBoolean styleLockQFSet) {
        this.styleLockQFSet = styleLockQFSet;
    }

    public void setStyleLockTheme(ExtendedBoolean styleLockTheme) {
        this.styleLockTheme = styleLockTheme;
    }

    public void setStylePaneFormatFilter(String stylePaneFormatFilter) {
        this.stylePaneFormatFilter = stylePaneFormatFilter;
    }

    public void setStylePaneSortMethod(String stylePaneSortMethod) {
        this.stylePaneSortMethod = stylePaneSortMethod;
    }

    public void setSummaryLength(int summaryLength) {
        this.summaryLength = summaryLength;
    }

    /**
     * Stores the mapping written near the end of the settings. null removes it.
     */
    public void setThemeColorMapping(ThemeColorMapping colorMapping) {
        this.themeColorMapping = colorMapping;
    }

    public void setThemeFontLanguage(ThemeFontLanguage themeFontLanguage) {
        this.themeFontLanguage = themeFontLanguage;
    }

    public void setTrackRevisions(ExtendedBoolean trackRevisions) {
        this.trackRevisions = trackRevisions;
    }

    public void setUICompat97To2003(ExtendedBoolean uiCompat97To2003) {
        this.uiCompat97To2003 = uiCompat97To2003;
    }

    public void setUpdateFields(ExtendedBoolean updateFields) {
        this.updateFields = updateFields;
    }

    public void setUseXsltWhenSaving(ExtendedBoolean useXsltWhenSaving) {
        this.useXsltWhenSaving = useXsltWhenSaving;
    }

    /**
     * NONE removes the view element from the output.
     */
    public void setView(DocumentView view) {
        this.view = view;
    }

    public void setWriteProtection(WriteProtection writeProtection) {
        this.writeProtection = writeProtection;
    }

    /**
     * null removes zoom, because toString and clone both skip a null zoom.
     */
    public void setZoom(Zoom zoom) {
        this.zoom = zoom;
    }

    /**
     * Serializes the settings as a complete XML document: the declaration, the opening settings
     * tag with namespace declarations, the children in a fixed order, and the closing tag. The
     * settings element's schema defines its children as a sequence, so a new element must go in
     * its schema position, not simply at the end. The method has side effects: it overwrites the
     * shared header, and when a template is attached it registers a relationship with
     * SharedObjects.
     */
    @Override
    public String toString() {

        // The r prefix is needed by the r:id of attachedTemplate, w by every element written in
        // this method, and m by the math properties.
        String xmlns = "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" ";
        xmlns += "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" ";
        xmlns += "xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" ";
        xmlns += "xmlns:v=\"urn:schemas-microsoft-com:vml\" ";
        xmlns += "xmlns:o=\"urn:schemas-microsoft-com:office:office\" ";
        xmlns += "xmlns:w10=\"urn:schemas-microsoft-com:office:word\" ";
        xmlns += "xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\"";

        // The declaration says UTF-8 and standalone, so the returned string must be encoded as
        // UTF-8 when it is turned into bytes for the declaration to hold.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:settings " + xmlns + ">";

        // Records the header before any child is appended, so the stored text contains only the
        // declaration and the opening tag.
        settingsHeader = xml;

        // writeProtection is the first child written, ahead of view and zoom.
        if (writeProtection != null) {

            xml += writeProtection.toString();
        }

        if (view != DocumentView.NONE) {

            // The enum is mapped back to its attribute text by the WordEnumUtil overload that is
            // the reverse of the one readSettings used.
            xml += "<w:view w:val=\"" + WordEnumUtil.parseDocumentView(view) + "\"/>";
        }

        if (zoom != null) {

            xml += zoom.toString();
        }

        // Tri-state write rule used by every flag below. FALSE writes nothing, TRUE writes the
        // bare element, and any other value writes w:val="0". For example, an OFF
        // removePersonalInformation comes out as removePersonalInformation with w:val="0".
        if (removePersonalInformation != ExtendedBoolean.FALSE) {

            if (removePersonalInformation == ExtendedBoolean.TRUE) {

                xml += "<w:removePersonalInformation/>";
            } else {

                xml += "<w:removePersonalInformation w:val=\"0\"/>";
            }
        }

        if (removeDateAndTime != ExtendedBoolean.FALSE) {

            if (removeDateAndTime == ExtendedBoolean.TRUE) {

                xml += "<w:removeDateAndTime/>";
            } else {

                xml += "<w:removeDateAndTime w:val=\"0\"/>";
            }
        }

        if (doNotDisplayPageBoundaries != ExtendedBoolean.FALSE) {

            if (doNotDisplayPageBoundaries == ExtendedBoolean.TRUE) {

                xml += "<w:doNotDisplayPageBoundaries/>";
            } else {

                xml += "<w:doNotDisplayPageBoundaries w:val=\"0\"/>";
            }
        }

        if (displayBackgroundShape != ExtendedBoolean.FALSE) {

            if (displayBackgroundShape == ExtendedBoolean.TRUE) {

                xml += "<w:displayBackgroundShape/>";
            } else {

                xml += "<w:displayBackgroundShape w:val=\"0\"/>";
            }
        }

        if (printPostScriptOverText != ExtendedBoolean.FALSE) {

            if (printPostScriptOverText == ExtendedBoolean.TRUE) {

                xml += "<w:printPostScriptOverText/>";
            } else {

                xml += "<w:printPostScriptOverText w:val=\"0\"/>";
            }
        }

        if (printFractionalCharacterWidth != ExtendedBoolean.FALSE) {

            if (printFractionalCharacterWidth == ExtendedBoolean.TRUE) {

                xml += "<w:printFractionalCharacterWidth/>";
            } else {

                xml += "<w:printFractionalCharacterWidth w:val=\"0\"/>";
            }
        }

        if (printFormsData != ExtendedBoolean.FALSE) {

            if (printFormsData == ExtendedBoolean.TRUE) {

                xml += "<w:printFormsData/>";
            } else {

                xml += "<w:printFormsData w:val=\"0\"/>";
            }
        }

        // The field embedTRUETypeFonts is written under the element name embedTrueTypeFonts,
        // matching what readSettings looks for.
        if (embedTRUETypeFonts != ExtendedBoolean.FALSE) {

            if (embedTRUETypeFonts == ExtendedBoolean.TRUE) {

                xml += "<w:embedTrueTypeFonts/>";
            } else {

                xml += "<w:embedTrueTypeFonts w:val=\"0\"/>";
            }
        }

        if (embedSystemFonts != ExtendedBoolean.FALSE) {

            if (embedSystemFonts == ExtendedBoolean.TRUE) {

                xml += "<w:embedSystemFonts/>";
            } else {

                xml += "<w:embedSystemFonts w:val=\"0\"/>";
            }
        }

        if (saveSubsetFonts != ExtendedBoolean.FALSE) {

            if (saveSubsetFonts == ExtendedBoolean.TRUE) {

                xml += "<w:saveSubsetFonts/>";
            } else {

                xml += "<w:saveSubsetFonts w:val=\"0\"/>";
            }
        }

        if (saveFormsData != ExtendedBoolean.FALSE) {

            if (saveFormsData == ExtendedBoolean.TRUE) {

                xml += "<w:saveFormsData/>";
            } else {

                xml += "<w:saveFormsData w:val=\"0\"/>";
            }
        }

        if (mirrorMargins != ExtendedBoolean.FALSE) {
            if (mirrorMargins == ExtendedBoolean.TRUE) {

                xml += "<w:mirrorMargins/>";
            } else {

                xml += "<w:mirrorMargins w:val=\"0\"/>";
            }
        }

        if (alignBordersAndEdges != ExtendedBoolean.FALSE) {

            if (alignBordersAndEdges == ExtendedBoolean.TRUE) {

                xml += "<w:alignBordersAndEdges/>";
            } else {

                xml += "<w:alignBordersAndEdges w:val=\"0\"/>";
            }
        }

        if (bordersDoNotSurroundHeader != ExtendedBoolean.FALSE) {

            if (bordersDoNotSurroundHeader == ExtendedBoolean.TRUE) {

                xml += "<w:bordersDoNotSurroundHeader/>";
            } else {

                xml += "<w:bordersDoNotSurroundHeader w:val=\"0\"/>";
            }
        }

        if (bordersDoNotSurroundFooter != ExtendedBoolean.FALSE) {

            if (bordersDoNotSurroundFooter == ExtendedBoolean.TRUE) {

                xml += "<w:bordersDoNotSurroundFooter/>";
            } else {

                xml += "<w:bordersDoNotSurroundFooter w:val=\"0\"/>";
            }
        }

        if (gutterAtTop != ExtendedBoolean.FALSE) {

            if (gutterAtTop == ExtendedBoolean.TRUE) {

                xml += "<w:gutterAtTop/>";
            } else {

                xml += "<w:gutterAtTop w:val=\"0\"/>";
            }
        }

        if (hideSpellingErrors != ExtendedBoolean.FALSE) {

            if (hideSpellingErrors == ExtendedBoolean.TRUE) {

                xml += "<w:hideSpellingErrors/>";
            } else {

                xml += "<w:hideSpellingErrors w:val=\"0\"/>";
            }
        }

        if (hideGrammaticalErrors != ExtendedBoolean.FALSE) {

            if (hideGrammaticalErrors == ExtendedBoolean.TRUE) {

                xml += "<w:hideGrammaticalErrors/>";
            } else {

                xml += "<w:hideGrammaticalErrors w:val=\"0\"/>";
            }
        }

        // Writing styles are written in list order, which after reading is document order.
        for (int i = 0; i < writingStyles.size(); i++) {

            xml += writingStyles.get(i).toString();
        }

        // proofState is written only when it is non-null, using its own toString.
        if (proofState != null) {

            xml += proofState.toString();
        }

        if (formsDesign != ExtendedBoolean.FALSE) {

            if (formsDesign == ExtendedBoolean.TRUE) {

                xml += "<w:formsDesign/>";
            } else {

                xml += "<w:formsDesign w:val=\"0\"/>";
            }
        }

        // Writing a template reference needs both this element and a relationship entry elsewhere
        // in the package. This block creates the relationship and hands it over, then writes its
        // id.
        if (attachedTemplate != null) {

            // The relationship item is handed to the object returned by
            // SharedObjects.getInstance(), where code that writes the relationships can find it.
            SharedObjects sharedObjects = SharedObjects.getInstance();

            // The relationship is typed as an attached template, points at the stored target and
            // is marked External.
            RelationshipItem relationship = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/attachedTemplate", attachedTemplate, "External");
            // The id is "rId" followed by the item's hashCode, so a hash of 4711 gives rId4711.
            // The registered item and the written id come from the same object, so they match.
            relationship.setID("rId" + relationship.hashCode());
            sharedObjects.setAttachedTemplateRelationshipItem(relationship);
            // The id is escaped like the other attribute text before it is placed in r:id.
            xml += "<w:attachedTemplate r:id=\"" + Util.encodeEscapeCharacters(relationship.getID()) + "\"/>";
        }

        if (linkStyles != ExtendedBoolean.FALSE) {

            if (linkStyles == ExtendedBoolean.TRUE) {

                xml += "<w:linkStyles/>";
            } else {

                xml += "<w:linkStyles w:val=\"0\"/>";
            }
        }

        // String settings are escaped with Util.encodeEscapeCharacters, because they are pasted
        // between attribute quotes.
        if (stylePaneFormatFilter != null) {

            xml += "<w:stylePaneFormatFilter w:val=\"" + Util.encodeEscapeCharacters(stylePaneFormatFilter) + "\"/>";
        }

        if (stylePaneSortMethod != null) {

            xml += "<w:stylePaneSortMethod w:val=\"" + Util.encodeEscapeCharacters(stylePaneSortMethod) + "\"/>";
        }

        // The enum is turned back into attribute text by WordEnumUtil. NONE writes nothing.
        if (documentType != DocumentType.NONE) {

            xml += "<w:documentType w:val=\"" + WordEnumUtil.parseDocumentType(documentType) + "\"/>";
        }

        // mailMergeSettings is never null, so its XML is always built and then tested with
        // MailMergeSettings.isEmpty. Only non-empty output is appended.
        String mailMergeXml = mailMergeSettings.toString();

        if (MailMergeSettings.isEmpty(mailMergeXml) == false)

        {
            xml += mailMergeXml;
        }

        if (trackRevisions != ExtendedBoolean.FALSE) {

            if (trackRevisions == ExtendedBoolean.TRUE) {

                xml += "<w:trackRevisions/>";
            } else {

                xml += "<w:trackRevisions w:val=\"0\"/>";
            }
        }

        if (doNotTrackMoves != ExtendedBoolean.FALSE) {

            if (doNotTrackMoves == ExtendedBoolean.TRUE) {

                xml += "<w:doNotTrackMoves/>";
            } else {

                xml += "<w:doNotTrackMoves w:val=\"0\"/>";
            }
        }

        if (doNotTrackFormatting != ExtendedBoolean.FALSE) {

            if (doNotTrackFormatting == ExtendedBoolean.TRUE) {

                xml += "<w:doNotTrackFormatting/>";
            } else {

                xml += "<w:doNotTrackFormatting w:val=\"0\"/>";
            }
        }

        // documentProtection is written after the three revision-tracking flags and before
        // autoFormatOverride.
        if (documentProtection != null) {

            xml += documentProtection.toString();
        }

        if (autoFormatOverride != ExtendedBoolean.FALSE) {

            if (autoFormatOverride == ExtendedBoolean.TRUE) {

                xml += "<w:autoFormatOverride/>";
            } else {

                xml += "<w:autoFormatOverride w:val=\"0\"/>";
            }
        }

        if (styleLockTheme != ExtendedBoolean.FALSE) {

            if (styleLockTheme == ExtendedBoolean.TRUE) {

                xml += "<w:styleLockTheme/>";
            } else {

                xml += "<w:styleLockTheme w:val=\"0\"/>";
            }
        }

        if (styleLockQFSet != ExtendedBoolean.FALSE) {

            if (styleLockQFSet == ExtendedBoolean.TRUE) {

                xml += "<w:styleLockQFSet/>";
            } else {

                xml += "<w:styleLockQFSet w:val=\"0\"/>";
            }
        }

        // Integer write rule: a value of 0 or more is written as a decimal val, and the default -1
        // writes nothing.
        if (defaultTab >= 0) {

            xml += "<w:defaultTabStop w:val=\"" + defaultTab + "\"/>";
        }

        if (autoHyphenation != ExtendedBoolean.FALSE) {

            if (autoHyphenation == ExtendedBoolean.TRUE) {

                xml += "<w:autoHyphenation/>";
            } else {

                xml += "<w:autoHyphenation w:val=\"0\"/>";
            }
        }

        // consecutiveHyphenLimit is written from maxConsecutivelyHyphenatedLines right after
        // autoHyphenation, ahead of hyphenationZone.
        if (maxConsecutivelyHyphenatedLines >= 0) {

            xml += "<w:consecutiveHyphenLimit w:val=\"" + maxConsecutivelyHyphenatedLines + "\"/>";
        }

        if (hyphenationZone >= 0) {

            xml += "<w:hyphenationZone w:val=\"" + hyphenationZone + "\"/>";
        }

        if (doNotHyphenateCaps != ExtendedBoolean.FALSE) {

            if (doNotHyphenateCaps == ExtendedBoolean.TRUE) {

                xml += "<w:doNotHyphenateCaps/>";
            } else {

                xml += "<w:doNotHyphenateCaps w:val=\"0\"/>";
            }
        }

        if (showEnvelope != ExtendedBoolean.FALSE) {

            if (showEnvelope == ExtendedBoolean.TRUE) {

                xml += "<w:showEnvelope/>";
            } else {

                xml += "<w:showEnvelope w:val=\"0\"/>";
            }
        }

        if (summaryLength >= 0) {

            xml += "<w:summaryLength w:val=\"" + summaryLength + "\"/>";
        }

        if (clickAndTypeStyle != null) {

            xml += "<w:clickAndTypeStyle w:val=\"" + Util.encodeEscapeCharacters(clickAndTypeStyle) + "\"/>";
        }

        if (defaultTableStyle != null) {

            xml += "<w:defaultTableStyle w:val=\"" + Util.encodeEscapeCharacters(defaultTableStyle) + "\"/>";
        }

        if (evenAndOddHeadersAndFooters != ExtendedBoolean.FALSE) {

            if (evenAndOddHeadersAndFooters == ExtendedBoolean.TRUE) {

                xml += "<w:evenAndOddHeaders/>";
            } else {

                xml += "<w:evenAndOddHeaders w:val=\"0\"/>";
            }
        }

        // bookFoldRevPrinting is written before bookFoldPrinting and bookFoldPrintingSheets, and
        // these three must stay in this order.
        if (reverseBookFoldPrinting != ExtendedBoolean.FALSE) {

            if (reverseBookFoldPrinting == ExtendedBoolean.TRUE) {

                xml += "<w:bookFoldRevPrinting/>";
            } else {

                xml += "<w:bookFoldRevPrinting w:val=\"0\"/>";
            }
        }

        if (bookFoldPrinting != ExtendedBoolean.FALSE) {

            if (bookFoldPrinting == ExtendedBoolean.TRUE) {

                xml += "<w:bookFoldPrinting/>";
            } else {

                xml += "<w:bookFoldPrinting w:val=\"0\"/>";
            }
        }

        // Because the test is at least 0 rather than greater than 0, a sheet count of 0 is still
        // written, with w:val="0".
        if (bookFoldPrintingSheets >= 0) {

            xml += "<w:bookFoldPrintingSheets w:val=\"" + bookFoldPrintingSheets + "\"/>";
        }

        if (drawingGridHorizontalSpacing >= 0) {

            xml += "<w:drawingGridHorizontalSpacing w:val=\"" + drawingGridHorizontalSpacing + "\"/>";
        }

        if (drawingGridVerticalSpacing >= 0) {

            xml += "<w:drawingGridVerticalSpacing w:val=\"" + drawingGridVerticalSpacing + "\"/>";
        }

        if (distanceBetweenHorizontalGridlines >= 0) {

            xml += "<w:displayHorizontalDrawingGridEvery w:val=\"" + distanceBetweenHorizontalGridlines + "\"/>";
        }

        if (distanceBetweenVerticalGridlines >= 0) {

            xml += "<w:displayVerticalDrawingGridEvery w:val=\"" + distanceBetweenVerticalGridlines + "\"/>";
        }

        if (doNotUseMarginsForDrawingGridOrigin != ExtendedBoolean.FALSE) {

            if (doNotUseMarginsForDrawingGridOrigin == ExtendedBoolean.TRUE) {

                xml += "<w:doNotUseMarginsForDrawingGridOrigin/>";
            } else {

                xml += "<w:doNotUseMarginsForDrawingGridOrigin w:val=\"0\"/>";
            }
        }

        if (drawingGridHorizontalOrigin >= 0) {

            xml += "<w:drawingGridHorizontalOrigin w:val=\"" + drawingGridHorizontalOrigin + "\"/>";
        }

        if (drawingGridVerticalOrigin >= 0) {

            xml += "<w:drawingGridVerticalOrigin w:val=\"" + drawingGridVerticalOrigin + "\"/>";
        }

        if (doNotShadeFormData != ExtendedBoolean.FALSE) {

            if (doNotShadeFormData == ExtendedBoolean.TRUE) {

                xml += "<w:doNotShadeFormData/>";
            } else {

                xml += "<w:doNotShadeFormData w:val=\"0\"/>";
            }
        }

        if (noPunctuationKerning != ExtendedBoolean.FALSE) {

            if (noPunctuationKerning == ExtendedBoolean.TRUE) {

                xml += "<w:noPunctuationKerning/>";
            } else {

                xml += "<w:noPunctuationKerning w:val=\"0\"/>";
            }
        }

        // Non-NONE spacing is mapped back to its attribute text and written as
        // characterSpacingControl.
        if (characterSpacing != CharacterSpacing.NONE) {

            xml += "<w:characterSpacingControl w:val=\"" + WordEnumUtil.parseCharacterSpacing(characterSpacing) + "\"/>";
        }

        if (printTwoPagesPerSheet != ExtendedBoolean.FALSE) {

            if (printTwoPagesPerSheet == ExtendedBoolean.TRUE) {

                xml += "<w:printTwoOnOne/>";
            } else {

                xml += "<w:printTwoOnOne w:val=\"0\"/>";
            }
        }

        if (strictFirstAndLastChars != ExtendedBoolean.FALSE) {

            if (strictFirstAndLastChars == ExtendedBoolean.TRUE) {

                xml += "<w:strictFirstAndLastChars/>";
            } else {

                xml += "<w:strictFirstAndLastChars w:val=\"0\"/>";
            }
        }

        if (savePreviewPicture != ExtendedBoolean.FALSE) {

            if (savePreviewPicture == ExtendedBoolean.TRUE) {

                xml += "<w:savePreviewPicture/>";
            } else {

                xml += "<w:savePreviewPicture w:val=\"0\"/>";
            }
        }

        if (doNotValidateAgainstSchema != ExtendedBoolean.FALSE) {

            if (doNotValidateAgainstSchema == ExtendedBoolean.TRUE) {

                xml += "<w:doNotValidateAgainstSchema/>";
            } else {

                xml += "<w:doNotValidateAgainstSchema w:val=\"0\"/>";
            }
        }

        if (saveInvalidXml != ExtendedBoolean.FALSE) {

            if (saveInvalidXml == ExtendedBoolean.TRUE) {

                xml += "<w:saveInvalidXml/>";
            } else {

                xml += "<w:saveInvalidXml w:val=\"0\"/>";
            }
        }

        if (ignoreMixedContent != ExtendedBoolean.FALSE) {

            if (ignoreMixedContent == ExtendedBoolean.TRUE) {

                xml += "<w:ignoreMixedContent/>";
            } else {

                xml += "<w:ignoreMixedContent w:val=\"0\"/>";
            }
        }

        if (alwaysShowPlaceholderText != ExtendedBoolean.FALSE) {

            if (alwaysShowPlaceholderText == ExtendedBoolean.TRUE) {

                xml += "<w:alwaysShowPlaceholderText/>";
            } else {

                xml += "<w:alwaysShowPlaceholderText w:val=\"0\"/>";
            }
        }

        if (doNotDemarcateInvalidXml != ExtendedBoolean.FALSE) {

            if (doNotDemarcateInvalidXml == ExtendedBoolean.TRUE) {

                xml += "<w:doNotDemarcateInvalidXml/>";
            } else {

                xml += "<w:doNotDemarcateInvalidXml w:val=\"0\"/>";
            }
        }

        if (saveXmlDataOnly != ExtendedBoolean.FALSE) {

            if (saveXmlDataOnly == ExtendedBoolean.TRUE) {

                xml += "<w:saveXmlDataOnly/>";
            } else {

                xml += "<w:saveXmlDataOnly w:val=\"0\"/>";
            }
        }

        if (useXsltWhenSaving != ExtendedBoolean.FALSE) {

            if (useXsltWhenSaving == ExtendedBoolean.TRUE) {

                xml += "<w:useXSLTWhenSaving/>";
            } else {

                xml += "<w:useXSLTWhenSaving w:val=\"0\"/>";
            }
        }

        if (showXmlTags != ExtendedBoolean.FALSE) {

            if (showXmlTags == ExtendedBoolean.TRUE) {

                xml += "<w:showXMLTags/>";
            } else {

                xml += "<w:showXMLTags w:val=\"0\"/>";
            }
        }

        if (alwaysMergeEmptyNamespace != ExtendedBoolean.FALSE) {

            if (alwaysMergeEmptyNamespace == ExtendedBoolean.TRUE) {

                xml += "<w:alwaysMergeEmptyNamespace/>";
            } else {

                xml += "<w:alwaysMergeEmptyNamespace w:val=\"0\"/>";
            }
        }

        if (updateFields != ExtendedBoolean.FALSE) {

            if (updateFields == ExtendedBoolean.TRUE) {

                xml += "<w:updateFields/>";
            } else {

                xml += "<w:updateFields w:val=\"0\"/>";
            }
        }

        // footnotePr and endnotePr use the same build-then-check pattern as mail merge. They are
        // appended only when their own isEmpty accepts the generated text as non-empty.
        String footnotePropertiesXml = footnoteProperties.toString();

        if (FootnoteProperties.isEmpty(footnotePropertiesXml) == false)

        {
            xml += footnotePropertiesXml;
        }

        String endnotePropertiesXml = endnoteProperties.toString();

        if (EndnoteProperties.isEmpty(endnotePropertiesXml) == false)

        {
            xml += endnotePropertiesXml;
        }

        // compat uses CompatibilitySettings.isEmptyCompat to decide whether its generated XML is
        // worth writing.
        String compatXml = compatibilitySettings.toString();

        if (CompatibilitySettings.isEmptyCompat(compatXml) == false)

        {
            xml += compatXml;
        }

        // The docVars wrapper is written only when at least one variable exists, so an empty
        // docVars element from the input is not reproduced.
        if (documentVariables.size() > 0) {

            xml += "<w:docVars>";

            for (int i = 0; i < documentVariables.size(); i++) {

                xml += documentVariables.get(i).toString();
            }

            xml += "</w:docVars>";
        }

        // rsids come from DocumentRevisions and are written only when that object is present.
        if (documentRevisions != null) {

            xml += documentRevisions.toString();
        }

        // Math properties are always built and appended only when MathProperties.isEmpty rejects
        // the text as empty.
        String mathPropertiesXml = mathProperties.toString();

        if (MathProperties.isEmpty(mathPropertiesXml) == false)

        {
            xml += mathPropertiesXml;
        }

        if (uiCompat97To2003 != ExtendedBoolean.FALSE) {

            if (uiCompat97To2003 == ExtendedBoolean.TRUE) {

                xml += "<w:uiCompat97To2003/>";
            } else {

                xml += "<w:uiCompat97To2003 w:val=\"0\"/>";
            }
        }

        // Each attached schema writes itself in list order.
        for (int i = 0; i < attachedCustomXmlSchemas.size(); i++) {

            xml += attachedCustomXmlSchemas.get(i).toString();
        }

        // The theme font language and color mapping are each written only when set, in that order.
        if (themeFontLanguage != null) {

            xml += themeFontLanguage.toString();
        }

        if (themeColorMapping != null) {

            xml += themeColorMapping.toString();
        }

        if (doNotIncludeSubdocsInStatistics != ExtendedBoolean.FALSE) {

            if (doNotIncludeSubdocsInStatistics == ExtendedBoolean.TRUE) {

                xml += "<w:doNotIncludeSubdocsInStats/>";
            } else {

                xml += "<w:doNotIncludeSubdocsInStats w:val=\"0\"/>";
            }
        }

        if (doNotAutoCompressPictures != ExtendedBoolean.FALSE) {

            if (doNotAutoCompressPictures == ExtendedBoolean.TRUE) {

                xml += "<w:doNotAutoCompressPictures/>";
            } else {

                xml += "<w:doNotAutoCompressPictures w:val=\"0\"/>";
            }
        }

        // Captions use CaptionSettings.isEmptyCaptions for the same emptiness test the other eager
        // objects use.
        String captionsSettingsXml = captionSettings.toString();

        if (CaptionSettings.isEmptyCaptions(captionsSettingsXml) == false)

        {
            xml += captionsSettingsXml;
        }

        // Smart tag types come before doNotEmbedSmartTags in the output.
        for (int i = 0; i < smartTagTypes.size(); i++) {

            xml += smartTagTypes.get(i).toString();
        }

        if (doNotEmbedSmartTags != ExtendedBoolean.FALSE) {

            if (doNotEmbedSmartTags == ExtendedBoolean.TRUE) {

                xml += "<w:doNotEmbedSmartTags/>";
            } else {

                xml += "<w:doNotEmbedSmartTags w:val=\"0\"/>";
            }
        }

        // decimalSymbol and then listSeparator are the last children written, both escaped.
        if (decimalSymbol != null) {

            xml += "<w:decimalSymbol w:val=\"" + Util.encodeEscapeCharacters(decimalSymbol) + "\"/>";
        }

        if (listSeparator != null) {

            xml += "<w:listSeparator w:val=\"" + Util.encodeEscapeCharacters(listSeparator) + "\"/>";
        }

        // The closing tag completes the document, and isSettingsEndTag compares against this tag
        // appended to the header.
        xml += "</w:settings>";

        return xml;
    }
}
