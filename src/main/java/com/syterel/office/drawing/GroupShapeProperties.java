package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Visual properties of a group shape, a:grpSpPr: the group transform (with child offset and
 * extents), a fill, effects and the 3-D scene. It shares the layout and code of ShapeProperties.
 */
public class GroupShapeProperties extends ShapeProperties
{
	public GroupShapeProperties()
	{
		super("a");
		elementName = "grpSpPr";
	}

	/**
	 * The reader must be on the a:grpSpPr start element; it is left on the matching end tag.
	 */
	public GroupShapeProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		super(reader);
	}

	/**
	 * True for the text an instance with nothing set writes, "&lt;a:grpSpPr&gt;&lt;/a:grpSpPr&gt;".
	 */
	public static boolean isEmpty(String xml)
	{
		return xml == null || xml.equals("<a:grpSpPr></a:grpSpPr>");
	}

	@Override
	public GroupShapeProperties clone()
	{
		GroupShapeProperties copy = new GroupShapeProperties();
		copyTo(copy);

		return copy;
	}
}
