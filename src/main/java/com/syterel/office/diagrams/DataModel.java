package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.Util;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.Outline;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.SolidFill;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * A diagram data model (dgm:dataModel): the points (document, nodes, transitions and presentation
 * points, dgm:pt) and the connections between them (dgm:cxn), plus the formatting of the
 * background and of the whole diagram. It is the root of the diagram data part and also appears in
 * a layout's sample data. toString binds the dgm, a and r prefixes on the element itself, so the
 * text serves both as a whole part and nested.
 */
public class DataModel
{
	static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
	static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	/**
	 * One dgm:pt: a model id, a type (node when null; asst, doc, pres, parTrans, sibTrans), the
	 * connection id of a transition, its presentation properties, shape properties and text.
	 */
	public static class Point
	{
		private String modelID;
		private String type;
		private String connectionID;
		private PropertySet propertySet;
		private DiagramShapeProperties shapeProperties;
		private TextBody text;

		public Point()
		{
		}

		public Point(String modelID, String type)
		{
			this.modelID = modelID;
			this.type = type;
		}

		/** The reader must be on the dgm:pt start tag; it stops on the matching end tag. */
		Point(InternalXMLStreamReader reader) throws XMLStreamException
		{
			modelID = reader.get().getAttributeValue(null, "modelId");
			type = reader.get().getAttributeValue(null, "type");
			connectionID = reader.get().getAttributeValue(null, "cxnId");

			while (true)
			{
				reader.get().next();

				if (isStart(reader, "prSet"))
				{
					propertySet = new PropertySet(reader);
				}
				else if (isStart(reader, "spPr"))
				{
					shapeProperties = new DiagramShapeProperties(reader);
				}
				else if (isStart(reader, "t"))
				{
					text = new TextBody(reader);
				}

				if (isEnd(reader, "pt"))
				{
					break;
				}
			}
		}

		@Override
		public Point clone()
		{
			Point copy = new Point(modelID, type);
			copy.connectionID = connectionID;
			copy.propertySet = propertySet != null ? propertySet.clone() : null;
			copy.shapeProperties = shapeProperties != null ? shapeProperties.clone() : null;
			copy.text = text != null ? text.clone() : null;
			return copy;
		}

		public String getConnectionID()
		{
			return connectionID;
		}

		public String getModelID()
		{
			return modelID;
		}

		public PropertySet getPropertySet()
		{
			return propertySet;
		}

		public DiagramShapeProperties getShapeProperties()
		{
			return shapeProperties;
		}

		public TextBody getText()
		{
			return text;
		}

		public String getType()
		{
			return type;
		}

		public void setConnectionID(String connectionID)
		{
			this.connectionID = connectionID;
		}

		public void setModelID(String modelID)
		{
			this.modelID = modelID;
		}

		public void setPropertySet(PropertySet propertySet)
		{
			this.propertySet = propertySet;
		}

		public void setShapeProperties(DiagramShapeProperties shapeProperties)
		{
			this.shapeProperties = shapeProperties;
		}

		public void setText(TextBody text)
		{
			this.text = text;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		@Override
		public String toString()
		{
			String str = "<dgm:pt modelId=\"" + (modelID != null ? Util.encodeEscapeCharacters(modelID) : "0") + "\"";
			str += Constraint.attribute("type", type);
			str += Constraint.attribute("cxnId", connectionID);

			String children = "";

			if (propertySet != null)
			{
				children += propertySet.toString();
			}

			if (shapeProperties != null)
			{
				children += shapeProperties.toString();
			}

			if (text != null)
			{
				children += text.toString();
			}

			return children.length() == 0 ? str + "/>" : str + ">" + children + "</dgm:pt>";
		}
	}

	/**
	 * A point's presentation properties (dgm:prSet): its attributes (presName, presStyleLbl,
	 * presStyleIdx, presStyleCnt, presAssocID, loTypeId, qsTypeId, csTypeId, phldrT, custT, ...)
	 * kept as text in read order, its layout variables (dgm:presLayoutVars) and theme style.
	 */
	public static class PropertySet
	{
		private Map<String, String> attributes = new LinkedHashMap<String, String>();
		private VariableList layoutVariables;
		private ShapeStyle style;

		public PropertySet()
		{
		}

		/** The reader must be on the dgm:prSet start tag; it stops on the matching end tag. */
		PropertySet(InternalXMLStreamReader reader) throws XMLStreamException
		{
			for (int i = 0; i < reader.get().getAttributeCount(); i++)
			{
				String namespace = reader.get().getAttributeNamespace(i);

				if (namespace == null || namespace.length() == 0)
				{
					attributes.put(reader.get().getAttributeLocalName(i), reader.get().getAttributeValue(i));
				}
			}

			while (true)
			{
				reader.get().next();

				if (isStart(reader, "presLayoutVars"))
				{
					layoutVariables = new VariableList(reader);
				}
				else if (isStart(reader, "style"))
				{
					style = new ShapeStyle(reader);
				}

				if (isEnd(reader, "prSet"))
				{
					break;
				}
			}
		}

		@Override
		public PropertySet clone()
		{
			PropertySet copy = new PropertySet();
			copy.attributes.putAll(attributes);
			copy.layoutVariables = layoutVariables != null ? layoutVariables.clone() : null;
			copy.style = style != null ? style.clone() : null;
			return copy;
		}

		/** The value of an attribute such as presName, or null. */
		public String getAttribute(String name)
		{
			return attributes.get(name);
		}

		/** The live map of attributes by name, in document order. */
		public Map<String, String> getAttributes()
		{
			return attributes;
		}

		public VariableList getLayoutVariables()
		{
			return layoutVariables;
		}

		public ShapeStyle getStyle()
		{
			return style;
		}

		/** Sets an attribute, or removes it when value is null. */
		public void setAttribute(String name, String value)
		{
			if (value == null)
			{
				attributes.remove(name);
			}
			else
			{
				attributes.put(name, value);
			}
		}

		public void setLayoutVariables(VariableList layoutVariables)
		{
			this.layoutVariables = layoutVariables;
		}

		public void setStyle(ShapeStyle style)
		{
			this.style = style;
		}

		@Override
		public String toString()
		{
			String str = "<dgm:prSet";

			for (Map.Entry<String, String> entry : attributes.entrySet())
			{
				str += " " + entry.getKey() + "=\"" + Util.encodeEscapeCharacters(entry.getValue()) + "\"";
			}

			String children = "";

			if (layoutVariables != null)
			{
				children += layoutVariables.toString();
			}

			if (style != null)
			{
				children += style.toString();
			}

			return children.length() == 0 ? str + "/>" : str + ">" + children + "</dgm:prSet>";
		}
	}

	/**
	 * One dgm:cxn: a connection of a type (parOf when null; presOf, presParOf, unknownRelationship)
	 * from a source point to a destination point, its order at each end (-1 unset), and the ids of
	 * its transition and presentation points.
	 */
	public static class Connection
	{
		private String modelID;
		private String type;
		private String sourceID;
		private String destinationID;
		private long sourceOrder = -1;
		private long destinationOrder = -1;
		private String parentTransitionID;
		private String siblingTransitionID;
		private String presentationID;

		public Connection()
		{
		}

		public Connection(String modelID, String sourceID, String destinationID, long sourceOrder, long destinationOrder)
		{
			this.modelID = modelID;
			this.sourceID = sourceID;
			this.destinationID = destinationID;
			this.sourceOrder = sourceOrder;
			this.destinationOrder = destinationOrder;
		}

		/** Reads the attributes of the dgm:cxn start tag and leaves the reader on its end tag. */
		Connection(InternalXMLStreamReader reader) throws XMLStreamException
		{
			modelID = reader.get().getAttributeValue(null, "modelId");
			type = reader.get().getAttributeValue(null, "type");
			sourceID = reader.get().getAttributeValue(null, "srcId");
			destinationID = reader.get().getAttributeValue(null, "destId");
			sourceOrder = Shape3D.readLong(reader.get().getAttributeValue(null, "srcOrd"));
			destinationOrder = Shape3D.readLong(reader.get().getAttributeValue(null, "destOrd"));
			parentTransitionID = reader.get().getAttributeValue(null, "parTransId");
			siblingTransitionID = reader.get().getAttributeValue(null, "sibTransId");
			presentationID = reader.get().getAttributeValue(null, "presId");

			while (!isEnd(reader, "cxn"))
			{
				reader.get().next();
			}
		}

		@Override
		public Connection clone()
		{
			Connection copy = new Connection(modelID, sourceID, destinationID, sourceOrder, destinationOrder);
			copy.type = type;
			copy.parentTransitionID = parentTransitionID;
			copy.siblingTransitionID = siblingTransitionID;
			copy.presentationID = presentationID;
			return copy;
		}

		public String getDestinationID()
		{
			return destinationID;
		}

		public long getDestinationOrder()
		{
			return destinationOrder;
		}

		public String getModelID()
		{
			return modelID;
		}

		public String getParentTransitionID()
		{
			return parentTransitionID;
		}

		public String getPresentationID()
		{
			return presentationID;
		}

		public String getSiblingTransitionID()
		{
			return siblingTransitionID;
		}

		public String getSourceID()
		{
			return sourceID;
		}

		public long getSourceOrder()
		{
			return sourceOrder;
		}

		public String getType()
		{
			return type;
		}

		public void setDestinationID(String destinationID)
		{
			this.destinationID = destinationID;
		}

		public void setDestinationOrder(long destinationOrder)
		{
			this.destinationOrder = destinationOrder;
		}

		public void setModelID(String modelID)
		{
			this.modelID = modelID;
		}

		public void setParentTransitionID(String parentTransitionID)
		{
			this.parentTransitionID = parentTransitionID;
		}

		public void setPresentationID(String presentationID)
		{
			this.presentationID = presentationID;
		}

		public void setSiblingTransitionID(String siblingTransitionID)
		{
			this.siblingTransitionID = siblingTransitionID;
		}

		public void setSourceID(String sourceID)
		{
			this.sourceID = sourceID;
		}

		public void setSourceOrder(long sourceOrder)
		{
			this.sourceOrder = sourceOrder;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		/** modelId, srcId, destId, srcOrd and destOrd are required; unset ones are written as 0. */
		@Override
		public String toString()
		{
			String str = "<dgm:cxn modelId=\"" + (modelID != null ? Util.encodeEscapeCharacters(modelID) : "0") + "\"";
			str += Constraint.attribute("type", type);
			str += " srcId=\"" + (sourceID != null ? Util.encodeEscapeCharacters(sourceID) : "0") + "\"";
			str += " destId=\"" + (destinationID != null ? Util.encodeEscapeCharacters(destinationID) : "0") + "\"";
			str += " srcOrd=\"" + (sourceOrder >= 0 ? sourceOrder : 0) + "\"";
			str += " destOrd=\"" + (destinationOrder >= 0 ? destinationOrder : 0) + "\"";
			str += Constraint.attribute("parTransId", parentTransitionID);
			str += Constraint.attribute("sibTransId", siblingTransitionID);
			str += Constraint.attribute("presId", presentationID);
			return str + "/>";
		}
	}

	/**
	 * The formatting of dgm:bg (a fill and effects) or dgm:whole (a line and effects), in the
	 * DrawingML main namespace. At most one fill is kept; a later one replaces an earlier one.
	 */
	public static class Formatting
	{
		private String elementName;
		private NoFill noFill;
		private SolidFill solidFill;
		private GradientFill gradientFill;
		private PictureFill pictureFill;
		private PatternFill patternFill;
		private GroupFill groupFill;
		private Outline outline;
		private EffectList effectList;

		/** elementName is bg or whole. */
		public Formatting(String elementName)
		{
			this.elementName = elementName;
		}

		/** The reader must be on the dgm:bg or dgm:whole start tag; it stops on its end tag. */
		Formatting(InternalXMLStreamReader reader) throws XMLStreamException
		{
			elementName = reader.get().getLocalName();

			while (true)
			{
				reader.get().next();

				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(A))
				{
					String localName = reader.get().getLocalName();

					if (localName.equals("noFill"))
					{
						clearFill();
						noFill = new NoFill();
					}
					else if (localName.equals("solidFill"))
					{
						clearFill();
						solidFill = new SolidFill(reader);
					}
					else if (localName.equals("gradFill"))
					{
						clearFill();
						gradientFill = new GradientFill(reader);
					}
					else if (localName.equals("blipFill"))
					{
						clearFill();
						pictureFill = new PictureFill(reader);
					}
					else if (localName.equals("pattFill"))
					{
						clearFill();
						patternFill = new PatternFill(reader);
					}
					else if (localName.equals("grpFill"))
					{
						clearFill();
						groupFill = new GroupFill();
					}
					else if (localName.equals("ln"))
					{
						outline = new Outline(reader);
					}
					else if (localName.equals("effectLst"))
					{
						effectList = new EffectList(reader);
					}
				}

				if (isEnd(reader, elementName))
				{
					break;
				}
			}
		}

		private void clearFill()
		{
			noFill = null;
			solidFill = null;
			gradientFill = null;
			pictureFill = null;
			patternFill = null;
			groupFill = null;
		}

		@Override
		public Formatting clone()
		{
			Formatting copy = new Formatting(elementName);
			copy.noFill = noFill != null ? noFill.clone() : null;
			copy.solidFill = solidFill != null ? solidFill.clone() : null;
			copy.gradientFill = gradientFill != null ? gradientFill.clone() : null;
			copy.pictureFill = pictureFill != null ? pictureFill.clone() : null;
			copy.patternFill = patternFill != null ? patternFill.clone() : null;
			copy.groupFill = groupFill != null ? groupFill.clone() : null;
			copy.outline = outline != null ? outline.clone() : null;
			copy.effectList = effectList != null ? effectList.clone() : null;
			return copy;
		}

		public EffectList getEffectList()
		{
			return effectList;
		}

		/** The fill (NoFill, SolidFill, GradientFill, PictureFill, PatternFill or GroupFill), or null. */
		public Object getFill()
		{
			return noFill != null ? noFill : solidFill != null ? solidFill : gradientFill != null ? gradientFill : pictureFill != null ? pictureFill : patternFill != null ? patternFill : groupFill;
		}

		public Outline getOutline()
		{
			return outline;
		}

		public void setEffectList(EffectList effectList)
		{
			this.effectList = effectList;
		}

		public void setFill(NoFill fill)
		{
			clearFill();
			noFill = fill;
		}

		public void setFill(SolidFill fill)
		{
			clearFill();
			solidFill = fill;
		}

		public void setFill(GradientFill fill)
		{
			clearFill();
			gradientFill = fill;
		}

		public void setFill(PictureFill fill)
		{
			clearFill();
			pictureFill = fill;
		}

		public void setFill(PatternFill fill)
		{
			clearFill();
			patternFill = fill;
		}

		public void setFill(GroupFill fill)
		{
			clearFill();
			groupFill = fill;
		}

		public void setOutline(Outline outline)
		{
			this.outline = outline;
		}

		/** Schema order: fill (bg) or line (whole), then effects. */
		@Override
		public String toString()
		{
			String str = "<dgm:" + elementName + ">";
			Object fill = getFill();

			if (fill != null)
			{
				str += fill.toString();
			}

			if (outline != null)
			{
				str += outline.toString();
			}

			if (effectList != null)
			{
				str += effectList.toString();
			}

			return str + "</dgm:" + elementName + ">";
		}
	}

	private List<Point> points = new ArrayList<Point>();
	private List<Connection> connections = new ArrayList<Connection>();
	private Formatting background;
	private Formatting whole;

	public DataModel()
	{
	}

	/**
	 * The reader must be on the dgm:dataModel start tag; it stops on the matching end tag.
	 */
	DataModel(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			reader.get().next();

			if (isStart(reader, "pt"))
			{
				points.add(new Point(reader));
			}
			else if (isStart(reader, "cxn"))
			{
				connections.add(new Connection(reader));
			}
			else if (isStart(reader, "bg") || isStart(reader, "whole"))
			{
				Formatting formatting = new Formatting(reader);

				if (formatting.elementName.equals("bg"))
				{
					background = formatting;
				}
				else
				{
					whole = formatting;
				}
			}

			if (isEnd(reader, "dataModel"))
			{
				break;
			}
		}
	}

	/**
	 * Reads a whole diagram data part; null bytes or a part without dgm:dataModel give an empty
	 * model.
	 */
	static DataModel fromPart(byte[] data, Relationship relationship) throws XMLStreamException
	{
		if (data == null)
		{
			return new DataModel();
		}

		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(data), relationship);

		while (reader.get().hasNext())
		{
			reader.get().next();

			if (isStart(reader, "dataModel"))
			{
				return new DataModel(reader);
			}
		}

		return new DataModel();
	}

	static boolean isStart(InternalXMLStreamReader reader, String localName)
	{
		return reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(DGM);
	}

	static boolean isEnd(InternalXMLStreamReader reader, String localName)
	{
		return reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(DGM);
	}

	@Override
	public DataModel clone()
	{
		DataModel copy = new DataModel();

		for (Point point : points)
		{
			copy.points.add(point.clone());
		}

		for (Connection connection : connections)
		{
			copy.connections.add(connection.clone());
		}

		copy.background = background != null ? background.clone() : null;
		copy.whole = whole != null ? whole.clone() : null;

		return copy;
	}

	public Formatting getBackground()
	{
		return background;
	}

	/** The live list of connections. */
	public List<Connection> getConnections()
	{
		return connections;
	}

	/** The live list of points. */
	public List<Point> getPoints()
	{
		return points;
	}

	public Formatting getWhole()
	{
		return whole;
	}

	public void setBackground(Formatting background)
	{
		this.background = background;
	}

	public void setWhole(Formatting whole)
	{
		this.whole = whole;
	}

	/**
	 * ptLst is always written; cxnLst only when there are connections, bg and whole only when set.
	 */
	@Override
	public String toString()
	{
		String str = "<dgm:dataModel xmlns:dgm=\"" + DGM + "\" xmlns:a=\"" + A + "\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">";

		str += "<dgm:ptLst>";

		for (int i = 0; i < points.size(); i++)
		{
			str += points.get(i).toString();
		}

		str += "</dgm:ptLst>";

		if (connections.size() > 0)
		{
			str += "<dgm:cxnLst>";

			for (int i = 0; i < connections.size(); i++)
			{
				str += connections.get(i).toString();
			}

			str += "</dgm:cxnLst>";
		}

		if (background != null)
		{
			str += background.toString();
		}

		if (whole != null)
		{
			str += whole.toString();
		}

		return str + "</dgm:dataModel>";
	}
}
