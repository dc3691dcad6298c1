package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Spelling and grammar check state of the document (settings w:proofState); each is "clean" or
 * "dirty" (ST_Proof), null meaning unset.
 */
public class ProofState
{
	private String spelling;
	private String grammar;

	public ProofState()
	{
	}

	public ProofState(String spelling, String grammar)
	{
		this.spelling = spelling;
		this.grammar = grammar;
	}

	/**
	 * Reads the attributes of the w:proofState start element and leaves the reader on its end tag.
	 */
	ProofState(InternalXMLStreamReader reader) throws XMLStreamException
	{
		spelling = reader.get().getAttributeValue(Util.W, "spelling");
		grammar = reader.get().getAttributeValue(Util.W, "grammar");

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("proofState") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public ProofState clone()
	{
		return new ProofState(spelling, grammar);
	}

	public String getGrammar()
	{
		return grammar;
	}

	public String getSpelling()
	{
		return spelling;
	}

	public void setGrammar(String grammar)
	{
		this.grammar = grammar;
	}

	public void setSpelling(String spelling)
	{
		this.spelling = spelling;
	}

	public String toString()
	{
		String attributes = "";

		if (spelling != null)
		{
			attributes += " w:spelling=\"" + Util.encodeEscapeCharacters(spelling) + "\"";
		}

		if (grammar != null)
		{
			attributes += " w:grammar=\"" + Util.encodeEscapeCharacters(grammar) + "\"";
		}

		return "<w:proofState" + attributes + "/>";
	}
}
