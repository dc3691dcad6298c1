/*
 * Holds one w:proofErr marker's type string, read from the element, copied by clone and written
 * back by toString.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.tables.ICellContent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A w:proofErr marker. Its type is the ST_ProofErr text: spellStart, spellEnd, gramStart or
 * gramEnd; null means unset.
 */
public class ProofingError implements IParagraphContent, ICellContent
{
	private String type;

	public ProofingError()
	{
	}

	public ProofingError(String type)
	{
		this.type = type;
	}

	/**
	 * Reads w:type and leaves the reader on the w:proofErr end tag.
	 */
	public ProofingError(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String typeAttribute = reader.get().getAttributeValue(Util.W, "type");

		// An empty w:type is kept as null, so toString then writes a bare <w:proofErr/>.
		if (typeAttribute != null && typeAttribute.length() > 0)
		{
			type = typeAttribute;
		}

		// Stops on the end tag so that the caller's next moves past the element.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("proofErr") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	/**
	 * The type string is shared with the copy, which Java strings allow because they are
	 * immutable.
	 */
	public ProofingError clone()
	{
		return new ProofingError(type);
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String toString()
	{
		// The type is not checked against the four values; any non-null string is escaped and
		// written.
		if (type != null)
		{
			return "<w:proofErr w:type=\"" + Util.encodeEscapeCharacters(type) + "\"/>";
		}

		return "<w:proofErr/>";
	}
}
