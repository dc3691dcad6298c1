/*
 * Parses and writes a graphic frame that sits in a group or canvas. The constructor walks the
 * events once: it takes the non-visual properties, the locks, the transform and the graphicData
 * uri, and hands an embedded picture to Picture. toString rebuilds the frame with fixed wrapper
 * elements and writes empty placeholders when the locks or transform are null. Graphic content
 * other than a picture is not kept, so such a frame comes out with only its uri and an empty
 * a:graphicData.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A graphic frame inside a group or locked canvas, a:graphicFrame: non-visual properties (a:cNvPr
 * and the frame locks), the transform and the graphic (a:graphic/a:graphicData with its uri). A
 * picture inside the graphic data is kept as a Picture; other graphic content keeps only its uri.
 */
public class GraphicFrame implements IGroupElement
{
	/**
	 * Starts non-null so toString and clone can use it without a check; the reader replaces it
	 * when it finds a:cNvPr.
	 */
	private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();
	private GraphicFrameLocking locking;
	private Transform2D transform2D;
	private String graphicDataUri;
	private GraphicObject graphicObject;

	public GraphicFrame()
	{

	}

	/**
	 * The reader must be on the a:graphicFrame start element; it is left on the matching end tag.
	 */
	public GraphicFrame(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each branch passes the reader to a child parser that leaves it on that child's end tag;
		// the next() at the bottom then steps past it.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				drawingProperties = new NonVisualDrawingProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphicFrameLocks") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				locking = new GraphicFrameLocking(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("xfrm") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				transform2D = new Transform2D(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphicData") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Null when the attribute is missing; toString then writes uri="".
				graphicDataUri = reader.get().getAttributeValue(null, "uri");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pic") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/picture"))
			{
				// The picture is matched in the picture namespace, not the DrawingML main
				// namespace used by the other branches.
				graphicObject = new Picture(reader);
			}

			// The frame's end tag is the only exit, so a document without it reads until the
			// stream fails.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphicFrame") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public GraphicFrame clone()
	{
		GraphicFrame copy = new GraphicFrame();
		copy.drawingProperties = drawingProperties.clone();
		copy.locking = locking != null ? locking.clone() : null;
		copy.transform2D = transform2D != null ? transform2D.clone() : null;
		copy.graphicDataUri = graphicDataUri;
		// Child objects are copied through their own clone methods; the uri string is shared as
		// is.
		copy.graphicObject = graphicObject != null ? graphicObject.clone() : null;

		return copy;
	}

	public NonVisualDrawingProperties getDrawingProperties()
	{
		return drawingProperties;
	}

	public String getGraphicDataUri()
	{
		return graphicDataUri;
	}

	public GraphicObject getGraphicObject()
	{
		return graphicObject;
	}

	public GraphicFrameLocking getLocking()
	{
		return locking;
	}

	public Transform2D getTransform2D()
	{
		return transform2D;
	}

	public void setGraphicDataUri(String graphicDataUri)
	{
		this.graphicDataUri = graphicDataUri;
	}

	/**
	 * A Picture also sets the picture uri.
	 */
	public void setGraphicObject(GraphicObject graphicObject)
	{
		this.graphicObject = graphicObject;

		if (graphicObject instanceof Picture)
		{
			// Any other object, or null, leaves the uri unchanged, so it has to be set separately
			// with setGraphicDataUri.
			graphicDataUri = "http://schemas.openxmlformats.org/drawingml/2006/picture";
		}
	}

	public void setLocking(GraphicFrameLocking locking)
	{
		this.locking = locking;
	}

	public void setTransform2D(Transform2D transform2D)
	{
		this.transform2D = transform2D;
	}

	@Override
	public String toString()
	{
		String str = "<a:graphicFrame><a:nvGraphicFramePr>" + drawingProperties.toString();
		str += locking != null ? "<a:cNvGraphicFramePr>" + locking.toString() + "</a:cNvGraphicFramePr>" : "<a:cNvGraphicFramePr/>";
		str += "</a:nvGraphicFramePr>";
		str += transform2D != null ? transform2D.toString() : "<a:xfrm/>";
		// The uri is escaped as attribute text, and a null uri is written as an empty value.
		str += "<a:graphic><a:graphicData uri=\"" + Util.encodeEscapeCharacters(graphicDataUri != null ? graphicDataUri : "") + "\">";
		str += graphicObject != null ? graphicObject.toString() : "";

		return str + "</a:graphicData></a:graphic></a:graphicFrame>";
	}
}
