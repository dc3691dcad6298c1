/*
 * Represents an inline drawing (wp:inline): four wrap distances, extent, effect extent, drawing
 * and frame properties, and one graphic object. readXml walks the stream from the inline start
 * element to its end and hands recognised children to their own constructors. From the nested
 * graphic data it builds a Picture, ChartSpace, Diagram or LockedCanvas; charts and diagrams are
 * loaded from separate package parts found through the reader's relationships and the shared word
 * document's input file table. toString writes the element back, registering charts and diagrams
 * with the SharedObjects singleton, and clone copies every member.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Unit;
import com.syterel.office.Util;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.diagrams.Diagram;
import com.syterel.office.drawing.GraphicFrameLocking;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.drawing.LockedCanvas;
import com.syterel.office.drawing.Picture;
import com.syterel.office.word.SharedWordDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Implements IContentElement so that a walk of the content tree through getContentElements reaches
 * the drawing's graphic object.
 */
public class Inline implements IContentElement
{
    /**
     * Wrap distances come from the distB, distL, distR and distT attributes. Each stays null when
     * its attribute is absent or empty, and toString then leaves that attribute out.
     */
    private Unit distanceBetweenTextAndBottomEdge;
    private Unit distanceBetweenTextAndLeftEdge;
    private Unit distanceBetweenTextAndRightEdge;
    private Unit distanceBetweenTextAndTopEdge;

    /**
     * Extent and effect extent are null until read or set, and clone and toString skip them while
     * null.
     */
    private EffectExtent effectExtent;
    private DrawingObjectSize size;
    /**
     * These two property holders start non-null and are only ever replaced by newly constructed
     * objects. That is why clone, toString and the delegating accessors use them without null
     * checks.
     */
    private GraphicFrameProperties graphicFrameProperties = new GraphicFrameProperties();
    private DrawingObjectProperties drawingObjectProperties = new DrawingObjectProperties();
    /**
     * The single drawn object. A later pic, chart, relIds or lockedCanvas element read into the
     * same inline overwrites an earlier one, so the last one wins.
     */
    private GraphicObject graphicObject;

    /**
     * Creates an empty inline with no distances, size or graphic object, and default property
     * holders.
     */
    public Inline()
    {

    }

    /**
     * Expects the reader to sit on the inline start element, because its attributes are read
     * first. It returns with the reader on the matching inline end element.
     */
    public Inline(InternalXMLStreamReader xmlReader) throws XMLStreamException
    {
        readXml(xmlReader);
    }

    /**
     * Wraps an existing graphic object; every other value keeps its default.
     */
    public Inline(GraphicObject graphicObject)
    {
        this.graphicObject = graphicObject;
    }

    private void readXml(InternalXMLStreamReader xmlReader) throws XMLStreamException
    {
        // Attributes are read before the loop, while the reader is still on the inline start
        // element; StAX only exposes them there, so once next() runs they are gone.
        String distanceBetweenTextAndBottomEdgeValue = xmlReader.get().getAttributeValue(null, "distB");
        String distanceBetweenTextAndLeftEdgeValue = xmlReader.get().getAttributeValue(null, "distL");
        String distanceBetweenTextAndRightEdgeValue = xmlReader.get().getAttributeValue(null, "distR");
        String distanceBetweenTextAndTopEdgeValue = xmlReader.get().getAttributeValue(null, "distT");

        // Empty attribute strings are treated like missing ones, so new Unit is only called with
        // non-empty text.
        if (distanceBetweenTextAndBottomEdgeValue != null && distanceBetweenTextAndBottomEdgeValue.length() > 0)
        {
            distanceBetweenTextAndBottomEdge = new Unit(distanceBetweenTextAndBottomEdgeValue);
        }

        if (distanceBetweenTextAndLeftEdgeValue != null && distanceBetweenTextAndLeftEdgeValue.length() > 0)
        {
            distanceBetweenTextAndLeftEdge = new Unit(distanceBetweenTextAndLeftEdgeValue);
        }

        if (distanceBetweenTextAndRightEdgeValue != null && distanceBetweenTextAndRightEdgeValue.length() > 0)
        {
            distanceBetweenTextAndRightEdge = new Unit(distanceBetweenTextAndRightEdgeValue);
        }

        if (distanceBetweenTextAndTopEdgeValue != null && distanceBetweenTextAndTopEdgeValue.length() > 0)
        {
            distanceBetweenTextAndTopEdge = new Unit(distanceBetweenTextAndTopEdgeValue);
        }

        // Each pass tests the current event against the known children and hands the reader over
        // while it sits on a matching start element. It then checks for the inline end element
        // before calling next(). Testing the end before advancing is what stops the loop on the
        // closing tag instead of reading past it.
        while (true)
        {
            if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extent") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                // The extent, effectExtent, docPr and cNvGraphicFramePr children are built by
                // constructors that receive the reader positioned on their start element.
                size = new DrawingObjectSize(xmlReader);
            }
            else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("effectExtent") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                effectExtent = new EffectExtent(xmlReader);
            }
            else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("docPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                drawingObjectProperties = new DrawingObjectProperties(xmlReader);
            }
            else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("cNvGraphicFramePr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                graphicFrameProperties = new GraphicFrameProperties(xmlReader);
            }
            else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("graphic") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
            {
                // The graphic and graphicData loops nest the same pattern: dispatch on the current
                // start element, stop on the matching end element, otherwise advance. Only events
                // inside graphicData are checked for the drawn object.
                while (true)
                {
                    if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("graphicData") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
                    {
                        while (true)
                        {
                            if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("pic") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/picture"))
                            {
                                graphicObject = new Picture(xmlReader);
                            }
                            else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("chart") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
                            {
                                // A chart is referenced, not inline: its r:id names a relationship
                                // whose target is a separate chart part in the input file table.
                                // If the id, the reader's relationship set or the matching item is
                                // missing, graphicObject is left unchanged.
                                String id = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

                                if (id != null)
                                {
                                    if (xmlReader.getRelationship() != null)
                                    {
                                        RelationshipItem relationshipItem = xmlReader.getRelationship().getItems().get(id);

                                        if (relationshipItem != null)
                                        {
                                            // Requires SharedWordDocument.getInstance() to hold
                                            // the document being read, since its main document
                                            // folder name and input file table locate the part.
                                            SharedWordDocument sharedWordDocument = SharedWordDocument.getInstance();
                                            String target = relationshipItem.getTarget();
                                            // The target is passed through Util.trim with '.' and
                                            // then with '/', then prefixed with the main document
                                            // folder name. For example, a trimmed target
                                            // charts/chart1.xml under folder word gives the lookup
                                            // key word/charts/chart1.xml.
                                            target = Util.trim(target, ".");
                                            target = Util.trim(target, "/");
                                            target = sharedWordDocument.getWordDocument().getMainDocumentFolderName() + "/" + target;
                                            byte[] chartArray = sharedWordDocument.getWordDocument().getInputFileTable().get(target);

                                            // target is overwritten with the relationship file
                                            // path only after chartArray has been fetched, because
                                            // the variable is reused for the second lookup. When
                                            // no relationship file is in the table, the chart is
                                            // built with a null Relationship.
                                            target = Util.getRelationshipFilePath(target);
                                            byte[] chartRelationshipArray = sharedWordDocument.getWordDocument().getInputFileTable().get(target);

                                            Relationship chartRelationship = null;

                                            if (chartRelationshipArray != null)
                                            {
                                                chartRelationship = new Relationship(chartRelationshipArray);
                                            }

                                            graphicObject = new ChartSpace(chartArray, chartRelationship);
                                        }
                                    }
                                }
                            }
                            else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("relIds") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
                            {
                                // A diagram spans four parts, named by the r:dm, r:lo, r:qs and
                                // r:cs attributes for data model, layout, quick style and colors.
                                // Each id is resolved to a part and, where present, its
                                // relationship file, in the same way as a chart.
                                String diagramDataModelRelationshipId = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "dm");
                                String diagramLayoutRelationshipId = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "lo");
                                String diagramQuickStyleRelationshipId = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "qs");
                                String diagramColorsRelationshipId = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "cs");

                                if (xmlReader.getRelationship() != null)
                                {
                                    SharedWordDocument sharedWordDocument = SharedWordDocument.getInstance();
                                    RelationshipItem dataRelationship = xmlReader.getRelationship().getItems().get(diagramDataModelRelationshipId);
                                    RelationshipItem layoutRelationship = xmlReader.getRelationship().getItems().get(diagramLayoutRelationshipId);
                                    RelationshipItem quickStyleRelationship = xmlReader.getRelationship().getItems().get(diagramQuickStyleRelationshipId);
                                    RelationshipItem colorsRelationship = xmlReader.getRelationship().getItems().get(diagramColorsRelationshipId);

                                    String dataTarget = dataRelationship.getTarget();
                                    String layoutTarget = layoutRelationship.getTarget();
                                    String quickStyleTarget = quickStyleRelationship.getTarget();
                                    String colorsTarget = colorsRelationship.getTarget();

                                    // Each of the four targets gets the same trim and folder
                                    // prefix as a chart target, so all keys are built identically.
                                    dataTarget = Util.trim(dataTarget, ".");
                                    dataTarget = Util.trim(dataTarget, "/");
                                    dataTarget = sharedWordDocument.getWordDocument().getMainDocumentFolderName() + "/" + dataTarget;

                                    layoutTarget = Util.trim(layoutTarget, ".");
                                    layoutTarget = Util.trim(layoutTarget, "/");
                                    layoutTarget = sharedWordDocument.getWordDocument().getMainDocumentFolderName() + "/" + layoutTarget;

                                    quickStyleTarget = Util.trim(quickStyleTarget, ".");
                                    quickStyleTarget = Util.trim(quickStyleTarget, "/");
                                    quickStyleTarget = sharedWordDocument.getWordDocument().getMainDocumentFolderName() + "/" + quickStyleTarget;

                                    colorsTarget = Util.trim(colorsTarget, ".");
                                    colorsTarget = Util.trim(colorsTarget, "/");
                                    colorsTarget = sharedWordDocument.getWordDocument().getMainDocumentFolderName() + "/" + colorsTarget;

                                    byte[] diagramDataArray = sharedWordDocument.getWordDocument().getInputFileTable().get(dataTarget);
                                    byte[] diagramLayoutArray = sharedWordDocument.getWordDocument().getInputFileTable().get(layoutTarget);
                                    byte[] diagramQuickStyleArray = sharedWordDocument.getWordDocument().getInputFileTable().get(quickStyleTarget);
                                    byte[] diagramColorsArray = sharedWordDocument.getWordDocument().getInputFileTable().get(colorsTarget);

                                    // The paths are swapped for their relationship file paths only
                                    // after the four part arrays have been read, since the same
                                    // variables serve both lookups.
                                    dataTarget = Util.getRelationshipFilePath(dataTarget);
                                    layoutTarget = Util.getRelationshipFilePath(layoutTarget);
                                    quickStyleTarget = Util.getRelationshipFilePath(quickStyleTarget);
                                    colorsTarget = Util.getRelationshipFilePath(colorsTarget);

                                    byte[] diagramDataRelationshipArray = sharedWordDocument.getWordDocument().getInputFileTable().get(dataTarget);
                                    byte[] diagramLayoutRelationshipArray = sharedWordDocument.getWordDocument().getInputFileTable().get(layoutTarget);
                                    byte[] diagramQuickStyleRelationshipArray = sharedWordDocument.getWordDocument().getInputFileTable().get(quickStyleTarget);
                                    byte[] diagramColorsRelationshipArray = sharedWordDocument.getWordDocument().getInputFileTable().get(colorsTarget);

                                    Relationship diagramDataRelationship = null;
                                    Relationship diagramLayoutRelationship = null;
                                    Relationship diagramQuickStyleRelationship = null;
                                    Relationship diagramColorsRelationship = null;

                                    // A missing relationship file leaves its Relationship null,
                                    // and the Diagram is built from whatever was found.
                                    if (diagramDataRelationshipArray != null)
                                    {
                                        diagramDataRelationship = new Relationship(diagramDataRelationshipArray);
                                    }

                                    if (diagramLayoutRelationshipArray != null)
                                    {
                                        diagramLayoutRelationship = new Relationship(diagramLayoutRelationshipArray);
                                    }

                                    if (diagramQuickStyleRelationshipArray != null)
                                    {
                                        diagramQuickStyleRelationship = new Relationship(diagramQuickStyleRelationshipArray);
                                    }

                                    if (diagramColorsRelationshipArray != null)
                                    {
                                        diagramColorsRelationship = new Relationship(diagramColorsRelationshipArray);
                                    }

                                    graphicObject = new Diagram(diagramDataArray, diagramLayoutArray, diagramQuickStyleArray, diagramColorsArray, diagramDataRelationship, diagramLayoutRelationship, diagramQuickStyleRelationship, diagramColorsRelationship);
                                }
                            }
                            else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("lockedCanvas") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas"))
                            {
                                graphicObject = new LockedCanvas(xmlReader);
                            }

                            // Stops at the graphicData end element without advancing. The graphic
                            // loop then sees that same event, which is not the graphic end, and
                            // steps past it.
                            if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("graphicData") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
                            {
                                break;
                            }

                            xmlReader.get().next();
                        }
                    }

                    // Stops at the graphic end element without advancing, leaving the inline loop
                    // to test that event and move on.
                    if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("graphic") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
                    {
                        break;
                    }

                    xmlReader.get().next();
                }
            }

            if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("inline") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
            {
                break;
            }

            xmlReader.get().next();
        }
    }

    /**
     * Builds the copy member by member: each non-null Unit, extent, size and graphic object is
     * cloned, and the two property holders are copied, rather than shared.
     */
    @Override
    public Inline clone()
    {
        Inline copy = new Inline();

        if (distanceBetweenTextAndBottomEdge != null)
        {
            copy.distanceBetweenTextAndBottomEdge = distanceBetweenTextAndBottomEdge.clone();
        }

        if (distanceBetweenTextAndLeftEdge != null)
        {
            copy.distanceBetweenTextAndLeftEdge = distanceBetweenTextAndLeftEdge.clone();
        }

        if (distanceBetweenTextAndRightEdge != null)
        {
            copy.distanceBetweenTextAndRightEdge = distanceBetweenTextAndRightEdge.clone();
        }

        if (distanceBetweenTextAndTopEdge != null)
        {
            copy.distanceBetweenTextAndTopEdge = distanceBetweenTextAndTopEdge.clone();
        }

        copy.drawingObjectProperties = drawingObjectProperties.copy();

        if (effectExtent != null)
        {
            copy.effectExtent = effectExtent.clone();
        }

        copy.graphicFrameProperties = graphicFrameProperties.copy();

        if (graphicObject != null)
        {
            copy.graphicObject = graphicObject.clone();
        }

        if (size != null)
        {
            copy.size = size.clone();
        }

        return copy;
    }

    /**
     * Returns the graphic object followed by the elements it reports itself, or an empty list when
     * there is none. A new list is built on each call.
     */
    @Override
    public List<IContentElement> getContentElements()
    {
        List<IContentElement> contentElementCollection = new ArrayList<IContentElement>();

        if (graphicObject != null)
        {
            contentElementCollection.add(graphicObject);
            contentElementCollection.addAll(graphicObject.getContentElements());
        }

        return contentElementCollection;
    }

    /**
     * Description, ID, name and hidden flag live in the docPr properties object, so these
     * accessors and their setters delegate to it.
     */
    public String getDescription()
    {
        return drawingObjectProperties.getDescription();
    }

    public Unit getDistanceBetweenTextAndBottomEdge()
    {
        return distanceBetweenTextAndBottomEdge;
    }

    public Unit getDistanceBetweenTextAndLeftEdge()
    {
        return distanceBetweenTextAndLeftEdge;
    }

    public Unit getDistanceBetweenTextAndRightEdge()
    {
        return distanceBetweenTextAndRightEdge;
    }

    public Unit getDistanceBetweenTextAndTopEdge()
    {
        return distanceBetweenTextAndTopEdge;
    }

    public EffectExtent getEffectExtent()
    {
        return effectExtent;
    }

    public GraphicObject getGraphicObject()
    {
        return graphicObject;
    }

    public String getID()
    {
        return drawingObjectProperties.getId();
    }

    /**
     * Locking is read from and written to the frame properties object, not stored on the inline.
     */
    public GraphicFrameLocking getLocking()
    {
        return graphicFrameProperties.getLocking();
    }

    public String getName()
    {
        return drawingObjectProperties.getName();
    }

    public DrawingObjectSize getSize()
    {
        return size;
    }

    public boolean isHidden()
    {
        return drawingObjectProperties.isHidden();
    }

    public void setDescription(String value)
    {
        drawingObjectProperties.setDescription(value);
    }

    /**
     * Passing null to any distance setter removes that attribute from toString's output.
     */
    public void setDistanceBetweenTextAndBottomEdge(Unit distanceBetweenTextAndBottomEdge)
    {
        this.distanceBetweenTextAndBottomEdge = distanceBetweenTextAndBottomEdge;
    }

    public void setDistanceBetweenTextAndLeftEdge(Unit distanceBetweenTextAndLeftEdge)
    {
        this.distanceBetweenTextAndLeftEdge = distanceBetweenTextAndLeftEdge;
    }

    public void setDistanceBetweenTextAndRightEdge(Unit distanceBetweenTextAndRightEdge)
    {
        this.distanceBetweenTextAndRightEdge = distanceBetweenTextAndRightEdge;
    }

    public void setDistanceBetweenTextAndTopEdge(Unit distanceBetweenTextAndTopEdge)
    {
        this.distanceBetweenTextAndTopEdge = distanceBetweenTextAndTopEdge;
    }

    /**
     * Null removes the effect extent from the output. The same holds for setSize, and for
     * setGraphicObject, where null drops the whole a:graphic element.
     */
    public void setEffectExtent(EffectExtent effectExtent)
    {
        this.effectExtent = effectExtent;
    }

    public void setGraphicObject(GraphicObject graphicObject)
    {
        this.graphicObject = graphicObject;
    }

    public void setHidden(boolean value)
    {
        drawingObjectProperties.setHidden(value);
    }

    public void setID(String value)
    {
        drawingObjectProperties.setId(value);
    }

    public void setLocking(GraphicFrameLocking locking)
    {
        graphicFrameProperties.setLocking(locking);
    }

    public void setName(String value)
    {
        drawingObjectProperties.setName(value);
    }

    public void setSize(DrawingObjectSize size)
    {
        this.size = size;
    }

    /**
     * Builds the wp:inline markup with the children in a fixed order: extent, effect extent,
     * docPr, cNvGraphicFramePr, then graphic. Distances are written through toEnglishMetricUnit
     * whatever unit they were set in.
     */
    @Override
    public String toString()
    {
        String attributes = "";

        if (distanceBetweenTextAndBottomEdge != null)
        {
            attributes += " distB=\"" + distanceBetweenTextAndBottomEdge.toEnglishMetricUnit() + "\"";
        }

        if (distanceBetweenTextAndLeftEdge != null)
        {
            attributes += " distL=\"" + distanceBetweenTextAndLeftEdge.toEnglishMetricUnit() + "\"";
        }

        if (distanceBetweenTextAndRightEdge != null)
        {
            attributes += " distR=\"" + distanceBetweenTextAndRightEdge.toEnglishMetricUnit() + "\"";
        }

        if (distanceBetweenTextAndTopEdge != null)
        {
            attributes += " distT=\"" + distanceBetweenTextAndTopEdge.toEnglishMetricUnit() + "\"";
        }

        String result = "<wp:inline" + attributes + ">";

        if (size != null)
        {
            result += size.toString();
        }

        if (effectExtent != null)
        {
            result += effectExtent.toString();
        }

        // A property holder is written only when its class's isEmpty check on the rendered string
        // says there is content, so default properties add nothing.
        String str = drawingObjectProperties.toString();

        if (!DrawingObjectProperties.isEmpty(str))
        {
            result += str;
        }

        str = graphicFrameProperties.toString();

        if (!GraphicFrameProperties.isEmpty(str))
        {
            result += str;
        }

        if (graphicObject != null)
        {
            // The graphicData uri names the object kind. Picture is the default, and chart,
            // diagram and locked canvas override it, so any other GraphicObject subtype is
            // labelled as a picture.
            String uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"";

            if (graphicObject instanceof ChartSpace)
            {
                uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"";
            }
            else if (graphicObject instanceof Diagram)
            {
                uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\"";
            }
            else if (graphicObject instanceof LockedCanvas)
            {
                uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas\"";
            }

            result += "<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">";
            result += "<a:graphicData " + uri + ">";

            // A chart is not written inline: the markup holds only a c:chart reference, and the
            // chart itself is handed to the SharedObjects singleton. Each call to toString
            // therefore registers the chart again.
            if (graphicObject instanceof ChartSpace)
            {
                SharedObjects sharedObjects = SharedObjects.getInstance();

                // The provisional target and id come from the object's hash code, e.g. hash 12345
                // gives charts/chart12345.xml and rId12345. The id actually written is the one
                // addChart returns.
                RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphicObject.hashCode() + ".xml");
                item.setID("rId" + graphicObject.hashCode());

                item.setID(sharedObjects.addChart(item, graphicObject));

                result += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + item.getID() + "\"" + "/>";
            }
            else if (graphicObject instanceof Diagram)
            {
                SharedObjects sharedObjects = SharedObjects.getInstance();
                Diagram diagram = (Diagram) graphicObject;

                // The diagram is registered under a layout relationship named from its hash code.
                // toString registers it on every call, like a chart.
                RelationshipItem diagramRelationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphicObject.hashCode() + ".xml");
                diagramRelationshipItem.setID("rId" + diagram.hashCode());

                sharedObjects.addDiagram(diagramRelationshipItem, diagram);

                // The four relIds ids come only from the hash codes of the data model, layout,
                // style and color transform. For example, a data model hash of 77 gives
                // r:dm="rId77".
                String diagramDataModelRelationshipId = "rId" + diagram.getDataModel().hashCode();
                String diagramLayoutRelationshipId = "rId" + diagram.getLayout().hashCode();
                String diagramStyleRelationshipId = "rId" + diagram.getStyle().hashCode();
                String diagramColorTransformRelationshipId = "rId" + diagram.getColorTransform().hashCode();

                result += "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\"" + diagramDataModelRelationshipId + "\" r:lo=\"" + diagramLayoutRelationshipId + "\" r:qs=\"" + diagramStyleRelationshipId + "\" r:cs=\"" + diagramColorTransformRelationshipId + "\" /> ";
            }
            else
            {
                // Pictures, locked canvases and any other graphic object write their own markup.
                result += graphicObject.toString();
            }

            result += "</a:graphicData>";
            result += "</a:graphic>";
        }

        result += "</wp:inline>";

        return result;
    }
}
