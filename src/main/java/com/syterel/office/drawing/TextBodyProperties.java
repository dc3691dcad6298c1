/*
 * Holds the attributes and a few children of a text body properties element, reading them from XML
 * and writing them back through toString. Attributes live in three arrays indexed by the name
 * tables, so the reading loops, the fixed indices in the getters and setters, and toString all
 * rely on the same order. Unset is Integer.MIN_VALUE for the ints and null for the strings and
 * booleans. After the attributes the constructor walks child events, keeping the autofit kind, the
 * normAutofit numbers and the 3-D objects, until the end tag of the element it started on.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Text body properties, a:bodyPr: rotation, overflow, vertical text, wrapping, insets (EMU),
 * columns, anchoring and the flags; then the autofit kind (noAutofit, normAutofit with its font
 * scale and line spacing reduction, spAutoFit) and the 3-D settings. String-typed values carry
 * the schema's text (for example vert "horz" or "vert270", wrap "none" or "square", anchor "t",
 * "ctr" or "b").
 */
public class TextBodyProperties
{
	/**
	 * Order matters: index i here pairs with ints[i], and the accessors use fixed indices, for
	 * example 1 for lIns and 5 for numCol, so inserting a name shifts every later accessor.
	 */
	private static final String[] INT_NAMES = {"rot", "lIns", "tIns", "rIns", "bIns", "numCol", "spcCol"};
	private static final String[] STRING_NAMES = {"vertOverflow", "horzOverflow", "vert", "wrap", "anchor"};
	private static final String[] BOOLEAN_NAMES = {"spcFirstLastPara", "rtlCol", "fromWordArt", "anchorCtr", "forceAA", "upright", "compatLnSpc"};

	/**
	 * rotation, leftInset, topInset, rightInset, bottomInset, columnCount, columnSpacing in the
	 * order of INT_NAMES; Integer.MIN_VALUE means unset.
	 */
	private int[] ints = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
	/**
	 * Indexed like STRING_NAMES: vertOverflow, horzOverflow, vert, wrap, anchor; null means unset.
	 */
	private String[] strings = new String[STRING_NAMES.length];
	/**
	 * Null means unset, so an explicit "0" is written back.
	 */
	private Boolean[] booleans = new Boolean[BOOLEAN_NAMES.length];
	/**
	 * noAutofit, normAutofit or spAutoFit; null means none is written.
	 */
	private String autofit;
	/**
	 * Written only inside a normAutofit child; with another autofit kind it is kept but not
	 * output.
	 */
	private int fontScale = Integer.MIN_VALUE;
	private int lineSpacingReduction = Integer.MIN_VALUE;
	private Scene3D scene3D;
	private Shape3D shape3D;

	public TextBodyProperties()
	{

	}

	/**
	 * Reads the current start element and stops on its end tag.
	 */
	public TextBodyProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Captured so the loop can end on this element's own end tag, whatever its local name.
		String elementName = reader.get().getLocalName();

		for (int i = 0; i < INT_NAMES.length; i++)
		{
			String value = reader.get().getAttributeValue(null, INT_NAMES[i]);

			if (value != null && value.length() > 0)
			{
				// Integer.parseInt throws NumberFormatException on non-numeric text or a value
				// outside int range, for example a rot above 2147483647.
				ints[i] = Integer.parseInt(value);
			}
		}

		for (int i = 0; i < STRING_NAMES.length; i++)
		{
			// Unlike the ints and booleans, an empty attribute is kept as an empty string rather
			// than treated as unset, so it is written back as an empty attribute.
			strings[i] = reader.get().getAttributeValue(null, STRING_NAMES[i]);
		}

		for (int i = 0; i < BOOLEAN_NAMES.length; i++)
		{
			String value = reader.get().getAttributeValue(null, BOOLEAN_NAMES[i]);

			if (value != null && value.length() > 0)
			{
				// Storing the result boxed keeps an explicit false apart from an absent attribute.
				booleans[i] = DrawingEnumUtil.parseBoolean(value);
			}
		}

		while (true)
		{
			// noAutofit and spAutoFit store their local name as the kind; all kinds share one
			// field, so if more than one appears the last one read wins.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("noAutofit") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spAutoFit") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				autofit = reader.get().getLocalName();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("normAutofit") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				autofit = "normAutofit";
				String scale = reader.get().getAttributeValue(null, "fontScale");
				String reduction = reader.get().getAttributeValue(null, "lnSpcReduction");

				if (scale != null && scale.length() > 0)
				{
					// fontScale and lnSpcReduction are read only here; absent or empty ones stay
					// Integer.MIN_VALUE and are left out when written.
					fontScale = Integer.parseInt(scale);
				}

				if (reduction != null && reduction.length() > 0)
				{
					lineSpacingReduction = Integer.parseInt(reduction);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scene3d") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				scene3D = new Scene3D(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sp3d") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Shape3D leaves the reader on its sp3d end tag, so the next() at the bottom of
				// the loop steps past it.
				shape3D = new Shape3D(reader);
			}

			// Only the drawingml main namespace is accepted for the end tag.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TextBodyProperties clone()
	{
		TextBodyProperties copy = new TextBodyProperties();
		// The arrays are cloned so the copy's attribute values can be changed without touching
		// this instance.
		copy.ints = ints.clone();
		copy.strings = strings.clone();
		copy.booleans = booleans.clone();
		copy.autofit = autofit;
		copy.fontScale = fontScale;
		copy.lineSpacingReduction = lineSpacingReduction;
		copy.scene3D = scene3D != null ? scene3D.clone() : null;
		copy.shape3D = shape3D != null ? shape3D.clone() : null;

		return copy;
	}

	/**
	 * Index 4 of strings is anchor; every accessor below uses such a fixed index into its array.
	 */
	public String getAnchor()
	{
		return strings[4];
	}

	public String getAutofit()
	{
		return autofit;
	}

	public int getBottomInset()
	{
		return ints[4];
	}

	public int getColumnCount()
	{
		return ints[5];
	}

	public int getColumnSpacing()
	{
		return ints[6];
	}

	public int getFontScale()
	{
		return fontScale;
	}

	public String getHorizontalOverflow()
	{
		return strings[1];
	}

	public int getLeftInset()
	{
		return ints[1];
	}

	public int getLineSpacingReduction()
	{
		return lineSpacingReduction;
	}

	public int getRightInset()
	{
		return ints[3];
	}

	public int getRotation()
	{
		return ints[0];
	}

	public Scene3D getScene3D()
	{
		return scene3D;
	}

	public Shape3D getShape3D()
	{
		return shape3D;
	}

	public int getTopInset()
	{
		return ints[2];
	}

	public String getVertical()
	{
		return strings[2];
	}

	public String getVerticalOverflow()
	{
		return strings[0];
	}

	public String getWrap()
	{
		return strings[3];
	}

	/**
	 * Boolean.TRUE.equals maps both unset and an explicit false to false, so these getters cannot
	 * tell the two apart.
	 */
	public boolean isAnchorCenter()
	{
		return Boolean.TRUE.equals(booleans[3]);
	}

	public boolean isCompatibleLineSpacing()
	{
		return Boolean.TRUE.equals(booleans[6]);
	}

	public boolean isForceAntiAlias()
	{
		return Boolean.TRUE.equals(booleans[4]);
	}

	public boolean isFromWordArt()
	{
		return Boolean.TRUE.equals(booleans[2]);
	}

	public boolean isRightToLeftColumns()
	{
		return Boolean.TRUE.equals(booleans[1]);
	}

	public boolean isSpaceFirstLastParagraph()
	{
		return Boolean.TRUE.equals(booleans[0]);
	}

	public boolean isUpright()
	{
		return Boolean.TRUE.equals(booleans[5]);
	}

	public void setAnchor(String anchor)
	{
		strings[4] = anchor;
	}

	public void setAnchorCenter(boolean anchorCenter)
	{
		// The primitive argument is boxed, so after any call the attribute is written, even as
		// "0"; no setter here returns a flag to unset.
		booleans[3] = anchorCenter;
	}

	/**
	 * "noAutofit", "normAutofit" or "spAutoFit"; null writes none.
	 */
	public void setAutofit(String autofit)
	{
		this.autofit = autofit;
	}

	public void setBottomInset(int bottomInset)
	{
		// Passing Integer.MIN_VALUE to an int setter makes the attribute unset again, since
		// toString writes only values above it.
		ints[4] = bottomInset;
	}

	public void setColumnCount(int columnCount)
	{
		ints[5] = columnCount;
	}

	public void setColumnSpacing(int columnSpacing)
	{
		ints[6] = columnSpacing;
	}

	public void setCompatibleLineSpacing(boolean compatibleLineSpacing)
	{
		booleans[6] = compatibleLineSpacing;
	}

	public void setFontScale(int fontScale)
	{
		this.fontScale = fontScale;
	}

	public void setForceAntiAlias(boolean forceAntiAlias)
	{
		booleans[4] = forceAntiAlias;
	}

	public void setFromWordArt(boolean fromWordArt)
	{
		booleans[2] = fromWordArt;
	}

	public void setHorizontalOverflow(String horizontalOverflow)
	{
		strings[1] = horizontalOverflow;
	}

	public void setLeftInset(int leftInset)
	{
		ints[1] = leftInset;
	}

	public void setLineSpacingReduction(int lineSpacingReduction)
	{
		this.lineSpacingReduction = lineSpacingReduction;
	}

	public void setRightInset(int rightInset)
	{
		ints[3] = rightInset;
	}

	public void setRightToLeftColumns(boolean rightToLeftColumns)
	{
		booleans[1] = rightToLeftColumns;
	}

	public void setRotation(int rotation)
	{
		ints[0] = rotation;
	}

	public void setScene3D(Scene3D scene3D)
	{
		this.scene3D = scene3D;
	}

	public void setShape3D(Shape3D shape3D)
	{
		this.shape3D = shape3D;
	}

	public void setSpaceFirstLastParagraph(boolean spaceFirstLastParagraph)
	{
		booleans[0] = spaceFirstLastParagraph;
	}

	public void setTopInset(int topInset)
	{
		ints[2] = topInset;
	}

	public void setUpright(boolean upright)
	{
		booleans[5] = upright;
	}

	public void setVertical(String vertical)
	{
		strings[2] = vertical;
	}

	public void setVerticalOverflow(String verticalOverflow)
	{
		strings[0] = verticalOverflow;
	}

	public void setWrap(String wrap)
	{
		strings[3] = wrap;
	}

	/**
	 * With nothing set this is "&lt;a:bodyPr/&gt;".
	 */
	@Override
	public String toString()
	{
		// Attributes go in order: all ints, then strings, then booleans, each group in its name
		// table's order; setRotation(5400000) with setUpright(true) gives <a:bodyPr rot="5400000"
		// upright="1"/>.
		String str = "<a:bodyPr";

		for (int i = 0; i < INT_NAMES.length; i++)
		{
			str += ints[i] > Integer.MIN_VALUE ? " " + INT_NAMES[i] + "=\"" + ints[i] + "\"" : "";
		}

		for (int i = 0; i < STRING_NAMES.length; i++)
		{
			str += strings[i] != null ? " " + STRING_NAMES[i] + "=\"" + Util.encodeEscapeCharacters(strings[i]) + "\"" : "";
		}

		for (int i = 0; i < BOOLEAN_NAMES.length; i++)
		{
			str += booleans[i] != null ? " " + BOOLEAN_NAMES[i] + "=\"" + (booleans[i] ? "1" : "0") + "\"" : "";
		}

		String content = "";

		// normAutofit gets its two optional numbers; any other non-null kind, including any string
		// a caller set, is written as a bare element of that name.
		if ("normAutofit".equals(autofit))
		{
			content += "<a:normAutofit" + (fontScale > Integer.MIN_VALUE ? " fontScale=\"" + fontScale + "\"" : "") + (lineSpacingReduction > Integer.MIN_VALUE ? " lnSpcReduction=\"" + lineSpacingReduction + "\"" : "") + "/>";
		}
		else if (autofit != null)
		{
			content += "<a:" + autofit + "/>";
		}

		content += scene3D != null ? scene3D.toString() : "";
		content += shape3D != null ? shape3D.toString() : "";

		// Without autofit or 3-D children the element closes in place.
		if (content.length() == 0)
		{
			return str + "/>";
		}

		return str + ">" + content + "</a:bodyPr>";
	}
}
