package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The base argument (m:e) of a math object.
 */
public class Base extends MathArgument
{
	public Base()
	{

	}

	/**
	 * Expects the reader on the <m:e> start tag and leaves it on the matching end tag.
	 */
	Base(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readArgument(reader, "e");
	}

	@Override
	public Base clone()
	{
		return copyTo(new Base());
	}

	@Override
	public String toString()
	{
		return writeArgument("e");
	}
}
