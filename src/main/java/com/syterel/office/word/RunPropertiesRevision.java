package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A tracked change of run formatting (w:rPrChange): the revision's id, author and date, and the previous
 * properties (w:rPr). An id of -1 and a null author, date or properties are left out.
 */
public class RunPropertiesRevision extends PropertiesRevision<RunProperties>
{
	public RunPropertiesRevision()
	{
	}

	/**
	 * Expects the reader on the w:rPrChange start element and leaves it on the matching end element.
	 */
	public RunPropertiesRevision(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readRevision(reader, "rPr");
	}

	@Override
	RunProperties readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		return new RunProperties(reader);
	}

	@Override
	RunProperties cloneProperties(RunProperties properties)
	{
		return properties.clone();
	}

	public RunPropertiesRevision clone()
	{
		RunPropertiesRevision copy = new RunPropertiesRevision();
		copyRevision(copy);
		return copy;
	}

	public RunProperties getProperties()
	{
		return getPreviousProperties();
	}

	public void setProperties(RunProperties properties)
	{
		setPreviousProperties(properties);
	}

	public String toString()
	{
		return toXml("rPr");
	}
}
