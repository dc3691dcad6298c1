package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A 3-D area chart group (c:area3DChart).
 */
public class Area3DChart extends Chart
{
	private Grouping grouping = Grouping.NONE;
	private boolean varyColors;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private DataLabels dataLabels;
	private DropLines dropLines;
	private int gapDepth = -1;
	private long firstAxisID = -1;
	private long secondAxisID = -1;
	private long thirdAxisID = -1;

	public Area3DChart()
	{
	}

	Area3DChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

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
			else if (Chart.isStart(reader, "dropLines"))
			{
				dropLines = new DropLines(reader);
			}
			else if (Chart.isStart(reader, "gapDepth"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					gapDepth = Integer.parseInt(value.replace("%", ""));
				}
			}
			else if (Chart.isStart(reader, "axId"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				// The first axId fills the first slot, the next one the second slot, and so on; extra ones are ignored.
				if (value != null && value.length() > 0)
				{
					if (firstAxisID == -1)
					{
						firstAxisID = Long.parseLong(value);
					}
					else if (secondAxisID == -1)
					{
						secondAxisID = Long.parseLong(value);
					}
					else if (thirdAxisID == -1)
					{
						thirdAxisID = Long.parseLong(value);
					}
				}
			}

			if (Chart.isEnd(reader, "area3DChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Area3DChart clone()
	{
		Area3DChart copy = new Area3DChart();

		copy.grouping = grouping;
		copy.varyColors = varyColors;

		for (AreaChartSerie item : series)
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

		copy.gapDepth = gapDepth;
		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;
		copy.thirdAxisID = thirdAxisID;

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

	public DropLines getDropLines()
	{
		return dropLines;
	}

	public void setDropLines(DropLines dropLines)
	{
		this.dropLines = dropLines;
	}

	public int getGapDepth()
	{
		return gapDepth;
	}

	public void setGapDepth(int gapDepth)
	{
		this.gapDepth = gapDepth;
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

	public long getThirdAxisID()
	{
		return thirdAxisID;
	}

	public void setThirdAxisID(long thirdAxisID)
	{
		this.thirdAxisID = thirdAxisID;
	}

	@Override
	public String toString()
	{
		String value = "<c:area3DChart>";

		if (grouping != Grouping.NONE)
		{
			value += "<c:grouping val=\"" + ChartsEnumUtil.groupingToString(grouping) + "\"/>";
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

		if (dropLines != null)
		{
			value += dropLines.toString();
		}

		if (gapDepth >= 0)
		{
			value += "<c:gapDepth val=\"" + gapDepth + "\"/>";
		}

		if (firstAxisID > -1)
		{
			value += "<c:axId val=\"" + firstAxisID + "\"/>";
		}

		if (secondAxisID > -1)
		{
			value += "<c:axId val=\"" + secondAxisID + "\"/>";
		}

		if (thirdAxisID > -1)
		{
			value += "<c:axId val=\"" + thirdAxisID + "\"/>";
		}

		return value + "</c:area3DChart>";
	}
}
