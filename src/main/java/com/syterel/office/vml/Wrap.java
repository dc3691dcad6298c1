package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Text wrapping around a shape (w10:wrap).
 */
public class Wrap implements IShapeElement
{
	private String type;
	private String side;
	private String horizontalAnchor;
	private String verticalAnchor;

	public Wrap()
	{

	}

	/**
	 * Reads the attributes on the <w10:wrap> start tag and leaves the reader on
	 * the matching end tag.
	 */
	public Wrap(InternalXMLStreamReader reader) throws XMLStreamException
	{
		type = ValueParser.getAttribute(reader, "type");
		side = ValueParser.getAttribute(reader, "side");
		horizontalAnchor = ValueParser.getAttribute(reader, "anchorx");
		verticalAnchor = ValueParser.getAttribute(reader, "anchory");

		ValueParser.skipElement(reader);
	}

	@Override
	public Wrap clone()
	{
		Wrap copy = new Wrap();

		copy.type = type;
		copy.side = side;
		copy.horizontalAnchor = horizontalAnchor;
		copy.verticalAnchor = verticalAnchor;

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	/**
	 * margin, page, text or char.
	 */
	public String getHorizontalAnchor()
	{
		return horizontalAnchor;
	}

	/**
	 * both, left, right or largest.
	 */
	public String getSide()
	{
		return side;
	}

	/**
	 * topAndBottom, square, none, tight or through.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * margin, page, text or line.
	 */
	public String getVerticalAnchor()
	{
		return verticalAnchor;
	}

	public void setHorizontalAnchor(String horizontalAnchor)
	{
		this.horizontalAnchor = horizontalAnchor;
	}

	public void setSide(String side)
	{
		this.side = side;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setVerticalAnchor(String verticalAnchor)
	{
		this.verticalAnchor = verticalAnchor;
	}

	@Override
	public String toString()
	{
		String value = "";

		value += ValueParser.attribute("type", type);
		value += ValueParser.attribute("side", side);
		value += ValueParser.attribute("anchorx", horizontalAnchor);
		value += ValueParser.attribute("anchory", verticalAnchor);

		return "<w10:wrap" + value + "/>";
	}
}
