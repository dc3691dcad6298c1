/*
 * Holds the wp:simplePos point of a drawing as x and y Units inherited from Point2D. It parses
 * them from the element's attributes and writes them back in English Metric Units.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Unit;
import com.syterel.office.UnitType;
import com.syterel.office.drawing.Point2D;

import javax.xml.stream.XMLStreamException;

public class SimplePositioningCoordinates extends Point2D
{
    public SimplePositioningCoordinates()
    {

    }

    /**
     * Plain long values are taken as English Metric Units.
     */
    public SimplePositioningCoordinates(long x, long y)
    {
        this.x = new Unit(x, UnitType.ENGLISH_METRIC_UNIT);
        this.y = new Unit(y, UnitType.ENGLISH_METRIC_UNIT);
    }

    /**
     * Reads x and y while the reader is on the simplePos start element, then advances to its end
     * element so the caller resumes after it. Empty attributes leave that coordinate null.
     */
    SimplePositioningCoordinates(InternalXMLStreamReader xmlReader) throws XMLStreamException
    {
        String xValue = xmlReader.get().getAttributeValue(null, "x");
        String yValue = xmlReader.get().getAttributeValue(null, "y");

        if (xValue != null && xValue.length() > 0)
        {
            x = new Unit(xValue);
        }

        if (yValue != null && yValue.length() > 0)
        {
            y = new Unit(yValue);
        }

        while (true)
        {
            if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("simplePos") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                break;
            }

            xmlReader.get().next();
        }
    }

    public SimplePositioningCoordinates(Unit x, Unit y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public SimplePositioningCoordinates clone()
    {
        // Each non-null coordinate is cloned rather than shared.
        SimplePositioningCoordinates copy = new SimplePositioningCoordinates();

        if (x != null)
        {
            copy.x = x.clone();
        }

        if (y != null)
        {
            copy.y = y.clone();
        }

        return copy;
    }

    @Override
    public String toString()
    {
        // Null coordinates are left out, so a point with neither set writes <wp:simplePos/>.
        String attributes = "";

        if (x != null)
        {
            attributes += " x=\"" + x.toEnglishMetricUnit() + "\"";
        }

        if (y != null)
        {
            attributes += " y=\"" + y.toEnglishMetricUnit() + "\"";
        }

        return "<wp:simplePos" + attributes + "/>";
    }
}
