/*
 * Models a DrawingML a:xfrm element, either read from an XML stream or built through setters, and
 * writes it back as XML text with toString. The reading constructor first takes the rot, flipH and
 * flipV attributes from the current start tag. It then walks the events until the xfrm end tag,
 * handing the reader to Offset or Extents for each off, ext, chOff and chExt child. clone copies
 * every child object, so a copy can be changed without touching the source.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The a:xfrm element: rotation, flips, offset and extents. In a group shape it also carries the
 * child offset and extents (a:chOff, a:chExt).
 */
public class Transform2D
{
	/**
	 * In 60000ths of a degree; Integer.MIN_VALUE means unset.
	 */
	private int rotation = Integer.MIN_VALUE;
	/**
	 * The flips default to false and are written only when true, so a false flip and an absent
	 * flip produce the same XML.
	 */
	private boolean flipHorizontal;
	private boolean flipVertical;
	/**
	 * Null when the element is absent; toString then leaves the child out.
	 */
	private Offset offset;
	private Extents extents;
	/**
	 * The child offset and extents stay null outside group shapes and are written only when set.
	 */
	private Offset childOffset;
	private Extents childExtents;

	public Transform2D()
	{

	}

	/**
	 * Stores the given objects themselves, so later changes to them show up in this transform.
	 */
	public Transform2D(Offset offset, Extents extents)
	{
		this.offset = offset;
		this.extents = extents;
	}

	/**
	 * The reader must be on the a:xfrm start tag, because the attributes are read from the current
	 * event before any call to next().
	 */
	public Transform2D(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String rot = reader.get().getAttributeValue(null, "rot");
		String flipH = reader.get().getAttributeValue(null, "flipH");
		String flipV = reader.get().getAttributeValue(null, "flipV");

		// An absent or empty rot keeps the Integer.MIN_VALUE marker; a value that is not an
		// integer makes parseInt throw NumberFormatException.
		if (rot != null && rot.length() > 0)
		{
			rotation = Integer.parseInt(rot);
		}

		if (flipH != null && flipH.length() > 0)
		{
			flipHorizontal = DrawingEnumUtil.parseBoolean(flipH);
		}

		if (flipV != null && flipV.length() > 0)
		{
			flipVertical = DrawingEnumUtil.parseBoolean(flipV);
		}

		while (true)
		{
			// Each child constructor is handed the shared reader and moves it forward itself, so
			// the end check below runs on whatever event that constructor stops at.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("off") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				offset = new Offset(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ext") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				extents = new Extents(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("chOff") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				childOffset = new Offset(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("chExt") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				childExtents = new Extents(reader);
			}

			// Breaking before next() leaves the reader on the xfrm end tag, so the caller resumes
			// right after this element.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("xfrm") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Transform2D clone()
	{
		Transform2D copy = new Transform2D();
		copy.rotation = rotation;
		copy.flipHorizontal = flipHorizontal;
		copy.flipVertical = flipVertical;

		// Each child is cloned only when present, so a null field stays null in the copy.
		if (offset != null)
		{
			copy.offset = offset.clone();
		}

		if (extents != null)
		{
			copy.extents = extents.clone();
		}

		if (childOffset != null)
		{
			copy.childOffset = childOffset.clone();
		}

		if (childExtents != null)
		{
			copy.childExtents = childExtents.clone();
		}

		return copy;
	}

	public Extents getChildExtents()
	{
		return childExtents;
	}

	public Offset getChildOffset()
	{
		return childOffset;
	}

	public Extents getExtents()
	{
		return extents;
	}

	public Offset getOffset()
	{
		return offset;
	}

	public int getRotation()
	{
		return rotation;
	}

	public boolean isFlipHorizontal()
	{
		return flipHorizontal;
	}

	public boolean isFlipVertical()
	{
		return flipVertical;
	}

	public void setChildExtents(Extents childExtents)
	{
		this.childExtents = childExtents;
	}

	public void setChildOffset(Offset childOffset)
	{
		this.childOffset = childOffset;
	}

	public void setExtents(Extents extents)
	{
		this.extents = extents;
	}

	public void setFlipHorizontal(boolean flipHorizontal)
	{
		this.flipHorizontal = flipHorizontal;
	}

	public void setFlipVertical(boolean flipVertical)
	{
		this.flipVertical = flipVertical;
	}

	public void setOffset(Offset offset)
	{
		this.offset = offset;
	}

	public void setRotation(int rotation)
	{
		this.rotation = rotation;
	}

	/**
	 * Children in schema order: off, ext, then chOff and chExt.
	 */
	@Override
	public String toString()
	{
		String attributes = "";

		// Any set rotation is written, including 0; for example 5400000 gives rot="5400000", which
		// is 90 degrees at 60000 units per degree.
		if (rotation > Integer.MIN_VALUE)
		{
			attributes += " rot=\"" + rotation + "\"";
		}

		if (flipHorizontal)
		{
			attributes += " flipH=\"1\"";
		}

		if (flipVertical)
		{
			attributes += " flipV=\"1\"";
		}

		String content = "";

		if (offset != null)
		{
			content += offset.toXml("off");
		}

		if (extents != null)
		{
			content += extents.toXml("ext");
		}

		if (childOffset != null)
		{
			content += childOffset.toXml("chOff");
		}

		if (childExtents != null)
		{
			content += childExtents.toXml("chExt");
		}

		// With no child elements the element is written self-closing, keeping only its attributes.
		if (content.length() == 0)
		{
			return "<a:xfrm" + attributes + "/>";
		}

		return "<a:xfrm" + attributes + ">" + content + "</a:xfrm>";
	}
}
