/*
 * Reads a chart back wall from a streaming XML reader and writes it back as "c:" markup. The
 * reading constructor walks events until the closing backWall tag in the chart namespace. It keeps
 * a thickness value and hands picture options and shape properties to their own reading
 * constructors. clone builds a copy with its own sub-objects, and toString emits only the parts
 * that hold a value.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class BackWall 
{
    private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	private PictureOptions pictureOptions;
	/**
	 * -1 marks the thickness as unset, so toString leaves out the thickness element; any value
	 * from 0 up is written.
	 */
	private int thickness = -1;
	
	public BackWall() 
	{		
	}

	BackWall(InternalXMLStreamReader reader) throws XMLStreamException
	{			
		readElements(reader);
	}
	
	/**
	 * Child elements with other names, or outside the chart namespace, are passed over; the loop's
	 * only exits are the closing backWall tag or an exception from the reader or a parse.
	 */
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("thickness") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String thicknessStr = reader.get().getAttributeValue(null, "val");
				
				if(thicknessStr != null && thicknessStr.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException for text such as "2.5", which
					// ends the whole read; a missing or empty val keeps the previous thickness.
					thickness = Integer.parseInt(thicknessStr);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pictureOptions") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				// A second pictureOptions or spPr child replaces the one read before it.
				pictureOptions = new PictureOptions(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				chartShapeProperties = new ChartShapeProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("backWall") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	@Override
	public BackWall clone()
	{
		BackWall copy = new BackWall();
		
		if(this.pictureOptions != null)
		{
			copy.pictureOptions = this.pictureOptions.clone();
		}
		
		// No null check is needed here because every constructor path leaves chartShapeProperties
		// non-null.
		copy.chartShapeProperties = this.chartShapeProperties.clone();
		
		copy.thickness = this.thickness;
		
		return copy;
	}

	/**
	 * Get chart shape properties associated with BackWall
	 * 
	 * @return a chart shape properties associated with BackWall
	 */
	public ChartShapeProperties getChartShapeProperties()
	{
		// There is no setter for the shape properties, so callers change them through the instance
		// returned here.
		return chartShapeProperties;
	}
	
	/**
	 * Get picture options for BackWall
	 * 
	 * @return a picture options for BackWall
	*/
	public PictureOptions getPictureOptions()
	{
		return pictureOptions;
	}
	
	/**
	 * Get a thickness of BackWall
	 * 
	 * @return a thickness of BackWall
	*/
	public int getThickness()
	{
		return thickness;
	}
	
	/**
	 * Set picture options for BackWall
	 * 
	 * @param pictureOptions a picture options for BackWall
	*/
	public void setPictureOptions(PictureOptions pictureOptions)
	{
		this.pictureOptions = pictureOptions;
	}
	
	/**
	 * Set a thickness of BackWall
	 * 
	 * @param thickness a thickness of BackWall
	*/
	public void setThickness(int thickness)
	{
		this.thickness = thickness;
	}
	
	/**
	 * Example: thickness 0 with empty shape properties and no picture options gives
	 * "<c:backWall><c:thickness val=\"0\" /></c:backWall>"; thickness -1 gives
	 * "<c:backWall></c:backWall>".
	 */
	public String toString()
	{
		String result = "<c:backWall>";
		
		if(thickness >= 0)
		{
			// The opening tag is rebuilt rather than appended to, so the thickness element sits
			// directly after it and before the shape properties.
			result = "<c:backWall><c:thickness val=\"" + thickness + "\" />";
		}
		
		String chartShapeProperitesStr = chartShapeProperties.toString();
		if(!ChartShapeProperties.isEmptyElement(chartShapeProperitesStr))
		{
			result += chartShapeProperitesStr;
		}
		
		if(pictureOptions != null)
		{
			result += pictureOptions.toString();
		}
		
		return result + "</c:backWall>";
	}
}
