/*
 * Reads a diagram colours part into an in-memory model and writes it back as XML. The constructor
 * walks the StAX event stream once and hands the shared reader to the title, description, category
 * and ColorStyleLabel readers whenever it meets their start tags. ColorStyleLabel in turn passes
 * the reader to the list readers. Each child reader advances that same reader to its own end tag,
 * so the calling loop resumes just past the subtree. clone builds deep copies through the same
 * nested types, and toString joins the children's toString output inside a root that binds the dgm
 * and a prefixes.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.Util;
import com.syterel.office.drawing.ColorChoice;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Model of a diagram colour transform part (dgm:colorsDef): titles, descriptions, categories and
 * one colour style label per style label name, each with its fill, line, effect and text colour
 * lists. The package-private constructor fills it from the part's bytes, and toString writes it
 * back as a complete XML part.
 */
public class ColorTransform
{
	/**
	 * Namespace that every dgm element is matched against when reading; toString binds the dgm
	 * prefix to it on the root, and the nested writers emit that prefix.
	 */
	static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	/**
	 * A colour list without a class of its own (dgm:txLinClrLst, dgm:txFillClrLst), read and written
	 * under its element name.
	 */
	public static class NamedColorList extends ColorList
	{
		/**
		 * Local name without prefix. It is matched against the end tag when reading and written
		 * after dgm: in toString, so it must be a name valid in the dgm namespace.
		 */
		private String elementName;

		/**
		 * Creates an empty list with no hue direction or method; elementName is used as given, for
		 * example txLinClrLst.
		 */
		public NamedColorList(String elementName)
		{
			this.elementName = elementName;
		}

		/** The reader must be on the list's start tag; it stops on the matching end tag. */
		NamedColorList(InternalXMLStreamReader reader) throws XMLStreamException
		{
			// Captured before any call to next, because once the reader advances the local name
			// belongs to another event.
			elementName = reader.get().getLocalName();

			// Both attributes are read now because StAX exposes attributes only on the start-tag
			// event; an absent or empty value leaves the NONE default inherited from ColorList.
			String hueDirectionString = reader.get().getAttributeValue(null, "hueDir");
			String methodString = reader.get().getAttributeValue(null, "meth");

			if (hueDirectionString != null && hueDirectionString.length() > 0)
			{
				hueDirection = EnumConverter.parseHueDirection(hueDirectionString);
			}

			if (methodString != null && methodString.length() > 0)
			{
				method = EnumConverter.parseColorApplicationMethod(methodString);
			}

			while (true)
			{
				// Advancing first moves off the start tag, so the first pass sees the first child;
				// each pass handles exactly one event.
				reader.get().next();

				// Every event is offered to ShapeStyle.readColor. A null result adds nothing, so
				// only the events it turns into a colour grow the list, in document order.
				ColorChoice color = ShapeStyle.readColor(reader);

				if (color != null)
				{
					colors.add(color);
				}

				// Both namespace and local name must match, so an end tag with the same local name
				// in another namespace does not end the list. An empty element such as
				// <dgm:txFillClrLst/> also works: its end event directly follows the start, so the
				// first pass breaks with no colours.
				if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals(DGM))
				{
					break;
				}
			}
		}

		@Override
		public NamedColorList clone()
		{
			// Colours are cloned one by one, so editing the copy's colours leaves this list
			// untouched.
			NamedColorList copy = new NamedColorList(elementName);

			for (ColorChoice color : colors)
			{
				copy.colors.add(color.clone());
			}

			copy.hueDirection = hueDirection;
			copy.method = method;

			return copy;
		}

		@Override
		public String toString()
		{
			// Attributes are written only when they are not NONE, so a list read without hueDir or
			// meth is written without them. Example: txLinClrLst with no hue, method NONE and two
			// colours gives <dgm:txLinClrLst>, then the two colours' toString output, then
			// </dgm:txLinClrLst>.
			String str = "<dgm:" + elementName;

			if (hueDirection != HueDirection.NONE)
			{
				str += " hueDir=\"" + EnumConverter.formatHueDirection(hueDirection) + "\"";
			}

			// getMethod is used rather than the field, so a method held only in
			// colorApplicationMethod is still written.
			if (getMethod() != ColorApplicationMethod.NONE)
			{
				str += " meth=\"" + EnumConverter.formatColorApplicationMethod(getMethod()) + "\"";
			}

			str += ">";

			for (int i = 0; i < colors.size(); i++)
			{
				str += colors.get(i).toString();
			}

			return str + "</dgm:" + elementName + ">";
		}
	}

	/**
	 * One dgm:styleLbl of a colours part: the style label name and its six colour lists in schema
	 * order (fill, line, effect, text line, text fill, text effect); unset lists are null.
	 */
	public static class ColorStyleLabel
	{
		/**
		 * The styleLbl name attribute; it may be null and is escaped on output.
		 */
		private String name;
		/**
		 * Each list is null until it is read or set; toString skips null lists, so an unset list
		 * produces no element.
		 */
		private FillColorList fillColors;
		private LineColorList lineColors;
		private EffectColorList effectColors;
		private NamedColorList textLineColors;
		private NamedColorList textFillColors;
		private TextEffectColorList textEffectColors;

		public ColorStyleLabel(String name)
		{
			this.name = name;
		}

		/** The reader must be on the dgm:styleLbl start tag; it stops on the matching end tag. */
		ColorStyleLabel(InternalXMLStreamReader reader) throws XMLStreamException
		{
			// Read on the start tag, before the loop advances the reader.
			name = reader.get().getAttributeValue(null, "name");

			while (true)
			{
				reader.get().next();

				// Only start tags in the dgm namespace are dispatched; unknown dgm children and
				// foreign elements are passed over one event at a time. A repeated list element
				// replaces the earlier one.
				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(DGM))
				{
					String localName = reader.get().getLocalName();

					// Each list constructor leaves the reader on that list's own end tag. The end
					// test below does not match that tag, because it is not styleLbl, so the loop
					// moves on.
					if (localName.equals("fillClrLst"))
					{
						fillColors = new FillColorList(reader);
					}
					else if (localName.equals("linClrLst"))
					{
						lineColors = new LineColorList(reader);
					}
					else if (localName.equals("effectClrLst"))
					{
						effectColors = new EffectColorList(reader);
					}
					else if (localName.equals("txLinClrLst"))
					{
						// Both text lists use NamedColorList; the element name each one records
						// keeps txLinClrLst and txFillClrLst apart when they are written back.
						textLineColors = new NamedColorList(reader);
					}
					else if (localName.equals("txFillClrLst"))
					{
						textFillColors = new NamedColorList(reader);
					}
					else if (localName.equals("txEffectClrLst"))
					{
						textEffectColors = new TextEffectColorList(reader);
					}
				}

				// The check comes after the child dispatch, so an empty <dgm:styleLbl/> ends on
				// its first end event.
				if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("styleLbl") && reader.get().getNamespaceURI().equals(DGM))
				{
					break;
				}
			}
		}

		@Override
		public ColorStyleLabel clone()
		{
			// Each non-null list is cloned and null stays null, so the copy shares no mutable list
			// with this label.
			ColorStyleLabel copy = new ColorStyleLabel(name);
			copy.fillColors = fillColors != null ? fillColors.clone() : null;
			copy.lineColors = lineColors != null ? lineColors.clone() : null;
			copy.effectColors = effectColors != null ? effectColors.clone() : null;
			copy.textLineColors = textLineColors != null ? textLineColors.clone() : null;
			copy.textFillColors = textFillColors != null ? textFillColors.clone() : null;
			copy.textEffectColors = textEffectColors != null ? textEffectColors.clone() : null;
			return copy;
		}

		public EffectColorList getEffectColors()
		{
			return effectColors;
		}

		public FillColorList getFillColors()
		{
			return fillColors;
		}

		public LineColorList getLineColors()
		{
			return lineColors;
		}

		public String getName()
		{
			return name;
		}

		public TextEffectColorList getTextEffectColors()
		{
			return textEffectColors;
		}

		public NamedColorList getTextFillColors()
		{
			return textFillColors;
		}

		public NamedColorList getTextLineColors()
		{
			return textLineColors;
		}

		public void setEffectColors(EffectColorList effectColors)
		{
			this.effectColors = effectColors;
		}

		public void setFillColors(FillColorList fillColors)
		{
			this.fillColors = fillColors;
		}

		public void setLineColors(LineColorList lineColors)
		{
			this.lineColors = lineColors;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public void setTextEffectColors(TextEffectColorList textEffectColors)
		{
			this.textEffectColors = textEffectColors;
		}

		/** The list is written as dgm:txFillClrLst. */
		public void setTextFillColors(List<ColorChoice> colors)
		{
			// Replaces any existing list, together with its hueDir and meth, with a fresh list
			// holding the given colours. The ColorChoice objects are added as given, not cloned; a
			// null argument makes addAll throw.
			textFillColors = new NamedColorList("txFillClrLst");
			textFillColors.getColors().addAll(colors);
		}

		/** The list is written as dgm:txLinClrLst. */
		public void setTextLineColors(List<ColorChoice> colors)
		{
			textLineColors = new NamedColorList("txLinClrLst");
			textLineColors.getColors().addAll(colors);
		}

		@Override
		public String toString()
		{
			// A null name is written as an empty name attribute. The lists follow in the fixed
			// order below, each only when it is non-null.
			String str = "<dgm:styleLbl name=\"" + (name != null ? Util.encodeEscapeCharacters(name) : "") + "\">";
			str += fillColors != null ? fillColors.toString() : "";
			str += lineColors != null ? lineColors.toString() : "";
			str += effectColors != null ? effectColors.toString() : "";
			str += textLineColors != null ? textLineColors.toString() : "";
			str += textFillColors != null ? textFillColors.toString() : "";
			str += textEffectColors != null ? textEffectColors.toString() : "";
			return str + "</dgm:styleLbl>";
		}
	}

	/**
	 * Live lists returned by the getters; callers edit the model by changing these lists directly.
	 * Each list keeps document order, which toString preserves.
	 */
	private List<Title> titles = new ArrayList<Title>();
	private List<Description> descriptions = new ArrayList<Description>();
	private List<Category> categories = new ArrayList<Category>();
	private List<ColorStyleLabel> styleLabels = new ArrayList<ColorStyleLabel>();
	/**
	 * The uniqueId and minVer of the root; when null, the attribute is omitted on writing.
	 */
	private String uniqueID;
	private String minimumVersion;

	public ColorTransform()
	{
	}

	/**
	 * data must hold the whole colorsDef part. Known elements are picked up wherever the scan meets
	 * them; each child reader consumes its own subtree.
	 */
	ColorTransform(byte[] data, Relationship relationship) throws XMLStreamException
	{
		// The relationship is handed to the reader with the bytes; this constructor does not use
		// it otherwise.
		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(data), relationship);

		while (reader.get().hasNext())
		{
			// next is called only while hasNext is true, which the loop condition guarantees.
			int eventType = reader.get().next();

			// StAX event constants are all positive, so a zero or negative code is treated as the
			// end of input.
			if (eventType <= 0)
			{
				break;
			}

			// The root's attributes are read on its start tag, and the loop then carries on into
			// its children.
			if (DataModel.isStart(reader, "colorsDef"))
			{
				uniqueID = reader.get().getAttributeValue(null, "uniqueId");
				minimumVersion = reader.get().getAttributeValue(null, "minVer");
			}
			else if (DataModel.isStart(reader, "title"))
			{
				titles.add(new Title(reader));
			}
			else if (DataModel.isStart(reader, "desc"))
			{
				descriptions.add(new Description(reader));
			}
			else if (DataModel.isStart(reader, "cat"))
			{
				// Matching ignores depth, so cat elements are found inside the catLst wrapper
				// because the scan walks every event.
				categories.add(new Category(reader));
			}
			else if (DataModel.isStart(reader, "styleLbl"))
			{
				styleLabels.add(new ColorStyleLabel(reader));
			}
		}
	}

	@Override
	public ColorTransform clone()
	{
		// Deep copy: every title, description, category and style label is cloned, and the two id
		// strings are immutable and shared.
		ColorTransform copy = new ColorTransform();

		for (Title title : titles)
		{
			copy.titles.add(title.clone());
		}

		for (Description description : descriptions)
		{
			copy.descriptions.add(description.clone());
		}

		for (Category category : categories)
		{
			copy.categories.add(category.clone());
		}

		for (ColorStyleLabel label : styleLabels)
		{
			copy.styleLabels.add(label.clone());
		}

		copy.uniqueID = uniqueID;
		copy.minimumVersion = minimumVersion;

		return copy;
	}

	public List<Category> getCategories()
	{
		return categories;
	}

	public List<Description> getDescriptions()
	{
		return descriptions;
	}

	public String getMinimumVersion()
	{
		return minimumVersion;
	}

	public List<ColorStyleLabel> getStyleLabels()
	{
		return styleLabels;
	}

	public List<Title> getTitles()
	{
		return titles;
	}

	public String getUniqueID()
	{
		return uniqueID;
	}

	public void setMinimumVersion(String minimumVersion)
	{
		this.minimumVersion = minimumVersion;
	}

	public void setUniqueID(String uniqueID)
	{
		this.uniqueID = uniqueID;
	}

	/**
	 * A standalone part: XML declaration, dgm and a bound on the root, then title, desc, catLst and
	 * styleLbl in schema order. An empty category list writes no catLst.
	 */
	@Override
	public String toString()
	{
		// The a namespace is declared on the root even when no colour is written, so any
		// a-prefixed content inside the style labels resolves.
		String str = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><dgm:colorsDef xmlns:dgm=\"" + DGM + "\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"";

		if (uniqueID != null)
		{
			// Both root attributes are escaped and omitted when null; an empty string still writes
			// the attribute.
			str += " uniqueId=\"" + Util.encodeEscapeCharacters(uniqueID) + "\"";
		}

		if (minimumVersion != null)
		{
			str += " minVer=\"" + Util.encodeEscapeCharacters(minimumVersion) + "\"";
		}

		str += ">";

		for (int i = 0; i < titles.size(); i++)
		{
			str += titles.get(i).toString();
		}

		for (int i = 0; i < descriptions.size(); i++)
		{
			str += descriptions.get(i).toString();
		}

		if (categories.size() > 0)
		{
			str += "<dgm:catLst>";

			for (int i = 0; i < categories.size(); i++)
			{
				str += categories.get(i).toString();
			}

			str += "</dgm:catLst>";
		}

		for (int i = 0; i < styleLabels.size(); i++)
		{
			str += styleLabels.get(i).toString();
		}

		return str + "</dgm:colorsDef>";
	}
}
