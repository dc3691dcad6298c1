/*
 * Parses and writes a locked canvas as a GraphicObject. The constructor walks the events once: it
 * stores the group's non-visual and shape properties and appends each child shape to the list in
 * the order met. Each kind of child is recognised by its element name in the DrawingML main
 * namespace and handed to its own parser. toString declares its own lc prefix, leaves out property
 * elements that are empty, and writes the children in list order.
 */
package com.syterel.office.drawing;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A locked canvas, lc:lockedCanvas: a group of DrawingML shapes that is edited as a whole. Its
 * content is that of a group shape: non-visual properties, group shape properties and the child
 * shapes in document order.
 */
public class LockedCanvas extends GraphicObject
{
	/**
	 * Both property objects start non-null, and setShapeProperties replaces null with a new
	 * instance, so clone and toString use them without checks.
	 */
	private NonVisualProperties nonVisualProperties = new NonVisualProperties();
	private GroupShapeProperties shapeProperties = new GroupShapeProperties();
	/**
	 * Holds the six child kinds in the order they appear, which is also the order they are
	 * written.
	 */
	private List<IGroupElement> elements = new ArrayList<IGroupElement>();

	public LockedCanvas()
	{

	}

	/**
	 * The reader must be on the lc:lockedCanvas start element; it is left on the matching end tag.
	 */
	public LockedCanvas(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("nvGrpSpPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				nonVisualProperties = new NonVisualProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grpSpPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				shapeProperties = new GroupShapeProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cxnSp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Connection shapes, frames, groups, pictures, shapes and text shapes all go into
				// the one list, so their mixed order survives a round trip.
				elements.add(new ConnectionShape(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphicFrame") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new GraphicFrame(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grpSp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new GroupShape(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pic") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new GvmlPicture(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new Shape(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("txSp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				elements.add(new TextShape(reader));
			}

			// The end test uses the lockedCanvas namespace, unlike the child elements, which are
			// matched in the DrawingML main namespace.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lockedCanvas") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public LockedCanvas clone()
	{
		LockedCanvas copy = new LockedCanvas();
		// The non-visual properties are copied with copy() while the rest use clone().
		copy.nonVisualProperties = nonVisualProperties.copy();
		copy.shapeProperties = shapeProperties.clone();

		for (IGroupElement element : elements)
		{
			// Each child copies itself through IGroupElement.clone, so the new list holds no child
			// shared with the original.
			copy.elements.add(element.clone());
		}

		return copy;
	}

	/**
	 * The canvas's shapes are not content elements; the list is always new and empty.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	/**
	 * The live list of child shapes, written in list order.
	 */
	public List<IGroupElement> getElements()
	{
		return elements;
	}

	public NonVisualProperties getNonVisualProperties()
	{
		return nonVisualProperties;
	}

	public GroupShapeProperties getShapeProperties()
	{
		return shapeProperties;
	}

	public void setShapeProperties(GroupShapeProperties shapeProperties)
	{
		// Passing null gives an empty instance, which toString then leaves out.
		this.shapeProperties = shapeProperties != null ? shapeProperties : new GroupShapeProperties();
	}

	/**
	 * Declares the lc prefix; the a prefix comes from the enclosing a:graphic.
	 */
	@Override
	public String toString()
	{
		String str = "<lc:lockedCanvas xmlns:lc=\"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas\">";
		String properties = nonVisualProperties.toString();
		// isEmpty compares the written text with what an instance with nothing set writes, so
		// default properties add no element. For example, a new GroupShapeProperties writes
		// <a:grpSpPr></a:grpSpPr> and is dropped.
		str += NonVisualProperties.isEmpty(properties) ? "" : properties;
		properties = shapeProperties.toString();
		str += GroupShapeProperties.isEmpty(properties) ? "" : properties;

		for (IGroupElement element : elements)
		{
			// Each child writes its own complete element.
			str += element.toString();
		}

		return str + "</lc:lockedCanvas>";
	}
}
