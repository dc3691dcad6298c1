package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Represents a c:areaChart element. It is read from an XML stream and written back as markup by
 * toString.
 */
public class AreaChart extends Chart
{
    private DataLabels dataLabels;
	private DropLines dropLines;
	/**
	 * The value -1 means "not set" for both axis IDs and for gapDepth. toString leaves out any of
	 * these that is still at the sentinel.
	 */
	private long firstAxisID = -1;
	private int gapDepth = -1;
	/**
	 * Grouping.NONE means no c:grouping element is written.
	 */
	private Grouping grouping = Grouping.NONE;
	private long secondAxisID = -1;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private boolean varyColors;
    
	public AreaChart() 
	{		
	}

	/**
	 * Reads events until the closing </c:areaChart>. The reader is left on that end element, not
	 * after it.
	 */
	AreaChart(InternalXMLStreamReader reader) throws XMLStreamException
	{			
		readElements(reader);
	}
	
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// The first axId fills firstAxisID and the second fills secondAxisID; a third or later
			// one is ignored. A val of "-1" leaves the slot looking unset, so the next axId lands
			// there again. Long.parseLong throws NumberFormatException for text that is not a
			// long.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("axId") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String val = reader.get().getAttributeValue(null, "val");

				if(val != null && val.length() > 0)
				{
					if(firstAxisID == -1)
					{
						firstAxisID = Long.parseLong(val);
					}
					else if(secondAxisID == -1)
					{
						secondAxisID = Long.parseLong(val);
					}
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dLbls") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				// Nested elements are read by their own constructors. After that, this loop checks
				// for the end element and advances one event.
				dataLabels = new DataLabels(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dropLines") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				dropLines = new DropLines(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gapDepth") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String gapDepthStr = reader.get().getAttributeValue(null, "val");
				
				// A missing or empty val keeps gapDepth at -1. Non-numeric text throws
				// NumberFormatException.
				if(gapDepthStr != null && gapDepthStr.length() > 0)
				{
					gapDepth = Integer.parseInt(gapDepthStr);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grouping") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String val = reader.get().getAttributeValue(null, "val");
				
				if(val != null && val.length() > 0)
				{
					grouping = ChartsEnumUtil.parseGrouping(val);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ser") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				AreaChartSerie areaChartSerie = new AreaChartSerie(reader);
				series.add(areaChartSerie);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("varyColors") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String val = reader.get().getAttributeValue(null, "val");
				
				if(val != null && val.length() > 0)
				{
					varyColors = ChartsEnumUtil.parseBoolean(val);
				}
			}

			
			// This check runs in the same pass as the dispatch above. The loop therefore stops on
			// </c:areaChart> without calling next().
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("areaChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			// Children not listed above are stepped through one event at a time. A matching start
			// element nested inside them is still picked up.
			reader.get().next();
		}
	}
	
	/**
	 * Produces a deep copy. Nested elements and every series are cloned, while scalars and the
	 * enum are copied as values.
	 */
	@Override
	public AreaChart clone()
	{
		AreaChart copy = new AreaChart();
		
		copy.firstAxisID = this.firstAxisID;
		copy.secondAxisID = this.secondAxisID;
		
		if(this.dataLabels != null)
		{
			copy.dataLabels = this.dataLabels.clone();
		}
		
		if(this.dropLines != null)
		{
			copy.dropLines = this.dropLines.clone();
		}
		
		copy.gapDepth = this.gapDepth;
		copy.grouping = this.grouping;
		
		for(AreaChartSerie item : this.series)
		{
			copy.series.add(item.clone());
		}
		
		copy.varyColors = this.varyColors;
		
		return copy;
	}

	/**
	 * Get a reference for a data label associated with AreaChart
	 * 
	 * @return a reference to data labels element
	*/
	public DataLabels getDataLabels()
	{
		return dataLabels;
	}

	/**
	 * Get a reference for drop lines associated with AreaChart
	 * 
	 * @return a reference to drop lines element
	 */
	public DropLines getDropLines()
	{
		return dropLines;
	}

	/**
	 * Get an ID of first axis
	 * 
	 * @return an ID of first axis
	*/
	public long getFirstAxisID()
	{
		return firstAxisID;
	}

	/**
	 * Get a gap depth of AreaChart
	 * 
	 * @return a gap depth of AreaChart
	 */
	public int getGapDepth()
	{
		return gapDepth;
	}

	/**
	 * Get a grouping of AreaChart
	 * 
	 * @return a grouping of AreaChart
	 */
	public Grouping getGrouping()
	{
		return grouping;
	}

	/**
	 * Get an ID of second axis
	 * 
	 * @return an ID of second axis
	 */
	public long getSecondAxisID()
	{
		return secondAxisID;
	}

	/**
	 * Get a list of series of AreaChart
	 * 
	 * @return a list of series of AreaChart
	 */
	public List<AreaChartSerie> getSeries()
	{
		// Returns the live list, so adding or removing series changes what toString writes.
		return series;
	}

	/**
	 * Determine if areas of AreaChart are varied 
	 * 
	 * @return true if areas of AreaChart are varied; otherwise false
	 */
	public boolean hasVaryColors()
	{
		return varyColors;
	}

	/**
	 * Set a reference for a data label associated with AreaChart
	 * 
	 * @param dataLabels a reference for a data label associated with AreaChart
	*/
	public void setDataLabels(DataLabels dataLabels)
	{
		this.dataLabels = dataLabels;
	}

	/**
	 * Set drop lines associated with AreaChart
	 * 
	 * @param dropLines a reference for drop lines associated with AreaChart
	 */
	public void setDropLines(DropLines dropLines)
	{
		this.dropLines = dropLines;
	}

	/**
	 * Set an ID of first axis
	 * 
	 * @param firstAxisID an ID of first axis
	*/
	public void setFirstAxisID(long firstAxisID)
	{
		this.firstAxisID = firstAxisID;
	}

	/**
	 * Set a gap depth of AreaChart
	 * 
	 * @param gapDepth a gap depth of AreaChart
	 */
	public void setGapDepth(int gapDepth)
	{
		this.gapDepth = gapDepth;
	}

	/**
	 * Set a grouping of AreaChart
	 * 
	 * @param grouping a grouping of AreaChart
	 */
	public void setGrouping(Grouping grouping)
	{
		this.grouping = grouping;
	}

	/**
	 * Set an ID of second axis
	 * 
	 * @param secondAxisID an ID of second axis
	 */
	public void setSecondAxisID(long secondAxisID)
	{
		this.secondAxisID = secondAxisID;
	}

	/**
	 * Set whether series points of AreaChart are varied
	 * 
	 * @param varyColors whether series points of AreaChart are varied
	 */
	public void setVaryColors(boolean varyColors)
	{
		this.varyColors = varyColors;
	}

	/**
	 * Children may arrive in any order when read, but are always written in this order: grouping,
	 * varyColors, ser, dLbls, dropLines, gapDepth, axId, axId. Reordering the appends changes the
	 * XML produced.
	 */
	public String toString()
	{
		String result = "<c:areaChart>";

		if(grouping != Grouping.NONE)
		{
			// This replaces the start value rather than appending to it, so the opening tag
			// appears only once.
			result = "<c:areaChart><c:grouping val=\"" + ChartsEnumUtil.groupingToString(grouping) + "\" />";
		}

		// varyColors is always written, as "1" or "0", even when the source had no such element.
		if (varyColors)
		{
			result += "<c:varyColors val=\"1\" />";
		}
		else
		{
			result += "<c:varyColors val=\"0\" />";
		}

		for (int i = 0; i < series.size(); i++)
		{
			result += series.get(i).toString();
		}

		if(dataLabels != null)
		{
			result += dataLabels.toString();
		}

		if(dropLines != null)
		{
			result += dropLines.toString();
		}

		// Zero is written, and only negative values are left out. For example, 150 gives
		// <c:gapDepth val="150" /> and -1 gives nothing.
		if (gapDepth >= 0)
		{
			result += "<c:gapDepth val=\"" + gapDepth + "\" />";
		}

		// Any value below zero is omitted, including values under -1 set through the setter. For
		// example, axis IDs 10 and 20 give two axId elements in that order.
		if(firstAxisID > -1)
		{
			result += "<c:axId val=\"" + firstAxisID + "\" />";
		}

		if(secondAxisID > -1)
		{
			result += "<c:axId val=\"" + secondAxisID + "\" />";
		}

		return result + "</c:areaChart>";
	}
}
