/*
 * Models a text field, a:fld. The reader constructor takes id and type from the attributes, then
 * walks the children, filling run properties, paragraph properties and text until the a:fld end
 * tag. toString writes them back in the order rPr, pPr, t, leaving out a properties block that
 * writes as empty. Run and paragraph properties start as fresh objects and have no setters, so
 * they are never null. clone calls their clone methods and shares the strings.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A text field, a:fld: its id (a GUID such as "{B7A4...}"), its type (for example "slidenum" or
 * "datetime1"), run and paragraph properties and its current text.
 */
public class TextField implements ITextParagraphContent
{
	private String id;
	private String type;
	/**
	 * This default is replaced when an a:rPr child is read, and it is written only when isEmpty
	 * does not judge its output empty.
	 */
	private DefaultTextRunProperties runProperties = new DefaultTextRunProperties("rPr");
	private TextParagraphProperties paragraphProperties = new TextParagraphProperties();
	private String text;

	public TextField()
	{

	}

	public TextField(String id, String type)
	{
		this.id = id;
		this.type = type;
	}

	/**
	 * The reader must be on the a:fld start element; it is left on the matching end tag.
	 */
	public TextField(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// A missing attribute leaves id or type null; toString then writes id="" and leaves type
		// out.
		id = reader.get().getAttributeValue(null, "id");
		type = reader.get().getAttributeValue(null, "type");

		while (true)
		{
			// Each nested constructor stops on its own end tag, so the next() at the bottom of the
			// loop moves past that tag and does not skip a sibling.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				runProperties = new DefaultTextRunProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				paragraphProperties = new TextParagraphProperties(reader, "pPr");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("t") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// getElementText leaves the reader on the a:t end tag; a second a:t would replace
				// the earlier text.
				text = reader.get().getElementText();
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fld") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TextField clone()
	{
		// Goes through the (id, type) constructor, then swaps its default properties for clones of
		// this field's.
		TextField copy = new TextField(id, type);
		copy.runProperties = runProperties.clone();
		copy.paragraphProperties = paragraphProperties.clone();
		copy.text = text;

		return copy;
	}

	public String getId()
	{
		return id;
	}

	public TextParagraphProperties getParagraphProperties()
	{
		return paragraphProperties;
	}

	public DefaultTextRunProperties getRunProperties()
	{
		return runProperties;
	}

	public String getText()
	{
		return text;
	}

	public String getType()
	{
		return type;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		// The id attribute is always written, even when null, while type and a:t appear only when
		// set.
		String str = "<a:fld id=\"" + Util.encodeEscapeCharacters(id != null ? id : "") + "\"";

		if (type != null)
		{
			str += " type=\"" + Util.encodeEscapeCharacters(type) + "\"";
		}

		str += ">";

		String properties = runProperties.toString();
		str += DefaultTextRunProperties.isEmpty(properties) ? "" : properties;

		properties = paragraphProperties.toXml("pPr");
		// The pPr block is dropped when TextParagraphProperties.isEmpty judges its output empty
		// for the name "pPr".
		str += TextParagraphProperties.isEmpty(properties, "pPr") ? "" : properties;

		if (text != null)
		{
			str += "<a:t>" + Util.encodeEscapeCharacters(text) + "</a:t>";
		}

		return str + "</a:fld>";
	}
}
