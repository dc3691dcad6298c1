/*
 * Picks a constructor by the start tag under the reader and returns the object it builds, or null
 * when nothing matches, so a caller's parse loop can try this first and fall back to its own
 * cases. Each constructor gets the reader on its start tag; as CustomXmlMoveFromEnd shows, the
 * custom XML end markers consume through their own end tag, so the caller resumes after that
 * element. The class keeps no state, and isStart is the one test every branch shares.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.BookmarkEnd;
import com.syterel.office.word.BookmarkStart;
import com.syterel.office.word.CommentRangeEnd;
import com.syterel.office.word.CommentRangeStart;
import com.syterel.office.word.DeletedRunContent;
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
import com.syterel.office.word.math.MathParagraph;
import com.syterel.office.word.math.OfficeMath;

import javax.xml.stream.XMLStreamException;

/**
 * The markers and inline wrappers that smart tags and cell-level structured document tags read alike among their content:
 * proofing errors, permission, bookmark, comment, move and custom XML range marks, run-level revisions and math. Each
 * object read is both paragraph and cell content.
 */
final class ContentMarkers
{
	/**
	 * Namespace for oMath and oMathPara only; testing those names against Util.W would never match
	 * them.
	 */
	private static final String M = "http://schemas.openxmlformats.org/officeDocument/2006/math";

	/**
	 * Only static members, so there are no instances.
	 */
	private ContentMarkers()
	{
	}

	/**
	 * Reads the element the reader is on when it is one of the markers, or returns null and leaves the reader where it is.
	 */
	static Object read(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Names are compared with equals, so at most one branch can match and the order of tests
		// changes only how many run before a hit.
		if (isStart(reader, "proofErr", Util.W))
		{
			return new ProofingError(reader);
		}
		else if (isStart(reader, "permStart", Util.W))
		{
			return new RangePermissionStart(reader);
		}
		else if (isStart(reader, "permEnd", Util.W))
		{
			return new RangePermissionEnd(reader);
		}
		else if (isStart(reader, "del", Util.W))
		{
			return new DeletedRunContent(reader);
		}
		else if (isStart(reader, "ins", Util.W))
		{
			return new InsertedRunContent(reader);
		}
		else if (isStart(reader, "moveFrom", Util.W))
		{
			// An exact match keeps "moveFrom" from catching "moveFromRangeStart" or
			// "customXmlMoveFromRangeStart", which have their own branches below.
			return new MoveFromRunContent(reader);
		}
		else if (isStart(reader, "moveTo", Util.W))
		{
			return new MoveToRunContent(reader);
		}
		else if (isStart(reader, "oMath", M))
		{
			return new OfficeMath(reader);
		}
		else if (isStart(reader, "oMathPara", M))
		{
			return new MathParagraph(reader);
		}
		else if (isStart(reader, "bookmarkStart", Util.W))
		{
			return new BookmarkStart(reader);
		}
		else if (isStart(reader, "bookmarkEnd", Util.W))
		{
			return new BookmarkEnd(reader);
		}
		else if (isStart(reader, "moveFromRangeStart", Util.W))
		{
			return new MoveFromRangeStart(reader);
		}
		else if (isStart(reader, "moveFromRangeEnd", Util.W))
		{
			return new MoveFromRangeEnd(reader);
		}
		else if (isStart(reader, "moveToRangeStart", Util.W))
		{
			return new MoveToRangeStart(reader);
		}
		else if (isStart(reader, "moveToRangeEnd", Util.W))
		{
			return new MoveToRangeEnd(reader);
		}
		else if (isStart(reader, "commentRangeStart", Util.W))
		{
			return new CommentRangeStart(reader);
		}
		else if (isStart(reader, "commentRangeEnd", Util.W))
		{
			return new CommentRangeEnd(reader);
		}
		else if (isStart(reader, "customXmlInsRangeStart", Util.W))
		{
			// The custom XML range markers come from this package, the other markers from
			// com.syterel.office.word.
			return new CustomXmlInsertionStart(reader);
		}
		else if (isStart(reader, "customXmlInsRangeEnd", Util.W))
		{
			return new CustomXmlInsertionEnd(reader);
		}
		else if (isStart(reader, "customXmlDelRangeStart", Util.W))
		{
			return new CustomXmlDeletionStart(reader);
		}
		else if (isStart(reader, "customXmlDelRangeEnd", Util.W))
		{
			return new CustomXmlDeletionEnd(reader);
		}
		else if (isStart(reader, "customXmlMoveFromRangeStart", Util.W))
		{
			return new CustomXmlMoveFromStart(reader);
		}
		else if (isStart(reader, "customXmlMoveFromRangeEnd", Util.W))
		{
			return new CustomXmlMoveFromEnd(reader);
		}
		else if (isStart(reader, "customXmlMoveToRangeStart", Util.W))
		{
			return new CustomXmlMoveToStart(reader);
		}
		else if (isStart(reader, "customXmlMoveToRangeEnd", Util.W))
		{
			return new CustomXmlMoveToEnd(reader);
		}

		// Nothing was read here, so the reader still sits on the same event; a caller that loops
		// on read must advance it or handle the element itself, or it will see that event again.
		return null;
	}

	private static boolean isStart(InternalXMLStreamReader reader, String localName, String namespaceURI)
	{
		// False for anything but a start tag, so end tags and text never match; the null checks
		// keep equals from being called on a missing name or namespace.
		return reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(namespaceURI);
	}
}
