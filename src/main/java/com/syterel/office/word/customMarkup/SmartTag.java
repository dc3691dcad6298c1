/*
 * Parses a w:smartTag element into a name, a namespace, an attribute list and an ordered list of
 * paragraph children, and writes it back as XML text. The constructor walks events one at a time.
 * It hands each recognised child start tag to that child's own constructor and reads w:smartTagPr
 * attributes inline through CustomXmlProperties.Attribute.read. Every other event goes to
 * ContentMarkers.read. clone, getContentElements and toString all walk the same two lists.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.Hyperlink;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.Run;
import com.syterel.office.word.fields.SimpleField;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Inline smart tag (w:smartTag): a semantic element name and namespace around paragraph content,
 * with its smart tag attributes (w:smartTagPr/w:attr).
 */
public class SmartTag implements IParagraphContent
{
	private String name;
	private String namespace;
	private List<CustomXmlProperties.Attribute> attributes = new ArrayList<CustomXmlProperties.Attribute>();
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();

	public SmartTag()
	{
	}

	/**
	 * The reader must be on the w:smartTag start tag. Children consume their own elements; the loop
	 * stops on this element's end tag.
	 */
	public SmartTag(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue(Util.W, "element");
		namespace = reader.get().getAttributeValue(Util.W, "uri");

		while (true)
		{
			// Advancing first keeps this element's own start tag from being read as a nested tag.
			reader.get().next();

			// The inner loop ends on the w:smartTagPr end tag. The outer end check cannot match
			// that tag, so the next pass simply advances past it.
			if (isStart(reader, "smartTagPr", Util.W))
			{
				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("smartTagPr") && reader.get().getNamespaceURI().equals(Util.W)))
				{
					if (isStart(reader, "attr", Util.W))
					{
						attributes.add(CustomXmlProperties.Attribute.read(reader));
					}

					reader.get().next();
				}
			}
			else if (isStart(reader, "r", Util.W))
			{
				content.add(new Run(reader));
			}
			else if (isStart(reader, "smartTag", Util.W))
			{
				// Skipping the end check matters here: the nested tag's closing w:smartTag has the
				// same name and namespace, so testing it would stop this outer tag early.
				content.add(new SmartTag(reader));
				// the reader sits on the nested tag's end tag, not this one's
				continue;
			}
			else if (isStart(reader, "customXml", Util.W))
			{
				content.add(new CustomXmlRun(reader));
			}
			else if (isStart(reader, "sdt", Util.W))
			{
				content.add(new StructuredDocumentTagRun(reader));
			}
			else if (isStart(reader, "fldSimple", Util.W))
			{
				content.add(new SimpleField(reader));
			}
			else if (isStart(reader, "hyperlink", Util.W))
			{
				content.add(new Hyperlink(reader));
			}
			else
			{
				// Every other event, text and unrelated end tags included, is offered to
				// ContentMarkers.read. A null result drops the event; a non-null one must be an
				// IParagraphContent, or the cast throws ClassCastException.
				Object marker = ContentMarkers.read(reader);

				if (marker != null)
				{
					content.add((IParagraphContent) marker);
				}
			}

			// For a self-closed w:smartTag, the first advance lands on its end tag, so the loop
			// stops at once and content stays empty.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("smartTag") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
		}
	}

	private static boolean isStart(InternalXMLStreamReader reader, String localName, String namespaceURI)
	{
		// isStartElement is tested first, so names are read only on start tags. The null checks
		// stop an element with no namespace from making equals throw.
		return reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(namespaceURI);
	}

	/**
	 * Appends without a null check. A null entry is kept, and clone, getContentElements and
	 * toString all step over it.
	 */
	public void add(IParagraphContent item)
	{
		content.add(item);
	}

	@Override
	public SmartTag clone()
	{
		SmartTag copy = new SmartTag();
		copy.name = name;
		copy.namespace = namespace;

		for (CustomXmlProperties.Attribute attribute : attributes)
		{
			copy.attributes.add(attribute.clone());
		}

		// Each child is cloned in place and a null entry stays null, so positions in the copy
		// match the original.
		for (IParagraphContent item : content)
		{
			copy.content.add(item != null ? item.clone() : null);
		}

		return copy;
	}

	/** The live list of smart tag attributes. */
	public List<CustomXmlProperties.Attribute> getAttributes()
	{
		return attributes;
	}

	/** The live list of children, in document order. */
	public List<IParagraphContent> getContent()
	{
		return content;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Flattens depth-first. For example, content [A, null, B] gives A, then A's own elements,
		// then B and B's elements.
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (IParagraphContent item : content)
		{
			if (item != null)
			{
				elements.add(item);
				elements.addAll(item.getContentElements());
			}
		}

		return elements;
	}

	public String getName()
	{
		return name;
	}

	public String getNamespace()
	{
		return namespace;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNamespace(String namespace)
	{
		this.namespace = namespace;
	}

	@Override
	public String toString()
	{
		String str = "<w:smartTag";

		if (namespace != null)
		{
			str += " w:uri=\"" + Util.encodeEscapeCharacters(namespace) + "\"";
		}

		// w:element is required by the schema.
		str += " w:element=\"" + (name != null ? Util.encodeEscapeCharacters(name) : "") + "\">";

		if (attributes.size() > 0)
		{
			str += "<w:smartTagPr>";

			for (int i = 0; i < attributes.size(); i++)
			{
				str += attributes.get(i).toString();
			}

			str += "</w:smartTagPr>";
		}

		for (int i = 0; i < content.size(); i++)
		{
			if (content.get(i) != null)
			{
				str += content.get(i).toString();
			}
		}

		return str + "</w:smartTag>";
	}
}
