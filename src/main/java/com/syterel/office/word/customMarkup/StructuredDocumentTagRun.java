/*
 * Models a structured document tag that sits among paragraph content. It reads the tag from a
 * streaming XML reader, holds its tag properties, its end formatting and its children, and writes
 * it back out as markup. The reading constructor walks the sdt element one event at a time. It
 * hands each recognised child element to the matching class's constructor, which takes the same
 * shared reader, and it stops on the closing sdt tag. Children are kept in one ordered list: clone
 * copies it deeply, getContentElements flattens it, and toString writes it in order after the
 * optional property blocks.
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
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.fields.SimpleField;
import com.syterel.office.word.math.MathParagraph;
import com.syterel.office.word.math.OfficeMath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class StructuredDocumentTagRun implements IContentRunContent {
	/**
	 * Children in document order. The parser only ever appends newly built objects, but add and
	 * the list returned by getContent accept anything, so clone, getContentElements and toString
	 * each check for null entries.
	 */
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	/**
	 * Starts as an empty properties object and is only ever replaced, never set to null, so clone
	 * and toString can call it without a check; if a second sdtPr appeared it would replace the
	 * first.
	 */
	private StructuredDocumentTagProperties properties = new StructuredDocumentTagProperties();
	/**
	 * Holds the formatting read from the rPr inside sdtEndPr; like properties it starts non-null
	 * and is only replaced, so clone can call its clone directly.
	 */
	private RunProperties endCharacterRunProperties = new RunProperties();

	/**
	 * Leaves all three fields at their defaults; clone relies on this and then overwrites each
	 * field with copies.
	 */
	public StructuredDocumentTagRun() {

	}

	/**
	 * Parses the whole tag from the reader. Call it with the reader on this element's opening sdt
	 * tag or inside it; it returns with the reader on the closing sdt event, so a caller that then
	 * calls next moves past this element.
	 */
	public StructuredDocumentTagRun(InternalXMLStreamReader reader) throws XMLStreamException {
		readElements(reader);
	}

	/**
	 * Single forward pass: at each event it tests for the three known children, parses any match,
	 * then tests for the closing sdt and advances. Nested sdt elements are consumed by the
	 * recursive constructor, which returns on its own closing tag, so the first closing sdt this
	 * loop meets is its own.
	 */
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException {
		while (true) {
			// Every name test first guards against a null local name or namespace, then compares
			// against the namespace held in Util.W, so an element with the same local name in
			// another namespace is not matched.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdtPr") && reader.get().getNamespaceURI().equals(Util.W)) {
				// The properties constructor takes the shared reader; the loop then applies the
				// closing sdt test to whatever event that constructor leaves the reader on.
				properties = new StructuredDocumentTagProperties(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdtEndPr") && reader.get().getNamespaceURI().equals(Util.W)) {
				// Scans the sdtEndPr subtree up to its closing tag. Elements other than rPr are
				// stepped over one event at a time, and if more than one rPr appears the last one
				// read is kept.
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rPr") && reader.get().getNamespaceURI().equals(Util.W)) {
						endCharacterRunProperties = new RunProperties(reader);
					}

					// Tested after the rPr check, so an empty sdtEndPr, whose start is followed
					// straight by its end, leaves on the second pass: start, then next, then end.
					if (reader.get().isEndElement()  && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdtEndPr") && reader.get().getNamespaceURI().equals(Util.W)) {
						break;
					}

					reader.get().next();
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdtContent") && reader.get().getNamespaceURI().equals(Util.W)) {
				// Collects the tag's children in document order. An element not listed below is
				// not skipped as a whole; the loop steps through its descendants, so a w:r inside
				// an unrecognised wrapper is still added straight to content.
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new Run(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("smartTag") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new SmartTag(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXml") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlRun(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdt") && reader.get().getNamespaceURI().equals(Util.W)) {
						// A nested sdt recurses. The inner call stops on its own closing sdt, so
						// that tag is never seen by the outer loop's break test below.
						content.add(new StructuredDocumentTagRun(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fldSimple") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new SimpleField(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hyperlink") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new Hyperlink(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("proofErr") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new ProofingError(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new RangePermissionEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new RangePermissionStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("del") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new DeletedRunContent(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ins") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new InsertedRunContent(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFrom") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new MoveFromRunContent(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveTo") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new MoveToRunContent(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oMath") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
						content.add(new OfficeMath(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oMathPara") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
						content.add(new MathParagraph(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new BookmarkEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmarkStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new BookmarkStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new MoveFromRangeEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new MoveFromRangeStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new MoveToRangeEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("moveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new MoveToRangeStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlDeletionEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlDeletionStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlInsertionEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlInsertionStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlMoveFromEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlMoveFromStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlMoveToEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlMoveToStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CommentRangeStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CommentRangeEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlDeletionEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlDeletionStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlInsertionEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlInsertionStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlMoveFromEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlMoveFromStart(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlMoveToEnd(reader));
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
						content.add(new CustomXmlMoveToStart(reader));
					}

					// Tested after the dispatch chain on the same event, so that once a child
					// constructor has moved the reader, the event it stopped on is still checked
					// for the closing sdtContent before next moves on.
					if (reader.get().isEndElement()  && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdtContent") && reader.get().getNamespaceURI().equals(Util.W)) {
						break;
					}

					reader.get().next();
				}
			}

			// Reached after each branch. Only a closing sdt in the W namespace ends the method,
			// and the reader is left on that event for the caller.
			if (reader.get().isEndElement()  && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sdt") && reader.get().getNamespaceURI().equals(Util.W)) {
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Appends to the same list the parser fills, with no null check. A null added here is later
	 * skipped by getContentElements and toString, and clone keeps it as null.
	 */
	public void add(IParagraphContent paragraphContent) {
		content.add(paragraphContent);
	}

	/**
	 * Deep copy: each child is copied through its own clone, null slots stay null so the copy has
	 * the same size and order, and both property objects are cloned rather than shared between the
	 * two tags.
	 */
	@Override
	public StructuredDocumentTagRun clone() {
		StructuredDocumentTagRun copy = new StructuredDocumentTagRun();

		for (IParagraphContent paragraphContent : content) {
			copy.content.add(paragraphContent != null ? paragraphContent.clone() : null);
		}

		copy.endCharacterRunProperties = endCharacterRunProperties.clone();
		copy.properties = properties.clone();

		return copy;
	}

	/**
	 * Returns the field itself, not a copy, so changes made through it alter this tag's children
	 * and what toString writes.
	 */
	public List<IParagraphContent> getContent() {
		return content;
	}

	/**
	 * Flattens the content tree depth first: each non-null child is listed and followed at once by
	 * whatever that child's own getContentElements returns. With content [run A, hyperlink H], the
	 * result is A, A's elements, H, then H's elements. The tag itself is not included.
	 */
	@Override
	public List<IContentElement> getContentElements() {		
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for (IContentElement iWordAPIElement : content) {
			if (iWordAPIElement != null) {
				contentElements.add(iWordAPIElement);
				contentElements.addAll(iWordAPIElement.getContentElements());
			}
		}

		return contentElements; 
	}

	/**
	 * Returns the held object itself, so edits to it show up in later toString and clone calls.
	 */
	public RunProperties getEndCharacterRunProperties() {
		return endCharacterRunProperties;
	}

	public StructuredDocumentTagProperties getProperties() {
		return properties;
	}

	/**
	 * Builds the markup in this order: opening sdt, optional properties text, optional sdtEndPr
	 * block, sdtContent with each non-null child, then the closing tags.
	 */
	@Override
	public String toString() {
		String str = "<w:sdt>";

		// The properties text is inserted as it is, with no wrapper added here, and is dropped
		// when StructuredDocumentTagProperties.isEmptyPropertiesXml reports it empty.
		String runPropertiesContents = properties.toString();

		if (!StructuredDocumentTagProperties.isEmptyPropertiesXml(runPropertiesContents)) {
			str = "<w:sdt>" + runPropertiesContents;
		}

		// Unlike the properties text, the end formatting is wrapped in sdtEndPr by this method,
		// and the whole block is left out when RunProperties.isEmpty reports the text empty.
		String documentPropertiesContents = endCharacterRunProperties.toString();

		if (!RunProperties.isEmpty(documentPropertiesContents)) {
			str = str + "<w:sdtEndPr>";
			str = str + documentPropertiesContents;
			str = str + "</w:sdtEndPr>";
		}

		// sdtContent is always written, even with no children, so a tag whose two empty checks
		// both pass and which has no children serialises as
		// <w:sdt><w:sdtContent></w:sdtContent></w:sdt>.
		str = str + "<w:sdtContent>";

		for (int i = 0; i < content.size(); i++) {
			// Null entries, which can only come from add or from changes through getContent, are
			// skipped rather than written.
			if (content.get(i) != null) {
				str = str + content.get(i).toString();
			}
		}

		str = str + "</w:sdtContent>";

		str = str + "</w:sdt>";

		return str;
	}
}
