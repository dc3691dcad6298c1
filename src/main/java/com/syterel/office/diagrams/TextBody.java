/*
 * Models a diagram t element: body properties, an optional list style and paragraphs, all read
 * from the drawingml main namespace while the enclosing t belongs to the diagram namespace. The
 * package-private constructor hands each matching start tag to the drawing classes until it
 * reaches the diagram t end tag. toString always emits body properties, since that field is never
 * null.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class TextBody
{
	/**
	 * Defaults to an empty instance, so bodyPr output is always written even when the source had
	 * none. There is no setter, so only parse replaces it.
	 */
	private TextBodyProperties textBodyProperties = new TextBodyProperties();
	/**
	 * Null when no lstStyle was read, and then omitted from output.
	 */
	private TextListStyle textListStyle;
	private List<TextParagraph> paragraphs = new ArrayList<TextParagraph>();

	public TextBody()
	{

	}

	TextBody(InternalXMLStreamReader parser) throws XMLStreamException
	{
		parse(parser);
	}

	private void parse(InternalXMLStreamReader parser) throws XMLStreamException
	{
		while (true)
		{
			if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("bodyPr") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBodyProperties = new TextBodyProperties(parser);
			}
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("lstStyle") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textListStyle = new TextListStyle(parser);
			}
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("p") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				TextParagraph paragraph = new TextParagraph(parser);
				paragraphs.add(paragraph);
			}
			
			// The namespace test matters because DrawingML text runs use a main-namespace t
			// element. Any such t end tag the loop meets does not stop it; only the diagram t end
			// tag does.
			if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("t") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}
					
			parser.get().next();
		}
	}
	
	@Override
	public TextBody clone()
	{
		TextBody copy = new TextBody();
		// Called without a null check because textBodyProperties always holds an instance.
		copy.textBodyProperties = textBodyProperties.clone();
		
		if (textListStyle != null)
		{
			copy.textListStyle = textListStyle.clone();
		}
		
		for (int i = 0; i < paragraphs.size(); i++)
		{
			copy.paragraphs.add(paragraphs.get(i).clone());
		}

		return copy;
	}

	public List<TextParagraph> getParagraphs()
	{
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
	
	public void setTextListStyle(TextListStyle textListStyle)
	{
		this.textListStyle = textListStyle;
	}

	@Override
	public String toString()
	{
		String output = "<dgm:t>";
		
		output = output + textBodyProperties.toString();
		
		if (textListStyle != null)
		{
			output = output + textListStyle.toString();
		}
		
		for (int i = 0; i < paragraphs.size(); i++)
		{
			output = output + paragraphs.get(i).toString();
		}
										
		output = output + "</dgm:t>";

		return output;
	}
}
