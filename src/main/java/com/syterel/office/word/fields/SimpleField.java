/*
 * Models a w:fldSimple paragraph element: a field whose instruction text is kept both as the raw
 * codes string and as a parsed Field, with dirty and lock flags and an ordered list of result
 * content. The reader constructor walks the XML stream, handing each recognised child start tag to
 * the reader constructor of the matching content type and recursing for nested fldSimple elements.
 * toString writes the element back as XML, preferring the parsed Field over the raw codes for the
 * instr attribute, and clone copies the whole content tree element by element. dirty and lock hold
 * three states so that an explicit off value read from the XML is written back rather than
 * dropped.
 */
package com.syterel.office.word.fields;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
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
import com.syterel.office.word.math.MathParagraph;
import com.syterel.office.word.math.OfficeMath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
* Displays the result of the contained field(s).
* 
*/
public class SimpleField implements IParagraphContent {
	public SimpleField() {

	}
	
	/**
	 * Expects the reader to sit on a w:fldSimple start tag; parse leaves it on the matching end
	 * tag, which is what lets an enclosing parse loop resume after a nested field.
	 */
	public SimpleField(InternalXMLStreamReader reader) throws XMLStreamException {
		parse(reader);
	}
	
	/**
	 * Leaves codes null, so getCodes returns null and toString takes the instr text from
	 * field.toString().
	 */
	public SimpleField(Field field) {
		this.field = field;
	}
	
	/**
	 * Leaves field null, so getField returns null and toString writes these codes, escaped, as the
	 * instr attribute.
	 */
	public SimpleField(String codes) {
		this.codes = codes;
	}
	
	/**
	 * Reads one w:fldSimple element, starting on its start tag and ending on its own w:fldSimple
	 * end tag, not on that of a nested one. The raw instr text is kept in codes, and
	 * Field.getFieldCodes also parses it into field.
	 */
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException {		
		// Read before the reader is advanced; if the attribute is missing, codes is null and that
		// null is what Field.getFieldCodes receives.
		codes = reader.get().getAttributeValue(Util.W, "instr");

		field = Field.getFieldCodes(codes);
		
		// Both attributes must be read now, while the current event is still the start tag; once
		// next() moves the reader on, this element's attributes can no longer be queried.
		String dirtyString = reader.get().getAttributeValue(Util.W, "dirty");
		String lockString = reader.get().getAttributeValue(Util.W, "fldLock");
		
		// A missing or empty attribute leaves dirty at its FALSE default; a present one becomes
		// TRUE when EnumUtil.parseOnOff accepts it and OFF otherwise, so an explicit off is kept
		// apart from an absent flag.
		if(dirtyString != null && dirtyString.length() > 0) {
			dirty = EnumUtil.parseOnOff(dirtyString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		// Same three-way mapping as dirty: absent keeps FALSE, an accepted on value gives TRUE,
		// anything parseOnOff rejects gives OFF.
		if(lockString != null && lockString.length() > 0) {
			lock = EnumUtil.parseOnOff(lockString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		boolean nested;
		// Each pass moves one event forward; text, unrecognised tags and end tags fall through
		// every branch and are stepped past. The loop stops only when nested is false and the
		// current event is an end element named fldSimple in Util.W; the null checks guard the
		// equals calls on events that carry no name.
		do {
			reader.get().next();
			// Cleared on every pass, so it suppresses the exit test only for the single pass that
			// parsed a nested field.
			nested = false;

			// Every branch tests local name and namespace of a start tag; all compare against
			// Util.W except the two math branches, which compare against the Office Math namespace
			// URI.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
				reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new Run(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("smartTag") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new SmartTag(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXml") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlRun(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("sdt") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new StructuredDocumentTagRun(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("fldSimple") && reader.get().getNamespaceURI().equals(Util.W)) {
				// A nested field returns positioned on its own w:fldSimple end tag, which would
				// satisfy the exit test. For outer A containing inner B, without this flag A would
				// stop at B's end tag and lose any content after B.
				content.add(new SimpleField(reader));
				nested = true;
			}		
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("hyperlink") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new Hyperlink(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("proofErr") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new ProofingError(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("permEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new RangePermissionEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("permStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new RangePermissionStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("del") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new DeletedRunContent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("ins") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new InsertedRunContent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("moveFrom") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new MoveFromRunContent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("moveTo") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new MoveToRunContent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("oMath") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				content.add(new OfficeMath(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("oMathPara") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math")) {
				content.add(new MathParagraph(reader));
			}	
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("bookmarkEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new BookmarkEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("bookmarkStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new BookmarkStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("moveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new MoveFromRangeEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("moveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new MoveFromRangeStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("moveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new MoveToRangeEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("moveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new MoveToRangeStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlDeletionEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlDeletionStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlInsertionEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlInsertionStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlMoveFromEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlMoveFromStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlMoveToEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlMoveToStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("commentRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CommentRangeStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("commentRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CommentRangeEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlDelRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlDeletionEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlDelRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlDeletionStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlInsRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlInsertionEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlInsRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlInsertionStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlMoveFromRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlMoveFromEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlMoveFromRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlMoveFromStart(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlMoveToEnd(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("customXmlMoveToRangeStart") && reader.get().getNamespaceURI().equals(Util.W)) {
				content.add(new CustomXmlMoveToStart(reader));
			}
		} while(nested || !reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null ||
				!reader.get().getLocalName().equals("fldSimple") || !reader.get().getNamespaceURI().equals(Util.W));
	}
	
	/**
	 * Raw instr text as read or set; it is not updated when field changes and is written by
	 * toString only when field is null.
	 */
	private String codes;
	/**
	 * The field codes for the field.
	 */
	public String getCodes() {
		return codes;
	}
	
	/**
	 * Initialised here and never reassigned, so it is never null; add can still place null entries
	 * in it, which clone, getContentElements and toString all tolerate.
	 */
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	/**
	 * Gets the content of the field.
	 */
	public List<IParagraphContent> getContent() {
		// Returns the live list, not a copy; changes made through it are seen by clone, toString
		// and getContentElements.
		return content;
	}
	
	/**
	 * FALSE means the attribute was absent and toString writes nothing; TRUE and OFF are both
	 * written out.
	 */
	private ExtendedBoolean dirty = ExtendedBoolean.FALSE;
	/**
	 * This attribute specifies that the field type, field codes, and switches for
	 * this run are out of sync with the field result.
	 */
	public ExtendedBoolean getDirty() {
		return dirty;
	}
	
	/**
	 * Parsed form of the instr text; when non-null it, not codes, supplies the instr attribute on
	 * output.
	 */
	private Field field;
	/**
	 * Gets the field codes of Field Types defined in the ECMA-376 specification.
	 */
	public Field getField() {
		return field;
	}
	
	/**
	 * Uses the same three-state convention as dirty, both when parsed and when written.
	 */
	private ExtendedBoolean lock = ExtendedBoolean.FALSE;
	/**
	 * This attribute specifies the user intent of the field type, field codes, and
	 * switches for this run. A false value indicates that all of these properties
	 * are not locked, while a true value indicates that all of these properties are
	 * locked down.
	 */
	public ExtendedBoolean getLock() {
		return lock;
	}
	
	/**
	 * The field codes for the field.
	 * 
	 * @param codes
	 *            the new codes
	 */
	public void setCodes(String codes) {
		// Does not reparse field; while field is non-null, the new codes never reach toString
		// output.
		this.codes = codes;
	}
	
	/**
	 * This attribute specifies that the field type, field codes, and switches for
	 * this run are out of sync with the field result.
	 * 
	 * @param dirty
	 *            the new dirty
	 */
	public void setDirty(ExtendedBoolean dirty) {
		this.dirty = dirty;
	}
	
	/**
	 * Sets the field.
	 * 
	 * @param field
	 *            the new field
	 */
	public void setField(Field field) {
		// Leaves codes untouched; passing null makes toString fall back to codes for the instr
		// attribute.
		this.field = field;
	}
	
	/**
	 * This attribute specifies the user intent of the field type, field codes, and
	 * switches for this run. A false value indicates that all of these properties
	 * are not locked, while a true value indicates that all of these properties are
	 * locked down.
	 * 
	 * @param lock
	 *            the new lock
	 */
	public void setLock(ExtendedBoolean lock) {
		this.lock = lock;
	}
	
	/**
	 * Shared by every add overload; entries are appended in call order, and neither null nor
	 * duplicates are rejected.
	 */
	private void addContent(IParagraphContent content) {
		this.content.add(content);
	}

	/**
	 * Adds a paragraph content element.
	 * 
	 * @param content
	 *            a paragraph content element to add
	 */
	public void add(IParagraphContent content) {
		addContent(content);
	}
	
	/**
	 * Adds a run.
	 * 
	 * @param run
	 *            a run to add
	 */
	public void add(Run run) {
		// The Run and SmartTag overloads behave exactly like the general one; they differ only in
		// which overload the compiler picks.
		addContent(run);
	}
	
	/**
	 * Adds a smart tag.
	 * 
	 * @param smartTag
	 *            a smart tag to add
	 */
	public void add(SmartTag smartTag) {
		addContent(smartTag);
	}
	
	/**
	 * Makes a deep copy of the object
	 */
	@Override
	public SimpleField clone() {
		// The no-argument constructor gives the copy its own empty content list, so the copies
		// added below never touch the original list.
		SimpleField copy = new SimpleField();
		
		// Strings are immutable, so sharing the reference is enough here.
		copy.codes = codes;
		
		for(IParagraphContent temp : content) {
			// Each element is cloned in place and a null entry stays null at the same index, so
			// the copy's positions line up with the original's.
			copy.content.add(temp != null ? temp.clone() : null);
		}
		
		copy.dirty = dirty;
		// Field is cloned only when present; otherwise the copy keeps a null field and toString
		// will fall back to the copied codes.
		if(field != null) {
			copy.field = field.clone();
		}
		// dirty and lock are enum constants, so sharing them is all the copy needs.
		copy.lock = lock;
		
		return copy;
	}
	
	@Override
	public List<IContentElement> getContentElements() {
		// Flattens the tree depth-first in pre-order: for content [X, null, Y] the result is X,
		// then whatever X's own getContentElements returns, then Y and its elements; null entries
		// are skipped.
		List<IContentElement> elementList = new ArrayList<IContentElement>();
		
		for(IContentElement element : content) {
			if(element != null) {
				elementList.add(element);
				elementList.addAll(element.getContentElements());
			}
		}
		
		return elementList;
	}
	
	@Override
	public String toString() {
		String ret = "";
		
		// field takes precedence over codes, so after parsing the instr written back is
		// field.toString() rather than the original text; a SaveDate field, for instance, comes
		// out as SAVEDATE followed by its switches.
		if(field != null) {
			ret += " w:instr=\"" + Util.encodeEscapeCharacters(field.toString()) + "\"";
		}
		else if(codes != null) {
			ret += " w:instr=\"" + Util.encodeEscapeCharacters(codes) + "\"";
		}
		
		// Attributes appear in the order instr, fldLock, dirty; FALSE writes nothing, TRUE writes
		// "true", and any other value writes "off".
		if(lock != ExtendedBoolean.FALSE) {
			if(lock == ExtendedBoolean.TRUE) {
				ret += " w:fldLock=\"true\"";
			}
			else {
				ret += " w:fldLock=\"off\"";
			}
		}
		if(dirty != ExtendedBoolean.FALSE) {
			if(dirty == ExtendedBoolean.TRUE) {
				ret += " w:dirty=\"true\"";
			}
			else {
				ret += " w:dirty=\"off\"";
			}
		}
		
		// The attribute string is built first and wrapped afterwards, so with no field, codes,
		// lock or dirty the result starts with a bare <w:fldSimple>.
		ret = "<w:fldSimple" + ret + ">";

		// Children are written in list order through their own toString and nulls are skipped; an
		// empty list still yields an explicit end tag, not a self-closing element.
		for (int i = 0; i < content.size(); i++) {
			if (content.get(i) != null) {
				ret += content.get(i).toString();
			}
		}
		
		ret += "</w:fldSimple>";
		
		return ret;
	}
}
