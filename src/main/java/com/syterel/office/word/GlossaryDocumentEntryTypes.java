/*
 * Models the w:types child of a glossary entry: a list of entry types plus a three-state all flag,
 * read from XML and serialized back. The reader constructor takes the all attribute from the
 * current start element, then gathers each w:type value until </w:types>, leaving the reader on
 * that end tag.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class GlossaryDocumentEntryTypes 
{
	private List<GlossaryDocumentEntryType> types = new ArrayList<GlossaryDocumentEntryType>();
	/**
	 * FALSE means the attribute was absent and is not written; TRUE writes w:all="1" and OFF
	 * writes w:all="0".
	 */
	private ExtendedBoolean all = ExtendedBoolean.FALSE;

	public GlossaryDocumentEntryTypes()
	{

	}

	GlossaryDocumentEntryTypes(InternalXMLStreamReader reader) throws XMLStreamException 
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException 
	{
		// Read before the loop, while the reader is still on the w:types start element that
		// carries the attribute.
		String val = reader.get().getAttributeValue(Util.W, "all");

		if (val != null)
		{
			all = EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("type") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				val = reader.get().getAttributeValue(Util.W, "val");

				// A missing or empty val attribute is skipped and adds no entry.
				if (val != null && val.length() > 0)
				{
					GlossaryDocumentEntryType type = WordEnumUtil.parseGlossaryDocumentEntryType(val);
					this.types.add(type);
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("types") &&  reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * A new list with the same type values, so changing the copy's list leaves this one unchanged.
	 */
	public GlossaryDocumentEntryTypes clone()
	{
		GlossaryDocumentEntryTypes copy = new GlossaryDocumentEntryTypes();

		for (GlossaryDocumentEntryType type : types)
		{
			copy.types.add(type);
		}

		copy.all = all;

		return copy;
	}

	public ExtendedBoolean getAll() 
	{
		return all;
	}

	public List<GlossaryDocumentEntryType> getTypes() 
	{
		return types;
	}

	public void setAll(ExtendedBoolean all) 
	{
		this.all = all;
	}

	public String toString() 
	{
		String allVal = "";

		// For example, all set to OFF with no types gives <w:types w:all="0"></w:types>, while
		// FALSE gives <w:types></w:types>.
		if (all != ExtendedBoolean.FALSE)
		{
			if (all == ExtendedBoolean.TRUE)
			{
				allVal += " w:all=\"1\"";
			}
			else
			{
				allVal += " w:all=\"0\"";
			}
		}

		String xml = "<w:types" + allVal + ">";

		if (types.size() > 0)
		{
			for (int i = 0; i < types.size(); i++)
			{
				xml += "<w:type w:val=\"" + WordEnumUtil.parseGlossaryDocumentEntryType(types.get(i)) + "\"/>";
			}
		}

		xml += "</w:types>";

		return xml;
	}
}
