/*
 * Holds the Word compatibility options from a w:compat element: seven on/off flags plus a list of
 * CompatibilityEntry items for its w:compatSetting children. The package-private constructor fills
 * them by walking an InternalXMLStreamReader until the closing w:compat tag, and toString writes
 * them back as w:compat markup in a fixed order. clone makes an independent copy by cloning each
 * entry, and isEmptyCompat recognises the exact text toString produces when nothing is set.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class CompatibilitySettings {

    /**
     * Each flag is turned on only when its element is present while reading; the element's
     * attributes are never read, and nothing in reading turns a flag back off.
     */
    private boolean spaceForUL;
    private boolean balanceSingleByteDoubleByteWidth;
    private boolean doNotLeaveBackslashAlone;
    private boolean ulTrailSpace;
    private boolean doNotExpandShiftReturn;
    private boolean adjustLineHeightInTable;
    private boolean applyBreakingRules;
    /**
     * Kept in the order read or added; toString emits the entries after all flag elements in this
     * order. getEntries hands out this same list, so changes to it show up in later toString and
     * clone calls.
     */
    private List<CompatibilityEntry> entries;

    /**
     * Starts with all flags false and an empty entry list, which toString renders as
     * <w:compat></w:compat>.
     */
    public CompatibilitySettings() {
        entries = new ArrayList<CompatibilityEntry>();
    }

    /**
     * Reading stops on the w:compat end tag and leaves the reader on that event for the caller.
     */
    CompatibilitySettings(InternalXMLStreamReader reader) throws XMLStreamException {
        entries = new ArrayList<CompatibilityEntry>();
        readSettings(reader);
    }

    /**
     * Each pass tests the current event and then advances with next(). The end-tag check comes
     * after the start-tag branches, so it also sees whatever event CompatibilityEntry leaves
     * current.
     */
    private void readSettings(InternalXMLStreamReader reader) throws XMLStreamException {
        while (true) {

            // A match needs both the local name and the W namespace, so same-named elements in
            // other namespaces are ignored. Unrecognised elements are simply stepped over by the
            // next() at the bottom of the loop.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spaceForUL") && reader.get().getNamespaceURI().equals(Util.W)) {
                spaceForUL = true;
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("balanceSingleByteDoubleByteWidth") && reader.get().getNamespaceURI().equals(Util.W)) {
                balanceSingleByteDoubleByteWidth = true;
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("doNotLeaveBackslashAlone") && reader.get().getNamespaceURI().equals(Util.W)) {
                doNotLeaveBackslashAlone = true;
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ulTrailSpace") && reader.get().getNamespaceURI().equals(Util.W)) {
                ulTrailSpace = true;
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("doNotExpandShiftReturn") && reader.get().getNamespaceURI().equals(Util.W)) {
                doNotExpandShiftReturn = true;
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("adjustLineHeightInTable") && reader.get().getNamespaceURI().equals(Util.W)) {
                adjustLineHeightInTable = true;
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("applyBreakingRules") && reader.get().getNamespaceURI().equals(Util.W)) {
                applyBreakingRules = true;
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("compatSetting") && reader.get().getNamespaceURI().equals(Util.W)) {
                // The entry reads from the same reader, so the event it leaves current is what the
                // end-tag check and next() below act on.
                CompatibilityEntry entry = new CompatibilityEntry(reader);
                entries.add(entry);
            }

            // This check runs before advancing, so the reader is not moved past the closing tag.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("compat") && reader.get().getNamespaceURI().equals(Util.W)) {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * Returns true only for this exact string, with no whitespace, attributes or namespace
     * declarations. The self-closing form <w:compat/> returns false. A null argument throws
     * NullPointerException because equals is called on it.
     */
    static boolean isEmptyCompat(String xml) {
        if (xml.equals("<w:compat></w:compat>")) {
            return true;
        }

        return false;
    }

    /**
     * Flags are copied by value and each entry is cloned, so editing the copy's list or its
     * entries leaves this object untouched.
     */
    public CompatibilitySettings clone() {
        CompatibilitySettings copy = new CompatibilitySettings();
        copy.spaceForUL = spaceForUL;
        copy.balanceSingleByteDoubleByteWidth = balanceSingleByteDoubleByteWidth;
        copy.doNotLeaveBackslashAlone = doNotLeaveBackslashAlone;
        copy.ulTrailSpace = ulTrailSpace;
        copy.doNotExpandShiftReturn = doNotExpandShiftReturn;
        copy.adjustLineHeightInTable = adjustLineHeightInTable;
        copy.applyBreakingRules = applyBreakingRules;

        for (CompatibilityEntry entry : entries) {
            copy.entries.add(entry.clone());
        }

        return copy;
    }

    public boolean doNotExpandShiftReturn() {
        return doNotExpandShiftReturn;
    }

    public boolean doNotLeaveBackslashAlone() {
        return doNotLeaveBackslashAlone;
    }

    public List<CompatibilityEntry> getEntries() {
        return entries;
    }

    public boolean isAdjustLineHeightInTable() {
        return adjustLineHeightInTable;
    }

    public boolean isApplyBreakingRules() {
        return applyBreakingRules;
    }

    public boolean isBalanceSingleByteDoubleByteWidth() {
        return balanceSingleByteDoubleByteWidth;
    }

    public boolean isSpaceForUL() {
        return spaceForUL;
    }

    public boolean isUlTrailSpace() {
        return ulTrailSpace;
    }

    public void setAdjustLineHeightInTable(boolean adjustLineHeightInTable) {
        this.adjustLineHeightInTable = adjustLineHeightInTable;
    }

    public void setApplyBreakingRules(boolean applyBreakingRules) {
        this.applyBreakingRules = applyBreakingRules;
    }

    public void setBalanceSingleByteDoubleByteWidth(boolean balanceSingleByteDoubleByteWidth) {
        this.balanceSingleByteDoubleByteWidth = balanceSingleByteDoubleByteWidth;
    }

    public void setDoNotExpandShiftReturn(boolean doNotExpandShiftReturn) {
        this.doNotExpandShiftReturn = doNotExpandShiftReturn;
    }

    public void setDoNotLeaveBackslashAlone(boolean doNotLeaveBackslashAlone) {
        this.doNotLeaveBackslashAlone = doNotLeaveBackslashAlone;
    }

    public void setSpaceForUL(boolean spaceForUL) {
        this.spaceForUL = spaceForUL;
    }

    public void setUlTrailSpace(boolean ulTrailSpace) {
        this.ulTrailSpace = ulTrailSpace;
    }

    /**
     * Flags are written in a fixed order, whatever order they were read in. For example, with
     * spaceForUL and applyBreakingRules set and no entries, the result is
     * <w:compat><w:spaceForUL/><w:applyBreakingRules/></w:compat>.
     */
    public String toString() {
        String value = "<w:compat>";

        if (spaceForUL == true) {
            value += "<w:spaceForUL/>";
        }

        if (balanceSingleByteDoubleByteWidth == true) {
            value += "<w:balanceSingleByteDoubleByteWidth/>";
        }

        if (doNotLeaveBackslashAlone == true) {
            value += "<w:doNotLeaveBackslashAlone/>";
        }

        if (ulTrailSpace == true) {
            value += "<w:ulTrailSpace/>";
        }

        if (doNotExpandShiftReturn == true) {
            value += "<w:doNotExpandShiftReturn/>";
        }

        if (adjustLineHeightInTable == true) {
            value += "<w:adjustLineHeightInTable/>";
        }

        if (applyBreakingRules == true) {
            value += "<w:applyBreakingRules/>";
        }

        // Each entry's markup comes from its own toString and follows all flag elements.
        for (int i = 0; i < entries.size(); i++) {
            value += entries.get(i).toString();
        }

        value += "</w:compat>";

        return value;
    }
}
