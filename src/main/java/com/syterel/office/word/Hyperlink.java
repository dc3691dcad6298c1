/*
 * Models a w:hyperlink element. The parsing constructor reads the element's attributes and
 * resolves its r:id relationship to a target string. It then walks the child elements in document
 * order and builds one paragraph-content object for each child it recognises. Built by hand, a
 * link starts from the no-argument constructor and is filled through the add overloads and the
 * setters. toString writes the attributes and children back as markup; when a target is set, it
 * also registers a new external hyperlink relationship in the SharedObjects singleton, so that
 * relationship exists there only after serialisation. clone, getContentElements and toString each
 * recurse through the child list, which can hold nested hyperlinks.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.customMarkup.CustomXmlDeletionEnd;
import com.syterel.office.word.customMarkup.CustomXmlDeletionStart;
import com.syterel.office.word.customMarkup.CustomXmlInsertionEnd;
import com.syterel.office.word.customMarkup.CustomXmlInsertionStart;
import com.syterel.office.word.customMarkup.CustomXmlMoveFromEnd;
import com.syterel.office.word.customMarkup.CustomXmlMoveFromStart;
import com.syterel.office.word.customMarkup.CustomXmlMoveToEnd;
import com.syterel.office.word.customMarkup.CustomXmlMoveToStart;
import com.syterel.office.word.customMarkup.CustomXmlRun;
import com.syterel.office.word.customMarkup.SmartTag;
import com.syterel.office.word.customMarkup.StructuredDocumentTagRun;
import com.syterel.office.word.fields.SimpleField;
import com.syterel.office.word.math.MathParagraph;
import com.syterel.office.word.math.OfficeMath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Hyperlink implements IParagraphContent
{
    /**
     * Written back as w:anchor; null means the attribute is left out.
     */
    private String anchor;
    /**
     * Children in document order. The list may hold null entries added through add, which toString
     * and getContentElements skip and clone keeps.
     */
    private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
    /**
     * Three states. FALSE means w:history was absent or empty and is not written. TRUE means it
     * was on and is written as 1. OFF means it was present but not on and is written as 0.
     */
    private ExtendedBoolean history = ExtendedBoolean.FALSE;
    /**
     * Named location, but read from and written to the w:docLocation attribute.
     */
    private String location;
    /**
     * The resolved relationship target, not the r:id. It is null when the element had no r:id or
     * the id did not resolve. On output a fresh id is generated, so the r:id that was read is not
     * kept.
     */
    private String target;
    /**
     * Maps to the w:tgtFrame attribute.
     */
    private String targetFrame;
    /**
     * Maps to the w:tooltip attribute.
     */
    private String toolTip;

    /**
     * Starts with an empty child list and history FALSE, so toString gives
     * <w:hyperlink></w:hyperlink> until setters or add are used.
     */
    public Hyperlink()
    {

    }

    /**
     * The reader must be on the w:hyperlink start tag, because the attributes are read from the
     * current event. On return the reader is left on the matching end tag.
     */
    public Hyperlink(InternalXMLStreamReader reader) throws XMLStreamException
    {
        parseXml(reader);
    }

    private void parseXml(InternalXMLStreamReader reader) throws XMLStreamException
    {
        // A missing attribute comes back from getAttributeValue as null, which toString treats as
        // absent.
        anchor = reader.get().getAttributeValue(Util.W, "anchor");
        location = reader.get().getAttributeValue(Util.W, "docLocation");
        targetFrame = reader.get().getAttributeValue(Util.W, "tgtFrame");
        toolTip = reader.get().getAttributeValue(Util.W, "tooltip");
        String historyStr = reader.get().getAttributeValue(Util.W, "history");

        // The relationship id lives in the relationships namespace rather than Util.W, so it is
        // looked up with its own namespace URI.
        String targetId = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

        // An empty or absent value leaves history at FALSE. For example, a value for which
        // parseOnOff returns true gives TRUE, and any value for which it returns false gives OFF,
        // so an explicit off is written back.
        if (historyStr != null && historyStr.length() > 0)
        {
            history = EnumUtil.parseOnOff(historyStr) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
        }

        // Resolution uses the reader's current relationship part. If there is none, or its items
        // have no entry for the id, target stays null and the link is later written without r:id.
        if (targetId != null)
        {
            if (reader.getRelationship() != null)
            {
                RelationshipItem item = reader.getRelationship().getItems().get(targetId);

                if (item != null)
                {
                    // Only the target string is kept; toString rebuilds the relationship as an
                    // External hyperlink relationship.
                    target = item.getTarget();
                }
            }
        }

        // the end of the hyperlink element is checked after every element except a nested hyperlink,
        // whose own end tag the reader is left on
        boolean nested;
        // Each pass advances one event. If that event is the start tag of a recognised child, the
        // reader is handed to that child's constructor, which reads the child. Events that match
        // no branch, such as text or unknown start tags, are passed over one at a time, so
        // recognised elements nested inside an unknown element are still collected here.
        do
        {
            // Advancing first moves off the hyperlink's own start tag on the first pass, and off
            // wherever the previous child's constructor left the reader on later passes.
            reader.get().next();
            // Cleared on each pass, so the exemption from the exit test covers only the pass that
            // parsed a nested hyperlink.
            nested = false;

            // getNamespaceURI can return null for an element in no namespace, so both names are
            // null-checked before equals in every branch; such an element matches no branch.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals(Util.W))
            {
                // The child object is appended in the order it is met, so content keeps the
                // document order.
                Run run = new Run(reader);
                content.add(run);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("smartTag") && reader.get().getNamespaceURI().equals(Util.W))
            {
                SmartTag run = new SmartTag(reader);
                content.add(run);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXml") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlRun customXmlRun = new CustomXmlRun(reader);
                content.add(customXmlRun);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdt") && reader.get().getNamespaceURI().equals(Util.W))
            {
                StructuredDocumentTagRun sdtRun = new StructuredDocumentTagRun(reader);
                content.add(sdtRun);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fldSimple") && reader.get().getNamespaceURI().equals(Util.W))
            {
                SimpleField simpleField = new SimpleField(reader);
                content.add(simpleField);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hyperlink") && reader.get().getNamespaceURI().equals(Util.W))
            {
                // The nested hyperlink parses recursively and returns on its own end tag, which
                // has the same name and namespace as this element's end tag.
                Hyperlink hyperlink = new Hyperlink(reader);
                content.add(hyperlink);
                // Without this flag the loop condition would see the nested </w:hyperlink> and end
                // the outer parse early, losing the outer link's remaining children.
                nested = true;
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("proofErr") && reader.get().getNamespaceURI().equals(Util.W))
            {
                ProofingError proofingError = new ProofingError(reader);
                content.add(proofingError);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                RangePermissionEnd permission = new RangePermissionEnd(reader);
                content.add(permission);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                RangePermissionStart permission = new RangePermissionStart(reader);
                content.add(permission);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("del") && reader.get().getNamespaceURI().equals(Util.W))
            {
                DeletedRunContent content1 = new DeletedRunContent(reader);
                content.add(content1);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ins") && reader.get().getNamespaceURI().equals(Util.W))
            {
                InsertedRunContent content1 = new InsertedRunContent(reader);
                content.add(content1);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFrom") && reader.get().getNamespaceURI().equals(Util.W))
            {
                MoveFromRunContent content1 = new MoveFromRunContent(reader);
                content.add(content1);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveTo") && reader.get().getNamespaceURI().equals(Util.W))
            {
                MoveToRunContent content1 = new MoveToRunContent(reader);
                content.add(content1);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oMath") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
            {
                // Math children are matched in the Office math namespace rather than Util.W.
                OfficeMath officeMath = new OfficeMath(reader);
                content.add(officeMath);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oMathPara") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
            {
                MathParagraph officeMathParagraph = new MathParagraph(reader);
                content.add(officeMathParagraph);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                BookmarkEnd bookmarkEnd = new BookmarkEnd(reader);
                content.add(bookmarkEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                BookmarkStart bookmarkStart = new BookmarkStart(reader);
                content.add(bookmarkStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                MoveFromRangeEnd moveFromRangeEnd = new MoveFromRangeEnd(reader);
                content.add(moveFromRangeEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                MoveFromRangeStart moveFromRangeStart = new MoveFromRangeStart(reader);
                content.add(moveFromRangeStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                MoveToRangeEnd moveToRangeEnd = new MoveToRangeEnd(reader);
                content.add(moveToRangeEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                MoveToRangeStart moveToRangeStart = new MoveToRangeStart(reader);
                content.add(moveToRangeStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlDeletionEnd customXmlDeletionEnd = new CustomXmlDeletionEnd(reader);
                content.add(customXmlDeletionEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlDeletionStart customXmlDeletionStart = new CustomXmlDeletionStart(reader);
                content.add(customXmlDeletionStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlInsertionEnd customXmlInsertionEnd = new CustomXmlInsertionEnd(reader);
                content.add(customXmlInsertionEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlInsertionStart customXmlInsertionStart = new CustomXmlInsertionStart(reader);
                content.add(customXmlInsertionStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlMoveFromEnd customXmlMoveFromEnd = new CustomXmlMoveFromEnd(reader);
                content.add(customXmlMoveFromEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlMoveFromStart customXmlMoveFromStart = new CustomXmlMoveFromStart(reader);
                content.add(customXmlMoveFromStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlMoveToEnd customXmlMoveToEnd = new CustomXmlMoveToEnd(reader);
                content.add(customXmlMoveToEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlMoveToStart customXmlMoveToStart = new CustomXmlMoveToStart(reader);
                content.add(customXmlMoveToStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CommentRangeStart commentRangeStart = new CommentRangeStart(reader);
                content.add(commentRangeStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CommentRangeEnd commentRangeEnd = new CommentRangeEnd(reader);
                content.add(commentRangeEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlDeletionEnd customXmlDeletionEnd = new CustomXmlDeletionEnd(reader);
                content.add(customXmlDeletionEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlDeletionStart customXmlDeletionStart = new CustomXmlDeletionStart(reader);
                content.add(customXmlDeletionStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlInsertionEnd customXmlInsertionEnd = new CustomXmlInsertionEnd(reader);
                content.add(customXmlInsertionEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlInsertionStart customXmlInsertionStart = new CustomXmlInsertionStart(reader);
                content.add(customXmlInsertionStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlMoveFromEnd customXmlMoveFromEnd = new CustomXmlMoveFromEnd(reader);
                content.add(customXmlMoveFromEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlMoveFromStart customXmlMoveFromStart = new CustomXmlMoveFromStart(reader);
                content.add(customXmlMoveFromStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlMoveToEnd customXmlMoveToEnd = new CustomXmlMoveToEnd(reader);
                content.add(customXmlMoveToEnd);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                CustomXmlMoveToStart customXmlMoveToStart = new CustomXmlMoveToStart(reader);
                content.add(customXmlMoveToStart);
            }
        }
        while (nested || !(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hyperlink") && reader.get().getNamespaceURI().equals(Util.W)));
    }

    /**
     * No null check is made. toString and getContentElements skip a null entry, and clone keeps
     * it.
     */
    private void addContent(IParagraphContent content)
    {
        this.content.add(content);
    }

    /**
     * Accepts any paragraph content, including null. The Run and SmartTag overloads below go
     * through the same addContent path and behave the same way.
     */
    public void add(IParagraphContent content)
    {
        addContent(content);
    }

    public void add(Run run)
    {
        addContent(run);
    }

    public void add(SmartTag smartTag)
    {
        addContent(smartTag);
    }

    /**
     * Deep copy: each non-null child is cloned recursively and each null entry stays null at the
     * same position, so the copy's list has the same size and order. The string fields and history
     * are copied by reference.
     */
    @Override
    public Hyperlink clone()
    {
        Hyperlink copy = new Hyperlink();
        copy.anchor = this.anchor;

        for (IParagraphContent item : content)
        {
            copy.content.add(item != null ? item.clone() : null);
        }

        copy.history = this.history;
        copy.location = this.location;
        copy.target = this.target;
        copy.targetFrame = this.targetFrame;
        copy.toolTip = this.toolTip;

        return copy;
    }

    public String getAnchor()
    {
        return anchor;
    }

    /**
     * Returns the live list, not a copy. Adding or removing through it changes this hyperlink's
     * content and its serialisation.
     */
    public List<IParagraphContent> getContent()
    {
        return content;
    }

    /**
     * Flattens the tree in pre-order, without the hyperlink itself. For content [run A, nested
     * hyperlink B holding run C], the result is A, A's elements, B, then B's elements, which by
     * this same method are C followed by C's elements.
     */
    @Override
    public List<IContentElement> getContentElements()
    {
        List<IContentElement> list = new ArrayList<IContentElement>();

        for (IParagraphContent item : content)
        {
            if (item != null)
            {
                list.add(item);
                list.addAll(item.getContentElements());
            }
        }

        return list;
    }

    public ExtendedBoolean getHistory()
    {
        return history;
    }

    public String getLocation()
    {
        return location;
    }

    public String getTarget()
    {
        return target;
    }

    public String getTargetFrame()
    {
        return targetFrame;
    }

    public String getToolTip()
    {
        return toolTip;
    }

    public void setAnchor(String anchor)
    {
        this.anchor = anchor;
    }

    /**
     * FALSE leaves w:history out of the output.
     */
    public void setHistory(ExtendedBoolean history)
    {
        this.history = history;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    /**
     * A non-null target makes toString emit r:id and register a relationship; null removes both.
     */
    public void setTarget(String target)
    {
        this.target = target;
    }

    public void setTargetFrame(String targetFrame)
    {
        this.targetFrame = targetFrame;
    }

    public void setToolTip(String toolTip)
    {
        this.toolTip = toolTip;
    }

    /**
     * Builds the start tag's attributes into xml, wraps them once all are known, then appends each
     * child's markup and the end tag.
     */
    @Override
    public String toString()
    {
        String xml = "";
        String id = null;

        // Each call with a non-null target creates a new RelationshipItem of the hyperlink type
        // with External target mode and adds it to the SharedObjects singleton. A second call
        // creates and adds another item.
        if (target != null)
        {
            RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink", target, "External");
            // The id comes from the new item's hashCode; for example, a hash of 4711 gives
            // rId4711. It is written without escaping.
            item.setID("rId" + item.hashCode());
            id = item.getID();
            SharedObjects.getInstance().getHyperlinks().add(item);
        }

        // Attributes are appended in a fixed order (tgtFrame, tooltip, docLocation, history,
        // anchor) with r:id last. String values go through Util.encodeEscapeCharacters before
        // quoting.
        if (targetFrame != null)
        {
            xml = xml + " w:tgtFrame=\"" + Util.encodeEscapeCharacters(targetFrame) + "\"";
        }

        if (toolTip != null)
        {
            xml = xml + " w:tooltip=\"" + Util.encodeEscapeCharacters(toolTip) + "\"";
        }

        if (location != null)
        {
            xml = xml + " w:docLocation=\"" + Util.encodeEscapeCharacters(location) + "\"";
        }

        // TRUE writes 1. Any other non-FALSE state writes 0; parsing produces only OFF here.
        if (history != ExtendedBoolean.FALSE)
        {
            if (history == ExtendedBoolean.TRUE)
            {
                xml = xml + " w:history=\"1\"";
            }
            else
            {
                xml = xml + " w:history=\"0\"";
            }
        }

        if (anchor != null)
        {
            xml = xml + " w:anchor=\"" + Util.encodeEscapeCharacters(anchor) + "\"";
        }

        // id is set only in the target branch above, so a hyperlink without a target gets no r:id
        // attribute.
        if (target != null && id != null)
        {
            xml = "<w:hyperlink" + xml + " r:id=\"" + id + "\">";
        }
        else
        {
            xml = "<w:hyperlink" + xml + ">";
        }

        // Children serialise themselves, so nested hyperlinks with a target register their own
        // relationships too. Null entries are skipped and leave no trace in the output.
        for (int i = 0; i < content.size(); i++)
        {
            if (content.get(i) != null)
            {
                xml = xml + content.get(i).toString();
            }
        }

        xml = xml + "</w:hyperlink>";

        return xml;
    }
}
