package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Subscript (m:sSub): a base (m:e) with a subscript (m:sub).
 */
public class Subscript extends BaseWithArgument<SubPreSubSuperscript>
{
	public Subscript()
	{

	}

	/**
	 * Expects the reader on the <m:sSub> start tag and leaves it on the matching end tag.
	 */
	public Subscript(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "sSub", "sub");
	}

	@Override
	SubPreSubSuperscript readArgument(InternalXMLStreamReader reader) throws XMLStreamException
	{
		return new SubPreSubSuperscript(reader);
	}

	@Override
	SubPreSubSuperscript cloneArgument(SubPreSubSuperscript subscript)
	{
		return subscript.clone();
	}

	@Override
	public Subscript clone()
	{
		Subscript copy = new Subscript();
		copyElements(copy);

		return copy;
	}

	public SubPreSubSuperscript getSubscript()
	{
		return getArgument();
	}

	public void setSubscript(SubPreSubSuperscript subscript)
	{
		setArgument(subscript);
	}

	@Override
	public String toString()
	{
		return toXml("sSub");
	}
}
