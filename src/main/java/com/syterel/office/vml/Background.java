/*
 * Models a VML v:background element: its id, filled flag, fill colour, black-and-white modes and
 * target screen size, plus an optional v:fill child. The reading constructor takes the attributes
 * from the start tag, remembers that tag's name and namespace, and then scans forward until the
 * matching end tag, reading a Fill for each v:fill child. getContentElements exposes the fill
 * together with its own content elements. toString writes only the attributes that differ from
 * their defaults, and self-closes when there is no child.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The VML background of a document (v:background): a fill colour and an optional v:fill child.
 */
public class Background implements IVmlElement
{
	private String id;
	/**
	 * Defaults to true, and toString writes filled="f" only when this is false.
	 */
	private boolean filled = true;
	private String fillColor;
	/**
	 * NONE means the mode is not set, and toString leaves out the matching o: attribute.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private BlackWhiteMode pureBlackWhiteMode = BlackWhiteMode.NONE;
	private BlackWhiteMode normalBlackWhiteMode = BlackWhiteMode.NONE;
	private String targetScreenSize;
	private Fill fill;

	public Background()
	{

	}

	/**
	 * Reads the attributes on the <v:background> start tag and the child elements and leaves the reader on
	 * the matching end tag.
	 */
	public Background(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = ValueParser.getAttribute(reader, "id");
		fillColor = ValueParser.getAttribute(reader, "fillcolor");
		// The o: attributes (targetscreensize and the three bw modes) are looked up in the
		// ValueParser.OFFICE namespace. Other attributes go through ValueParser.getAttribute.
		targetScreenSize = reader.get().getAttributeValue(ValueParser.OFFICE, "targetscreensize");

		String filledValue = ValueParser.getAttribute(reader, "filled");
		String blackWhiteModeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "bwmode");
		String pureBlackWhiteModeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "bwpure");
		String normalBlackWhiteModeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "bwnormal");

		// An absent or empty value leaves the default in place. This holds for filled and for the
		// three mode attributes below.
		if (filledValue != null && filledValue.length() > 0)
		{
			filled = ValueParser.parseBoolean(filledValue);
		}

		if (blackWhiteModeValue != null && blackWhiteModeValue.length() > 0)
		{
			blackWhiteMode = ValueParser.parseBlackWhiteMode(blackWhiteModeValue);
		}

		if (pureBlackWhiteModeValue != null && pureBlackWhiteModeValue.length() > 0)
		{
			pureBlackWhiteMode = ValueParser.parseBlackWhiteMode(pureBlackWhiteModeValue);
		}

		if (normalBlackWhiteModeValue != null && normalBlackWhiteModeValue.length() > 0)
		{
			normalBlackWhiteMode = ValueParser.parseBlackWhiteMode(normalBlackWhiteModeValue);
		}

		// The name and namespace are captured while the reader is still on the start tag, so the
		// loop can find the matching end tag.
		String localName = reader.get().getLocalName();
		String namespace = reader.get().getNamespaceURI();

		// Stepping past the start tag before the loop makes the first event checked the first
		// child, or the end tag for an empty element.
		reader.get().next();

		while (true)
		{
			if (ValueParser.isStartElement(reader, "fill", ValueParser.VML))
			{
				// If several v:fill children appear, the last one read replaces the earlier ones.
				fill = new Fill(reader);
			}
			else if (ValueParser.isEndElement(reader, localName, namespace))
			{
				// Breaking before next() leaves the reader on the v:background end tag.
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Background clone()
	{
		Background copy = new Background();

		copy.id = id;
		copy.filled = filled;
		copy.fillColor = fillColor;
		copy.blackWhiteMode = blackWhiteMode;
		copy.pureBlackWhiteMode = pureBlackWhiteMode;
		copy.normalBlackWhiteMode = normalBlackWhiteMode;
		copy.targetScreenSize = targetScreenSize;

		// The fill is cloned when present, while the attributes are plain values or Strings copied
		// directly.
		if (fill != null)
		{
			copy.fill = fill.clone();
		}

		return copy;
	}

	public BlackWhiteMode getBlackWhiteMode()
	{
		return blackWhiteMode;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// The list holds the fill first, then the fill's own content elements. It is a new list on
		// each call and is empty when there is no fill.
		List<IContentElement> list = new ArrayList<IContentElement>();

		if (fill != null)
		{
			list.add(fill);
			list.addAll(fill.getContentElements());
		}

		return list;
	}

	/**
	 * The v:fill child, or null.
	 */
	public Fill getFill()
	{
		return fill;
	}

	public String getFillColor()
	{
		return fillColor;
	}

	/**
	 * True unless filled="f".
	 */
	public boolean isFilled()
	{
		return filled;
	}

	public String getID()
	{
		return id;
	}

	public BlackWhiteMode getNormalBlackWhiteMode()
	{
		return normalBlackWhiteMode;
	}

	public BlackWhiteMode getPureBlackWhiteMode()
	{
		return pureBlackWhiteMode;
	}

	/**
	 * e.g. "800,600".
	 */
	public String getTargetScreenSize()
	{
		return targetScreenSize;
	}

	public void setBlackWhiteMode(BlackWhiteMode blackWhiteMode)
	{
		this.blackWhiteMode = blackWhiteMode;
	}

	public void setFill(Fill fill)
	{
		this.fill = fill;
	}

	public void setFillColor(String fillColor)
	{
		this.fillColor = fillColor;
	}

	public void setFilled(boolean filled)
	{
		this.filled = filled;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setNormalBlackWhiteMode(BlackWhiteMode normalBlackWhiteMode)
	{
		this.normalBlackWhiteMode = normalBlackWhiteMode;
	}

	public void setPureBlackWhiteMode(BlackWhiteMode pureBlackWhiteMode)
	{
		this.pureBlackWhiteMode = pureBlackWhiteMode;
	}

	public void setTargetScreenSize(String targetScreenSize)
	{
		this.targetScreenSize = targetScreenSize;
	}

	@Override
	public String toString()
	{
		String value = "";

		// The attributes are written in a fixed order: id, filled, fillcolor, the three o:bw
		// modes, then o:targetscreensize.
		value += ValueParser.attribute("id", id);

		if (!filled)
		{
			value += " filled=\"f\"";
		}

		value += ValueParser.attribute("fillcolor", fillColor);

		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			value += " o:bwmode=\"" + ValueParser.format(blackWhiteMode) + "\"";
		}

		if (pureBlackWhiteMode != BlackWhiteMode.NONE)
		{
			value += " o:bwpure=\"" + ValueParser.format(pureBlackWhiteMode) + "\"";
		}

		if (normalBlackWhiteMode != BlackWhiteMode.NONE)
		{
			value += " o:bwnormal=\"" + ValueParser.format(normalBlackWhiteMode) + "\"";
		}

		value += ValueParser.attribute("o:targetscreensize", targetScreenSize);

		String children = "";

		if (fill != null)
		{
			children += fill.toString();
		}

		// With no fill child the element is written self-closing, keeping only its attributes.
		if (children.length() > 0)
		{
			return "<v:background" + value + ">" + children + "</v:background>";
		}

		return "<v:background" + value + "/>";
	}
}
