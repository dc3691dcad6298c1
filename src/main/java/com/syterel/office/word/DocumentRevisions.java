/*
 * Holds the w:rsids list: one root value from w:rsidRoot and the w:rsid entries in the order they
 * appear, each wrapped in a SessionRevision. Parsing walks events from the current position until
 * the closing w:rsids tag, and toString writes the root first and then each entry.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class DocumentRevisions {
	private String originalDocumentRevision;
	/**
	 * Kept in document order, duplicates included; getRevisions returns this live list, which is
	 * the only way to add entries.
	 */
	private List<SessionRevision> revisions = new ArrayList<SessionRevision>();
	
	public DocumentRevisions()
	{
		
	}
	
	DocumentRevisions(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		readXml(xmlStreamReader);	
	}
	
	private void readXml(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		while(true)
		{
			if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("rsidRoot") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				// If rsidRoot repeats, the last value wins; an absent val stores null, which
				// toString then omits.
				originalDocumentRevision = xmlStreamReader.get().getAttributeValue(Util.W, "val");
			}
			else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("rsid") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				SessionRevision revision = new SessionRevision();
				revision.setValue(xmlStreamReader.get().getAttributeValue(Util.W, "val"));
				revisions.add(revision);
			}
			
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("rsids") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				// Breaks on the end tag without advancing, leaving the caller positioned there.
				break;
			}
			
			xmlStreamReader.get().next();
		}
	}
	
	@Override
	public DocumentRevisions clone()
	{
		DocumentRevisions copy 							= new DocumentRevisions();
		copy.originalDocumentRevision 					= this.originalDocumentRevision;
		
		for(SessionRevision revision : this.revisions)
		{
			copy.revisions.add(revision.clone());
		}
		
		return copy;
	}
	
	public String getOriginalDocumentRevision() {
		return originalDocumentRevision;
	}
	
	public List<SessionRevision> getRevisions() {
		return revisions;
	}
	
	public void setOriginalDocumentRevision(String originalDocumentRevision) {
		this.originalDocumentRevision = originalDocumentRevision;
	}
	
	@Override
	public String toString()
	{
		// With nothing set, the output is the empty pair <w:rsids></w:rsids>.
		String str = "<w:rsids>";
		
		if(originalDocumentRevision != null)
		{
			str += "<w:rsidRoot w:val=\"" + Util.encodeEscapeCharacters(originalDocumentRevision) + "\"/>";
		}
		
		for(int i = 0; i < revisions.size(); i++)
		{
			str += revisions.get(i).toString();
		}
		
		str += "</w:rsids>";
		
		return str;
	}
}
