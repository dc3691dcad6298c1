/*
 * Records five on/off chart protection flags, read from the val attributes of the protection
 * element's children and written back as markup. Every flag starts false. Parsing sets a flag only
 * for a child in the chart namespace that carries a non-empty val, converting that value through
 * ChartsEnumUtil.parseBoolean. The loop stops on the closing protection tag. toString writes an
 * element only for a true flag, so a false flag and an absent one render the same.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class Protection {

	/**
	 * Each flag defaults to false, and a flag keeps that value when its child is absent or has an
	 * empty val.
	 */
	private boolean chartObject;
	private boolean data;
	private boolean formatting;
	private boolean selection;
	private boolean userInterface;
	
	public Protection()
	{
		
	}
	
	Protection(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}
	
	/**
	 * A repeated child overwrites the earlier value, and other elements are passed over. The
	 * reader is left on the closing protection tag because the loop breaks before next.
	 */
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while(true)
		{			
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("chartObject") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{	
				// The null namespace argument matches the attribute by local name alone. A missing
				// or empty val skips the assignment, which keeps the previous value instead of
				// forcing false; the same pattern repeats for the four flags below.
				String s = reader.get().getAttributeValue(null, "val");
				
				if(s != null && s.length() > 0)
				{
					chartObject = ChartsEnumUtil.parseBoolean(s); 
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("data") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{	
				String s = reader.get().getAttributeValue(null, "val");
				
				if(s != null && s.length() > 0)
				{
					data = ChartsEnumUtil.parseBoolean(s); 
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("formatting") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{	
				String s = reader.get().getAttributeValue(null, "val");
				
				if(s != null && s.length() > 0)
				{
					formatting = ChartsEnumUtil.parseBoolean(s); 
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("selection") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{	
				String s = reader.get().getAttributeValue(null, "val");
				
				if(s != null && s.length() > 0)
				{
					selection = ChartsEnumUtil.parseBoolean(s); 
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("userInterface") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{	
				String s = reader.get().getAttributeValue(null, "val");
				
				if(s != null && s.length() > 0)
				{
					userInterface = ChartsEnumUtil.parseBoolean(s); 
				}
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("protection") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/**
	 * All state is primitive, so plain field copies give a separate object with the same flags.
	 */
	@Override
	public Protection clone()
	{
		Protection copy = new Protection();
		
		copy.chartObject = chartObject;
		copy.data = data;
		copy.formatting = formatting;
		copy.selection = selection;
		copy.userInterface = userInterface;
		
		return copy;
	}
	
	public boolean isChartObject()
	{
		return chartObject;
	}
	
	public boolean isData()
	{
		return data;
	}
	
	public boolean isFormatting()
	{
		return formatting;
	}
	
	public boolean isSelection()
	{
		return selection;
	}
	
	public boolean isUserInterface()
	{
		return userInterface;
	}
	
	public void setChartObject(boolean chartObject)
	{
		this.chartObject = chartObject;
	}
	
	public void setData(boolean data)
	{
		this.data = data;
	}
	
	public void setFormatting(boolean formatting)
	{
		this.formatting = formatting;
	}
	
	public void setSelection(boolean selection)
	{
		this.selection = selection;
	}
	
	public void setUserInterface(boolean userInterface)
	{
		this.userInterface = userInterface;
	}
	
	/**
	 * A true flag is always written as val="1", whatever text was read. For example, with data and
	 * selection set the output is <c:protection><c:data val="1" /><c:selection val="1"
	 * /></c:protection>, and with no flag set it is only the empty wrapper.
	 */
	@Override
	public String toString()
	{
		String value = "<c:protection>";
		
		if(chartObject)
		{
			value += "<c:chartObject val=\"1\" />";
		}
		
		if(data)
		{
			value += "<c:data val=\"1\" />";
		}
		
		if(formatting)
		{
			value += "<c:formatting val=\"1\" />";
		}
		
		if(selection)
		{
			value += "<c:selection val=\"1\" />";
		}
		
		if(userInterface)
		{
			value += "<c:userInterface val=\"1\" />";
		}
		
		value += "</c:protection>";
		
		return value;
	}
}
