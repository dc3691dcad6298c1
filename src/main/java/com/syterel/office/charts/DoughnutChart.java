package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A doughnut chart group (c:doughnutChart). Series are read with AreaChartSerie, which keeps the
 * series children common to this chart type.
 */
public class DoughnutChart extends Chart
{
	private boolean varyColors;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private DataLabels dataLabels;
	private int firstSliceAngle = -1;
	private int holeSize = -1;

	public DoughnutChart()
	{
	}

	DoughnutChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "varyColors"))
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
			else if (Chart.isStart(reader, "firstSliceAng"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					firstSliceAngle = Integer.parseInt(value);
				}
			}
			else if (Chart.isStart(reader, "holeSize"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					holeSize = Integer.parseInt(value.replace("%", ""));
				}
			}

			if (Chart.isEnd(reader, "doughnutChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DoughnutChart clone()
	{
		DoughnutChart copy = new DoughnutChart();

		copy.varyColors = varyColors;

		for (AreaChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}

		copy.firstSliceAngle = firstSliceAngle;
		copy.holeSize = holeSize;

		return copy;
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

	public int getFirstSliceAngle()
	{
		return firstSliceAngle;
	}

	public void setFirstSliceAngle(int firstSliceAngle)
	{
		this.firstSliceAngle = firstSliceAngle;
	}

	public int getHoleSize()
	{
		return holeSize;
	}

	public void setHoleSize(int holeSize)
	{
		this.holeSize = holeSize;
	}

	@Override
	public String toString()
	{
		String value = "<c:doughnutChart>";

		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		if (firstSliceAngle >= 0)
		{
			value += "<c:firstSliceAng val=\"" + firstSliceAngle + "\"/>";
		}

		if (holeSize >= 0)
		{
			value += "<c:holeSize val=\"" + holeSize + "\"/>";
		}

		return value + "</c:doughnutChart>";
	}
}
