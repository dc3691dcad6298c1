/*
 * Converts between VML attribute text and the package's boolean and enum values. It also pulls
 * attributes and raw markup off a StAX reader for the element classes in this package. Each parseX
 * runs a chain of equals checks and falls back to NONE. Each format method maps constants back by
 * identity and gives null for NONE, so callers such as TextBox.toString test for NONE before
 * writing. attribute builds optional attribute text for the toString methods. readInnerXml, also
 * used by skipElement, consumes an element's subtree so that constructors finish on that element's
 * end tag.
 */
package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads and writes VML attribute values: the VML boolean forms and the enum codes. Every parseX
 * compares exact, case-sensitive text, never throws, and returns NONE for null, empty or unknown
 * text; each format method returns exactly the text its parseX accepts.
 */
public class ValueParser
{
	/**
	 * Package-private namespace URIs compared with what the reader reports; TextBox passes OFFICE
	 * when reading o:singleclick and o:insetmode.
	 */
	static final String VML = "urn:schemas-microsoft-com:vml";
	static final String OFFICE = "urn:schemas-microsoft-com:office:office";
	static final String WORD = "urn:schemas-microsoft-com:office:word";
	static final String EXCEL = "urn:schemas-microsoft-com:office:excel";
	static final String RELATIONSHIPS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	/**
	 * Private and empty: every member is static, so no instance is ever needed.
	 */
	private ValueParser()
	{

	}

	/**
	 * "t", "true", "on" and "1" are true; "f", "false", "off", "0" and anything else are false.
	 */
	public static boolean parseBoolean(String text)
	{
		// A null argument, as getAttributeValue gives for an absent attribute, counts as false.
		if (text == null)
		{
			return false;
		}

		// Trimming and lower-casing make " On " and "TRUE" match, so this parse ignores case and
		// surrounding space, unlike the enum parses.
		String value = text.trim().toLowerCase();

		// Any other text, such as "yes" or "2", gives false rather than an error.
		return value.equals("t") || value.equals("true") || value.equals("on") || value.equals("1");
	}

	/**
	 * Each branch repeats the null test, so null passes all of them and reaches NONE. Case
	 * matters: "grayscale" gives NONE because only "grayScale" is listed, while the light variant
	 * is spelled "lightGrayscale".
	 */
	public static BlackWhiteMode parseBlackWhiteMode(String text)
	{
		if (text != null && text.equals("color"))
		{
			return BlackWhiteMode.COLOR;
		}
		else if (text != null && text.equals("auto"))
		{
			return BlackWhiteMode.AUTO;
		}
		else if (text != null && text.equals("grayScale"))
		{
			return BlackWhiteMode.GRAY_SCALE;
		}
		else if (text != null && text.equals("lightGrayscale"))
		{
			return BlackWhiteMode.LIGHT_GRAYSCALE;
		}
		else if (text != null && text.equals("inverseGray"))
		{
			return BlackWhiteMode.INVERSE_GRAY;
		}
		else if (text != null && text.equals("grayOutline"))
		{
			return BlackWhiteMode.GRAY_OUTLINE;
		}
		else if (text != null && text.equals("highContrast"))
		{
			return BlackWhiteMode.HIGH_CONTRAST;
		}
		else if (text != null && text.equals("black"))
		{
			return BlackWhiteMode.BLACK;
		}
		else if (text != null && text.equals("white"))
		{
			return BlackWhiteMode.WHITE;
		}
		else if (text != null && text.equals("hide"))
		{
			return BlackWhiteMode.HIDE;
		}
		else if (text != null && text.equals("undrawn"))
		{
			return BlackWhiteMode.UNDRAWN;
		}
		else if (text != null && text.equals("blackTextAndLines"))
		{
			return BlackWhiteMode.BLACK_TEXT_AND_LINES;
		}

		return BlackWhiteMode.NONE;
	}

	/**
	 * The XML value of value; NONE (unset) gives null.
	 */
	public static String format(BlackWhiteMode value)
	{
		// Enum constants are singletons, so == compares them; NONE and a null argument both fall
		// through to the final return.
		if (value == BlackWhiteMode.COLOR)
		{
			return "color";
		}
		else if (value == BlackWhiteMode.AUTO)
		{
			return "auto";
		}
		else if (value == BlackWhiteMode.GRAY_SCALE)
		{
			return "grayScale";
		}
		else if (value == BlackWhiteMode.LIGHT_GRAYSCALE)
		{
			return "lightGrayscale";
		}
		else if (value == BlackWhiteMode.INVERSE_GRAY)
		{
			return "inverseGray";
		}
		else if (value == BlackWhiteMode.GRAY_OUTLINE)
		{
			return "grayOutline";
		}
		else if (value == BlackWhiteMode.HIGH_CONTRAST)
		{
			return "highContrast";
		}
		else if (value == BlackWhiteMode.BLACK)
		{
			return "black";
		}
		else if (value == BlackWhiteMode.WHITE)
		{
			return "white";
		}
		else if (value == BlackWhiteMode.HIDE)
		{
			return "hide";
		}
		else if (value == BlackWhiteMode.UNDRAWN)
		{
			return "undrawn";
		}
		else if (value == BlackWhiteMode.BLACK_TEXT_AND_LINES)
		{
			return "blackTextAndLines";
		}

		// There is no text for NONE, so callers test for it first, as TextBox.toString does for
		// insetMode.
		return null;
	}

	public static ConnectorType parseConnectorType(String text)
	{
		// The literal "none" maps to NO_CONNECTOR, an explicit setting kept apart from NONE, the
		// absent attribute, so both survive a read followed by a write.
		if (text != null && text.equals("none"))
		{
			return ConnectorType.NO_CONNECTOR;
		}
		else if (text != null && text.equals("straight"))
		{
			return ConnectorType.STRAIGHT;
		}
		else if (text != null && text.equals("elbow"))
		{
			return ConnectorType.ELBOW;
		}
		else if (text != null && text.equals("curved"))
		{
			return ConnectorType.CURVED;
		}

		return ConnectorType.NONE;
	}

	/**
	 * The XML value of value; NONE (unset) gives null.
	 */
	public static String format(ConnectorType value)
	{
		// NO_CONNECTOR writes back as "none" while NONE gives null, keeping an explicit none
		// distinct from an omitted attribute.
		if (value == ConnectorType.NO_CONNECTOR)
		{
			return "none";
		}
		else if (value == ConnectorType.STRAIGHT)
		{
			return "straight";
		}
		else if (value == ConnectorType.ELBOW)
		{
			return "elbow";
		}
		else if (value == ConnectorType.CURVED)
		{
			return "curved";
		}

		return null;
	}

	public static HorizontalAlignmentType parseHorizontalAlignmentType(String text)
	{
		if (text != null && text.equals("left"))
		{
			return HorizontalAlignmentType.LEFT;
		}
		else if (text != null && text.equals("right"))
		{
			return HorizontalAlignmentType.RIGHT;
		}
		else if (text != null && text.equals("center"))
		{
			return HorizontalAlignmentType.CENTER;
		}

		return HorizontalAlignmentType.NONE;
	}

	/**
	 * The XML value of value; NONE (unset) gives null.
	 */
	public static String format(HorizontalAlignmentType value)
	{
		if (value == HorizontalAlignmentType.LEFT)
		{
			return "left";
		}
		else if (value == HorizontalAlignmentType.RIGHT)
		{
			return "right";
		}
		else if (value == HorizontalAlignmentType.CENTER)
		{
			return "center";
		}

		return null;
	}

	/**
	 * TextBox calls this for o:insetmode; an unlisted value such as "Auto" becomes NONE, and
	 * TextBox.toString then leaves the attribute out.
	 */
	public static InsetMode parseInsetMode(String text)
	{
		if (text != null && text.equals("auto"))
		{
			return InsetMode.AUTO;
		}
		else if (text != null && text.equals("custom"))
		{
			return InsetMode.CUSTOM;
		}

		return InsetMode.NONE;
	}

	/**
	 * The XML value of value; NONE (unset) gives null.
	 */
	public static String format(InsetMode value)
	{
		if (value == InsetMode.AUTO)
		{
			return "auto";
		}
		else if (value == InsetMode.CUSTOM)
		{
			return "custom";
		}

		return null;
	}

	public static BorderType parseBorderType(String text)
	{
		// As with connectors, "none" becomes NO_BORDER, distinct from the unset NONE; the HTML
		// entries match only with their capitals, "HTMLOutset" and "HTMLInset".
		if (text != null && text.equals("none"))
		{
			return BorderType.NO_BORDER;
		}
		else if (text != null && text.equals("single"))
		{
			return BorderType.SINGLE;
		}
		else if (text != null && text.equals("thick"))
		{
			return BorderType.THICK;
		}
		else if (text != null && text.equals("double"))
		{
			return BorderType.DOUBLE;
		}
		else if (text != null && text.equals("hairline"))
		{
			return BorderType.HAIRLINE;
		}
		else if (text != null && text.equals("dot"))
		{
			return BorderType.DOT;
		}
		else if (text != null && text.equals("dash"))
		{
			return BorderType.DASH;
		}
		else if (text != null && text.equals("dotDash"))
		{
			return BorderType.DOT_DASH;
		}
		else if (text != null && text.equals("dashDotDot"))
		{
			return BorderType.DASH_DOT_DOT;
		}
		else if (text != null && text.equals("triple"))
		{
			return BorderType.TRIPLE;
		}
		else if (text != null && text.equals("thinThickSmall"))
		{
			return BorderType.THIN_THICK_SMALL;
		}
		else if (text != null && text.equals("thickThinSmall"))
		{
			return BorderType.THICK_THIN_SMALL;
		}
		else if (text != null && text.equals("thickBetweenThinSmall"))
		{
			return BorderType.THICK_BETWEEN_THIN_SMALL;
		}
		else if (text != null && text.equals("thinThick"))
		{
			return BorderType.THIN_THICK;
		}
		else if (text != null && text.equals("thickThin"))
		{
			return BorderType.THICK_THIN;
		}
		else if (text != null && text.equals("thickBetweenThin"))
		{
			return BorderType.THICK_BETWEEN_THIN;
		}
		else if (text != null && text.equals("thinThickLarge"))
		{
			return BorderType.THIN_THICK_LARGE;
		}
		else if (text != null && text.equals("thickThinLarge"))
		{
			return BorderType.THICK_THIN_LARGE;
		}
		else if (text != null && text.equals("thickBetweenThinLarge"))
		{
			return BorderType.THICK_BETWEEN_THIN_LARGE;
		}
		else if (text != null && text.equals("wave"))
		{
			return BorderType.WAVE;
		}
		else if (text != null && text.equals("doubleWave"))
		{
			return BorderType.DOUBLE_WAVE;
		}
		else if (text != null && text.equals("dashedSmall"))
		{
			return BorderType.DASHED_SMALL;
		}
		else if (text != null && text.equals("dashDotStroked"))
		{
			return BorderType.DASH_DOT_STROKED;
		}
		else if (text != null && text.equals("threeDEmboss"))
		{
			return BorderType.THREE_D_EMBOSS;
		}
		else if (text != null && text.equals("threeDEngrave"))
		{
			return BorderType.THREE_D_ENGRAVE;
		}
		else if (text != null && text.equals("HTMLOutset"))
		{
			return BorderType.HTML_OUTSET;
		}
		else if (text != null && text.equals("HTMLInset"))
		{
			return BorderType.HTML_INSET;
		}

		return BorderType.NONE;
	}

	/**
	 * The XML value of value; NONE (unset) gives null.
	 */
	public static String formatBorderType(BorderType value)
	{
		// Not an overload of format; it maps each constant back to the text parseBorderType
		// accepts, e.g. THICK_BETWEEN_THIN_LARGE to "thickBetweenThinLarge", and NONE or null to
		// null.
		if (value == BorderType.NO_BORDER)
		{
			return "none";
		}
		else if (value == BorderType.SINGLE)
		{
			return "single";
		}
		else if (value == BorderType.THICK)
		{
			return "thick";
		}
		else if (value == BorderType.DOUBLE)
		{
			return "double";
		}
		else if (value == BorderType.HAIRLINE)
		{
			return "hairline";
		}
		else if (value == BorderType.DOT)
		{
			return "dot";
		}
		else if (value == BorderType.DASH)
		{
			return "dash";
		}
		else if (value == BorderType.DOT_DASH)
		{
			return "dotDash";
		}
		else if (value == BorderType.DASH_DOT_DOT)
		{
			return "dashDotDot";
		}
		else if (value == BorderType.TRIPLE)
		{
			return "triple";
		}
		else if (value == BorderType.THIN_THICK_SMALL)
		{
			return "thinThickSmall";
		}
		else if (value == BorderType.THICK_THIN_SMALL)
		{
			return "thickThinSmall";
		}
		else if (value == BorderType.THICK_BETWEEN_THIN_SMALL)
		{
			return "thickBetweenThinSmall";
		}
		else if (value == BorderType.THIN_THICK)
		{
			return "thinThick";
		}
		else if (value == BorderType.THICK_THIN)
		{
			return "thickThin";
		}
		else if (value == BorderType.THICK_BETWEEN_THIN)
		{
			return "thickBetweenThin";
		}
		else if (value == BorderType.THIN_THICK_LARGE)
		{
			return "thinThickLarge";
		}
		else if (value == BorderType.THICK_THIN_LARGE)
		{
			return "thickThinLarge";
		}
		else if (value == BorderType.THICK_BETWEEN_THIN_LARGE)
		{
			return "thickBetweenThinLarge";
		}
		else if (value == BorderType.WAVE)
		{
			return "wave";
		}
		else if (value == BorderType.DOUBLE_WAVE)
		{
			return "doubleWave";
		}
		else if (value == BorderType.DASHED_SMALL)
		{
			return "dashedSmall";
		}
		else if (value == BorderType.DASH_DOT_STROKED)
		{
			return "dashDotStroked";
		}
		else if (value == BorderType.THREE_D_EMBOSS)
		{
			return "threeDEmboss";
		}
		else if (value == BorderType.THREE_D_ENGRAVE)
		{
			return "threeDEngrave";
		}
		else if (value == BorderType.HTML_OUTSET)
		{
			return "HTMLOutset";
		}
		else if (value == BorderType.HTML_INSET)
		{
			return "HTMLInset";
		}

		return null;
	}
	/**
	 * " name=\"value\"" with the value escaped, or "" when value is null.
	 */
	static String attribute(String name, String value)
	{
		// Null drops the attribute, so toString methods can append optional attributes unchecked;
		// an empty string is still written as name="". Example: attribute("inset", "7.2pt") gives
		// inset="7.2pt" with a leading space.
		if (value == null)
		{
			return "";
		}

		return " " + name + "=\"" + Util.encodeEscapeCharacters(value) + "\"";
	}

	/**
	 * The value of the attribute localName that has no namespace, or null. Unlike
	 * getAttributeValue(null, localName), which ignores the namespace, this does not return r:id
	 * for id or o:title for title.
	 */
	static String getAttribute(InternalXMLStreamReader reader, String localName)
	{
		// Looks only at the current event's attributes and does not move the reader, so call it
		// while the reader is on the start tag.
		XMLStreamReader xml = reader.get();

		for (int i = 0; i < xml.getAttributeCount(); i++)
		{
			String namespace = xml.getAttributeNamespace(i);

			// Both null and empty count as no namespace; the first match in attribute order wins.
			if ((namespace == null || namespace.length() == 0) && localName.equals(xml.getAttributeLocalName(i)))
			{
				return xml.getAttributeValue(i);
			}
		}

		return null;
	}

	static boolean isStartElement(InternalXMLStreamReader reader, String localName, String namespace)
	{
		// Name and URI must both be non-null and equal, so an element whose URI is null never
		// matches; the prefix is not compared.
		return reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(namespace);
	}

	static boolean isEndElement(InternalXMLStreamReader reader, String localName, String namespace)
	{
		return reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(namespace);
	}

	/**
	 * Advances from the start tag the reader is on to its matching end tag, counting nested
	 * elements of the same name.
	 */
	static void skipElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The collected markup is discarded. readInnerXml counts every nested start tag of any
		// name and stops on this element's own end tag, which is the position Wrap's constructor
		// relies on.
		readInnerXml(reader);
	}

	/**
	 * Returns the markup between the start tag the reader is on and its matching end tag, and leaves
	 * the reader on that end tag. Namespace declarations made inside are kept; prefixes declared
	 * further out must be declared by the part the markup is written into.
	 */
	static String readInnerXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		XMLStreamReader xml = reader.get();
		StringBuilder builder = new StringBuilder();
		// depth counts open children; at 0 only the starting element is open, so an END_ELEMENT
		// seen then is its own end tag.
		int depth = 0;

		// Off a start tag there is no subtree: the reader stays put and an empty string comes
		// back.
		if (!xml.isStartElement())
		{
			return "";
		}

		// If the stream runs out before the matching end tag, the loop exits and whatever was
		// collected is returned.
		while (xml.hasNext())
		{
			int event = xml.next();

			if (event == XMLStreamConstants.START_ELEMENT)
			{
				depth++;
				// StAX reports a self-closing child as a start and an end event, so <w:p/> is
				// rebuilt as <w:p></w:p>.
				builder.append('<').append(qualifiedName(xml.getPrefix(), xml.getLocalName()));

				// getNamespaceCount covers only declarations made on this element, so prefixes
				// bound on ancestors are not repeated.
				for (int i = 0; i < xml.getNamespaceCount(); i++)
				{
					String prefix = xml.getNamespacePrefix(i);
					// A null or empty prefix is the default namespace, written as plain xmlns.
					builder.append(prefix == null || prefix.length() == 0 ? " xmlns" : " xmlns:" + prefix);
					builder.append("=\"").append(Util.encodeEscapeCharacters(xml.getNamespaceURI(i))).append('"');
				}

				for (int i = 0; i < xml.getAttributeCount(); i++)
				{
					builder.append(' ').append(qualifiedName(xml.getAttributePrefix(i), xml.getAttributeLocalName(i)));
					// StAX returns values unescaped, so they are escaped again; otherwise an & or
					// a quote in a value would break the output.
					builder.append("=\"").append(Util.encodeEscapeCharacters(xml.getAttributeValue(i))).append('"');
				}

				builder.append('>');
			}
			else if (event == XMLStreamConstants.END_ELEMENT)
			{
				// Example: for <v:textbox><w:txbxContent><w:p/></w:txbxContent></v:textbox>, depth
				// goes 1, 2, 1, 0 over the children. The v:textbox end tag then arrives at 0 and
				// stops the loop, giving <w:txbxContent><w:p></w:p></w:txbxContent>. For an empty
				// <w10:wrap/>, the first event breaks the loop and the result is "".
				if (depth == 0)
				{
					// Breaking without calling next leaves the reader on the end tag, as the
					// element constructors promise.
					break;
				}

				depth--;
				builder.append("</").append(qualifiedName(xml.getPrefix(), xml.getLocalName())).append('>');
			}
			else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA || event == XMLStreamConstants.SPACE)
			{
				// CDATA sections and whitespace become escaped character data; comments and
				// processing instructions match no branch and are dropped.
				builder.append(Util.encodeEscapeCharacters(xml.getText()));
			}
		}

		return builder.toString();
	}

	private static String qualifiedName(String prefix, String localName)
	{
		// Gives prefix:localName, or the bare local name when the prefix is null or empty.
		return prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
	}
}
