/*
 * Models a c:ofPieChart group that is read from an XML stream and written back as a string. One
 * pass over the group dispatches on child local names: series go to AreaChartSerie, each
 * c:secondPiePt inside c:custSplit to SecondPiePoint, and each c:serLines to DropLines. Numeric
 * and enum fields start at sentinels (-1, Integer.MIN_VALUE, NONE) that toString treats as absent.
 * clone deep-copies every list and nested object.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A pie-of-pie or bar-of-pie chart group (c:ofPieChart). Series are read with AreaChartSerie, which
 * keeps the series children common to this chart type.
 */
public class OfPieChart extends Chart
{
	/**
	 * NONE leaves c:ofPieType out of the output.
	 */
	private OfPieType type = OfPieType.NONE;
	private boolean varyColors;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private DataLabels dataLabels;
	/**
	 * -1 means unset; toString writes any value of zero or more.
	 */
	private int gapWidth = -1;
	private SplitType splitType = SplitType.NONE;
	/**
	 * Integer.MIN_VALUE held as a double means unset; toString writes only values above it.
	 */
	private double splitPosition = Integer.MIN_VALUE;
	private List<SecondPiePoint> secondPiePoints = new ArrayList<SecondPiePoint>();
	private int secondPieSize = -1;
	/**
	 * A list, so each c:serLines read is kept and written back in read order.
	 */
	private List<DropLines> seriesLines = new ArrayList<DropLines>();

	public OfPieChart()
	{
	}

	OfPieChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	/**
	 * Expects the reader on the c:ofPieChart start tag; the end check comes after the child
	 * branches, so the loop stops on </c:ofPieChart> without stepping past it.
	 */
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "ofPieType"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					type = ChartsEnumUtil.parseOfPieType(value);
				}
			}
			else if (Chart.isStart(reader, "varyColors"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// A bare or empty val counts as true, so <c:varyColors/> gives true; otherwise
				// parseBoolean decides.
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
					// A percent sign is removed first, so val "150%" gives 150; other non-numeric
					// text throws NumberFormatException.
					gapWidth = Integer.parseInt(value.replace("%", ""));
				}
			}
			else if (Chart.isStart(reader, "splitType"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					splitType = ChartsEnumUtil.parseSplitType(value);
				}
			}
			else if (Chart.isStart(reader, "splitPos"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// Parsed as a double, so "5" and "2.5" are both accepted.
					splitPosition = Double.parseDouble(value);
				}
			}
			else if (Chart.isStart(reader, "custSplit"))
			{
				// The children of c:custSplit are read here, up to its end tag.
				while (!Chart.isEnd(reader, "custSplit"))
				{
					if (Chart.isStart(reader, "secondPiePt"))
					{
						secondPiePoints.add(new SecondPiePoint(reader));
					}

					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "secondPieSize"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// Same percent handling as gapWidth: "75%" gives 75.
					secondPieSize = Integer.parseInt(value.replace("%", ""));
				}
			}
			else if (Chart.isStart(reader, "serLines"))
			{
				seriesLines.add(new DropLines(reader, "serLines"));
			}

			if (Chart.isEnd(reader, "ofPieChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public OfPieChart clone()
	{
		// Scalars copy by value; series, labels, second-pie points and series lines go through
		// their own clone().
		OfPieChart copy = new OfPieChart();

		copy.type = type;
		copy.varyColors = varyColors;

		for (AreaChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}

		copy.gapWidth = gapWidth;
		copy.splitType = splitType;
		copy.splitPosition = splitPosition;

		for (SecondPiePoint item : secondPiePoints)
		{
			copy.secondPiePoints.add(item.clone());
		}

		copy.secondPieSize = secondPieSize;

		for (DropLines item : seriesLines)
		{
			copy.seriesLines.add(item.clone());
		}

		return copy;
	}

	public OfPieType getType()
	{
		return type;
	}

	public void setType(OfPieType type)
	{
		this.type = type;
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
	 * The live list, not a copy; edits show up in later toString and clone calls.
	 */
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

	public SplitType getSplitType()
	{
		return splitType;
	}

	public void setSplitType(SplitType splitType)
	{
		this.splitType = splitType;
	}

	public double getSplitPosition()
	{
		return splitPosition;
	}

	public void setSplitPosition(double splitPosition)
	{
		this.splitPosition = splitPosition;
	}

	public List<SecondPiePoint> getSecondPiePoints()
	{
		return secondPiePoints;
	}

	public int getSecondPieSize()
	{
		return secondPieSize;
	}

	public void setSecondPieSize(int secondPieSize)
	{
		this.secondPieSize = secondPieSize;
	}

	public List<DropLines> getSeriesLines()
	{
		return seriesLines;
	}

	@Override
	public String toString()
	{
		// Elements are written in the order of these blocks, whatever order they were read in.
		String value = "<c:ofPieChart>";

		if (type != OfPieType.NONE)
		{
			value += "<c:ofPieType val=\"" + ChartsEnumUtil.ofPieTypeToString(type) + "\"/>";
		}

		// varyColors is written as 1 or 0 on every call.
		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		// Zero counts as set: gapWidth 0 writes <c:gapWidth val="0"/>, while -1 writes nothing.
		if (gapWidth >= 0)
		{
			value += "<c:gapWidth val=\"" + gapWidth + "\"/>";
		}

		if (splitType != SplitType.NONE)
		{
			value += "<c:splitType val=\"" + ChartsEnumUtil.splitTypeToString(splitType) + "\"/>";
		}

		if (splitPosition > Integer.MIN_VALUE)
		{
			// Double.toString adds a fraction to whole values, so 5 is written as 5.0.
			value += "<c:splitPos val=\"" + Double.toString(splitPosition) + "\"/>";
		}

		// Only written with at least one point, so a c:custSplit read without points is dropped.
		if (secondPiePoints.size() > 0)
		{
			value += "<c:custSplit>";

			for (int i = 0; i < secondPiePoints.size(); i++)
			{
				value += secondPiePoints.get(i).toString();
			}

			value += "</c:custSplit>";
		}

		if (secondPieSize >= 0)
		{
			value += "<c:secondPieSize val=\"" + secondPieSize + "\"/>";
		}

		for (int i = 0; i < seriesLines.size(); i++)
		{
			value += seriesLines.get(i).toString();
		}

		return value + "</c:ofPieChart>";
	}
}
