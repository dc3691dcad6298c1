package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class TopLeftBottomRightDiagonalBorder extends SideBorder
{
	/** Initializes a new instance of the TopLeftBottomRightDiagonalBorder class. */
	public TopLeftBottomRightDiagonalBorder()
	{
		super("tl2br");
	}
	
	/** Initializes a new instance of the TopLeftBottomRightDiagonalBorder class. */
	public TopLeftBottomRightDiagonalBorder(StandardBorderStyle style)
	{
		super("tl2br", style);
	}
	
	/** Reads a w:tl2br element and leaves the reader on its end tag. */
	public TopLeftBottomRightDiagonalBorder(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super("tl2br", reader);
	}
	
	public TopLeftBottomRightDiagonalBorder clone()
	{
		return copyTo(new TopLeftBottomRightDiagonalBorder());
	}
}
