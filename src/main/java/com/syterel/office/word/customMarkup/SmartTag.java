package com.syterel.office.word.customMarkup;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.BookmarkEnd;
import com.syterel.office.word.BookmarkStart;
import com.syterel.office.word.CommentRangeEnd;
import com.syterel.office.word.CommentRangeStart;
import com.syterel.office.word.DeletedRunContent;
import com.syterel.office.word.Hyperlink;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.InsertedRunContent;
import com.syterel.office.word.MoveFromRangeEnd;
import com.syterel.office.word.MoveFromRangeStart;
import com.syterel.office.word.MoveFromRunContent;
import com.syterel.office.word.MoveToRangeEnd;
import com.syterel.office.word.MoveToRangeStart;
import com.syterel.office.word.MoveToRunContent;
import com.syterel.office.word.ProofingError;
import com.syterel.office.word.RangePermissionEnd;
import com.syterel.office.word.RangePermissionStart;
import com.syterel.office.word.Run;
import com.syterel.office.word.fields.SimpleField;
import com.syterel.office.word.math.MathParagraph;
import com.syterel.office.word.math.OfficeMath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Inline smart tag (w:smartTag): a semantic element name and namespace around paragraph content,
 * with its smart tag attributes (w:smartTagPr/w:attr).
 */
public class SmartTag implements IParagraphContent
{
	private static final String M = "http://schemas.openxmlformats.org/officeDocument/2006/math";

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
			else if (isStart(reader, "proofErr", Util.W))
			{
				content.add(new ProofingError(reader));
			}
			else if (isStart(reader, "permStart", Util.W))
			{
				content.add(new RangePermissionStart(reader));
			}
			else if (isStart(reader, "permEnd", Util.W))
			{
				content.add(new RangePermissionEnd(reader));
			}
			else if (isStart(reader, "del", Util.W))
			{
				content.add(new DeletedRunContent(reader));
			}
			else if (isStart(reader, "ins", Util.W))
			{
				content.add(new InsertedRunContent(reader));
			}
			else if (isStart(reader, "moveFrom", Util.W))
			{
				content.add(new MoveFromRunContent(reader));
			}
			else if (isStart(reader, "moveTo", Util.W))
			{
				content.add(new MoveToRunContent(reader));
			}
			else if (isStart(reader, "oMath", M))
			{
				content.add(new OfficeMath(reader));
			}
			else if (isStart(reader, "oMathPara", M))
			{
				content.add(new MathParagraph(reader));
			}
			else if (isStart(reader, "bookmarkStart", Util.W))
			{
				content.add(new BookmarkStart(reader));
			}
			else if (isStart(reader, "bookmarkEnd", Util.W))
			{
				content.add(new BookmarkEnd(reader));
			}
			else if (isStart(reader, "moveFromRangeStart", Util.W))
			{
				content.add(new MoveFromRangeStart(reader));
			}
			else if (isStart(reader, "moveFromRangeEnd", Util.W))
			{
				content.add(new MoveFromRangeEnd(reader));
			}
			else if (isStart(reader, "moveToRangeStart", Util.W))
			{
				content.add(new MoveToRangeStart(reader));
			}
			else if (isStart(reader, "moveToRangeEnd", Util.W))
			{
				content.add(new MoveToRangeEnd(reader));
			}
			else if (isStart(reader, "commentRangeStart", Util.W))
			{
				content.add(new CommentRangeStart(reader));
			}
			else if (isStart(reader, "commentRangeEnd", Util.W))
			{
				content.add(new CommentRangeEnd(reader));
			}
			else if (isStart(reader, "customXmlInsRangeStart", Util.W))
			{
				content.add(new CustomXmlInsertionStart(reader));
			}
			else if (isStart(reader, "customXmlInsRangeEnd", Util.W))
			{
				content.add(new CustomXmlInsertionEnd(reader));
			}
			else if (isStart(reader, "customXmlDelRangeStart", Util.W))
			{
				content.add(new CustomXmlDeletionStart(reader));
			}
			else if (isStart(reader, "customXmlDelRangeEnd", Util.W))
			{
				content.add(new CustomXmlDeletionEnd(reader));
			}
			else if (isStart(reader, "customXmlMoveFromRangeStart", Util.W))
			{
				content.add(new CustomXmlMoveFromStart(reader));
			}
			else if (isStart(reader, "customXmlMoveFromRangeEnd", Util.W))
			{
				content.add(new CustomXmlMoveFromEnd(reader));
			}
			else if (isStart(reader, "customXmlMoveToRangeStart", Util.W))
			{
				content.add(new CustomXmlMoveToStart(reader));
			}
			else if (isStart(reader, "customXmlMoveToRangeEnd", Util.W))
			{
				content.add(new CustomXmlMoveToEnd(reader));
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("smartTag") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
		}
	}

	private static boolean isStart(InternalXMLStreamReader reader, String localName, String namespaceURI)
	{
		return reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(namespaceURI);
	}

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

		for (IParagraphContent item : content)
		{
			copy.content.add(item.clone());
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
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (IParagraphContent item : content)
		{
			elements.add(item);
			elements.addAll(item.getContentElements());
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
