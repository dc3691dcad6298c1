/*
 * Models a run inside a math zone: an ordered list of run content items together with Word run
 * formatting, math run formatting and three optional revision-ID strings. A run starts empty,
 * starts with one text item, or is parsed from a stream reader. Parsing walks the child events
 * until the closing math "r" element and adds items in document order. The add methods append to
 * the same list, and the many getters and setters pass straight through to the held RunProperties
 * object. toString writes the run back as markup, and clone deep-copies the items and both
 * property objects.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.AbsolutePositionTab;
import com.syterel.office.word.AbsolutePositionTabAlignment;
import com.syterel.office.word.AbsolutePositionTabLeader;
import com.syterel.office.word.AbsolutePositionTabPositioningBase;
import com.syterel.office.word.AnnotationReference;
import com.syterel.office.word.Border;
import com.syterel.office.word.Break;
import com.syterel.office.word.BreakClear;
import com.syterel.office.word.BreakType;
import com.syterel.office.word.CarriageReturn;
import com.syterel.office.word.CommentReference;
import com.syterel.office.word.DeletedText;
import com.syterel.office.word.EastAsianLayout;
import com.syterel.office.word.EmphasisMarkType;
import com.syterel.office.word.FieldCode;
import com.syterel.office.word.HighlightColor;
import com.syterel.office.word.IRunContent;
import com.syterel.office.word.Language;
import com.syterel.office.word.LastRenderedPageBreak;
import com.syterel.office.word.ManualRunWidth;
import com.syterel.office.word.NonBreakingHyphen;
import com.syterel.office.word.PageNumberBlock;
import com.syterel.office.word.RunContentColor;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.RunPropertiesRevision;
import com.syterel.office.word.Shading;
import com.syterel.office.word.SoftHyphen;
import com.syterel.office.word.Symbol;
import com.syterel.office.word.Tab;
import com.syterel.office.word.TabLeaderCharacter;
import com.syterel.office.word.TabType;
import com.syterel.office.word.Text;
import com.syterel.office.word.TextEffect;
import com.syterel.office.word.Underline;
import com.syterel.office.word.VerticalAlignment;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.fields.ComplexField;
import com.syterel.office.word.fonts.RunFonts;
import com.syterel.office.word.footnoteEndnote.ContinuationSeparator;
import com.syterel.office.word.footnoteEndnote.EndnoteReference;
import com.syterel.office.word.footnoteEndnote.EndnoteReferenceMark;
import com.syterel.office.word.footnoteEndnote.FootnoteEndnoteSeparator;
import com.syterel.office.word.footnoteEndnote.FootnoteReference;
import com.syterel.office.word.footnoteEndnote.FootnoteReferenceMark;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Participates in math content as an IMathMathElement; its items are IRunContent values, which
 * getContentElements also treats as IContentElement, so each item can report nested elements.
 */
public class MathRun implements IMathMathElement {

    /**
     * Item order is both parse order and output order in toString; whatever is appended here is
     * serialized later, with null entries skipped there.
     */
    private List<IRunContent> content = new ArrayList<IRunContent>();
    /**
     * Starts as a default instance so the formatting getters and setters work on runs that were
     * never parsed; a parsed "rPr" in the Word namespace replaces this object rather than merging
     * into it, so if several appear the last one wins.
     */
    private RunProperties runProperties = new RunProperties();
    /**
     * Likewise defaulted, and replaced by the last "rPr" read in the math namespace; it is
     * serialized before the Word properties.
     */
    private MathRunProperties mathRunProperties = new MathRunProperties();

    /**
     * The three revision IDs hold raw attribute text; null means the attribute is left out of the
     * output.
     */
    private String deletionRevisionID;
    private String propertiesRevisionID;
    private String revisionID;

    /**
     * Leaves the content list empty with default property objects; clone relies on this before
     * overwriting every field.
     */
    public MathRun() {

    }

    /**
     * Adds the value as a Word-namespace Text item with spaces preserved, not as a MathText item.
     */
    public MathRun(String value) {
        addText(value);
    }

    /**
     * The reader must sit on the run's start element, because the attributes are read from the
     * current event before the loop moves on.
     */
    public MathRun(InternalXMLStreamReader reader) throws XMLStreamException {
        readFromStream(reader);
    }

    /**
     * Fills this run from the stream and returns with the reader on the math "r" end event, so the
     * caller continues from the element that closed the run.
     */
    private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException {
        // Attributes are looked up in the math namespace, matching the "m:" prefix toString
        // writes, so these values survive a read and write cycle; an absent attribute leaves the
        // field null.
        deletionRevisionID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "rsidDel");
        revisionID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "rsidR");
        propertiesRevisionID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "rsidRPr");

        // Each pass handles the current event, then checks for the run's end, then advances; child
        // parsers called below consume their own events, so the next() at the bottom resumes after
        // them.
        while (true) {
            // Word-namespace children become ordinary run items; any local name not matched below
            // is ignored and the loop just steps past it.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && (reader.get().getNamespaceURI().equals(Util.W) == true)) {
                if (reader.get().getLocalName().equals("t") == true) {
                    boolean preserveSpace = false;

                    // Here xml:space is looked up in the XML namespace; only the exact value
                    // "preserve" turns preservation on, and any other or missing value keeps it
                    // false.
                    String space = reader.get().getAttributeValue("http://www.w3.org/XML/1998/namespace", "space");

                    if (space != null && space.equals("preserve") == true) {
                        preserveSpace = true;
                    }

                    // getElementText reads up to the element's end event, so the reader is left on
                    // the "t" end tag and the loop's next() moves past it.
                    String text = reader.get().getElementText();

                    if (text != null) {
                        Text textProperty = new Text(text, preserveSpace);
                        content.add(textProperty);
                    }
                } else if (reader.get().getLocalName().equals("instrText") == true) {
                    // Field instruction text is stored as a FieldCode; its "space" attribute is
                    // looked up with no namespace, unlike the Word text case above.
                    String space = reader.get().getAttributeValue(null, "space");

                    String text = reader.get().getElementText();

                    if (text != null) {
                        boolean preservingSpace = false;

                        if (space != null && space.equals("preserve") == true) {
                            preservingSpace = true;
                        }

                        FieldCode fieldCode = new FieldCode(text, preservingSpace);
                        content.add(fieldCode);
                    }
                } else if (reader.get().getLocalName().equals("rPr") == true) {
                    // RunProperties reads its own subtree from the reader; the new object replaces
                    // the current one.
                    runProperties = new RunProperties(reader);
                } else if (reader.get().getLocalName().equals("br") == true) {
                    // Either attribute may be absent; the raw strings, possibly null, go straight
                    // to the enum parsers.
                    String clearValue = reader.get().getAttributeValue(Util.W, "clear");
                    String typeValue = reader.get().getAttributeValue(Util.W, "type");

                    BreakClear clear = WordEnumUtil.parseBreakClear(clearValue);
                    BreakType type = WordEnumUtil.parseBreakType(typeValue);

                    Break breakProperty = new Break(type, clear);
                    content.add(breakProperty);
                } else if (reader.get().getLocalName().equals("cr") == true) {
                    CarriageReturn carriageReturn = new CarriageReturn();
                    content.add(carriageReturn);
                } else if (reader.get().getLocalName().equals("softHyphen") == true) {
                    SoftHyphen softHypen = new SoftHyphen();
                    content.add(softHypen);
                } else if (reader.get().getLocalName().equals("noBreakHyphen") == true) {
                    NonBreakingHyphen nonBreakingHyphen = new NonBreakingHyphen();
                    content.add(nonBreakingHyphen);
                } else if (reader.get().getLocalName().equals("lastRenderedPageBreak") == true) {
                    LastRenderedPageBreak lastRenderedPageBreak = new LastRenderedPageBreak();
                    content.add(lastRenderedPageBreak);
                } else if (reader.get().getLocalName().equals("pgNum") == true) {
                    PageNumberBlock pageNumberBlock = new PageNumberBlock();
                    content.add(pageNumberBlock);
                } else if (reader.get().getLocalName().equals("delText") == true) {
                    boolean preserveSpace = false;

                    // Deleted text uses the same no-namespace "space" lookup as instrText;
                    // preservation is false unless the value is exactly "preserve".
                    String space = reader.get().getAttributeValue(null, "space");

                    if (space != null && space.equals("preserve") == true) {
                        preserveSpace = true;
                    }

                    String text = reader.get().getElementText();

                    if (text != null) {
                        DeletedText deletedText = new DeletedText(text, preserveSpace);
                        content.add(deletedText);
                    }
                } else if (reader.get().getLocalName().equals("ptab") == true) {
                    String alignmentValue = reader.get().getAttributeValue(Util.W, "alignment");
                    String relativeToValue = reader.get().getAttributeValue(Util.W, "relativeTo");
                    String leaderValue = reader.get().getAttributeValue(Util.W, "leader");

                    AbsolutePositionTabAlignment alignment = WordEnumUtil.parseAbsolutePositionTabAlignment(alignmentValue);
                    AbsolutePositionTabPositioningBase positioningBase = WordEnumUtil.parseAbsolutePositionTabPositioningBase(relativeToValue);
                    AbsolutePositionTabLeader leader = WordEnumUtil.parseAbsolutePositionTabLeader(leaderValue);

                    AbsolutePositionTab absolutePositionTab = new AbsolutePositionTab(alignment, positioningBase, leader);
                    content.add(absolutePositionTab);
                } else if (reader.get().getLocalName().equals("sym") == true) {
                    // Character and font are kept as raw attribute strings with no parsing or
                    // checks.
                    String symbolCharacter = reader.get().getAttributeValue(Util.W, "char");
                    String font = reader.get().getAttributeValue(Util.W, "font");

                    Symbol symbolProperty = new Symbol(symbolCharacter, font);
                    content.add(symbolProperty);
                } else if (reader.get().getLocalName().equals("tab") == true) {
                    String pos = reader.get().getAttributeValue(Util.W, "pos");
                    String val = reader.get().getAttributeValue(Util.W, "val");
                    String leader = reader.get().getAttributeValue(Util.W, "leader");

                    // A missing or empty "pos" gives position 0; a value such as "720" becomes
                    // 720, and a non-numeric value makes Integer.parseInt throw
                    // NumberFormatException, which ends the parse.
                    int position = 0;

                    if (pos != null && pos.length() > 0) {
                        position = Integer.parseInt(pos);
                    }

                    TabType type = WordEnumUtil.parseTabType(val);
                    TabLeaderCharacter character = WordEnumUtil.parseTabLeaderCharacter(leader);

                    Tab tab = new Tab(position, type, character);
                    content.add(tab);
                } else if (reader.get().getLocalName().equals("endnoteRef") == true) {
                    EndnoteReferenceMark endnoteReferenceMark = new EndnoteReferenceMark();
                    content.add(endnoteReferenceMark);
                } else if (reader.get().getLocalName().equals("footnoteRef") == true) {
                    FootnoteReferenceMark footnoteReferenceMark = new FootnoteReferenceMark();
                    content.add(footnoteReferenceMark);
                } else if (reader.get().getLocalName().equals("continuationSeparator") == true) {
                    ContinuationSeparator continuationSeparator = new ContinuationSeparator();
                    content.add(continuationSeparator);
                } else if (reader.get().getLocalName().equals("separator") == true) {
                    FootnoteEndnoteSeparator footnoteEndnoteSeparator = new FootnoteEndnoteSeparator();
                    content.add(footnoteEndnoteSeparator);
                } else if (reader.get().getLocalName().equals("annotationRef") == true) {
                    AnnotationReference annotationReference = new AnnotationReference();
                    content.add(annotationReference);
                } else if (reader.get().getLocalName().equals("footnoteReference") == true) {

                    // Reference items are built by constructors that take the reader and read
                    // their own attributes and content.
                    FootnoteReference footnoteEndnoteReference = new FootnoteReference(reader);
                    content.add(footnoteEndnoteReference);
                } else if (reader.get().getLocalName().equals("endnoteReference") == true) {
                    EndnoteReference endnoteReference = new EndnoteReference(reader);
                    content.add(endnoteReference);
                } else if (reader.get().getLocalName().equals("commentReference") == true) {
                    CommentReference commentReference = new CommentReference(reader);
                    content.add(commentReference);
                } else if (reader.get().getLocalName().equals("fldChar") == true) {
                    // A field character becomes a ComplexField, which also reads itself from the
                    // reader.
                    ComplexField complexField = new ComplexField(reader);
                    content.add(complexField);
                } else if (reader.get().getLocalName().equals("pict") == true) {
                    // pictures are skipped
                }


            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && (reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math") == true)) {
                if (reader.get().getLocalName().equals("t") == true) {
                    boolean preserveSpace = false;

                    // The math text's "space" attribute is read without a namespace; the text
                    // becomes a MathText item, unlike the Word "t" branch, which makes a Text.
                    String space = reader.get().getAttributeValue(null, "space");

                    if (space != null && space.equals("preserve") == true) {
                        preserveSpace = true;
                    }

                    String text = reader.get().getElementText();

                    if (text != null) {
                        MathText mathText = new MathText(text, preserveSpace);
                        content.add(mathText);
                    }
                } else if (reader.get().getLocalName().equals("rPr") == true) {
                    // Replaces the default math properties with the ones read from the stream.
                    mathRunProperties = new MathRunProperties(reader);
                }
            }

            // Only an end event for "r" in the math namespace stops the loop; an end event for a
            // Word-namespace "r" does not.
            if (reader.get().isEndElement() == true && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && (reader.get().getLocalName().equals("r") == true) && (reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math") == true)) {
                break;
            }

            // Advancing happens only after the end check, so the method never steps past the run's
            // own closing tag.
            reader.get().next();
        }
    }

    /**
     * Every adder funnels through here and appends at the end of the list, with no null or
     * duplicate check.
     */
    private void addContent(IRunContent content) {
        this.content.add(content);
    }

    /**
     * The typed overloads exist for call-site convenience; each appends the given object itself,
     * so later changes to that object show in this run's output.
     */
    public void add(CommentReference commentReference) {
        addContent(commentReference);
    }

    public void add(DeletedText deletedText) {
        addContent(deletedText);
    }

    public void add(IRunContent content) {
        addContent(content);
    }

    public void add(EndnoteReference endnoteReference) {
        addContent(endnoteReference);
    }

    public void add(FootnoteReference footnoteReference) {
        addContent(footnoteReference);
    }

    public void addAbsolutePositionTab() {
        addContent(new AbsolutePositionTab());
    }

    public void addAbsolutePositionTab(AbsolutePositionTabAlignment alignment) {
        addContent(new AbsolutePositionTab(alignment));
    }

    public void addAbsolutePositionTab(AbsolutePositionTabAlignment alignment, AbsolutePositionTabPositioningBase positioningBase) {
        addContent(new AbsolutePositionTab(alignment, positioningBase));
    }

    public void addAbsolutePositionTab(AbsolutePositionTabAlignment alignment, AbsolutePositionTabPositioningBase positioningBase, AbsolutePositionTabLeader leader) {
        addContent(new AbsolutePositionTab(alignment, positioningBase, leader));
    }

    public void addAnnotationReference() {
        addContent(new AnnotationReference());
    }

    public void addBreak() {
        addContent(new Break());
    }

    public void addBreak(BreakClear clear) {
        addContent(new Break(clear));
    }

    public void addBreak(BreakType type) {
        addContent(new Break(type));
    }

    public void addBreak(BreakType type, BreakClear clear) {
        addContent(new Break(type, clear));
    }

    public void addCarriageReturn() {
        addContent(new CarriageReturn());
    }

    public void addContinuationSeparator() {
        addContent(new ContinuationSeparator());
    }

    public void addDeletedText(String text) {
        addContent(new DeletedText(text));
    }

    public void addEndnoteReferenceMark() {
        addContent(new EndnoteReferenceMark());
    }

    public void addFootnoteEndnoteSeparator() {
        addContent(new FootnoteEndnoteSeparator());
    }

    public void addFootnoteReferenceMark() {
        addContent(new FootnoteReferenceMark());
    }

    public void addLastRenderedPageBreak() {
        addContent(new LastRenderedPageBreak());
    }

    /**
     * Overload resolution sends this to add(IRunContent), since MathText matches none of the more
     * specific overloads.
     */
    public void addMathText(MathText mathText) {
        add(mathText);
    }

    /**
     * Defaults to preserving spaces, unlike parsing, which preserves them only when the attribute
     * says "preserve".
     */
    public void addMathText(String text) {
        addMathText(text, true);
    }

    public void addMathText(String text, boolean preserveSpaces) {
        addContent(new MathText(text, preserveSpaces));
    }

    public void addNonBreakingHyphen() {
        addContent(new NonBreakingHyphen());
    }

    public void addPageNumberBlock() {
        addContent(new PageNumberBlock());
    }

    public void addSoftHyphen() {
        addContent(new SoftHyphen());
    }

    /**
     * Both strings are stored as given; nothing checks that the character or font is valid.
     */
    public void addSymbol(String symbolCharacter, String font) {
        addContent(new Symbol(symbolCharacter, font));
    }

    public void addTab() {
        addContent(new Tab());
    }

    /**
     * The position is passed on unchanged; type and leader are left to the Tab constructor's
     * defaults.
     */
    public void addTab(int position) {
        addContent(new Tab(position));
    }

    public void addTab(int position, TabType type) {
        addContent(new Tab(position, type));
    }

    public void addTab(int position, TabType type, TabLeaderCharacter leader) {
        addContent(new Tab(position, type, leader));
    }

    /**
     * Also used by the String constructor; spaces are preserved by default.
     */
    public void addText(String text) {
        addText(text, true);
    }

    public void addText(String text, boolean preserveSpace) {
        addContent(new Text(text, preserveSpace));
    }

    /**
     * Makes a deep copy: each item is cloned and both property objects are cloned, so changing the
     * copy's items or formatting leaves this run unchanged; the revision strings are immutable and
     * can be shared.
     */
    @Override
    public MathRun clone() {
        MathRun clone = new MathRun();

        // Items are cloned in order, so the copy serializes identically.
        for (IRunContent item : this.content) {
            clone.content.add(item.clone());
        }

        clone.deletionRevisionID = deletionRevisionID;
        // Assigning clones replaces the defaults that the no-arg constructor created.
        clone.mathRunProperties = mathRunProperties.clone();
        clone.propertiesRevisionID = propertiesRevisionID;
        clone.revisionID = revisionID;
        clone.runProperties = runProperties.clone();

        return clone;
    }

    /**
     * The formatting getters read from whatever RunProperties object is current, which is the last
     * one parsed or the default.
     */
    public ExtendedBoolean getBold() {
        return runProperties.getBold();
    }

    public Border getBorder() {
        return runProperties.getBorder();
    }

    public ExtendedBoolean getCapitalLetters() {
        return runProperties.getCapitalLetters();
    }

    public RunContentColor getColor() {
        return runProperties.getColor();
    }

    public ExtendedBoolean getComplexScriptBold() {
        return runProperties.getComplexScriptBold();
    }

    public int getComplexScriptFontSize() {
        return runProperties.getComplexScriptFontSize();
    }

    public ExtendedBoolean getComplexScriptItalic() {
        return runProperties.getComplexScriptItalic();
    }

    /**
     * Returns the live list, so adding to or removing from it changes this run and its toString
     * output directly.
     */
    public List<IRunContent> getContent() {
        return content;
    }

    /**
     * Flattens the tree in depth-first pre-order: each direct item is followed by the elements it
     * reports. For items [a, b] where b reports [c, d], the result is [a, b, c, d].
     */
    @Override
    public List<IContentElement> getContentElements() {
        List<IContentElement> elementList = new ArrayList<IContentElement>();

        // Treats each IRunContent as an IContentElement; null items are not filtered here.
        for (IContentElement element : this.content) {
            elementList.add(element);
            elementList.addAll(element.getContentElements());
        }

        return elementList;
    }

    public String getDeletionRevisionID() {
        return deletionRevisionID;
    }

    public ExtendedBoolean getDoubleStrikethrough() {
        return runProperties.getDoubleStrikethrough();
    }

    public EastAsianLayout getEastAsianLayout() {
        return runProperties.getEastAsianLayout();
    }

    public ExtendedBoolean getEmboss() {
        return runProperties.getEmboss();
    }

    public EmphasisMarkType getEmphasisMark() {
        return runProperties.getEmphasisMark();
    }

    public int getFontKern() {
        return runProperties.getFontKern();
    }

    public int getFontSize() {
        return runProperties.getFontSize();
    }

    public RunFonts getFonts() {
        return runProperties.getFonts();
    }

    public ExtendedBoolean getHiddenParagraphMark() {
        return runProperties.getHiddenParagraphMark();
    }

    public ExtendedBoolean getHiddenText() {
        return runProperties.getHiddenText();
    }

    public HighlightColor getHighlightColor() {
        return runProperties.getHighlightColor();
    }

    public ExtendedBoolean getImprint() {
        return runProperties.getImprint();
    }

    public ExtendedBoolean getItalic() {
        return runProperties.getItalic();
    }

    public Language getLanguage() {
        return runProperties.getLanguage();
    }

    public ManualRunWidth getManualWidth() {
        return runProperties.getManualWidth();
    }

    public ExtendedBoolean getMath() {
        return runProperties.getMath();
    }

    public ExtendedBoolean getNoProof() {
        return runProperties.getNoProof();
    }

    public ExtendedBoolean getOutline() {
        return runProperties.getOutline();
    }

    public int getPosition() {
        return runProperties.getPosition();
    }

    public String getPropertiesRevisionID() {
        return propertiesRevisionID;
    }

    public RunPropertiesRevision getRevision() {
        return runProperties.getRevision();
    }

    public String getRevisionID() {
        return revisionID;
    }

    public ExtendedBoolean getRightToLeft() {
        return runProperties.getRightToLeft();
    }

    public Shading getShading() {
        return runProperties.getShading();
    }

    public ExtendedBoolean getShadow() {
        return runProperties.getShadow();
    }

    public ExtendedBoolean getSingleStrikethrough() {
        return runProperties.getSingleStrikethrough();
    }

    public ExtendedBoolean getSmallCaps() {
        return runProperties.getSmallCaps();
    }

    public ExtendedBoolean getSnapToGrid() {
        return runProperties.getSnapToGrid();
    }

    public int getSpacing() {
        return runProperties.getSpacing();
    }

    public String getStyleName() {
        return runProperties.getStyleName();
    }

    public TextEffect getTextEffect() {
        return runProperties.getTextEffect();
    }

    public int getTextScale() {
        return runProperties.getTextScale();
    }

    public Underline getUnderline() {
        return runProperties.getUnderline();
    }

    public ExtendedBoolean getUseComplexScriptFormating() {
        return runProperties.getUseComplexScriptFormating();
    }

    public VerticalAlignment getVerticalAlignment() {
        return runProperties.getVerticalAlignment();
    }

    public ExtendedBoolean getWebHiddenText() {
        return runProperties.getWebHiddenText();
    }

    /**
     * The formatting setters write through to the current RunProperties object; they check nothing
     * except setTextScale.
     */
    public void setBold(ExtendedBoolean bold) {
        runProperties.setBold(bold);
    }

    public void setBorder(Border border) {
        runProperties.setBorder(border);
    }

    public void setCapitalLetters(ExtendedBoolean caps) {
        runProperties.setCapitalLetters(caps);
    }

    public void setColor(RunContentColor color) {
        runProperties.setColor(color);
    }

    public void setComplexScriptBold(ExtendedBoolean bold) {
        runProperties.setComplexScriptBold(bold);
    }

    public void setComplexScriptFontSize(int halfPointSize) {
        runProperties.setComplexScriptFontSize(halfPointSize);
    }

    public void setComplexScriptItalic(ExtendedBoolean italic) {
        runProperties.setComplexScriptItalic(italic);
    }

    /**
     * The revision-ID setters store the value directly; setting null drops that attribute from
     * toString output.
     */
    public void setDeletionRevisionID(String deletionRevisionID) {
        this.deletionRevisionID = deletionRevisionID;
    }

    public void setDoubleStrikethrough(ExtendedBoolean doubleStrike) {
        runProperties.setDoubleStrikethrough(doubleStrike);
    }

    public void setEastAsianLayout(EastAsianLayout layout) {
        runProperties.setEastAsianLayout(layout);
    }

    public void setEmboss(ExtendedBoolean emboss) {
        runProperties.setEmboss(emboss);
    }

    public void setEmphasisMark(EmphasisMarkType mark) {
        runProperties.setEmphasisMark(mark);
    }

    public void setFontKern(int fontKern) {
        runProperties.setFontKern(fontKern);
    }

    public void setFontSize(int halfPointSize) {
        runProperties.setFontSize(halfPointSize);
    }

    public void setFonts(RunFonts fonts) {
        runProperties.setFonts(fonts);
    }

    public void setHiddenParagraphMark(ExtendedBoolean hiddenParagraphMark) {
        runProperties.setHiddenParagraphMark(hiddenParagraphMark);
    }

    public void setHiddenText(ExtendedBoolean hiddenText) {
        runProperties.setHiddenText(hiddenText);
    }

    public void setHighlightColor(HighlightColor color) {
        runProperties.setHighlightColor(color);
    }

    public void setImprint(ExtendedBoolean imprint) {
        runProperties.setImprint(imprint);
    }

    public void setItalic(ExtendedBoolean italic) {
        runProperties.setItalic(italic);
    }

    public void setLanguage(Language language) {
        runProperties.setLanguage(language);
    }

    public void setManualWidth(ManualRunWidth manualWidth) {
        runProperties.setManualWidth(manualWidth);
    }

    public void setMath(ExtendedBoolean math) {
        runProperties.setMath(math);
    }

    public void setNoProof(ExtendedBoolean noProof) {
        runProperties.setNoProof(noProof);
    }

    public void setOutline(ExtendedBoolean outline) {
        runProperties.setOutline(outline);
    }

    public void setPosition(int position) {
        runProperties.setPosition(position);
    }

    public void setPropertiesRevisionID(String propertiesRevisionID) {
        this.propertiesRevisionID = propertiesRevisionID;
    }

    public void setRevision(RunPropertiesRevision revision) {
        runProperties.setRevision(revision);
    }

    public void setRevisionID(String revisionID) {
        this.revisionID = revisionID;
    }

    public void setRightToLeft(ExtendedBoolean rightToLeft) {
        runProperties.setRightToLeft(rightToLeft);
    }

    public void setShading(Shading shading) {
        runProperties.setShading(shading);
    }

    public void setShadow(ExtendedBoolean shadow) {
        runProperties.setShadow(shadow);
    }

    public void setSingleStrikethrough(ExtendedBoolean strike) {
        runProperties.setSingleStrikethrough(strike);
    }

    public void setSmallCaps(ExtendedBoolean smallCaps) {
        runProperties.setSmallCaps(smallCaps);
    }

    public void setSnapToGrid(ExtendedBoolean snapToGrid) {
        runProperties.setSnapToGrid(snapToGrid);
    }

    public void setSpacing(int spacing) {
        runProperties.setSpacing(spacing);
    }

    public void setStyleName(String styleName) {
        runProperties.setStyleName(styleName);
    }

    public void setTextEffect(TextEffect textEffect) {
        runProperties.setTextEffect(textEffect);
    }

    /**
     * Accepts 1 to 600 inclusive: 0 or 601 throws IllegalArgumentException, while 100 is passed
     * through unchanged.
     */
    public void setTextScale(int textScale) {
        if (textScale <= 0 || textScale > 600) {
            throw new IllegalArgumentException("TextScale value must be between 1 and 600!");
        } else {
            runProperties.setTextScale(textScale);
        }
    }

    public void setUnderline(Underline underline) {
        runProperties.setUnderline(underline);
    }

    public void setUseComplexScriptFormating(ExtendedBoolean useCs) {
        runProperties.setUseComplexScriptFormating(useCs);
    }

    public void setVerticalAlignment(VerticalAlignment vertAlign) {
        runProperties.setVerticalAlignment(vertAlign);
    }

    public void setWebHiddenText(ExtendedBoolean webHidden) {
        runProperties.setWebHiddenText(webHidden);
    }

    /**
     * Serializes the run as an "m:r" element: attributes first, then non-empty math properties,
     * then non-empty Word properties, then each item's own markup in list order.
     */
    @Override
    public String toString() {
        // Attributes are added in the fixed order rsidDel, rsidR, rsidRPr, and each value is
        // escaped. With only revisionID set to "abc", the opening tag becomes <m:r m:rsidR="abc">.
        String xml = "";

        if (deletionRevisionID != null) {
            xml = " m:rsidDel=\"" + Util.encodeEscapeCharacters(deletionRevisionID) + "\"";
        }

        if (revisionID != null) {
            xml += " m:rsidR=\"" + Util.encodeEscapeCharacters(revisionID) + "\"";
        }

        if (propertiesRevisionID != null) {
            xml += " m:rsidRPr=\"" + Util.encodeEscapeCharacters(propertiesRevisionID) + "\"";
        }

        // Wraps the collected attribute text into the opening tag; with no IDs set this is plain
        // "<m:r>".
        xml = "<m:r" + xml + ">";

        // The properties' markup is generated first, then checked with the class's static
        // emptiness test so that an all-default block is left out.
        String mathRunPropertiesXML = mathRunProperties.toString();

        if (MathRunProperties.isEmptyProperties(mathRunPropertiesXML) == false) {
            xml += mathRunPropertiesXML;
        }

        // The Word run properties follow the math properties and are left out when
        // RunProperties.isEmpty judges their markup empty.
        String runPropertiesXML = runProperties.toString();

        if (RunProperties.isEmpty(runPropertiesXML) == false) {
            xml += runPropertiesXML;
        }

        // Null entries, which add methods can put in the list, are skipped instead of failing.
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i) != null) {
                xml += content.get(i).toString();
            }
        }

        // The closing tag always matches the "m:r" opener, even when the run has no items.
        xml += "</m:r>";

        return xml;
    }
}
