package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Lower limit (m:limLow): a base (m:e) with a limit (m:lim) below it.
 */
public class LowerLimit extends BaseWithArgument<MathArgument.NamedArgument>
{
	public LowerLimit()
	{

	}

	/**
	 * Expects the reader on the <m:limLow> start tag and leaves it on the matching end tag.
	 */
	public LowerLimit(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "limLow", "lim");
	}

	@Override
	MathArgument.NamedArgument readArgument(InternalXMLStreamReader reader) throws XMLStreamException
	{
		return new MathArgument.NamedArgument(reader, "lim");
	}

	@Override
	MathArgument.NamedArgument cloneArgument(MathArgument.NamedArgument limit)
	{
		return limit.clone();
	}

	@Override
	public LowerLimit clone()
	{
		LowerLimit copy = new LowerLimit();
		copyElements(copy);

		return copy;
	}

	public MathArgument.NamedArgument getLimit()
	{
		return getArgument();
	}

	public void setLimit(MathArgument.NamedArgument limit)
	{
		setArgument(limit);
	}

	@Override
	public String toString()
	{
		return toXml("limLow");
	}
}
