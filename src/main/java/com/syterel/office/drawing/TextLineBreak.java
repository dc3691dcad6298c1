/*
 * Models a line break, a:br, whose only content is run properties. The reader constructor replaces
 * the default properties when it meets an a:rPr child and stops on the a:br end tag. toString
 * writes the self-closing <a:br/> when DefaultTextRunProperties.isEmpty judges the properties
 * output empty; otherwise it nests that output inside a:br.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A line break inside a paragraph, a:br, with its run properties.
 */
public class TextLineBreak implements ITextParagraphContent
{
	private DefaultTextRunProperties runProperties = new DefaultTextRunProperties("rPr");

	public TextLineBreak()
	{

	}

	/**
	 * The reader must be on the a:br start element; it is left on the matching end tag.
	 */
	public TextLineBreak(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// The nested constructor leaves the reader on the a:rPr end tag, which the next()
				// below then moves past.
				runProperties = new DefaultTextRunProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("br") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TextLineBreak clone()
	{
		TextLineBreak copy = new TextLineBreak();
		// The copy gets cloned properties rather than a shared reference.
		copy.runProperties = runProperties.clone();

		return copy;
	}

	public DefaultTextRunProperties getRunProperties()
	{
		return runProperties;
	}

	public void setRunProperties(DefaultTextRunProperties runProperties)
	{
		// Null becomes fresh empty properties, so toString and clone never meet a null field.
		this.runProperties = runProperties != null ? runProperties : new DefaultTextRunProperties("rPr");
	}

	@Override
	public String toString()
	{
		String properties = runProperties.toString();

		if (DefaultTextRunProperties.isEmpty(properties))
		{
			return "<a:br/>";
		}

		return "<a:br>" + properties + "</a:br>";
	}
}
