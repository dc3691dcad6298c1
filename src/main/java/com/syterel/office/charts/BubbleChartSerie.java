/*
 * Models one bubble-chart series, which is a ser element in the chart namespace. It can be built
 * empty or filled by reading a StAX stream, deep-copied with clone, edited through getters and
 * setters, and written back out as c-prefixed XML text by toString. Parsing walks the stream one
 * event at a time and hands each recognized child element to the matching component constructor,
 * which reads on from the same shared reader. Scalar children (idx, order, bubble3D,
 * invertIfNegative) come from their val attribute, while repeated dPt and trendline children are
 * collected in document order.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class BubbleChartSerie {

    /**
     * Defaults to false, and toString writes a bubble3D element only when this is true, so an
     * explicitly false value that was read in is dropped on output.
     */
    private boolean            bubble3D;
    private BubbleSize         size;
    private DataLabels         dataLabels;
    private ErrorBars          errorBars;
    private boolean            invertIfNegative;
    private SeriesText         seriesText;
    private XValues            xValues;
    private YValues            yValues;

    /**
     * Both lists start empty and are never replaced, so their getters always return a non-null
     * list, and a child that repeats adds one entry per occurrence.
     */
    private List<DataPoint>    dataPoints      = new ArrayList<DataPoint>();
    /**
     * -1 marks a value that is not set, and toString omits idx and order while they are negative.
     */
    private int                index           = -1;
    private int                order           = -1;
    /**
     * Starts as an empty instance and is only ever replaced by a parsed one, so it is never null,
     * which is why clone and toString call it without a null check.
     */
    private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
    private List<Trendline>    trendlines      = new ArrayList<Trendline>();

    public BubbleChartSerie() {

    }

    /**
     * The reader must be positioned at or inside a chart-namespace ser element, because parsing
     * stops only at that element's end tag.
     */
    BubbleChartSerie(InternalXMLStreamReader reader) throws XMLStreamException {

        parseBubbleChartSerie(reader);
    }

    private void parseBubbleChartSerie(InternalXMLStreamReader reader) throws XMLStreamException {

        // Each pass tests the current event before advancing, so the event the reader is on at
        // entry is matched too. Unlisted elements are stepped through event by event, so matching
        // chart-namespace children nested inside them are picked up as well.
        while (true) {

            // When a single-valued child appears more than once, the later occurrence overwrites
            // the earlier value.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bubble3D") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                // A missing or empty val leaves the field at its default of false.
                String value = reader.get().getAttributeValue(null, "val");

                if (value != null && value.length() > 0) {
                    bubble3D = ChartsEnumUtil.parseBoolean(value);
                }
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bubbleSize") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                // The component constructor receives the reader on this start tag and continues
                // from the same stream, so this loop resumes wherever that constructor leaves the
                // reader.
                size = new BubbleSize(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dLbls") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                dataLabels = new DataLabels(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dPt") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                dataPoints.add(new DataPoint(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("errBars") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                errorBars = new ErrorBars(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("idx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                String value = reader.get().getAttributeValue(null, "val");

                if (value != null && value.length() > 0) {
                    // Integer.parseInt throws NumberFormatException on non-numeric text, and the
                    // exception propagates out of the constructor; for example val="3" sets index
                    // to 3.
                    index = Integer.parseInt(value);
                }
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("invertIfNegative") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                String value = reader.get().getAttributeValue(null, "val");

                if (value != null && value.length() > 0) {
                    invertIfNegative = ChartsEnumUtil.parseBoolean(value);
                }
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("order") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                String value = reader.get().getAttributeValue(null, "val");

                if (value != null && value.length() > 0) {
                    order = Integer.parseInt(value);
                }
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                chartShapeProperties = new ChartShapeProperties(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("trendline") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                trendlines.add(new Trendline(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                seriesText = new SeriesText(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("xVal") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                xValues = new XValues(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("yVal") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                yValues = new YValues(reader);
            }

            // This is a separate if, not part of the else chain, so it runs on every event,
            // including the one left current after a component constructor returns.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ser") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                break;
            }

            // The reader advances only after both tests, so when a matching end tag ends the loop
            // the reader is still on that tag for the caller.
            reader.get().next();
        }
    }

    /**
     * Deep copy in which every non-null component and every list element is cloned, so editing the
     * copy leaves this series unchanged, while null components stay null.
     */
    public BubbleChartSerie clone() {

        // The blank instance already has empty lists and a fresh ChartShapeProperties, which the
        // copy below then overwrites.
        BubbleChartSerie bubbleSerie = new BubbleChartSerie();

        bubbleSerie.bubble3D = bubble3D;

        if (size != null) {
            bubbleSerie.size = size.clone();
        }

        if (dataLabels != null) {
            bubbleSerie.dataLabels = dataLabels.clone();
        }

        for (DataPoint dataPoint : dataPoints) {
            bubbleSerie.dataPoints.add(dataPoint.clone());
        }

        if (errorBars != null) {
            bubbleSerie.errorBars = errorBars.clone();
        }

        bubbleSerie.index = index;
        bubbleSerie.invertIfNegative = invertIfNegative;
        bubbleSerie.order = order;
        bubbleSerie.chartShapeProperties = chartShapeProperties.clone();

        for (Trendline trendline : trendlines) {
            bubbleSerie.trendlines.add(trendline.clone());
        }

        if (seriesText != null) {
            bubbleSerie.seriesText = seriesText.clone();
        }

        if (xValues != null) {
            bubbleSerie.xValues = xValues.clone();
        }

        if (yValues != null) {
            bubbleSerie.yValues = yValues.clone();
        }

        return bubbleSerie;
    }

    public ChartShapeProperties getChartShapeProperties() {

        return chartShapeProperties;
    }

    public DataLabels getDataLabels() {

        return dataLabels;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing data points here changes
     * what clone and toString see; the trendlines getter behaves the same way.
     */
    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public ErrorBars getErrorBars() {

        return errorBars;
    }

    public int getIndex() {

        return index;
    }

    public int getOrder() {

        return order;
    }

    public SeriesText getSeriesText() {

        return seriesText;
    }

    public BubbleSize getSize() {

        return size;
    }

    public List<Trendline> getTrendlines() {
        return trendlines;
    }

    public XValues getXValues() {

        return xValues;
    }

    public YValues getYValues() {

        return yValues;
    }

    public boolean isBubble3D() {

        return bubble3D;
    }

    public boolean isInvertIfNegative() {

        return invertIfNegative;
    }

    public void setBubble3D(boolean bubble3D) {

        this.bubble3D = bubble3D;
    }

    /**
     * Setters store the given reference as is, and passing null makes toString and clone skip that
     * element.
     */
    public void setDataLabels(DataLabels dataLabels) {

        this.dataLabels = dataLabels;
    }

    public void setErrorBars(ErrorBars errorBars) {

        this.errorBars = errorBars;
    }

    public void setIndex(int index) {

        this.index = index;
    }

    public void setInvertIfNegative(boolean invertIfNegative) {

        this.invertIfNegative = invertIfNegative;
    }

    public void setOrder(int order) {

        this.order = order;
    }

    public void setSeriesText(SeriesText seriesText) {

        this.seriesText = seriesText;
    }

    public void setSize(BubbleSize size) {

        this.size = size;
    }

    public void setXValues(XValues xValues) {

        this.xValues = xValues;
    }

    public void setYValues(YValues yValues) {

        this.yValues = yValues;
    }

    /**
     * Builds the XML by string concatenation using the c prefix, and the element order is fixed
     * here regardless of the order in which the children were read. The text this method adds
     * declares no namespace, so the result needs an enclosing element that binds c.
     */
    public String toString() {

        String text = "<c:ser>";

        if (index >= 0) {
            // Reassigns instead of appending, which gives the same result because text still holds
            // only the opening tag; for example index 2 and order 0 produce <c:ser><c:idx val="2"
            // /><c:order val="0" /> ahead of the other parts.
            text = "<c:ser><c:idx val=\"" + index + "\" />";
        }

        if (order >= 0) {
            text += "<c:order val=\"" + order + "\" />";
        }

        if (seriesText != null) {
            text += seriesText.toString();
        }

        // The shape properties are rendered first and that text is passed to isEmpty, so spPr is
        // written only when it produces non-empty output.
        String chartShapePropertiesText = this.chartShapeProperties.toString();

        if (!ChartShapeProperties.isEmpty(chartShapePropertiesText)) {
            text += chartShapePropertiesText;
        }

        if (invertIfNegative) {
            text += "<c:invertIfNegative val=\"1\" />";
        }

        // Data points, and the trendlines further down, are written in list order, one element per
        // entry.
        for (int i = 0; i < dataPoints.size(); i++) {
            text += dataPoints.get(i).toString();
        }

        if (dataLabels != null) {
            text += dataLabels.toString();
        }

        for (int i = 0; i < trendlines.size(); i++) {
            text += trendlines.get(i).toString();
        }

        if (errorBars != null) {
            text += errorBars.toString();
        }

        if (xValues != null) {
            text += xValues.toString();
        }

        if (yValues != null) {
            text += yValues.toString();
        }

        if (size != null) {
            text += size.toString();
        }

        if (bubble3D) {
            text += "<c:bubble3D val=\"1\" />";
        }

        // The closing tag is always added, so a fresh series with no data yields <c:ser></c:ser>.
        text += "</c:ser>";

        return text;
    }
}
