/*
 * Models a document background made of an optional color, a theme color with shade and tint bytes,
 * and a list of VML drawing elements. The package-private constructor fills it from a stream
 * reader positioned on the background start element: it reads the attributes first, then collects
 * each recognized child element until the closing tag. toString rebuilds the element from the same
 * state, and clone copies it. Because these three paths share the fields, a new field must be
 * added to readContent, clone and toString together to survive a read-then-write round trip.
 */
package com.syterel.office.word;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.vml.Arc;
import com.syterel.office.vml.Callout;
import com.syterel.office.vml.ClientData;
import com.syterel.office.vml.Curve;
import com.syterel.office.vml.EmbeddedOleObject;
import com.syterel.office.vml.Extrusion;
import com.syterel.office.vml.Fill;
import com.syterel.office.vml.FillExtendedProperties;
import com.syterel.office.vml.FormulaSet;
import com.syterel.office.vml.Group;
import com.syterel.office.vml.HandleSet;
import com.syterel.office.vml.IVmlElement;
import com.syterel.office.vml.Image;
import com.syterel.office.vml.ImageFile;
import com.syterel.office.vml.Line;
import com.syterel.office.vml.Lock;
import com.syterel.office.vml.Oval;
import com.syterel.office.vml.PolyLine;
import com.syterel.office.vml.Rectangle;
import com.syterel.office.vml.RoundedRectangle;
import com.syterel.office.vml.Shadow;
import com.syterel.office.vml.Shape;
import com.syterel.office.vml.ShapePath;
import com.syterel.office.vml.ShapeTemplate;
import com.syterel.office.vml.Skew;
import com.syterel.office.vml.Stroke;
import com.syterel.office.vml.TextBox;
import com.syterel.office.vml.TextBoxBottomStroke;
import com.syterel.office.vml.TextBoxInteriorStroke;
import com.syterel.office.vml.TextBoxLeftStroke;
import com.syterel.office.vml.TextBoxRightStroke;
import com.syterel.office.vml.TextBoxTopStroke;
import com.syterel.office.vml.TextPath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Background
{
	/**
	 * Holds the child drawing elements in document order; toString writes them back in this order,
	 * and getContent exposes this very list.
	 */
	private List<IVmlElement> content = new ArrayList<IVmlElement>();
	private Color color;
	/**
	 * NONE, -1 and -1 mean the attribute is absent: toString writes themeColor only when it
	 * differs from NONE, and writes a shade or tint only when it lies in 0..255.
	 */
	private ThemeColor themeColor = ThemeColor.NONE;
	private int themeShade = -1;
	private int themeTint = -1;
	
	/**
	 * Creates an empty background with no color and no children; it is used directly by callers
	 * and by clone.
	 */
	public Background()
	{
		
	}
	
	/**
	 * Parses a background element from the stream; when this returns, the reader is left on the
	 * closing background tag in the Util.W namespace.
	 */
	Background(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readContent(reader);
	}
	
	private void readContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Attributes are read from the current event before the loop advances, so the reader must
		// be on the start element at this point.
		String colorAttribute = reader.get().getAttributeValue(Util.W, "color");
		String themeColorAttribute = reader.get().getAttributeValue(Util.W, "themeColor");
		String themeShadeAttribute = reader.get().getAttributeValue(Util.W, "themeShade");
		String themeTintAttribute = reader.get().getAttributeValue(Util.W, "themeTint");
	
		// A color of five characters or fewer is ignored and color stays null; a six-character
		// value such as "00AA11" is passed to the Color constructor.
		if(colorAttribute != null && colorAttribute.length() > 5)
		{
			color = new Color(colorAttribute);
		}
		
		// An empty themeColor attribute leaves NONE in place; any other text goes through
		// WordEnumUtil.parseThemeColor.
		if(themeColorAttribute != null && themeColorAttribute.length() > 0)
		{
			themeColor = WordEnumUtil.parseThemeColor(themeColorAttribute);
		}
		
		// Shade and tint are accepted only as exactly two characters read as hexadecimal, so "BF"
		// becomes 191 and "0a" becomes 10. Any other length keeps -1, and a two-character value
		// that is not hex makes Integer.parseInt throw NumberFormatException out of the
		// constructor.
		if(themeShadeAttribute != null && themeShadeAttribute.length() == 2)
		{
			themeShade = Integer.parseInt(themeShadeAttribute, 16);
		}
		
		if(themeTintAttribute != null && themeTintAttribute.length() == 2)
		{
			themeTint = Integer.parseInt(themeTintAttribute, 16);
		}
		
		// Walks the stream event by event. Each recognized child start element is handed to a
		// constructor that reads from the same reader, and after it returns, next() advances from
		// wherever that constructor left the reader. Unrecognized events are simply stepped over.
		while(true)
		{
			// Local names are matched together with the namespace because the same names occur in
			// several namespaces: background in the vml namespace becomes a child here, while
			// background in Util.W ends the loop below. Likewise, fill maps to Fill or to
			// FillExtendedProperties depending on the namespace.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				// The class name is fully qualified because this class is itself named Background.
				content.add(new com.syterel.office.vml.Background(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("arc") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Arc(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("curve") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Curve(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Fill(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("formulas") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new FormulaSet(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("handles") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new HandleSet(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new ShapePath(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("image") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new ImageFile(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Line(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new PolyLine(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oval") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Oval(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Rectangle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("roundrect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new RoundedRectangle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shadow") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Shadow(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shape") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Shape(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shapetype") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new ShapeTemplate(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stroke") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Stroke(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textbox") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new TextBox(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textpath") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new TextPath(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("imagedata") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Image(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				// From here down, elements are matched in the
				// urn:schemas-microsoft-com:office:office namespace, apart from ClientData, which
				// is matched in the excel namespace, and group, which is matched in the vml
				// namespace.
				content.add(new TextBoxBottomStroke(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("callout") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new Callout(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ClientData") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:excel"))
			{
				content.add(new ClientData(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lock") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new Lock(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new TextBoxInteriorStroke(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new TextBoxInteriorStroke(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extrusion") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new Extrusion(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new FillExtendedProperties(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new TextBoxLeftStroke(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new TextBoxRightStroke(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("skew") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new Skew(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new TextBoxTopStroke(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("OLEObject") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office"))
			{
				content.add(new EmbeddedOleObject(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("group") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))
			{
				content.add(new Group(reader));
			}
			else if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			// This runs after a child is built as well as on skipped events; the loop has no exit
			// other than the break above, so the stream must contain the closing tag.
			reader.get().next();
		}
	}

	/**
	 * Clones the color when present and adds each content element's clone() result in the same
	 * order; the enum and int fields are copied by value.
	 */
	public Background clone()
	{
		Background background = new Background();

		if (this.color != null)
		{
			background.color = this.color.clone();
		}
		
		for (IVmlElement content : this.content)
		{
			background.content.add(content.clone());
		}
		
		background.themeColor = this.themeColor;
		background.themeShade = this.themeShade;
		background.themeTint = this.themeTint;

		return background;
	}

	public Color getColor()
	{
		return color;
	}
	
	/**
	 * Returns the live list, not a copy, so elements added or removed through it change what
	 * toString and clone produce.
	 */
	public List<IVmlElement> getContent()
	{
		return content;
	}

	public ThemeColor getThemeColor()
	{
		return themeColor;
	}
	
	/**
	 * Returns -1 when no shade was read or set; a parsed "BF" comes back as 191.
	 */
	public int getThemeShade()
	{
		return themeShade;
	}
	
	public int getThemeTint()
	{
		return themeTint;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public void setThemeColor(ThemeColor themeColor)
	{
		this.themeColor = themeColor;
	}
	
	/**
	 * There is no range check here; a value outside 0..255, such as 300, is kept but left out of
	 * the toString output.
	 */
	public void setThemeShade(int themeShade)
	{
		this.themeShade = themeShade;
	}
	
	public void setThemeTint(int themeTint)
	{
		this.themeTint = themeTint;
	}

	/**
	 * Builds the attribute string first, wraps it in the opening tag, appends each non-null
	 * child's toString in list order, and then closes the element. With no attributes and no
	 * children the result is <w:background></w:background>, not a self-closing tag.
	 */
	public String toString()
	{
		String element = "";
		
		// The color is written through its own toString, with no escaping applied here.
		if(color != null)
		{
			element += " w:color=\"" + color.toString() + "\"";
		}
		
		if(themeColor != ThemeColor.NONE)
		{
			element += " w:themeColor=\"" + WordEnumUtil.parseThemeColor(themeColor) + "\"";
		}
		
		if(themeShade >= 0 && themeShade < 256) 
		{
			// Written as two lowercase hex digits, so 191 becomes "bf" and 5 becomes "05"; a
			// parsed "BF" therefore round-trips in lowercase.
			element += " w:themeShade=\"" + String.format("%02x", themeShade) + "\"";
		}
		
		if(themeTint >= 0 && themeTint < 256) 
		{
			element += " w:themeTint=\"" + String.format("%02x", themeTint) + "\"";
		}
		
		element = "<w:background" + element + ">";
		
		for (int i = 0; i < content.size(); i++)
		{
			// Null entries, which can enter through the list returned by getContent, are skipped
			// rather than written.
			if(content.get(i) != null)
			{
				element += content.get(i).toString();
			}
		}
		
		element += "</w:background>";
		
		return element;
	}
}
