/*
 * Wraps one StAX XMLStreamReader built from an input stream with fixed factory settings, and
 * carries the Relationship object passed in beside it, or null from the one-argument constructor.
 */
package com.syterel.office;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A namespace-aware, coalescing StAX reader over one part, holding the relationships of that part
 * (or null).
 */
public class InternalXMLStreamReader
{
	private final XMLStreamReader reader;
	private final Relationship relationship;

	public InternalXMLStreamReader(InputStream inputStream) throws XMLStreamException
	{
		this(inputStream, null);
	}

	public InternalXMLStreamReader(InputStream inputStream, Relationship relationship) throws XMLStreamException
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
		// Coalescing makes adjacent character data and CDATA arrive as one text event, so a single
		// text read gets the whole run.
		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
		// These two are set only where the factory reports them as supported, because setProperty
		// throws IllegalArgumentException for a property it does not know.
		setIfSupported(factory, XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		setIfSupported(factory, XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

		this.reader = factory.createXMLStreamReader(inputStream);
		this.relationship = relationship;
	}

	private static void setIfSupported(XMLInputFactory factory, String name, Object value)
	{
		if (factory.isPropertySupported(name))
		{
			factory.setProperty(name, value);
		}
	}

	public XMLStreamReader get()
	{
		return reader;
	}

	public Relationship getRelationship()
	{
		return relationship;
	}

	public void close() throws XMLStreamException
	{
		// Closes only the StAX reader; the input stream it reads from stays open.
		reader.close();
	}
}
