package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A tracked change of paragraph formatting (w:pPrChange): the revision's id, author and date, and the previous
 * properties (w:pPr). An id of -1 and a null author, date or properties are left out.
 */
public class ParagraphPropertiesRevision extends PropertiesRevision<ParagraphProperties>
{
	public ParagraphPropertiesRevision()
	{
	}

	/**
	 * Expects the reader on the w:pPrChange start element and leaves it on the matching end element.
	 */
	public ParagraphPropertiesRevision(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readRevision(reader, "pPr");
	}

	@Override
	ParagraphProperties readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		return new ParagraphProperties(reader);
	}

	@Override
	ParagraphProperties cloneProperties(ParagraphProperties properties)
	{
		return properties.clone();
	}

	public ParagraphPropertiesRevision clone()
	{
		ParagraphPropertiesRevision copy = new ParagraphPropertiesRevision();
		copyRevision(copy);
		return copy;
	}

	public ParagraphProperties getProperties()
	{
		return getPreviousProperties();
	}

	public void setProperties(ParagraphProperties properties)
	{
		setPreviousProperties(properties);
	}

	public String toString()
	{
		return toXml("pPr");
	}
}
