/*
 * Reads and writes a Word form field's w:ffData element. The package-private constructor walks the
 * XML stream until the closing ffData tag. Along the way it stores the flags, macro names, name,
 * help text and status text, and hands checkBox, ddList and textInput elements to their own
 * classes. toString writes the same markup back, and isEmpty recognizes the output of an instance
 * with nothing set. The enabled and calcOnExit flags have three states: FALSE means the element is
 * absent, TRUE means present and on, and OFF means present with an off value.
 */
package com.syterel.office.word.fields;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class FormFieldProperties 
{
	/**
	 * Both constructors create empty instances, and reading may replace them. There is no setter
	 * for these three, so callers change them through the objects the getters return.
	 */
	private CheckBoxFormFieldProperties checkBoxFormFieldProperties;
	private DropDownListFormFieldProperties dropDownListFormFieldProperties;
	private TextBoxFormFieldProperties textBoxFormFieldProperties;
	
	/**
	 * FALSE here means toString writes no element at all.
	 */
	private ExtendedBoolean enabled;
	private String entryMacro;
	private String exitMacro;
	private HelpText helpText;
	private String name;
	private ExtendedBoolean recalculateOnExit;
	private StatusText statusText;
	
	public FormFieldProperties()
	{
		recalculateOnExit = ExtendedBoolean.FALSE;
		enabled = ExtendedBoolean.FALSE;
		checkBoxFormFieldProperties = new CheckBoxFormFieldProperties();
		dropDownListFormFieldProperties = new DropDownListFormFieldProperties();
		textBoxFormFieldProperties = new TextBoxFormFieldProperties();
	}

	FormFieldProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Defaults are set before reading, so elements missing from the stream keep the values the
		// public constructor gives.
		recalculateOnExit = ExtendedBoolean.FALSE;
		enabled = ExtendedBoolean.FALSE;
		checkBoxFormFieldProperties = new CheckBoxFormFieldProperties();
		dropDownListFormFieldProperties = new DropDownListFormFieldProperties();
		textBoxFormFieldProperties = new TextBoxFormFieldProperties();
		
		readProperties(reader);
	}

	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each pass tests the current event against the known children, then checks for the
		// closing ffData, and only then advances. Child classes get the reader while it sits on
		// their start element. Unknown elements are passed over event by event.
		while (true)
		{
			String attributeValue = null;
			
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("calcOnExit") && reader.get().getNamespaceURI().equals(Util.W))
			{
				attributeValue = reader.get().getAttributeValue(Util.W, "val");
				
		        // A missing val counts as on, as in <w:calcOnExit/>. A val that parseOnOff rejects
		        // gives OFF, so toString can write it back as w:val="0".
		        if (attributeValue == null || EnumUtil.parseOnOff(attributeValue))
                {
                    recalculateOnExit = ExtendedBoolean.TRUE;
                }
                else
                {
                    recalculateOnExit = ExtendedBoolean.OFF;
                }
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("checkBox") && reader.get().getNamespaceURI().equals(Util.W))
			{
				checkBoxFormFieldProperties = new CheckBoxFormFieldProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ddList") && reader.get().getNamespaceURI().equals(Util.W))
			{
				dropDownListFormFieldProperties = new DropDownListFormFieldProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("enabled") && reader.get().getNamespaceURI().equals(Util.W))
			{
				attributeValue = reader.get().getAttributeValue(Util.W, "val");
				
		        if (attributeValue == null || EnumUtil.parseOnOff(attributeValue))
                {
                    enabled = ExtendedBoolean.TRUE;
                }
                else
                {
                	enabled = ExtendedBoolean.OFF;
                }
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("entryMacro") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// Macro names and the name keep the raw attribute text, and are null when val is
				// absent.
				entryMacro = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("exitMacro") && reader.get().getNamespaceURI().equals(Util.W))
			{
				exitMacro = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("helpText") && reader.get().getNamespaceURI().equals(Util.W))
			{
				helpText = new HelpText(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("name") && reader.get().getNamespaceURI().equals(Util.W))
			{
				name = reader.get().getAttributeValue(Util.W, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("statusText") && reader.get().getNamespaceURI().equals(Util.W))
			{
				statusText = new StatusText(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textInput") && reader.get().getNamespaceURI().equals(Util.W))
			{
				textBoxFormFieldProperties = new TextBoxFormFieldProperties(reader);
			}
			
			// This test runs after the start tests in the same pass, so the loop stops on the
			// closing ffData without calling next past it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ffData") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			reader.get().next();
		}
	}

	/**
	 * Matches only the exact text toString gives when nothing is set and each child reports itself
	 * empty. Any difference in spacing or attributes returns false.
	 */
	static boolean isEmpty(String value)
	{
		if (value.equals("<w:ffData></w:ffData>"))
		{
			return true;
		}
		
		return false;
	}

	@Override
	public FormFieldProperties clone()
	{
		// The nested objects are copied by their own clone methods, while strings and
		// ExtendedBoolean values are shared. helpText and statusText stay null when the source has
		// none.
		FormFieldProperties formFieldProperties = new FormFieldProperties();
		formFieldProperties.checkBoxFormFieldProperties = checkBoxFormFieldProperties.clone();
		formFieldProperties.dropDownListFormFieldProperties = dropDownListFormFieldProperties.clone();
		formFieldProperties.enabled = enabled;
		formFieldProperties.entryMacro = entryMacro;
		formFieldProperties.exitMacro = exitMacro;
		
		if (helpText != null)
		{
			formFieldProperties.helpText = helpText.clone();
		}
		
		formFieldProperties.name = name;
		formFieldProperties.recalculateOnExit = recalculateOnExit;
		
		if (statusText != null)
		{
			formFieldProperties.statusText = statusText.clone();
		}
		
		formFieldProperties.textBoxFormFieldProperties = textBoxFormFieldProperties.clone();
		
		return formFieldProperties;
	}

	
	public CheckBoxFormFieldProperties getCheckBoxFormFieldProperties()
	{
		return checkBoxFormFieldProperties;
	}

	
	public DropDownListFormFieldProperties getDropDownListFormFieldProperties()
	{
		return dropDownListFormFieldProperties;
	}

	
	public ExtendedBoolean getEnabled()
	{
		return enabled;
	}

	
	public String getEntryMacro()
	{
		return entryMacro;
	}

	
	public String getExitMacro()
	{
		return exitMacro;
	}

	
	public HelpText getHelpText()
	{
		return helpText;
	}

	
	public String getName()
	{
		return name;
	}

	
	public ExtendedBoolean getRecalculateOnExit()
	{
		return recalculateOnExit;
	}

	
	public StatusText getStatusText()
	{
		return statusText;
	}

	
	public TextBoxFormFieldProperties getTextBoxFormFieldProperties()
	{
		return textBoxFormFieldProperties;
	}

	
	public void setEnabled(ExtendedBoolean enabled)
	{
		this.enabled = enabled;
	}

	
	public void setEntryMacro(String entryMacro)
	{
		this.entryMacro = entryMacro;
	}

	
	public void setExitMacro(String exitMacro)
	{
		this.exitMacro = exitMacro;
	}

	
	public void setHelpText(HelpText helpText)
	{
		this.helpText = helpText;
	}

	
	public void setName(String name)
	{
		this.name = name;
	}

	
	public void setRecalculateOnExit(ExtendedBoolean recalculateOnExit)
	{
		this.recalculateOnExit = recalculateOnExit;
	}

	
	public void setStatusText(StatusText statusText)
	{
		this.statusText = statusText;

	}

	@Override
	public String toString()
	{
		// Elements are appended in a fixed order: name, enabled, calcOnExit, macros, help text,
		// status text, then one form type. Setting a name replaces the opening tag with one
		// followed by w:name.
		String value = "<w:ffData>";

		if (name != null)
		{
			value = "<w:ffData><w:name w:val=\"" + Util.encodeEscapeCharacters(name) + "\" />";
		}
		
		// FALSE writes nothing, TRUE writes <w:enabled/>, and any other value writes w:val="0",
		// mirroring how readProperties parsed them.
		if (enabled != ExtendedBoolean.FALSE)
		{
			if (enabled == ExtendedBoolean.TRUE)
			{
				value += "<w:enabled/>";
			}
			else
			{
				value += "<w:enabled w:val=\"0\"/>";
			}
		}
		
		if (recalculateOnExit != ExtendedBoolean.FALSE)
		{
			if (recalculateOnExit == ExtendedBoolean.TRUE)
			{
				value += "<w:calcOnExit/>";
			}
			else
			{
				value += "<w:calcOnExit w:val=\"0\"/>";
			}
		}
		
		if (entryMacro != null)
		{
			value += "<w:entryMacro w:val=\"" + Util.encodeEscapeCharacters(entryMacro) + "\" />";
		}
		
		if (exitMacro != null)
		{
			value += "<w:exitMacro w:val=\"" + Util.encodeEscapeCharacters(exitMacro) + "\" />";
		}

		if (helpText != null)
		{
			value += helpText.toString();
		}
		
		if (statusText != null)
		{
			value += statusText.toString();
		}
		
		String checkBoxString = checkBoxFormFieldProperties.toString();
		String dropDownListString = dropDownListFormFieldProperties.toString();
		String textBoxString = textBoxFormFieldProperties.toString();
		
		// At most one form type is written, with priority check box, then drop-down list, then
		// text input. If both the check box and the text input hold data, only the check box
		// appears.
		if (!CheckBoxFormFieldProperties.isEmptyCheckBox(checkBoxString))
		{
			value += checkBoxString;
		}
		else if (!DropDownListFormFieldProperties.isEmptyDropDownList(dropDownListString))
		{
			value += dropDownListString;
		} 
		else if (!TextBoxFormFieldProperties.isEmptyTextInput(textBoxString))
		{
			value += textBoxString;
		}
		
		value += "</w:ffData>";
		
		return value;
	}
}
