package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Non-visual drawing properties of a DrawingML shape, a:cNvPr: id, name, description, title and
 * hidden. Once anything is set, an unset id is written as "0" and an unset name as "".
 */
public class NonVisualDrawingProperties
{
	private String id;
	private String name;
	private String description;
	private String title;
	private boolean hidden;

	public NonVisualDrawingProperties()
	{

	}

	/**
	 * The reader must be on the a:cNvPr start element; it is left on the matching end tag.
	 * Hyperlink children are skipped.
	 */
	public NonVisualDrawingProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = reader.get().getAttributeValue(null, "id");
		name = reader.get().getAttributeValue(null, "name");
		description = reader.get().getAttributeValue(null, "descr");
		title = reader.get().getAttributeValue(null, "title");
		String hiddenValue = reader.get().getAttributeValue(null, "hidden");

		if (hiddenValue != null && hiddenValue.length() > 0)
		{
			hidden = DrawingEnumUtil.parseBoolean(hiddenValue);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public NonVisualDrawingProperties clone()
	{
		NonVisualDrawingProperties copy = new NonVisualDrawingProperties();
		copy.id = id;
		copy.name = name;
		copy.description = description;
		copy.title = title;
		copy.hidden = hidden;

		return copy;
	}

	public String getDescription()
	{
		return description;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * "&lt;a:cNvPr/&gt;" when nothing is set.
	 */
	@Override
	public String toString()
	{
		if (id == null && name == null && description == null && title == null && !hidden)
		{
			return "<a:cNvPr/>";
		}

		String str = "<a:cNvPr id=\"" + Util.encodeEscapeCharacters(id != null ? id : "0") + "\" name=\"" + Util.encodeEscapeCharacters(name != null ? name : "") + "\"";
		str += description != null ? " descr=\"" + Util.encodeEscapeCharacters(description) + "\"" : "";
		str += hidden ? " hidden=\"1\"" : "";
		str += title != null ? " title=\"" + Util.encodeEscapeCharacters(title) + "\"" : "";

		return str + "/>";
	}
}
