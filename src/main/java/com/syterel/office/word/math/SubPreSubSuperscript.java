package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The subscript argument (m:sub) of sSub, sSubSup, sPre and nary.
 */
public class SubPreSubSuperscript extends MathArgument
{
	public SubPreSubSuperscript()
	{

	}

	/**
	 * Expects the reader on the <m:sub> start tag and leaves it on the matching end tag.
	 */
	SubPreSubSuperscript(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readArgument(reader, "sub");
	}

	@Override
	public SubPreSubSuperscript clone()
	{
		return copyTo(new SubPreSubSuperscript());
	}

	@Override
	public String toString()
	{
		return writeArgument("sub");
	}
}
