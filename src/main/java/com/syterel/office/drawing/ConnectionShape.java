/*
 * Models a connector and round-trips it between StAX events and XML text. The reader constructor
 * scans events from a:cxnSp to its end tag, handing each recognised start tag to a sub-reader or
 * to readConnection, and toString rebuilds the nvCxnSpPr and spPr parts from the fields.
 * Connections are {id, idx} arrays that stay null until read or set, and toString leaves out any
 * connection that is null.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A connection shape, a:cxnSp: non-visual properties (a:cNvPr, and in a:cNvCxnSpPr the start and
 * end connections {shape id, connection site index}) and shape properties. The shape style is
 * not kept.
 */
public class ConnectionShape implements IGroupElement
{
	private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();
	/**
	 * Two-element array: index 0 is the shape id, index 1 the connection site index; null means no
	 * a:stCxn. The getter returns this array itself, so changing it changes the shape.
	 */
	private long[] startConnection;
	private long[] endConnection;
	private ShapeProperties shapeProperties = new ShapeProperties("a");

	public ConnectionShape()
	{

	}

	/**
	 * The reader must be on the a:cxnSp start element; it is left on the matching end tag.
	 */
	public ConnectionShape(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The next() at the bottom of the loop runs after the checks, so the first pass sees the
		// a:cxnSp start tag itself and matches none of the branches.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				drawingProperties = new NonVisualDrawingProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stCxn") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				startConnection = readConnection(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("endCxn") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				endConnection = readConnection(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				shapeProperties = new ShapeProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Skips every event up to the a:style end tag so nothing inside the style is
				// examined by the checks above; the next() at the bottom then moves past that end
				// tag.
				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					reader.get().next();
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cxnSp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	private static long[] readConnection(InternalXMLStreamReader reader)
	{
		// Reads the attributes without moving the reader; a missing id or idx becomes 0, and
		// non-numeric text makes Long.parseLong throw NumberFormatException. For example <a:stCxn
		// id="4" idx="2"/> gives {4, 2}.
		String id = reader.get().getAttributeValue(null, "id");
		String idx = reader.get().getAttributeValue(null, "idx");

		return new long[] {id != null ? Long.parseLong(id) : 0, idx != null ? Long.parseLong(idx) : 0};
	}

	@Override
	public ConnectionShape clone()
	{
		ConnectionShape copy = new ConnectionShape();
		copy.drawingProperties = drawingProperties.clone();
		// The arrays are cloned so the copy's connections can be changed without touching this
		// shape; a null shapeProperties stays null.
		copy.startConnection = startConnection != null ? startConnection.clone() : null;
		copy.endConnection = endConnection != null ? endConnection.clone() : null;
		copy.shapeProperties = shapeProperties != null ? shapeProperties.clone() : null;

		return copy;
	}

	public NonVisualDrawingProperties getDrawingProperties()
	{
		return drawingProperties;
	}

	public long[] getEndConnection()
	{
		return endConnection;
	}

	public ShapeProperties getShapeProperties()
	{
		return shapeProperties;
	}

	public long[] getStartConnection()
	{
		return startConnection;
	}

	public void setEndConnection(long shapeId, long index)
	{
		endConnection = new long[] {shapeId, index};
	}

	public void setShapeProperties(ShapeProperties shapeProperties)
	{
		this.shapeProperties = shapeProperties;
	}

	public void setStartConnection(long shapeId, long index)
	{
		startConnection = new long[] {shapeId, index};
	}

	@Override
	public String toString()
	{
		String str = "<a:cxnSp><a:nvCxnSpPr>" + drawingProperties.toString();
		String connections = "";
		connections += startConnection != null ? "<a:stCxn id=\"" + startConnection[0] + "\" idx=\"" + startConnection[1] + "\"/>" : "";
		connections += endConnection != null ? "<a:endCxn id=\"" + endConnection[0] + "\" idx=\"" + endConnection[1] + "\"/>" : "";
		// a:cNvCxnSpPr is always written, self-closed when neither connection is set; with only a
		// start connection {4, 2} it holds just <a:stCxn id="4" idx="2"/>.
		str += connections.length() > 0 ? "<a:cNvCxnSpPr>" + connections + "</a:cNvCxnSpPr>" : "<a:cNvCxnSpPr/>";
		str += "</a:nvCxnSpPr>";
		// shapeProperties can be null only through setShapeProperties(null), and then an empty
		// a:spPr is written in its place.
		str += shapeProperties != null ? shapeProperties.toString() : "<a:spPr/>";

		return str + "</a:cxnSp>";
	}
}
