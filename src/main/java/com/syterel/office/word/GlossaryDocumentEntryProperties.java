/*
 * Holds the properties of one glossary document entry (name, style, category, types, insertion
 * behaviors, description and guid), read from a w:docPartPr element and written back as XML. The
 * reader constructor walks the element's events and fills a field from each recognised child,
 * handing category and types to their own reader constructors. toString rebuilds the element in a
 * fixed child order, whatever order the children were read in, and isEmptyDocPart recognises the
 * output produced when nothing is set. clone makes a new behavior list and clones category and
 * types, so the copy's lists can be changed without touching this object.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class GlossaryDocumentEntryProperties 
{
	/**
	 * Kept in document order and may hold duplicates; getInsertionBehaviors returns this same
	 * list, so a caller's changes show up in toString.
	 */
	private List<InsertionBehavior> insertionBehaviors = new ArrayList<InsertionBehavior>();
	private GlossaryDocumentEntryCategory category;
	private String description;
	private String id;
	private String name;
	private String style;
	private GlossaryDocumentEntryTypes types;

	public GlossaryDocumentEntryProperties()
	{

	}

	/**
	 * Consumes events up to the w:docPartPr end element and leaves the reader on that tag.
	 */
	GlossaryDocumentEntryProperties(InternalXMLStreamReader reader) throws XMLStreamException 
	{
		readElements(reader);
	}

	/**
	 * Each event is tested against the known children; unrecognised elements and text are stepped
	 * over by the next() at the bottom of the loop.
	 */
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException 
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("behaviors") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				// Collects w:behavior values until </w:behaviors>; leaving the reader on that end
				// tag lets the outer loop's next() step past it.
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("behavior") &&  reader.get().getNamespaceURI().equals(Util.W))
					{
						String val = reader.get().getAttributeValue(Util.W, "val");

						// A missing or empty val attribute is skipped, so it adds no entry.
						if (val != null && val.length() > 0)
						{
							InsertionBehavior insertionBehavior = WordEnumUtil.parseInsertionBehavior(val);
							this.insertionBehaviors.add(insertionBehavior);
						}
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("behaviors") &&  reader.get().getNamespaceURI().equals(Util.W))
					{
						break;
					}

					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("category") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				this.category = new GlossaryDocumentEntryCategory(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("description") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				// Description, guid, name and style take the w:val attribute as it is, so a
				// missing attribute stores null and the element is dropped from toString output.
				this.description = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("guid") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				this.id = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("name") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				this.name = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				this.style = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("types") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				// The types constructor reads up to </w:types> and stops on that tag, so the outer
				// next() moves on past it.
				this.types = new GlossaryDocumentEntryTypes(reader);
			}

			// Checked after the dispatch, so the end tag is never treated as a child, and the
			// reader is left on it for the caller.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPartPr") &&  reader.get().getNamespaceURI().equals(Util.W))
			{             
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Matches exactly what toString returns when no field is set and the behavior list is empty;
	 * whitespace between the tags or a self-closing form does not match.
	 */
	static boolean isEmptyDocPart(String xml)
	{
		if (xml.equals("<w:docPartPr></w:docPartPr>"))
		{
			return true;
		}

		return false;
	}

	public GlossaryDocumentEntryProperties clone()
	{
		GlossaryDocumentEntryProperties copy = new GlossaryDocumentEntryProperties();

		// Builds a new list holding the same behavior values, so adding to or removing from the
		// copy's list leaves this one unchanged.
		for (int i = 0; i < insertionBehaviors.size(); i++)
		{
			copy.insertionBehaviors.add(insertionBehaviors.get(i));
		}

		if (category != null)
		{
			copy.category = category.clone();
		}

		// Strings are immutable, so sharing the references is enough.
		copy.description = description;
		copy.id = id;
		copy.name = name;
		copy.style = style;

		if (types != null)
		{
			copy.types = types.clone();
		}

		return copy;
	}

	public GlossaryDocumentEntryCategory getCategory() 
	{
		return category;
	}

	public String getDescription() 
	{
		return description;
	}

	public String getID() 
	{
		return id;
	}

	public List<InsertionBehavior> getInsertionBehaviors() 
	{
		return insertionBehaviors;
	}

	public String getName() 
	{
		return name;
	}

	public String getStyle() 
	{
		return style;
	}

	public GlossaryDocumentEntryTypes getTypes() 
	{
		return types;
	}

	public void setCategory(GlossaryDocumentEntryCategory category) 
	{
		this.category = category;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}

	public void setID(String id) 
	{
		this.id = id;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public void setStyle(String style) 
	{
		this.style = style;
	}

	public void setTypes(GlossaryDocumentEntryTypes types) 
	{
		this.types = types;
	}

	public String toString()
	{
		String xml = "<w:docPartPr>";

		if (name != null)
		{
			// Replaces rather than appends, which gives the same text because xml holds only the
			// opening tag at this point.
			xml = "<w:docPartPr><w:name w:val=\"" + Util.encodeEscapeCharacters(name) + "\"/>";
		}

		if (style != null)
		{
			xml += "<w:style w:val=\"" + Util.encodeEscapeCharacters(style) + "\"/>";
		}

		if (category != null)
		{
			xml += category.toString();
		}

		if (types != null)
		{
			xml += types.toString();
		}

		// For example, two behaviors produce a w:behaviors wrapper with two w:behavior children;
		// an empty list leaves the wrapper out entirely.
		if (insertionBehaviors.size() > 0)
		{
			xml += "<w:behaviors>";

			for (int i = 0; i < insertionBehaviors.size(); i++)
			{
				// This overload takes the enum and gives the attribute text that is written back.
				xml += "<w:behavior w:val=\"" + WordEnumUtil.parseInsertionBehavior(insertionBehaviors.get(i)) + "\"/>";
			}

			xml += "</w:behaviors>";
		}

		if (description != null)
		{
			xml += "<w:description w:val=\"" + Util.encodeEscapeCharacters(description) + "\"/>";
		}

		if (id != null)
		{
			xml += "<w:guid w:val=\"" + Util.encodeEscapeCharacters(id) + "\"/>";
		}

		xml += "</w:docPartPr>";

		return xml;
	}
}
