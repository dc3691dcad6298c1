/*
 * Holds the cell borders and cell fill of a DrawingML table style, read from an a:tcStyle element
 * or built through setters, and writes them back as XML with toString. The reading constructor
 * walks the stream events and hands each recognised child to its own reader. The five plain
 * borders share one class, CellBorder, which records its element name so that one object type can
 * be filed into the right field and written under the right tag. Fills and borders are kept in
 * separate nullable fields. clone copies each field deeply and leaves null fields null. toString
 * groups the borders under a:tcBdr and the fills under a:fill, and writes the fill reference last.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.LineReference;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.Outline;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.SolidFill;

import javax.xml.stream.XMLStreamException;

/**
 * The cell style of a table style part, a:tcStyle: the borders (a:tcBdr with left, right, top,
 * bottom, insideH, insideV, tl2br, tr2bl) and the fill (a:fill holding one fill, or a:fillRef).
 */
public class TableCellStyle
{
	/**
	 * The left, insideH and insideV borders use their own Border subclasses. Right, top, bottom
	 * and the two diagonals all use CellBorder.
	 */
	private LeftBorder leftBorder;
	private CellBorder rightBorder;
	private CellBorder topBorder;
	private CellBorder bottomBorder;
	private InsideHorizontalBorder insideHorizontalBorder;
	private InsideVerticalBorder insideVerticalBorder;
	private CellBorder topLeftToBottomRightBorder;
	private CellBorder topRightToBottomLeftBorder;
	/**
	 * Each fill kind has its own field and all default to null. The reader sets whichever fill
	 * elements it meets, and toString writes every one that is non-null.
	 */
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	private PictureFill pictureFill;
	private PatternFill patternFill;
	private GroupFill groupFill;
	/**
	 * The a:fillRef child, which stays null when the element has none.
	 */
	private LineReference fillReference;

	public TableCellStyle()
	{

	}

	/**
	 * The reader must be on the a:tcStyle start element; it is left on the matching end tag.
	 */
	TableCellStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// The first event is the tcStyle start tag itself, which matches no branch. The loop
			// then reaches the children through next() at the bottom.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("left") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				leftBorder = new LeftBorder(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("right") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("top") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bottom") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tl2br") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tr2bl") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				CellBorder border = new CellBorder(reader);

				if (border.elementName.equals("right"))
				{
					rightBorder = border;
				}
				else if (border.elementName.equals("top"))
				{
					topBorder = border;
				}
				else if (border.elementName.equals("bottom"))
				{
					bottomBorder = border;
				}
				else if (border.elementName.equals("tl2br"))
				{
					topLeftToBottomRightBorder = border;
				}
				else
				{
					topRightToBottomLeftBorder = border;
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insideH") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				insideHorizontalBorder = new InsideHorizontalBorder(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insideV") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				insideVerticalBorder = new InsideVerticalBorder(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("noFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// NoFill and GroupFill are built without the reader, so the loop itself steps past
				// their contents with next().
				noFill = new NoFill();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("solidFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				solidFill = new SolidFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gradFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				gradientFill = new GradientFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("blipFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				pictureFill = new PictureFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pattFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				patternFill = new PatternFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grpFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				groupFill = new GroupFill();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fillRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				fillReference = new LineReference(reader);
			}

			// The end check runs after the dispatch, on whatever event the last child reader
			// stopped at. For example, after a:left it sees the left end tag, which does not
			// match, and moves on.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tcStyle") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public TableCellStyle clone()
	{
		// Each field is cloned only when non-null. Borders and fills in the copy therefore share
		// no objects with the original.
		TableCellStyle copy = new TableCellStyle();
		copy.leftBorder = leftBorder != null ? leftBorder.clone() : null;
		copy.rightBorder = rightBorder != null ? rightBorder.clone() : null;
		copy.topBorder = topBorder != null ? topBorder.clone() : null;
		copy.bottomBorder = bottomBorder != null ? bottomBorder.clone() : null;
		copy.insideHorizontalBorder = insideHorizontalBorder != null ? insideHorizontalBorder.clone() : null;
		copy.insideVerticalBorder = insideVerticalBorder != null ? insideVerticalBorder.clone() : null;
		copy.topLeftToBottomRightBorder = topLeftToBottomRightBorder != null ? topLeftToBottomRightBorder.clone() : null;
		copy.topRightToBottomLeftBorder = topRightToBottomLeftBorder != null ? topRightToBottomLeftBorder.clone() : null;
		copy.noFill = noFill != null ? noFill.clone() : null;
		copy.solidFill = solidFill != null ? solidFill.clone() : null;
		copy.gradientFill = gradientFill != null ? gradientFill.clone() : null;
		copy.pictureFill = pictureFill != null ? pictureFill.clone() : null;
		copy.patternFill = patternFill != null ? patternFill.clone() : null;
		copy.groupFill = groupFill != null ? groupFill.clone() : null;
		copy.fillReference = fillReference != null ? fillReference.clone() : null;

		return copy;
	}

	/**
	 * CellBorder has package access only, so the getters for the five plain borders return it
	 * typed as Border.
	 */
	public Border getBottomBorder()
	{
		return bottomBorder;
	}

	public LineReference getFillReference()
	{
		return fillReference;
	}

	public GradientFill getGradientFill()
	{
		return gradientFill;
	}

	public GroupFill getGroupFill()
	{
		return groupFill;
	}

	public InsideHorizontalBorder getInsideHorizontalBorder()
	{
		return insideHorizontalBorder;
	}

	public InsideVerticalBorder getInsideVerticalBorder()
	{
		return insideVerticalBorder;
	}

	public LeftBorder getLeftBorder()
	{
		return leftBorder;
	}

	public NoFill getNoFill()
	{
		return noFill;
	}

	public PatternFill getPatternFill()
	{
		return patternFill;
	}

	public PictureFill getPictureFill()
	{
		return pictureFill;
	}

	public Border getRightBorder()
	{
		return rightBorder;
	}

	public SolidFill getSolidFill()
	{
		return solidFill;
	}

	public Border getTopBorder()
	{
		return topBorder;
	}

	public Border getTopLeftToBottomRightBorder()
	{
		return topLeftToBottomRightBorder;
	}

	public Border getTopRightToBottomLeftBorder()
	{
		return topRightToBottomLeftBorder;
	}

	/**
	 * Sets the right, top, bottom, tl2br or tr2bl border (by element name) from a line and a line
	 * reference, either of which may be null.
	 */
	public void setBorder(String elementName, Outline outline, LineReference lineReference)
	{
		// A new CellBorder is built for every call, so an earlier border object stored under the
		// same name is replaced, not changed.
		CellBorder border = new CellBorder(elementName);
		border.outline = outline;
		border.lineReference = lineReference;

		if (elementName.equals("right"))
		{
			rightBorder = border;
		}
		else if (elementName.equals("top"))
		{
			topBorder = border;
		}
		else if (elementName.equals("bottom"))
		{
			bottomBorder = border;
		}
		else if (elementName.equals("tl2br"))
		{
			topLeftToBottomRightBorder = border;
		}
		else if (elementName.equals("tr2bl"))
		{
			topRightToBottomLeftBorder = border;
		}
	}

	public void setFillReference(LineReference fillReference)
	{
		this.fillReference = fillReference;
	}

	public void setGradientFill(GradientFill gradientFill)
	{
		this.gradientFill = gradientFill;
	}

	public void setGroupFill(GroupFill groupFill)
	{
		this.groupFill = groupFill;
	}

	public void setInsideHorizontalBorder(InsideHorizontalBorder insideHorizontalBorder)
	{
		this.insideHorizontalBorder = insideHorizontalBorder;
	}

	public void setInsideVerticalBorder(InsideVerticalBorder insideVerticalBorder)
	{
		this.insideVerticalBorder = insideVerticalBorder;
	}

	public void setLeftBorder(LeftBorder leftBorder)
	{
		this.leftBorder = leftBorder;
	}

	public void setNoFill(NoFill noFill)
	{
		this.noFill = noFill;
	}

	public void setPatternFill(PatternFill patternFill)
	{
		this.patternFill = patternFill;
	}

	public void setPictureFill(PictureFill pictureFill)
	{
		this.pictureFill = pictureFill;
	}

	public void setSolidFill(SolidFill solidFill)
	{
		this.solidFill = solidFill;
	}

	/**
	 * Borders in schema order, then the fill, then the fill reference.
	 */
	@Override
	public String toString()
	{
		// The order of these lines sets the order of the border children in the output. Null
		// borders add nothing.
		String borders = "";
		borders += leftBorder != null ? leftBorder.toString() : "";
		borders += rightBorder != null ? rightBorder.toString() : "";
		borders += topBorder != null ? topBorder.toString() : "";
		borders += bottomBorder != null ? bottomBorder.toString() : "";
		borders += insideHorizontalBorder != null ? insideHorizontalBorder.toString() : "";
		borders += insideVerticalBorder != null ? insideVerticalBorder.toString() : "";
		borders += topLeftToBottomRightBorder != null ? topLeftToBottomRightBorder.toString() : "";
		borders += topRightToBottomLeftBorder != null ? topRightToBottomLeftBorder.toString() : "";

		String fill = "";
		// Every non-null fill is appended in this order, so setting more than one fill writes all
		// of them inside a:fill.
		fill += noFill != null ? noFill.toString() : "";
		fill += solidFill != null ? solidFill.toString() : "";
		fill += gradientFill != null ? gradientFill.toString() : "";
		fill += pictureFill != null ? pictureFill.toString() : "";
		fill += patternFill != null ? patternFill.toString() : "";
		fill += groupFill != null ? groupFill.toString() : "";

		String str = "<a:tcStyle>";
		// a:tcBdr and a:fill are written only when they have content. An empty style comes out as
		// just <a:tcStyle></a:tcStyle>.
		str += borders.length() > 0 ? "<a:tcBdr>" + borders + "</a:tcBdr>" : "";
		str += fill.length() > 0 ? "<a:fill>" + fill + "</a:fill>" : "";
		str += fillReference != null ? fillReference.toString() : "";

		return str + "</a:tcStyle>";
	}

	/**
	 * A right, top, bottom, tl2br or tr2bl border, written under its element name.
	 */
	static class CellBorder extends Border
	{
		/**
		 * This is the local name of the border element, such as "right" or "tl2br". The reader
		 * uses it to find its own end tag, toString uses it as the tag name, and TableCellStyle
		 * uses it to choose the field.
		 */
		private String elementName;

		CellBorder(String elementName)
		{
			this.elementName = elementName;
		}

		CellBorder(InternalXMLStreamReader reader) throws XMLStreamException
		{
			// The reader must be on the border's start tag, because its local name becomes this
			// border's element name.
			elementName = reader.get().getLocalName();

			while (true)
			{
				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ln") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					outline = new Outline(reader);
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lnRef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					lineReference = new LineReference(reader);
				}

				// The loop stops on the end tag with this border's own name, so it can read any of
				// the five border kinds and leaves the reader on that end tag.
				if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
				{
					break;
				}

				reader.get().next();
			}
		}

		@Override
		public CellBorder clone()
		{
			CellBorder copy = new CellBorder(elementName);
			copy.outline = outline != null ? outline.clone() : null;
			copy.lineReference = lineReference != null ? lineReference.clone() : null;

			return copy;
		}

		@Override
		public String toString()
		{
			// The element name is written unescaped after the "a:" prefix, and the line is written
			// before the line reference.
			String str = "<a:" + elementName + ">";
			str += outline != null ? outline.toString() : "";
			str += lineReference != null ? lineReference.toString() : "";

			return str + "</a:" + elementName + ">";
		}
	}
}
