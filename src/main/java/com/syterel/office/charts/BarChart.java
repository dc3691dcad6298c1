/*
 * Parses a c:barChart element from a StAX reader into fields, deep-copies it, and writes it back
 * as XML. The reading constructor loops over events up to the closing barChart tag, passing c:ser,
 * c:dLbls and c:serLines to their own readers and taking the val attribute of the simple children.
 * Unset values carry a marker (NONE, -1, Integer.MIN_VALUE or null) and toString skips them, so
 * output holds only what was read or set, plus varyColors, which is always written.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A bar or column chart group (c:barChart). Series are read with AreaChartSerie, which keeps the
 * series children common to this chart type.
 */
public class BarChart extends Chart
{
	private BarDirection direction = BarDirection.NONE;
	private BarGrouping grouping = BarGrouping.NONE;
	private boolean varyColors;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private DataLabels dataLabels;
	private int gapWidth = -1;
	/**
	 * Integer.MIN_VALUE marks overlap as unset because overlap may be negative: "-25%" parses to
	 * -25 and is written, so -1 could not serve as the marker.
	 */
	private int overlap = Integer.MIN_VALUE;
	/**
	 * Every c:serLines child is kept, in read order, each read by DropLines under that element
	 * name.
	 */
	private List<DropLines> seriesLines = new ArrayList<DropLines>();
	private long firstAxisID = -1;
	private long secondAxisID = -1;

	public BarChart()
	{
	}

	/**
	 * Expects the reader at the barChart start tag and leaves it on the matching end tag.
	 */
	BarChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "barDir"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					direction = ChartsEnumUtil.parseBarDirection(value);
				}
			}
			else if (Chart.isStart(reader, "grouping"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					grouping = ChartsEnumUtil.parseBarGrouping(value);
				}
			}
			else if (Chart.isStart(reader, "varyColors"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// No val, or an empty one, turns varyColors on; any other text goes to
				// ChartsEnumUtil.parseBoolean.
				varyColors = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "ser"))
			{
				series.add(new AreaChartSerie(reader));
			}
			else if (Chart.isStart(reader, "dLbls"))
			{
				dataLabels = new DataLabels(reader);
			}
			else if (Chart.isStart(reader, "gapWidth"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// "%" is removed before parsing, so "150%" gives 150; text that is still not
					// an integer throws NumberFormatException.
					gapWidth = Integer.parseInt(value.replace("%", ""));
				}
			}
			else if (Chart.isStart(reader, "overlap"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					overlap = Integer.parseInt(value.replace("%", ""));
				}
			}
			else if (Chart.isStart(reader, "serLines"))
			{
				seriesLines.add(new DropLines(reader, "serLines"));
			}
			else if (Chart.isStart(reader, "axId"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				// The first axId fills the first slot, the next one the second slot, and so on; extra ones are ignored.
				if (value != null && value.length() > 0)
				{
					// This group has two axis slots, so the first two non-empty axId values are
					// kept.
					if (firstAxisID == -1)
					{
						firstAxisID = Long.parseLong(value);
					}
					else if (secondAxisID == -1)
					{
						secondAxisID = Long.parseLong(value);
					}
				}
			}

			// Testing the end tag before next() leaves the reader on </c:barChart> for the caller
			// instead of one event past it.
			if (Chart.isEnd(reader, "barChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public BarChart clone()
	{
		BarChart copy = new BarChart();

		copy.direction = direction;
		copy.grouping = grouping;
		copy.varyColors = varyColors;

		// Series, data labels and series lines are cloned one by one, so the copy does not share
		// those objects with the original.
		for (AreaChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}

		copy.gapWidth = gapWidth;
		copy.overlap = overlap;

		for (DropLines item : seriesLines)
		{
			copy.seriesLines.add(item.clone());
		}

		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;

		return copy;
	}

	public BarDirection getDirection()
	{
		return direction;
	}

	public void setDirection(BarDirection direction)
	{
		this.direction = direction;
	}

	public BarGrouping getGrouping()
	{
		return grouping;
	}

	public void setGrouping(BarGrouping grouping)
	{
		this.grouping = grouping;
	}

	public boolean hasVaryColors()
	{
		return varyColors;
	}

	public void setVaryColors(boolean varyColors)
	{
		this.varyColors = varyColors;
	}

	public List<AreaChartSerie> getSeries()
	{
		return series;
	}

	public DataLabels getDataLabels()
	{
		return dataLabels;
	}

	public void setDataLabels(DataLabels dataLabels)
	{
		this.dataLabels = dataLabels;
	}

	public int getGapWidth()
	{
		return gapWidth;
	}

	public void setGapWidth(int gapWidth)
	{
		this.gapWidth = gapWidth;
	}

	public int getOverlap()
	{
		return overlap;
	}

	public void setOverlap(int overlap)
	{
		this.overlap = overlap;
	}

	/**
	 * Returns the live list; lines added here are written by toString after the overlap.
	 */
	public List<DropLines> getSeriesLines()
	{
		return seriesLines;
	}

	public long getFirstAxisID()
	{
		return firstAxisID;
	}

	public void setFirstAxisID(long firstAxisID)
	{
		this.firstAxisID = firstAxisID;
	}

	public long getSecondAxisID()
	{
		return secondAxisID;
	}

	public void setSecondAxisID(long secondAxisID)
	{
		this.secondAxisID = secondAxisID;
	}

	@Override
	public String toString()
	{
		// Appends follow the child sequence c:barChart has in the chart schema; moving one changes
		// the element order of the output.
		String value = "<c:barChart>";

		if (direction != BarDirection.NONE)
		{
			value += "<c:barDir val=\"" + ChartsEnumUtil.barDirectionToString(direction) + "\"/>";
		}

		if (grouping != BarGrouping.NONE)
		{
			value += "<c:grouping val=\"" + ChartsEnumUtil.barGroupingToString(grouping) + "\"/>";
		}

		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		if (gapWidth >= 0)
		{
			value += "<c:gapWidth val=\"" + gapWidth + "\"/>";
		}

		// Any overlap other than the marker is written, including 0 and negative values.
		if (overlap != Integer.MIN_VALUE)
		{
			value += "<c:overlap val=\"" + overlap + "\"/>";
		}

		for (int i = 0; i < seriesLines.size(); i++)
		{
			value += seriesLines.get(i).toString();
		}

		// Only slots holding an id of 0 or more are written, first slot before second.
		if (firstAxisID > -1)
		{
			value += "<c:axId val=\"" + firstAxisID + "\"/>";
		}

		if (secondAxisID > -1)
		{
			value += "<c:axId val=\"" + secondAxisID + "\"/>";
		}

		return value + "</c:barChart>";
	}
}
