package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Office extension of a fill (o:fill): the extension handling (v:ext) and the fill type.
 */
public class FillExtendedProperties implements IVmlElement
{
	private String ext;
	private String type;

	public FillExtendedProperties()
	{

	}

	/**
	 * Reads the attributes on the <o:fill> start tag and leaves the reader on
	 * the matching end tag.
	 */
	public FillExtendedProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		ext = reader.get().getAttributeValue(ValueParser.VML, "ext");
		type = ValueParser.getAttribute(reader, "type");

		ValueParser.skipElement(reader);
	}

	@Override
	public FillExtendedProperties clone()
	{
		FillExtendedProperties copy = new FillExtendedProperties();

		copy.ext = ext;
		copy.type = type;

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	/**
	 * How the extension is handled by applications that do not know it: view, edit or backwardCompatible.
	 */
	public String getExt()
	{
		return ext;
	}

	/**
	 * The fill type extension: gradientCenter, solid, pattern, tile, frame, gradientUnscaled, gradientRadial, gradient or background.
	 */
	public String getType()
	{
		return type;
	}

	public void setExt(String ext)
	{
		this.ext = ext;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		String value = "";

		value += ValueParser.attribute("v:ext", ext);
		value += ValueParser.attribute("type", type);

		return "<o:fill" + value + "/>";
	}
}
