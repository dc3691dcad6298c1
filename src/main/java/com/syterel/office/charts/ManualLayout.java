/*
 * Holds a chart manual layout: a layout target, four positioning modes and four numeric positions
 * read from a chart-namespace manualLayout element. It writes them back as c:manualLayout. Parsing
 * maps the x, y, w and h children to left, top, width and height, and xMode, yMode, wMode and
 * hMode to the matching modes. Unset values carry NONE for the target and modes and
 * Integer.MIN_VALUE for the positions, and toString leaves out anything still holding that marker.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class ManualLayout
{
	private LayoutMode heightMode = LayoutMode.NONE;
	private LayoutMode leftMode = LayoutMode.NONE;
	private LayoutTarget target = LayoutTarget.NONE;
	private LayoutMode topMode = LayoutMode.NONE;
	private LayoutMode widthMode = LayoutMode.NONE;
	/**
	 * Integer.MIN_VALUE, -2147483648 as a double, marks all four positions as unset; toString
	 * writes a position only when it is strictly greater.
	 */
	private double height = Integer.MIN_VALUE;
	private double left = Integer.MIN_VALUE;
	private double top = Integer.MIN_VALUE;
	private double width = Integer.MIN_VALUE;

	public ManualLayout()
	{

	}
	
	ManualLayout(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		parseElements(xmlStreamReader);
	}
	
	/**
	 * Each recognised child is read from its val attribute. A missing or empty val keeps the
	 * field's default, and text that Double.parseDouble cannot read throws NumberFormatException
	 * out of the constructor.
	 */
	private void parseElements(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		while (true)
		{
			if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("h") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					// The h child sets height; val="0.5" gives 0.5.
					height = Double.parseDouble(valueStr);
				}				
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("w") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					width = Double.parseDouble(valueStr);
				}				
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("x") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					// The x child sets left.
					left = Double.parseDouble(valueStr);
				}				
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("y") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					// The y child sets top.
					top = Double.parseDouble(valueStr);
				}						
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("hMode") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					// hMode pairs with height, wMode with width, xMode with left and yMode with
					// top; ChartsEnumUtil.parseLayoutMode converts the text.
					heightMode = ChartsEnumUtil.parseLayoutMode(valueStr);
				}						
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("wMode") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					widthMode = ChartsEnumUtil.parseLayoutMode(valueStr);
				}							
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("xMode") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					leftMode = ChartsEnumUtil.parseLayoutMode(valueStr);
				}							
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("yMode") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					topMode = ChartsEnumUtil.parseLayoutMode(valueStr);
				}							
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("layoutTarget") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					target = ChartsEnumUtil.parseLayoutTarget(valueStr);
				}							
			}
			
			// The only exit is the closing manualLayout tag; other children are stepped over by
			// the next call below.
			if (xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("manualLayout") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}
			
			xmlStreamReader.get().next();
		}
	}

	@Override
	public ManualLayout clone()
	{
		// Copies all nine fields directly; nothing is cloned more deeply.
		ManualLayout newManualLayout = new ManualLayout();
		
		newManualLayout.height = height;
		newManualLayout.heightMode = heightMode;
		newManualLayout.left = left;
		newManualLayout.leftMode = leftMode;
		newManualLayout.target = target;
		newManualLayout.top = top;
		newManualLayout.topMode = topMode;
		newManualLayout.width = width;
		newManualLayout.widthMode = widthMode;
		
		return newManualLayout;
	}
	
	public double getHeight()
	{
		return height;
	}

	public LayoutMode getHeightMode()
	{
		return heightMode;
	}

	public double getLeft()
	{
		return left;
	}

	public LayoutMode getLeftMode()
	{
		return leftMode;
	}

	public LayoutTarget getTarget()
	{
		return target;
	}

	public double getTop()
	{
		return top;
	}

	public LayoutMode getTopMode()
	{
		return topMode;
	}

	public double getWidth()
	{
		return width;
	}

	public LayoutMode getWidthMode()
	{
		return widthMode;
	}

	/**
	 * Setting Integer.MIN_VALUE or lower makes toString treat the height as unset; the other
	 * position setters behave the same.
	 */
	public void setHeight(double height)
	{
		this.height = height;
	}

	public void setHeightMode(LayoutMode heightMode)
	{
		this.heightMode = heightMode;
	}

	public void setLeft(double left)
	{
		this.left = left;
	}

	public void setLeftMode(LayoutMode leftMode)
	{
		this.leftMode = leftMode;
	}

	public void setTarget(LayoutTarget target)
	{
		this.target = target;
	}

	public void setTop(double top)
	{
		this.top = top;
	}

	public void setTopMode(LayoutMode topMode)
	{
		this.topMode = topMode;
	}

	public void setWidth(double width)
	{
		this.width = width;
	}

	public void setWidthMode(LayoutMode widthMode)
	{
		this.widthMode = widthMode;
	}

	@Override
	public String toString()
	{
		// Output order is layoutTarget, then the x, y, w and h modes, then the x, y, w and h
		// positions, each written only when set.
		String value = "<c:manualLayout>";	
		
		if (target != LayoutTarget.NONE)
		{
			// Replacing the string matches appending, since only the opening tag is present;
			// ChartsEnumUtil.layoutTargetToString supplies the target text.
			value = "<c:manualLayout><c:layoutTarget val=\"" + ChartsEnumUtil.layoutTargetToString(target) + "\"/>";
		}
			
		if (leftMode != LayoutMode.NONE)
		{
			value += "<c:xMode val=\"" + ChartsEnumUtil.layoutModeToString(leftMode) + "\"/>";
		}
		
		if (topMode != LayoutMode.NONE)
		{
			value += "<c:yMode val=\"" + ChartsEnumUtil.layoutModeToString(topMode) + "\"/>";
		}
		
		if (widthMode != LayoutMode.NONE)
		{
			value += "<c:wMode val=\"" + ChartsEnumUtil.layoutModeToString(widthMode) + "\"/>";
		}
		
		if (heightMode != LayoutMode.NONE)
		{
			value += "<c:hMode val=\"" + ChartsEnumUtil.layoutModeToString(heightMode) + "\"/>";
		}		
		
		// Double.toString keeps a fractional part, so left 0.25 gives <c:x val="0.25"/> and left 1
		// gives <c:x val="1.0"/>.
		if (left > Integer.MIN_VALUE)
		{
			value += "<c:x val=\"" + Double.toString(left) + "\"/>";
		}
		
		if (top > Integer.MIN_VALUE)
		{
			value += "<c:y val=\"" + Double.toString(top) + "\"/>";
		}
		
		if (width > Integer.MIN_VALUE)
		{
			value += "<c:w val=\"" + Double.toString(width) + "\"/>";
		}
		
		if (height > Integer.MIN_VALUE)
		{
			value += "<c:h val=\"" + Double.toString(height) + "\"/>";
		}
		
		// With every field unset the result is just <c:manualLayout></c:manualLayout>.
		value += "</c:manualLayout>";

		return value;
	}	
}
