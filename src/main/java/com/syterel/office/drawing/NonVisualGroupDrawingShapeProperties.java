/*
 * Carries the optional group-shape locking of a:cNvGrpSpPr: the reading constructor builds a
 * GroupShapeLocking from a grpSpLocks child in the DrawingML main namespace, clone copies it, and
 * toString nests it inside the element.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Non-visual group shape drawing properties, a:cNvGrpSpPr, holding the optional a:grpSpLocks.
 */
public class NonVisualGroupDrawingShapeProperties
{
	private GroupShapeLocking locking;

	public NonVisualGroupDrawingShapeProperties()
	{

	}

	/**
	 * The reader must be on the a:cNvGrpSpPr start element; it is left on the matching end tag.
	 */
	public NonVisualGroupDrawingShapeProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each event is tested for grpSpLocks, then for the closing cNvGrpSpPr, and next() runs
		// only before that end tag, so the reader stops on it; a later grpSpLocks replaces an
		// earlier one.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grpSpLocks") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				locking = new GroupShapeLocking(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvGrpSpPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public NonVisualGroupDrawingShapeProperties clone()
	{
		NonVisualGroupDrawingShapeProperties copy = new NonVisualGroupDrawingShapeProperties();
		// Null stays null; otherwise the copy gets locking.clone(), not the same reference.
		copy.locking = locking != null ? locking.clone() : null;

		return copy;
	}

	public GroupShapeLocking getLocking()
	{
		return locking;
	}

	public void setLocking(GroupShapeLocking locking)
	{
		this.locking = locking;
	}

	@Override
	public String toString()
	{
		if (locking == null)
		{
			return "<a:cNvGrpSpPr/>";
		}

		return "<a:cNvGrpSpPr>" + locking.toString() + "</a:cNvGrpSpPr>";
	}
}
