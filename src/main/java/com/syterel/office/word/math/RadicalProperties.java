/*
 * Holds the hide-degree flag and the control properties of a radPr element, read from a shared XML
 * reader and written back as markup. parseXml loops until the closing radPr, setting the flag from
 * degHide and handing the reader to ControlProperties on ctrlPr. The flag has three states: FALSE
 * means absent and writes nothing, while TRUE and OFF are both written with an explicit val.
 */
package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class RadicalProperties
{
	/**
	 * Stays FALSE unless degHide is read or set, so a default instance writes no degHide.
	 */
	private ExtendedBoolean hideDegree = ExtendedBoolean.FALSE;
	private ControlProperties controlProperties = new ControlProperties();

	public RadicalProperties()
	{

	}

	RadicalProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parseXml(xmlReader);
	}

	private void parseXml(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		while (true)
		{
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("degHide") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String attributeValue = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				// A missing val counts as on, so <m:degHide/> becomes TRUE; a val that parseOnOff
				// does not read as true gives OFF.
				if (attributeValue != null && EnumUtil.parseOnOff(attributeValue) != true)
				{
					hideDegree = ExtendedBoolean.OFF;
				}
				else
				{
					hideDegree = ExtendedBoolean.TRUE;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("ctrlPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				controlProperties = new ControlProperties(xmlReader);
			}

			// This is the only exit, and it leaves the reader on the closing radPr.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("radPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	/**
	 * Exact match against toString's output when hideDegree is FALSE and the control properties
	 * are empty.
	 */
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<m:radPr></m:radPr>"))
		{
			return true;
		}

		return false;
	}

	/**
	 * The flag is shared by reference and the control properties are cloned.
	 */
	public RadicalProperties clone()
	{
		RadicalProperties radicalProperties = new RadicalProperties();
		radicalProperties.controlProperties = controlProperties.clone();
		radicalProperties.hideDegree = hideDegree;

		return radicalProperties;
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public ExtendedBoolean getHideDegree()
	{
		return hideDegree;
	}

	public void setHideDegree(ExtendedBoolean hideDegree)
	{
		this.hideDegree = hideDegree;
	}

	public String toString()
	{
		String xml = "<m:radPr>";

		if (hideDegree != ExtendedBoolean.FALSE)
		{
			// Unlike in PhantomProperties, both states get an explicit value, so a parsed
			// <m:degHide/> is written back as <m:degHide m:val="on"/>.
			if (hideDegree == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:degHide m:val=\"on\"/>";
			}
			else
			{
				xml = xml + "<m:degHide m:val=\"off\"/>";
			}
		}

		String controlPropertiesXml = controlProperties.toString();

		if (!ControlProperties.isEmptyControl(controlPropertiesXml))
		{
			xml = xml + controlPropertiesXml;
		}

		xml = xml + "</m:radPr>";

		return xml;
	}

}
