/*
 * Holds a parsed styles part and writes it back as XML. The reading constructor scans the stream
 * and hands each w:docDefaults, w:latentStyles and w:style start element to that type's own
 * reader-based constructor. toString joins the parts' own toString output under a w:styles root,
 * and clone rebuilds the same structure from each part's clone. The three fields are the only
 * state, and the no-arg constructor leaves both single parts null and the style list empty.
 */
package com.syterel.office.word.styles;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.Util;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The styles part (w:styles): document defaults, latent styles and the style list.
 */
public class StyleDefinitions
{
	private DocumentDefaultProperties documentDefaultProperties;
	private LatentStyles latentStyles;
	/**
	 * Kept in document order; getStyles hands out this list itself, so a caller's edits show up in
	 * toString and clone.
	 */
	private List<Style> styles = new ArrayList<Style>();

	public StyleDefinitions()
	{
	}

	/**
	 * Reads a whole styles part. Unknown elements are passed over.
	 */
	public StyleDefinitions(byte[] bytes, Relationship relationship) throws XMLStreamException
	{
		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(bytes), relationship);

		while (reader.get().hasNext())
		{
			reader.get().next();

			// Only W-namespace start elements are matched, by local name, at whatever depth the
			// scan reaches; a second w:docDefaults or w:latentStyles replaces the first.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
			{
				if (reader.get().getLocalName().equals("docDefaults"))
				{
					documentDefaultProperties = new DocumentDefaultProperties(reader);
				}
				else if (reader.get().getLocalName().equals("latentStyles"))
				{
					latentStyles = new LatentStyles(reader);
				}
				else if (reader.get().getLocalName().equals("style"))
				{
					styles.add(new Style(reader));
				}
			}
		}

		reader.close();
	}

	public StyleDefinitions clone()
	{
		// The copy starts from the no-arg constructor, so a part that is null here stays null
		// there, and its style list is a new list filled with each style's clone.
		StyleDefinitions copy = new StyleDefinitions();

		if (documentDefaultProperties != null)
		{
			copy.documentDefaultProperties = documentDefaultProperties.clone();
		}

		if (latentStyles != null)
		{
			copy.latentStyles = latentStyles.clone();
		}

		for (Style style : styles)
		{
			copy.styles.add(style.clone());
		}

		return copy;
	}

	public DocumentDefaultProperties getDocumentDefaultProperties()
	{
		return documentDefaultProperties;
	}

	public void setDocumentDefaultProperties(DocumentDefaultProperties value)
	{
		this.documentDefaultProperties = value;
	}

	public LatentStyles getLatentStyles()
	{
		return latentStyles;
	}

	public void setLatentStyles(LatentStyles value)
	{
		this.latentStyles = value;
	}

	public List<Style> getStyles()
	{
		return styles;
	}

	/**
	 * The style with the given w:styleId, or null.
	 */
	public Style getStyle(String styleID)
	{
		for (Style style : styles)
		{
			// Linear scan where the first match wins, so with duplicate ids the earlier style is
			// returned; a null styleID returns null.
			if (styleID != null && styleID.equals(style.getID()))
			{
				return style;
			}
		}

		return null;
	}

	/**
	 * The w:styles root with its namespace declarations, without an XML declaration.
	 */
	public String toString()
	{
		StringBuilder xml = new StringBuilder();
		// Parts are written in the fixed order defaults, latent styles, styles, whatever order
		// they were read in.
		xml.append("<w:styles xmlns:w=\"").append(Util.W).append("\" xmlns:r=\"").append(Util.R).append("\">");

		if (documentDefaultProperties != null)
		{
			xml.append(documentDefaultProperties.toString());
		}

		if (latentStyles != null)
		{
			xml.append(latentStyles.toString());
		}

		for (Style style : styles)
		{
			xml.append(style.toString());
		}

		xml.append("</w:styles>");

		return xml.toString();
	}
}
