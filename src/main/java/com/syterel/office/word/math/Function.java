package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Function apply (m:func): a function name (m:fName) applied to a base (m:e).
 */
public class Function extends BaseWithArgument<MathArgument.NamedArgument>
{
	public Function()
	{

	}

	/**
	 * Expects the reader on the <m:func> start tag and leaves it on the matching end tag.
	 */
	public Function(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "func", "fName");
	}

	@Override
	MathArgument.NamedArgument readArgument(InternalXMLStreamReader reader) throws XMLStreamException
	{
		return new MathArgument.NamedArgument(reader, "fName");
	}

	@Override
	MathArgument.NamedArgument cloneArgument(MathArgument.NamedArgument functionName)
	{
		return functionName.clone();
	}

	@Override
	boolean isArgumentFirst()
	{
		return true;
	}

	@Override
	public Function clone()
	{
		Function copy = new Function();
		copyElements(copy);

		return copy;
	}

	public MathArgument.NamedArgument getFunctionName()
	{
		return getArgument();
	}

	public void setFunctionName(MathArgument.NamedArgument functionName)
	{
		setArgument(functionName);
	}

	@Override
	public String toString()
	{
		return toXml("func");
	}
}
