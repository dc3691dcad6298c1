/*
 * Models a floating drawing anchor in a word-processing document. It reads the anchor from an XML
 * stream, keeps its position, size, wrapping, text distances and flags, and writes it back as a
 * wp:anchor element. Reading walks stream events until the matching end tag and hands each known
 * child element to its own constructor. Inside a:graphic/a:graphicData it builds a Picture,
 * ChartSpace, Diagram or LockedCanvas; charts and diagrams are loaded from separate package parts,
 * found through the reader's relationships and the shared document's input file table. toString
 * does the reverse: it registers charts and diagrams with SharedObjects and writes relationship
 * ids in their place. Name, id, description and a second hidden flag live in docProperties, and
 * locking lives in the frame-properties holder.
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
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.GraphicFrameLocking;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.drawing.LockedCanvas;
import com.syterel.office.drawing.Picture;
import com.syterel.office.drawing.Point2D;
import com.syterel.office.word.SharedWordDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Anchor implements IContentElement
{
	private EffectExtent effectExtent;
	private DrawingObjectSize size;
	private HorizontalPositioning horizontalPositioning;
	private VerticalPositioning verticalPositioning;
	/**
	 * Filled from the wp:simplePos child element; toString writes it first among the children,
	 * before positionH.
	 */
	private Point2D simplePositioningCoordinates;
	/**
	 * Null means no wrap element was read or set; toString then writes wp:wrapNone. clone copies
	 * this reference, so the original and the copy share one wrap object.
	 */
	private WrapType wrapType;
	private boolean allowOverlap;
	private boolean displayBehindText;
	/**
	 * Each distance stays null when its attribute is absent or empty, and toString then leaves out
	 * the matching distB/distL/distR/distT attribute.
	 */
	private Unit distanceBetweenTextAndBottomEdge;
	private Unit distanceBetweenTextAndLeftEdge;
	private Unit distanceBetweenTextAndRightEdge;
	private Unit distanceBetweenTextAndTopEdge;
	/**
	 * The anchor element's own hidden attribute, used by getAsHidden/setAsHidden.
	 * isHidden/setHidden use the hidden flag in docProperties instead, so the two can differ.
	 */
	private boolean hidden;
	private boolean layoutInCell;
	private boolean locked;
	/**
	 * Taken from the relativeHeight attribute and 0 by default. toString writes it whenever it is
	 * greater than -1, so only a negative value suppresses the attribute.
	 */
	private long relativeZOrderPositon;
	private boolean useSimplePositioningCoordinates;
	/**
	 * Both holders start as empty instances so that the delegating getters and setters, clone's
	 * copy() calls and toString never meet null on an anchor built without a reader. Reading
	 * replaces them when cNvGraphicFramePr or docPr is found.
	 */
	private GraphicFrameProperties locking = new GraphicFrameProperties();
	private DrawingObjectProperties docProperties = new DrawingObjectProperties();
	/**
	 * When read, this is the last Picture, ChartSpace, Diagram or LockedCanvas found in
	 * graphicData; a setter can store any GraphicObject.
	 */
	private GraphicObject graphicObject;

	/**
	 * All optional parts are null and flags are false; clone starts from this state and fills it
	 * field by field.
	 */
	public Anchor()
	{

	}

	/**
	 * The reader must be positioned on the wp:anchor start element, because the attributes are
	 * read from the current event before the stream advances.
	 */
	public Anchor(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElement(reader);
	}
	
	/**
	 * Wraps an existing graphic; every other field keeps its default, so toString writes wrapNone
	 * and the default 0/1 flags.
	 */
	public Anchor(GraphicObject graphicObject)
	{
		this.graphicObject = graphicObject;
	}

	/**
	 * Reads the attributes first, then consumes events up to and including the detection of the
	 * closing wp:anchor. Child parsers receive the same reader and advance it through their own
	 * subtrees before control returns here.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String allowOverlapString = reader.get().getAttributeValue(null, "allowOverlap");
		String behindDocString = reader.get().getAttributeValue(null, "behindDoc");
		String distBString = reader.get().getAttributeValue(null, "distB");
		String distLString = reader.get().getAttributeValue(null, "distL");
		String distRString = reader.get().getAttributeValue(null, "distR");
		String distTString = reader.get().getAttributeValue(null, "distT");
		String hiddenString = reader.get().getAttributeValue(null, "hidden");
		String layoutInCellString = reader.get().getAttributeValue(null, "layoutInCell");
		String lockedString = reader.get().getAttributeValue(null, "locked");
		String relativeHeightString = reader.get().getAttributeValue(null, "relativeHeight");
		String simplePosString = reader.get().getAttributeValue(null, "simplePos");

		// Each attribute is applied only when present and non-empty; otherwise the field keeps its
		// default (false, null or 0). DrawingEnumUtil.parseBoolean decides how the text maps to
		// true or false.
		if (allowOverlapString != null && allowOverlapString.length() > 0)
		{
			allowOverlap = DrawingEnumUtil.parseBoolean(allowOverlapString);
		}

		if (behindDocString != null && behindDocString.length() > 0)
		{
			displayBehindText = DrawingEnumUtil.parseBoolean(behindDocString);
		}

		if (distBString != null && distBString.length() > 0)
		{
			distanceBetweenTextAndBottomEdge = new Unit(distBString);
		}

		if (distLString != null && distLString.length() > 0)
		{
			distanceBetweenTextAndLeftEdge = new Unit(distLString);
		}

		if (distRString != null && distRString.length() > 0)
		{
			distanceBetweenTextAndRightEdge = new Unit(distRString);
		}

		if (distTString != null && distTString.length() > 0)
		{
			distanceBetweenTextAndTopEdge = new Unit(distTString);
		}

		if (hiddenString != null && hiddenString.length() > 0)
		{
			hidden = DrawingEnumUtil.parseBoolean(hiddenString);
		}

		if (layoutInCellString != null && layoutInCellString.length() > 0)
		{
			layoutInCell = DrawingEnumUtil.parseBoolean(layoutInCellString);
		}

		if (lockedString != null && lockedString.length() > 0)
		{
			locked = DrawingEnumUtil.parseBoolean(lockedString);
		}
		
		if (relativeHeightString != null && relativeHeightString.length() > 0)
		{
			// Long.parseLong throws NumberFormatException for non-numeric text, which ends the
			// whole read with an exception.
			relativeZOrderPositon = Long.parseLong(relativeHeightString);
		}

		if (simplePosString != null && simplePosString.length() > 0)
		{
			useSimplePositioningCoordinates = DrawingEnumUtil.parseBoolean(simplePosString);
		}

		// Each pass looks at the current event and may hand a child element to its constructor. It
		// then checks for the anchor end tag and only after that advances with next(). The end
		// check must come after dispatch because a child constructor may leave the reader on an
		// end tag.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("simplePos") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				simplePositioningCoordinates = new SimplePositioningCoordinates(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("positionH") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				horizontalPositioning = new HorizontalPositioning(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("positionV") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				verticalPositioning = new VerticalPositioning(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extent") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				size = new DrawingObjectSize(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("effectExtent") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				effectExtent = new EffectExtent(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("wrapNone") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				// WrapNone is built without the reader, so its element is not consumed here; the
				// loop simply steps past its events.
				wrapType = new WrapNone();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("wrapSquare") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				wrapType = new WrapSquare(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("wrapThrough") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				wrapType = new WrapThrough(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("wrapTight") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				wrapType = new WrapTight(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("wrapTopAndBottom") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				wrapType = new WrapTopBottom(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				// Replaces the empty default holder, so properties set before reading are lost.
				docProperties = new DrawingObjectProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvGraphicFramePr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				locking = new GraphicFrameProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphic") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Scans the a:graphic subtree until its end tag. Only graphicData is handled; any
				// other child is skipped event by event.
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphicData") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
					{
						while (true)
						{
							// Within graphicData each recognised element overwrites graphicObject,
							// so if several appear, the last one wins.
							if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pic") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/picture"))
							{
								graphicObject = new Picture(reader);
							}
							else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("chart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
							{
								// The chart element carries only an r:id. It is resolved through
								// the relationships of the part currently being read, which the
								// reader holds.
								String relativeID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

								// If the id or the reader's relationships are missing, or the id
								// is not found, the chart is skipped and graphicObject stays
								// unchanged.
								if (relativeID != null && reader.getRelationship() != null)
								{
									RelationshipItem relationshipItem = reader.getRelationship().getItems().get(relativeID);

									if (relationshipItem != null)
									{
										SharedWordDocument sharedDocument = SharedWordDocument.getInstance();

										// The relationship target is cleaned with Util.trim, first
										// for "." and then for "/", before it is joined to the
										// main document folder.
										String target = Util.trim(relationshipItem.getTarget(), ".");
										target = Util.trim(target, "/");

										// For example, a main document folder "word" and a cleaned
										// target "charts/chart1.xml" give the lookup key
										// "word/charts/chart1.xml" in the input file table.
										String chartDocumentPartName = sharedDocument.getWordDocument().getMainDocumentFolderName() + "/" + target;

										byte[] xml = sharedDocument.getWordDocument().getInputFileTable().get(chartDocumentPartName);

										// The chart part may have its own relationships part,
										// located by Util.getRelationshipFilePath. It is optional,
										// and when it is absent ChartSpace receives a null
										// Relationship.
										String relationshipsPartName = Util.getRelationshipFilePath(chartDocumentPartName);

										byte[] relationshipsXML = sharedDocument.getWordDocument().getInputFileTable().get(relationshipsPartName);

										Relationship relationship = null;

										if (relationshipsXML != null)
										{
											relationship = new Relationship(relationshipsXML);
										}

										// ChartSpace is built from the raw part bytes, not from
										// the stream, so the reader stays on c:chart and the loop
										// moves past it normally.
										graphicObject = new ChartSpace(xml, relationship);
									}
								}
							}
							else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("relIds") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
							{
								// A diagram is referenced by four relationship ids in the dm, lo,
								// qs and cs attributes: data model, layout, style and color
								// transform. Each is resolved like the chart id, against the
								// reader's relationships.
								String dataModelRelativeID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "dm");
								String layoutRelativeID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "lo");
								String styleRelativeID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "qs");
								String colorTranformRelativeID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "cs");

								if (reader.getRelationship() != null)
								{
									// This branch runs only when the reader has relationships. The
									// four lookups and getTarget calls below have no null checks
									// of their own.
									SharedWordDocument sharedDocument = SharedWordDocument.getInstance();

									RelationshipItem dataModelRelationshipItem = reader.getRelationship().getItems().get(dataModelRelativeID);	
									RelationshipItem layoutRelationshipItem = reader.getRelationship().getItems().get(layoutRelativeID);
									RelationshipItem styleRelationshipItem = reader.getRelationship().getItems().get(styleRelativeID);
									RelationshipItem colorTransformRelationshipItem = reader.getRelationship().getItems().get(colorTranformRelativeID);

									String dataModelTarget = dataModelRelationshipItem.getTarget();
									String layoutTarget = layoutRelationshipItem.getTarget();
									String styleTarget = styleRelationshipItem.getTarget();
									String colorTransformTarget = colorTransformRelationshipItem.getTarget();

									// Each target is cleaned and joined to the main document
									// folder exactly as in the chart branch, giving the four keys
									// for the input file table.
									dataModelTarget = Util.trim(dataModelTarget, ".");
									dataModelTarget = Util.trim(dataModelTarget, "/");

									String dataModelPartName = sharedDocument.getWordDocument().getMainDocumentFolderName() + "/" + dataModelTarget;

									layoutTarget = Util.trim(layoutTarget, ".");
									layoutTarget = Util.trim(layoutTarget, "/");

									String layoutPartName = sharedDocument.getWordDocument().getMainDocumentFolderName() + "/" + layoutTarget;

									styleTarget = Util.trim(styleTarget, ".");
									styleTarget = Util.trim(styleTarget, "/");

									String stylePartName = sharedDocument.getWordDocument().getMainDocumentFolderName() + "/" + styleTarget;

									colorTransformTarget = Util.trim(colorTransformTarget, ".");
									colorTransformTarget = Util.trim(colorTransformTarget, "/");

									String colorTransformPartName = sharedDocument.getWordDocument().getMainDocumentFolderName() + "/" + colorTransformTarget;

									byte[] dataModelXML = sharedDocument.getWordDocument().getInputFileTable().get(dataModelPartName);
									byte[] layoutXML = sharedDocument.getWordDocument().getInputFileTable().get(layoutPartName);
									byte[] styleXML = sharedDocument.getWordDocument().getInputFileTable().get(stylePartName);
									byte[] colorTransformXML = sharedDocument.getWordDocument().getInputFileTable().get(colorTransformPartName);

									// Each diagram part may have its own relationships part. A
									// missing one gives a null Relationship in the Diagram
									// constructor call below.
									String dataModelRelationshipsPartName = Util.getRelationshipFilePath(dataModelPartName);
									String layoutRelationshipsPartName = Util.getRelationshipFilePath(layoutPartName);
									String styleRelationshipsPartName = Util.getRelationshipFilePath(stylePartName);
									String colorTransformRelationshipsPartName = Util.getRelationshipFilePath(colorTransformPartName);

									byte[] dataModelRelationshipsXML = sharedDocument.getWordDocument().getInputFileTable().get(dataModelRelationshipsPartName);
									byte[] layoutRelationshipsXML = sharedDocument.getWordDocument().getInputFileTable().get(layoutRelationshipsPartName);
									byte[] styleRelationshipsXML = sharedDocument.getWordDocument().getInputFileTable().get(styleRelationshipsPartName);
									byte[] colorTransformRelationshipsXML = sharedDocument.getWordDocument().getInputFileTable().get(colorTransformRelationshipsPartName);

									Relationship dataModelRelationship = null;
									Relationship layoutRelationship = null;
									Relationship styleRelationship = null;
									Relationship colorTransformRelationship = null;

									if (dataModelRelationshipsXML != null)
									{
										dataModelRelationship = new Relationship(dataModelRelationshipsXML);
									}

									if (layoutRelationshipsXML != null)
									{
										layoutRelationship = new Relationship(layoutRelationshipsXML);
									}

									if (styleRelationshipsXML != null)
									{
										styleRelationship = new Relationship(styleRelationshipsXML);
									}

									if (colorTransformRelationshipsXML != null)
									{
										colorTransformRelationship = new Relationship(colorTransformRelationshipsXML);
									}

									graphicObject = new Diagram(dataModelXML, layoutXML, styleXML, colorTransformXML, dataModelRelationship, layoutRelationship, styleRelationship, colorTransformRelationship);
								}
							}
							else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lockedCanvas") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas"))
							{
								// Unlike charts and diagrams, the locked canvas is parsed straight
								// from the stream.
								graphicObject = new LockedCanvas(reader);
							}

							// Ends the graphicData scan at its own end tag. The enclosing loop
							// then advances and goes on looking for the end of a:graphic.
							if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphicData") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
							{
								break;
							}

							reader.get().next();
						}
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphic") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
					{
						break;
					}

					reader.get().next();
				}
			}

			// Reaching the wp:anchor end tag ends reading and leaves the reader on that end tag
			// for the caller.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("anchor") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Builds an independent copy. Every non-null nested part is cloned or copied, and
	 * docProperties and locking always go through copy(). The one exception is wrapType: its
	 * reference is shared, so changing that wrap object affects both anchors.
	 */
	@Override
	public Anchor clone()
	{
		Anchor anchor = new Anchor();

		anchor.allowOverlap = allowOverlap;
		anchor.displayBehindText = displayBehindText;

		if (distanceBetweenTextAndBottomEdge != null)
		{
			anchor.distanceBetweenTextAndBottomEdge = distanceBetweenTextAndBottomEdge.clone();
		}

		if (distanceBetweenTextAndLeftEdge != null)
		{
			anchor.distanceBetweenTextAndLeftEdge = distanceBetweenTextAndLeftEdge.clone();
		}

		if (distanceBetweenTextAndRightEdge != null)
		{
			anchor.distanceBetweenTextAndRightEdge = distanceBetweenTextAndRightEdge.clone();
		}

		if (distanceBetweenTextAndTopEdge != null)
		{
			anchor.distanceBetweenTextAndTopEdge = distanceBetweenTextAndTopEdge.clone();
		}

		anchor.docProperties = docProperties.copy();

		if (effectExtent != null)
		{
			anchor.effectExtent = effectExtent.clone();
		}

		anchor.locking = locking.copy();

		if (graphicObject != null)
		{
			anchor.graphicObject = graphicObject.clone();
		}

		if (horizontalPositioning != null)
		{
			anchor.horizontalPositioning = horizontalPositioning.clone();
		}

		anchor.hidden = hidden;
		anchor.locked = locked;
		anchor.layoutInCell = layoutInCell;
		anchor.relativeZOrderPositon = relativeZOrderPositon;

		if (simplePositioningCoordinates != null)
		{
			anchor.simplePositioningCoordinates = simplePositioningCoordinates.clone();
		}

		if (size != null)
		{
			anchor.size = size.clone();
		}

		anchor.useSimplePositioningCoordinates = useSimplePositioningCoordinates;

		if (verticalPositioning != null)
		{
			anchor.verticalPositioning = verticalPositioning.clone();
		}

		anchor.wrapType = wrapType;

		return anchor;
	}

	/**
	 * Returns the anchor attribute flag; isHidden reads the docProperties flag instead.
	 */
	public boolean getAsHidden()
	{
		return hidden;
	}
	
	/**
	 * Returns a flat list: the graphic object first, then everything its own getContentElements
	 * returns. The list is empty when there is no graphic.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		
		if(graphicObject != null) 
		{
			contentElements.add(graphicObject);
			contentElements.addAll(graphicObject.getContentElements());
		}
		
		return contentElements;
	}

	/**
	 * Description, ID and name are stored in docProperties, not in fields of this class; the
	 * matching setters write through to it as well.
	 */
	public String getDescription()
	{
		return docProperties.getDescription();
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

	public HorizontalPositioning getHorizontalPositioning()
	{
		return horizontalPositioning;
	}

	public String getID()
	{
		return docProperties.getId();
	}

	/**
	 * Returns the locking held inside the frame-properties holder, which is never null here.
	 */
	public GraphicFrameLocking getLocking()
	{
		return locking.getLocking();
	}

	public String getName()
	{
		return docProperties.getName();
	}
	
	public long getRelativeZOrderPositon()
	{
		return relativeZOrderPositon;
	}
	
	public Point2D getSimplePositioningCoordinates()
	{
		return simplePositioningCoordinates;
	}

	public DrawingObjectSize getSize()
	{
		return size;
	}

	public VerticalPositioning getVerticalPositioning()
	{
		return verticalPositioning;
	}

	public WrapType getWrapType()
	{
		return wrapType;
	}

	public boolean isAllowOverlap()
	{
		return allowOverlap;
	}

	public boolean isDisplayBehindText()
	{
		return displayBehindText;
	}

	/**
	 * Reads the hidden flag of docProperties, which toString writes as part of docPr and not as
	 * the anchor's hidden attribute.
	 */
	public boolean isHidden()
	{
		return docProperties.isHidden();	
	}

	public boolean isLayoutInCell()
	{
		return layoutInCell;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setAllowOverlap(boolean allowOverlap)
	{
		this.allowOverlap = allowOverlap;
	}

	/**
	 * Sets the hidden attribute that toString writes on wp:anchor.
	 */
	public void setAsHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public void setDescription(String description)
	{
		docProperties.setDescription(description);
	}

	public void setDisplayBehindText(boolean displayBehindText)
	{
		this.displayBehindText = displayBehindText;
	}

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

	public void setEffectExtent(EffectExtent effectExtent)
	{
		this.effectExtent = effectExtent;
	}

	public void setGraphicObject(GraphicObject graphicObject)
	{
		this.graphicObject = graphicObject;
	}

	/**
	 * Sets the hidden flag in docProperties; it does not change the anchor attribute read by
	 * getAsHidden.
	 */
	public void setHidden(boolean hidden)
	{
		docProperties.setHidden(hidden);
	}

	public void setHorizontalPositioning(HorizontalPositioning horizontalPositioning)
	{
		this.horizontalPositioning = horizontalPositioning;
	}

	public void setID(String id)
	{
		docProperties.setId(id);
	}

	public void setLayoutInCell(boolean layoutInCell)
	{
		this.layoutInCell = layoutInCell;
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	/**
	 * Changes the existing holder in place instead of replacing it. Clones made earlier are not
	 * affected because clone copied the holder.
	 */
	public void setLocking(GraphicFrameLocking locking)
	{
		this.locking.setLocking(locking);
	}

	public void setName(String name)
	{
		docProperties.setName(name);
	}
	
	public void setRelativeZOrderPositon(long relativeZOrderPositon)
	{
		this.relativeZOrderPositon = relativeZOrderPositon;
	}

	public void setSimplePositioningCoordinates(Point2D simplePositioningCoordinates)
	{
		this.simplePositioningCoordinates = simplePositioningCoordinates;
	}

	public void setSize(DrawingObjectSize size)
	{
		this.size = size;
	}

	public void setUseSimplePositioningCoordinates(boolean useSimplePositioningCoordinates)
	{
		this.useSimplePositioningCoordinates = useSimplePositioningCoordinates;
	}

	public void setVerticalPositioning(VerticalPositioning verticalPositioning)
	{
		this.verticalPositioning = verticalPositioning;
	}

	public void setWrapType(WrapType wrapType)
	{
		this.wrapType = wrapType;
	}

	/**
	 * Writes the anchor as a string. The attributes are collected in distances first, then the
	 * opening tag and the children are built in a fixed order.
	 */
	@Override
	public String toString()
	{
		String distances = "";
		String anchor = "";
		
		// A distance is written only when set, as English Metric Units from its Unit.
		if (distanceBetweenTextAndBottomEdge != null)
		{
			distances = " distB=\"" + distanceBetweenTextAndBottomEdge.toEnglishMetricUnit() + "\"";
		}

		if (distanceBetweenTextAndLeftEdge != null)
		{
			distances += " distL=\"" + distanceBetweenTextAndLeftEdge.toEnglishMetricUnit() + "\"";
		}

		if (distanceBetweenTextAndRightEdge != null)
		{
			distances += " distR=\"" + distanceBetweenTextAndRightEdge.toEnglishMetricUnit() + "\"";
		}

		if (distanceBetweenTextAndTopEdge != null)
		{
			distances += " distT=\"" + distanceBetweenTextAndTopEdge.toEnglishMetricUnit() + "\"";
		}

		// simplePos, behindDoc, locked, layoutInCell and allowOverlap are always written as "1" or
		// "0". hidden is written only when it is true.
		if (useSimplePositioningCoordinates)
		{
			distances += " simplePos=\"1\"";
		}
		else
		{
			distances += " simplePos=\"0\"";
		}
		
		// With the default of 0 this writes relativeHeight="0"; a value of -1 or below leaves the
		// attribute out.
		if(relativeZOrderPositon > -1)
		{
			distances += " relativeHeight=\"" + relativeZOrderPositon + "\"";
		}

		if (displayBehindText)
		{
			distances += " behindDoc=\"1\"";
		}
		else
		{
			distances += " behindDoc=\"0\"";
		}

		if (locked)
		{
			distances += " locked=\"1\"";
		}
		else
		{
			distances += " locked=\"0\"";
		}

		if (hidden)
		{
			distances += " hidden=\"1\"";
		}

		if (layoutInCell)
		{
			distances += " layoutInCell=\"1\"";
		}
		else
		{
			distances += " layoutInCell=\"0\"";
		}

		if (allowOverlap)
		{
			distances += " allowOverlap=\"1\"";
		}
		else
		{
			distances += " allowOverlap=\"0\"";
		}

		// The children follow in this order: simplePos, positionH, positionV, extent,
		// effectExtent, the wrap element, docPr, cNvGraphicFramePr, graphic. Optional ones are
		// skipped when null.
		anchor = "<wp:anchor" + distances + ">";

		if (simplePositioningCoordinates != null)
		{
			anchor += simplePositioningCoordinates.toString();
		}

		if (horizontalPositioning != null)
		{
			anchor += horizontalPositioning.toString();
		}

		if (verticalPositioning != null)
		{
			anchor += verticalPositioning.toString();
		}

		if (size != null)
		{
			anchor += size.toString();
		}

		if (effectExtent != null)
		{
			anchor += effectExtent.toString();
		}

		if (wrapType != null)
		{
			anchor += wrapType.toString();
		}
		else
		{
			// With no wrap type, an empty wp:wrapNone is written in its place.
			anchor += "<wp:wrapNone/>";
		}

		String docPr = docProperties.toString();

		// docPr and cNvGraphicFramePr are left out when their static isEmpty check reports the
		// serialized text as empty.
		if (!DrawingObjectProperties.isEmpty(docPr))
		{
			anchor += docPr;
		}

		String cNvGraphicFramePr = locking.toString();

		if (!GraphicFrameProperties.isEmpty(cNvGraphicFramePr))
		{
			anchor += cNvGraphicFramePr;
		}

		// The graphicData uri is chosen from the runtime type. The picture uri is the default, so
		// a Picture and any other GraphicObject type both get it.
		if (graphicObject != null)
		{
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

            anchor += "<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">";
            anchor += "<a:graphicData " + uri + ">";

			// A chart is not written inline. It is registered with SharedObjects under a
			// relationship of target "charts/chart<hashCode>.xml", and only a c:chart reference is
			// written here.
			if (graphicObject instanceof ChartSpace)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();

				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphicObject.hashCode() + ".xml");
				// "rId" plus the hash code is only provisional; addChart's return value replaces
				// it, and that is the id written in r:id. For example, hash code 12345 gives
				// target charts/chart12345.xml and provisional id rId12345.
				relationshipItem.setID("rId" + graphicObject.hashCode());         

				relationshipItem.setID(sharedObjects.addChart(relationshipItem, graphicObject));
				anchor += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + relationshipItem.getID() + "\"/>";
			}
			else if (graphicObject instanceof Diagram)
			{
				// A diagram is registered with SharedObjects, but unlike the chart branch the
				// return value is not used. The relIds written below build their ids locally.
				SharedObjects sharedObjects = SharedObjects.getInstance();

				Diagram diagram = (Diagram)graphicObject;

				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphicObject.hashCode() + ".xml");
				relationshipItem.setID("rId" + diagram.hashCode());         

				sharedObjects.addDiagram(relationshipItem, diagram);

				// Relationship ids of the diagram parts are derived from their hash codes
				String dataModelRelationshipID = "rId" + diagram.getDataModel().hashCode();
				String layoutRelationshipID = "rId" + diagram.getLayout().hashCode();
				String styleRelationshipID = "rId" + diagram.getStyle().hashCode();
				String colorTransformRelationshipID = "rId" + diagram.getColorTransform().hashCode();
				
				// The element is written with a trailing space after the self-closing tag.
				anchor += "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\""+ dataModelRelationshipID + "\" r:lo=\"" + layoutRelationshipID + "\" r:qs=\"" + styleRelationshipID+ "\" r:cs=\"" + colorTransformRelationshipID + "\" /> ";
			}
			else
			{
				// Pictures, locked canvases and any other graphic type write their own XML through
				// toString.
				anchor += graphicObject.toString();
			}

            anchor += "</a:graphicData>";
            anchor += "</a:graphic>";
		}

		anchor += "</wp:anchor>";

		return anchor;
	}
	
	/**
	 * Returns the simplePos attribute flag; toString writes it as simplePos="1" or "0".
	 */
	public boolean useSimplePositioningCoordinates()
	{
		return useSimplePositioningCoordinates;
	}
}
