package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Which data points a layout node presents (dgm:presOf): axis, point type and the start, count and
 * step of the selection, each a list as in forEach. null means the attribute is absent.
 */
public class PresentationOf extends PointSelection implements IElement, ILayoutNodeElement
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	public PresentationOf()
	{
	}

	/**
	 * Reads the attributes on the dgm:presOf start tag and leaves the reader on its end tag. Empty
	 * attributes count as absent.
	 */
	PresentationOf(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readSelection(reader);

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("presOf") && reader.get().getNamespaceURI().equals(DGM)))
		{
			reader.get().next();
		}
	}

	@Override
	public PresentationOf clone()
	{
		PresentationOf copy = new PresentationOf();
		copySelection(copy);
		return copy;
	}

	/** A null or empty array leaves its attribute out; with none set this is <dgm:presOf/>. */
	@Override
	public String toString()
	{
		return "<dgm:presOf" + selectionAttributes() + "/>";
	}
}
