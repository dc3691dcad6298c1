/*
 * Holds the top-level elements of a VML drawing part, a file that mixes the VML and Office
 * namespaces. The byte constructor decodes the file, patches unclosed br tags, and streams through
 * it. Each recognised start element becomes a model object built from the shared reader, and it is
 * appended to one list in document order. clone, getContentElements and toString all walk that
 * list: for a deep copy, for a flat view of the content elements, and for the serialised XML that
 * wraps each element's own output.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class VmlDrawing {
	/**
	 * Keeps document order, which toString reproduces. getContent hands out this same list, so
	 * callers can add or remove elements in place.
	 */
	private List<IVmlElement> elements = new ArrayList<IVmlElement>();

	public VmlDrawing() {

	}

	/**
	 * Parsing happens entirely in the constructor; the empty constructor gives a drawing with no
	 * elements that is filled through getContent.
	 */
	public VmlDrawing(byte[] file, Relationship fileRelationship) throws XMLStreamException, IOException {
		parse(file, fileRelationship);
	}

	private void parse(byte[] file, Relationship fileRelationship) throws XMLStreamException, IOException {
		// The bytes are decoded as UTF-8 and every literal <br> becomes <br/> before parsing. An
		// unclosed HTML-style break would otherwise make the document malformed XML and stop the
		// stream reader. The text is then encoded back to UTF-8 bytes, and that encoding step can
		// throw UnsupportedEncodingException, which is why IOException is declared.
		byte[] modified = Charset.forName("UTF-8").decode(ByteBuffer.wrap(file)).toString().replace("<br>", "<br/>").getBytes("UTF-8");

		ByteArrayInputStream fileStream = new ByteArrayInputStream(modified);

		// The relationship is handed to the reader so element constructors can get at it through
		// the shared reader.
		InternalXMLStreamReader reader = new InternalXMLStreamReader(fileStream, fileRelationship);

		// StAX event type codes are positive, so the second test serves only to advance the
		// stream. The loop ends when hasNext reports no more events.
		while (reader.get().hasNext() && reader.get().next() > 0) {

			// The local name and namespace URI must both match. Constructors such as TextPath's
			// consume the stream up to the element's own end tag, so what lies inside such an
			// element is not reached by this loop and is not added here as a separate top-level
			// entry.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Background background = new Background(reader);
				elements.add(background);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("arc") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Arc arc = new Arc(reader);
				elements.add(arc);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("curve") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Curve curve = new Curve(reader);
				elements.add(curve);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Fill fill = new Fill(reader);
				elements.add(fill);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("formulas") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				FormulaSet formulas = new FormulaSet(reader);
				elements.add(formulas);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("handles") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				HandleSet handles = new HandleSet(reader);
				elements.add(handles);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				ShapePath path = new ShapePath(reader);
				elements.add(path);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("image") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				ImageFile image = new ImageFile(reader);
				elements.add(image);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Line line = new Line(reader);
				elements.add(line);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				PolyLine polyLine = new PolyLine(reader);
				elements.add(polyLine);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("oval") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Oval oval = new Oval(reader);
				elements.add(oval);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Rectangle rect = new Rectangle(reader);
				elements.add(rect);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("roundrect") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				RoundedRectangle roundRect = new RoundedRectangle(reader);
				elements.add(roundRect);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shadow") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Shadow shadow = new Shadow(reader);
				elements.add(shadow);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shape") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Shape shape = new Shape(reader);
				elements.add(shape);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shapetype") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				ShapeTemplate shapeType = new ShapeTemplate(reader);
				elements.add(shapeType);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shapelayout") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				ShapeLayout shapeLayout = new ShapeLayout(reader);
				elements.add(shapeLayout);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stroke") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Stroke stroke = new Stroke(reader);
				elements.add(stroke);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textbox") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				TextBox textBox = new TextBox(reader);
				elements.add(textBox);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textpath") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				TextPath textPath = new TextPath(reader);
				elements.add(textPath);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("imagedata") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				// The VML imagedata element becomes Image, while the VML image element, handled
				// above, becomes ImageFile.
				Image image = new Image(reader);
				elements.add(image);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				TextBoxBottomStroke textboxBottom = new TextBoxBottomStroke(reader);
				elements.add(textboxBottom);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("callout") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				Callout callout = new Callout(reader);
				elements.add(callout);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lock") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				Lock lock = new Lock(reader);
				elements.add(lock);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				TextBoxInteriorStroke textboxColumn = new TextBoxInteriorStroke(reader);
				elements.add(textboxColumn);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extrusion") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				Extrusion extrusion = new Extrusion(reader);
				elements.add(extrusion);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				FillExtendedProperties fillExtendedProperties = new FillExtendedProperties(reader);
				elements.add(fillExtendedProperties);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				TextBoxLeftStroke textboxLeft = new TextBoxLeftStroke(reader);
				elements.add(textboxLeft);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				TextBoxRightStroke textboxRight = new TextBoxRightStroke(reader);
				elements.add(textboxRight);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("skew") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				Skew skew = new Skew(reader);
				elements.add(skew);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				TextBoxTopStroke textboxTop = new TextBoxTopStroke(reader);
				elements.add(textboxTop);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("OLEObject") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:office:office")) {
				EmbeddedOleObject embeddedOleObject = new EmbeddedOleObject(reader);
				elements.add(embeddedOleObject);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("group") && reader.get().getNamespaceURI().equals("urn:schemas-microsoft-com:vml")) {
				Group group = new Group(reader);
				elements.add(group);
			} else {
				continue;
			}
		}
	}

	/**
	 * Each element is copied through its own clone, so the new drawing's list and its entries are
	 * independent of this one.
	 */
	public VmlDrawing clone() {
		VmlDrawing copy = new VmlDrawing();

		for (IVmlElement vmlElement : elements) {
			copy.elements.add(vmlElement.clone());
		}

		return copy;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show up in later clone,
	 * toString and getContentElements calls.
	 */
	public List<IVmlElement> getContent() {
		return elements;
	}
	
	/**
	 * Builds a flat list. Each top-level element comes first, followed by whatever its own
	 * getContentElements returns, so [shape, textpath] yields shape, then the shape's contents,
	 * then the textpath. Only what each element itself reports is included; this method does not
	 * recurse further.
	 */
	public List<IContentElement> getContentElements() {
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for (IContentElement e : elements) {
			contentElements.add(e);
			contentElements.addAll(e.getContentElements());
		}

		return contentElements;
	}

	@Override
	public String toString() {
		// The root element declares the v, o, x and r prefixes that the elements' own toString
		// output relies on, such as TextPath writing v:textpath.
		String value = "<xml xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:x=\"urn:schemas-microsoft-com:office:excel\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">";

		for (int i = 0; i < elements.size(); i++) {
			// Null entries, which can only come from changes made through getContent, are skipped
			// rather than written out.
			if (elements.get(i) != null) {
				value += elements.get(i).toString();
			}
		}

		value += "</xml>";

		return value;
	}
}
