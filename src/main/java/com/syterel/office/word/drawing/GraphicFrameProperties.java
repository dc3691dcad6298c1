/*
 * Holds the optional frame locking of a wp:cNvGraphicFramePr element, reading it from a stream
 * reader and writing it back as XML text. The reading constructor walks events until the element's
 * end tag and passes the reader to GraphicFrameLocking when it meets an a:graphicFrameLocks start
 * element. toString and isEmpty agree on the self-closed text written when no locking is set, so a
 * caller can tell an empty element apart.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.GraphicFrameLocking;

import javax.xml.stream.XMLStreamException;

/**
 * Common non-visual graphic frame properties, wp:cNvGraphicFramePr, holding the optional
 * a:graphicFrameLocks.
 */
public class GraphicFrameProperties
{
	private GraphicFrameLocking locking;

	public GraphicFrameProperties()
	{

	}

	/**
	 * The reader must be on the wp:cNvGraphicFramePr start element; it is left on the matching end
	 * tag.
	 */
	GraphicFrameProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphicFrameLocks") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// If a:graphicFrameLocks appears more than once, the last one read replaces the
				// earlier ones.
				locking = new GraphicFrameLocking(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvGraphicFramePr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"))
			{
				break;
			}

			// The end test runs before the reader advances, so the loop stops on the end tag and
			// the caller resumes from there.
			reader.get().next();
		}
	}

	/**
	 * True for the text an instance without locking writes, "&lt;wp:cNvGraphicFramePr/&gt;".
	 */
	static boolean isEmpty(String xml)
	{
		return xml == null || xml.equals("<wp:cNvGraphicFramePr/>");
	}

	public GraphicFrameProperties copy()
	{
		GraphicFrameProperties copy = new GraphicFrameProperties();

		if (locking != null)
		{
			// The locking is cloned rather than shared, and a null locking stays null in the copy.
			copy.locking = locking.clone();
		}

		return copy;
	}

	public GraphicFrameLocking getLocking()
	{
		return locking;
	}

	public void setLocking(GraphicFrameLocking locking)
	{
		this.locking = locking;
	}

	@Override
	public String toString()
	{
		if (locking == null)
		{
			return "<wp:cNvGraphicFramePr/>";
		}

		return "<wp:cNvGraphicFramePr>" + locking.toString() + "</wp:cNvGraphicFramePr>";
	}
}
