/*
 * Reads a w:tblPr element from a streaming XML reader into one field per child, lets callers
 * change the fields through getters and setters, and writes them back as markup in toString.
 * readProperties walks the start elements in the W namespace until the tblPr end tag. Children
 * with their own content (widths, borders, shading, margins) go to the reading constructors of
 * those types on the same shared reader. Plain children have their value taken straight from an
 * attribute. setBorders fills or clears the six border fields together, and clone calls clone on
 * every Width, border and shading child it holds.
 */
package com.syterel.office.word.tables;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.Border;
import com.syterel.office.word.BottomBorder;
import com.syterel.office.word.Color;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.HorizontalInsideBorder;
import com.syterel.office.word.LeftBorder;
import com.syterel.office.word.RightBorder;
import com.syterel.office.word.Shading;
import com.syterel.office.word.StandardBorderStyle;
import com.syterel.office.word.TopBorder;
import com.syterel.office.word.VerticalInsideBorder;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * Table-wide properties, a w:tblPr element. Objects stay null, ints -1 and enums NONE (FALSE for
 * the on/off flag) until set, and are then left out, so a fresh instance writes
 * "<w:tblPr></w:tblPr>", which isEmpty accepts. Children are written in schema order.
 */
public class TableProperties
{
	private String styleName;
	/**
	 * FALSE means w:bidiVisual is absent, and reading never produces it; reading yields only TRUE
	 * or OFF.
	 */
	private ExtendedBoolean rightToLeft = ExtendedBoolean.FALSE;
	/**
	 * -1 marks unset. toString writes any value of 0 or more, so a band size of 0 is kept.
	 */
	private int rowBandSize = -1;
	private int columnBandSize = -1;
	private Width width;
	private HorizontalAlignmentType alignment = HorizontalAlignmentType.NONE;
	private Width cellSpacing;
	private Width indentation;
	/**
	 * Borders from w:tblBorders, one field per side plus the two inside lines; setBorders replaces
	 * all six together.
	 */
	private TopBorder topBorder;
	private LeftBorder leftBorder;
	private BottomBorder bottomBorder;
	private RightBorder rightBorder;
	private HorizontalInsideBorder horizontalInsideBorder;
	private VerticalInsideBorder verticalInsideBorder;
	private Shading shading;
	/** w:tblLayout@w:type, "fixed" or "autofit"; null means unset. */
	private String layout;
	/**
	 * Cell margins from w:tblCellMar, one Width per side, each written back under its side name.
	 */
	private Width topMargin;
	private Width leftMargin;
	private Width bottomMargin;
	private Width rightMargin;
	/** w:tblLook@w:val, four hex digits such as "04A0". */
	private String look;
	private String caption;
	private String description;

	public TableProperties()
	{
	}

	/**
	 * Expects the reader on the w:tblPr start element and leaves it on the matching end element.
	 */
	public TableProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readProperties(reader);
	}

	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The reader starts on the tblPr start element itself; its name matches no branch, so the
		// first pass only advances. Each pass dispatches the current element, then tests for the
		// tblPr end, then steps forward, so a child reader that stops on its own end tag is
		// stepped past by the next call to next.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
			{
				String name = reader.get().getLocalName();
				// Read once for the branches that use w:val. An element without that attribute
				// gives null, which each branch either stores as is or guards against.
				String val = reader.get().getAttributeValue(Util.W, "val");

				if (name.equals("tblStyle"))
				{
					styleName = val;
				}
				else if (name.equals("bidiVisual"))
				{
					// A bare w:bidiVisual, or one whose value parseOnOff accepts, gives TRUE. Any
					// other value gives OFF rather than FALSE, so an explicit off is kept and
					// toString writes it back with w:val="0".
					rightToLeft = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
				}
				else if (name.equals("tblStyleRowBandSize") && val != null && val.length() > 0)
				{
					// A missing or empty value leaves -1; a non-numeric one makes Integer.parseInt
					// throw NumberFormatException out of the constructor.
					rowBandSize = Integer.parseInt(val);
				}
				else if (name.equals("tblStyleColBandSize") && val != null && val.length() > 0)
				{
					columnBandSize = Integer.parseInt(val);
				}
				else if (name.equals("tblW"))
				{
					// The element name is passed because Width serves several elements; toString
					// hands the same name back to toXmlString.
					width = new Width(reader, "tblW");
				}
				else if (name.equals("jc") && val != null && val.length() > 0)
				{
					// A missing or empty value leaves NONE, which toString omits.
					alignment = WordEnumUtil.parseHorizontalAlignmentType(val);
				}
				else if (name.equals("tblCellSpacing"))
				{
					cellSpacing = new Width(reader, "tblCellSpacing");
				}
				else if (name.equals("tblInd"))
				{
					indentation = new Width(reader, "tblInd");
				}
				else if (name.equals("tblBorders"))
				{
					// Side names mean borders here and margins inside tblCellMar, so each
					// container is read by its own loop.
					while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tblBorders") && reader.get().getNamespaceURI().equals(Util.W)))
					{
						// Stepping before testing means the tblBorders start element, which the
						// reader is still on, is never taken for a side. The loop ends on the
						// tblBorders end tag, which the outer loop then steps past.
						reader.get().next();

						if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
						{
							// Only the six known names are stored; any other child name falls
							// through and is stepped over by this loop.
							String side = reader.get().getLocalName();

							if (side.equals("top"))
							{
								topBorder = new TopBorder(reader);
							}
							else if (side.equals("left"))
							{
								leftBorder = new LeftBorder(reader);
							}
							else if (side.equals("bottom"))
							{
								bottomBorder = new BottomBorder(reader);
							}
							else if (side.equals("right"))
							{
								rightBorder = new RightBorder(reader);
							}
							else if (side.equals("insideH"))
							{
								horizontalInsideBorder = new HorizontalInsideBorder(reader);
							}
							else if (side.equals("insideV"))
							{
								verticalInsideBorder = new VerticalInsideBorder(reader);
							}
						}
					}
				}
				else if (name.equals("shd"))
				{
					shading = new Shading(reader);
				}
				else if (name.equals("tblLayout"))
				{
					// Unlike the other plain children, tblLayout keeps its value in w:type, not
					// w:val.
					layout = reader.get().getAttributeValue(Util.W, "type");
				}
				else if (name.equals("tblCellMar"))
				{
					while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tblCellMar") && reader.get().getNamespaceURI().equals(Util.W)))
					{
						reader.get().next();

						if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
						{
							String side = reader.get().getLocalName();

							if (side.equals("top"))
							{
								// The same tag names that mean borders inside tblBorders become
								// Width margins here, which is why this container has its own
								// loop.
								topMargin = new Width(reader, "top");
							}
							else if (side.equals("left"))
							{
								leftMargin = new Width(reader, "left");
							}
							else if (side.equals("bottom"))
							{
								bottomMargin = new Width(reader, "bottom");
							}
							else if (side.equals("right"))
							{
								rightMargin = new Width(reader, "right");
							}
						}
					}
				}
				else if (name.equals("tblLook"))
				{
					look = val;
				}
				else if (name.equals("tblCaption"))
				{
					caption = val;
				}
				else if (name.equals("tblDescription"))
				{
					description = val;
				}
			}

			// Tested after dispatch, so a pass that finishes on a child's end tag still checks
			// whether the next step reaches tblPr.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tblPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * True only for what toString returns when nothing is set.
	 */
	public static boolean isEmpty(String xml)
	{
		// Exact text comparison, so it holds only when toString writes no child at all. Setting
		// rightToLeft to OFF, for example, makes the result non-empty.
		return xml.equals("<w:tblPr></w:tblPr>");
	}

	/**
	 * Sets the same line style on all six table borders (outer edges and inside lines), half a
	 * point wide, in the automatic colour. NONE removes them.
	 */
	public void setBorders(StandardBorderStyle style)
	{
		// null is treated like NONE and clears all six borders.
		if (style == null || style == StandardBorderStyle.NONE)
		{
			topBorder = null;
			leftBorder = null;
			bottomBorder = null;
			rightBorder = null;
			horizontalInsideBorder = null;
			verticalInsideBorder = null;
			return;
		}

		topBorder = new TopBorder(style);
		leftBorder = new LeftBorder(style);
		bottomBorder = new BottomBorder(style);
		rightBorder = new RightBorder(style);
		horizontalInsideBorder = new HorizontalInsideBorder(style);
		verticalInsideBorder = new VerticalInsideBorder(style);

		// The array gathers the six new borders so one loop sets width 4, space 0 and the colour
		// on each. Each border gets its own new Color instance.
		Border[] borders = { topBorder, leftBorder, bottomBorder, rightBorder, horizontalInsideBorder, verticalInsideBorder };

		for (Border border : borders)
		{
			border.setWidth(4);
			border.setSpace(0);
			border.setColor(new Color("auto"));
		}
	}

	/**
	 * Strings and enum values are copied by reference. Each non-null Width, border and shading is
	 * replaced by its own clone.
	 */
	public TableProperties clone()
	{
		TableProperties copy = new TableProperties();
		copy.styleName = styleName;
		copy.rightToLeft = rightToLeft;
		copy.rowBandSize = rowBandSize;
		copy.columnBandSize = columnBandSize;
		copy.width = width != null ? width.clone() : null;
		copy.alignment = alignment;
		copy.cellSpacing = cellSpacing != null ? cellSpacing.clone() : null;
		copy.indentation = indentation != null ? indentation.clone() : null;
		copy.topBorder = topBorder != null ? topBorder.clone() : null;
		copy.leftBorder = leftBorder != null ? leftBorder.clone() : null;
		copy.bottomBorder = bottomBorder != null ? bottomBorder.clone() : null;
		copy.rightBorder = rightBorder != null ? rightBorder.clone() : null;
		copy.horizontalInsideBorder = horizontalInsideBorder != null ? horizontalInsideBorder.clone() : null;
		copy.verticalInsideBorder = verticalInsideBorder != null ? verticalInsideBorder.clone() : null;
		copy.shading = shading != null ? shading.clone() : null;
		copy.layout = layout;
		copy.topMargin = topMargin != null ? topMargin.clone() : null;
		copy.leftMargin = leftMargin != null ? leftMargin.clone() : null;
		copy.bottomMargin = bottomMargin != null ? bottomMargin.clone() : null;
		copy.rightMargin = rightMargin != null ? rightMargin.clone() : null;
		copy.look = look;
		copy.caption = caption;
		copy.description = description;
		return copy;
	}

	public HorizontalAlignmentType getAlignment()
	{
		return alignment;
	}

	public BottomBorder getBottomBorder()
	{
		return bottomBorder;
	}

	public Width getBottomMargin()
	{
		return bottomMargin;
	}

	public String getCaption()
	{
		return caption;
	}

	public Width getCellSpacing()
	{
		return cellSpacing;
	}

	public int getColumnBandSize()
	{
		return columnBandSize;
	}

	public String getDescription()
	{
		return description;
	}

	public HorizontalInsideBorder getHorizontalInsideBorder()
	{
		return horizontalInsideBorder;
	}

	public Width getIndentation()
	{
		return indentation;
	}

	public String getLayout()
	{
		return layout;
	}

	public LeftBorder getLeftBorder()
	{
		return leftBorder;
	}

	public Width getLeftMargin()
	{
		return leftMargin;
	}

	public String getLook()
	{
		return look;
	}

	public RightBorder getRightBorder()
	{
		return rightBorder;
	}

	public Width getRightMargin()
	{
		return rightMargin;
	}

	public ExtendedBoolean getRightToLeft()
	{
		return rightToLeft;
	}

	public int getRowBandSize()
	{
		return rowBandSize;
	}

	public Shading getShading()
	{
		return shading;
	}

	public String getStyleName()
	{
		return styleName;
	}

	public TopBorder getTopBorder()
	{
		return topBorder;
	}

	public Width getTopMargin()
	{
		return topMargin;
	}

	public VerticalInsideBorder getVerticalInsideBorder()
	{
		return verticalInsideBorder;
	}

	public Width getWidth()
	{
		return width;
	}

	public void setAlignment(HorizontalAlignmentType alignment)
	{
		this.alignment = alignment;
	}

	public void setBottomBorder(BottomBorder bottomBorder)
	{
		this.bottomBorder = bottomBorder;
	}

	public void setBottomMargin(Width bottomMargin)
	{
		this.bottomMargin = bottomMargin;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	public void setCellSpacing(Width cellSpacing)
	{
		this.cellSpacing = cellSpacing;
	}

	/**
	 * A negative value means unset and is left out by toString.
	 */
	public void setColumnBandSize(int columnBandSize)
	{
		this.columnBandSize = columnBandSize;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setHorizontalInsideBorder(HorizontalInsideBorder horizontalInsideBorder)
	{
		this.horizontalInsideBorder = horizontalInsideBorder;
	}

	public void setIndentation(Width indentation)
	{
		this.indentation = indentation;
	}

	public void setLayout(String layout)
	{
		this.layout = layout;
	}

	public void setLeftBorder(LeftBorder leftBorder)
	{
		this.leftBorder = leftBorder;
	}

	public void setLeftMargin(Width leftMargin)
	{
		this.leftMargin = leftMargin;
	}

	public void setLook(String look)
	{
		this.look = look;
	}

	public void setRightBorder(RightBorder rightBorder)
	{
		this.rightBorder = rightBorder;
	}

	public void setRightMargin(Width rightMargin)
	{
		this.rightMargin = rightMargin;
	}

	public void setRightToLeft(ExtendedBoolean rightToLeft)
	{
		this.rightToLeft = rightToLeft;
	}

	/**
	 * A negative value means unset and is left out by toString.
	 */
	public void setRowBandSize(int rowBandSize)
	{
		this.rowBandSize = rowBandSize;
	}

	public void setShading(Shading shading)
	{
		this.shading = shading;
	}

	public void setStyleName(String styleName)
	{
		this.styleName = styleName;
	}

	public void setTopBorder(TopBorder topBorder)
	{
		this.topBorder = topBorder;
	}

	public void setTopMargin(Width topMargin)
	{
		this.topMargin = topMargin;
	}

	public void setVerticalInsideBorder(VerticalInsideBorder verticalInsideBorder)
	{
		this.verticalInsideBorder = verticalInsideBorder;
	}

	public void setWidth(Width width)
	{
		this.width = width;
	}

	@Override
	public String toString()
	{
		// Appends each set child in schema order. String values go through
		// Util.encodeEscapeCharacters; ints and enum-derived text are written as they are.
		String xml = "<w:tblPr>";

		if (styleName != null)
		{
			xml += "<w:tblStyle w:val=\"" + Util.encodeEscapeCharacters(styleName) + "\"/>";
		}

		// FALSE writes nothing, TRUE writes a bare w:bidiVisual, and any other value writes it
		// with w:val="0".
		if (rightToLeft != ExtendedBoolean.FALSE)
		{
			xml += rightToLeft == ExtendedBoolean.TRUE ? "<w:bidiVisual/>" : "<w:bidiVisual w:val=\"0\"/>";
		}

		// Only negatives are omitted. A band size of 1 writes <w:tblStyleRowBandSize w:val="1"/>.
		if (rowBandSize >= 0)
		{
			xml += "<w:tblStyleRowBandSize w:val=\"" + rowBandSize + "\"/>";
		}

		if (columnBandSize >= 0)
		{
			xml += "<w:tblStyleColBandSize w:val=\"" + columnBandSize + "\"/>";
		}

		if (width != null)
		{
			xml += width.toXmlString("tblW");
		}

		if (alignment != HorizontalAlignmentType.NONE)
		{
			// The enum overload of parseHorizontalAlignmentType turns the value back into its
			// attribute text.
			xml += "<w:jc w:val=\"" + WordEnumUtil.parseHorizontalAlignmentType(alignment) + "\"/>";
		}

		if (cellSpacing != null)
		{
			xml += cellSpacing.toXmlString("tblCellSpacing");
		}

		if (indentation != null)
		{
			xml += indentation.toXmlString("tblInd");
		}

		// The container is written only when at least one border is set. It then holds just the
		// set ones, in the order top, left, bottom, right, insideH, insideV, each writing its own
		// tag.
		if (topBorder != null || leftBorder != null || bottomBorder != null || rightBorder != null || horizontalInsideBorder != null || verticalInsideBorder != null)
		{
			xml += "<w:tblBorders>";
			xml += topBorder != null ? topBorder.toString() : "";
			xml += leftBorder != null ? leftBorder.toString() : "";
			xml += bottomBorder != null ? bottomBorder.toString() : "";
			xml += rightBorder != null ? rightBorder.toString() : "";
			xml += horizontalInsideBorder != null ? horizontalInsideBorder.toString() : "";
			xml += verticalInsideBorder != null ? verticalInsideBorder.toString() : "";
			xml += "</w:tblBorders>";
		}

		if (shading != null)
		{
			xml += shading.toString();
		}

		if (layout != null)
		{
			xml += "<w:tblLayout w:type=\"" + Util.encodeEscapeCharacters(layout) + "\"/>";
		}

		// The same rule applies to cell margins: the wrapper appears only if some side is set, and
		// each side is written by Width under its side name.
		if (topMargin != null || leftMargin != null || bottomMargin != null || rightMargin != null)
		{
			xml += "<w:tblCellMar>";
			xml += topMargin != null ? topMargin.toXmlString("top") : "";
			xml += leftMargin != null ? leftMargin.toXmlString("left") : "";
			xml += bottomMargin != null ? bottomMargin.toXmlString("bottom") : "";
			xml += rightMargin != null ? rightMargin.toXmlString("right") : "";
			xml += "</w:tblCellMar>";
		}

		if (look != null)
		{
			xml += "<w:tblLook w:val=\"" + Util.encodeEscapeCharacters(look) + "\"/>";
		}

		if (caption != null)
		{
			xml += "<w:tblCaption w:val=\"" + Util.encodeEscapeCharacters(caption) + "\"/>";
		}

		if (description != null)
		{
			xml += "<w:tblDescription w:val=\"" + Util.encodeEscapeCharacters(description) + "\"/>";
		}

		return xml + "</w:tblPr>";
	}
}
