/*
 * Holds six lock flags for a DrawingML graphic frame, read from the attributes of a
 * graphicFrameLocks element and written back as that element. The reading constructor must be
 * called while the reader sits on the graphicFrameLocks start element. It takes the flags from
 * that event's attributes, then advances the shared reader to the matching end element, where the
 * caller resumes. Flags default to false and toString writes only the true ones, so a
 * parse-then-write round trip keeps true flags and drops explicit false ones.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class GraphicFrameLocking 
{
	/**
	 * Each flag stays false unless its attribute is present, non-empty and parsed as true, or a
	 * setter changes it.
	 */
	private boolean disallowAspectRatioChange;
	private boolean disallowSelectionOfChildShapes;
	private boolean disallowGrouping;
	private boolean disallowMove;
	private boolean disallowResize;
	private boolean disallowSelection;
	
	public GraphicFrameLocking()
	{
		
	}
	
	public GraphicFrameLocking(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parse(xmlReader);
	}

	private void parse(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
        // Attributes are looked up with a null namespace, so they match by local name only. These
        // reads must happen before any next() call, while the start element is still the current
        // event.
        String noChangeAspect = xmlReader.get().getAttributeValue(null, "noChangeAspect");
        String noDrilldown = xmlReader.get().getAttributeValue(null, "noDrilldown");
        String noGrp = xmlReader.get().getAttributeValue(null, "noGrp");
        String noMove = xmlReader.get().getAttributeValue(null, "noMove");
        String noResize = xmlReader.get().getAttributeValue(null, "noResize");
        String noSelect = xmlReader.get().getAttributeValue(null, "noSelect");
		
		// An absent attribute gives null and an empty one has length 0; both leave the flag at its
		// default false instead of being handed to the parser.
		if (noChangeAspect != null && noChangeAspect.length() > 0)
		{
			disallowAspectRatioChange = DrawingEnumUtil.parseBoolean(noChangeAspect);
		}
		
		if (noDrilldown != null && noDrilldown.length() > 0)
		{
			disallowSelectionOfChildShapes = DrawingEnumUtil.parseBoolean(noDrilldown);
		}
		
		if (noGrp != null && noGrp.length() > 0)
		{
			disallowGrouping = DrawingEnumUtil.parseBoolean(noGrp);
		}
		
		if (noMove != null && noMove.length() > 0)
		{
			disallowMove = DrawingEnumUtil.parseBoolean(noMove);
		}
		
		if (noResize != null && noResize.length() > 0)
		{
			disallowResize = DrawingEnumUtil.parseBoolean(noResize);
		}
		
		if (noSelect != null && noSelect.length() > 0)
		{
			disallowSelection = DrawingEnumUtil.parseBoolean(noSelect);
		}
		
		// Walks forward one event per pass until the graphicFrameLocks end tag in the DrawingML
		// main namespace. The first pass examines the start element itself, which matches neither
		// test, so next() moves past it.
		while (true)
		{
			if(xmlReader.get().isStartElement() &&  xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Advances to the extLst end tag, so extension content inside, even an element
				// with this element's own name, cannot trigger the break below. The outer next()
				// then moves past the extLst end.
				while (!(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
                {
					xmlReader.get().next();
                }

			}
			
			if(xmlReader.get().isEndElement() &&  xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("graphicFrameLocks") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Leaves the reader on the end element without advancing, which is where the
				// caller continues.
				break;
			}
			
			xmlReader.get().next();
		}
	}
	
	/**
	 * Copies all six flags into a new instance; they are primitives, so the copy shares no state
	 * with the original.
	 */
	@Override
	public GraphicFrameLocking clone()
	{
		GraphicFrameLocking lockingCopy = new GraphicFrameLocking();
		lockingCopy.disallowAspectRatioChange = disallowAspectRatioChange;
		lockingCopy.disallowGrouping = disallowGrouping;
		lockingCopy.disallowMove = disallowMove;
		lockingCopy.disallowResize = disallowResize;
		lockingCopy.disallowSelection = disallowSelection;
		lockingCopy.disallowSelectionOfChildShapes = disallowSelectionOfChildShapes;
		
		return lockingCopy;
	}
	
	public boolean isDisallowAspectRatioChange() 
	{
		return disallowAspectRatioChange;
	}

	public boolean isDisallowGrouping() 
	{
		return disallowGrouping;
	}

	public boolean isDisallowMove() 
	{
		return disallowMove;
	}

	public boolean isDisallowResize() 
	{
		return disallowResize;
	}

	public boolean isDisallowSelection() 
	{
		return disallowSelection;
	}

	public boolean isDisallowSelectionOfChildShapes() 
	{
		return disallowSelectionOfChildShapes;
	}
	
	public void setDisallowAspectRatioChange(boolean disallowAspectRatioChange) 
	{
		this.disallowAspectRatioChange = disallowAspectRatioChange;
	}

	public void setDisallowGrouping(boolean disallowGrouping) 
	{
		this.disallowGrouping = disallowGrouping;
	}

	public void setDisallowMove(boolean disallowMove) 
	{
		this.disallowMove = disallowMove;
	}

	public void setDisallowResize(boolean disallowResize) 
	{
		this.disallowResize = disallowResize;
	}

	public void setDisallowSelection(boolean disallowSelection) 
	{
		this.disallowSelection = disallowSelection;
	}

	public void setDisallowSelectionOfChildShapes(boolean disallowSelectionOfChildShapes) 
	{
		this.disallowSelectionOfChildShapes = disallowSelectionOfChildShapes;
	}
	
	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order and only for true flags, always with the value
		// "1". For example, with move and resize locked the result is <a:graphicFrameLocks
		// xmlns:a="..." noMove="1" noResize="1"/>. With no flag set, it is the element carrying
		// only the namespace declaration.
		String attributes = "";
		
		if(disallowAspectRatioChange)
		{
			attributes += " noChangeAspect=\"1\"";
		}
		
		if(disallowSelectionOfChildShapes)
		{
			attributes += " noDrilldown=\"1\"";
		}
		
		if(disallowGrouping)
		{
			attributes += " noGrp=\"1\"";
		}
	
		if(disallowMove)
		{
			attributes += " noMove=\"1\"";
		}
	
		if(disallowResize)
		{
			attributes += " noResize=\"1\"";
		}
		
		if(disallowSelection)
		{
			attributes += " noSelect=\"1\"";
		}
		
		// Unlike the group locks element, this one declares the a prefix itself, so the returned
		// string is well formed on its own.
		return "<a:graphicFrameLocks " + "xmlns:a=\"" + "http://schemas.openxmlformats.org/drawingml/2006/main" + "\"" + attributes +  "/>";
	}
}
