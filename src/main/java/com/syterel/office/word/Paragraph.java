/*
 * Turns a w:p element into a Paragraph and back. The reading constructor takes the five rsid
 * attributes from the start tag, then walks the events until the matching end tag: w:pPr replaces
 * the property set, and every other start element goes through readParagraphContent, which builds
 * the matching content object and lets it consume its own subtree. The revision containers use the
 * same static dispatcher, so their children are read the same way. toString writes the attributes,
 * then the properties if they carry anything, then the content in list order; clone copies the
 * properties and each content item through their own clone methods.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.customMarkup.CustomXmlDeletionEnd;
import com.syterel.office.word.customMarkup.CustomXmlDeletionStart;
import com.syterel.office.word.customMarkup.CustomXmlInsertionEnd;
import com.syterel.office.word.customMarkup.CustomXmlInsertionStart;
import com.syterel.office.word.customMarkup.CustomXmlMoveFromEnd;
import com.syterel.office.word.customMarkup.CustomXmlMoveFromStart;
import com.syterel.office.word.customMarkup.CustomXmlMoveToEnd;
import com.syterel.office.word.customMarkup.CustomXmlMoveToStart;
import com.syterel.office.word.customMarkup.CustomXmlRun;
import com.syterel.office.word.customMarkup.SmartTag;
import com.syterel.office.word.customMarkup.StructuredDocumentTagRun;
import com.syterel.office.word.fields.SimpleField;
import com.syterel.office.word.math.MathParagraph;
import com.syterel.office.word.math.OfficeMath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A w:p paragraph: its properties (w:pPr) followed by its content (runs, hyperlinks, fields, range
 * markers, revisions, math), written in list order.
 */
public class Paragraph implements IContentElement
{
	/**
	 * Namespace of the math elements; readParagraphContent compares the event's namespace with it
	 * before the W namespace.
	 */
	private static final String MATH = "http://schemas.openxmlformats.org/officeDocument/2006/math";

	/**
	 * List order is output order: readContent appends in document order and add appends at the
	 * end.
	 */
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	/**
	 * Never null. A default instance writes "<w:pPr></w:pPr>", which toString leaves out.
	 */
	private ParagraphProperties properties = new ParagraphProperties();
	/**
	 * The five rsid attributes stay null when absent, and toString then leaves them out.
	 */
	private String additionRevisionID;
	private String deletionRevisionID;
	private String propertiesRevisionID;
	private String runPropertiesRevisionID;
	private String defaultRunRevisionID;

	public Paragraph()
	{
	}

	/**
	 * Expects the reader on the w:p start element and leaves it on the matching end element.
	 */
	public Paragraph(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readContent(reader);
	}

	private void readContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Attributes are taken from the current event, so the reader must still be on the w:p
		// start tag here.
		additionRevisionID = reader.get().getAttributeValue(Util.W, "rsidR");
		deletionRevisionID = reader.get().getAttributeValue(Util.W, "rsidDel");
		propertiesRevisionID = reader.get().getAttributeValue(Util.W, "rsidP");
		runPropertiesRevisionID = reader.get().getAttributeValue(Util.W, "rsidRPr");
		defaultRunRevisionID = reader.get().getAttributeValue(Util.W, "rsidRDefault");

		while (true)
		{
			// A second w:pPr would replace the first. On the first pass the reader is on the w:p
			// start tag itself, which falls through to readParagraphContent and yields null, since
			// p is not one of its names.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				properties = new ParagraphProperties(reader);
			}
			else
			{
				// An unrecognised element yields null and is then walked one event at a time, so a
				// recognised element nested inside it is still added at this level.
				IParagraphContent item = readParagraphContent(reader);

				if (item != null)
				{
					content.add(item);
				}
			}

			// This check comes after the dispatch because each child constructor stops on its own
			// end tag. That tag is never w:p, so next moves past it and the walk goes on.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Builds the paragraph-level element the reader is on, or returns null when the current event
	 * is not one. The element's constructor consumes it up to its own end tag. Shared with the
	 * run-level revision containers (w:ins, w:del, w:moveFrom, w:moveTo).
	 */
	static IParagraphContent readParagraphContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// End tags, text and other non-element events yield null, as do elements without a name or
		// namespace.
		if (!reader.get().isStartElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null)
		{
			return null;
		}

		String name = reader.get().getLocalName();

		// Only oMath and oMathPara are taken from the math namespace; any other math element
		// yields null.
		if (reader.get().getNamespaceURI().equals(MATH))
		{
			if (name.equals("oMath"))
			{
				return new OfficeMath(reader);
			}
			else if (name.equals("oMathPara"))
			{
				return new MathParagraph(reader);
			}

			return null;
		}

		// Elements in any other namespace yield null, so the caller steps through them event by
		// event.
		if (!reader.get().getNamespaceURI().equals(Util.W))
		{
			return null;
		}

		if (name.equals("r"))
		{
			return new Run(reader);
		}
		else if (name.equals("hyperlink"))
		{
			return new Hyperlink(reader);
		}
		else if (name.equals("fldSimple"))
		{
			return new SimpleField(reader);
		}
		else if (name.equals("smartTag"))
		{
			return new SmartTag(reader);
		}
		else if (name.equals("customXml"))
		{
			return new CustomXmlRun(reader);
		}
		else if (name.equals("sdt"))
		{
			return new StructuredDocumentTagRun(reader);
		}
		else if (name.equals("proofErr"))
		{
			return new ProofingError(reader);
		}
		else if (name.equals("permStart"))
		{
			return new RangePermissionStart(reader);
		}
		else if (name.equals("permEnd"))
		{
			return new RangePermissionEnd(reader);
		}
		else if (name.equals("bookmarkStart"))
		{
			return new BookmarkStart(reader);
		}
		else if (name.equals("bookmarkEnd"))
		{
			return new BookmarkEnd(reader);
		}
		else if (name.equals("commentRangeStart"))
		{
			return new CommentRangeStart(reader);
		}
		else if (name.equals("commentRangeEnd"))
		{
			return new CommentRangeEnd(reader);
		}
		else if (name.equals("moveFromRangeStart"))
		{
			return new MoveFromRangeStart(reader);
		}
		else if (name.equals("moveFromRangeEnd"))
		{
			return new MoveFromRangeEnd(reader);
		}
		else if (name.equals("moveToRangeStart"))
		{
			return new MoveToRangeStart(reader);
		}
		else if (name.equals("moveToRangeEnd"))
		{
			return new MoveToRangeEnd(reader);
		}
		else if (name.equals("customXmlInsRangeStart"))
		{
			return new CustomXmlInsertionStart(reader);
		}
		else if (name.equals("customXmlInsRangeEnd"))
		{
			return new CustomXmlInsertionEnd(reader);
		}
		else if (name.equals("customXmlDelRangeStart"))
		{
			return new CustomXmlDeletionStart(reader);
		}
		else if (name.equals("customXmlDelRangeEnd"))
		{
			return new CustomXmlDeletionEnd(reader);
		}
		else if (name.equals("customXmlMoveFromRangeStart"))
		{
			return new CustomXmlMoveFromStart(reader);
		}
		else if (name.equals("customXmlMoveFromRangeEnd"))
		{
			return new CustomXmlMoveFromEnd(reader);
		}
		else if (name.equals("customXmlMoveToRangeStart"))
		{
			return new CustomXmlMoveToStart(reader);
		}
		else if (name.equals("customXmlMoveToRangeEnd"))
		{
			return new CustomXmlMoveToEnd(reader);
		}
		else if (name.equals("ins"))
		{
			return new InsertedRunContent(reader);
		}
		else if (name.equals("del"))
		{
			return new DeletedRunContent(reader);
		}
		else if (name.equals("moveFrom"))
		{
			return new MoveFromRunContent(reader);
		}
		else if (name.equals("moveTo"))
		{
			return new MoveToRunContent(reader);
		}

		return null;
	}

	public void add(IParagraphContent value)
	{
		content.add(value);
	}

	public void add(Run run)
	{
		content.add(run);
	}

	public Paragraph clone()
	{
		Paragraph copy = new Paragraph();

		for (IParagraphContent item : content)
		{
			// Each item is copied through its own clone, while the revision id strings are shared
			// with the copy.
			copy.content.add(item.clone());
		}

		copy.properties = properties.clone();
		copy.additionRevisionID = additionRevisionID;
		copy.deletionRevisionID = deletionRevisionID;
		copy.propertiesRevisionID = propertiesRevisionID;
		copy.runPropertiesRevisionID = runPropertiesRevisionID;
		copy.defaultRunRevisionID = defaultRunRevisionID;

		return copy;
	}

	/**
	 * Returns the live list; changes made through it show in toString.
	 */
	public List<IParagraphContent> getContent()
	{
		return content;
	}

	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (IParagraphContent item : content)
		{
			// Each item is listed before its own nested elements. For content [run A, hyperlink
			// H], where A reports no elements and H reports [run B], the result is [A, H, B].
			elements.add(item);
			elements.addAll(item.getContentElements());
		}

		return elements;
	}

	public String getAdditionRevisionID()
	{
		return additionRevisionID;
	}

	public String getDefaultRunRevisionID()
	{
		return defaultRunRevisionID;
	}

	public String getDeletionRevisionID()
	{
		return deletionRevisionID;
	}

	public ParagraphProperties getProperties()
	{
		return properties;
	}

	public String getPropertiesRevisionID()
	{
		return propertiesRevisionID;
	}

	public String getRunPropertiesRevisionID()
	{
		return runPropertiesRevisionID;
	}

	public String getStyleName()
	{
		// properties is never null, so this getter and setStyleName delegate to it without a
		// check.
		return properties.getStyleName();
	}

	public void setAdditionRevisionID(String id)
	{
		additionRevisionID = id;
	}

	public void setDefaultRunRevisionID(String id)
	{
		defaultRunRevisionID = id;
	}

	public void setDeletionRevisionID(String id)
	{
		deletionRevisionID = id;
	}

	/**
	 * A null value is replaced by an empty property set, so toString never meets null.
	 */
	public void setProperties(ParagraphProperties properties)
	{
		this.properties = properties != null ? properties : new ParagraphProperties();
	}

	public void setPropertiesRevisionID(String id)
	{
		propertiesRevisionID = id;
	}

	public void setRunPropertiesRevisionID(String id)
	{
		runPropertiesRevisionID = id;
	}

	/**
	 * Sets the paragraph style by its style id; written as w:pPr/w:pStyle.
	 */
	public void setStyleName(String styleName)
	{
		properties.setStyleName(styleName);
	}

	public String toString()
	{
		// Attributes are written in the order rsidRPr, rsidR, rsidDel, rsidP, rsidRDefault, each
		// escaped and only when non-null; with none set the output starts as a bare <w:p>.
		String result = "<w:p";

		if (runPropertiesRevisionID != null)
		{
			result += " w:rsidRPr=\"" + Util.encodeEscapeCharacters(runPropertiesRevisionID) + "\"";
		}

		if (additionRevisionID != null)
		{
			result += " w:rsidR=\"" + Util.encodeEscapeCharacters(additionRevisionID) + "\"";
		}

		if (deletionRevisionID != null)
		{
			result += " w:rsidDel=\"" + Util.encodeEscapeCharacters(deletionRevisionID) + "\"";
		}

		if (propertiesRevisionID != null)
		{
			result += " w:rsidP=\"" + Util.encodeEscapeCharacters(propertiesRevisionID) + "\"";
		}

		if (defaultRunRevisionID != null)
		{
			result += " w:rsidRDefault=\"" + Util.encodeEscapeCharacters(defaultRunRevisionID) + "\"";
		}

		result += ">";

		// w:pPr is written before any content, as the element order of w:p requires.
		String propertiesString = properties.toString();

		if (!ParagraphProperties.isEmpty(propertiesString))
		{
			result += propertiesString;
		}

		for (IParagraphContent item : content)
		{
			// Null entries, which add and getContent allow, are skipped rather than written.
			if (item != null)
			{
				result += item.toString();
			}
		}

		result += "</w:p>";

		return result;
	}
}
