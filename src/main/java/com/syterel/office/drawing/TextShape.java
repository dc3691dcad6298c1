/*
 * Models a text shape, a:txSp. The reader constructor stores a:bodyPr, a:lstStyle and a:xfrm and
 * appends each a:p as a paragraph in document order until the a:txSp end tag. toString rebuilds
 * a:txBody from the body properties, the optional list style and the paragraphs, then writes
 * either the transform or a:useSpRect. Body properties and the paragraph list are never null; list
 * style and transform may be null.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A text shape, a:txSp: its text body (a:txBody with body properties, list style and paragraphs),
 * then either a:useSpRect (the text uses the shape's rectangle) or its own transform.
 */
public class TextShape implements IGroupElement
{
	private TextBodyProperties textBodyProperties = new TextBodyProperties();
	private TextListStyle textListStyle;
	private List<TextParagraph> paragraphs = new ArrayList<TextParagraph>();
	/**
	 * Null unless an a:xfrm was read or one was set.
	 */
	private Transform2D transform2D;

	public TextShape()
	{

	}

	/**
	 * The reader must be on the a:txSp start element; it is left on the matching end tag.
	 */
	public TextShape(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bodyPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBodyProperties = new TextBodyProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lstStyle") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textListStyle = new TextListStyle(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Paragraphs are appended in reading order, so toString writes them back in the
				// same order.
				paragraphs.add(new TextParagraph(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("xfrm") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				transform2D = new Transform2D(reader);
			}

			// Checked even on a turn that read a child, because a nested reader leaves the reader
			// on that child's end tag, not on this one's.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("txSp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TextShape clone()
	{
		TextShape copy = new TextShape();
		copy.textBodyProperties = textBodyProperties.clone();
		// Optional parts stay null in the copy; paragraphs are cloned one by one into the copy's
		// own list.
		copy.textListStyle = textListStyle != null ? textListStyle.clone() : null;

		for (TextParagraph paragraph : paragraphs)
		{
			copy.paragraphs.add(paragraph.clone());
		}

		copy.transform2D = transform2D != null ? transform2D.clone() : null;

		return copy;
	}

	/**
	 * The live list of paragraphs.
	 */
	public List<TextParagraph> getParagraphs()
	{
		// Adding, removing or reordering through this list changes what toString writes.
		return paragraphs;
	}

	public TextBodyProperties getTextBodyProperties()
	{
		return textBodyProperties;
	}

	public TextListStyle getTextListStyle()
	{
		return textListStyle;
	}

	/**
	 * Null means the text uses the shape's rectangle (a:useSpRect).
	 */
	public Transform2D getTransform2D()
	{
		return transform2D;
	}

	public void setTextBodyProperties(TextBodyProperties textBodyProperties)
	{
		// Null becomes fresh default properties, so toString and clone need no null check here.
		this.textBodyProperties = textBodyProperties != null ? textBodyProperties : new TextBodyProperties();
	}

	public void setTextListStyle(TextListStyle textListStyle)
	{
		this.textListStyle = textListStyle;
	}

	public void setTransform2D(Transform2D transform2D)
	{
		this.transform2D = transform2D;
	}

	/**
	 * A text body needs a paragraph, so an empty one is written when there is none.
	 */
	@Override
	public String toString()
	{
		String str = "<a:txSp><a:txBody>" + textBodyProperties.toString();
		str += textListStyle != null ? textListStyle.toString() : "";

		for (TextParagraph paragraph : paragraphs)
		{
			str += paragraph.toString();
		}

		// With no paragraphs, the output of a new default TextParagraph is written instead; the
		// list itself stays empty.
		str += paragraphs.size() == 0 ? new TextParagraph().toString() : "";
		str += "</a:txBody>";
		// Without a transform, a:useSpRect makes the text use the shape's rectangle.
		str += transform2D != null ? transform2D.toString() : "<a:useSpRect/>";

		return str + "</a:txSp>";
	}
}
