/*
 * Holds one matrix row as an ordered list of Base arguments, parsed from the m:e children of an
 * m:mr element and written back in the same order; clone copies each Base.
 */
package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class MatrixRow 
{

	private List<Base> baseArguments = new ArrayList<Base>();
	
	public MatrixRow()
	{
	}
	
	/**
	 * Expects the reader at or before the m:mr start element and returns with it on the matching
	 * end tag.
	 */
	MatrixRow(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parseXml(reader);
	}
	
	private void parseXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("e") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// Base reads from the same reader. Each m:e adds one entry, so a row of three
				// cells yields a list of size three.
				Base item = new Base(reader);
				baseArguments.add(item);
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	@Override
	public MatrixRow clone()
	{
		MatrixRow copy = new MatrixRow();
		
		for(Base item : this.baseArguments)
		{
			copy.baseArguments.add(item.clone());
		}
		
		return copy;
	}

	public List<Base> getBaseArguments()
	{
		return baseArguments;
	}
	
	@Override
	public String toString()
	{
		String str = "<m:mr>";
		
		// An empty row still writes <m:mr></m:mr>.
		for(int i = 0; i < baseArguments.size(); i++)
		{
			str = str + baseArguments.get(i).toString();
		}
		
		str = str + "</m:mr>";
		
		return str;
	}
}
