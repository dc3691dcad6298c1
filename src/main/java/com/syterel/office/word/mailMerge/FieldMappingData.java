/*
 * Represents one field mapping entry of a mail merge and converts it to and from its fieldMapData
 * XML element. The package-private constructor reads the child elements from a stream reader, and
 * toString writes them back as a single XML string. Absent values are kept as sentinels (-1, null,
 * NONE, or the FALSE state), so only elements that were set or read come back out.
 */
package com.syterel.office.word.mailMerge;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class FieldMappingData 
{
	/**
	 * A value of -1 means no column; toString omits the column element unless the index is 0 or
	 * greater.
	 */
	private long columnIndex;
	private String columnName;
	/**
	 * Holds three states: FALSE means the element was absent and is not written, TRUE is written
	 * as a bare element, and OFF is written with w:val="0".
	 */
	private ExtendedBoolean dynamicAddress;
	private String language;
	private String mappedName;
	private MergeFieldMappingType type;
	
	/**
	 * Initializes a new instance of the FieldMappingData class.
	 */
	public FieldMappingData()
	{
		columnIndex = -1;
		dynamicAddress = ExtendedBoolean.FALSE;
		type = MergeFieldMappingType.NONE;
	}
	
	/**
	 * Runs the default constructor first so every field starts at its sentinel, then overwrites
	 * only what the XML supplies.
	 */
	FieldMappingData(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		this();
		
		readFieldMapData(xmlReader);
	}
	
	/**
	 * Steps through the stream one event at a time until the closing fieldMapData element in the W
	 * namespace. Children may come in any order, and a repeated child overwrites the earlier
	 * value. The reader is left on that end element. A non-numeric column value makes
	 * Long.parseLong throw NumberFormatException, which propagates out of the constructor.
	 */
	private void readFieldMapData(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		while (true)
		{
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("column") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String val = xmlReader.get().getAttributeValue(Util.W, "val");
				
				if (val != null && val.length() > 0)
				{					
					columnIndex = Long.parseLong(val);
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("dynamicAddress") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String dynamicAddressValue = xmlReader.get().getAttributeValue(Util.W, "val");

				// A bare dynamicAddress element with no w:val counts as on. An explicit value that
				// parseOnOff rejects becomes OFF rather than FALSE, so toString can write it back
				// as w:val="0".
				if (dynamicAddressValue == null || EnumUtil.parseOnOff(dynamicAddressValue))
				{					
					dynamicAddress = ExtendedBoolean.TRUE;
				}
				else
				{
					dynamicAddress = ExtendedBoolean.OFF;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("lid") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				language = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("mappedName") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				mappedName = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("name") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				columnName = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("type") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String val = xmlReader.get().getAttributeValue(Util.W, "val");
				
				if (val != null && val.length() > 0)
				{					
					type = WordEnumUtil.parseMergeFieldMappingType(val);
				}
			}

			// The end check runs after the start-element branches and before next(), so the
			// closing tag itself is never skipped past.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("fieldMapData") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	/**
     * Creates a new copy of this instance.
     *
     */
	@Override
	public FieldMappingData clone()
	{
		// Builds on the default constructor and then assigns every field, so the copy matches this
		// instance field for field.
		FieldMappingData copy = new FieldMappingData();
		copy.columnIndex = columnIndex;
		copy.columnName = columnName;
		copy.dynamicAddress = dynamicAddress; 
		copy.language = language; 
		copy.mappedName = mappedName; 
		copy.type = type;
		
		return copy;
	}
	
	public long getColumnIndex()
	{
		return columnIndex;
	}
	
	/**
     * Gets the field name in the mail merge source document to map this field to.
     *
     */
	public String getColumnName()
	{
		return columnName;
	}
	
	/**
     * Gets the dynamic address setting of this field mapping.
     *
     */
	public ExtendedBoolean getDynamicAddress()
	{
		return dynamicAddress;
	}
	
	/**
     * Gets the language ID for this field mapping.
     *
     */
	public String getLanguage()
	{
		return language;
	}
	
	/**
     * Gets the name to map this field to.
     *
     */
	public String getMappedName()
	{
		return mappedName;
	}
	
	/**
     * Gets the custom field type of this field mapping.
     *
     */
	public MergeFieldMappingType getType()
	{
		return type;
	}
	
	public void setColumnIndex(long value)
	{
		columnIndex = value;
	}
	
	public void setColumnName(String value)
	{
		columnName = value;
	}
	
	public void setDynamicAddress(ExtendedBoolean value)
	{
		dynamicAddress = value;
	}
	
	public void setLanguage(String value)
	{
		language = value;
	}
	
	public void setMappedName(String value)
	{
		mappedName = value;
	}
	
	public void setType(MergeFieldMappingType value)
	{
		type = value;
	}
	
	@Override
	public String toString()
	{
		// Emits the children in a fixed order (type, name, mappedName, column, lid,
		// dynamicAddress) whatever order they were read in, and escapes the string values. With
		// every field at its default, the result is the bare pair of fieldMapData tags.
		String str = "<w:fieldMapData>";
		
		if (type != MergeFieldMappingType.NONE)
		{
			str = "<w:fieldMapData><w:type w:val=\"" + WordEnumUtil.parseMergeFieldMappingType(type) + "\"/>";
		}
		
		if (columnName != null)
		{
			str += "<w:name w:val=\"" + Util.encodeEscapeCharacters(columnName) + "\"/>";
		}
		
		if (mappedName != null)
		{
			str += "<w:mappedName w:val=\"" + Util.encodeEscapeCharacters(mappedName) + "\"/>";
		}
		
		// For example, an index of 0 writes w:val="0", while the default -1 writes nothing.
		if (columnIndex > -1)
		{
			str += "<w:column w:val=\"" + columnIndex + "\"/>";
		}
		
		if (language != null)
		{
			str += "<w:lid w:val=\"" + Util.encodeEscapeCharacters(language) + "\"/>";
		}
		
		if (dynamicAddress != ExtendedBoolean.FALSE)
		{
			if (dynamicAddress == ExtendedBoolean.TRUE)
			{
				str += "<w:dynamicAddress/>";
			}
			else
			{
				str += "<w:dynamicAddress w:val=\"0\"/>";
			}
		}
		
		str += "</w:fieldMapData>";
		
		return str;
	}

}
