/*
 * Reads, copies and writes an a:sp shape. The reader constructor scans each event until the
 * closing a:sp. It hands a:cNvPr, a:spPr and a:txSp to their own classes, takes the txBox flag
 * from a:cNvSpPr and skips a:style whole. toString rebuilds a:nvSpPr from the drawing properties
 * and the flag, then writes the shape properties and any text, so a:style never appears in the
 * output.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A shape, a:sp: non-visual properties (a:nvSpPr with a:cNvPr and a:cNvSpPr), shape properties
 * (a:spPr) and optional text (a:txSp). The shape style (a:style) is not kept.
 */
public class Shape implements IGroupElement
{
	private boolean useBackgroundFill;
	/**
	 * Starts non-null and is only ever replaced by a freshly read object, so toString and clone
	 * use it without a null check.
	 */
	private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();
	private boolean textBox;
	/**
	 * The default shape properties use the "a" prefix. A setter may set null, which toString
	 * writes as an empty a:spPr.
	 */
	private ShapeProperties shapeProperties = new ShapeProperties("a");
	private TextShape textShape;

	public Shape()
	{

	}

	/**
	 * The reader must be on the a:sp start element; it is left on the matching end tag.
	 */
	public Shape(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String useBgFill = reader.get().getAttributeValue(null, "useBgFill");

		if (useBgFill != null && useBgFill.length() > 0)
		{
			useBackgroundFill = DrawingEnumUtil.parseBoolean(useBgFill);
		}

		while (true)
		{
			// Children are matched by local name and namespace on each event, not by position, so
			// their order inside a:sp does not matter.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				drawingProperties = new NonVisualDrawingProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvSpPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				String txBox = reader.get().getAttributeValue(null, "txBox");
				// Reassigned on every a:cNvSpPr, so an element without txBox sets the flag back to
				// false.
				textBox = txBox != null && DrawingEnumUtil.parseBoolean(txBox);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				shapeProperties = new ShapeProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("txSp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textShape = new TextShape(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Advances until the reader sits on the closing a:style. The end check below does
				// not match that tag, and the next call moves past it.
				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					reader.get().next();
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Shape clone()
	{
		Shape copy = new Shape();
		copy.useBackgroundFill = useBackgroundFill;
		copy.drawingProperties = drawingProperties.clone();
		copy.textBox = textBox;
		// Null parts stay null in the copy; the others are copied with their own clone methods.
		copy.shapeProperties = shapeProperties != null ? shapeProperties.clone() : null;
		copy.textShape = textShape != null ? textShape.clone() : null;

		return copy;
	}

	/**
	 * Never null; id, name, description and hidden of the shape.
	 */
	public NonVisualDrawingProperties getDrawingProperties()
	{
		return drawingProperties;
	}

	public ShapeProperties getShapeProperties()
	{
		return shapeProperties;
	}

	public TextShape getTextShape()
	{
		return textShape;
	}

	public boolean isTextBox()
	{
		return textBox;
	}

	public boolean isUseBackgroundFill()
	{
		return useBackgroundFill;
	}

	public void setShapeProperties(ShapeProperties shapeProperties)
	{
		this.shapeProperties = shapeProperties;
	}

	public void setTextBox(boolean textBox)
	{
		this.textBox = textBox;
	}

	public void setTextShape(TextShape textShape)
	{
		this.textShape = textShape;
	}

	public void setUseBackgroundFill(boolean useBackgroundFill)
	{
		this.useBackgroundFill = useBackgroundFill;
	}

	@Override
	public String toString()
	{
		// useBgFill and txBox are written only when true, as "1"; false values are left out.
		String str = "<a:sp" + (useBackgroundFill ? " useBgFill=\"1\"" : "") + ">";
		str += "<a:nvSpPr>" + drawingProperties.toString() + "<a:cNvSpPr" + (textBox ? " txBox=\"1\"" : "") + "/></a:nvSpPr>";
		str += shapeProperties != null ? shapeProperties.toString() : "<a:spPr/>";
		str += textShape != null ? textShape.toString() : "";

		return str + "</a:sp>";
	}
}
