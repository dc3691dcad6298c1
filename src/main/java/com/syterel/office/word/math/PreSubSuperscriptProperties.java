/*
 * Holds the control properties of an sPrePr element, read from a shared XML reader and written
 * back as markup. parseXml passes the reader to ControlProperties when ctrlPr starts and stops at
 * the closing sPrePr, leaving the reader there. toString writes ctrlPr only when it is not empty,
 * so a default instance produces exactly the text that isEmpty checks for.
 */
package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class PreSubSuperscriptProperties
{
	private ControlProperties controlProperties = new ControlProperties();

	public PreSubSuperscriptProperties()
	{

	}

	PreSubSuperscriptProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parseXml(xmlReader);
	}

	private void parseXml(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		while (true)
		{
			// A second ctrlPr replaces the first; the nested parser advances the shared reader.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("ctrlPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				controlProperties = new ControlProperties(xmlReader);
			}

			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("sPrePr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	/**
	 * Exact string match against the output toString gives when the control properties are empty.
	 */
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<m:sPrePr></m:sPrePr>"))
		{
			return true;
		}

		return false;
	}

	/**
	 * Clones the control properties so the copy can change independently of the original.
	 */
	public PreSubSuperscriptProperties clone()
	{
		PreSubSuperscriptProperties preSubSuperscriptProperties = new PreSubSuperscriptProperties();
		preSubSuperscriptProperties.controlProperties = controlProperties.clone();

		return preSubSuperscriptProperties;
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public String toString()
	{
		String controlPropertiesXml = controlProperties.toString();

		String xml;

		if (!ControlProperties.isEmptyControl(controlPropertiesXml))
		{
			xml = "<m:sPrePr>" + controlPropertiesXml;
		}
		else
		{
			xml = "<m:sPrePr>";
		}

		xml = xml + "</m:sPrePr>";

		return xml;
	}

}
