/*
 * Holds the settings of a w:textInput element: default text, format, maximum length (-1 when
 * absent) and a type (NONE when absent). The package-private constructor fills them by reading XML
 * events, and toString writes them back as a w:textInput element. isEmptyTextInput recognises the
 * exact string toString gives when nothing is set. clone copies the four values into a new
 * instance.
 */
package com.syterel.office.word.fields;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class TextBoxFormFieldProperties
{
	private String defaultValue;
	private String format;
	private int maxLength = -1;
	private TextBoxFormFieldType type = TextBoxFormFieldType.NONE;
	
	public TextBoxFormFieldProperties()
	{
		
	}
	
	TextBoxFormFieldProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		readProperties(xmlReader);
	}
	
	/**
	 * Starts at the reader's current event and moves forward one event per pass until the end tag
	 * of w:textInput in the Util.W namespace. Because the break comes before next, the reader is
	 * left on that end tag. Child elements are matched by local name and namespace, and any other
	 * event is stepped over. A later duplicate element overwrites an earlier one.
	 */
	private void readProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		while(true)
		{
			if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("default") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String value = xmlReader.get().getAttributeValue(Util.W, "val");
				
				defaultValue = value;
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("format") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String value = xmlReader.get().getAttributeValue(Util.W, "val");
				
				format = value;
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("maxLength") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String value = xmlReader.get().getAttributeValue(Util.W, "val");
				
				if(value != null && value.length() > 0)
				{
					// A non-numeric val makes Integer.parseInt throw NumberFormatException. A null
					// or empty val keeps -1.
					maxLength = Integer.parseInt(value);
				}
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("type") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String value = xmlReader.get().getAttributeValue(Util.W, "val");
				
				if(value != null && value.length() > 0)
				{
					type = WordEnumUtil.parseTextBoxFormFieldType(value);
				}
			}
			
			if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("textInput") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			xmlReader.get().next();
		}
	}
	
	/**
	 * Matches only this exact text, which is what toString returns when every value is at its
	 * default. A self-closing or spaced form returns false.
	 */
	static boolean isEmptyTextInput(String sXml)
	{
		if(sXml.equals("<w:textInput></w:textInput>"))
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public TextBoxFormFieldProperties clone()
	{
		TextBoxFormFieldProperties properties = new TextBoxFormFieldProperties();
		
		properties.defaultValue = defaultValue;
		properties.format = format;
		properties.maxLength = maxLength;
		properties.type = type;
		
		return properties;
	}
	
	public String getDefault()
	{
		return defaultValue;
	}
	
	public String getFormat()
	{
		return format;
	}
	
	public int getMaxLength()
	{
		return maxLength;
	}
	
	public TextBoxFormFieldType getType()
	{
		return type;
	}
	
	public void setDefault(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}
	
	public void setFormat(String format)
	{
		this.format = format;
	}
	
	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}
	
	public void setType(TextBoxFormFieldType type)
	{
		this.type = type;
	}
	
	/**
	 * Child elements are written in the order type, default, maxLength, format. Default and format
	 * go through Util.encodeEscapeCharacters, and maxLength is written whenever it is zero or
	 * more.
	 */
	public String toString()
	{
		String result = "<w:textInput>";
		
		if(type != TextBoxFormFieldType.NONE)
		{
			String sValue = WordEnumUtil.parseTextBoxFormFieldType(type);
			
			result += "<w:type w:val=\"" + sValue + "\" />";
		}
		
		if(defaultValue != null)
		{
			result += "<w:default w:val=\"" + Util.encodeEscapeCharacters(defaultValue) + "\" />";
		}
		
		if(maxLength >= 0)
		{
			result += "<w:maxLength w:val=\"" + maxLength + "\" />";
		}
		
		if(format != null)
		{
			result += "<w:format w:val=\"" + Util.encodeEscapeCharacters(format) + "\" />";
		}

		return result + "</w:textInput>";
	}
}
