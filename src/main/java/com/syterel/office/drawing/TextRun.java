package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A run of text, a:r: its run properties (a:rPr) and its text (a:t).
 */
public class TextRun implements ITextParagraphContent
{
	private DefaultTextRunProperties runProperties = new DefaultTextRunProperties("rPr");
	private String text = "";

	public TextRun()
	{

	}

	public TextRun(String text)
	{
		this.text = text;
	}

	/**
	 * The reader must be on the a:r start element; it is left on the matching end tag.
	 */
	public TextRun(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				runProperties = new DefaultTextRunProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("t") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// getElementText leaves the reader on the a:t end tag.
				text = reader.get().getElementText();
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TextRun clone()
	{
		TextRun copy = new TextRun(text);
		copy.runProperties = runProperties.clone();

		return copy;
	}

	/**
	 * Never null; the run's a:rPr, written only when something is set.
	 */
	public DefaultTextRunProperties getRunProperties()
	{
		return runProperties;
	}

	public String getText()
	{
		return text;
	}

	public void setRunProperties(DefaultTextRunProperties runProperties)
	{
		this.runProperties = runProperties != null ? runProperties : new DefaultTextRunProperties("rPr");
	}

	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public String toString()
	{
		String properties = runProperties.toString();
		String str = "<a:r>" + (DefaultTextRunProperties.isEmpty(properties) ? "" : properties);

		return str + "<a:t>" + Util.encodeEscapeCharacters(text) + "</a:t></a:r>";
	}
}
