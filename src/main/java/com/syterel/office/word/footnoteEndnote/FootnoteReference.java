package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.EnumUtil;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.IRunContent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A w:footnoteReference: the place in the text that refers to the footnote with the given id in the footnotes part.
 * With customMarkFollows set, the run text that follows is the mark instead of an automatic number.
 */
public class FootnoteReference implements IRunContent
{
	/**
	 * The id of the footnote; w:id is required, so it is always written.
	 */
	private long id;
	private boolean customMarkFollows;

	public FootnoteReference()
	{
	}

	public FootnoteReference(long id)
	{
		this.id = id;
	}

	/**
	 * The reader must be on the w:footnoteReference start element; it is left on its end element.
	 */
	public FootnoteReference(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String idText = reader.get().getAttributeValue(Util.W, "id");
		String customMarkText = reader.get().getAttributeValue(Util.W, "customMarkFollows");

		if (idText != null && idText.length() > 0)
		{
			id = Long.parseLong(idText);
		}

		if (customMarkText != null && customMarkText.length() > 0)
		{
			customMarkFollows = EnumUtil.parseOnOff(customMarkText);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footnoteReference") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public FootnoteReference clone()
	{
		FootnoteReference copy = new FootnoteReference(id);
		copy.customMarkFollows = customMarkFollows;

		return copy;
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public long getID()
	{
		return id;
	}

	public boolean hasCustomMarkFollows()
	{
		return customMarkFollows;
	}

	public void setCustomMarkFollows(boolean customMarkFollows)
	{
		this.customMarkFollows = customMarkFollows;
	}

	public void setID(long id)
	{
		this.id = id;
	}

	public String toString()
	{
		String xml = "<w:footnoteReference";

		if (customMarkFollows)
		{
			xml += " w:customMarkFollows=\"1\"";
		}

		return xml + " w:id=\"" + id + "\"/>";
	}
}
