/*
 * Holds the category data source of a chart series, read from a chart-namespace cat element: a
 * multi-level string reference, a number literal or reference, or a string literal or reference.
 * The parse loop passes the shared reader to the matching component constructor for each
 * recognized child and ends at the cat end tag. clone deep-copies each part, and toString writes
 * the parts back as c-prefixed XML. The five fields are independent and nothing here limits the
 * element to a single source, so every non-null part is read, copied and written.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class CategoryAxis {

    private MultiLevelStringReference multiLevelStringReference;
    private NumberLiteral             numberLiteral;
    private NumberReference           numberReference;
    private StringLiteral             stringLiteral;
    private StringReference           stringReference;

    public CategoryAxis() {

    }

    /**
     * The reader must be at or inside a chart-namespace cat element, because parsing ends only at
     * that element's end tag.
     */
    CategoryAxis(InternalXMLStreamReader reader) throws XMLStreamException {

        parseCategoryAxis(reader);
    }

    /**
     * The current event is tested before next() moves on, so the starting event counts, unlisted
     * events are stepped over, and a repeated child replaces the earlier one.
     */
    private void parseCategoryAxis(InternalXMLStreamReader reader) throws XMLStreamException {

        while (true) {

            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("multiLvlStrRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                multiLevelStringReference = new MultiLevelStringReference(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numLit") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                numberLiteral = new NumberLiteral(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                numberReference = new NumberReference(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("strLit") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                stringLiteral = new StringLiteral(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("strRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                stringReference = new StringReference(reader);
            }

            // This is an independent if, so it also sees the event left current after a component
            // constructor returns, and the reader stays on the end tag when the loop breaks.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cat") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * Each non-null part is cloned and null parts stay null, so changing the copy never affects
     * this axis.
     */
    public CategoryAxis clone() {

        CategoryAxis categoryAxis = new CategoryAxis();

        if (multiLevelStringReference != null) {
            categoryAxis.multiLevelStringReference = multiLevelStringReference.clone();
        }

        if (numberLiteral != null) {
            categoryAxis.numberLiteral = numberLiteral.clone();
        }

        if (numberReference != null) {
            categoryAxis.numberReference = numberReference.clone();
        }

        if (stringLiteral != null) {
            categoryAxis.stringLiteral = stringLiteral.clone();
        }

        if (stringReference != null) {
            categoryAxis.stringReference = stringReference.clone();
        }

        return categoryAxis;
    }

    /**
     * Getters return the stored object itself, so changes made through them show up in this axis
     * and in its toString output.
     */
    public MultiLevelStringReference getMultiLevelStringReference() {

        return multiLevelStringReference;
    }

    public NumberLiteral getNumberLiteral() {

        return numberLiteral;
    }

    public NumberReference getNumberReference() {

        return numberReference;
    }

    public StringLiteral getStringLiteral() {

        return stringLiteral;
    }

    public StringReference getStringReference() {

        return stringReference;
    }

    /**
     * Setters keep the given reference as is, and null removes that source from clone and toString
     * output.
     */
    public void setMultiLevelStringReference(MultiLevelStringReference multiLevelStringReference) {

        this.multiLevelStringReference = multiLevelStringReference;
    }

    public void setNumberLiteral(NumberLiteral numberLiteral) {

        this.numberLiteral = numberLiteral;
    }

    public void setNumberReference(NumberReference numberReference) {

        this.numberReference = numberReference;
    }

    public void setStringLiteral(StringLiteral stringLiteral) {

        this.stringLiteral = stringLiteral;
    }

    public void setStringReference(StringReference stringReference) {

        this.stringReference = stringReference;
    }

    /**
     * The output order is fixed as multiLvlStrRef, numRef, numLit, strRef, strLit; for example,
     * with only a string reference set the result is <c:cat> followed by its text and then
     * </c:cat>.
     */
    public String toString() {

        String text = "<c:cat>";

        if (multiLevelStringReference != null) {
            // Reassigns instead of appending, which has the same effect because text still holds
            // only the opening tag.
            text = "<c:cat>" + multiLevelStringReference.toString();
        }

        if (numberReference != null) {
            text += numberReference.toString();
        }

        if (numberLiteral != null) {
            text += numberLiteral.toString();
        }

        if (stringReference != null) {
            text += stringReference.toString();
        }

        if (stringLiteral != null) {
            text += stringLiteral.toString();
        }

        text += "</c:cat>";

        return text;
    }
}
