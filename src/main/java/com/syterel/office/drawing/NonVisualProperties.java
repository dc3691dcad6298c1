package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Non-visual properties of a group shape, a:nvGrpSpPr: the drawing properties (a:cNvPr) and the
 * group drawing properties (a:cNvGrpSpPr). Both holders are never null.
 */
public class NonVisualProperties
{
	private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();
	private NonVisualGroupDrawingShapeProperties groupDrawingProperties = new NonVisualGroupDrawingShapeProperties();

	public NonVisualProperties()
	{

	}

	/**
	 * The reader must be on the a:nvGrpSpPr start element; it is left on the matching end tag.
	 */
	public NonVisualProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				drawingProperties = new NonVisualDrawingProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvGrpSpPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				groupDrawingProperties = new NonVisualGroupDrawingShapeProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("nvGrpSpPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * True for the text an instance with nothing set writes.
	 */
	public static boolean isEmpty(String xml)
	{
		return xml == null || xml.equals("<a:nvGrpSpPr><a:cNvPr/><a:cNvGrpSpPr/></a:nvGrpSpPr>");
	}

	public NonVisualProperties copy()
	{
		NonVisualProperties copy = new NonVisualProperties();
		copy.drawingProperties = drawingProperties.clone();
		copy.groupDrawingProperties = groupDrawingProperties.clone();

		return copy;
	}

	public NonVisualDrawingProperties getDrawingProperties()
	{
		return drawingProperties;
	}

	public NonVisualGroupDrawingShapeProperties getGroupDrawingProperties()
	{
		return groupDrawingProperties;
	}

	@Override
	public String toString()
	{
		return "<a:nvGrpSpPr>" + drawingProperties.toString() + groupDrawingProperties.toString() + "</a:nvGrpSpPr>";
	}
}
