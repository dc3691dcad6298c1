/*
 * Wraps the properties of one m:mc matrix column and writes them back out as XML. Reading picks up
 * an m:mcPr child from the shared stream reader and stops at the closing m:mc tag. The count and
 * justification accessors delegate to the properties object.
 */
package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class MatrixColumn
{
	private MatrixColumnProperties properties = new MatrixColumnProperties();

	public MatrixColumn()
	{
		
	}

	MatrixColumn(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readColumn(reader);
	}
	
	private void readColumn(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mcPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				properties = new MatrixColumnProperties(reader);
			}

			// The closing tag is tested before next(), so the loop stops on the end of m:mc and
			// the caller continues from there.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mc") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				return;
			}

			reader.get().next();
		}
	}
	
	public MatrixColumn clone()
	{
		MatrixColumn copy = new MatrixColumn();
		copy.properties = this.properties.clone();

		return copy;
	}

	public int getCount()
	{
		return properties.getCount();
	}

	public HorizontalJustification getHorizontalJustification()
	{
		return properties.getHorizontalJustification();
	}

	public void setCount(int value)
	{
		properties.setCount(value);
	}

	public void setHorizontalJustification(HorizontalJustification value)
	{
		properties.setHorizontalJustification(value);
	}

	public String toString()
	{
		String xml;

		String propertiesXml = properties.toString();
		// A default column gives <m:mc></m:mc>; with count 2 it gives <m:mc><m:mcPr><m:count
		// m:val="2"/></m:mcPr></m:mc>.
		if (!MatrixColumnProperties.isEmptyProperties(propertiesXml))
		{
			xml = "<m:mc>" + propertiesXml;
		}
		else
		{
			xml = "<m:mc>";
		}

		xml = xml + "</m:mc>";

		return xml;
	}

}
