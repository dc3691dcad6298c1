package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Layout variables of a layout node (dgm:varLst), also used for a point's dgm:presLayoutVars: each
 * variable is an element with a val attribute, kept here as text by name. The names, in schema
 * order, are orgChart, chMax, chPref, bulletEnabled, dir, hierBranch, animOne, animLvl and
 * resizeHandles; unset ones are null, and "" stands for a bare element (the schema default).
 */
public class VariableList implements ILayoutNodeElement
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
	static final String[] NAMES = { "orgChart", "chMax", "chPref", "bulletEnabled", "dir", "hierBranch", "animOne", "animLvl", "resizeHandles" };

	private String elementName = "varLst";
	private String[] values = new String[NAMES.length];

	public VariableList()
	{
	}

	/** elementName is varLst or presLayoutVars. */
	public VariableList(String elementName)
	{
		this.elementName = elementName;
	}

	/**
	 * The reader must be on the start tag of the list; the element name is taken from it, and the
	 * reader stops on the matching end tag.
	 */
	VariableList(InternalXMLStreamReader reader) throws XMLStreamException
	{
		elementName = reader.get().getLocalName();

		while (true)
		{
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(DGM))
			{
				int index = indexOf(reader.get().getLocalName());

				if (index >= 0)
				{
					// A variable without val (its schema default) is kept as "" and written bare.
					String value = reader.get().getAttributeValue(null, "val");
					values[index] = value != null ? value : "";
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals(DGM))
			{
				break;
			}
		}
	}

	private static int indexOf(String name)
	{
		for (int i = 0; i < NAMES.length; i++)
		{
			if (NAMES[i].equals(name))
			{
				return i;
			}
		}

		return -1;
	}

	@Override
	public VariableList clone()
	{
		VariableList copy = new VariableList(elementName);
		copy.values = values.clone();
		return copy;
	}

	public String getElementName()
	{
		return elementName;
	}

	/** The val text of a variable, for example getValue("chMax") gives "1", or null when unset. */
	public String getValue(String name)
	{
		int index = indexOf(name);
		return index >= 0 ? values[index] : null;
	}

	/** Sets or, with null, clears a variable. An unknown name is rejected. */
	public void setValue(String name, String value)
	{
		int index = indexOf(name);

		if (index < 0)
		{
			throw new IllegalArgumentException("Unknown layout variable: " + name);
		}

		values[index] = value;
	}

	/** True when no variable is set. */
	public boolean isEmpty()
	{
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] != null)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public String toString()
	{
		if (isEmpty())
		{
			return "<dgm:" + elementName + "/>";
		}

		String str = "<dgm:" + elementName + ">";

		for (int i = 0; i < NAMES.length; i++)
		{
			if (values[i] != null)
			{
				str += values[i].length() == 0 ? "<dgm:" + NAMES[i] + "/>" : "<dgm:" + NAMES[i] + " val=\"" + Util.encodeEscapeCharacters(values[i]) + "\"/>";
			}
		}

		return str + "</dgm:" + elementName + ">";
	}
}
