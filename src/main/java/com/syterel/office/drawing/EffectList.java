package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * An effect list, a:effectLst: blur, fillOverlay, glow, innerShdw, outerShdw, prstShdw,
 * reflection and softEdge, each kept as its element name, its attributes and its colour, or for
 * fillOverlay its fill.
 */
public class EffectList
{
	private static final String[] EFFECT_NAMES = {"blur", "fillOverlay", "glow", "innerShdw", "outerShdw", "prstShdw", "reflection", "softEdge"};

	private List<Effect> effects = new ArrayList<Effect>();

	public EffectList()
	{

	}

	/**
	 * The reader must be on the a:effectLst start element; it is left on the matching end tag.
	 */
	public EffectList(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			for (String name : EFFECT_NAMES)
			{
				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(name) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					effects.add(new Effect(reader));
					break;
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("effectLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public EffectList clone()
	{
		EffectList copy = new EffectList();

		for (Effect effect : effects)
		{
			copy.effects.add(effect.clone());
		}

		return copy;
	}

	/**
	 * The live list of effects, written in list order (the schema order is the one of
	 * EFFECT_NAMES).
	 */
	public List<Effect> getEffects()
	{
		return effects;
	}

	@Override
	public String toString()
	{
		if (effects.size() == 0)
		{
			return "<a:effectLst/>";
		}

		String str = "<a:effectLst>";

		for (Effect effect : effects)
		{
			str += effect.toString();
		}

		return str + "</a:effectLst>";
	}

	/**
	 * One effect: for example name "outerShdw" with blurRad, dist, dir and algn, and a colour.
	 */
	public static class Effect
	{
		private String name;
		private Map<String, String> attributes = new LinkedHashMap<String, String>();
		private ColorChoice color;
		/**
		 * A fillOverlay's fill: NoFill, SolidFill, GradientFill, PictureFill, PatternFill or
		 * GroupFill.
		 */
		private Object fill;

		public Effect(String name)
		{
			this.name = name;
		}

		Effect(InternalXMLStreamReader reader) throws XMLStreamException
		{
			name = reader.get().getLocalName();

			for (int i = 0; i < reader.get().getAttributeCount(); i++)
			{
				attributes.put(reader.get().getAttributeLocalName(i), reader.get().getAttributeValue(i));
			}

			while (true)
			{
				// A fill is read whole by its own class, so the colour inside it is not taken for
				// the effect's colour.
				Object fillChoice = readFill(reader);

				if (fillChoice != null)
				{
					fill = fillChoice;
				}

				ColorChoice colorChoice = ColorChoice.read(reader);

				if (colorChoice != null)
				{
					color = colorChoice;
				}

				if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(name) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					break;
				}

				reader.get().next();
			}
		}

		@Override
		public Effect clone()
		{
			Effect copy = new Effect(name);
			copy.attributes.putAll(attributes);
			copy.color = color != null ? color.clone() : null;
			// The fill is never changed after reading, so the copy shares it.
			copy.fill = fill;

			return copy;
		}

		/**
		 * The live attribute map, name to value, written in map order.
		 */
		public Map<String, String> getAttributes()
		{
			return attributes;
		}

		public ColorChoice getColor()
		{
			return color;
		}

		public String getName()
		{
			return name;
		}

		public void setColor(ColorChoice color)
		{
			this.color = color;
		}

		@Override
		public String toString()
		{
			String str = "<a:" + name;

			for (Map.Entry<String, String> attribute : attributes.entrySet())
			{
				str += " " + attribute.getKey() + "=\"" + Util.encodeEscapeCharacters(attribute.getValue()) + "\"";
			}

			if (color == null && fill == null)
			{
				return str + "/>";
			}

			return str + ">" + (fill != null ? fill.toString() : color.toString()) + "</a:" + name + ">";
		}

		/**
		 * Reads the fill element the reader is on, or returns null (without moving) when the
		 * current event is not the start of one.
		 */
		private static Object readFill(InternalXMLStreamReader reader) throws XMLStreamException
		{
			if (!reader.get().isStartElement() || !"http://schemas.openxmlformats.org/drawingml/2006/main".equals(reader.get().getNamespaceURI()))
			{
				return null;
			}

			String local = reader.get().getLocalName();

			if (local.equals("noFill"))
			{
				return new NoFill();
			}
			else if (local.equals("solidFill"))
			{
				return new SolidFill(reader);
			}
			else if (local.equals("gradFill"))
			{
				return new GradientFill(reader);
			}
			else if (local.equals("blipFill"))
			{
				return new PictureFill(reader);
			}
			else if (local.equals("pattFill"))
			{
				return new PatternFill(reader);
			}
			else if (local.equals("grpFill"))
			{
				return new GroupFill();
			}

			return null;
		}
	}
}
