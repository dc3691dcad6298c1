package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The superscript argument (m:sup) of sSup, sSubSup, sPre and nary.
 */
public class SupSuperscript extends MathArgument
{
	public SupSuperscript()
	{

	}

	/**
	 * Expects the reader on the <m:sup> start tag and leaves it on the matching end tag.
	 */
	SupSuperscript(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readArgument(reader, "sup");
	}

	@Override
	public SupSuperscript clone()
	{
		return copyTo(new SupSuperscript());
	}

	@Override
	public String toString()
	{
		return writeArgument("sup");
	}
}
