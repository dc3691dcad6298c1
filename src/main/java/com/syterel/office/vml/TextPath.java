/*
 * Models a VML textpath element. The reader constructor copies the element's id, string, style and
 * flag attributes into fields, then moves the stream past the element. The getters and setters
 * read or change those fields, and toString writes them back as a self-closing v:textpath tag. A
 * missing or empty attribute leaves its field at the Java default: false for flags and null for
 * the rest. toString omits false flags and null strings, so a value that was left out when read is
 * also left out when written.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class TextPath implements IShapeElement, IVmlElement {

	private String id;
	private String text;
	private boolean fitPath;
	private boolean fitShape;
	private ShapeStyle style;
	private boolean display;
	private boolean trim;
	private boolean xScaling;

	public TextPath() {

	}

	public TextPath(InternalXMLStreamReader reader) throws XMLStreamException {

		readAttributes(reader);

	}

	/**
	 * Each boolean is parsed only when its attribute is present and non-empty. An explicit false
	 * and an absent attribute therefore both end up as false.
	 */
	private void readAttributes(InternalXMLStreamReader reader) throws XMLStreamException {

		id = reader.get().getAttributeValue(null, "id");
		text = reader.get().getAttributeValue(null, "string");

		String fitPathValue = reader.get().getAttributeValue(null, "fitpath");
		String fitShapeValue = reader.get().getAttributeValue(null, "fitshape");
		String onValue = reader.get().getAttributeValue(null, "on");
		String styleValue = reader.get().getAttributeValue(null, "style");
		String trimValue = reader.get().getAttributeValue(null, "trim");
		String xscaleValue = reader.get().getAttributeValue(null, "xscale");

		if (fitPathValue != null && fitPathValue.length() > 0) {
			fitPath = ValueParser.parseBoolean(fitPathValue);
		}

		if (fitShapeValue != null && fitShapeValue.length() > 0) {
			fitShape = ValueParser.parseBoolean(fitShapeValue);
		}

		if (onValue != null && onValue.length() > 0) {
			display = ValueParser.parseBoolean(onValue);
		}

		// The style is built only from a non-empty value. Otherwise it stays null, and toString
		// then skips it.
		if (styleValue != null && styleValue.length() > 0) {
			style = new ShapeStyle(styleValue);
		}

		if (trimValue != null && trimValue.length() > 0) {
			trim = ValueParser.parseBoolean(trimValue);
		}

		if (xscaleValue != null && xscaleValue.length() > 0) {
			xScaling = ValueParser.parseBoolean(xscaleValue);
		}

		// Advances until the matching closing textpath tag in the VML namespace is reached, so
		// anything nested inside is skipped rather than parsed. For a self-closing tag, one next()
		// reaches the end event. The reader is left on that end tag, and the caller's own loop
		// moves past it.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textpath") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml"))) {
			reader.get().next();
		}

	}

	/**
	 * The style gets its own copy through ShapeStyle.clone, so changing the copy's style does not
	 * touch this instance. The id and text strings are shared because strings cannot change.
	 */
	public TextPath clone() {
		TextPath copy = new TextPath();

		copy.display = display;
		copy.fitPath = fitPath;
		copy.fitShape = fitShape;
		copy.id = id;

		if (style != null) {
			copy.style = style.clone();
		}

		copy.text = text;
		copy.trim = trim;
		copy.xScaling = xScaling;

		return copy;
	}

	/**
	 * A textpath holds no nested content, so each call returns a new empty list.
	 */
	public List<IContentElement> getContentElements() {
		return new ArrayList<IContentElement>();
	}

	public String getID() {
		return id;
	}

	public ShapeStyle getStyle() {
		return style;
	}

	public String getText() {
		return text;
	}

	public boolean isDisplay() {
		return display;
	}

	public boolean isFitPath() {
		return fitPath;
	}

	public boolean isFitShape() {
		return fitShape;
	}

	public boolean isTrim() {
		return trim;
	}

	public boolean isXScaling() {
		return xScaling;
	}

	public void setDisplay(boolean value) {
		display = value;
	}

	public void setFitPath(boolean value) {
		fitPath = value;
	}

	public void setFitShape(boolean value) {
		fitShape = value;
	}

	public void setID(String value) {
		id = value;
	}

	public void setStyle(ShapeStyle value) {
		style = value;
	}

	public void setText(String value) {
		text = value;
	}

	public void setTrim(boolean value) {
		trim = value;
	}

	public void setXScaling(boolean value) {
		xScaling = value;
	}

	@Override
	public String toString() {
		// Attributes are written in a fixed order, and only true flags appear, as "t". For
		// example, id "a", display true and text "Hi" give <v:textpath id="a" on="t"
		// string="Hi"/>. The id and text are escaped, but the style string is inserted as it is.
		String value = "";

		if (id != null) {
			value += " id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}

		if (style != null && (style.toString()).length() > 0) {
			value += " style=\"" + style.toString() + "\"";
		}

		if (display == true) {
			value += " on=\"t\"";
		}

		if (fitShape == true) {
			value += " fitshape=\"t\"";
		}

		if (fitPath == true) {
			value += " fitpath=\"t\"";
		}

		if (trim == true) {
			value += " trim=\"t\"";
		}

		if (xScaling == true) {
			value += " xscale=\"t\"";
		}

		if (text != null) {
			value += " string=\"" + Util.encodeEscapeCharacters(text) + "\"";
		}

		return "<v:textpath" + value + "/>";
	}
}
