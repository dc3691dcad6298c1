/*
 * Reads a band format, an index and shape properties, from a streaming XML reader, stopping at the
 * closing bandFmt tag in the chart namespace. clone copies both values, and toString writes them
 * back as "c:bandFmt" markup, skipping an unset index and empty shape properties.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class BandFormat 
{
    /**
     * -1 means no index was read or set; toString then omits the idx element.
     */
    private int index = -1;
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();

	public BandFormat() 
	{		
	}

	BandFormat(InternalXMLStreamReader reader) throws XMLStreamException
	{			
		readElements(reader);
	}
	
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("idx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String indexStr = reader.get().getAttributeValue(null, "val");
				
				if(indexStr != null && indexStr.length() > 0)
				{
					// A non-integer val makes Integer.parseInt throw NumberFormatException out of
					// the constructor; an absent or empty val leaves the index unchanged.
					index = Integer.parseInt(indexStr);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				// A second spPr inside the same element replaces the first.
				chartShapeProperties = new ChartShapeProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bandFmt") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	@Override
	public BandFormat clone()
	{
		BandFormat copy = new BandFormat();
		
		copy.index = this.index;
		
		// The copy gets its own ChartShapeProperties from clone rather than sharing this
		// instance's object.
		copy.chartShapeProperties = this.chartShapeProperties.clone();
		
		return copy;
	}

	/**
	 * Get chart shape properties associated with BandFormat
	 * 
	 * @return a chart shape properties associated with BandFormat
	 */
	public ChartShapeProperties getCartShapeProperties()
	{
		return chartShapeProperties;
	}
	
	/**
	 * Get an index of BandFormat
	 * 
	 * @return an index of BandFormat
	 */
	public int getIndex()
	{
		return index;
	}
	
	/**
	 * Set an index of BandFormat
	 * 
	 * @param index an index of BandFormat
	*/
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	/**
	 * Example: index 2 with empty shape properties gives "<c:bandFmt><c:idx val=\"2\"
	 * /></c:bandFmt>"; index -1 gives "<c:bandFmt></c:bandFmt>".
	 */
	public String toString()
	{
		String result = "<c:bandFmt>";
		
		if(index >= 0)
		{
			result = "<c:bandFmt><c:idx val=\"" + index + "\" />";
		}
		
		String chartShapeProperitesStr = chartShapeProperties.toString();
		if(!ChartShapeProperties.isEmptyElement(chartShapeProperitesStr))
		{
			result += chartShapeProperitesStr;
		}
		
		return result + "</c:bandFmt>";
	}
}
