/*
 * Holds the five on/off flags and the control properties of a math phantPr element, filling them
 * from a shared XML reader and writing them back as markup. The reader constructor walks events
 * until the closing phantPr. When a ctrlPr child starts, it hands the reader to ControlProperties,
 * so that nested parser advances the same stream. Each flag has three states: FALSE for absent,
 * TRUE for on and OFF for explicitly off. toString writes only the flags that are not FALSE, in a
 * fixed order, then the control properties when they are not empty, and isEmpty lets an enclosing
 * element spot that bare output and leave it out.
 */
package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class PhantomProperties
{
	/**
	 * FALSE here means the child element was absent; toString writes nothing for it, so a default
	 * instance writes no flags at all.
	 */
	private ExtendedBoolean show = ExtendedBoolean.FALSE;
	private ExtendedBoolean transparent = ExtendedBoolean.FALSE;
	private ExtendedBoolean zeroAscent = ExtendedBoolean.FALSE;
	private ExtendedBoolean zeroDescent = ExtendedBoolean.FALSE;
	private ExtendedBoolean zeroWidth = ExtendedBoolean.FALSE;
	/**
	 * Never null, since it is only replaced by a parsed instance or a clone; toString and clone
	 * call it without a check.
	 */
	private ControlProperties controlProperties = new ControlProperties();

	public PhantomProperties()
	{

	}

	/**
	 * Expects the reader to be positioned at or inside a phantPr element, and returns with the
	 * reader left on that element's closing tag.
	 */
	PhantomProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parseXml(xmlReader);
	}

	private void parseXml(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// The loop's only exit is the closing phantPr in the math namespace; every other event,
		// including unrecognized elements, is passed over by next().
		while (true)
		{
			// Both the local name and the math namespace URI must match, so a show element in
			// another namespace is ignored; the null checks come first so equals is never called
			// on null.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("show") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String attributeValue = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				// A missing val counts as on, so <m:show/> gives TRUE; only a val that parseOnOff
				// does not read as true gives OFF. A repeated element overwrites the earlier
				// result.
				if (attributeValue != null && EnumUtil.parseOnOff(attributeValue) != true)
				{
					show = ExtendedBoolean.OFF;
				}
				else
				{
					show = ExtendedBoolean.TRUE;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("transp") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String attributeValue = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (attributeValue != null && EnumUtil.parseOnOff(attributeValue) != true)
				{
					transparent = ExtendedBoolean.OFF;
				}
				else
				{
					transparent = ExtendedBoolean.TRUE;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("zeroAsc") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String attributeValue = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (attributeValue != null && EnumUtil.parseOnOff(attributeValue) != true)
				{
					zeroAscent = ExtendedBoolean.OFF;
				}
				else
				{
					zeroAscent = ExtendedBoolean.TRUE;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("zeroDesc") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String attributeValue = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (attributeValue != null && EnumUtil.parseOnOff(attributeValue) != true)
				{
					zeroDescent = ExtendedBoolean.OFF;
				}
				else
				{
					zeroDescent = ExtendedBoolean.TRUE;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("zeroWid") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String attributeValue = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if (attributeValue != null && EnumUtil.parseOnOff(attributeValue) != true)
				{
					zeroWidth = ExtendedBoolean.OFF;
				}
				else
				{
					zeroWidth = ExtendedBoolean.TRUE;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("ctrlPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// The nested parser takes over the shared reader and advances it; a second ctrlPr
				// replaces the first.
				controlProperties = new ControlProperties(xmlReader);
			}

			// Checked after the start-element branches, on whatever event the reader is on now;
			// after a ctrlPr that is wherever ControlProperties left it.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("phantPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	/**
	 * Compares against the exact text toString produces when every flag is FALSE and the control
	 * properties are empty, so it depends on that output staying character for character the same.
	 */
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<m:phantPr></m:phantPr>"))
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Flag values are shared by reference while controlProperties is cloned, so changing the
	 * copy's control properties leaves the original's alone.
	 */
	public PhantomProperties clone()
	{
		PhantomProperties phantomProperties = new PhantomProperties();
		phantomProperties.controlProperties = controlProperties.clone();
		phantomProperties.show = show;
		phantomProperties.transparent = transparent;
		phantomProperties.zeroAscent = zeroAscent;
		phantomProperties.zeroDescent = zeroDescent;
		phantomProperties.zeroWidth = zeroWidth;

		return phantomProperties;
	}

	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}

	public ExtendedBoolean getShow()
	{
		return show;
	}

	public ExtendedBoolean getTransparent()
	{
		return transparent;
	}

	public ExtendedBoolean getZeroAscent()
	{
		return zeroAscent;
	}

	public ExtendedBoolean getZeroDescent()
	{
		return zeroDescent;
	}

	public ExtendedBoolean getZeroWidth()
	{
		return zeroWidth;
	}

	public void setShow(ExtendedBoolean show)
	{
		this.show = show;
	}

	public void setTransparent(ExtendedBoolean transparent)
	{
		this.transparent = transparent;
	}

	public void setZeroAscent(ExtendedBoolean zeroAscent)
	{
		this.zeroAscent = zeroAscent;
	}

	public void setZeroDescent(ExtendedBoolean zeroDescent)
	{
		this.zeroDescent = zeroDescent;
	}

	public void setZeroWidth(ExtendedBoolean zeroWidth)
	{
		this.zeroWidth = zeroWidth;
	}

	/**
	 * Builds the markup in a fixed order (show, transp, zeroAsc, zeroDesc, zeroWid, then ctrlPr),
	 * whatever order the elements were read in.
	 */
	public String toString()
	{
		String xml = "<m:phantPr>";

		// TRUE is written as a bare element and OFF with val="0", so a parsed <m:show/> comes back
		// unchanged, while FALSE writes nothing.
		if (show != ExtendedBoolean.FALSE)
		{
			if (show == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:show/>";
			}
			else
			{
				xml = xml + "<m:show m:val=\"0\"/>";
			}
		}

		if (transparent != ExtendedBoolean.FALSE)
		{
			if (transparent == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:transp/>";
			}
			else
			{
				xml = xml + "<m:transp m:val=\"0\"/>";
			}
		}

		if (zeroAscent != ExtendedBoolean.FALSE)
		{
			if (zeroAscent == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:zeroAsc/>";
			}
			else
			{
				xml = xml + "<m:zeroAsc m:val=\"0\"/>";
			}
		}

		if (zeroDescent != ExtendedBoolean.FALSE)
		{
			if (zeroDescent == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:zeroDesc/>";
			}
			else
			{
				xml = xml + "<m:zeroDesc m:val=\"0\"/>";
			}
		}

		if (zeroWidth != ExtendedBoolean.FALSE)
		{
			if (zeroWidth == ExtendedBoolean.TRUE)
			{
				xml = xml + "<m:zeroWid/>";
			}
			else
			{
				xml = xml + "<m:zeroWid m:val=\"0\"/>";
			}
		}

		String controlPropertiesXml = controlProperties.toString();

		// Empty control properties are dropped, so a default instance yields just
		// <m:phantPr></m:phantPr>, which isEmpty recognizes.
		if (!ControlProperties.isEmptyControl(controlPropertiesXml))
		{
			xml = xml + controlPropertiesXml;
		}

		xml = xml + "</m:phantPr>";

		return xml;
	}

}
