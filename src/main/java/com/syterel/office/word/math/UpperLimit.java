package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Upper limit (m:limUpp): a base (m:e) with a limit (m:lim) above it.
 */
public class UpperLimit extends BaseWithArgument<MathArgument.NamedArgument>
{
	public UpperLimit()
	{

	}

	/**
	 * Expects the reader on the <m:limUpp> start tag and leaves it on the matching end tag.
	 */
	public UpperLimit(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "limUpp", "lim");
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
	public UpperLimit clone()
	{
		UpperLimit copy = new UpperLimit();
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
		return toXml("limUpp");
	}
}
