package com.syterel.office.word.tables;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Horizontal merge state of a table cell (w:hMerge). A restarting cell begins a merged region (w:val="restart"); any other cell continues
 * the region begun before it, which is the default when w:val is absent.
 */
public class HorizontallyMergedCell
{
	private boolean restart;

	public HorizontallyMergedCell()
	{
	}

	public HorizontallyMergedCell(boolean restart)
	{
		this.restart = restart;
	}

	/**
	 * Reads w:val and leaves the reader on the w:hMerge end tag.
	 */
	HorizontallyMergedCell(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String val = reader.get().getAttributeValue(Util.W, "val");

		restart = val != null && val.equals("restart");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hMerge") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public HorizontallyMergedCell clone()
	{
		return new HorizontallyMergedCell(restart);
	}

	public boolean isRestart()
	{
		return restart;
	}

	public void setRestart(boolean restart)
	{
		this.restart = restart;
	}

	public String toString()
	{
		return restart ? "<w:hMerge w:val=\"restart\"/>" : "<w:hMerge/>";
	}
}
