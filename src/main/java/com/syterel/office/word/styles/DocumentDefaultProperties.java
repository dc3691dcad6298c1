/*
 * Holds the document-wide default run and paragraph properties from a w:docDefaults element and
 * writes them back as WordprocessingML. The package-private constructor scans forward from the
 * reader's current event and hands each pPr or rPr start element to the matching properties
 * constructor. toString rebuilds the element, and clone builds a new instance from the nested
 * clone results.
 */
package com.syterel.office.word.styles;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.RunProperties;

import javax.xml.stream.XMLStreamException;

public class DocumentDefaultProperties
{
	/**
	 * Both fields start as empty instances, so an object from the public constructor, or a parse
	 * that meets no pPr or rPr, still holds non-null properties.
	 */
	private ParagraphProperties paragraphProperties = new ParagraphProperties();
	private RunProperties runProperties = new RunProperties();
		
	public DocumentDefaultProperties()
	{		
	}
	
	DocumentDefaultProperties(InternalXMLStreamReader parser) throws XMLStreamException
	{
		parseDocDefaults(parser);
	}
	
	private void parseDocDefaults(InternalXMLStreamReader parser) throws XMLStreamException
	{
		// The only exit is the closing docDefaults tag. A second pPr or rPr replaces the first.
		// After a nested constructor returns, the end check runs wherever it left the reader,
		// before next() advances.
		while(true)
        {
			// The null checks guard elements without a namespace, whose URI is null, before equals
			// is called.
			if(parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("pPr") && parser.get().getNamespaceURI().equals(Util.W)) 
            {
				paragraphProperties = new ParagraphProperties(parser);
			}
			else if(parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("rPr") && parser.get().getNamespaceURI().equals(Util.W)) 
            {
				runProperties = new RunProperties(parser);
			}
			
			if(parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("docDefaults") && parser.get().getNamespaceURI().equals(Util.W)) 
            {
	          	break;
	        }
			
			parser.get().next();
        }
	}
	
	@Override
	public DocumentDefaultProperties clone()
	{
		DocumentDefaultProperties copy = new DocumentDefaultProperties();
		copy.paragraphProperties = paragraphProperties.clone();
		copy.runProperties = runProperties.clone();
		
		return copy;
	}

	public ParagraphProperties getParagraphProperties() 
	{
		return paragraphProperties;
	}

	public RunProperties getRunProperties() 
	{
		return runProperties;
	}
	
	@Override
	public String toString()
	{
		String docDefaultsString = "<w:docDefaults>";
		
		docDefaultsString += "<w:rPrDefault>";
		String runPropertiesString = runProperties.toString();
		
		// Both wrappers are always written, rPrDefault first, even when nothing goes inside them.
		// With empty properties the result is
		// <w:docDefaults><w:rPrDefault></w:rPrDefault><w:pPrDefault></w:pPrDefault></w:docDefaults>.
		if(!RunProperties.isEmpty(runPropertiesString))
		{
			docDefaultsString += runPropertiesString;
		}
		
		docDefaultsString += "</w:rPrDefault>";
		
		docDefaultsString += "<w:pPrDefault>";
		String paragraphPropertiesString = paragraphProperties.toString();
		
		if(!ParagraphProperties.isEmpty(paragraphPropertiesString))
		{
			docDefaultsString += paragraphPropertiesString;
		}
		
		docDefaultsString += "</w:pPrDefault>";
		
		docDefaultsString += "</w:docDefaults>";
		
		return docDefaultsString;
	}
}
