/*
 * Models a c:lineChart group that is read from an XML stream and written back as a string. The
 * reader constructor makes one pass over the group, setting fields from child elements and
 * building one LineChartSerie per c:ser. toString writes the fields back in a fixed order, and
 * clone deep-copies series and nested elements. Unset values use sentinels, a NONE grouping and -1
 * axis IDs, which toString leaves out.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A line chart group (c:lineChart). Up-down bars are not kept.
 */
public class LineChart extends Chart
{
	/**
	 * NONE stands for an absent c:grouping and suppresses it in toString.
	 */
	private Grouping grouping = Grouping.NONE;
	private boolean varyColors;
	private List<LineChartSerie> series = new ArrayList<LineChartSerie>();
	private DataLabels dataLabels;
	private DropLines dropLines;
	private DropLines highLowLines;
	private boolean showMarker;
	private boolean smooth;
	/**
	 * -1 marks an empty slot: readElements fills the first slot still at -1, and toString writes
	 * only IDs above -1.
	 */
	private long firstAxisID = -1;
	private long secondAxisID = -1;

	public LineChart()
	{
	}

	LineChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	/**
	 * Expects the reader on the c:lineChart start tag. Children are matched by local name, and the
	 * end check runs on the same event after the child branches, so the loop halts on
	 * </c:lineChart> before next() could step past it.
	 */
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "grouping"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					grouping = ChartsEnumUtil.parseGrouping(value);
				}
			}
			else if (Chart.isStart(reader, "varyColors"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// A bare or empty val counts as true, so <c:varyColors/> sets true; otherwise
				// ChartsEnumUtil.parseBoolean decides.
				varyColors = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "ser"))
			{
				series.add(new LineChartSerie(reader));
			}
			else if (Chart.isStart(reader, "dLbls"))
			{
				dataLabels = new DataLabels(reader);
			}
			else if (Chart.isStart(reader, "dropLines"))
			{
				dropLines = new DropLines(reader);
			}
			else if (Chart.isStart(reader, "hiLowLines"))
			{
				// High-low lines reuse DropLines, given their own element name.
				highLowLines = new DropLines(reader, "hiLowLines");
			}
			else if (Chart.isStart(reader, "upDownBars"))
			{
				// Stepped over as a whole, so that its nested children are not taken for this element's own.
				while (!Chart.isEnd(reader, "upDownBars"))
				{
					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "marker"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// Same rule as varyColors: <c:marker/> alone turns markers on.
				showMarker = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "smooth"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				smooth = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "axId"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				// The first axId fills the first slot, the next one the second slot, and so on; extra ones are ignored.
				if (value != null && value.length() > 0)
				{
					if (firstAxisID == -1)
					{
						// Non-numeric text makes Long.parseLong throw NumberFormatException, which
						// is unchecked and ends the read.
						firstAxisID = Long.parseLong(value);
					}
					else if (secondAxisID == -1)
					{
						secondAxisID = Long.parseLong(value);
					}
				}
			}

			if (Chart.isEnd(reader, "lineChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public LineChart clone()
	{
		// Nested objects go through their own clone() rather than being shared; enums, flags and
		// IDs copy by value.
		LineChart copy = new LineChart();

		copy.grouping = grouping;
		copy.varyColors = varyColors;

		for (LineChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}

		if (dropLines != null)
		{
			copy.dropLines = dropLines.clone();
		}

		if (highLowLines != null)
		{
			copy.highLowLines = highLowLines.clone();
		}

		copy.showMarker = showMarker;
		copy.smooth = smooth;
		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;

		return copy;
	}

	public Grouping getGrouping()
	{
		return grouping;
	}

	public void setGrouping(Grouping grouping)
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

	/**
	 * The live list, not a copy: series added here appear in toString and clone.
	 */
	public List<LineChartSerie> getSeries()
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

	public DropLines getDropLines()
	{
		return dropLines;
	}

	public void setDropLines(DropLines dropLines)
	{
		this.dropLines = dropLines;
	}

	public DropLines getHighLowLines()
	{
		return highLowLines;
	}

	public void setHighLowLines(DropLines highLowLines)
	{
		this.highLowLines = highLowLines;
	}

	public boolean isShowMarker()
	{
		return showMarker;
	}

	public void setShowMarker(boolean showMarker)
	{
		this.showMarker = showMarker;
	}

	public boolean isSmooth()
	{
		return smooth;
	}

	public void setSmooth(boolean smooth)
	{
		this.smooth = smooth;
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
		// Output order comes from the order of these blocks, not from the order elements were
		// read.
		String value = "<c:lineChart>";

		if (grouping != Grouping.NONE)
		{
			value += "<c:grouping val=\"" + ChartsEnumUtil.groupingToString(grouping) + "\"/>";
		}

		// varyColors and marker are written as 1 or 0 on every call, while smooth appears only
		// when true.
		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		if (dropLines != null)
		{
			value += dropLines.toString();
		}

		if (highLowLines != null)
		{
			value += highLowLines.toString();
		}

		value += "<c:marker val=\"" + (showMarker ? "1" : "0") + "\"/>";

		if (smooth)
		{
			value += "<c:smooth val=\"1\"/>";
		}

		// Zero counts as set: firstAxisID 0 gives <c:axId val="0"/>, while -1 gives nothing.
		if (firstAxisID > -1)
		{
			value += "<c:axId val=\"" + firstAxisID + "\"/>";
		}

		if (secondAxisID > -1)
		{
			value += "<c:axId val=\"" + secondAxisID + "\"/>";
		}

		return value + "</c:lineChart>";
	}
}
