/*
 * Keeps the header and footer, page margins and page setup of a chart's print settings, reading
 * them from the XML stream and writing them back as markup. Parsing uses the same event loop as
 * the other chart parts. Each matching child in the chart namespace goes to its own reader
 * constructor, and the loop stops on the closing printSettings tag. toString and isEmpty are
 * paired, since isEmpty recognises exactly the text toString produces when all three parts are
 * null.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class PrintSettings {

	private HeaderFooter headerFooter;
	private PageMargins pageMargins;
	private PageSetup pageSetup;
	
	public PrintSettings()
	{
		
	}
	
	PrintSettings(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}
	
	/**
	 * Later occurrences of a child overwrite earlier ones, and elements not named here are passed
	 * over; the reader ends on the closing tag because the loop breaks before next.
	 */
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while(true)
		{			
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("headerFooter") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{				
				headerFooter = new HeaderFooter(reader);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pageMargins") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{			
				pageMargins = new PageMargins(reader);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pageSetup") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{				
				pageSetup = new PageSetup(reader);
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("printSettings") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/**
	 * Compares against the exact empty rendering, so any extra whitespace or attribute makes the
	 * text count as non-empty. A null argument throws NullPointerException because equals is
	 * called on it.
	 */
	static boolean isEmpty(String s)
    {
        if(s.equals("<c:printSettings></c:printSettings>"))
        {
            return true;
        }

        return false;
    }
	
	/**
	 * Copies each non-null part through its own clone and leaves null parts null.
	 */
	@Override
	public PrintSettings clone()
	{
		PrintSettings copy = new PrintSettings();
		
		if(headerFooter != null)
		{
			copy.headerFooter = headerFooter.clone();
		}
		
		if(pageMargins != null)
		{
			copy.pageMargins = pageMargins.clone();
		}
		
		if(pageSetup != null)
		{
			copy.pageSetup = pageSetup.clone();
		}
		
		return copy;
	}
	
	public HeaderFooter getHeaderFooter()
	{
		return headerFooter;
	}
	
	public PageMargins getPageMargins()
	{
		return pageMargins;
	}
	
	public PageSetup getPageSetup()
	{
		return pageSetup;
	}
	
	public void setHeaderFooter(HeaderFooter headerFooter)
	{
		this.headerFooter = headerFooter;
	}
	
	public void setPageMargins(PageMargins pageMargins)
	{
		this.pageMargins = pageMargins;
	}
	
	public void setPageSetup(PageSetup pageSetup)
	{
		this.pageSetup = pageSetup;
	}
	
	/**
	 * Parts are written in the fixed order headerFooter, pageMargins, pageSetup, and null parts
	 * are omitted, giving <c:printSettings></c:printSettings> when none is set.
	 */
	@Override
	public String toString()
	{
		String value = "<c:printSettings>";
		
		if(headerFooter != null)
		{
			value += headerFooter.toString();
		}
		
		if(pageMargins != null)
		{
			value += pageMargins.toString();
		}
		
		if(pageSetup != null)
		{
			value += pageSetup.toString();
		}
		
		value += "</c:printSettings>";
		
		return value;
	}
}
