package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/// <summary>Represents second pie chart points.</summary>
public class SecondPiePoint
{
	/**
	 * -1 means no point index has been set.
	 */
	private int value = -1;

	// <summary>Creates a new second pie point</summary>
	public SecondPiePoint()
	{
	}
	
	// <summary>Creates a new second pie point</summary>
	/// <param name="value">Index</param>	
	public SecondPiePoint(int value)
	{
		this.value = value;
	}
	
	SecondPiePoint(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}
	
	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Loops until the closing secondPiePt tag in the chart namespace, which is the only exit.
		while (true)
		{
		    if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("v") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	String attributeValue = reader.get().getAttributeValue(null, "val");

				if (attributeValue == null)
				{
					attributeValue = reader.get().getElementText().trim();
				}

				if (attributeValue != null && attributeValue.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException on non-numeric text, and that
					// exception escapes the constructor.
					value = Integer.parseInt(attributeValue);
				}
			}


			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("secondPiePt") && 
					reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/// <summary>Specifies a deep copy of this second pie point object.</summary>
	/// <returns>A deep copy of this second pie point object</returns>
	public SecondPiePoint clone()
	{
		SecondPiePoint point = new SecondPiePoint();
		point.value = this.value;
		return point;
	}
	
	/// <summary>Gets index.</summary>
	/// <returns>The index</returns>
	public int getValue()
	{
		return value;
	}

	/// <summary>Sets index.</summary>
	/// <param name="value">The index</param>
	public void setValue(int value)
	{
		this.value = value;
	}
	
	public String toString()
	{
		String outputString = "<c:secondPiePt>";

		// A negative value writes an empty element. Value 4 writes
		// <c:secondPiePt><c:v>4</c:v></c:secondPiePt>.
		if (value >= 0)
		{
			outputString = "<c:secondPiePt><c:v>" + value + "</c:v>";
		}

		outputString += "</c:secondPiePt>";

		return outputString;
	}
}
