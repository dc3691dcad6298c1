/*
 * Models one VML group element as an editable tree. The reading constructor takes the attributes
 * of the current v:group start tag into typed fields. It then walks the parse events that follow
 * and turns each recognized child element into an object in an ordered list, recursing for nested
 * groups. toString turns the fields and children back into markup, writing an attribute only when
 * its field differs from the default that stands for "absent", so those field defaults are shared
 * by parsing, copying and output. clone deep-copies fields, style and children, and
 * getContentElements flattens the child tree into one list.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Implements IGroupElement so that a Group can itself sit in another Group's children list, which
 * is how nested v:group elements are held through the recursive branch in readElement.
 */
public class Group implements IGroupElement, IVmlElement {
	/**
	 * Boolean flags default to false, and toString writes each one as "t" only when it is true, so
	 * a parsed "f" and a missing attribute give the same output.
	 */
	private boolean graphicalBullet;
	private boolean allowInCell;
	private boolean allowOverlap;
	/**
	 * NONE marks an attribute that was absent or empty; toString leaves out any enum field that
	 * still equals NONE.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private BlackWhiteMode normalBlackWhiteMode = BlackWhiteMode.NONE;
	private BlackWhiteMode pureBlackWhiteMode = BlackWhiteMode.NONE;
	private ConnectorType connectorType = ConnectorType.NONE;
	/**
	 * -1 marks an absent integer attribute. toString writes these only when the value is 0 or
	 * more, so a parsed 0 survives but any negative value is dropped.
	 */
	private int diagramNodeLayoutID = -1;
	private int diagramNodeRecentLayoutID = -1;
	private int diagramNodeID = -1;
	private boolean enableButtonPressBehavior;
	private boolean enableClipping;
	private boolean clipToWrap;
	private boolean enableDoubleClickNotification;
	/**
	 * Unlike the other flags this one defaults to true, so only an explicit non-empty filled
	 * attribute can turn it off, and toString writes filled="f" only in that case.
	 */
	private boolean filled = true;
	private boolean forceDash;
	private boolean horizontalRule;
	private HorizontalAlignmentType horizontalRuleAlignment = HorizontalAlignmentType.NONE;
	private boolean enableHorizontalRule3DShading;
	/**
	 * -1 marks an absent percentage; toString writes the value whenever it is above -1.
	 */
	private double horizontalRuleLengthPercentage = -1;
	private boolean enableHorizontalRuleStandardDisplay;
	private InsetMode textInsetMode = InsetMode.NONE;
	private boolean insetBorderFromPath;
	private boolean embeddedObject;
	private boolean displayEmbeddedObjectAsIcon;
	private boolean hideShapeHandle;
	private boolean preferRelativeResize;
	private boolean print;
	private int regroupID = -1;
	/**
	 * Read with Double.parseDouble from the o:spt attribute, so it is held as a double, with -1
	 * marking absence as for the percentage above.
	 */
	private double optionalNumberID = -1;
	/**
	 * Defaults to true like filled, and is written back only as stroked="f".
	 */
	private boolean stroked = true;
	private boolean existsInMasterSlide;
	private boolean hideScriptAnchor;
	/**
	 * String attributes are stored exactly as read: null when the attribute is missing, and an
	 * empty string when it is present but empty, which toString then writes back as an empty
	 * attribute value.
	 */
	private String alternateText;
	private String bottomBorderColor;
	private String boundingPolygon;
	private String chromaKey;
	private String cssReference;
	private String coordinateSpaceOrigin;
	private String coordinateSpaceSize;
	private String fillColor;
	private String hyperlinkTarget;
	private String id;
	private String leftBorderColor;
	private String opacity;
	private String optionalStringID;
	private String rightBorderColor;
	private String strokeColor;
	private String strokeWeight;
	/**
	 * Stays null unless a non-empty style attribute was read or setStyle was called.
	 */
	private ShapeStyle style;
	private String target;
	private String title;
	private String topBorderColor;
	/**
	 * Child elements in document order. Both constructors create the list, so it is never null
	 * here, and clone and toString walk it in this order.
	 */
	private List<IGroupElement> elements;

	/**
	 * Starts from the field defaults and an empty child list, which is also what clone relies on
	 * before it fills in the copy.
	 */
	public Group() {
		elements = new ArrayList<IGroupElement>();
	}
	
	/**
	 * Precondition: the reader's current event is the v:group start tag, because attributes are
	 * read from it before anything advances. On return the reader sits on the matching v:group end
	 * tag, and the caller must step past it.
	 */
	public Group(InternalXMLStreamReader reader) throws XMLStreamException
	{
		elements = new ArrayList<IGroupElement>();
		readElement(reader);
	}

	/**
	 * Works in two phases: first every attribute is read off the current start tag, then the
	 * reader is advanced and child events are consumed until this group's end tag. Plain string
	 * attributes go straight into fields, while attributes that need conversion are held in locals
	 * and parsed only when non-empty.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException{
		// Unprefixed attributes are looked up with a null namespace argument and the o: attributes
		// with the office namespace URI; the same split decides which prefix toString writes back.
		alternateText = reader.get().getAttributeValue(null, "alt");
		bottomBorderColor = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "borderbottomcolor");
		leftBorderColor = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "borderleftcolor");
		rightBorderColor = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "borderrightcolor");
		topBorderColor = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "bordertopcolor");
		chromaKey = reader.get().getAttributeValue(null, "chromakey");
		cssReference = reader.get().getAttributeValue(null, "class");
		coordinateSpaceOrigin = reader.get().getAttributeValue(null, "coordorigin");
		coordinateSpaceSize = reader.get().getAttributeValue(null, "coordsize");
		fillColor = reader.get().getAttributeValue(null, "fillcolor");
		hyperlinkTarget = reader.get().getAttributeValue(null, "href");
		id = reader.get().getAttributeValue(null, "id");
		opacity = reader.get().getAttributeValue(null, "opacity");
		optionalStringID = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "spid");
		strokeColor = reader.get().getAttributeValue(null, "strokecolor");
		strokeWeight = reader.get().getAttributeValue(null, "strokeweight");
		target = reader.get().getAttributeValue(null, "target");
		title = reader.get().getAttributeValue(null, "title");
		boundingPolygon = reader.get().getAttributeValue(null, "wrapcoords");

		// All typed attributes are collected before any parsing, so every read happens while the
		// reader is still on the start tag.
		String allowInCellString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "allowincell");
		String allowOverlapString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "allowoverlap");
		String bulletString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "bullet");
		String buttonString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "button");
		String bwModeString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "bwmode");
		String bwNormalString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "bwnormal");
		String bwPureString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "bwpure");
		String clipString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "clip");
		String clipToWrapString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "cliptowrap");
		String connectorTypeString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "connectortype");
		String diagramLayoutIDString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "dgmlayout");
		String diagramLayoutMRUIDString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "dgmlayoutmru");
		String diagramNodeKindString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "dgmnodekind");
		String doubleClickNotifyString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "doubleclicknotify");
		String filledString = reader.get().getAttributeValue(null, "filled");
		String forceDashString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "forcedash");
		String horizontalRuleString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "hr");
		String horizontalRuleAlignmentString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "hralign");
		String horizontalRule3DShading = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "hrnoshade");
		String horizontalRuleLengthPercentageString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "hrpct");
		String horizontalRuleStandardDisplay = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "hrstd");
		String insetModeString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "insetmode");
		String insetPenString = reader.get().getAttributeValue(null, "insetpen");
		String embeddedObjectString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "ole");
		String embeddedObjectAsIconString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "oleicon");
		String handleString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "oned");
		String preferRelativeResizeString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "preferrelative");
		String printString = reader.get().getAttributeValue(null, "print");
		String regroupIDString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "regroupid");
		String optionalNumberIDString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "spt");
		String strokedString = reader.get().getAttributeValue(null, "stroked");
		String existsInMasterSlideString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "userdrawn");
		String hideScriptAnchorString = reader.get().getAttributeValue("urn:schemas-microsoft-com:office:office", "userhidden");
		String styleString = reader.get().getAttributeValue(null, "style");

		// Each typed attribute is parsed only when present and non-empty, so o:allowincell=""
		// leaves allowInCell at its false default instead of handing an empty string to the
		// parser.
		if (allowInCellString != null && allowInCellString.length() > 0)
		{
			allowInCell = ValueParser.parseBoolean(allowInCellString);
		}

		if (allowOverlapString != null && allowOverlapString.length() > 0)
		{
			allowOverlap = ValueParser.parseBoolean(allowOverlapString);
		}

		if (bulletString != null && bulletString.length() > 0)
		{
			graphicalBullet = ValueParser.parseBoolean(bulletString);
		}

		if (buttonString != null && buttonString.length() > 0)
		{
			enableButtonPressBehavior = ValueParser.parseBoolean(buttonString);
		}

		if (bwModeString != null && bwModeString.length() > 0)
		{
			// The three black-and-white modes are parsed independently; when only one is present,
			// the other two stay NONE and are not written out.
			blackWhiteMode = ValueParser.parseBlackWhiteMode(bwModeString);
		}

		if (bwNormalString != null && bwNormalString.length() > 0)
		{
			normalBlackWhiteMode = ValueParser.parseBlackWhiteMode(bwNormalString);
		}

		if (bwPureString != null && bwPureString.length() > 0)
		{
			pureBlackWhiteMode = ValueParser.parseBlackWhiteMode(bwPureString);
		}

		if (clipString != null && clipString.length() > 0)
		{
			enableClipping = ValueParser.parseBoolean(clipString);
		}

		if (clipToWrapString != null && clipToWrapString.length() > 0)
		{
			clipToWrap = ValueParser.parseBoolean(clipToWrapString);
		}

		if (connectorTypeString != null && connectorTypeString.length() > 0)
		{
			// An absent or empty o:connectortype keeps ConnectorType.NONE, which toString treats
			// as nothing to write.
			connectorType = ValueParser.parseConnectorType(connectorTypeString);
		}

		if (diagramLayoutIDString != null && diagramLayoutIDString.length() > 0)
		{
			// Integer.parseInt throws NumberFormatException for text such as "2.5" or "abc".
			// Nothing here catches it, so it leaves the constructor and no Group is produced. Text
			// of "-1" parses to the same sentinel as a missing attribute.
			diagramNodeLayoutID = Integer.parseInt(diagramLayoutIDString);
		}

		if (diagramLayoutMRUIDString != null && diagramLayoutMRUIDString.length() > 0)
		{
			diagramNodeRecentLayoutID = Integer.parseInt(diagramLayoutMRUIDString);
		}

		if (diagramNodeKindString != null && diagramNodeKindString.length() > 0)
		{
			diagramNodeID = Integer.parseInt(diagramNodeKindString);
		}

		if (doubleClickNotifyString != null && doubleClickNotifyString.length() > 0)
		{
			enableDoubleClickNotification = ValueParser.parseBoolean(doubleClickNotifyString);
		}

		if (filledString != null && filledString.length() > 0)
		{
			// filled starts true, so only an explicit value parsed as false changes it; a missing
			// or empty attribute keeps the group filled.
			filled = ValueParser.parseBoolean(filledString);
		}

		if (forceDashString != null && forceDashString.length() > 0)
		{
			forceDash = ValueParser.parseBoolean(forceDashString);
		}

		if (horizontalRuleString != null && horizontalRuleString.length() > 0)
		{
			horizontalRule = ValueParser.parseBoolean(horizontalRuleString);
		}

		if (horizontalRuleAlignmentString != null && horizontalRuleAlignmentString.length() > 0)
		{
			// The alignment keeps NONE unless o:hralign has text, and toString writes o:hralign
			// only when it differs from NONE.
			horizontalRuleAlignment = ValueParser.parseHorizontalAlignmentType(horizontalRuleAlignmentString);
		}

		if (horizontalRule3DShading != null && horizontalRule3DShading.length() > 0)
		{
			enableHorizontalRule3DShading = ValueParser.parseBoolean(horizontalRule3DShading);
		}

		if (horizontalRuleLengthPercentageString != null && horizontalRuleLengthPercentageString.length() > 0)
		{
			// Double.parseDouble accepts integral text, so hrpct="50" is stored as 50.0.
			horizontalRuleLengthPercentage = Double.parseDouble(horizontalRuleLengthPercentageString);
		}

		if (horizontalRuleStandardDisplay != null && horizontalRuleStandardDisplay.length() > 0)
		{
			enableHorizontalRuleStandardDisplay = ValueParser.parseBoolean(horizontalRuleStandardDisplay);
		}

		if (insetModeString != null && insetModeString.length() > 0)
		{
			textInsetMode = ValueParser.parseInsetMode(insetModeString);
		}

		if (insetPenString != null && insetPenString.length() > 0)
		{
			// insetpen is read without a namespace, unlike most of the flags around it, and
			// toString writes it back unprefixed as well.
			insetBorderFromPath = ValueParser.parseBoolean(insetPenString);
		}

		if (embeddedObjectString != null && embeddedObjectString.length() > 0)
		{
			embeddedObject = ValueParser.parseBoolean(embeddedObjectString);
		}

		if (embeddedObjectAsIconString != null && embeddedObjectAsIconString.length() > 0)
		{
			displayEmbeddedObjectAsIcon = ValueParser.parseBoolean(embeddedObjectAsIconString);
		}

		if (handleString != null && handleString.length() > 0)
		{
			hideShapeHandle = ValueParser.parseBoolean(handleString);
		}

		if (preferRelativeResizeString != null && preferRelativeResizeString.length() > 0)
		{
			preferRelativeResize = ValueParser.parseBoolean(preferRelativeResizeString);
		}

		if (printString != null && printString.length() > 0)
		{
			print = ValueParser.parseBoolean(printString);
		}

		if (regroupIDString != null && regroupIDString.length() > 0)
		{
			regroupID = Integer.parseInt(regroupIDString);
		}

		if (optionalNumberIDString != null && optionalNumberIDString.length() > 0)
		{
			// o:spt is parsed as a double, so "75" becomes 75.0 and is later written back as
			// "75.0".
			optionalNumberID = Double.parseDouble(optionalNumberIDString);
		}

		if (strokedString != null && strokedString.length() > 0)
		{
			stroked = ValueParser.parseBoolean(strokedString);
		}

		if (existsInMasterSlideString != null && existsInMasterSlideString.length() > 0)
		{
			existsInMasterSlide = ValueParser.parseBoolean(existsInMasterSlideString);
		}

		if (hideScriptAnchorString != null && hideScriptAnchorString.length() > 0)
		{
			hideScriptAnchor = ValueParser.parseBoolean(hideScriptAnchorString);
		}

		if (styleString != null && styleString.length() > 0)
		{
			// ShapeStyle receives the raw attribute text; an absent or empty style attribute
			// leaves style null.
			style = new ShapeStyle(styleString);
		}

		// Step off the group's own start tag before the loop. Without this step the first pass
		// would see a v:group start element and take the nested-group branch. That would build a
		// new Group from the same event, which would do the same again without end.
		reader.get().next();
		
		// Each pass looks at exactly one current event; the only exit is the break on this group's
		// end tag.
		while (true)
		{
			// isStartElement is tested first, and the name and namespace are checked for null
			// before equals, so the name comparisons run only on element events. Children are
			// matched by both local name and namespace URI, so a fill element from another
			// namespace is not taken as a VML fill.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				// Each child constructor gets the shared reader while it is on the child's start
				// tag. Wherever the constructor leaves the reader, the advance at the bottom of
				// the loop then moves one event past that point.
				Fill fill = new Fill(reader);
				elements.add(fill);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("formulas") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				FormulaSet formulas = new FormulaSet(reader);
				elements.add(formulas);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("handles") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				HandleSet handles = new HandleSet(reader);
				elements.add(handles);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				ShapePath path = new ShapePath(reader);
				elements.add(path);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stroke") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				Stroke stroke = new Stroke(reader);
				elements.add(stroke);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shadow") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				Shadow shadow = new Shadow(reader);
				elements.add(shadow);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textbox") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				TextBox textBox = new TextBox(reader);
				elements.add(textBox);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textpath") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				TextPath textPath = new TextPath(reader);
				elements.add(textPath);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("imagedata") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				Image image = new Image(reader);
				elements.add(image);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("skew") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				// From here on children are matched in several namespaces: skew, extrusion,
				// callout and lock use the office URI, ClientData the excel URI, and wrap, the
				// four border elements and anchorlock the word URI.
				Skew skew = new Skew(reader);
				elements.add(skew);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extrusion") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				Extrusion extrusion = new Extrusion(reader);
				elements.add(extrusion);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("callout") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				Callout callout = new Callout(reader);
				elements.add(callout);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ClientData") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:excel"))
			{
				ClientData clientData = new ClientData(reader);
				elements.add(clientData);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lock") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				Lock lock = new Lock(reader);
				elements.add(lock);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("wrap") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:word"))
			{				
				Wrap wrap = new Wrap(reader);
				elements.add(wrap);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bordertop") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:word"))
			{
				// Each of the four word-namespace border elements maps to its own class and is
				// kept as a separate entry in the list.
				TopBorder border = new TopBorder(reader);
				elements.add(border);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("borderbottom") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:word"))
			{
				BottomBorder border = new BottomBorder(reader);
				elements.add(border);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("borderright") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:word"))
			{
				RightBorder border = new RightBorder(reader);
				elements.add(border);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("borderleft") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:word"))
			{
				LeftBorder border = new LeftBorder(reader);
				elements.add(border);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("anchorlock") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:word"))
			{
				// AnchorLock is built without the reader, so nothing consumes its tag here. The
				// loop's advance moves on, and the anchorlock end tag, which matches no branch, is
				// simply stepped over.
				AnchorLock anchorlock = new AnchorLock();
				elements.add(anchorlock);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("group") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				// A nested v:group is parsed by a recursive call, which stops on the first v:group
				// end tag at its own level because deeper groups are consumed by their own calls.
				// For <v:group><v:group/></v:group>, the outer loop advances to the inner start
				// tag. The inner call advances to the inner end tag and breaks. The outer advance
				// then reaches the outer end tag, where the outer call breaks.
				Group group = new Group(reader);
				elements.add(group);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shape") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				Shape shape = new Shape(reader);
				elements.add(shape);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shapetype") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				// shapetype children share the list with drawn shapes and are serialized in the
				// same position they were read.
				ShapeTemplate shapeTemplate = new ShapeTemplate(reader);
				elements.add(shapeTemplate);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("arc") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				Arc arc = new Arc(reader);
				elements.add(arc);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("curve") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				Curve curve = new Curve(reader);
				elements.add(curve);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("image") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				// The VML image element becomes an ImageFile, as distinct from imagedata, which
				// becomes an Image in an earlier branch.
				ImageFile image = new ImageFile(reader);
				elements.add(image);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				Line line = new Line(reader);
				elements.add(line);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oval") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				Oval oval = new Oval(reader);
				elements.add(oval);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				PolyLine polyline = new PolyLine(reader);
				elements.add(polyline);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				// The fully qualified name selects the Rectangle type of this package.
				com.syterel.office.vml.Rectangle rect = new com.syterel.office.vml.Rectangle(reader);
				elements.add(rect);
			}			
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("roundrect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				RoundedRectangle roundedRect = new RoundedRectangle(reader);
				elements.add(roundedRect);
			}
			else if (reader.get().isEndElement() && reader.get().getLocalName() != null &&  reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("group") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				// Breaking here leaves the reader on this group's end tag rather than past it. The
				// recursive branch relies on this, since the parent's advance then steps over that
				// tag instead of mistaking it for its own.
				break;
			}		
			
			// Runs after every branch, including after a child constructor returns, so each event
			// is examined once. Events that match no branch, such as text, comments or unknown
			// elements, are stepped over one at a time. Because an unknown element is not skipped
			// as a whole, a recognized element nested inside it is still picked up as a direct
			// child of this group.
			reader.get().next();
		}		
	}
	
	/**
	 * Deep copy: every field is copied, the children are cloned one by one in order, and the style
	 * is cloned when present. Strings and enum constants are assigned by reference.
	 */
	@Override
	public Group clone()
	{
		// The no-argument constructor supplies a fresh empty list, so the copy's children are
		// added without touching this group's list.
		Group copy = new Group();

		copy.allowInCell = allowInCell;
		copy.allowOverlap = allowOverlap;
		copy.alternateText = alternateText;
		copy.blackWhiteMode = blackWhiteMode;
		copy.bottomBorderColor = bottomBorderColor;
		copy.boundingPolygon = boundingPolygon;
		copy.chromaKey = chromaKey;
		copy.clipToWrap = clipToWrap;
		copy.connectorType = connectorType;
		
		for (IGroupElement element : elements)
		{
			// The copy holds each child's clone rather than the original, and a nested Group
			// copies its own subtree through this same method.
			copy.elements.add(element.clone());
		}

		copy.coordinateSpaceOrigin = coordinateSpaceOrigin;
		copy.coordinateSpaceSize = coordinateSpaceSize;
		copy.cssReference = cssReference;
		copy.diagramNodeID = diagramNodeID;
		copy.diagramNodeLayoutID = diagramNodeLayoutID;
		copy.diagramNodeRecentLayoutID = diagramNodeRecentLayoutID;
		copy.displayEmbeddedObjectAsIcon = displayEmbeddedObjectAsIcon;
		copy.enableButtonPressBehavior = enableButtonPressBehavior;
		copy.enableClipping = enableClipping;
		copy.enableDoubleClickNotification = enableDoubleClickNotification;
		copy.enableHorizontalRule3DShading = enableHorizontalRule3DShading;
		copy.enableHorizontalRuleStandardDisplay = enableHorizontalRuleStandardDisplay;
		copy.existsInMasterSlide = existsInMasterSlide;
		copy.fillColor = fillColor;
		copy.forceDash = forceDash;
		copy.hideScriptAnchor = hideScriptAnchor;
		copy.hideShapeHandle = hideShapeHandle;
		copy.horizontalRuleAlignment = horizontalRuleAlignment;
		copy.horizontalRuleLengthPercentage = horizontalRuleLengthPercentage;
		copy.hyperlinkTarget = hyperlinkTarget;
		copy.id = id;
		copy.insetBorderFromPath = insetBorderFromPath;
		copy.embeddedObject = embeddedObject;
		copy.filled = filled;
		copy.graphicalBullet = graphicalBullet;
		copy.horizontalRule = horizontalRule;
		copy.stroked = stroked;
		copy.leftBorderColor = leftBorderColor;
		copy.normalBlackWhiteMode = normalBlackWhiteMode;
		copy.opacity = opacity;
		copy.optionalNumberID = optionalNumberID;
		copy.optionalStringID = optionalStringID;
		copy.preferRelativeResize = preferRelativeResize;
		copy.print = print;
		copy.pureBlackWhiteMode = pureBlackWhiteMode;
		copy.regroupID = regroupID;
		copy.rightBorderColor = rightBorderColor;
		copy.strokeColor = strokeColor;
		copy.strokeWeight = strokeWeight;

		if (style != null)
		{
			// A null style stays null in the copy; a present one is replaced by its clone rather
			// than shared.
			copy.style = style.clone();
		}
		
		copy.target = target;
		copy.textInsetMode = textInsetMode;
		copy.title = title;
		copy.topBorderColor = topBorderColor;

		return copy;
	}
	
	/**
	 * A Boolean value specifying whether this shape exists on the user's master slide but was not drawn by the user themselves
	 */
	public boolean existsInMasterSlide()
	{
		return existsInMasterSlide;
	}
	
	public String getAlternateText()
	{
		return alternateText;
	}

	public BlackWhiteMode getBlackWhiteMode()
	{
		return blackWhiteMode;
	}
	
	/**
	 *  Color for the bottom border of the shape
	 */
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

	public ConnectorType getConnectorType()
	{
		return connectorType;
	}
	
	/**
	 * Flattens the children into one list in pre-order: each child is added, followed directly by
	 * everything its own getContentElements returns. For children [A, B] where A's content is [C],
	 * the result is [A, C, B]. A new list is built on every call, so adding to it does not change
	 * this group.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		
		// Iterating the IGroupElement list as IContentElement compiles because IGroupElement is a
		// subtype of IContentElement, which is also what lets each child be asked for its own
		// content.
		for (IContentElement element : elements)
		{
			contentElements.add(element);
			contentElements.addAll(element.getContentElements());
		}
		
		return contentElements;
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
	
	/**
	 * Returns -1 when o:dgmnodekind was absent or empty; the two layout ID getters below use the
	 * same sentinel.
	 */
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
	
	public String getFillColor()
	{
		return fillColor;
	}
	
	public HorizontalAlignmentType getHorizontalRuleAlignment()
	{
		return horizontalRuleAlignment;
	}

	/**
	 * Returns -1 when o:hrpct was absent or empty; any value above -1 is written back by toString.
	 */
	public double getHorizontalRuleLengthPercentage()
	{
		return horizontalRuleLengthPercentage;
	}
	
	public String getHyperlinkTarget()
	{
		return hyperlinkTarget;
	}
	
	/**
	 * Unique identifier for this VML element
	 */
	public String getID()
	{
		return id;
	}
	
	/**
	 * Color of the left border of the shape
	 */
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
	 * Holds the o:spt value as a double, or -1 when it was absent or empty.
	 */
	public double getOptionalNumberID()
	{
		return optionalNumberID;
	}
	
	public String getOptionalStringID()
	{
		return optionalStringID;
	}
	
	public BlackWhiteMode getPureBlackWhiteMode()
	{
		return pureBlackWhiteMode;
	}
	
	/**
	 * Returns -1 when o:regroupid was absent or empty; toString writes the value only when it is 0
	 * or more.
	 */
	public int getRegroupID()
	{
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
	
	public String getStrokeWeight()
	{
		return strokeWeight;
	}
	
	/**
	 * May be null. The held ShapeStyle itself is returned, so changes made through it show up in
	 * this group's toString output.
	 */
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
	
	/**
	 *  Color for the top border of the shape
	 */
	public String getTopBorderColor()
	{
		return topBorderColor;
	}

	public boolean hasEnableButtonPressBehavior()
	{
		return enableButtonPressBehavior;
	}
	
	/**
	 * Enables clipping of the shape, meaning only the rectangular area between the start and end points of the coordinate space are displayed.
	 */
	public boolean hasEnableClipping()
	{
		return enableClipping;
	}
	
	public boolean hasEnableDoubleClickNotification()
	{
		return enableDoubleClickNotification;
	}
	
	public boolean hasEnableHorizontalRule3DShading()
	{
		return enableHorizontalRule3DShading;
	}

	public boolean hasEnableHorizontalRuleStandardDisplay()
	{
		return enableHorizontalRuleStandardDisplay;
	}

	public boolean isAllowInCell()
	{
		return allowInCell;
	}
	
	public boolean isAllowOverlap()
	{
		return allowOverlap;
	}

	public boolean isClipToWrap()
	{
		return clipToWrap;
	}

	public boolean isDisplayEmbeddedObjectAsIcon()
	{
		return displayEmbeddedObjectAsIcon;
	}

	public boolean isEmbeddedObject()
	{
		return embeddedObject;
	}

	public boolean isFilled()
	{
		return filled;
	}
	
	/**
	 * Specifies whether dashes or dots are used to represent the line. True means that dashes are forced.
	 */
	public boolean isForceDash()
	{
		return forceDash;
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
	 * A Boolean value specifying whether the shape cannot be resized or moved using its shape handle.
	 */
	public boolean isHideShapeHandle()
	{
		return hideShapeHandle;
	}


	public boolean isHorizontalRule()
	{
		return horizontalRule;
	}
	
	
	/**
	 * Specifies whether TextBox contents are to be inset by the thickness of the border
	 */
	public boolean isInsetBorderFromPath()
	{
		return insetBorderFromPath;
	}
	
	/**
	 * A Boolean value specifying whether to prefer resizing this shape relative to its original size.
	 */
	public boolean isPreferRelativeResize()
	{
		return preferRelativeResize;
	}

	public boolean isPrint()
	{
		return print;
	}
	
	/**
	 * Boolean specifying whether the shape has an outline
	 */
	public boolean isStroked()
	{
		return stroked;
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
	
	/**
	 * A negative value makes toString leave out o:dgmnodekind; the same rule holds for the two
	 * layout ID setters and setRegroupID.
	 */
	public void setDiagramNodeID(int diagramNodeID)
	{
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
	
	/**
	 * Enables clipping of the shape, meaning only the rectangular area between the start and end points of the coordinate space are displayed.
	 */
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

	/**
	 * A Boolean value specifying whether this shape exists on the user's master slide but was not drawn by the user themselves
	 */
	public void setExistsInMasterSlide(boolean existsInMasterSlide)
	{
		this.existsInMasterSlide = existsInMasterSlide;
	}
	
	public void setFillColor(String fillColor)
	{
		this.fillColor = fillColor;
	}
	
	/**
	 * Passing false makes toString write filled="f"; true restores the default, for which nothing
	 * is written.
	 */
	public void setFilled(boolean filled)
	{
		this.filled = filled;
	}
	
	/**
	 * Specifies whether dashes or dots are used to represent the line. True means that dashes are forced.
	 */
	public void setForceDash(boolean forceDash)
	{
		this.forceDash = forceDash;
	}

	public void setGraphicalBullet(boolean graphicalBullet)
	{
		this.graphicalBullet = graphicalBullet;
	}
	
	public void setHideScriptAnchor(boolean hideScriptAnchor)
	{
		this.hideScriptAnchor = hideScriptAnchor;
	}

	
	/**
	 * A Boolean value specifying whether the shape cannot be resized or moved using its shape handle.
	 */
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

	/**
	 * Values of -1 or lower make toString leave out o:hrpct; anything above, including 0, is
	 * written.
	 */
	public void setHorizontalRuleLengthPercentage(double horizontalRuleLengthPercentage)
	{
		this.horizontalRuleLengthPercentage = horizontalRuleLengthPercentage;
	}
	
	public void setHyperlinkTarget(String hyperlinkTarget)
	{
		this.hyperlinkTarget = hyperlinkTarget;
	}

	/**
	 * Unique identifier for this VML element
	 */
	public void setID(String id)
	{
		this.id = id;
	}
	
	/**
	 * Specifies whether TextBox contents are to be inset by the thickness of the border
	 */
	public void setInsetBorderFromPath(boolean insetBorderFromPath)
	{
		this.insetBorderFromPath = insetBorderFromPath;
	}
	
	/**
	 * Color of the left border of the shape
	 */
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
	
	/**
	 * As with the percentage, only values above -1 are written, as o:spt.
	 */
	public void setOptionalNumberID(double optionalNumberID)
	{
		this.optionalNumberID = optionalNumberID;
	}
	
	public void setOptionalStringID(String optionalStringID)
	{
		this.optionalStringID = optionalStringID;
	}

	/**
	 * A Boolean value specifying whether to prefer resizing this shape relative to its original size.
	 */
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
	
	public void setStrokeWeight(String strokeWeight)
	{
		this.strokeWeight = strokeWeight;
	}

	/**
	 * Boolean specifying whether the shape has an outline
	 */
	public void setStroked(boolean stroked)
	{
		this.stroked = stroked;
	}
	
	/**
	 * The given object is kept, not copied. Passing null, or a style whose text is empty, makes
	 * toString leave out the style attribute.
	 */
	public void setStyle(ShapeStyle style)
	{
		this.style = style;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	/**
	 * Setting NONE makes toString leave out o:insetmode; the black-and-white mode, connector type
	 * and rule alignment setters follow the same rule.
	 */
	public void setTextInsetMode(InsetMode textInsetMode)
	{
		this.textInsetMode = textInsetMode;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
	
	/**
	 *  Color for the top border of the shape
	 */
	public void setTopBorderColor(String topBorderColor)
	{
		this.topBorderColor = topBorderColor;
	}

	/**
	 * Builds the markup by appending one attribute at a time to openingElement, each with a
	 * leading space, then wraps the result in v:group tags and appends the children's markup.
	 * Every attribute goes back under the name it was read from, with an o: prefix exactly when
	 * readElement read it from the office namespace.
	 */
	@Override
	public String toString()
	{
		String openingElement = "";
		
		// String fields are written whenever they are non-null, even if empty, and their text goes
		// through Util.encodeEscapeCharacters before it is placed between the quotes.
		if (alternateText != null)
		{
			openingElement = openingElement + " alt=\"" + Util.encodeEscapeCharacters(alternateText) + "\"";
		}

		if (bottomBorderColor != null)
		{
			openingElement = openingElement + " o:borderbottomcolor=\"" + Util.encodeEscapeCharacters(bottomBorderColor) + "\"";
		}

		if (leftBorderColor != null)
		{
			openingElement = openingElement + " o:borderleftcolor=\"" + Util.encodeEscapeCharacters(leftBorderColor) + "\"";
		}

		if (rightBorderColor != null)
		{
			openingElement = openingElement + " o:borderrightcolor=\"" + Util.encodeEscapeCharacters(rightBorderColor) + "\"";
		}

		if (topBorderColor != null)
		{
			openingElement = openingElement + " o:bordertopcolor=\"" + Util.encodeEscapeCharacters(topBorderColor) + "\"";
		}

		if (chromaKey != null)
		{
			openingElement = openingElement + " chromakey=\"" + Util.encodeEscapeCharacters(chromaKey) + "\"";
		}

		if (cssReference != null)
		{
			openingElement = openingElement + " class=\"" + Util.encodeEscapeCharacters(cssReference) + "\"";
		}

		if (coordinateSpaceOrigin != null)
		{
			openingElement = openingElement + " coordorigin=\"" + Util.encodeEscapeCharacters(coordinateSpaceOrigin) + "\"";
		}
		
		if (coordinateSpaceSize != null)
		{
			openingElement = openingElement + " coordsize=\"" + Util.encodeEscapeCharacters(coordinateSpaceSize) + "\"";
		}
		
		if (fillColor != null)
		{
			openingElement = openingElement + " fillcolor=\"" + Util.encodeEscapeCharacters(fillColor) + "\"";
		}

		if (hyperlinkTarget != null)
		{
			openingElement = openingElement + " href=\"" + Util.encodeEscapeCharacters(hyperlinkTarget) + "\"";
		}

		if (id != null)
		{
			openingElement = openingElement + " id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}

		if (opacity != null)
		{
			openingElement = openingElement + " opacity=\"" + Util.encodeEscapeCharacters(opacity) + "\"";
		}

		if (optionalStringID != null)
		{
			openingElement = openingElement + " o:spid=\"" + Util.encodeEscapeCharacters(optionalStringID) + "\"";
		}

		if (strokeColor != null)
		{
			openingElement = openingElement + " strokecolor=\"" + Util.encodeEscapeCharacters(strokeColor) + "\"";
		}

		if (strokeWeight != null)
		{
			openingElement = openingElement + " strokeweight=\"" + Util.encodeEscapeCharacters(strokeWeight) + "\"";
		}

		// The style attribute is written only when ShapeStyle.toString gives a non-empty string.
		if (style != null && style.toString().length() > 0)
		{
			openingElement = openingElement + " style=\"" + style.toString() + "\"";
		}

		if (target != null)
		{
			openingElement = openingElement + " target=\"" + Util.encodeEscapeCharacters(target) + "\"";
		}

		if (title != null)
		{
			openingElement = openingElement + " title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}
		
		if (boundingPolygon != null)
		{
			openingElement = openingElement + " wrapcoords=\"" + Util.encodeEscapeCharacters(boundingPolygon) + "\"";
		}
		
		// Flags are written as "t" only when true, so a false flag and a missing attribute produce
		// the same markup.
		if (allowInCell)
		{
			openingElement = openingElement + " o:allowincell=\"t\"";
		}
		
		if (allowOverlap)
		{
			openingElement = openingElement + " o:allowoverlap=\"t\"";
		}

		if (graphicalBullet)
		{
			openingElement = openingElement + " o:bullet=\"t\"";
		}

		if (enableButtonPressBehavior)
		{
			openingElement = openingElement + " o:button=\"t\"";
		}
		
		// Enum fields are written through ValueParser.format, and only when they differ from NONE.
		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			openingElement = openingElement + " o:bwmode=\"" + ValueParser.format(blackWhiteMode) + "\"";
		}
		
		if (normalBlackWhiteMode != BlackWhiteMode.NONE)
		{
			openingElement = openingElement + " o:bwnormal=\"" + ValueParser.format(normalBlackWhiteMode) + "\"";
		}
		
		if (pureBlackWhiteMode != BlackWhiteMode.NONE)
		{
			openingElement = openingElement + " o:bwpure=\"" + ValueParser.format(pureBlackWhiteMode) + "\"";
		}
		
		if (enableClipping)
		{
			openingElement = openingElement + " o:clip=\"t\"";
		}
		
		if (clipToWrap)
		{
			openingElement = openingElement + " o:cliptowrap=\"t\"";
		}	
		
		if (connectorType != ConnectorType.NONE)
		{
			openingElement = openingElement + " o:connectortype=\"" + ValueParser.format(connectorType) + "\"";
		}
		
		// Integer IDs are written in decimal when 0 or more, so a parsed o:dgmlayout="0" is kept
		// while the -1 default is left out.
		if (diagramNodeLayoutID >= 0)
		{
			openingElement = openingElement + " o:dgmlayout=\"" + diagramNodeLayoutID + "\"";
		}
		
		if (diagramNodeRecentLayoutID >= 0)
		{
			openingElement = openingElement + " o:dgmlayoutmru=\"" + diagramNodeRecentLayoutID + "\"";
		}
		
		if (diagramNodeID >= 0)
		{
			openingElement = openingElement + " o:dgmnodekind=\"" + diagramNodeID + "\"";
		}
		
		if (enableDoubleClickNotification)
		{
			openingElement = openingElement + " o:doubleclicknotify=\"t\"";
		}		
		
		// filled and stroked default to true, so the test is inverted and only the false value is
		// ever written.
		if (!filled)
		{
			openingElement = openingElement + " filled=\"f\"";
		}		
		
		if (forceDash)
		{
			openingElement = openingElement + " o:forcedash=\"t\"";
		}		
		
		if (horizontalRule)
		{
			openingElement = openingElement + " o:hr=\"t\"";
		}	
		
		if (horizontalRuleAlignment != HorizontalAlignmentType.NONE)
		{
			openingElement = openingElement + " o:hralign=\"" + ValueParser.format(horizontalRuleAlignment) + "\"";
		}	
		
		if (enableHorizontalRule3DShading)
		{
			openingElement = openingElement + " o:hrnoshade=\"t\"";
		}		
	
		// The double sentinel is tested with > -1: a value of 0 or 12.5 is written, the -1 default
		// is not.
		if (horizontalRuleLengthPercentage > -1)
		{
			// Double.toString gives "50.0" for 50, so hrpct="50" in the input comes back as
			// o:hrpct="50.0".
			openingElement = openingElement + " o:hrpct=\"" + Double.toString(horizontalRuleLengthPercentage) + "\"";
		}		
		
		if (enableHorizontalRuleStandardDisplay)
		{
			openingElement = openingElement + " o:hrstd=\"t\"";
		}	
		
		if (textInsetMode != InsetMode.NONE)
		{
			openingElement = openingElement + " o:insetmode=\"" + ValueParser.format(textInsetMode) + "\"";
		}	
		
		if (insetBorderFromPath)
		{
			openingElement = openingElement + " insetpen=\"t\"";
		}	
		
		if (embeddedObject)
		{
			openingElement = openingElement + " o:ole=\"t\"";
		}		
			
		if (displayEmbeddedObjectAsIcon)
		{
			openingElement = openingElement + " o:oleicon=\"t\"";
		}	
		
		if (hideShapeHandle)
		{
			openingElement = openingElement + " o:oned=\"t\"";
		}	
		
		if (preferRelativeResize)
		{
			openingElement = openingElement + " o:preferrelative=\"t\"";
		}
		
		if (print)
		{
			// print is written unprefixed, matching the null-namespace lookup used when it was
			// read.
			openingElement = openingElement + " print=\"t\"";
		}	
		
		if (regroupID >= 0)
		{
			openingElement = openingElement + " o:regroupid=\"" + regroupID + "\"";
		}
		
		// Same rule and formatting as o:hrpct, so a stored 75.0 is written as o:spt="75.0".
		if (optionalNumberID > -1)
		{
			openingElement = openingElement + " o:spt=\"" + Double.toString(optionalNumberID) + "\"";
		}		
		
		if (!stroked)
		{
			openingElement = openingElement + " stroked=\"f\"";
		}		
		
		if (existsInMasterSlide)
		{
			openingElement = openingElement + " o:userdrawn=\"t\"";
		}		
		
		if (hideScriptAnchor)
		{
			openingElement = openingElement + " o:userhidden=\"t\"";
		}	
		
		// The element name and the o: attribute prefix are fixed, whatever prefixes the input
		// used, and no namespace declarations are written, so the markup this is placed into must
		// bind v and o.
		String value = "<v:group" + openingElement + ">";

		// Children are appended in list order using their own toString, and null entries are
		// skipped.
		for (int i = 0; i < elements.size(); i++)
		{
			if (elements.get(i) != null)
			{
				value = value + elements.get(i).toString();
			}
		}

		// An explicit end tag is always written, even with no children, so a new Group() with
		// every field at its default gives "<v:group></v:group>".
		value = value + "</v:group>";

		return value;
	}
}
