package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The document-wide footnote and endnote settings (w:footnotePr, w:endnotePr in the settings part): the shared settings, then
 * the ids of the special notes, written as w:footnote or w:endnote elements.
 */
abstract class DocumentNoteProperties extends NoteProperties
{
	/**
	 * Local name of the special note elements: "footnote" or "endnote".
	 */
	private final String noteName;
	/**
	 * Ids of the special notes (separator, continuation separator, continuation notice) that the
	 * document uses, written as w:footnote or w:endnote elements.
	 */
	private List<Long> specialNoteIDs = new ArrayList<Long>();

	DocumentNoteProperties(String noteName)
	{
		this.noteName = noteName;
	}

	@Override
	void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(noteName) && reader.get().getNamespaceURI().equals(Util.W))
		{
			String value = reader.get().getAttributeValue(Util.W, "id");

			if (value != null && value.length() > 0)
			{
				specialNoteIDs.add(Long.parseLong(value));
			}
		}
	}

	@Override
	void copyProperties(NoteProperties copy)
	{
		super.copyProperties(copy);
		((DocumentNoteProperties) copy).specialNoteIDs.addAll(specialNoteIDs);
	}

	/**
	 * The live list of special note ids.
	 */
	public List<Long> getSpecialNoteIDs()
	{
		return specialNoteIDs;
	}

	@Override
	String ownElementsToString()
	{
		String xml = "";

		for (Long noteID : specialNoteIDs)
		{
			xml += "<w:" + noteName + " w:id=\"" + noteID + "\"/>";
		}

		return xml;
	}
}
