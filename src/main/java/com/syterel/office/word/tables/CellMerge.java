/*
 * Models one tracked change to a table cell's merge state, the w:cellMerge element. It holds the
 * change's author, id and date, plus the vertical-merge setting before and after the change. The
 * package-private constructor fills it from a stream positioned on that element. Getters and
 * setters edit it, clone copies it, and toString writes it back as a single self-closing element.
 * A setting of NONE counts as absent, both when reading and when writing.
 */
package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.TrackChange;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class CellMerge extends TrackChange implements ICellMarkupElement
{
	/**
	 * NONE means unset. The reader leaves it NONE when the attribute is missing or empty, and
	 * toString then omits the matching attribute.
	 */
	private VerticalMergeRevisionType removedVerticalMergeSetting = VerticalMergeRevisionType.NONE;
	private VerticalMergeRevisionType revisedVerticalMergeSetting = VerticalMergeRevisionType.NONE;

	public CellMerge()
	{
		
	}

	/**
	 * Attributes are read from the current event, so the reader must sit on the w:cellMerge start
	 * element. The method returns with the reader on the matching end element, so the caller's
	 * loop steps past it. A non-numeric id throws NumberFormatException.
	 */
	CellMerge(InternalXMLStreamReader reader) throws XMLStreamException
	{
		author = reader.get().getAttributeValue(Util.W, "author");

		String dateString = reader.get().getAttributeValue(Util.W, "date");
		String idString = reader.get().getAttributeValue(Util.W, "id");
		String verticalMergeString = reader.get().getAttributeValue(Util.W, "vMerge");
		String originalVerticalMergeString = reader.get().getAttributeValue(Util.W, "vMergeOrig");
		
		if (dateString != null && dateString.length() > 0)
		{
			date = Util.parseDate(dateString);
		}
		
		if (idString != null && idString.length() > 0)
		{
			id = Integer.parseInt(idString);
		}
		
		if (verticalMergeString != null && verticalMergeString.length() > 0)
		{
			// vMerge fills the revised setting and vMergeOrig the removed one. toString writes
			// each back under the same attribute name, so a read-then-write round trip keeps every
			// value in its place.
			revisedVerticalMergeSetting = WordEnumUtil.parseVerticalMergeRevisionType(verticalMergeString);
		}

		if (originalVerticalMergeString != null && originalVerticalMergeString.length() > 0)
		{
			removedVerticalMergeSetting = WordEnumUtil.parseVerticalMergeRevisionType(originalVerticalMergeString);	
		}

		// Any nested content is stepped over and not kept.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cellMerge") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			reader.get().next();
		}
	}

	@Override
	public CellMerge clone()
	{
		CellMerge cellMerge = new CellMerge();

		cellMerge.author = this.author;
		cellMerge.date = this.date;
		cellMerge.id = this.id;
		cellMerge.removedVerticalMergeSetting = this.removedVerticalMergeSetting;
		cellMerge.revisedVerticalMergeSetting = this.revisedVerticalMergeSetting;

		return cellMerge;
		
	}

	/**
	 * A cell merge has no child content, so a fresh empty list is returned on each call.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public VerticalMergeRevisionType getRemovedVerticalMergeSetting()
	{
		return removedVerticalMergeSetting;		
	}

	public VerticalMergeRevisionType getRevisedVerticalMergeSetting()
	{
		return revisedVerticalMergeSetting;
	}

	public void setRemovedVerticalMergeSetting(VerticalMergeRevisionType removedVerticalMergeSetting)
	{
		this.removedVerticalMergeSetting = removedVerticalMergeSetting;		
	}

	public void setRevisedVerticalMergeSetting(VerticalMergeRevisionType revisedVerticalMergeSetting)
	{
		this.revisedVerticalMergeSetting = revisedVerticalMergeSetting;
	}

	@Override
	public String toString()
	{
		// Attributes come out in the order author, id, date, vMerge, vMergeOrig. For example,
		// author "X" with id 4 and only the revised setting set gives <w:cellMerge w:author="X"
		// w:id="4" w:vMerge="..."/>.
		String xml = "";
		String tagName = "cellMerge";
		
		if (author != null)
		{
			xml += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}
		
		// Ids below zero are left out.
		if (id > -1)
		{
			xml += " w:id=\"" + id + "\"";
		}
		
		if (date != null)
		{
			xml += " w:date=\"" + Util.toLocalTime(date) + "\"";
		}

		if (revisedVerticalMergeSetting != VerticalMergeRevisionType.NONE)
		{
			xml += " w:vMerge=\"" + WordEnumUtil.parseVerticalMergeRevisionType(revisedVerticalMergeSetting) + "\"";
		}

		if (removedVerticalMergeSetting != VerticalMergeRevisionType.NONE)
		{
			xml += " w:vMergeOrig=\"" + WordEnumUtil.parseVerticalMergeRevisionType(removedVerticalMergeSetting) + "\"";	
		}

		return "<w:" + tagName + xml + "/>";
	}
}
