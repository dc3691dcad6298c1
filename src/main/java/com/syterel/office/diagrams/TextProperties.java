package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Text 3-D properties of a style label (dgm:txPr): either a 3-D shape for the text (a:sp3d) or flat
 * text at a depth (a:flatTx z). Neither set is allowed and writes <dgm:txPr/>.
 */
public class TextProperties
{
	private Shape3D shape3D;
	/** Depth of flat text in EMU; Long.MIN_VALUE means no a:flatTx. */
	private long flatTextZ = Long.MIN_VALUE;

	public TextProperties()
	{
	}

	/**
	 * The reader must be on the dgm:txPr start tag; it stops on the matching end tag.
	 */
	TextProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(ShapeStyle.A))
			{
				if (reader.get().getLocalName().equals("sp3d"))
				{
					shape3D = new Shape3D(reader);
				}
				else if (reader.get().getLocalName().equals("flatTx"))
				{
					String z = reader.get().getAttributeValue(null, "z");
					flatTextZ = z != null && z.length() > 0 ? Long.parseLong(z.trim()) : 0;
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("txPr") && reader.get().getNamespaceURI().equals(ShapeStyle.DGM))
			{
				break;
			}
		}
	}

	@Override
	public TextProperties clone()
	{
		TextProperties copy = new TextProperties();
		copy.shape3D = shape3D != null ? shape3D.clone() : null;
		copy.flatTextZ = flatTextZ;
		return copy;
	}

	public long getFlatTextZ()
	{
		return flatTextZ;
	}

	public Shape3D getShape3D()
	{
		return shape3D;
	}

	/** Flat text at depth z replaces any 3-D shape. */
	public void setFlatTextZ(long z)
	{
		this.flatTextZ = z;
		this.shape3D = null;
	}

	/** A 3-D shape replaces any flat text; it is written as a:sp3d. */
	public void setShape3D(Shape3D shape3D)
	{
		this.shape3D = shape3D;
		this.flatTextZ = Long.MIN_VALUE;

		if (shape3D != null)
		{
			shape3D.setPrefix("a");
		}
	}

	@Override
	public String toString()
	{
		if (shape3D != null)
		{
			return "<dgm:txPr>" + shape3D.toString() + "</dgm:txPr>";
		}
		else if (flatTextZ != Long.MIN_VALUE)
		{
			return "<dgm:txPr><a:flatTx z=\"" + flatTextZ + "\"/></dgm:txPr>";
		}

		return "<dgm:txPr/>";
	}
}
