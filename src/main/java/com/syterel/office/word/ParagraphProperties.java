/*
 * Reads a w:pPr (paragraph properties) element from a shared streaming XML reader into fields,
 * copies the result deeply with clone, and writes it back out as XML text with toString. The
 * reading constructor walks the reader forward event by event until the matching pPr end tag.
 * Simple child elements are stored in this class. Compound ones (borders, frame, indentation,
 * spacing, shading, tabs, numbering, section, revision, run properties) are handed to their own
 * types, which read from the same reader. Each field starts at a value that toString treats as
 * absent (null, FALSE, NONE or -1). A field is written only after it moves away from that value,
 * so a default instance writes little beyond the enclosing tags.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.numbering.NumberingReference;
import com.syterel.office.word.sections.Section;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Holds one paragraph's properties. For each shown field, null, ExtendedBoolean.FALSE, an enum
 * NONE or -1 means the child element was not seen and is not written. The exception is
 * allowPunctuation, whose default is TRUE.
 */
public class ParagraphProperties {

	/**
	 * Nested property objects stay null until their element is read or a setter supplies one;
	 * toString and clone skip any that are null.
	 */
	private NumberingReference numberingReference;
	private ConditionalFormatting conditionalFormatting;
	private Section section;
	private ParagraphPropertiesRevision revision;
	private BarBorder barBorder;
	private BetweenBorder betweenBorder;
	private TopBorder topBorder;
	private LeftBorder leftBorder;
	private BottomBorder bottomBorder;
	private RightBorder rightBorder;
	private TextFrame frame;
	private Indentation indentation;
	private String styleName;
	private Shading shading;
	private Spacing spacing;
	/**
	 * ExtendedBoolean is used as three states. FALSE is the default and means absent. TRUE is
	 * written as a bare element, and OFF (set when the element carries a value read as off) is
	 * written with w:val="0".
	 */
	private ExtendedBoolean adjustRightIndent = ExtendedBoolean.FALSE;
	private ExtendedBoolean adjustSpaceLatinAndEastAsian = ExtendedBoolean.FALSE;
	private ExtendedBoolean adjustSpaceEastAsianAndNumbers = ExtendedBoolean.FALSE;
	private ExtendedBoolean rightToLeft = ExtendedBoolean.FALSE;
	private ExtendedBoolean keepLines = ExtendedBoolean.FALSE;
	private ExtendedBoolean keepNext = ExtendedBoolean.FALSE;
	private ExtendedBoolean kinsoku = ExtendedBoolean.FALSE;
	private ExtendedBoolean pageBreakBefore = ExtendedBoolean.FALSE;
	private ExtendedBoolean ignoreSpace = ExtendedBoolean.FALSE;
	/**
	 * -1 means no divId; toString writes the element only for values above -1.
	 */
	private long divId = -1;
	private HorizontalAlignmentType horizontalTextAlignment = HorizontalAlignmentType.NONE;
	private ExtendedBoolean mirrorIndents = ExtendedBoolean.FALSE;
	/**
	 * -1 means no outline level; toString writes the element only for values of 0 or more.
	 */
	private int outlineLevel = -1;
	/**
	 * Inverted default: TRUE is the unwritten state here, so only FALSE or OFF produce an
	 * overflowPunct element.
	 */
	private ExtendedBoolean allowPunctuation = ExtendedBoolean.TRUE;
	private ExtendedBoolean snapToGrid = ExtendedBoolean.FALSE;
	private ExtendedBoolean suppressAutoHyphens = ExtendedBoolean.FALSE;
	private ExtendedBoolean suppressLineNumbers = ExtendedBoolean.FALSE;
	private ExtendedBoolean suppressOverlap = ExtendedBoolean.FALSE;
	private ExtendedBoolean widowControl = ExtendedBoolean.FALSE;
	private ExtendedBoolean wordWrap = ExtendedBoolean.FALSE;
	private ExtendedBoolean topLinePunctuation = ExtendedBoolean.FALSE;
	private TextDirection textDirection = TextDirection.NONE;
	private TextboxTightWrap textboxTightWrap = TextboxTightWrap.NONE;
	private VerticalTextAlignment verticalTextAlignment = VerticalTextAlignment.NONE;
	/**
	 * Starts as an empty list, so clone and toString can iterate it without a null check on the
	 * read path.
	 */
	private List<Tab> tabs = new ArrayList<Tab>();
	/**
	 * Run properties of the paragraph mark. The field starts as a default instance and is only
	 * ever replaced by a constructed object, so toString calls it without a null check.
	 */
	private RunProperties paragraphMarkRunProperties = new RunProperties();

	/**
	 * Leaves every field at its absent default. Callers fill the instance through the setters.
	 */
	public ParagraphProperties() {

	}

	/**
	 * Consumes the reader up to and including the position of the w:pPr end tag, leaving the
	 * reader on that end event for the caller.
	 */
	public ParagraphProperties(InternalXMLStreamReader reader) throws XMLStreamException {
		readProperties(reader);
	}

	/**
	 * Loops over reader events. A start element in the Util.W namespace is dispatched by its local
	 * name; any other event, and any unmatched name, is skipped. The loop ends only on a w:pPr end
	 * tag, and each pass advances the reader once. Nested types receive the same reader and move
	 * it themselves, so this loop resumes from wherever they leave it. Because the first pPr end
	 * tag seen stops the loop, a nested reader that stopped before an inner pPr end tag would end
	 * this read early.
	 */
	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException {
		while (true) {
			// The null checks keep events that have no local name or namespace from reaching
			// equals. The namespace check means elements with the same local name in other
			// namespaces are ignored.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W)) {
				if (reader.get().getLocalName().equals("pStyle")) {
					// Stores the raw attribute; a pStyle without w:val sets styleName to null. A
					// later pStyle overwrites an earlier one.
					styleName = reader.get().getAttributeValue(Util.W, "val");
				} else if (reader.get().getLocalName().equals("tabs")) {
					// Inner loop over the children of w:tabs. It stops on the tabs end tag, after
					// which the outer loop sees a non-pPr end tag and moves on.
					while (true) {
						if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tab") && reader.get().getNamespaceURI().equals(Util.W)) {
							// Tab reads its own element from the shared reader before this loop
							// continues.
							Tab tab = new Tab(reader);
							// Tabs are appended, never reset, so two tabs elements in one pPr give
							// one combined list.
							tabs.add(tab);
						}

						// Checked after the start-element test so that an empty tabs element,
						// whose end follows right after its start, still ends the loop.
						if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tabs") && reader.get().getNamespaceURI().equals(Util.W)) {
							break;
						}

						reader.get().next();
					}
				} else if (reader.get().getLocalName().equals("rPr")) {
					// Replaces the default run properties. A second rPr would replace the first.
					paragraphMarkRunProperties = new RunProperties(reader);
				} else if (reader.get().getLocalName().equals("ind")) {
					// Each attribute is read as a string; a missing attribute gives null and
					// leaves the matching Indentation value unset.
					String firstLine          = reader.get().getAttributeValue(Util.W, "firstLine");
					String firstLineCharacters = reader.get().getAttributeValue(Util.W, "firstLineChars");
					String hanging            = reader.get().getAttributeValue(Util.W, "hanging");
					String hangingCharacters   = reader.get().getAttributeValue(Util.W, "hangingChars");
					String left               = reader.get().getAttributeValue(Util.W, "left");
					String leftCharacters      = reader.get().getAttributeValue(Util.W, "leftChars");
					String right              = reader.get().getAttributeValue(Util.W, "right");
					String rightCharacters     = reader.get().getAttributeValue(Util.W, "rightChars");

					// A fresh Indentation replaces any earlier one, so attributes from two ind
					// elements are not merged.
					indentation = new Indentation();

					// Empty strings are skipped. Any other non-integer text, for example "12.5",
					// makes Integer.parseInt throw NumberFormatException and aborts the whole
					// read. Example: w:left="720" w:hanging="360" sets left to 720 and hanging to
					// 360 and leaves the other six unset.
					if (firstLine != null && firstLine.length() > 0) {
						indentation.setFirstLine(Integer.parseInt(firstLine));
					}

					if (firstLineCharacters != null && firstLineCharacters.length() > 0) {
						indentation.setFirstLineChars(Integer.parseInt(firstLineCharacters));
					}

					if (hanging != null && hanging.length() > 0) {
						indentation.setHanging(Integer.parseInt(hanging));
					}

					if (hangingCharacters != null && hangingCharacters.length() > 0) {
						indentation.setHangingChars(Integer.parseInt(hangingCharacters));
					}

					if (left != null && left.length() > 0) {
						indentation.setLeft(Integer.parseInt(left));
					}

					if (leftCharacters != null && leftCharacters.length() > 0) {
						indentation.setLeftChars(Integer.parseInt(leftCharacters));
					}

					if (right != null && right.length() > 0) {
						indentation.setRight(Integer.parseInt(right));
					}

					if (rightCharacters != null && rightCharacters.length() > 0) {
						indentation.setRightChars(Integer.parseInt(rightCharacters));
					}
				} else if (reader.get().getLocalName().equals("jc")) {
					// An empty or missing w:val keeps horizontalTextAlignment at NONE. The string
					// is mapped to the enum by the String overload of
					// parseHorizontalAlignmentType.
					String val = reader.get().getAttributeValue(Util.W, "val");

					if (val != null && val.length() > 0) {
						horizontalTextAlignment = WordEnumUtil.parseHorizontalAlignmentType(val);
					}
				} else if (reader.get().getLocalName().equals("autoSpaceDE")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					// Precedence gives (val != null && !parseOnOff(val)) ? OFF : TRUE. So a bare
					// autoSpaceDE becomes TRUE, a value parseOnOff reads as on becomes TRUE, and
					// one it reads as off becomes OFF. This element can never yield FALSE. The
					// same pattern is used for every on/off flag below.
					adjustSpaceLatinAndEastAsian = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("autoSpaceDN")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					adjustSpaceEastAsianAndNumbers = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("spacing")) {
					// Same approach as ind: attributes are read as strings, and a fresh Spacing
					// replaces any earlier one.
					String after         = reader.get().getAttributeValue(Util.W, "after");
					String afterAuto     = reader.get().getAttributeValue(Util.W, "afterAutospacing");
					String afterLines   = reader.get().getAttributeValue(Util.W, "afterLines");
					String before        = reader.get().getAttributeValue(Util.W, "before");
					String beforeAuto    = reader.get().getAttributeValue(Util.W, "beforeAutospacing");
					String beforeLines  = reader.get().getAttributeValue(Util.W, "beforeLines");
					String line          = reader.get().getAttributeValue(Util.W, "line");
					String lineRule     = reader.get().getAttributeValue(Util.W, "lineRule");

					spacing = new Spacing();

					if (after != null && after.length() > 0) {
						spacing.setAfter(Integer.parseInt(after));
					}

					// The auto-spacing flags are checked only for null, not for emptiness. Any
					// present value, empty included, goes through parseOnOff and becomes TRUE or
					// OFF.
					if (afterAuto != null) {
						spacing.setAfterAutospacing(EnumUtil.parseOnOff(afterAuto) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF);
					}

					if (afterLines != null && afterLines.length() > 0) {
						spacing.setAfterLines(Integer.parseInt(afterLines));
					}

					if (before != null && before.length() > 0) {
						spacing.setBefore(Integer.parseInt(before));
					}

					if (beforeAuto != null) {
						spacing.setBeforeAutospacing(EnumUtil.parseOnOff(beforeAuto) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF);
					}

					if (beforeLines != null && beforeLines.length() > 0) {
						spacing.setBeforeLines(Integer.parseInt(beforeLines));
					}

					if (line != null && line.length() > 0) {
						spacing.setLine(Integer.parseInt(line));
					}

					if (lineRule != null && lineRule.length() > 0) {
						// lineRule is mapped to an enum by WordEnumUtil; numeric attributes above
						// and below use Integer.parseInt with the same NumberFormatException risk.
						spacing.setLineRule(WordEnumUtil.parseLineSpacingRule(lineRule));
					}
				} else if (reader.get().getLocalName().equals("framePr")) {
					// framePr's fifteen attributes are read up front. The XML names h, w, x, y,
					// xAlign and yAlign become height, width, absolute and relative positions on
					// TextFrame.
					String anchorLock            = reader.get().getAttributeValue(Util.W, "anchorLock");
					String dropCap                = reader.get().getAttributeValue(Util.W, "dropCap");
					String height                 = reader.get().getAttributeValue(Util.W, "h");
					String horizontalAnchor        = reader.get().getAttributeValue(Util.W, "hAnchor");
					String verticalAnchor          = reader.get().getAttributeValue(Util.W, "vAnchor");
					String heightRule              = reader.get().getAttributeValue(Util.W, "hRule");
					String horizontalSpace         = reader.get().getAttributeValue(Util.W, "hSpace");
					String verticalSpace           = reader.get().getAttributeValue(Util.W, "vSpace");
					String lines                   = reader.get().getAttributeValue(Util.W, "lines");
					String width                  = reader.get().getAttributeValue(Util.W, "w");
					String wrap                   = reader.get().getAttributeValue(Util.W, "wrap");
					String absoluteHorizontalPos  = reader.get().getAttributeValue(Util.W, "x");
					String horizontalAlignmentLoc = reader.get().getAttributeValue(Util.W, "xAlign");
					String absoluteVerticalPos    = reader.get().getAttributeValue(Util.W, "y");
					String verticalAlignmentLoc   = reader.get().getAttributeValue(Util.W, "yAlign");

					// A fresh TextFrame replaces any earlier frame.
					frame = new TextFrame();

					// Like the auto-spacing flags, anchorLock is only null-checked, so an empty
					// value is still passed to parseOnOff.
					if (anchorLock != null) {
						frame.setAnchorLock(EnumUtil.parseOnOff(anchorLock) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF);
					}

					// The enum-valued attributes (dropCap, anchors, hRule, wrap, xAlign, yAlign)
					// are skipped when empty and otherwise mapped by the matching WordEnumUtil
					// parser.
					if (dropCap != null && dropCap.length() > 0) {
						frame.setDropCap(WordEnumUtil.parseDropCap(dropCap));
					}

					if (height != null && height.length() > 0) {
						frame.setHeight(Integer.parseInt(height));
					}

					if (horizontalAnchor != null && horizontalAnchor.length() > 0) {
						frame.setHorizontalAnchor(WordEnumUtil.parseAnchorLocation(horizontalAnchor));
					}

					if (verticalAnchor != null && verticalAnchor.length() > 0) {
						frame.setVerticalAnchor(WordEnumUtil.parseAnchorLocation(verticalAnchor));
					}

					if (heightRule != null && heightRule.length() > 0) {
						frame.setHeightRule(WordEnumUtil.parseHeightRule(heightRule));
					}

					if (horizontalSpace != null && horizontalSpace.length() > 0) {
						frame.setHorizontalSpace(Integer.parseInt(horizontalSpace));
					}

					if (verticalSpace != null && verticalSpace.length() > 0) {
						frame.setVerticalSpace(Integer.parseInt(verticalSpace));
					}

					if (lines != null && lines.length() > 0) {
						frame.setLines(Integer.parseInt(lines));
					}

					if (width != null && width.length() > 0) {
						frame.setWidth(Integer.parseInt(width));
					}

					if (wrap != null && wrap.length() > 0) {
						frame.setWrap(WordEnumUtil.parseFrameWrap(wrap));
					}

					if (absoluteHorizontalPos != null && absoluteHorizontalPos.length() > 0) {
						frame.setAbsoluteHorizontalPosition(Integer.parseInt(absoluteHorizontalPos));
					}

					if (horizontalAlignmentLoc != null && horizontalAlignmentLoc.length() > 0) {
						frame.setRelativeHorizontalPosition(WordEnumUtil.parseHorizontalAlignmentLocation(horizontalAlignmentLoc));
					}

					if (absoluteVerticalPos != null && absoluteVerticalPos.length() > 0) {
						frame.setAbsoluteVerticalPosition(Integer.parseInt(absoluteVerticalPos));
					}

					if (verticalAlignmentLoc != null && verticalAlignmentLoc.length() > 0) {
						frame.setRelativeVerticalPosition(WordEnumUtil.parseVerticalAlignmentLocation(verticalAlignmentLoc));
					}
				} else if (reader.get().getLocalName().equals("adjustRightInd")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					// Same three-way on/off mapping as autoSpaceDE: absent value gives TRUE, an
					// off value gives OFF.
					adjustRightIndent = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("keepLines")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					keepLines = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("keepNext")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					keepNext = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("kinsoku")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					kinsoku = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("pageBreakBefore")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					pageBreakBefore = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("contextualSpacing")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					// The XML element is contextualSpacing, but the flag is stored in ignoreSpace
					// and written back under the contextualSpacing name.
					ignoreSpace = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("snapToGrid")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					snapToGrid = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("suppressAutoHyphens")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					suppressAutoHyphens = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("suppressLineNumbers")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					suppressLineNumbers = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("suppressOverlap")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					suppressOverlap = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("wordWrap")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					wordWrap = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("topLinePunct")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					topLinePunctuation = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("widowControl")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					widowControl = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("mirrorIndents")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					mirrorIndents = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("overflowPunct")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					// overflowPunct maps to allowPunctuation. A bare element gives TRUE, which
					// equals the default and writes nothing. Only an off value (OFF) changes the
					// output.
					allowPunctuation = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("bidi")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					// The bidi element is stored in rightToLeft.
					rightToLeft = val != null && !EnumUtil.parseOnOff(val) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
				} else if (reader.get().getLocalName().equals("divId")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					if (val != null && val.length() > 0) {
						// Parsed as a long, so values beyond the int range are kept. A negative
						// value is stored but not written back, because toString needs divId > -1.
						divId = Long.parseLong(val);
					}
				} else if (reader.get().getLocalName().equals("outlineLvl")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					if (val != null && val.length() > 0) {
						// Any integer is stored. A negative level such as "-2" is kept here but
						// dropped by toString, which writes only levels of 0 or more.
						outlineLevel = Integer.parseInt(val);
					}
				} else if (reader.get().getLocalName().equals("sectPr")) {
					// Section reads the nested sectPr from the shared reader.
					section = new Section(reader);
				} else if (reader.get().getLocalName().equals("pPrChange")) {
					// The revision element holds its own pPr child, so ParagraphPropertiesRevision
					// has to move the reader past that inner end tag; otherwise the outer loop
					// would stop there.
					revision = new ParagraphPropertiesRevision(reader);
				} else if (reader.get().getLocalName().equals("shd")) {
					shading = new Shading(reader);
				} else if (reader.get().getLocalName().equals("textDirection") || reader.get().getLocalName().equals("textFlow")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					if (val != null && val.length() > 0) {
						textDirection = WordEnumUtil.parseTextDirection(val);
					}
				} else if (reader.get().getLocalName().equals("numPr")) {
					// NumberingReference reads numPr and its children from the shared reader.
					numberingReference = new NumberingReference(reader);
				} else if (reader.get().getLocalName().equals("cnfStyle")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					if (val != null && val.length() > 0) {
						// ConditionalFormatting is built from the attribute text alone. toString
						// later writes that object's own string form back into w:val.
						conditionalFormatting = new ConditionalFormatting(val);
					}
				} else if (reader.get().getLocalName().equals("textboxTightWrap")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					if (val != null && val.length() > 0) {
						// Empty or missing values keep the NONE default, which toString does not
						// write.
						textboxTightWrap = WordEnumUtil.parseTextboxTightWrap(val);
					}
				} else if (reader.get().getLocalName().equals("textAlignment")) {
					String val = reader.get().getAttributeValue(Util.W, "val");

					if (val != null && val.length() > 0) {
						verticalTextAlignment = WordEnumUtil.parseVerticalTextAlignment(val);
					}
				} else if (reader.get().getLocalName().equals("pBdr")) {
					// Inner loop over the children of w:pBdr. Each side element replaces that
					// side's border object, and the loop stops on the pBdr end tag.
					while (true) {
						if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bar") && reader.get().getNamespaceURI().equals(Util.W)) {
							// The six border checks form one else-if chain, so at most one border
							// is built per event.
							barBorder = new BarBorder(reader);
						} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("between") && reader.get().getNamespaceURI().equals(Util.W)) {
							betweenBorder = new BetweenBorder(reader);
						} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals(Util.W)) {
							topBorder = new TopBorder(reader);
						} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals(Util.W)) {
							leftBorder = new LeftBorder(reader);
						} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals(Util.W)) {
							bottomBorder = new BottomBorder(reader);
						} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals(Util.W)) {
							rightBorder = new RightBorder(reader);
						}

						// Checked on every event, including the one a border constructor left the
						// reader on.
						if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pBdr") && reader.get().getNamespaceURI().equals(Util.W)) {
							break;
						}

						reader.get().next();
					}
				}
			} 

			// Any end tag except the W-namespace pPr end falls through to next(). A pPr end tag
			// stops reading without advancing past it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pPr") && reader.get().getNamespaceURI().equals(Util.W)) {
				break; 
			}

			// Advancing happens only here and in the inner loops, so each pass moves the reader at
			// most one event beyond where nested readers left it.
			reader.get().next();
		}
	}

	/**
	 * Returns true only for the exact text "<w:pPr></w:pPr>". That is what toString produces when
	 * every field is at its absent default and the run properties count as empty. A null argument
	 * throws NullPointerException.
	 */
	public static boolean isEmpty(String value) {
		if (value.equals("<w:pPr></w:pPr>")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ParagraphProperties clone() {
		ParagraphProperties copy = new ParagraphProperties();
		copy.adjustRightIndent = adjustRightIndent;
		copy.adjustSpaceEastAsianAndNumbers = adjustSpaceEastAsianAndNumbers;
		copy.adjustSpaceLatinAndEastAsian = adjustSpaceLatinAndEastAsian;
		copy.allowPunctuation = allowPunctuation;

		// Null nested objects stay null in the copy, because a new instance starts with those
		// fields null.
		if (barBorder != null) {
			copy.barBorder = barBorder.clone();
		}

		if (betweenBorder != null) {
			copy.betweenBorder = betweenBorder.clone();
		}

		if (bottomBorder != null) {
			copy.bottomBorder = bottomBorder.clone();
		}

		if (conditionalFormatting != null) {
			 copy.conditionalFormatting = conditionalFormatting.clone();
		}

		copy.divId = divId;

		if (frame != null) {
			copy.frame = frame.clone();
		}

		copy.horizontalTextAlignment = horizontalTextAlignment;
		copy.ignoreSpace = ignoreSpace;


		if (indentation != null) {
			copy.indentation = indentation.clone();
		}

		copy.keepLines = keepLines;
		copy.keepNext = keepNext;
		copy.kinsoku = kinsoku;

		if (leftBorder != null) {
			copy.leftBorder = leftBorder.clone();
		}

		copy.mirrorIndents = mirrorIndents;

		if (numberingReference != null) {
			copy.numberingReference = numberingReference.clone();	
		}

		copy.outlineLevel = outlineLevel;
		copy.pageBreakBefore = pageBreakBefore;

		// The field is never null on the shown paths. If it were, the copy would keep its own
		// fresh default run properties instead.
		if (paragraphMarkRunProperties != null) {
			copy.paragraphMarkRunProperties = paragraphMarkRunProperties.clone();
		}

		if (revision != null) {
			copy.revision = revision.clone();
		}

		if (rightBorder != null) {
			copy.rightBorder = rightBorder.clone();
		}

		copy.rightToLeft = rightToLeft;

		if (section != null) {
			copy.section = section.clone();
		}

		if (shading != null) {
			copy.shading = shading.clone();
		}

		copy.snapToGrid = snapToGrid;

		if (spacing != null) {
			copy.spacing = spacing.clone();
		}

		copy.styleName = styleName;
		copy.suppressAutoHyphens = suppressAutoHyphens;
		copy.suppressLineNumbers = suppressLineNumbers;
		copy.suppressOverlap = suppressOverlap;

		// copy.tabs is the new instance's own empty list, so the cloned tabs are added to a
		// separate list in the same order.
		for (Tab tab : tabs)
		{
			copy.tabs.add(tab.clone());
		}

		copy.textboxTightWrap = textboxTightWrap;
		copy.textDirection = textDirection;

		if (topBorder != null) {
			copy.topBorder = topBorder.clone();
		}

		copy.topLinePunctuation = topLinePunctuation;
		copy.verticalTextAlignment = verticalTextAlignment;
		copy.widowControl = widowControl;
		copy.wordWrap = wordWrap;

		return copy;
	}

	public ExtendedBoolean getAdjustRightIndent() {
		return adjustRightIndent;
	}

	public ExtendedBoolean getAdjustSpaceEastAsianAndNumbers() {
		return adjustSpaceEastAsianAndNumbers;
	}

	public ExtendedBoolean getAdjustSpaceLatinAndEastAsian() {
		return adjustSpaceLatinAndEastAsian;
	}

	public ExtendedBoolean getAllowPunctuation() {
		return allowPunctuation;
	}

	public BarBorder getBarBorder() {
		return barBorder;
	}

	public BetweenBorder getBetweenBorder() {
		return betweenBorder;
	}

	public BottomBorder getBottomBorder() {
		return bottomBorder;
	}

	public ConditionalFormatting getConditionalFormatting() {
		return conditionalFormatting;
	}

	/**
	 * Returns -1 when no divId was read or set.
	 */
	public long getDivID() {
		return divId;
	}

	public TextFrame getFrame() {
		return frame;
	}

	public HorizontalAlignmentType getHorizontalTextAlignment() {
		return horizontalTextAlignment;
	}

	public ExtendedBoolean getIgnoreSpace() {
		return ignoreSpace;
	}

	public Indentation getIndentation() {
		return indentation;
	}

	public ExtendedBoolean getKeepLines() {
		return keepLines;
	}

	public ExtendedBoolean getKeepNext() {
		return keepNext;
	}

	public ExtendedBoolean getKinsoku() {
		return kinsoku;
	}

	public LeftBorder getLeftBorder() {
		return leftBorder;
	}

	public ExtendedBoolean getMirrorIndents() {
		return mirrorIndents;
	}

	public NumberingReference getNumberingReference() {
		return numberingReference;
	}

	/**
	 * Returns -1 when no outline level was read or set.
	 */
	public int getOutlineLevel() {
		return outlineLevel;
	}

	public ExtendedBoolean getPageBreakBefore() {
		return pageBreakBefore;
	}

	/**
	 * Returns the live object, so changes made through it appear in this instance's toString.
	 */
	public RunProperties getParagraphMarkRunProperties() {
		return paragraphMarkRunProperties;
	}

	public ParagraphPropertiesRevision getRevision() {
		return revision;
	}

	public RightBorder getRightBorder() {
		return rightBorder;
	}

	public ExtendedBoolean getRightToLeft() {
		return rightToLeft;
	}

	public Section getSection() {
		return section;
	}

	public Shading getShading() {
		return shading;
	}

	public ExtendedBoolean getSnapToGrid() {
		return snapToGrid;
	}

	public Spacing getSpacing() {
		return spacing;
	}

	public String getStyleName() {
		return styleName;
	}

	public ExtendedBoolean getSuppressAutoHyphens() {
		return suppressAutoHyphens;
	}

	public ExtendedBoolean getSuppressLineNumbers() {
		return suppressLineNumbers;
	}

	public ExtendedBoolean getSuppressOverlap() {
		return suppressOverlap;
	}

	/**
	 * Returns the internal list itself. Adding or removing tabs through it changes what toString
	 * writes.
	 */
	public List<Tab> getTabs() {
		return tabs;
	}

	public TextDirection getTextDirection() {
		return textDirection;
	}

	public TextboxTightWrap getTextboxTightWrap() {
		return textboxTightWrap;
	}

	public TopBorder getTopBorder() {
		return topBorder;
	}

	public ExtendedBoolean getTopLinePunctuation() {
		return topLinePunctuation;
	}

	public VerticalTextAlignment getVerticalTextAlignment() {
		return verticalTextAlignment;
	}
	
	public ExtendedBoolean getWidowControl() {
		return widowControl;
	}

	public ExtendedBoolean getWordWrap() {
		return wordWrap;
	}

	public void setAdjustRightIndent(ExtendedBoolean adjustRightIndent) {
		this.adjustRightIndent = adjustRightIndent;
	}

	public void setAdjustSpaceEastAsianAndNumbers(ExtendedBoolean adjustSpaceEastAsianAndNumbers) {
		this.adjustSpaceEastAsianAndNumbers = adjustSpaceEastAsianAndNumbers;
	}

	public void setAdjustSpaceLatinAndEastAsian(ExtendedBoolean adjustSpaceLatinAndEastAsian) {
		this.adjustSpaceLatinAndEastAsian = adjustSpaceLatinAndEastAsian;
	}

	/**
	 * FALSE writes w:val="false" and OFF writes w:val="0". TRUE, the default, writes nothing.
	 */
	public void setAllowPunctuation(ExtendedBoolean allowPunctuation) {
		this.allowPunctuation = allowPunctuation;
	}

	public void setBarBorder(BarBorder barBorder) {
		this.barBorder = barBorder;
	}

	public void setBetweenBorder(BetweenBorder betweenBorder) {
		this.betweenBorder = betweenBorder;
	}

	public void setBottomBorder(BottomBorder bottomBorder) {
		this.bottomBorder = bottomBorder;
	}

	public void setConditionalFormatting(ConditionalFormatting conditionalFormatting) {
		this.conditionalFormatting = conditionalFormatting;
	}

	/**
	 * Any value of -1 or below removes divId from the output.
	 */
	public void setDivID(long divID) {
		this.divId = divID;
	}

	public void setFrame(TextFrame frame) {
		this.frame = frame;
	}

	public void setHorizontalTextAlignment(HorizontalAlignmentType alignment) {
		horizontalTextAlignment = alignment;
	}

	public void setIgnoreSpace(ExtendedBoolean ignoreSpace) {
		this.ignoreSpace = ignoreSpace;
	}

	public void setIndentation(Indentation indentation) {
		this.indentation = indentation;
	}

	public void setKeepLines(ExtendedBoolean keepLines) {
		this.keepLines = keepLines;
	}

	public void setKeepNext(ExtendedBoolean keepNext) {
		this.keepNext = keepNext;
	}

	public void setKinsoku(ExtendedBoolean kinsoku) {
		this.kinsoku = kinsoku;
	}

	public void setLeftBorder(LeftBorder leftBorder) {
		this.leftBorder = leftBorder;
	}

	public void setMirrorIndents(ExtendedBoolean mirrorIndents) {
		this.mirrorIndents = mirrorIndents;
	}

	public void setNumberingReference(NumberingReference reference) {
		numberingReference = reference;
	}

	/**
	 * Negative values remove outlineLvl from the output.
	 */
	public void setOutlineLevel(int outlineLevel) {
		this.outlineLevel = outlineLevel;
	}

	public void setPageBreakBefore(ExtendedBoolean pageBreakBefore) {
		this.pageBreakBefore = pageBreakBefore;
	}

	public void setRevision(ParagraphPropertiesRevision revision) {
		this.revision = revision;
	}

	public void setRightBorder(RightBorder rightBorder) {
		this.rightBorder = rightBorder;
	}

	public void setRightToLeft(ExtendedBoolean rightToLeft) {
		this.rightToLeft = rightToLeft;
	}

	public void setSection(Section section) {
		this.section = section;
	}

	public void setShading(Shading shading) {
		this.shading = shading;
	}

	public void setSnapToGrid(ExtendedBoolean snapToGrid) {
		this.snapToGrid = snapToGrid;
	}

	public void setSpacing(Spacing spacing) {
		this.spacing = spacing;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public void setSuppressAutoHyphens(ExtendedBoolean suppressAutoHyphens) {
		this.suppressAutoHyphens = suppressAutoHyphens;
	}

	public void setSuppressLineNumbers(ExtendedBoolean suppressLineNumbers) {
		this.suppressLineNumbers = suppressLineNumbers;
	}

	public void setSuppressOverlap(ExtendedBoolean suppressOverlap) {
		this.suppressOverlap = suppressOverlap;
	}

	public void setTextDirection(TextDirection textDirection) {
		this.textDirection = textDirection;
	}

	public void setTextboxTightWrap(TextboxTightWrap textboxTightWrap) {
		this.textboxTightWrap = textboxTightWrap;
	}

	public void setTopBorder(TopBorder topBorder) {
		this.topBorder = topBorder;
	}

	public void setTopLinePunctuation(ExtendedBoolean topLinePunctuation) {
		this.topLinePunctuation = topLinePunctuation;
	}

	public void setVerticalTextAlignment(VerticalTextAlignment verticalTextAlignment) {
		this.verticalTextAlignment = verticalTextAlignment;
	}

	public void setWidowControl(ExtendedBoolean widowControl) {
		this.widowControl = widowControl;
	}
	
	public void setWordWrap(ExtendedBoolean wordWrap) {
		this.wordWrap = wordWrap;
	}

	@Override
	public String toString() {
		String value = "<w:pPr>";

		if (styleName != null) {
			// Only the style name is escaped here. Enum-derived and numeric values are inserted as
			// produced.
			value += "<w:pStyle w:val=\"" + Util.encodeEscapeCharacters(styleName) + "\"/>";
		}

		// Flag pattern used throughout: FALSE writes nothing, TRUE writes the bare element, and
		// any other value such as OFF writes w:val="0". Reading <w:keepNext w:val="0"/> gives OFF,
		// which is written back the same way.
		if (this.keepNext != ExtendedBoolean.FALSE) {
			if (keepNext == ExtendedBoolean.TRUE) {
				value += "<w:keepNext/>";
			} else {
				value += "<w:keepNext w:val=\"0\"/>";
			}
		}

		if (keepLines != ExtendedBoolean.FALSE) {
			if (keepLines == ExtendedBoolean.TRUE) {
				value += "<w:keepLines/>";
			} else {
				value += "<w:keepLines w:val=\"0\"/>";
			}
		}

		if (pageBreakBefore != ExtendedBoolean.FALSE) {
			if (pageBreakBefore == ExtendedBoolean.TRUE) {
				value += "<w:pageBreakBefore/>";
			} else {
				value += "<w:pageBreakBefore w:val=\"0\"/>";
			}
		}

		// The frame writes its own framePr element; this method adds no wrapper.
		if (frame != null) {
			value += frame.toString();
		}

		if (widowControl != ExtendedBoolean.FALSE) {
			if (widowControl == ExtendedBoolean.TRUE) {
				value += "<w:widowControl/>";
			} else {
				value += "<w:widowControl w:val=\"0\"/>";
			}
		}

		if (numberingReference != null) {
			value += numberingReference.toString();	
		}

		if (suppressLineNumbers != ExtendedBoolean.FALSE) {
			if (suppressLineNumbers == ExtendedBoolean.TRUE) {
				value += "<w:suppressLineNumbers/>";
			} else {
				value += "<w:suppressLineNumbers w:val=\"0\"/>";
			}
		}

		// The pBdr wrapper appears only if at least one side is set. Sides are written in the
		// order top, left, bottom, right, between, bar, whatever order they were read in.
		if (barBorder != null || betweenBorder != null || topBorder != null || leftBorder != null || bottomBorder != null || rightBorder != null) {
			value += "<w:pBdr>";

			if (topBorder != null) {
				value += topBorder.toString();
			}

			if (leftBorder != null) {
				value += leftBorder.toString();
			}

			if (bottomBorder != null) {
				value += bottomBorder.toString();
			}

			if (rightBorder != null) {
				value += rightBorder.toString();
			}

			if (betweenBorder != null) {
				value += betweenBorder.toString();
			}

			if (barBorder != null) {
				value += barBorder.toString();
			}

			value += "</w:pBdr>";
		}

		if (shading != null) {
			value += shading.toString();
		}

		// The null check only matters if a caller changes the list through getTabs. Tabs are
		// written in list order.
		if (tabs != null && tabs.size() > 0) {
			value += "<w:tabs>";

			for (int i = 0; i < tabs.size(); i++) {
				value += tabs.get(i).toString();
			}

			value += "</w:tabs>";
		}

		if (suppressAutoHyphens != ExtendedBoolean.FALSE) {
			if (suppressAutoHyphens == ExtendedBoolean.TRUE) {
				value += "<w:suppressAutoHyphens/>";
			} else {
				value += "<w:suppressAutoHyphens w:val=\"0\"/>";
			}
		}

		if (kinsoku != ExtendedBoolean.FALSE) {
			if (kinsoku == ExtendedBoolean.TRUE) {
				value += "<w:kinsoku/>";
			} else {
				value += "<w:kinsoku w:val=\"0\"/>";
			}
		}

		if (wordWrap != ExtendedBoolean.FALSE) {
			if (wordWrap == ExtendedBoolean.TRUE) {
				value += "<w:wordWrap/>";
			} else {
				value += "<w:wordWrap w:val=\"0\"/>";
			}
		}

		// Inverted test: TRUE is the silent default. FALSE is written as "false", and any other
		// value (OFF from parsing) as "0".
		if (allowPunctuation != ExtendedBoolean.TRUE) {
			if (allowPunctuation == ExtendedBoolean.FALSE) {
				value += "<w:overflowPunct w:val=\"false\"/>";
			} else {
				value += "<w:overflowPunct w:val=\"0\"/>";
			}
		}

		if (topLinePunctuation != ExtendedBoolean.FALSE) {
			if (topLinePunctuation == ExtendedBoolean.TRUE) {
				value += "<w:topLinePunct/>";
			} else {
				value += "<w:topLinePunct w:val=\"0\"/>";
			}
		}

		if (adjustSpaceLatinAndEastAsian != ExtendedBoolean.FALSE) {
			if (adjustSpaceLatinAndEastAsian == ExtendedBoolean.TRUE) {
				value += "<w:autoSpaceDE/>";
			} else {
				value += "<w:autoSpaceDE w:val=\"0\"/>";
			}
		}

		if (adjustSpaceEastAsianAndNumbers != ExtendedBoolean.FALSE) {
			if (adjustSpaceEastAsianAndNumbers == ExtendedBoolean.TRUE) {
				value += "<w:autoSpaceDN/>";
			} else {
				value += "<w:autoSpaceDN w:val=\"0\"/>";
			}
		}

		if (rightToLeft != ExtendedBoolean.FALSE) {
			if (rightToLeft == ExtendedBoolean.TRUE) {
				value += "<w:bidi/>";
			} else {
				value += "<w:bidi w:val=\"0\"/>";
			}
		}

		if (adjustRightIndent != ExtendedBoolean.FALSE) {
			if (adjustRightIndent == ExtendedBoolean.TRUE) {
				value += "<w:adjustRightInd/>";
			} else {
				value += "<w:adjustRightInd w:val=\"0\"/>";
			}
		}

		if (snapToGrid != ExtendedBoolean.FALSE) {
			if (snapToGrid == ExtendedBoolean.TRUE) {
				value += "<w:snapToGrid/>";
			} else {
				value += "<w:snapToGrid w:val=\"0\"/>";
			}
		}

		if (spacing != null) {
			value += spacing.toString();
		}

		if (indentation != null) {
			value += indentation.toString();
		}

		if (ignoreSpace != ExtendedBoolean.FALSE) {
			if (ignoreSpace == ExtendedBoolean.TRUE) {
				value += "<w:contextualSpacing/>";
			} else {
				value += "<w:contextualSpacing w:val=\"0\"/>";
			}
		}

		if (mirrorIndents != ExtendedBoolean.FALSE) {
			if (mirrorIndents == ExtendedBoolean.TRUE) {
				value += "<w:mirrorIndents/>";
			} else {
				value += "<w:mirrorIndents w:val=\"0\"/>";
			}
		}

		if (suppressOverlap != ExtendedBoolean.FALSE) {
			if (suppressOverlap == ExtendedBoolean.TRUE) {
				value += "<w:suppressOverlap/>";
			} else {
				value += "<w:suppressOverlap w:val=\"0\"/>";
			}
		}

		// Uses the enum overload of parseHorizontalAlignmentType, the reverse of the String
		// overload used when reading, to turn the enum back into attribute text.
		if (horizontalTextAlignment != HorizontalAlignmentType.NONE) {
			value += "<w:jc w:val=\"" + WordEnumUtil.parseHorizontalAlignmentType(horizontalTextAlignment) + "\"/>";
		}

		// Always written as textDirection, including when the value was read from a textFlow
		// element.
		if (textDirection != TextDirection.NONE) {
			value += "<w:textDirection w:val=\"" + WordEnumUtil.parseTextDirection(textDirection) + "\"/>";
		}

		if (verticalTextAlignment != VerticalTextAlignment.NONE) {
			value += "<w:textAlignment w:val=\"" + WordEnumUtil.parseVerticalTextAlignment(verticalTextAlignment) + "\"/>";
		}

		if (textboxTightWrap != TextboxTightWrap.NONE) {
			value += "<w:textboxTightWrap w:val=\"" + WordEnumUtil.parseTextboxTightWrap(textboxTightWrap) + "\"/>";
		}

		// 0 is a real level and is written; only negative values are skipped.
		if (outlineLevel >= 0) {
			value += "<w:outlineLvl w:val=\"" + outlineLevel + "\"/>";
		}

		// Written only for 0 and above, matching the -1 sentinel set at declaration.
		if (divId > -1) {
			value += "<w:divId w:val=\"" + divId + "\"/>";
		}

		if (conditionalFormatting != null) {
			 // The attribute text comes from ConditionalFormatting.toString, not from the string
			 // it was built from.
			 value += "<w:cnfStyle w:val=\"" + conditionalFormatting.toString() + "\"/>";
		}

		// The run properties are rendered first and included only if RunProperties.isEmpty rejects
		// the text. A default RunProperties therefore adds nothing unless its output counts as
		// non-empty.
		String runValue = paragraphMarkRunProperties.toString();

		if (RunProperties.isEmpty(runValue) == false) {
			value += runValue;
		}

		// Section and revision come last, after the run properties, each as its own complete
		// element.
		if (section != null) {
			value += section.toString();
		}

		if (revision != null) {
			value += revision.toString();
		}

		// The closing tag is always appended, so the result is at least "<w:pPr>" followed by
		// "</w:pPr>", the form isEmpty checks for.
		value += "</w:pPr>";

		return value;
	}
}
