package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The w10:anchorlock element: locks the anchor of a floating shape to its paragraph. It has no
 * attributes and no content.
 */
public class AnchorLock implements IShapeElement
{
	public AnchorLock()
	{

	}

	/**
	 * Skips to the matching w10:anchorlock end tag.
	 */
	AnchorLock(InternalXMLStreamReader reader) throws XMLStreamException
	{
		ValueParser.skipElement(reader);
	}

	@Override
	public AnchorLock clone()
	{
		return new AnchorLock();
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	@Override
	public String toString()
	{
		return "<w10:anchorlock/>";
	}
}
