/*
 * Holds a table row's w:trPr settings and converts them between XML and fields. readProperties
 * walks the element's children and sets one field per recognised W-namespace element, and toString
 * writes back only the fields moved off their unset value. Row calls isEmpty on that output to
 * drop an empty w:trPr. clone copies every field, cloning the Width and ConditionalFormatting
 * objects, while setters store values as given, including null.
 */
package com.syterel.office.word.tables;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.ConditionalFormatting;
import com.syterel.office.word.HeightRule;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

/**
 * Table row properties, a w:trPr element. Objects stay null, ints -1, enums NONE and flags FALSE
 * until set, and are then left out, so a fresh instance writes "<w:trPr></w:trPr>", which isEmpty
 * accepts. Flags follow the library's tri-state: TRUE writes the bare element, OFF w:val="0".
 */
public class RowProperties
{
	private ConditionalFormatting conditionalFormatting;
	/**
	 * -1 means unset; any value above -1, including 0, is written.
	 */
	private long divId = -1;
	/**
	 * -1 means unset; 0 and above are written, and gridAfter follows the same rule.
	 */
	private int gridBefore = -1;
	private int gridAfter = -1;
	private Width widthBefore;
	private Width widthAfter;
	/**
	 * FALSE means absent and is not written; TRUE and OFF both are.
	 */
	private ExtendedBoolean cantSplit = ExtendedBoolean.FALSE;
	/** Row height in twips (w:trHeight), with its rule. */
	private int height = -1;
	private HeightRule heightRule = HeightRule.NONE;
	private ExtendedBoolean header = ExtendedBoolean.FALSE;
	private Width cellSpacing;
	private HorizontalAlignmentType alignment = HorizontalAlignmentType.NONE;
	private ExtendedBoolean hidden = ExtendedBoolean.FALSE;

	public RowProperties()
	{
	}

	/**
	 * Expects the reader on the w:trPr start element and leaves it on the matching end element.
	 */
	public RowProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readProperties(reader);
	}

	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W))
			{
				String name = reader.get().getLocalName();
				// val is read for every element, so elements whose value lives elsewhere, such as
				// wBefore, simply ignore it.
				String val = reader.get().getAttributeValue(Util.W, "val");

				// An empty or missing w:val leaves the field at its unset value rather than
				// failing.
				if (name.equals("cnfStyle") && val != null && val.length() > 0)
				{
					conditionalFormatting = new ConditionalFormatting(val);
				}
				else if (name.equals("divId") && val != null && val.length() > 0)
				{
					// A w:val that is not a number makes parseLong or parseInt throw
					// NumberFormatException out of the constructor.
					divId = Long.parseLong(val);
				}
				else if (name.equals("gridBefore") && val != null && val.length() > 0)
				{
					gridBefore = Integer.parseInt(val);
				}
				else if (name.equals("gridAfter") && val != null && val.length() > 0)
				{
					gridAfter = Integer.parseInt(val);
				}
				else if (name.equals("wBefore"))
				{
					widthBefore = new Width(reader, "wBefore");
				}
				else if (name.equals("wAfter"))
				{
					widthAfter = new Width(reader, "wAfter");
				}
				else if (name.equals("cantSplit"))
				{
					// A bare element means on; otherwise a value EnumUtil.parseOnOff accepts gives
					// TRUE and any other gives OFF, so a value parseOnOff rejects is kept as OFF
					// and written back as w:val="0" rather than being dropped.
					cantSplit = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
				}
				else if (name.equals("trHeight"))
				{
					// Height and rule are read independently; each empty or missing attribute
					// leaves its field unset.
					String rule = reader.get().getAttributeValue(Util.W, "hRule");

					if (val != null && val.length() > 0)
					{
						height = Integer.parseInt(val);
					}

					if (rule != null && rule.length() > 0)
					{
						heightRule = WordEnumUtil.parseHeightRule(rule);
					}
				}
				else if (name.equals("tblHeader"))
				{
					header = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
				}
				else if (name.equals("tblCellSpacing"))
				{
					cellSpacing = new Width(reader, "tblCellSpacing");
				}
				else if (name.equals("jc") && val != null && val.length() > 0)
				{
					// jc is read through WordEnumUtil.parseHorizontalAlignmentType and written
					// back with its reverse overload in toString.
					alignment = WordEnumUtil.parseHorizontalAlignmentType(val);
				}
				else if (name.equals("hidden"))
				{
					hidden = val == null || EnumUtil.parseOnOff(val) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
				}
			}

			// Stops on the first w:trPr end element and leaves the reader there for Row's loop,
			// which then calls next() itself.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("trPr") && reader.get().getNamespaceURI().equals(Util.W))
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
		// An exact string match: if toString's opening or closing tag changes, this literal must
		// change with it, or empty w:trPr elements will be written.
		return xml.equals("<w:trPr></w:trPr>");
	}

	public RowProperties clone()
	{
		RowProperties copy = new RowProperties();
		// The remaining fields are copied as they are; only the Width and ConditionalFormatting
		// objects are cloned, so edits to the copy's widths do not reach this instance.
		copy.conditionalFormatting = conditionalFormatting != null ? conditionalFormatting.clone() : null;
		copy.divId = divId;
		copy.gridBefore = gridBefore;
		copy.gridAfter = gridAfter;
		copy.widthBefore = widthBefore != null ? widthBefore.clone() : null;
		copy.widthAfter = widthAfter != null ? widthAfter.clone() : null;
		copy.cantSplit = cantSplit;
		copy.height = height;
		copy.heightRule = heightRule;
		copy.header = header;
		copy.cellSpacing = cellSpacing != null ? cellSpacing.clone() : null;
		copy.alignment = alignment;
		copy.hidden = hidden;
		return copy;
	}

	public HorizontalAlignmentType getAlignment()
	{
		return alignment;
	}

	public ExtendedBoolean getCantSplit()
	{
		return cantSplit;
	}

	public Width getCellSpacing()
	{
		return cellSpacing;
	}

	public ConditionalFormatting getConditionalFormatting()
	{
		return conditionalFormatting;
	}

	public long getDivID()
	{
		return divId;
	}

	public int getGridAfter()
	{
		return gridAfter;
	}

	public int getGridBefore()
	{
		return gridBefore;
	}

	public ExtendedBoolean getHeader()
	{
		return header;
	}

	public int getHeight()
	{
		return height;
	}

	public HeightRule getHeightRule()
	{
		return heightRule;
	}

	public ExtendedBoolean getHidden()
	{
		return hidden;
	}

	public Width getWidthAfter()
	{
		return widthAfter;
	}

	public Width getWidthBefore()
	{
		return widthBefore;
	}

	public void setAlignment(HorizontalAlignmentType alignment)
	{
		this.alignment = alignment;
	}

	public void setCantSplit(ExtendedBoolean cantSplit)
	{
		this.cantSplit = cantSplit;
	}

	public void setCellSpacing(Width cellSpacing)
	{
		this.cellSpacing = cellSpacing;
	}

	public void setConditionalFormatting(ConditionalFormatting conditionalFormatting)
	{
		this.conditionalFormatting = conditionalFormatting;
	}

	public void setDivID(long divId)
	{
		this.divId = divId;
	}

	public void setGridAfter(int gridAfter)
	{
		this.gridAfter = gridAfter;
	}

	public void setGridBefore(int gridBefore)
	{
		this.gridBefore = gridBefore;
	}

	public void setHeader(ExtendedBoolean header)
	{
		this.header = header;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setHeightRule(HeightRule heightRule)
	{
		this.heightRule = heightRule;
	}

	public void setHidden(ExtendedBoolean hidden)
	{
		this.hidden = hidden;
	}

	public void setWidthAfter(Width widthAfter)
	{
		this.widthAfter = widthAfter;
	}

	public void setWidthBefore(Width widthBefore)
	{
		this.widthBefore = widthBefore;
	}

	@Override
	public String toString()
	{
		// Children are written in one fixed order, independent of the order they were read in.
		String xml = "<w:trPr>";

		if (conditionalFormatting != null)
		{
			xml += "<w:cnfStyle w:val=\"" + conditionalFormatting.toString() + "\"/>";
		}

		if (divId > -1)
		{
			xml += "<w:divId w:val=\"" + divId + "\"/>";
		}

		if (gridBefore >= 0)
		{
			xml += "<w:gridBefore w:val=\"" + gridBefore + "\"/>";
		}

		if (gridAfter >= 0)
		{
			xml += "<w:gridAfter w:val=\"" + gridAfter + "\"/>";
		}

		if (widthBefore != null)
		{
			xml += widthBefore.toXmlString("wBefore");
		}

		if (widthAfter != null)
		{
			xml += widthAfter.toXmlString("wAfter");
		}

		if (cantSplit != ExtendedBoolean.FALSE)
		{
			xml += cantSplit == ExtendedBoolean.TRUE ? "<w:cantSplit/>" : "<w:cantSplit w:val=\"0\"/>";
		}

		// The rule is written only inside w:trHeight, so a heightRule set while height is -1 is
		// dropped; height 400 with rule NONE writes <w:trHeight w:val="400"/>.
		if (height >= 0)
		{
			xml += "<w:trHeight w:val=\"" + height + "\"";

			if (heightRule != HeightRule.NONE)
			{
				// The overload taking a HeightRule turns the enum back into its attribute text.
				xml += " w:hRule=\"" + WordEnumUtil.parseHeightRule(heightRule) + "\"";
			}

			xml += "/>";
		}

		if (header != ExtendedBoolean.FALSE)
		{
			xml += header == ExtendedBoolean.TRUE ? "<w:tblHeader/>" : "<w:tblHeader w:val=\"0\"/>";
		}

		if (cellSpacing != null)
		{
			xml += cellSpacing.toXmlString("tblCellSpacing");
		}

		if (alignment != HorizontalAlignmentType.NONE)
		{
			xml += "<w:jc w:val=\"" + WordEnumUtil.parseHorizontalAlignmentType(alignment) + "\"/>";
		}

		// hidden follows the same three-state rule as cantSplit and tblHeader.
		if (hidden != ExtendedBoolean.FALSE)
		{
			xml += hidden == ExtendedBoolean.TRUE ? "<w:hidden/>" : "<w:hidden w:val=\"0\"/>";
		}

		return xml + "</w:trPr>";
	}
}
