package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Superscript (m:sSup): a base (m:e) with a superscript (m:sup).
 */
public class Superscript extends BaseWithArgument<SupSuperscript>
{
	public Superscript()
	{

	}

	/**
	 * Expects the reader on the <m:sSup> start tag and leaves it on the matching end tag.
	 */
	public Superscript(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "sSup", "sup");
	}

	@Override
	SupSuperscript readArgument(InternalXMLStreamReader reader) throws XMLStreamException
	{
		return new SupSuperscript(reader);
	}

	@Override
	SupSuperscript cloneArgument(SupSuperscript superscript)
	{
		return superscript.clone();
	}

	@Override
	public Superscript clone()
	{
		Superscript copy = new Superscript();
		copyElements(copy);

		return copy;
	}

	public SupSuperscript getSuperscript()
	{
		return getArgument();
	}

	public void setSuperscript(SupSuperscript superscript)
	{
		setArgument(superscript);
	}

	@Override
	public String toString()
	{
		return toXml("sSup");
	}
}
