/*
 * Reads a w:permStart element's attributes into fields, copies them in clone and writes them back
 * in toString. id and displacedByCustomXml are fields inherited from MarkupRange; the editor and
 * column fields are held here. Absent or empty numeric attributes leave the defaults, and toString
 * leaves out null strings, negative numbers and DisplacedByCustomXml.NONE.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Start of a range that a single editor (w:ed) or an editor group (w:edGrp, for example
 * "everyone") may edit in a protected document (w:permStart). -1 column bounds mean unset.
 */
public class RangePermissionStart extends MarkupRange
{
	/**
	 * These are null when the attribute is absent. They skip the empty check the other attributes
	 * get, so an empty value is kept as empty text and written back as an empty attribute.
	 */
	private String editor;
	private String editorGroup;
	/**
	 * toString leaves out any negative value, not only -1, and writes 0.
	 */
	private int firstColumn = -1;
	private int lastColumn = -1;

	public RangePermissionStart()
	{
	}

	/**
	 * Reads the attributes and leaves the reader on the w:permStart end tag.
	 */
	public RangePermissionStart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.editor = reader.get().getAttributeValue(Util.W, "ed");
		this.editorGroup = reader.get().getAttributeValue(Util.W, "edGrp");

		String displacedByCustomXmlAttribute = reader.get().getAttributeValue(Util.W, "displacedByCustomXml");
		String idAttribute = reader.get().getAttributeValue(Util.W, "id");
		String firstColumnAttribute = reader.get().getAttributeValue(Util.W, "colFirst");
		String lastColumnAttribute = reader.get().getAttributeValue(Util.W, "colLast");

		// Empty values are skipped so the defaults stay: colFirst="" leaves -1, while colFirst="2"
		// gives 2. Non-numeric text makes parseLong or parseInt throw NumberFormatException.
		if (displacedByCustomXmlAttribute != null && displacedByCustomXmlAttribute.length() > 0)
		{
			this.displacedByCustomXml = WordEnumUtil.parseDisplacedByCustomXml(displacedByCustomXmlAttribute);
		}

		if (idAttribute != null && idAttribute.length() > 0)
		{
			this.id = Long.parseLong(idAttribute);
		}

		if (firstColumnAttribute != null && firstColumnAttribute.length() > 0)
		{
			this.firstColumn = Integer.parseInt(firstColumnAttribute);
		}

		if (lastColumnAttribute != null && lastColumnAttribute.length() > 0)
		{
			this.lastColumn = Integer.parseInt(lastColumnAttribute);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("permStart") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	public RangePermissionStart clone()
	{
		// All six fields are copied, and the strings are shared with the copy.
		RangePermissionStart copy = new RangePermissionStart();
		copy.displacedByCustomXml = this.displacedByCustomXml;
		copy.editor = this.editor;
		copy.editorGroup = this.editorGroup;
		copy.firstColumn = this.firstColumn;
		copy.id = this.id;
		copy.lastColumn = this.lastColumn;
		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getEditor()
	{
		return editor;
	}

	public String getEditorGroup()
	{
		return editorGroup;
	}

	public int getFirstColumn()
	{
		return firstColumn;
	}

	public long getID()
	{
		return id;
	}

	public int getLastColumn()
	{
		return lastColumn;
	}

	public void setEditor(String editor)
	{
		this.editor = editor;
	}

	public void setEditorGroup(String editorGroup)
	{
		this.editorGroup = editorGroup;
	}

	public void setFirstColumn(int firstColumn)
	{
		this.firstColumn = firstColumn;
	}

	public void setID(long id)
	{
		this.id = id;
	}

	public void setLastColumn(int lastColumn)
	{
		this.lastColumn = lastColumn;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// The attributes are written in the order id, edGrp, ed, colFirst, colLast,
		// displacedByCustomXml; an id of 0 is written and a negative one is left out.
		if (id > -1)
		{
			attributes += " w:id=\"" + id + "\"";
		}

		if (editorGroup != null)
		{
			attributes += " w:edGrp=\"" + Util.encodeEscapeCharacters(editorGroup) + "\"";
		}

		if (editor != null)
		{
			attributes += " w:ed=\"" + Util.encodeEscapeCharacters(editor) + "\"";
		}

		// A range with colFirst 0 and colLast 2 writes both attributes; with lastColumn left at
		// -1, only colFirst is written.
		if (firstColumn >= 0)
		{
			attributes += " w:colFirst=\"" + firstColumn + "\"";
		}

		if (lastColumn >= 0)
		{
			attributes += " w:colLast=\"" + lastColumn + "\"";
		}

		if (displacedByCustomXml != DisplacedByCustomXml.NONE)
		{
			// The enum is turned back into its attribute text by the WordEnumUtil overload that
			// matches the one used for reading.
			attributes += " w:displacedByCustomXml=\"" + WordEnumUtil.parseDisplacedByCustomXml(displacedByCustomXml) + "\"";
		}

		return "<w:permStart" + attributes + "/>";
	}
}
