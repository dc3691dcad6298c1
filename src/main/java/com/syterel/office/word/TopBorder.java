package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class TopBorder extends SideBorder
{
	/** Initializes a new instance of the TopBorder class. */
	public TopBorder()
	{
		super("top");
	}
	
	/** Initializes a new instance of the TopBorder class. */
	public TopBorder(StandardBorderStyle style)
	{
		super("top", style);
	}
	
	/** Reads a w:top element and leaves the reader on its end tag. */
	public TopBorder(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super("top", reader);
	}
	
	public TopBorder clone()
	{
		return copyTo(new TopBorder());
	}
}
