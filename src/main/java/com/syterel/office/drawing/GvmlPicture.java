/*
 * Parses and writes a picture that sits in a group or canvas. The constructor walks the events and
 * gives a:cNvPr, a:blipFill and a:spPr to their own parsers, while a:style is skipped entirely.
 * All three parts start non-null, so a new instance writes a complete element. toString always
 * writes an empty a:cNvPicPr, so nothing inside the read a:cNvPicPr is kept on a round trip.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A picture inside a group or locked canvas, a:pic: non-visual properties (a:nvPicPr), the image
 * (a:blipFill) and shape properties (a:spPr).
 */
public class GvmlPicture implements IGroupElement
{
	private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();
	private PictureFill pictureFill = new PictureFill();
	private ShapeProperties shapeProperties = new ShapeProperties("a");

	public GvmlPicture()
	{

	}

	/**
	 * The bytes are handed to the default picture fill created with the field.
	 */
	public GvmlPicture(byte[] imageData)
	{
		pictureFill.setImageData(imageData);
	}

	/**
	 * The reader must be on the a:pic start element; it is left on the matching end tag.
	 */
	public GvmlPicture(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				drawingProperties = new NonVisualDrawingProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("blipFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				pictureFill = new PictureFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				shapeProperties = new ShapeProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// a:style is dropped: the reader runs to its end tag, so nothing inside it is
				// read, and toString does not write it back.
				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					reader.get().next();
				}
			}

			// The picture's own end tag stops the loop, leaving the reader on it as the caller
			// expects.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pic") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public GvmlPicture clone()
	{
		GvmlPicture copy = new GvmlPicture();
		copy.drawingProperties = drawingProperties.clone();
		// The fill and shape properties can become null through their setters, hence the checks.
		// drawingProperties has no setter and stays non-null.
		copy.pictureFill = pictureFill != null ? pictureFill.clone() : null;
		copy.shapeProperties = shapeProperties != null ? shapeProperties.clone() : null;

		return copy;
	}

	public NonVisualDrawingProperties getDrawingProperties()
	{
		return drawingProperties;
	}

	public PictureFill getPictureFill()
	{
		return pictureFill;
	}

	public ShapeProperties getShapeProperties()
	{
		return shapeProperties;
	}

	public void setPictureFill(PictureFill pictureFill)
	{
		this.pictureFill = pictureFill;
	}

	public void setShapeProperties(ShapeProperties shapeProperties)
	{
		this.shapeProperties = shapeProperties;
	}

	@Override
	public String toString()
	{
		String str = "<a:pic><a:nvPicPr>" + drawingProperties.toString() + "<a:cNvPicPr/></a:nvPicPr>";
		str += pictureFill != null ? pictureFill.toString() : "";
		// Null shape properties still produce an empty a:spPr, so the element keeps the same
		// layout.
		str += shapeProperties != null ? shapeProperties.toString() : "<a:spPr/>";

		return str + "</a:pic>";
	}
}
