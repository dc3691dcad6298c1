/*
 * Holds the paragraph-level properties of a DrawingML text paragraph, read from and written back
 * to XML. An instance starts out "unset": integers hold Integer.MIN_VALUE, enums hold NONE, child
 * objects are null and the tab list is empty. The reading constructor takes attributes from the
 * current start element, then walks child events until the matching end element, building child
 * objects with the same shared reader. toXml writes back only the values that are set, and clone
 * copies every child object so the copy shares no mutable children.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A property left at its unset sentinel is left out of the XML, so a parsed and re-serialized
 * element keeps only what was present (plus true booleans).
 */
public class TextParagraphProperties
{
	private TextAlignmentType alignment;
	private int defaultTabSize;
	private DefaultTextRunProperties defaultTextRunProperties;
	private TextFontAlignmentType fontAlignment;

	/**
	 * Indent and both margins use Integer.MIN_VALUE as "not set"; toXml tests with a strict
	 * greater-than, so an explicit value of exactly Integer.MIN_VALUE is treated as absent.
	 */
	private int indent;
	private TextIndentLevelType level;
	private int leftMargin;
	/**
	 * The three spacing values stay null unless their child element was read or a setter supplied
	 * one; null means the child element is omitted.
	 */
	private TextSpacing lineSpacing;
	private int rightMargin;
	private TextSpacing spaceAfter;
	private TextSpacing spaceBefore;
	/**
	 * Created in the constructor and never replaced, so it is never null; callers add or remove
	 * tab stops through the list returned by getTabStops.
	 */
	private List<TabStop> tabStops;

	/**
	 * Each bullet member holds one of several implementations chosen by which child element was
	 * read; when several alternatives appear, the last one read wins.
	 */
	private TextBullet textBullet;
	private TextBulletColor textBulletColor;
	private TextBulletSize textBulletSize;
	private TextBulletTypeface textBulletTypeface;

	/**
	 * These default to false, and toXml writes them only when true, so an explicit "0" in the
	 * source is dropped on output.
	 */
	private boolean eastAsianLineBreak;
	private boolean hangingPunctuation;
	private boolean latinLineBreak;
	private boolean rightToLeft;

	/**
	 * Sets the unset state that readProperties, clone and toXml depend on;
	 * defaultTextRunProperties starts as an empty instance so toXml can always call toString on
	 * it.
	 */
	public TextParagraphProperties()
	{
		tabStops = new ArrayList<TabStop>();
		defaultTextRunProperties = new DefaultTextRunProperties();

		alignment = TextAlignmentType.NONE;
		defaultTabSize = Integer.MIN_VALUE;
		fontAlignment = TextFontAlignmentType.NONE;
		indent = Integer.MIN_VALUE;
		level = TextIndentLevelType.NONE;
		leftMargin = Integer.MIN_VALUE;
		rightMargin = Integer.MIN_VALUE;
	}

	/**
	 * The wrapped stream must be positioned on the start element whose local name is elementName;
	 * when this returns it is positioned on that element's end tag.
	 */
	public TextParagraphProperties(InternalXMLStreamReader reader, String elementName) throws XMLStreamException
	{
		this();
		readProperties(reader, elementName);
	}
	
	/**
	 * Reads all attributes first, while the stream is still on the start element; any call to next
	 * would move it away from those attributes.
	 */
	private void readProperties(InternalXMLStreamReader reader, String elementName) throws XMLStreamException 
	{
		String algnString = reader.get().getAttributeValue(null, "algn");
		String defTabSzString = reader.get().getAttributeValue(null, "defTabSz");
		String eaLnBrkString = reader.get().getAttributeValue(null, "eaLnBrk");
		String fontAlgnString = reader.get().getAttributeValue(null, "fontAlgn");
		String hangingPunctString = reader.get().getAttributeValue(null, "hangingPunct");
		String indentString = reader.get().getAttributeValue(null, "indent");
		String latinLnBrkString = reader.get().getAttributeValue(null, "latinLnBrk");
		String levelString = reader.get().getAttributeValue(null, "lvl");
		String leftMarginString = reader.get().getAttributeValue(null, "marL");
		String rightMarginString = reader.get().getAttributeValue(null, "marR");
		String rightToLeftString = reader.get().getAttributeValue(null, "rtl");

		// Missing and empty attributes are both skipped, leaving the unset default in place.
		if (algnString != null && algnString.length() > 0)
		{
			alignment = DrawingEnumUtil.parseTextAlignmentType(algnString);
		}

		if (defTabSzString != null && defTabSzString.length() > 0)
		{
			// A non-numeric value makes Integer.parseInt throw NumberFormatException, which passes
			// straight out of the constructor.
			defaultTabSize = Integer.parseInt(defTabSzString);
		}

		if (eaLnBrkString != null && eaLnBrkString.length() > 0)
		{
			eastAsianLineBreak = DrawingEnumUtil.parseBoolean(eaLnBrkString);
		}

		if (fontAlgnString != null && fontAlgnString.length() > 0)
		{
			fontAlignment = DrawingEnumUtil.parseTextFontAlignmentType(fontAlgnString);
		}

		if (hangingPunctString != null && hangingPunctString.length() > 0)
		{
			hangingPunctuation = DrawingEnumUtil.parseBoolean(hangingPunctString);
		}

		if (indentString != null && indentString.length() > 0)
		{
			indent = Integer.parseInt(indentString);
		}

		if (latinLnBrkString != null && latinLnBrkString.length() > 0)
		{
			latinLineBreak = DrawingEnumUtil.parseBoolean(latinLnBrkString);
		}

		if (levelString != null && levelString.length() > 0)
		{
			level = DrawingEnumUtil.parseTextIndentLevelType(levelString);
		}

		if (leftMarginString != null && leftMarginString.length() > 0)
		{
			leftMargin = Integer.parseInt(leftMarginString);
		}

		if (rightMarginString != null && rightMarginString.length() > 0)
		{
			rightMargin = Integer.parseInt(rightMarginString);
		}

		if (rightToLeftString != null && rightToLeftString.length() > 0)
		{
			rightToLeft = DrawingEnumUtil.parseBoolean(rightToLeftString);
		}

		// Each pass checks the current event against the known children, hands the stream to that
		// child's reader, then tests for this element's end tag and advances by one event; the
		// first pass sees the start element itself, which matches none of the branches.
		while (true)
		{
			// Every test requires both the local name and the DrawingML main namespace URI, so
			// same-named elements in other namespaces are ignored and skipped event by event.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lnSpc") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				lineSpacing = new TextSpacing(reader, "lnSpc");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spcBef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				spaceBefore = new TextSpacing(reader, "spcBef");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spcAft") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				spaceAfter = new TextSpacing(reader, "spcAft");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buClrTx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// The follow-text variants are created without reading from the stream, since they
				// carry no data of their own.
				textBulletColor = new TextBulletColorFollowText();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buClr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBulletColor = new TextBulletColorSpecified(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buSzTx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBulletSize = new TextBulletSizeFollowText();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buSzPct") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBulletSize = new TextBulletSizePercent(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buSzPts") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBulletSize = new TextBulletSizePoint(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buFontTx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBulletTypeface = new TextBulletTypefaceFollowText();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buFont") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBulletTypeface = new TextFont(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buNone") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBullet = new NoBullet();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buAutoNum") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBullet = new AutoNumberedBullet(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buChar") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBullet = new CharacterBullet(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buBlip") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				textBullet = new PictureBullet(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tabLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Collects every tab start element until the tabLst end tag; the stream is left on
				// that end tag, and the outer loop then moves past it.
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tab") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
					{
						TabStop tabStop = new TabStop(reader);
						tabStops.add(tabStop);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tabLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
					{
						break;
					}

					// Advances only after the end-tag check so the loop stops on the closing tag
					// rather than past it.
					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("defRPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Replaces the empty instance made by the default constructor.
				defaultTextRunProperties = new DefaultTextRunProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// read extensions
				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					// Extension content is consumed and discarded, so it never reaches toXml
					// output.
					reader.get().next();
				}
			}

			// The end test compares the local name with elementName, so one reader serves any
			// element name the caller passes, such as "pPr".
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Succeeds only on an exact match with the bare open and close tags; for elementName "pPr",
	 * "<a:pPr></a:pPr>" is empty, and any attribute or whitespace makes it non-empty. A null xml
	 * throws NullPointerException.
	 */
	public static  boolean isEmpty(String xml, String elementName)
	{
		if (xml.equals("<a:" + elementName + "></a:" + elementName + ">"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public TextParagraphProperties clone()
	{
		// Starting from the default constructor gives the copy its own empty tab list and fresh
		// defaults before the fields are overwritten.
		TextParagraphProperties copy = new TextParagraphProperties();

		// Nullable children are cloned only when present, so null stays null in the copy.
		if (this.lineSpacing != null)
		{
			copy.lineSpacing = this.lineSpacing.clone();
		}

		if (this.spaceBefore != null)
		{
			copy.spaceBefore = this.spaceBefore.clone();
		}

		if (this.spaceAfter != null)
		{
			copy.spaceAfter = this.spaceAfter.clone();
		}

		if (this.textBulletColor != null)
		{
			copy.textBulletColor = this.textBulletColor.clone();
		}

		if (this.textBulletSize != null)
		{
			copy.textBulletSize = this.textBulletSize.clone();
		}

		if (this.textBulletTypeface != null)
		{
			copy.textBulletTypeface = this.textBulletTypeface.clone();
		}

		if (this.textBullet != null)
		{
			copy.textBullet = this.textBullet.clone();
		}

		// Each tab stop is cloned into the copy's own list, so editing one list never affects the
		// other.
		for (int i = 0; i < this.tabStops.size(); i++)
		{
			copy.tabStops.add(this.tabStops.get(i).clone());
		}

		// No null check is needed because this field is set in every constructor path and has no
		// setter.
		copy.defaultTextRunProperties = this.defaultTextRunProperties.clone();

		// Enums, ints and booleans are copied by value.
		copy.alignment = this.alignment;
		copy.defaultTabSize = this.defaultTabSize;
		copy.eastAsianLineBreak = this.eastAsianLineBreak;
		copy.fontAlignment = this.fontAlignment;
		copy.hangingPunctuation = this.hangingPunctuation;
		copy.indent = this.indent;
		copy.latinLineBreak = this.latinLineBreak;
		copy.level = this.level;
		copy.leftMargin = this.leftMargin;
		copy.rightMargin = this.rightMargin;
		copy.rightToLeft = this.rightToLeft;

		return copy;
	}

	public TextAlignmentType getAlignment()
	{
		return alignment;
	}

	public int getDefaultTabSize()
	{
		return defaultTabSize;
	}

	public DefaultTextRunProperties getDefaultTextRunProperties()
	{
		return defaultTextRunProperties;
	}

	public TextFontAlignmentType getFontAlignment()
	{
		return fontAlignment;
	}

	public int getIndent()
	{
		return indent;
	}

	public int getLeftMargin()
	{
		return leftMargin;
	}

	public TextIndentLevelType getLevel()
	{
		return level;
	}

	public TextSpacing getLineSpacing()
	{
		return lineSpacing;
	}

	public int getRightMargin()
	{
		return rightMargin;
	}

	public TextSpacing getSpaceAfter()
	{
		return spaceAfter;
	}

	public TextSpacing getSpaceBefore()
	{
		return spaceBefore;
	}

	/**
	 * Returns the internal list itself, not a copy; changes made through it show up in later clone
	 * and toXml calls.
	 */
	public List<TabStop> getTabStops()
	{
		return tabStops;
	}

	public TextBullet getTextBullet()
	{
		return textBullet;
	}

	public TextBulletColor getTextBulletColor()
	{
		return textBulletColor;
	}

	public TextBulletSize getTextBulletSize()
	{
		return textBulletSize;
	}

	public TextBulletTypeface getTextBulletTypeface()
	{
		return textBulletTypeface;
	}

	public boolean isEastAsianLineBreak()
	{
		return eastAsianLineBreak;
	}

	public boolean isHangingPunctuation()
	{
		return hangingPunctuation;
	}

	public boolean isLatinLineBreak()
	{
		return latinLineBreak;
	}

	public boolean isRightToLeft()
	{
		return rightToLeft;
	}

	public void setAlignment(TextAlignmentType alignment)
	{
		this.alignment = alignment;
	}

	/**
	 * Passing Integer.MIN_VALUE marks the tab size as unset, so toXml omits defTabSz.
	 */
	public void setDefaultTabSize(int defaultTabSize)
	{
		this.defaultTabSize = defaultTabSize;
	}

	public void setEastAsianLineBreak(boolean eastAsianLineBreak)
	{
		this.eastAsianLineBreak = eastAsianLineBreak;
	}

	public void setFontAlignment(TextFontAlignmentType fontAlignment)
	{
		this.fontAlignment = fontAlignment;
	}

	public void setHangingPunctuation(boolean hangingPunctuation)
	{
		this.hangingPunctuation = hangingPunctuation;
	}

	public void setIndent(int indent)
	{
		this.indent = indent;
	}

	public void setLatinLineBreak(boolean latinLineBreak)
	{
		this.latinLineBreak = latinLineBreak;
	}

	public void setLeftMargin(int leftMargin)
	{
		this.leftMargin = leftMargin;
	}

	public void setLevel(TextIndentLevelType level)
	{
		this.level = level;
	}

	/**
	 * Passing null removes the lnSpc child from the next toXml output; the same holds for the
	 * other object setters.
	 */
	public void setLineSpacing(TextSpacing lineSpacing)
	{
		this.lineSpacing = lineSpacing;
	}

	public void setRightMargin(int rightMargin)
	{
		this.rightMargin = rightMargin;
	}

	public void setRightToLeft(boolean rightToLeft)
	{
		this.rightToLeft = rightToLeft;
	}

	public void setSpaceAfter(TextSpacing spaceAfter)
	{
		this.spaceAfter = spaceAfter;
	}

	public void setSpaceBefore(TextSpacing spaceBefore)
	{
		this.spaceBefore = spaceBefore;
	}

	public void setTextBullet(TextBullet textBullet)
	{
		this.textBullet = textBullet;
	}

	public void setTextBulletColor(TextBulletColor textBulletColor)
	{
		this.textBulletColor = textBulletColor;
	}

	public void setTextBulletSize(TextBulletSize textBulletSize)
	{
		this.textBulletSize = textBulletSize;
	}

	public void setTextBulletTypeface(TextBulletTypeface textBulletTypeface)
	{
		this.textBulletTypeface = textBulletTypeface;
	}

	/**
	 * Builds the attribute string first, then the open tag, child elements and close tag. Example:
	 * with leftMargin 100, indent -50 and everything else unset, toXml("pPr") returns "<a:pPr
	 * marL=\"100\" indent=\"-50\"></a:pPr>".
	 */
	public String toXml(String elementName)
	{
		String attr = "";

		// Attributes are appended in a fixed order: marL, marR, lvl, indent, algn, defTabSz, rtl,
		// eaLnBrk, fontAlgn, latinLnBrk, hangingPunct.
		if (leftMargin > Integer.MIN_VALUE)
		{
			attr += " marL=\"" + leftMargin + "\"";
		}

		if (rightMargin > Integer.MIN_VALUE)
		{
			attr += " marR=\"" + rightMargin + "\"";
		}

		if (level != TextIndentLevelType.NONE)
		{
			attr += " lvl=\"" + DrawingEnumUtil.formatTextIndentLevelType(level) + "\"";
		}

		if (indent > Integer.MIN_VALUE)
		{
			attr += " indent=\"" + indent + "\"";
		}

		if (alignment != TextAlignmentType.NONE)
		{
			attr += " algn=\"" + DrawingEnumUtil.formatTextAlignmentType(alignment) + "\"";
		}

		if (defaultTabSize > Integer.MIN_VALUE)
		{
			attr += " defTabSz=\"" + defaultTabSize + "\"";
		}

		// Booleans are written as "1" and only when true.
		if (rightToLeft)
		{
			attr += " rtl=\"1\"";
		}

		if (eastAsianLineBreak)
		{
			attr += " eaLnBrk=\"1\"";
		}

		if (fontAlignment != TextFontAlignmentType.NONE)
		{
			attr += " fontAlgn=\"" + DrawingEnumUtil.formatTextFontAlignmentType(fontAlignment) + "\"";
		}

		if (latinLineBreak)
		{
			attr += " latinLnBrk=\"1\"";
		}
		
		if (hangingPunctuation)
		{
			attr += " hangingPunct=\"1\"";
		}
		
		// Child elements follow in the order spacing, bullet color, size, typeface, bullet, tab
		// list, default run properties.
		String str = "<a:" + elementName + attr + ">";

		if (lineSpacing != null)
		{
			str += lineSpacing.toXml("lnSpc");
		}

		if (spaceBefore != null)
		{
			str += spaceBefore.toXml("spcBef");
		}

		if (spaceAfter != null)
		{
			str += spaceAfter.toXml("spcAft");
		}

		// Bullet children serialize through toString, which is expected to produce their complete
		// element markup.
		if (textBulletColor != null)
		{
			str += textBulletColor.toString();
		}

		if (textBulletSize != null)
		{
			str += textBulletSize.toString();
		}

		if (textBulletTypeface != null)
		{
			str += textBulletTypeface.toString();
		}

		if (textBullet != null)
		{
			str += textBullet.toString();
		}

		// The tabLst wrapper is written only when there is at least one tab stop, so an empty list
		// produces no element.
		if (tabStops.size() > 0)
		{
			str += "<a:tabLst>";

			for (int i = 0; i < tabStops.size(); i++)
			{
				str += tabStops.get(i).toString();
			}

			str += "</a:tabLst>";
		}

		// The default run properties are serialized first and kept only when
		// DefaultTextRunProperties.isEmpty reports the result as non-empty, so an untouched
		// instance adds no defRPr element.
		String defRPr = defaultTextRunProperties.toString();

		if (!DefaultTextRunProperties.isEmpty(defRPr))
		{
			str += defRPr;
		}

		str += "</a:" + elementName + ">";

		return str;
	}
}
