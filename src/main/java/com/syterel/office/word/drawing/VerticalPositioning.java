/*
 * Models the wp:positionV element: a vertical anchor frame (relativeFrom), an optional named
 * alignment and an optional absolute offset. The reader constructor parses the element and its
 * align and posOffset children. toString writes them back, leaving out anything still at NONE or
 * null. WordEnumUtil converts between the XML strings and the two enums in both directions.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Unit;
import com.syterel.office.UnitType;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class VerticalPositioning
{
    /**
     * NONE marks an unset value: toString omits the relativeFrom attribute or the align child
     * while it holds.
     */
    private VerticalRelativePositioning relativePositioning = VerticalRelativePositioning.NONE;
    private RelativeVerticalAlignment alignment = RelativeVerticalAlignment.NONE;
    /**
     * Offset from the anchor frame, written in English Metric Units; null when absent.
     */
    private Unit absolutePositionOffset;

    public VerticalPositioning()
    {

    }

    VerticalPositioning(InternalXMLStreamReader xmlReader) throws XMLStreamException
    {
        readXml(xmlReader);
    }

    public VerticalPositioning(RelativeVerticalAlignment alignment)
    {
        this.alignment = alignment;
    }

    public VerticalPositioning(VerticalRelativePositioning relativePositioning)
    {
        this.relativePositioning = relativePositioning;
    }

    /**
     * The long offset is interpreted as English Metric Units.
     */
    public VerticalPositioning(VerticalRelativePositioning relativePositioning, long absolutePositionOffset)
    {
        this.relativePositioning = relativePositioning;
        this.absolutePositionOffset = new Unit(absolutePositionOffset, UnitType.ENGLISH_METRIC_UNIT);
    }

    public VerticalPositioning(VerticalRelativePositioning relativePositioning, Unit absolutePositionOffset)
    {
        this.relativePositioning = relativePositioning;
        this.absolutePositionOffset = absolutePositionOffset;
    }

    /**
     * Expects the reader on the positionV start element, where relativeFrom is read, and returns
     * with the reader on the positionV end element. An empty relativeFrom keeps NONE.
     */
    private void readXml(InternalXMLStreamReader xmlReader) throws XMLStreamException
    {
        String relativeFromValue = xmlReader.get().getAttributeValue(null, "relativeFrom");

        if (relativeFromValue != null && relativeFromValue.length() > 0)
        {
            relativePositioning = WordEnumUtil.parseVerticalRelativePositioning(relativeFromValue);
        }

        while (true)
        {
            if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("align") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                // StAX getElementText consumes the text and leaves the reader on the align end
                // element. The end check below ignores that event, and next() moves on.
                String alignValue = xmlReader.get().getElementText();

                if (alignValue != null && alignValue.length() > 0)
                {
                    alignment = WordEnumUtil.parseRelativeVerticalAlignment(alignValue);
                }
            }
            else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("posOffset") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                String posOffsetValue = xmlReader.get().getElementText();

                if (posOffsetValue != null && posOffsetValue.length() > 0)
                {
                    // An empty posOffset text leaves the offset null.
                    absolutePositionOffset = new Unit(posOffsetValue);
                }
            }

            if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("positionV") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                break;
            }

            xmlReader.get().next();
        }
    }

    @Override
    public VerticalPositioning clone()
    {
        // Enum values are shared as they are; only the offset Unit is cloned.
        VerticalPositioning copy = new VerticalPositioning();

        if (absolutePositionOffset != null)
        {
            copy.absolutePositionOffset = absolutePositionOffset.clone();
        }

        copy.alignment = alignment;
        copy.relativePositioning = relativePositioning;

        return copy;
    }

    public Unit getAbsolutePositionOffset()
    {
        return absolutePositionOffset;
    }

    public RelativeVerticalAlignment getAlignment()
    {
        return alignment;
    }

    public VerticalRelativePositioning getRelativePositioning()
    {
        return relativePositioning;
    }

    public void setAbsolutePositionOffset(Unit absolutePositionOffset)
    {
        this.absolutePositionOffset = absolutePositionOffset;
    }

    public void setAlignment(RelativeVerticalAlignment alignment)
    {
        this.alignment = alignment;
    }

    public void setRelativePositioning(VerticalRelativePositioning relativePositioning)
    {
        this.relativePositioning = relativePositioning;
    }

    @Override
    public String toString()
    {
        String relativeFrom = "";

        if (relativePositioning != VerticalRelativePositioning.NONE)
        {
            // This overload takes the enum and returns its XML string, the reverse of the one used
            // in readXml.
            relativeFrom = " relativeFrom=\"" + WordEnumUtil.parseVerticalRelativePositioning(relativePositioning) + "\"";
        }

        String result = "<wp:positionV" + relativeFrom + ">";

        // When both an alignment and an offset are set, both are written, alignment first.
        if (alignment != RelativeVerticalAlignment.NONE)
        {
            result += "<wp:align>" + WordEnumUtil.parseRelativeVerticalAlignment(alignment) + "</wp:align>";
        }

        if (absolutePositionOffset != null)
        {
            result += ("<wp:posOffset>" + absolutePositionOffset.toEnglishMetricUnit()) + "</wp:posOffset>";
        }

        result += "</wp:positionV>";

        return result;
    }
}
