/*
 * Reads, holds, copies and writes one VML shape element. It covers the element's common attributes
 * and its children, and, through three overridable hooks, a subclass's extra attributes and
 * element name. A subclass constructor calls read, which collects the common attributes and calls
 * readAttributes. It then walks events up to the element's end tag, turning each recognised child
 * start tag into an object through readShapeElement. toString rebuilds the start tag from the
 * fields, appends writeAttributes and the children's own output, and closes with the name from
 * getElementName. clone and copyTo give each subclass a copy with cloned children.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A VML shape (v:shape) with the core and shape attributes every VML shape has and its child
 * elements (path, formulas, handles, fill, stroke, shadow, textbox, textpath, imagedata, skew,
 * extrusion, callout, lock, ClientData, wrap, anchorlock, borders) in document order. The predefined
 * shapes (Arc, Curve, ImageFile, Line, Oval, PolyLine, Rectangle, RoundedRectangle) and the shape
 * template extend it with their own element name and attributes. Strings stay null and ints -1 when
 * unset, enums NONE; filled and stroked default to true, the other flags to false, and only values
 * other than the default are written.
 */
public class Shape implements IGroupElement, IVmlElement
{

	private String id;
	/**
	 * This is parsed from the style attribute only when that value is non-empty; otherwise it
	 * stays null. A null style is not written.
	 */
	private ShapeStyle style;
	private String hyperlinkTarget;
	private String target;
	private String cssReference;
	private String title;
	private String alternateText;
	private String coordinateSpaceSize;
	private String coordinateSpaceOrigin;
	/**
	 * Attribute names often differ from field names. For example, boundingPolygon comes from
	 * wrapcoords, hyperlinkTarget from href and cssReference from class; read and toString keep
	 * the same pairing.
	 */
	private String boundingPolygon;
	private boolean print;
	/**
	 * The o: fields are named after their meaning, not their attribute. For example,
	 * optionalStringID comes from o:spid, hideShapeHandle from o:oned, existsInMasterSlide from
	 * o:userdrawn and diagramNodeID from o:dgmnodekind.
	 */
	private String optionalStringID;
	private boolean hideShapeHandle;
	/**
	 * read replaces this only from a non-empty o:regroupid. toString writes it when it is 0 or
	 * more, so the value 0 survives a round trip.
	 */
	private int regroupID = -1;
	private boolean enableDoubleClickNotification;
	private boolean enableButtonPressBehavior;
	private boolean hideScriptAnchor;
	private boolean graphicalBullet;
	private boolean horizontalRule;
	private boolean enableHorizontalRuleStandardDisplay;
	/**
	 * This is read from o:hrnoshade and written back to o:hrnoshade, so it holds whatever
	 * parseBoolean returns for that attribute.
	 */
	private boolean enableHorizontalRule3DShading;
	private String horizontalRuleLengthPercentage;
	/**
	 * NONE means the attribute is absent and keeps o:hralign out of the output.
	 */
	private HorizontalAlignmentType horizontalRuleAlignment = HorizontalAlignmentType.NONE;
	private boolean allowInCell;
	private boolean allowOverlap;
	private boolean existsInMasterSlide;
	private String topBorderColor;
	private String leftBorderColor;
	private String bottomBorderColor;
	private String rightBorderColor;
	/**
	 * The three diagram numbers follow the same -1 rule as regroupID. Each is written only when it
	 * is 0 or more.
	 */
	private int diagramNodeLayoutID = -1;
	private int diagramNodeID = -1;
	private int diagramNodeRecentLayoutID = -1;
	private InsetMode textInsetMode = InsetMode.NONE;
	private String chromaKey;
	/**
	 * read changes this only for a non-empty filled value, and toString writes filled="f" only
	 * when it is false.
	 */
	private boolean filled = true;
	private String fillColor;
	private String opacity;
	private boolean stroked = true;
	private String strokeColor;
	private String strokeWeight;
	private boolean insetBorderFromPath;
	private String optionalNumberID;
	/**
	 * Each enum field keeps NONE until a non-empty attribute is converted. A NONE value adds
	 * nothing to the output.
	 */
	private ConnectorType connectorType = ConnectorType.NONE;
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	/**
	 * The three black-and-white modes share one enum but come from three separate attributes:
	 * o:bwmode, o:bwpure and o:bwnormal.
	 */
	private BlackWhiteMode pureBlackWhiteMode = BlackWhiteMode.NONE;
	private BlackWhiteMode normalBlackWhiteMode = BlackWhiteMode.NONE;
	private boolean forceDash;
	private boolean displayEmbeddedObjectAsIcon;
	private boolean embeddedObject;
	private boolean preferRelativeResize;
	private boolean clipToWrap;
	private boolean enableClipping;
	/**
	 * The reference text is stored as read and is not resolved against any shape type here.
	 */
	private String type;
	private String adjustmentValues;
	private String path;
	private String gfxData;
	private String equationXml;
	/**
	 * Child elements in document order; never null.
	 */
	protected List<IShapeElement> elements = new ArrayList<IShapeElement>();

	/**
	 * Every field keeps its initial value and the child list starts empty. clone and copyTo build
	 * on this state.
	 */
	public Shape()
	{

	}

	/**
	 * Expects the reader on the <v:shape> start tag and leaves it on the matching end tag.
	 */
	public Shape(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	/**
	 * Reads the common attributes, then the element's own ones through readAttributes, then the
	 * children up to the end tag of the element the reader started on. Subclass constructors call it
	 * once their fields are initialized.
	 */
	void read(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// These attributes go through ValueParser.getAttribute, while the o: attributes below are
		// read directly from the stream reader with the OFFICE namespace.
		id = ValueParser.getAttribute(reader, "id");
		hyperlinkTarget = ValueParser.getAttribute(reader, "href");
		target = ValueParser.getAttribute(reader, "target");
		cssReference = ValueParser.getAttribute(reader, "class");
		title = ValueParser.getAttribute(reader, "title");
		alternateText = ValueParser.getAttribute(reader, "alt");
		coordinateSpaceSize = ValueParser.getAttribute(reader, "coordsize");
		coordinateSpaceOrigin = ValueParser.getAttribute(reader, "coordorigin");
		boundingPolygon = ValueParser.getAttribute(reader, "wrapcoords");
		// This is a namespace-qualified lookup, so an spid attribute that is not in the OFFICE
		// namespace is not seen here.
		optionalStringID = reader.get().getAttributeValue(ValueParser.OFFICE, "spid");
		horizontalRuleLengthPercentage = reader.get().getAttributeValue(ValueParser.OFFICE, "hrpct");
		topBorderColor = reader.get().getAttributeValue(ValueParser.OFFICE, "bordertopcolor");
		leftBorderColor = reader.get().getAttributeValue(ValueParser.OFFICE, "borderleftcolor");
		bottomBorderColor = reader.get().getAttributeValue(ValueParser.OFFICE, "borderbottomcolor");
		rightBorderColor = reader.get().getAttributeValue(ValueParser.OFFICE, "borderrightcolor");
		chromaKey = ValueParser.getAttribute(reader, "chromakey");
		fillColor = ValueParser.getAttribute(reader, "fillcolor");
		opacity = ValueParser.getAttribute(reader, "opacity");
		strokeColor = ValueParser.getAttribute(reader, "strokecolor");
		strokeWeight = ValueParser.getAttribute(reader, "strokeweight");
		optionalNumberID = reader.get().getAttributeValue(ValueParser.OFFICE, "spt");
		type = ValueParser.getAttribute(reader, "type");
		adjustmentValues = ValueParser.getAttribute(reader, "adj");
		path = ValueParser.getAttribute(reader, "path");
		gfxData = reader.get().getAttributeValue(ValueParser.OFFICE, "gfxdata");
		equationXml = ValueParser.getAttribute(reader, "equationxml");

		// Values that need conversion are first read as text. Each one is converted below only
		// when non-empty, so an empty attribute leaves its field at the default instead of
		// reaching a parser.
		String styleValue = ValueParser.getAttribute(reader, "style");
		String printValue = ValueParser.getAttribute(reader, "print");
		String hideShapeHandleValue = reader.get().getAttributeValue(ValueParser.OFFICE, "oned");
		String regroupIDValue = reader.get().getAttributeValue(ValueParser.OFFICE, "regroupid");
		String enableDoubleClickNotificationValue = reader.get().getAttributeValue(ValueParser.OFFICE, "doubleclicknotify");
		String enableButtonPressBehaviorValue = reader.get().getAttributeValue(ValueParser.OFFICE, "button");
		String hideScriptAnchorValue = reader.get().getAttributeValue(ValueParser.OFFICE, "userhidden");
		String graphicalBulletValue = reader.get().getAttributeValue(ValueParser.OFFICE, "bullet");
		String horizontalRuleValue = reader.get().getAttributeValue(ValueParser.OFFICE, "hr");
		String enableHorizontalRuleStandardDisplayValue = reader.get().getAttributeValue(ValueParser.OFFICE, "hrstd");
		String enableHorizontalRule3DShadingValue = reader.get().getAttributeValue(ValueParser.OFFICE, "hrnoshade");
		String horizontalRuleAlignmentValue = reader.get().getAttributeValue(ValueParser.OFFICE, "hralign");
		String allowInCellValue = reader.get().getAttributeValue(ValueParser.OFFICE, "allowincell");
		String allowOverlapValue = reader.get().getAttributeValue(ValueParser.OFFICE, "allowoverlap");
		String existsInMasterSlideValue = reader.get().getAttributeValue(ValueParser.OFFICE, "userdrawn");
		String diagramNodeLayoutIDValue = reader.get().getAttributeValue(ValueParser.OFFICE, "dgmlayout");
		String diagramNodeIDValue = reader.get().getAttributeValue(ValueParser.OFFICE, "dgmnodekind");
		String diagramNodeRecentLayoutIDValue = reader.get().getAttributeValue(ValueParser.OFFICE, "dgmlayoutmru");
		String textInsetModeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "insetmode");
		String filledValue = ValueParser.getAttribute(reader, "filled");
		String strokedValue = ValueParser.getAttribute(reader, "stroked");
		String insetBorderFromPathValue = ValueParser.getAttribute(reader, "insetpen");
		String connectorTypeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "connectortype");
		String blackWhiteModeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "bwmode");
		String pureBlackWhiteModeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "bwpure");
		String normalBlackWhiteModeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "bwnormal");
		String forceDashValue = reader.get().getAttributeValue(ValueParser.OFFICE, "forcedash");
		String displayEmbeddedObjectAsIconValue = reader.get().getAttributeValue(ValueParser.OFFICE, "oleicon");
		String embeddedObjectValue = reader.get().getAttributeValue(ValueParser.OFFICE, "ole");
		String preferRelativeResizeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "preferrelative");
		String clipToWrapValue = reader.get().getAttributeValue(ValueParser.OFFICE, "cliptowrap");
		String enableClippingValue = reader.get().getAttributeValue(ValueParser.OFFICE, "clip");

		if (styleValue != null && styleValue.length() > 0)
		{
			// ShapeStyle parses the style text. An empty value never gets here, so style stays
			// null for style="".
			style = new ShapeStyle(styleValue);
		}

		if (printValue != null && printValue.length() > 0)
		{
			print = ValueParser.parseBoolean(printValue);
		}

		if (hideShapeHandleValue != null && hideShapeHandleValue.length() > 0)
		{
			hideShapeHandle = ValueParser.parseBoolean(hideShapeHandleValue);
		}

		// Integer.parseInt throws NumberFormatException for text such as "2a", which aborts the
		// whole read. "5" gives 5.
		if (regroupIDValue != null && regroupIDValue.length() > 0)
		{
			regroupID = Integer.parseInt(regroupIDValue);
		}

		if (enableDoubleClickNotificationValue != null && enableDoubleClickNotificationValue.length() > 0)
		{
			enableDoubleClickNotification = ValueParser.parseBoolean(enableDoubleClickNotificationValue);
		}

		if (enableButtonPressBehaviorValue != null && enableButtonPressBehaviorValue.length() > 0)
		{
			enableButtonPressBehavior = ValueParser.parseBoolean(enableButtonPressBehaviorValue);
		}

		if (hideScriptAnchorValue != null && hideScriptAnchorValue.length() > 0)
		{
			hideScriptAnchor = ValueParser.parseBoolean(hideScriptAnchorValue);
		}

		if (graphicalBulletValue != null && graphicalBulletValue.length() > 0)
		{
			graphicalBullet = ValueParser.parseBoolean(graphicalBulletValue);
		}

		if (horizontalRuleValue != null && horizontalRuleValue.length() > 0)
		{
			horizontalRule = ValueParser.parseBoolean(horizontalRuleValue);
		}

		if (enableHorizontalRuleStandardDisplayValue != null && enableHorizontalRuleStandardDisplayValue.length() > 0)
		{
			enableHorizontalRuleStandardDisplay = ValueParser.parseBoolean(enableHorizontalRuleStandardDisplayValue);
		}

		if (enableHorizontalRule3DShadingValue != null && enableHorizontalRule3DShadingValue.length() > 0)
		{
			enableHorizontalRule3DShading = ValueParser.parseBoolean(enableHorizontalRule3DShadingValue);
		}

		if (horizontalRuleAlignmentValue != null && horizontalRuleAlignmentValue.length() > 0)
		{
			// The conversion goes through ValueParser. An empty or missing o:hralign leaves NONE.
			horizontalRuleAlignment = ValueParser.parseHorizontalAlignmentType(horizontalRuleAlignmentValue);
		}

		if (allowInCellValue != null && allowInCellValue.length() > 0)
		{
			allowInCell = ValueParser.parseBoolean(allowInCellValue);
		}

		if (allowOverlapValue != null && allowOverlapValue.length() > 0)
		{
			allowOverlap = ValueParser.parseBoolean(allowOverlapValue);
		}

		if (existsInMasterSlideValue != null && existsInMasterSlideValue.length() > 0)
		{
			existsInMasterSlide = ValueParser.parseBoolean(existsInMasterSlideValue);
		}

		if (diagramNodeLayoutIDValue != null && diagramNodeLayoutIDValue.length() > 0)
		{
			// This uses the same parseInt rule as regroupID. Non-numeric text throws, and the
			// field keeps -1 when the attribute is absent.
			diagramNodeLayoutID = Integer.parseInt(diagramNodeLayoutIDValue);
		}

		if (diagramNodeIDValue != null && diagramNodeIDValue.length() > 0)
		{
			diagramNodeID = Integer.parseInt(diagramNodeIDValue);
		}

		if (diagramNodeRecentLayoutIDValue != null && diagramNodeRecentLayoutIDValue.length() > 0)
		{
			diagramNodeRecentLayoutID = Integer.parseInt(diagramNodeRecentLayoutIDValue);
		}

		if (textInsetModeValue != null && textInsetModeValue.length() > 0)
		{
			textInsetMode = ValueParser.parseInsetMode(textInsetModeValue);
		}

		if (filledValue != null && filledValue.length() > 0)
		{
			// filled="f" goes to parseBoolean like any other value. The default true remains only
			// when the attribute is missing or empty.
			filled = ValueParser.parseBoolean(filledValue);
		}

		if (strokedValue != null && strokedValue.length() > 0)
		{
			stroked = ValueParser.parseBoolean(strokedValue);
		}

		if (insetBorderFromPathValue != null && insetBorderFromPathValue.length() > 0)
		{
			insetBorderFromPath = ValueParser.parseBoolean(insetBorderFromPathValue);
		}

		if (connectorTypeValue != null && connectorTypeValue.length() > 0)
		{
			connectorType = ValueParser.parseConnectorType(connectorTypeValue);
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

		if (forceDashValue != null && forceDashValue.length() > 0)
		{
			forceDash = ValueParser.parseBoolean(forceDashValue);
		}

		if (displayEmbeddedObjectAsIconValue != null && displayEmbeddedObjectAsIconValue.length() > 0)
		{
			displayEmbeddedObjectAsIcon = ValueParser.parseBoolean(displayEmbeddedObjectAsIconValue);
		}

		if (embeddedObjectValue != null && embeddedObjectValue.length() > 0)
		{
			embeddedObject = ValueParser.parseBoolean(embeddedObjectValue);
		}

		if (preferRelativeResizeValue != null && preferRelativeResizeValue.length() > 0)
		{
			preferRelativeResize = ValueParser.parseBoolean(preferRelativeResizeValue);
		}

		if (clipToWrapValue != null && clipToWrapValue.length() > 0)
		{
			clipToWrap = ValueParser.parseBoolean(clipToWrapValue);
		}

		if (enableClippingValue != null && enableClippingValue.length() > 0)
		{
			enableClipping = ValueParser.parseBoolean(enableClippingValue);
		}

		// Subclass attributes are read last, while the reader still sits on the start tag. The
		// hook must not move the reader, because the element name is taken from it next.
		readAttributes(reader);

		// The name and namespace of this element are saved before the reader moves, so the loop
		// can recognise its own end tag.
		String localName = reader.get().getLocalName();
		String namespace = reader.get().getNamespaceURI();

		// This steps off the start tag. From here, each pass of the loop examines one event.
		reader.get().next();

		while (true)
		{
			if (reader.get().isStartElement())
			{
				// A recognised child's constructor reads up to that child's own end tag, so the
				// next() at the bottom steps past it. An unrecognised start tag returns null
				// without moving the reader. next() then steps into that element, and its content
				// is walked event by event, so a recognised child nested inside it is still read
				// and added here.
				IShapeElement element = readShapeElement(reader);

				if (element != null)
				{
					elements.add(element);
				}
			}
			else if (ValueParser.isEndElement(reader, localName, namespace))
			{
				// The loop stops on the end tag of this element and leaves the reader there for
				// the caller.
				break;
			}

			// This advances past text, comments, end tags of other elements and the end tag of a
			// child that was just read.
			reader.get().next();
		}
	}

	/**
	 * Reads the attributes of the concrete element; the reader is on its start tag.
	 */
	void readAttributes(InternalXMLStreamReader reader)
	{

	}

	/**
	 * The attributes of the concrete element, each with a leading space.
	 */
	String writeAttributes()
	{
		// A plain shape adds no attributes. Subclasses return theirs here, each starting with a
		// space.
		return "";
	}

	/**
	 * The qualified element name written by toString.
	 */
	String getElementName()
	{
		// Subclasses return their own name, and toString uses it for both the start tag and the
		// end tag.
		return "v:shape";
	}

	/**
	 * The shape child for the start tag the reader is on, read up to its end tag; null (reader not
	 * moved) for an element that is not a shape child.
	 */
	static IShapeElement readShapeElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each test matches both the local name and the namespace, so the same local name in
		// another namespace falls through to null. The tests run in a fixed order and the first
		// match wins.
		if (ValueParser.isStartElement(reader, "path", ValueParser.VML))
		{
			return new ShapePath(reader);
		}
		else if (ValueParser.isStartElement(reader, "formulas", ValueParser.VML))
		{
			return new FormulaSet(reader);
		}
		else if (ValueParser.isStartElement(reader, "handles", ValueParser.VML))
		{
			return new HandleSet(reader);
		}
		else if (ValueParser.isStartElement(reader, "fill", ValueParser.VML))
		{
			return new Fill(reader);
		}
		else if (ValueParser.isStartElement(reader, "stroke", ValueParser.VML))
		{
			return new Stroke(reader);
		}
		else if (ValueParser.isStartElement(reader, "shadow", ValueParser.VML))
		{
			return new Shadow(reader);
		}
		else if (ValueParser.isStartElement(reader, "textbox", ValueParser.VML))
		{
			return new TextBox(reader);
		}
		else if (ValueParser.isStartElement(reader, "textpath", ValueParser.VML))
		{
			return new TextPath(reader);
		}
		else if (ValueParser.isStartElement(reader, "imagedata", ValueParser.VML))
		{
			// The imagedata child is held by the Image class, which is separate from the ImageFile
			// picture shape.
			return new Image(reader);
		}
		else if (ValueParser.isStartElement(reader, "skew", ValueParser.OFFICE))
		{
			// From here the namespaces change: skew through lock are in OFFICE, ClientData is in
			// EXCEL, and wrap through the four borders are in WORD.
			return new Skew(reader);
		}
		else if (ValueParser.isStartElement(reader, "extrusion", ValueParser.OFFICE))
		{
			return new Extrusion(reader);
		}
		else if (ValueParser.isStartElement(reader, "callout", ValueParser.OFFICE))
		{
			return new Callout(reader);
		}
		else if (ValueParser.isStartElement(reader, "lock", ValueParser.OFFICE))
		{
			return new Lock(reader);
		}
		else if (ValueParser.isStartElement(reader, "ClientData", ValueParser.EXCEL))
		{
			return new ClientData(reader);
		}
		else if (ValueParser.isStartElement(reader, "wrap", ValueParser.WORD))
		{
			return new Wrap(reader);
		}
		else if (ValueParser.isStartElement(reader, "anchorlock", ValueParser.WORD))
		{
			return new AnchorLock(reader);
		}
		else if (ValueParser.isStartElement(reader, "bordertop", ValueParser.WORD))
		{
			return new TopBorder(reader);
		}
		else if (ValueParser.isStartElement(reader, "borderleft", ValueParser.WORD))
		{
			// The border constructors stop on their own end tag, like every other branch, so the
			// loop in read can step past it.
			return new LeftBorder(reader);
		}
		else if (ValueParser.isStartElement(reader, "borderright", ValueParser.WORD))
		{
			return new RightBorder(reader);
		}
		else if (ValueParser.isStartElement(reader, "borderbottom", ValueParser.WORD))
		{
			return new BottomBorder(reader);
		}

		// Returning null signals that the reader has not moved, and the caller then advances by
		// one event.
		return null;
	}

	@Override
	public Shape clone()
	{
		// This creates a plain Shape. Each subclass overrides clone so that the copy has the
		// subclass's own type and fields.
		Shape copy = new Shape();

		copyTo(copy);

		return copy;
	}

	/**
	 * Copies the common attributes and a clone of every child into copy; subclasses use it in clone().
	 */
	void copyTo(Shape copy)
	{
		copy.id = id;
		// The style is cloned rather than shared, so changing the copy's style leaves this shape's
		// style unchanged. A null style stays null in the copy.
		if (style != null)
		{
			copy.style = style.clone();
		}
		copy.hyperlinkTarget = hyperlinkTarget;
		copy.target = target;
		copy.cssReference = cssReference;
		copy.title = title;
		copy.alternateText = alternateText;
		copy.coordinateSpaceSize = coordinateSpaceSize;
		copy.coordinateSpaceOrigin = coordinateSpaceOrigin;
		copy.boundingPolygon = boundingPolygon;
		copy.print = print;
		copy.optionalStringID = optionalStringID;
		copy.hideShapeHandle = hideShapeHandle;
		copy.regroupID = regroupID;
		copy.enableDoubleClickNotification = enableDoubleClickNotification;
		copy.enableButtonPressBehavior = enableButtonPressBehavior;
		copy.hideScriptAnchor = hideScriptAnchor;
		copy.graphicalBullet = graphicalBullet;
		copy.horizontalRule = horizontalRule;
		copy.enableHorizontalRuleStandardDisplay = enableHorizontalRuleStandardDisplay;
		copy.enableHorizontalRule3DShading = enableHorizontalRule3DShading;
		copy.horizontalRuleLengthPercentage = horizontalRuleLengthPercentage;
		copy.horizontalRuleAlignment = horizontalRuleAlignment;
		copy.allowInCell = allowInCell;
		copy.allowOverlap = allowOverlap;
		copy.existsInMasterSlide = existsInMasterSlide;
		copy.topBorderColor = topBorderColor;
		copy.leftBorderColor = leftBorderColor;
		copy.bottomBorderColor = bottomBorderColor;
		copy.rightBorderColor = rightBorderColor;
		copy.diagramNodeLayoutID = diagramNodeLayoutID;
		copy.diagramNodeID = diagramNodeID;
		copy.diagramNodeRecentLayoutID = diagramNodeRecentLayoutID;
		copy.textInsetMode = textInsetMode;
		copy.chromaKey = chromaKey;
		copy.filled = filled;
		copy.fillColor = fillColor;
		copy.opacity = opacity;
		copy.stroked = stroked;
		copy.strokeColor = strokeColor;
		copy.strokeWeight = strokeWeight;
		copy.insetBorderFromPath = insetBorderFromPath;
		copy.optionalNumberID = optionalNumberID;
		copy.connectorType = connectorType;
		copy.blackWhiteMode = blackWhiteMode;
		copy.pureBlackWhiteMode = pureBlackWhiteMode;
		copy.normalBlackWhiteMode = normalBlackWhiteMode;
		copy.forceDash = forceDash;
		copy.displayEmbeddedObjectAsIcon = displayEmbeddedObjectAsIcon;
		copy.embeddedObject = embeddedObject;
		copy.preferRelativeResize = preferRelativeResize;
		copy.clipToWrap = clipToWrap;
		copy.enableClipping = enableClipping;
		copy.type = type;
		copy.adjustmentValues = adjustmentValues;
		copy.path = path;
		copy.gfxData = gfxData;
		copy.equationXml = equationXml;

		// Children are cloned in order and appended to the copy's list. On a fresh instance the
		// list matches this one in length and order but holds new objects; on a shape that already
		// has children, they are added after the existing ones.
		for (IShapeElement element : elements)
		{
			copy.elements.add(element.clone());
		}
	}

	/**
	 * The adjustment values (v:shape and v:shapetype).
	 */
	public String getAdjustmentValues()
	{
		return adjustmentValues;
	}

	public boolean isAllowInCell()
	{
		return allowInCell;
	}

	public boolean isAllowOverlap()
	{
		return allowOverlap;
	}

	public String getAlternateText()
	{
		return alternateText;
	}

	public BlackWhiteMode getBlackWhiteMode()
	{
		return blackWhiteMode;
	}

	public String getBottomBorderColor()
	{
		return bottomBorderColor;
	}

	public String getBoundingPolygon()
	{
		return boundingPolygon;
	}

	public String getChromaKey()
	{
		return chromaKey;
	}

	public boolean isClipToWrap()
	{
		return clipToWrap;
	}

	public ConnectorType getConnectorType()
	{
		return connectorType;
	}

	/**
	 * Each child followed by its own content elements, in a new list.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		// The list is built on every call. For example, children A with content [x, y] and B with
		// none give [A, x, y, B].
		List<IContentElement> list = new ArrayList<IContentElement>();

		for (IShapeElement element : elements)
		{
			// Each child comes before its own content elements, so document order is kept in the
			// flattened list.
			list.add(element);
			list.addAll(element.getContentElements());
		}

		return list;
	}

	public String getCoordinateSpaceOrigin()
	{
		return coordinateSpaceOrigin;
	}

	public String getCoordinateSpaceSize()
	{
		return coordinateSpaceSize;
	}

	public String getCssReference()
	{
		return cssReference;
	}

	public int getDiagramNodeID()
	{
		return diagramNodeID;
	}

	public int getDiagramNodeLayoutID()
	{
		return diagramNodeLayoutID;
	}

	public int getDiagramNodeRecentLayoutID()
	{
		return diagramNodeRecentLayoutID;
	}

	public boolean isDisplayEmbeddedObjectAsIcon()
	{
		return displayEmbeddedObjectAsIcon;
	}

	/**
	 * The live list of child elements.
	 */
	public List<IShapeElement> getElements()
	{
		// Changes to this list, including additions, change what toString writes and what copyTo
		// clones.
		return elements;
	}

	public boolean isEmbeddedObject()
	{
		return embeddedObject;
	}

	public boolean isEnableButtonPressBehavior()
	{
		return enableButtonPressBehavior;
	}

	public boolean isEnableClipping()
	{
		return enableClipping;
	}

	public boolean isEnableDoubleClickNotification()
	{
		return enableDoubleClickNotification;
	}

	public boolean isEnableHorizontalRule3DShading()
	{
		return enableHorizontalRule3DShading;
	}

	public boolean isEnableHorizontalRuleStandardDisplay()
	{
		return enableHorizontalRuleStandardDisplay;
	}

	public String getEquationXml()
	{
		return equationXml;
	}

	public boolean isExistsInMasterSlide()
	{
		return existsInMasterSlide;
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

	public boolean isForceDash()
	{
		return forceDash;
	}

	public String getGfxData()
	{
		return gfxData;
	}

	public boolean isGraphicalBullet()
	{
		return graphicalBullet;
	}

	public boolean isHideScriptAnchor()
	{
		return hideScriptAnchor;
	}

	/**
	 * Whether the shape is one-dimensional, so its handle cannot resize it (o:oned).
	 */
	public boolean isHideShapeHandle()
	{
		return hideShapeHandle;
	}

	public boolean isHorizontalRule()
	{
		return horizontalRule;
	}

	public HorizontalAlignmentType getHorizontalRuleAlignment()
	{
		return horizontalRuleAlignment;
	}

	public String getHorizontalRuleLengthPercentage()
	{
		return horizontalRuleLengthPercentage;
	}

	public String getHyperlinkTarget()
	{
		return hyperlinkTarget;
	}

	public String getID()
	{
		return id;
	}

	public boolean isInsetBorderFromPath()
	{
		return insetBorderFromPath;
	}

	public String getLeftBorderColor()
	{
		return leftBorderColor;
	}

	public BlackWhiteMode getNormalBlackWhiteMode()
	{
		return normalBlackWhiteMode;
	}

	public String getOpacity()
	{
		return opacity;
	}

	/**
	 * The shape type number (o:spt).
	 */
	public String getOptionalNumberID()
	{
		return optionalNumberID;
	}

	public String getOptionalStringID()
	{
		return optionalStringID;
	}

	/**
	 * The path commands (v:shape and v:shapetype).
	 */
	public String getPath()
	{
		return path;
	}

	public boolean isPreferRelativeResize()
	{
		return preferRelativeResize;
	}

	public boolean isPrint()
	{
		return print;
	}

	public BlackWhiteMode getPureBlackWhiteMode()
	{
		return pureBlackWhiteMode;
	}

	/**
	 * Negative means unset.
	 */
	public int getRegroupID()
	{
		// toString writes any value of 0 or more, so 0 counts as set.
		return regroupID;
	}

	public String getRightBorderColor()
	{
		return rightBorderColor;
	}

	public String getStrokeColor()
	{
		return strokeColor;
	}

	/**
	 * True unless stroked="f".
	 */
	public boolean isStroked()
	{
		return stroked;
	}

	public String getStrokeWeight()
	{
		return strokeWeight;
	}

	public ShapeStyle getStyle()
	{
		return style;
	}

	public String getTarget()
	{
		return target;
	}

	public InsetMode getTextInsetMode()
	{
		return textInsetMode;
	}

	public String getTitle()
	{
		return title;
	}

	public String getTopBorderColor()
	{
		return topBorderColor;
	}

	/**
	 * Reference to a v:shapetype, e.g. "#_x0000_t75" (v:shape only).
	 */
	public String getType()
	{
		return type;
	}

	public void setAdjustmentValues(String adjustmentValues)
	{
		this.adjustmentValues = adjustmentValues;
	}

	public void setAllowInCell(boolean allowInCell)
	{
		this.allowInCell = allowInCell;
	}

	public void setAllowOverlap(boolean allowOverlap)
	{
		this.allowOverlap = allowOverlap;
	}

	public void setAlternateText(String alternateText)
	{
		this.alternateText = alternateText;
	}

	public void setBlackWhiteMode(BlackWhiteMode blackWhiteMode)
	{
		this.blackWhiteMode = blackWhiteMode;
	}

	public void setBottomBorderColor(String bottomBorderColor)
	{
		this.bottomBorderColor = bottomBorderColor;
	}

	public void setBoundingPolygon(String boundingPolygon)
	{
		this.boundingPolygon = boundingPolygon;
	}

	public void setChromaKey(String chromaKey)
	{
		this.chromaKey = chromaKey;
	}

	public void setClipToWrap(boolean clipToWrap)
	{
		this.clipToWrap = clipToWrap;
	}

	public void setConnectorType(ConnectorType connectorType)
	{
		this.connectorType = connectorType;
	}

	public void setCoordinateSpaceOrigin(String coordinateSpaceOrigin)
	{
		this.coordinateSpaceOrigin = coordinateSpaceOrigin;
	}

	public void setCoordinateSpaceSize(String coordinateSpaceSize)
	{
		this.coordinateSpaceSize = coordinateSpaceSize;
	}

	public void setCssReference(String cssReference)
	{
		this.cssReference = cssReference;
	}

	public void setDiagramNodeID(int diagramNodeID)
	{
		// A negative value removes o:dgmnodekind from the output.
		this.diagramNodeID = diagramNodeID;
	}

	public void setDiagramNodeLayoutID(int diagramNodeLayoutID)
	{
		this.diagramNodeLayoutID = diagramNodeLayoutID;
	}

	public void setDiagramNodeRecentLayoutID(int diagramNodeRecentLayoutID)
	{
		this.diagramNodeRecentLayoutID = diagramNodeRecentLayoutID;
	}

	public void setDisplayEmbeddedObjectAsIcon(boolean displayEmbeddedObjectAsIcon)
	{
		this.displayEmbeddedObjectAsIcon = displayEmbeddedObjectAsIcon;
	}

	public void setEmbeddedObject(boolean embeddedObject)
	{
		this.embeddedObject = embeddedObject;
	}

	public void setEnableButtonPressBehavior(boolean enableButtonPressBehavior)
	{
		this.enableButtonPressBehavior = enableButtonPressBehavior;
	}

	public void setEnableClipping(boolean enableClipping)
	{
		this.enableClipping = enableClipping;
	}

	public void setEnableDoubleClickNotification(boolean enableDoubleClickNotification)
	{
		this.enableDoubleClickNotification = enableDoubleClickNotification;
	}

	public void setEnableHorizontalRule3DShading(boolean enableHorizontalRule3DShading)
	{
		this.enableHorizontalRule3DShading = enableHorizontalRule3DShading;
	}

	public void setEnableHorizontalRuleStandardDisplay(boolean enableHorizontalRuleStandardDisplay)
	{
		this.enableHorizontalRuleStandardDisplay = enableHorizontalRuleStandardDisplay;
	}

	public void setEquationXml(String equationXml)
	{
		this.equationXml = equationXml;
	}

	public void setExistsInMasterSlide(boolean existsInMasterSlide)
	{
		this.existsInMasterSlide = existsInMasterSlide;
	}

	public void setFillColor(String fillColor)
	{
		this.fillColor = fillColor;
	}

	public void setFilled(boolean filled)
	{
		// Only false is written, as filled="f". True is the default and produces no attribute.
		this.filled = filled;
	}

	public void setForceDash(boolean forceDash)
	{
		this.forceDash = forceDash;
	}

	public void setGfxData(String gfxData)
	{
		this.gfxData = gfxData;
	}

	public void setGraphicalBullet(boolean graphicalBullet)
	{
		this.graphicalBullet = graphicalBullet;
	}

	public void setHideScriptAnchor(boolean hideScriptAnchor)
	{
		this.hideScriptAnchor = hideScriptAnchor;
	}

	public void setHideShapeHandle(boolean hideShapeHandle)
	{
		this.hideShapeHandle = hideShapeHandle;
	}

	public void setHorizontalRule(boolean horizontalRule)
	{
		this.horizontalRule = horizontalRule;
	}

	public void setHorizontalRuleAlignment(HorizontalAlignmentType horizontalRuleAlignment)
	{
		this.horizontalRuleAlignment = horizontalRuleAlignment;
	}

	public void setHorizontalRuleLengthPercentage(String horizontalRuleLengthPercentage)
	{
		this.horizontalRuleLengthPercentage = horizontalRuleLengthPercentage;
	}

	public void setHyperlinkTarget(String hyperlinkTarget)
	{
		this.hyperlinkTarget = hyperlinkTarget;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setInsetBorderFromPath(boolean insetBorderFromPath)
	{
		this.insetBorderFromPath = insetBorderFromPath;
	}

	public void setLeftBorderColor(String leftBorderColor)
	{
		this.leftBorderColor = leftBorderColor;
	}

	public void setNormalBlackWhiteMode(BlackWhiteMode normalBlackWhiteMode)
	{
		this.normalBlackWhiteMode = normalBlackWhiteMode;
	}

	public void setOpacity(String opacity)
	{
		this.opacity = opacity;
	}

	public void setOptionalNumberID(String optionalNumberID)
	{
		this.optionalNumberID = optionalNumberID;
	}

	public void setOptionalStringID(String optionalStringID)
	{
		this.optionalStringID = optionalStringID;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setPreferRelativeResize(boolean preferRelativeResize)
	{
		this.preferRelativeResize = preferRelativeResize;
	}

	public void setPrint(boolean print)
	{
		this.print = print;
	}

	public void setPureBlackWhiteMode(BlackWhiteMode pureBlackWhiteMode)
	{
		this.pureBlackWhiteMode = pureBlackWhiteMode;
	}

	public void setRegroupID(int regroupID)
	{
		// Any negative value means unset and removes o:regroupid from the output.
		this.regroupID = regroupID;
	}

	public void setRightBorderColor(String rightBorderColor)
	{
		this.rightBorderColor = rightBorderColor;
	}

	public void setStrokeColor(String strokeColor)
	{
		this.strokeColor = strokeColor;
	}

	public void setStroked(boolean stroked)
	{
		this.stroked = stroked;
	}

	public void setStrokeWeight(String strokeWeight)
	{
		this.strokeWeight = strokeWeight;
	}

	public void setStyle(ShapeStyle style)
	{
		// Passing null, or a style whose toString is empty, means no style attribute is written.
		this.style = style;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public void setTextInsetMode(InsetMode textInsetMode)
	{
		// Passing NONE removes o:insetmode from the output.
		this.textInsetMode = textInsetMode;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTopBorderColor(String topBorderColor)
	{
		this.topBorderColor = topBorderColor;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		String value = "";

		value += ValueParser.attribute("id", id);

		// An empty style string leaves the attribute out entirely rather than writing style="".
		if (style != null && style.toString().length() > 0)
		{
			value += " style=\"" + style.toString() + "\"";
		}

		value += ValueParser.attribute("href", hyperlinkTarget);
		value += ValueParser.attribute("target", target);
		value += ValueParser.attribute("class", cssReference);
		value += ValueParser.attribute("title", title);
		value += ValueParser.attribute("alt", alternateText);
		value += ValueParser.attribute("coordsize", coordinateSpaceSize);
		value += ValueParser.attribute("coordorigin", coordinateSpaceOrigin);
		value += ValueParser.attribute("wrapcoords", boundingPolygon);

		if (print)
		{
			value += " print=\"t\"";
		}

		// The o: prefix is written as literal text. No namespace declaration is added here, so the
		// output relies on one being in scope where it is placed.
		value += ValueParser.attribute("o:spid", optionalStringID);

		if (hideShapeHandle)
		{
			value += " o:oned=\"t\"";
		}

		// For example, regroupID 3 writes o:regroupid="3", while the default -1 writes nothing.
		if (regroupID >= 0)
		{
			value += " o:regroupid=\"" + regroupID + "\"";
		}

		if (enableDoubleClickNotification)
		{
			value += " o:doubleclicknotify=\"t\"";
		}

		if (enableButtonPressBehavior)
		{
			value += " o:button=\"t\"";
		}

		if (hideScriptAnchor)
		{
			value += " o:userhidden=\"t\"";
		}

		if (graphicalBullet)
		{
			value += " o:bullet=\"t\"";
		}

		if (horizontalRule)
		{
			value += " o:hr=\"t\"";
		}

		if (enableHorizontalRuleStandardDisplay)
		{
			value += " o:hrstd=\"t\"";
		}

		if (enableHorizontalRule3DShading)
		{
			value += " o:hrnoshade=\"t\"";
		}

		value += ValueParser.attribute("o:hrpct", horizontalRuleLengthPercentage);

		if (horizontalRuleAlignment != HorizontalAlignmentType.NONE)
		{
			// Enum values are written through ValueParser.format, and only when they are not NONE.
			value += " o:hralign=\"" + ValueParser.format(horizontalRuleAlignment) + "\"";
		}

		if (allowInCell)
		{
			value += " o:allowincell=\"t\"";
		}

		if (allowOverlap)
		{
			value += " o:allowoverlap=\"t\"";
		}

		if (existsInMasterSlide)
		{
			value += " o:userdrawn=\"t\"";
		}

		value += ValueParser.attribute("o:bordertopcolor", topBorderColor);
		value += ValueParser.attribute("o:borderleftcolor", leftBorderColor);
		value += ValueParser.attribute("o:borderbottomcolor", bottomBorderColor);
		value += ValueParser.attribute("o:borderrightcolor", rightBorderColor);

		// Each diagram number is written only when it is 0 or more, so the default -1 leaves all
		// three out.
		if (diagramNodeLayoutID >= 0)
		{
			value += " o:dgmlayout=\"" + diagramNodeLayoutID + "\"";
		}

		if (diagramNodeID >= 0)
		{
			value += " o:dgmnodekind=\"" + diagramNodeID + "\"";
		}

		if (diagramNodeRecentLayoutID >= 0)
		{
			value += " o:dgmlayoutmru=\"" + diagramNodeRecentLayoutID + "\"";
		}

		if (textInsetMode != InsetMode.NONE)
		{
			value += " o:insetmode=\"" + ValueParser.format(textInsetMode) + "\"";
		}

		value += ValueParser.attribute("chromakey", chromaKey);

		// This is the non-default case only: filled false gives filled="f", and true gives
		// nothing. stroked below works the same way.
		if (!filled)
		{
			value += " filled=\"f\"";
		}

		value += ValueParser.attribute("fillcolor", fillColor);
		value += ValueParser.attribute("opacity", opacity);

		if (!stroked)
		{
			value += " stroked=\"f\"";
		}

		value += ValueParser.attribute("strokecolor", strokeColor);
		value += ValueParser.attribute("strokeweight", strokeWeight);

		if (insetBorderFromPath)
		{
			value += " insetpen=\"t\"";
		}

		value += ValueParser.attribute("o:spt", optionalNumberID);

		// The four enum attributes follow the NONE rule. For example, with only connectorType set,
		// this part of the output contains only o:connectortype.
		if (connectorType != ConnectorType.NONE)
		{
			value += " o:connectortype=\"" + ValueParser.format(connectorType) + "\"";
		}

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

		if (forceDash)
		{
			value += " o:forcedash=\"t\"";
		}

		if (displayEmbeddedObjectAsIcon)
		{
			value += " o:oleicon=\"t\"";
		}

		if (embeddedObject)
		{
			value += " o:ole=\"t\"";
		}

		if (preferRelativeResize)
		{
			value += " o:preferrelative=\"t\"";
		}

		if (clipToWrap)
		{
			value += " o:cliptowrap=\"t\"";
		}

		if (enableClipping)
		{
			value += " o:clip=\"t\"";
		}

		value += ValueParser.attribute("type", type);
		value += ValueParser.attribute("adj", adjustmentValues);
		value += ValueParser.attribute("path", path);
		value += ValueParser.attribute("o:gfxdata", gfxData);
		value += ValueParser.attribute("equationxml", equationXml);

		// Subclass attributes come after all the common ones. For example, a Line's from and to
		// follow equationxml.
		value += writeAttributes();

		String children = "";

		for (IShapeElement element : elements)
		{
			// getElements hands out the live list, so null entries are possible and are skipped
			// here.
			if (element != null)
			{
				children += element.toString();
			}
		}

		// The output always has a start tag and an end tag, even with no children. For example, an
		// Oval without children gives <v:oval ...></v:oval>, with the name supplied by the
		// subclass hook.
		return "<" + getElementName() + value + ">" + children + "</" + getElementName() + ">";
	}
}
