package com.syterel.office.word.tables;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class Width {

    /**
     * Specifies the table width units.
     */
    private TableWidthUnit type = TableWidthUnit.NONE;

    /**
     * Measurement value based on the table width units.
     */
    private int value = Integer.MIN_VALUE;

    /**
     * Default Constructor.
     */
    public Width()
    {

    }

    /**
     * Reads the width from the current element of the reader.
     */
    Width(InternalXMLStreamReader reader, String qName) throws XMLStreamException
    {
        readFromXml(reader, qName);
    }

    public Width(TableWidthUnit type, int value)
    {
        this.type = type;
        this.value = value;
    }

    /**
     * Reads w:w and w:type, then moves the reader to the matching end element in the W namespace,
     * so the caller resumes after this element.
     */
    private void readFromXml(InternalXMLStreamReader reader, String qName) throws XMLStreamException
    {
        String tempValue = reader.get().getAttributeValue(Util.W, "w");
        String tempType = reader.get().getAttributeValue(Util.W, "type");

        // The type is read before the value because the percent conversion below depends on it.
        // Without a w:type attribute it stays NONE.
        if (tempType != null && tempType.length() > 0)
        {
            type = WordEnumUtil.parseTableWidthUnit(tempType);
        }

        if (tempValue != null && tempValue.length() > 0)
        {
            value = Integer.parseInt(tempValue);

            // Stored here in whole percent. Integer division truncates, e.g. 2525 becomes 50 and
            // is written back as 2500.
            if (type == TableWidthUnit.PERCENT) // The units of measure are 50th of a percent.
            {
                value = value / 50;
            }
        }

        while (true)
        {
            if (reader.get().isEndElement() &&
                    reader.get().getLocalName() != null &&
                    reader.get().getNamespaceURI() != null &&
                    reader.get().getLocalName().equals(qName) &&
                    reader.get().getNamespaceURI().equals(Util.W))
            {
                break;
            }
            reader.get().next();
        }
    }

    final String toXmlString(String tagName)
    {
        String options = "";

        // Only a non-negative percent value is multiplied by 50. A negative one is written as it
        // is.
        if (value >= 0 && type == TableWidthUnit.PERCENT)  // The units of measure are 50th of a percent.
        {
            options = options + " w:w=\"" + (value * 50) + "\"";
        }
        else if (value > Integer.MIN_VALUE)
        {
            options = options + " w:w=\"" + value + "\"";
        }

        if (type != TableWidthUnit.NONE)
        {
            options = options + " w:type=\"" + WordEnumUtil.parseTableWidthUnit(type) + "\"" ;
        }

        // Always an empty element with separate open and close tags. The attributes are added only
        // when set.
        String xml = "<w:" + tagName + options + ">";
        xml = xml + "</w:" + tagName + ">";

        return xml;
    }

    @Override
    public Width clone()
    {
        Width copy = new Width();

        copy.type = type;
        copy.value = value;

        return copy;
    }

    /**
     * Returns the table width units.
     *
     * @return a TableWidthUnit
     */
    public TableWidthUnit getType()
    {
        return type;
    }

    /**
     * Gets the measurement value based on the table width units.
     *
     * @return an int
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Sets the table width units.
     *
     * @param type a TableWidthUnit
     */
    public void setType(TableWidthUnit type)
    {
        this.type = type;
    }

    /**
     * Sets the measurement value based on the table width units.
     *
     * @param value an int
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
