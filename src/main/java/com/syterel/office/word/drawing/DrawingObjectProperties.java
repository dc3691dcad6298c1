package com.syterel.office.word.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.drawing.DrawingEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * Non-visual properties of a drawing, wp:docPr: id, name, description, title and hidden. The
 * schema requires id and name, so once anything is set an unset id is written as "0" and an unset
 * name as "Picture " + id.
 */
public class DrawingObjectProperties
{
	private String id;
	private String name;
	private String description;
	private String title;
	private boolean hidden;

	public DrawingObjectProperties()
	{

	}

	/**
	 * The reader must be on the wp:docPr start element; it is left on the matching end tag.
	 * Hyperlink children are skipped.
	 */
	DrawingObjectProperties(InternalXMLStreamReader reader) throws XMLStreamException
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

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")))
		{
			reader.get().next();
		}
	}

	/**
	 * True for the text an instance with nothing set writes, "&lt;wp:docPr/&gt;".
	 */
	static boolean isEmpty(String xml)
	{
		return xml == null || xml.equals("<wp:docPr/>");
	}

	public DrawingObjectProperties copy()
	{
		DrawingObjectProperties copy = new DrawingObjectProperties();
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
	 * With id "1" and nothing else set: &lt;wp:docPr id="1" name="Picture 1"/&gt;.
	 */
	@Override
	public String toString()
	{
		if (id == null && name == null && description == null && title == null && !hidden)
		{
			return "<wp:docPr/>";
		}

		String objectId = id != null ? id : "0";
		String objectName = name != null ? name : "Picture " + objectId;

		String str = "<wp:docPr id=\"" + Util.encodeEscapeCharacters(objectId) + "\" name=\"" + Util.encodeEscapeCharacters(objectName) + "\"";

		if (description != null)
		{
			str += " descr=\"" + Util.encodeEscapeCharacters(description) + "\"";
		}

		if (hidden)
		{
			str += " hidden=\"1\"";
		}

		if (title != null)
		{
			str += " title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}

		return str + "/>";
	}
}
