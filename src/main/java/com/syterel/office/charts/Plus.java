/*
 * Holds the values of a plus element as either a number literal or a number reference, read from
 * the chart XML stream and written back as markup. The reader constructor loops event by event,
 * builds a NumberLiteral or NumberReference for each matching child in the chart namespace, and
 * stops on the closing plus tag.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class Plus {

    private NumberLiteral numberLiteral;
    private NumberReference numberReference;

    public Plus(){
    }

    Plus(InternalXMLStreamReader reader) throws XMLStreamException
    {
        parse(reader);
    }

    /**
     * A repeated numLit or numRef replaces the earlier one, and unrecognised events are passed
     * over. The reader is left on the closing plus tag because the loop breaks before calling
     * next.
     */
    private void parse(InternalXMLStreamReader reader) throws XMLStreamException
    {
        while(true)
        {
            if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numLit") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
            {
                numberLiteral = new NumberLiteral(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("numRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
            {
                numberReference = new NumberReference(reader);
            }

            if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("plus") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
            {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * Each part is copied through its own clone, and a null part stays null in the copy.
     */
    @Override
    public Plus clone()
    {
        Plus copy = new Plus();

        if(numberLiteral != null)
        {
            copy.numberLiteral = numberLiteral.clone();
        }

        if(numberReference != null)
        {
            copy.numberReference = numberReference.clone();
        }

        return copy;
    }

    public NumberLiteral getNumberLiteral()
    {
        return numberLiteral;
    }

    public NumberReference getNumberReference()
    {
        return numberReference;
    }

    public void setNumberLiteral(NumberLiteral numberLiteral)
    {
        this.numberLiteral = numberLiteral;
    }

    public void setNumberReference(NumberReference numberReference)
    {
        this.numberReference = numberReference;
    }

    /**
     * Only one source is written: the reference wins when both are set, the literal is used
     * otherwise, and with neither the result is just <c:plus></c:plus>.
     */
    @Override
    public String toString()
    {
        String value = "<c:plus>";

        if(numberReference != null)
        {
            value += numberReference.toString();
        }
        else if(numberLiteral != null)
        {
            value += numberLiteral.toString();
        }

        value += "</c:plus>";

        return value;
    }
}
