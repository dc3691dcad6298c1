/*
 * Holds the properties of one table cell as read from and written to a w:tcPr element: width, grid
 * span, merge markers, borders, shading, margins, wrap and fit flags, text direction, vertical
 * alignment and a tracked merge revision. The stream constructor walks the tcPr element once,
 * fills the fields it recognises and hands nested elements to their own types. Getters and setters
 * expose the fields, clone copies them, and toString writes them back. Unset values are held as
 * null, -1, NONE or ExtendedBoolean.FALSE, and toString leaves each of those out. An object with
 * nothing set therefore yields "<w:tcPr></w:tcPr>", the exact string isEmpty tests for.
 */
package com.syterel.office.word.tables;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.BottomBorder;
import com.syterel.office.word.ConditionalFormatting;
import com.syterel.office.word.HorizontalInsideBorder;
import com.syterel.office.word.LeftBorder;
import com.syterel.office.word.RightBorder;
import com.syterel.office.word.Shading;
import com.syterel.office.word.TextDirection;
import com.syterel.office.word.TopBorder;
import com.syterel.office.word.TopLeftBottomRightDiagonalBorder;
import com.syterel.office.word.TopRightBottomLeftDiagonalBorder;
import com.syterel.office.word.VerticalAlignmentType;
import com.syterel.office.word.VerticalInsideBorder;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class CellProperties
{
	/**
	 * Border fields are filled only from children of w:tcBorders. The same local names under
	 * w:tcMar fill the margin fields instead.
	 */
	private TopBorder topBorder;
	private BottomBorder bottomBorder;
	private RightBorder rightBorder;
	private LeftBorder leftBorder;
	private VerticalInsideBorder verticalInsideBorder;
	private HorizontalInsideBorder horizontalInsideBorder;
	private TopRightBottomLeftDiagonalBorder topRightBottomLeftDiagonalBorder;
	private TopLeftBottomRightDiagonalBorder topLeftBottomRightDiagonalBorder;

	/**
	 * Merge markers are built from the stream by their own types and written back through their
	 * own toString.
	 */
	private HorizontallyMergedCell horizontallyMergedCell;
	private VerticallyMergedCell verticallyMergedCell;
	private Shading shading;
	/**
	 * Width serves both the cell width (tcW) and the four margin exceptions. Because one type
	 * produces several differently named elements, the element name is passed in when reading and
	 * again to toXmlString when writing.
	 */
	private Width width;

	/**
	 * Margin exceptions come from the top, bottom, right and left children of w:tcMar. Null means
	 * that side has no cell-level margin.
	 */
	private Width bottomMarginException;
	private Width topMarginException;
	private Width rightMarginException;
	private Width leftMarginException;

	private ConditionalFormatting conditionalFormatting;
	/**
	 * Tracked merge revision from w:cellMerge, written last inside tcPr.
	 */
	private CellMerge merge;
	/**
	 * -1 means no w:gridSpan was read or set. toString writes any value of 0 or more, so 0 is
	 * emitted too.
	 */
	private int gridSpan = -1;
	/**
	 * Three states: FALSE means the element is absent and nothing is written, TRUE means on and is
	 * written as a bare element, and OFF means explicitly switched off and is written with
	 * w:val="0".
	 */
	private ExtendedBoolean noWrap = ExtendedBoolean.FALSE;
	private ExtendedBoolean fitText = ExtendedBoolean.FALSE;
	private ExtendedBoolean hideMark = ExtendedBoolean.FALSE;
	/**
	 * NONE means absent, and toString skips it.
	 */
	private VerticalAlignmentType verticalAlignment = VerticalAlignmentType.NONE;
	private TextDirection textDirection = TextDirection.NONE;

	public CellProperties()
	{
		
	}

	/**
	 * Returns with the reader on the matching w:tcPr end element, which is the stop condition of
	 * readProperties.
	 */
	public CellProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readProperties(reader);
	}

	/**
	 * Each pass inspects the current event and lets at most one branch act on a w-namespace start
	 * element. It then checks for the tcPr end before advancing. CellMerge's constructor leaves
	 * the reader on its own end element, so the closing next() steps past it. Children with other
	 * names or namespaces are stepped over, and their data is dropped rather than kept for
	 * toString.
	 */
	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{	
		while(true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gridSpan") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// A missing or empty val leaves gridSpan at -1. A non-numeric val throws
				// NumberFormatException.
				String gridSpanString = reader.get().getAttributeValue(Util.W, "val");

				if (gridSpanString != null && gridSpanString.length() > 0)
				{
					gridSpan = Integer.parseInt(gridSpanString);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cnfStyle") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// The whole val string goes to ConditionalFormatting. A missing or empty val
				// leaves the field null.
				String conditionalFormattingString = reader.get().getAttributeValue(Util.W, "val");
				
				if (conditionalFormattingString != null && conditionalFormattingString.length() > 0)
				{
					conditionalFormatting = new ConditionalFormatting(conditionalFormattingString);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hMerge") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// The merge, width and shading branches hand the reader to that type's
				// constructor, which starts from the current start element.
				horizontallyMergedCell = new HorizontallyMergedCell(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("vMerge") && reader.get().getNamespaceURI().equals(Util.W))
			{
				verticallyMergedCell = new VerticallyMergedCell(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("vAlign") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// A missing or empty val keeps NONE.
				String verticalAlignmentString = reader.get().getAttributeValue(Util.W, "val");

				if (verticalAlignmentString != null && verticalAlignmentString.length() > 0)
				{
				    verticalAlignment = WordEnumUtil.parseVerticalAlignmentType(verticalAlignmentString);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textDirection") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String textDirectionString = reader.get().getAttributeValue(Util.W, "val");
				
				if (textDirectionString != null && textDirectionString.length() > 0)
				{
					textDirection = WordEnumUtil.parseTextDirection(textDirectionString);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcW") && reader.get().getNamespaceURI().equals(Util.W))
			{					
				width = new Width(reader, "tcW");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("noWrap") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// With no val attribute the bare element means on, giving TRUE. A val for which
				// EnumUtil.parseOnOff returns false gives OFF, and any other val gives TRUE.
				String noWrapString = reader.get().getAttributeValue(Util.W, "val");
				noWrap = noWrapString != null && !EnumUtil.parseOnOff(noWrapString) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcFitText") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String fitTextString = reader.get().getAttributeValue(Util.W, "val");
				// Same three-way rule as noWrap.
				fitText = fitTextString != null && !EnumUtil.parseOnOff(fitTextString) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hideMark") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String hideMarkString = reader.get().getAttributeValue(Util.W, "val");
				// Same three-way rule as noWrap.
				hideMark = hideMarkString != null && !EnumUtil.parseOnOff(hideMarkString) ? ExtendedBoolean.OFF : ExtendedBoolean.TRUE;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shd") && reader.get().getNamespaceURI().equals(Util.W))
			{
				shading = new Shading(reader);
			}	
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cellMerge") && reader.get().getNamespaceURI().equals(Util.W))
			{
				merge = new CellMerge(reader);
			}	
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcBorders") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// The inner loop starts on the tcBorders start element itself, which matches none
				// of the side names, and runs until the tcBorders end. The outer loop then sees an
				// end element that is not tcPr and advances. Handling the sides here keeps top,
				// left and the rest from being confused with margin children.
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals(Util.W))
					{
						topBorder = new TopBorder(reader);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals(Util.W))
					{
						bottomBorder = new BottomBorder(reader);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals(Util.W))
					{
						rightBorder = new RightBorder(reader);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals(Util.W))
					{
						leftBorder = new LeftBorder(reader);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insideH") && reader.get().getNamespaceURI().equals(Util.W))
					{
						horizontalInsideBorder = new HorizontalInsideBorder(reader);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insideV") && reader.get().getNamespaceURI().equals(Util.W))
					{
						verticalInsideBorder = new VerticalInsideBorder(reader);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tr2bl") && reader.get().getNamespaceURI().equals(Util.W))
					{
						topRightBottomLeftDiagonalBorder = new TopRightBottomLeftDiagonalBorder(reader);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tl2br") && reader.get().getNamespaceURI().equals(Util.W))
					{
						topLeftBottomRightDiagonalBorder = new TopLeftBottomRightDiagonalBorder(reader);
					}

					// The end check sits outside the else-if chain, so it is tested on every
					// event. The loop therefore stops on the tcBorders end without stepping past
					// it.
					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcBorders") && reader.get().getNamespaceURI().equals(Util.W))
					{
						break;
					}
					
					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcMar") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// Same pattern as tcBorders, but here the side names build Width objects, each
				// given its own element name.
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals(Util.W))
					{
						topMarginException = new Width(reader, "top");
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals(Util.W))
					{
						bottomMarginException = new Width(reader, "bottom");
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals(Util.W))
					{
						rightMarginException = new Width(reader, "right");
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals(Util.W))
					{
						leftMarginException = new Width(reader, "left");
					}
					
					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcMar") && reader.get().getNamespaceURI().equals(Util.W))
					{
						break;
					}
					
					reader.get().next();
				}
			}
			
			// Breaking here leaves the reader on the tcPr end element for the caller.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			reader.get().next();
		}
	}

	/**
	 * Compares against the exact text toString produces when every field is unset. Any other
	 * string, including one with whitespace between the tags, returns false. A null argument
	 * throws NullPointerException.
	 */
	public static boolean isEmpty(String xml)
	{
		if (xml.equals("<w:tcPr></w:tcPr>"))
		{
			return true;
		}
		
		return false;
	}

	@Override
	public CellProperties clone()
	{
		// Enums, flags and gridSpan are copied directly. The border, margin, width, shading,
		// conditional-formatting, vertical-merge and cell-merge objects are cloned when non-null,
		// so editing those on the copy leaves this object unchanged.
		CellProperties cellProperties = new CellProperties();

		if (bottomBorder != null)
		{
			cellProperties.bottomBorder = bottomBorder.clone();
		}
		
		if (bottomMarginException != null)
		{
			cellProperties.bottomMarginException = bottomMarginException.clone();
		}
		
		if (conditionalFormatting != null)
		{
			cellProperties.conditionalFormatting = conditionalFormatting.clone();
		}
		
		cellProperties.fitText = fitText;
		cellProperties.gridSpan = gridSpan;
		cellProperties.hideMark = hideMark;
		
		if (horizontalInsideBorder != null)
		{
			cellProperties.horizontalInsideBorder = horizontalInsideBorder.clone();
		}
		
		cellProperties.horizontallyMergedCell = horizontallyMergedCell;
		
		if (leftBorder != null)
		{
			cellProperties.leftBorder = leftBorder.clone();
		}
		
		if (leftMarginException != null)
		{
			cellProperties.leftMarginException = leftMarginException.clone();
		}
		
		if (merge != null)
		{
			cellProperties.merge = merge.clone();
		}
		
		cellProperties.noWrap = noWrap;
		
		if (rightBorder != null)
		{
			cellProperties.rightBorder = rightBorder.clone();
		}
		
		if (rightMarginException != null)
		{
			cellProperties.rightMarginException = rightMarginException.clone();
		}
		
		if (shading != null)
		{
			cellProperties.shading = shading.clone();
		}
		
		cellProperties.textDirection = textDirection;
		
		if (topBorder != null)
		{
			cellProperties.topBorder = topBorder.clone();
		}
		
		if (topLeftBottomRightDiagonalBorder != null)
		{
			cellProperties.topLeftBottomRightDiagonalBorder = topLeftBottomRightDiagonalBorder.clone();
		}
		
		if (topMarginException != null)
		{
			cellProperties.topMarginException = topMarginException.clone();
		}
		
		if (topRightBottomLeftDiagonalBorder != null)
		{
			cellProperties.topRightBottomLeftDiagonalBorder = topRightBottomLeftDiagonalBorder.clone();
		}
		
		cellProperties.verticalAlignment = verticalAlignment;
		
		if (verticalInsideBorder != null)
		{
			cellProperties.verticalInsideBorder = verticalInsideBorder.clone();
		}
		
		if (verticallyMergedCell != null)
		{
			cellProperties.verticallyMergedCell = verticallyMergedCell.clone();
		}
		
		if (width != null)
		{
			cellProperties.width = width.clone();
		}
		
		return cellProperties;
	}

	public BottomBorder getBottomBorder()
	{		
		return bottomBorder;
	}

	public Width getBottomMarginException()
	{
		return bottomMarginException;
	}

	public ConditionalFormatting getConditionalFormatting()
	{
		return conditionalFormatting;
	}

	public ExtendedBoolean getFitText()
	{
		return fitText;
	}

	public int getGridSpan()
	{
		return gridSpan;
	}

	public ExtendedBoolean getHideMark()
	{
		return hideMark;
	}

	public HorizontalInsideBorder getHorizontalInsideBorder()
	{
		return horizontalInsideBorder;
	}

	public HorizontallyMergedCell getHorizontallyMergedCell()
	{
		return horizontallyMergedCell;
	}

	public LeftBorder getLeftBorder()
	{		
		return leftBorder;
	}

	public Width getLeftMarginException()
	{
		return leftMarginException;
	}

	public CellMerge getMerge()
	{
		return merge;
	}

	public ExtendedBoolean getNoWrap()
	{	
		return noWrap;
	}

	public RightBorder getRightBorder()
	{
		return rightBorder;
	}

	public Width getRightMarginException()
	{
		return rightMarginException;
	}

	public Shading getShading()
	{
		return shading;
	}

	public TextDirection getTextDirection()
	{		
		return textDirection;
	}

	public TopBorder getTopBorder()
	{		
		return topBorder;
	}

	public TopLeftBottomRightDiagonalBorder getTopLeftBottomRightDiagonalBorder()
	{		
		return topLeftBottomRightDiagonalBorder;
	}

	public Width getTopMarginException()
	{
		return topMarginException;
	}

	public TopRightBottomLeftDiagonalBorder getTopRightBottomLeftDiagonalBorder()
	{
		return topRightBottomLeftDiagonalBorder;
	}

	public VerticalAlignmentType getVerticalAlignment()
	{
		return verticalAlignment;
	}

	public VerticalInsideBorder getVerticalInsideBorder()
	{
		return verticalInsideBorder;
	}

	public VerticallyMergedCell getVerticallyMergedCell()
	{
		return verticallyMergedCell;
	}

	public Width getWidth()
	{
		return width;
	}

	public void setBottomBorder(BottomBorder bottomBorder)
	{
		this.bottomBorder = bottomBorder;
	}

	public void setBottomMarginException(Width width)
	{
		this.bottomMarginException = width;
	}

	public void setConditionalFormatting(ConditionalFormatting conditionalFormatting)
	{
		this.conditionalFormatting = conditionalFormatting;
	}

	public void setFitText(ExtendedBoolean fitText)
	{
		this.fitText = fitText;
	}

	public void setGridSpan(int gridSpan)
	{
		this.gridSpan = gridSpan;
	}

	public void setHideMark(ExtendedBoolean hideMark)
	{
		this.hideMark = hideMark;
	}

	public void setHorizontalInsideBorder(HorizontalInsideBorder horizontalInsideBorder)
	{
		this.horizontalInsideBorder = horizontalInsideBorder;
	}

	public void setHorizontallyMergedCell(HorizontallyMergedCell horizontallyMergedCell)
	{
		this.horizontallyMergedCell = horizontallyMergedCell;
	}

	public void setLeftBorder(LeftBorder leftBorder)
	{
		this.leftBorder = leftBorder;
	}

	public void setLeftMarginException(Width width)
	{
		this.leftMarginException = width;
	}

	public void setMerge(CellMerge merge)
	{
		this.merge = merge;
	}

	public void setNoWrap(ExtendedBoolean noWrap)
	{
		this.noWrap = noWrap;
	}

	public void setRightBorder(RightBorder rightBorder)
	{
		this.rightBorder = rightBorder;
	}

	public void setRightMarginException(Width width)
	{
		this.rightMarginException = width;
	}

	public void setShading(Shading shading)
	{
		this.shading = shading;
	}

	public void setTextDirection(TextDirection textDirection)
	{
		this.textDirection = textDirection;
	}

	public void setTopBorder(TopBorder topBorder)
	{
		this.topBorder = topBorder;
	}

	public void setTopLeftBottomRightDiagonalBorder(TopLeftBottomRightDiagonalBorder topLeftBottomRightDiagonalBorder)
	{
		this.topLeftBottomRightDiagonalBorder = topLeftBottomRightDiagonalBorder;
	}

	public void setTopMarginException(Width width)
	{
		this.topMarginException = width;
	}

	public void setTopRightBottomLeftDiagonalBorder(TopRightBottomLeftDiagonalBorder topRightBottomLeftDiagonalBorder)
	{
		this.topRightBottomLeftDiagonalBorder = topRightBottomLeftDiagonalBorder;
	}

	public void setVerticalAlignment(VerticalAlignmentType verticalAlignmentType)
	{
		this.verticalAlignment = verticalAlignmentType;
	}

	public void setVerticalInsideBorder(VerticalInsideBorder verticalInsideBorder)
	{
		this.verticalInsideBorder = verticalInsideBorder;
	}

	public void setVerticallyMergedCell(VerticallyMergedCell verticallyMergedCell)
	{
		this.verticallyMergedCell = verticallyMergedCell;
	}

	public void setWidth(Width width)
	{
		this.width = width;
	}

	@Override
	public String toString()
	{
		// The bare opening tag is the start unless cnfStyle must come first.
		String xml = "<w:tcPr>";

		if (conditionalFormatting != null)
		{
			// cnfStyle must be the first child, so the opening text is rebuilt with it included
			// instead of appended.
			xml = "<w:tcPr><w:cnfStyle w:val=\"" + conditionalFormatting.toString() + "\"/>";
		}
		
		// Children are appended in the order of the tcPr schema sequence: cnfStyle, tcW, gridSpan,
		// hMerge, vMerge, tcBorders, shd, noWrap, tcMar, textDirection, tcFitText, vAlign,
		// hideMark, cellMerge. The reader accepts any order, but output always follows this one.
		if (width != null)
		{
			xml += width.toXmlString("tcW");
		}
		
		if (gridSpan >= 0)
		{
			xml += "<w:gridSpan w:val=\"" + gridSpan + "\"/>";
		}
		
		if (horizontallyMergedCell != null)
		{
			xml += horizontallyMergedCell.toString();
		}
		
		if (verticallyMergedCell != null)
		{
			xml += verticallyMergedCell.toString();
		}

		// The wrapper is written only when at least one side is set, so an object with no borders
		// emits no empty tcBorders element.
		if (topBorder != null || bottomBorder != null || rightBorder != null || leftBorder != null || horizontalInsideBorder != null || verticalInsideBorder != null || topRightBottomLeftDiagonalBorder != null || topLeftBottomRightDiagonalBorder != null)
		{
			xml += "<w:tcBorders>";
			
			// Sides go out as top, left, bottom, right, insideH, insideV, tl2br, tr2bl, regardless
			// of the order they were read in.
			if (topBorder != null)
			{
				xml += topBorder.toString();
			}

			if (leftBorder != null)
			{
				xml += leftBorder.toString();
			}

			if (bottomBorder != null)
			{
				xml += bottomBorder.toString();
			}

			if (rightBorder != null)
			{
				xml += rightBorder.toString();
			}
			
			if (horizontalInsideBorder != null)
			{
				xml += horizontalInsideBorder.toString();
			}
			
			if (verticalInsideBorder != null)
			{
				xml += verticalInsideBorder.toString();
			}
			
			if (topLeftBottomRightDiagonalBorder != null)
			{
				xml += topLeftBottomRightDiagonalBorder.toString();
			}
			
			if (topRightBottomLeftDiagonalBorder != null)
			{
				xml += topRightBottomLeftDiagonalBorder.toString();
			}

			xml += "</w:tcBorders>";
		}

		if (shading != null)
		{
			xml += shading.toString();
		}

		// FALSE writes nothing, TRUE writes the bare element and OFF writes w:val="0". This
		// restores the three states the reader recognises.
		if (noWrap != ExtendedBoolean.FALSE)
		{
			if (noWrap == ExtendedBoolean.TRUE)
			{
				xml += "<w:noWrap/>";
			}
			else
			{
				xml += "<w:noWrap w:val=\"0\"/>";
			}
		}

		// As with borders, tcMar appears only when some margin is set. Sides follow the order top,
		// left, bottom, right.
		if (bottomMarginException != null || topMarginException != null || rightMarginException != null || leftMarginException != null)
		{
			xml += "<w:tcMar>";
			
			if (topMarginException != null)
			{
				xml += topMarginException.toXmlString("top");
			}

			if (leftMarginException != null)
			{
				xml += leftMarginException.toXmlString("left");
			}

			if (bottomMarginException != null)
			{
				xml += bottomMarginException.toXmlString("bottom");
			}

			if (rightMarginException != null)
			{
				xml += rightMarginException.toXmlString("right");
			}

			xml += "</w:tcMar>";
		}

		if (textDirection != TextDirection.NONE)
		{
			// WordEnumUtil turns the enum back into attribute text, mirroring the parse call used
			// when reading.
			xml += "<w:textDirection w:val=\"" + WordEnumUtil.parseTextDirection(textDirection) + "\"/>";
		}

		// Same three-state output as noWrap.
		if (fitText != ExtendedBoolean.FALSE)
		{
			if (fitText == ExtendedBoolean.TRUE)
			{
				xml += "<w:tcFitText/>";
			}
			else
			{
				xml += "<w:tcFitText w:val=\"0\"/>";
			}
		}

		if (verticalAlignment != VerticalAlignmentType.NONE)
		{
			// NONE was excluded above, so only a real alignment value reaches WordEnumUtil here.
			xml += "<w:vAlign w:val=\"" + WordEnumUtil.parseVerticalAlignmentType(verticalAlignment) + "\"/>";
		}

		// Same three-state output as noWrap.
		if (hideMark != ExtendedBoolean.FALSE)
		{
			if (hideMark == ExtendedBoolean.TRUE)
			{
				xml += "<w:hideMark/>";
			}
			else
			{
				xml += "<w:hideMark w:val=\"0\"/>";
			}
		}

		if (merge != null)
		{
			// The merge revision writes its own self-closing w:cellMerge, so it needs no wrapper
			// here.
			xml += merge.toString();
		}

		// For example, gridSpan 2 with only noWrap TRUE gives <w:tcPr><w:gridSpan
		// w:val="2"/><w:noWrap/></w:tcPr>.
		xml += "</w:tcPr>";

		return xml;
	}
}
