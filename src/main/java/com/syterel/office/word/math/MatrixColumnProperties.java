/*
 * Holds a matrix column's count and horizontal justification from an m:mcPr element and writes
 * them back as XML. The package-private constructor reads m:count and m:mcJc children from the
 * shared reader and stops on the closing m:mcPr tag. toString writes only the values that are set,
 * and isEmptyProperties matches the text it gives when neither is set.
 */
package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class MatrixColumnProperties
{
	/**
	 * -1 marks count as unset; zero and above are real values that toString writes.
	 */
	private int count = -1;
	private HorizontalJustification horizontalJustification = HorizontalJustification.NONE;

	public MatrixColumnProperties()
	{
		
	}

	MatrixColumnProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readProperties(reader);
	}

	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("count") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				// A missing or empty val keeps the current count; "3" sets it to 3, and
				// non-numeric text makes Integer.parseInt throw NumberFormatException.
				if (value != null && value.length() > 0)
				{
					count = Integer.parseInt(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mcJc") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (value != null && value.length() > 0)
				{
					horizontalJustification = WordEnumUtil.parseHorizontalJustification(value);
				}
			}

			// Returning before next() leaves the reader on the m:mcPr end tag for the caller.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mcPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				return;
			}

			reader.get().next();
		}

	}

	/**
	 * Compares against the exact default output of toString, so any field that is set makes this
	 * return false.
	 */
	static boolean isEmptyProperties(String xml)
	{
		if (xml.equals("<m:mcPr></m:mcPr>"))
		{
			return true;
		}

		return false;
	}

	public MatrixColumnProperties clone()
	{
		MatrixColumnProperties copy = new MatrixColumnProperties();
		copy.count  = this.count;
		copy.horizontalJustification = this.horizontalJustification;
		return copy;
	}
	
	public int getCount()
	{
		return count;
	}

	public HorizontalJustification getHorizontalJustification()
	{
		return horizontalJustification;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setHorizontalJustification(HorizontalJustification horizontalJustification)
	{
		this.horizontalJustification = horizontalJustification;
	}

	public String toString()
	{
		String xml = "<m:mcPr>";

		// The test is >= 0, so count 0 with no justification still gives <m:mcPr><m:count
		// m:val="0"/></m:mcPr>. Rebuilding the string here gives the same result as appending,
		// since xml holds only the opening tag at this point.
		if (count >= 0)
		{
			xml = "<m:mcPr><m:count m:val=\"" + count + "\"/>";
		}

		if (horizontalJustification != HorizontalJustification.NONE)
		{
			// WordEnumUtil maps the enum back to its attribute text, the reverse of the parse in
			// readProperties.
			xml = xml + "<m:mcJc m:val=\"" + WordEnumUtil.parseHorizontalJustification(horizontalJustification) + "\"/>";
		}

		xml = xml + "</m:mcPr>";

		return xml;
	}

}
