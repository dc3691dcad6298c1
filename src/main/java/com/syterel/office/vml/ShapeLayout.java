package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Shape layout of a drawing (o:shapelayout): the shape id blocks in use (o:idmap data), the regroup
 * table (o:regrouptable, pairs of new and old group ids) and the connector rules (o:rules, kept as
 * markup).
 */
public class ShapeLayout implements IVmlElement
{
	private String ext;
	private String idMap;
	private List<int[]> regroupEntries = new ArrayList<int[]>();
	private String rules;

	public ShapeLayout()
	{

	}

	/**
	 * Reads the <o:shapelayout> start tag the reader is on and its children, and leaves the reader
	 * on the matching end tag.
	 */
	public ShapeLayout(InternalXMLStreamReader reader) throws XMLStreamException
	{
		ext = reader.get().getAttributeValue(ValueParser.VML, "ext");

		reader.get().next();

		while (true)
		{
			if (ValueParser.isStartElement(reader, "idmap", ValueParser.OFFICE))
			{
				idMap = ValueParser.getAttribute(reader, "data");
			}
			else if (ValueParser.isStartElement(reader, "entry", ValueParser.OFFICE))
			{
				String newValue = ValueParser.getAttribute(reader, "new");
				String oldValue = ValueParser.getAttribute(reader, "old");

				regroupEntries.add(new int[] { newValue != null && newValue.length() > 0 ? Integer.parseInt(newValue) : -1, oldValue != null && oldValue.length() > 0 ? Integer.parseInt(oldValue) : -1 });
			}
			else if (ValueParser.isStartElement(reader, "rules", ValueParser.OFFICE))
			{
				rules = ValueParser.readInnerXml(reader);
			}
			else if (ValueParser.isEndElement(reader, "shapelayout", ValueParser.OFFICE))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Adds a regroup table entry; a negative id is not written.
	 */
	public void addRegroupEntry(int newID, int oldID)
	{
		regroupEntries.add(new int[] { newID, oldID });
	}

	@Override
	public ShapeLayout clone()
	{
		ShapeLayout copy = new ShapeLayout();

		copy.ext = ext;
		copy.idMap = idMap;

		for (int[] entry : regroupEntries)
		{
			copy.regroupEntries.add(entry.clone());
		}

		copy.rules = rules;

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	/**
	 * Extension handling (v:ext), usually "edit".
	 */
	public String getExt()
	{
		return ext;
	}

	/**
	 * The shape id blocks in use, e.g. "1" or "1,3".
	 */
	public String getIDMap()
	{
		return idMap;
	}

	/**
	 * The live list of regroup entries, each {new id, old id}.
	 */
	public List<int[]> getRegroupEntries()
	{
		return regroupEntries;
	}

	/**
	 * The content of o:rules as markup, or null when there is no o:rules.
	 */
	public String getRules()
	{
		return rules;
	}

	public void setExt(String ext)
	{
		this.ext = ext;
	}

	public void setIDMap(String idMap)
	{
		this.idMap = idMap;
	}

	public void setRules(String rules)
	{
		this.rules = rules;
	}

	@Override
	public String toString()
	{
		String value = "<o:shapelayout" + ValueParser.attribute("v:ext", ext) + ">";

		if (idMap != null)
		{
			value += "<o:idmap" + ValueParser.attribute("v:ext", ext) + ValueParser.attribute("data", idMap) + "/>";
		}

		if (regroupEntries.size() > 0)
		{
			value += "<o:regrouptable" + ValueParser.attribute("v:ext", ext) + ">";

			for (int[] entry : regroupEntries)
			{
				value += "<o:entry" + (entry[0] >= 0 ? " new=\"" + entry[0] + "\"" : "") + (entry[1] >= 0 ? " old=\"" + entry[1] + "\"" : "") + "/>";
			}

			value += "</o:regrouptable>";
		}

		if (rules != null)
		{
			value += "<o:rules" + ValueParser.attribute("v:ext", ext) + ">" + rules + "</o:rules>";
		}

		return value + "</o:shapelayout>";
	}
}
