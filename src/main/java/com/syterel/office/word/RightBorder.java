package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class RightBorder extends SideBorder
{
	/** Initializes a new instance of the RightBorder class. */
	public RightBorder()
	{
		super("right");
	}
	
	/** Initializes a new instance of the RightBorder class. */
	public RightBorder(StandardBorderStyle style)
	{
		super("right", style);
	}
	
	/** Reads a w:right element and leaves the reader on its end tag. */
	public RightBorder(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super("right", reader);
	}
	
	public RightBorder clone()
	{
		return copyTo(new RightBorder());
	}
}
