/*
 * Holds seven lock flags for a DrawingML group shape, read from the attributes of a grpSpLocks
 * element and written back as that element. The reading constructor must be called with the reader
 * on the grpSpLocks start element. It takes every flag from that event before moving, then
 * advances the shared reader to the grpSpLocks end tag and leaves it there for the caller. Absent
 * or empty attributes leave flags false, and toString writes only true flags, so explicit false
 * values are dropped on a round trip.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class GroupShapeLocking 
{
	/**
	 * Primitive flags defaulting to false; only parse and the setters change them.
	 */
	private boolean disallowAspectRatioChange;
	private boolean disallowGrouping;
	private boolean disallowMove;
	private boolean disallowResize;
	private boolean disallowRotation;
	private boolean disallowSelection;
	private boolean disallowUngrouping;
	
	public GroupShapeLocking()
	{
		
	}
	
	public GroupShapeLocking(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parse(xmlReader);
	}

	private void parse(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
        // Read with a null namespace URI, so only the local name is matched. These reads must come
        // before any next() call, while the start element is still current.
        String noChangeAspect = xmlReader.get().getAttributeValue(null, "noChangeAspect");
        String noGrp = xmlReader.get().getAttributeValue(null, "noGrp");
        String noMove = xmlReader.get().getAttributeValue(null, "noMove");
        String noResize = xmlReader.get().getAttributeValue(null, "noResize");
        String noRot = xmlReader.get().getAttributeValue(null, "noRot");
        String noSelect = xmlReader.get().getAttributeValue(null, "noSelect");
        String noUngrp = xmlReader.get().getAttributeValue(null, "noUngrp");
		
		// Each attribute is parsed only when present and non-empty; otherwise its flag keeps its
		// current value, which is false for a new instance.
		if(noChangeAspect != null && noChangeAspect.length() > 0)
		{
			disallowAspectRatioChange = DrawingEnumUtil.parseBoolean(noChangeAspect);
		}
		
		if(noGrp != null && noGrp.length() > 0)
		{
			disallowGrouping = DrawingEnumUtil.parseBoolean(noGrp);
		}
		
		if(noMove != null && noMove.length() > 0)
		{
			disallowMove = DrawingEnumUtil.parseBoolean(noMove);
		}
		
		if(noResize != null && noResize.length() > 0)
		{
			disallowResize = DrawingEnumUtil.parseBoolean(noResize);
		}
		
		if(noRot != null && noRot.length() > 0)
		{
			disallowRotation = DrawingEnumUtil.parseBoolean(noRot);
		}
		
		if(noSelect != null && noSelect.length() > 0)
		{
			disallowSelection = DrawingEnumUtil.parseBoolean(noSelect);
		}
		
		if(noUngrp != null && noUngrp.length() > 0)
		{
			disallowUngrouping = DrawingEnumUtil.parseBoolean(noUngrp);
		}
		
		// The first pass sees the start element, which is neither extLst nor the end tag, so
		// next() moves past it. Later passes check each following event in turn.
		while (true)
		{
			if(xmlReader.get().isStartElement() &&  xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Consumes the whole extension list, so nothing inside it can end the loop early;
				// the outer next() then steps past the extLst end tag.
				while (!(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
                {
					xmlReader.get().next();
                }

			}
			
			if(xmlReader.get().isEndElement() &&  xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("grpSpLocks") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// The reader is left on the grpSpLocks end element, not past it.
				break;
			}
			
			xmlReader.get().next();
		}
	}
	
	/**
	 * Copies all seven flags, so the new instance shares no state with this one.
	 */
	@Override
	public GroupShapeLocking clone()
	{
		GroupShapeLocking groupShapeLockingCopy = new GroupShapeLocking();
		groupShapeLockingCopy.disallowAspectRatioChange = disallowAspectRatioChange;
		groupShapeLockingCopy.disallowGrouping = disallowGrouping;
		groupShapeLockingCopy.disallowMove = disallowMove;
		groupShapeLockingCopy.disallowResize = disallowResize;
		groupShapeLockingCopy.disallowRotation = disallowRotation;
		groupShapeLockingCopy.disallowSelection = disallowSelection;
		groupShapeLockingCopy.disallowUngrouping = disallowUngrouping;
		
		return groupShapeLockingCopy;
	}

	public boolean isDisallowAspectRatioChange() {
		return disallowAspectRatioChange;
	}

	public boolean isDisallowGrouping() {
		return disallowGrouping;
	}

	public boolean isDisallowMove() {
		return disallowMove;
	}

	public boolean isDisallowResize() {
		return disallowResize;
	}

	public boolean isDisallowRotation() {
		return disallowRotation;
	}

	public boolean isDisallowSelection() {
		return disallowSelection;
	}
	
	public boolean isDisallowUngrouping() {
		return disallowUngrouping;
	}

	public void setDisallowAspectRatioChange(boolean disallowAspectRatioChange) {
		this.disallowAspectRatioChange = disallowAspectRatioChange;
	}

	public void setDisallowGrouping(boolean disallowGrouping) {
		this.disallowGrouping = disallowGrouping;
	}

	public void setDisallowMove(boolean disallowMove) {
		this.disallowMove = disallowMove;
	}

	public void setDisallowResize(boolean disallowResize) {
		this.disallowResize = disallowResize;
	}

	public void setDisallowRotation(boolean disallowRotation) {
		this.disallowRotation = disallowRotation;
	}

	public void setDisallowSelection(boolean disallowSelection) {
		this.disallowSelection = disallowSelection;
	}
	
	public void setDisallowUngrouping(boolean disallowUngrouping) {
		this.disallowUngrouping = disallowUngrouping;
	}

	@Override
	public String toString()
	{
		// Attribute order here differs from parse order: noUngrp is written right after noGrp. For
		// example, with grouping and rotation locked the result is <a:grpSpLocks noGrp="1"
		// noRot="1"/>; with no flag set it is <a:grpSpLocks/>.
		String attributes = "";
		
		if(disallowAspectRatioChange)
		{
			attributes += " noChangeAspect=\"1\"";
		}
	
		if(disallowGrouping)
		{
			attributes += " noGrp=\"1\"";
		}
		
		if(disallowUngrouping)
		{
			attributes += " noUngrp=\"1\"";
		}
	
		if(disallowMove)
		{
			attributes += " noMove=\"1\"";
		}
	
		if(disallowResize)
		{
			attributes += " noResize=\"1\"";
		}
		
		if(disallowRotation)
		{
			attributes += " noRot=\"1\"";
		}
		
		if(disallowSelection)
		{
			attributes += " noSelect=\"1\"";
		}
		
		// No namespace declaration is written here, so an enclosing element must declare the a
		// prefix for the output to parse.
		return "<a:grpSpLocks" + attributes +  "/>";
	}
}
