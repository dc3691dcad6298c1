package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Base of the six DrawingML colour kinds (hslClr, prstClr, schemeClr, scrgbClr, srgbClr, sysClr)
 * and holder of the colour transforms inside them, in document order.
 */
public abstract class ColorChoice
{
	protected List<ColorTransform> transforms = new ArrayList<ColorTransform>();

	/**
	 * Reads the colour element the reader is on, or returns null (without moving) when the current
	 * event is not the start of one of the six colour elements.
	 */
	public static ColorChoice read(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hslClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
		{
			return new HslColor(reader);
		}
		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("prstClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
		{
			return new PresetColor(reader);
		}
		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("schemeClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
		{
			return new SchemeColor(reader);
		}
		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scrgbClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
		{
			return new RgbColor(reader);
		}
		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("srgbClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
		{
			return new RgbHexColor(reader);
		}
		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sysClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
		{
			return new SystemColor(reader);
		}

		return null;
	}

	/**
	 * Reads the transforms up to the end tag of elementName. green, greenMod and greenOff become
	 * their own classes; every other transform keeps its name and val.
	 */
	protected void readTransforms(InternalXMLStreamReader reader, String elementName) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && !elementName.equals(reader.get().getLocalName()))
			{
				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("green") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					transforms.add(new Green(reader));
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("greenMod") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					transforms.add(new GreenModulation(reader));
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("greenOff") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					transforms.add(new GreenOffset(reader));
				}
				else if ("http://schemas.openxmlformats.org/drawingml/2006/main".equals(reader.get().getNamespaceURI()))
				{
					NamedTransform transform = new NamedTransform(reader.get().getLocalName());
					String val = reader.get().getAttributeValue(null, "val");

					if (val != null && val.length() > 0)
					{
						transform.value = Integer.parseInt(val);
					}

					transforms.add(transform);
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	protected void copyTransformsTo(ColorChoice copy)
	{
		for (ColorTransform transform : transforms)
		{
			copy.transforms.add(transform.clone());
		}
	}

	/**
	 * The element with its transforms, or self-closed when it has none.
	 */
	protected String toXml(String elementName, String attributes)
	{
		if (transforms.size() == 0)
		{
			return "<a:" + elementName + attributes + "/>";
		}

		String str = "<a:" + elementName + attributes + ">";

		for (ColorTransform transform : transforms)
		{
			str += transform.toString();
		}

		return str + "</a:" + elementName + ">";
	}

	/**
	 * The live list of transforms, written in list order.
	 */
	public List<ColorTransform> getTransforms()
	{
		return transforms;
	}

	@Override
	public abstract ColorChoice clone();

	/**
	 * Any transform without a class of its own (tint, shade, alpha, lumMod, lumOff, ...). A
	 * transform without val, such as comp or gray, keeps Integer.MIN_VALUE.
	 */
	static class NamedTransform extends ColorTransform
	{
		private final String name;
		private int value = Integer.MIN_VALUE;

		NamedTransform(String name)
		{
			this.name = name;
		}

		@Override
		public NamedTransform clone()
		{
			NamedTransform copy = new NamedTransform(name);
			copy.value = value;

			return copy;
		}

		public String getName()
		{
			return name;
		}

		@Override
		public int getValue()
		{
			return value;
		}

		@Override
		public void setValue(int value)
		{
			this.value = value;
		}

		@Override
		public String toString()
		{
			return "<a:" + name + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
		}
	}
}
