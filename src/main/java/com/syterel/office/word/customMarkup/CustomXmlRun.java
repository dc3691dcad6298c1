/*
 * Models a w:customXml element that wraps inline paragraph content, reading it from a StAX-style
 * reader and writing it back as WordprocessingML text. The reading constructor takes the element
 * and uri attributes from the current start tag. It then walks forward event by event, handing
 * each recognised child start tag to that child type's own reading constructor and adding the
 * result to one ordered content list, until the matching customXml end tag. The content list and
 * the properties object are the state that clone, getContentElements and toString all traverse,
 * and each of them tolerates null entries added through the public add methods.
 */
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
import com.syterel.office.word.IContentRunContent;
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
 * The Custom XML Element Block Level Element specifies custom XML markup of text runs that appear inline within the main
 * document. This Custom XML markup can then be mapped to the contents of a custom XML data part that is extracted from
 * this document, which allows the document content to be transformed later into other XML formats.
 */
public class CustomXmlRun implements IContentRunContent
{
	private String name; //Identifies the custom XML tag element name which defines the semantic meaning of the contents of this custom XML element when mapped to a custom XML part. This name is used along with the XML namespace if provided as the markup when this custom XML element is transformed and then mapped to a custom XML data part.
	private String namespace; //namespace URI for element name w:uri
	/**
	 * Children in the order they were read or added. The add methods do not check for null, so
	 * entries may be null, and every traversal in this class guards against that.
	 */
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	/**
	 * Starts as an empty properties object and is only ever replaced by a parsed one, so it is
	 * never null and clone and toString use it without a check. A second customXmlPr child would
	 * overwrite the first.
	 */
	private CustomXmlProperties properties = new CustomXmlProperties();

	/**
	 * Leaves name and namespace null, which toString then omits from the start tag, and leaves the
	 * content list empty.
	 */
	public CustomXmlRun()
	{		
	}

	/**
	 * The reader must be positioned on the w:customXml start tag, because the attributes are read
	 * from the current event before the first next(). On return the reader sits on the matching
	 * end tag.
	 */
	public CustomXmlRun(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}

	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Both attributes are looked up in the WordprocessingML namespace only, so an element or
		// uri attribute without that namespace yields null.
		this.name = reader.get().getAttributeValue(Util.W, "element");
		this.namespace = reader.get().getAttributeValue(Util.W, "uri");

		while (true)
		{                	
			// Advancing before any test is required: testing first would find this element's own
			// customXml start tag on the first pass, and the nested-customXml branch below would
			// recurse on it.
			reader.get().next();

			// Each branch needs a start tag with a non-null local name and namespace before
			// comparing, so text, comments and end tags fall through. A start tag not listed here
			// is simply stepped over, and its own children are then checked against these same
			// branches, so a w:r inside an unknown wrapper is still added.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.properties = new CustomXmlProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// Each child constructor receives the shared reader and advances it itself, so
				// whatever event it stops on is what the next() at the top of the loop moves past.
				this.content.add(new Run(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("smartTag") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new SmartTag(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXml") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// A nested customXml recurses into this same constructor, which returns on the
				// inner end tag. The next() at the top then steps past that tag, so only this
				// element's own end tag ends the loop.
				this.content.add(new CustomXmlRun(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdt") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new StructuredDocumentTagRun(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fldSimple") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new SimpleField(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hyperlink") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new Hyperlink(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("proofErr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new ProofingError(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permEnd") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new RangePermissionEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permStart") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new RangePermissionStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("del") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new DeletedRunContent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ins") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new InsertedRunContent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFrom") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new MoveFromRunContent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveTo") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new MoveToRunContent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oMath") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// Math children are matched against the Office math namespace URI written out here
				// rather than Util.W, so an oMath element in the WordprocessingML namespace is not
				// matched and is stepped over.
				this.content.add(new OfficeMath(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oMathPara") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				this.content.add(new MathParagraph(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkEnd") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new BookmarkEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkStart") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new BookmarkStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new MoveFromRangeEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new MoveFromRangeStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new MoveToRangeEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new MoveToRangeStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlDeletionEnd(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlDeletionStart(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlInsertionEnd(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlInsertionStart(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlMoveFromEnd(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlMoveFromStart(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlMoveToEnd(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlMoveToStart(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new CommentRangeStart(reader));
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
			{
				this.content.add(new CommentRangeEnd(reader));
            }
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlDeletionEnd(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlDeletionStart(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlInsertionEnd(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlInsertionStart(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlMoveFromEnd(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlMoveFromStart(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlMoveToEnd(reader));
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W))
            {
                this.content.add(new CustomXmlMoveToStart(reader));
            }

            // This is another else-if, not a separate if. The end test therefore does not run on
            // the end tag a child constructor left the reader on.
            else if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXml") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// Because a nested customXml is fully read by its own constructor, the first
				// customXml end tag reached here belongs to this element, and the reader is left
				// on it for the caller.
				break;
			}
		}
	}

	/**
	 * All three public add methods route through here and store the item as given, with no null or
	 * duplicate check. The same object added twice appears twice, and clone then clones it twice.
	 */
	private void addContent(IParagraphContent content)
	{
		this.content.add(content);
	}

	/**
	 * Accepts any paragraph content, including null, which clone keeps as null and toString and
	 * getContentElements skip.
	 */
	public void add(IParagraphContent content)
	{
		addContent(content);
	}

	public void addRun(Run run)
	{
		addContent(run);
	}

	public void addSmartTag(SmartTag tag)
	{
		addContent(tag);
	}

	@Override
	public CustomXmlRun clone()
	{
		// Uses the no-argument constructor, so nothing is read from a stream, and every field is
		// then filled from this object.
		CustomXmlRun clone = new CustomXmlRun();

		for (IParagraphContent item : content)
		{
			// Each child is copied through its own clone, and null entries stay null at the same
			// position. The copy therefore has the same size and order, and edits to copied
			// children do not reach the original.
			clone.content.add(item != null ? item.clone() : null);
		}

		// Strings are immutable, so sharing the name and namespace references is enough.
		clone.name = this.name;
		clone.namespace = this.namespace;
		clone.properties = this.properties.clone();

		return clone;
	}

	public List<IParagraphContent> getContent()
	{
		// Returns the live list, not a copy. Adding or removing through it changes this element
		// and what toString writes.
		return this.content;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Flattens depth-first: each non-null child is listed, followed at once by whatever that
		// child's own getContentElements returns, and this element itself is not included. For
		// children A and B, where A reports a1, the result is A, a1, B, then whatever B reports.
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for (IParagraphContent item : content)
		{
			if (item != null)
			{
				contentElements.add(item);
				contentElements.addAll(item.getContentElements());
			}
		}

		return contentElements;
	}

	public String getName()
	{
		return this.name;
	}

	public String getNamespace()
	{
		return this.namespace;
	}

	public CustomXmlProperties getProperties()
	{
		return this.properties;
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
		// Attributes are written as uri then element, each only when non-null and first passed
		// through Util.encodeEscapeCharacters.
		String str = "<w:customXml";

		if (namespace != null)
		{
			str += " w:uri=\"" + Util.encodeEscapeCharacters(namespace) + "\"";
		}

		if (name != null)
		{
			str += " w:element=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		str += ">";

		// The properties are rendered once and kept in temp, so the same string is both tested and
		// appended.
		String temp = properties.toString();

		// Properties that CustomXmlProperties.isEmptyProperties judges empty are left out entirely
		// rather than written as an empty child.
		if (!CustomXmlProperties.isEmptyProperties(temp))
		{
			str += temp;
		}

		// Children are written in list order, and null entries are skipped. The end tag is always
		// written, never a self-closing form. For example, name x, namespace null, no children and
		// empty properties give the start tag carrying only w:element="x", followed directly by
		// the closing customXml tag.
		for (int i = 0; i < content.size(); i++)
		{
			if (content.get(i) != null)
			{
				str += content.get(i).toString();
			}
		}

		str += "</w:customXml>";

		return str;
	}
}
