/*
 * Holds the bubble-size data of a bubble series as a number literal, a number reference, or both,
 * read from a chart-namespace bubbleSize element. The parse loop hands each recognized child to
 * its component constructor on the shared reader, clone makes an independent deep copy, and
 * toString writes the element back out.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class BubbleSize {

    private NumberLiteral  numberLiteral;
    private NumberReference numberReference;

    public BubbleSize() {

    }

    BubbleSize(InternalXMLStreamReader reader) throws XMLStreamException {

        parseBubbleSize(reader);
    }

    /**
     * Stops only at the bubbleSize end tag and steps over every other event, and if numLit or
     * numRef appears twice the later occurrence wins.
     */
    private void parseBubbleSize(InternalXMLStreamReader reader) throws XMLStreamException {

        while (true) {

            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numLit") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                numberLiteral = new NumberLiteral(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                numberReference = new NumberReference(reader);
            }

            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bubbleSize") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * Non-null parts are cloned and null parts stay null, so the copy shares no objects with this
     * instance.
     */
    public BubbleSize clone() {

        BubbleSize size = new BubbleSize();

        if (numberLiteral != null) {
            size.numberLiteral = numberLiteral.clone();
        }

        if (numberReference != null) {
            size.numberReference = numberReference.clone();
        }

        return size;
    }

    public NumberLiteral getNumberLiteral() {

        return numberLiteral;
    }

    public NumberReference getNumberReference() {

        return numberReference;
    }

    public void setNumberLiteral(NumberLiteral numberLiteral) {

        this.numberLiteral = numberLiteral;
    }

    public void setNumberReference(NumberReference numberReference) {

        this.numberReference = numberReference;
    }

    /**
     * Writes numRef before numLit whatever order they were read in, and with neither set the
     * result is the empty <c:bubbleSize></c:bubbleSize>.
     */
    public String toString() {

        String text = "<c:bubbleSize>";

        if (numberReference != null) {
            text = "<c:bubbleSize>" + numberReference.toString();
        }

        if (numberLiteral != null) {
            text += numberLiteral.toString();
        }

        text += "</c:bubbleSize>";

        return text;
    }
}
