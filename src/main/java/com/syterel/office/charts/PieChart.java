package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A pie chart group (c:pieChart). Series are read with AreaChartSerie, which keeps the series
 * children common to this chart type.
 */
public class PieChart extends Chart
{
	private boolean varyColors;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private DataLabels dataLabels;
	private int firstSliceAngle = -1;

	public PieChart()
	{
	}

	PieChart(InternalXMLStreamReader reader) throws XMLStreamException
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

			if (Chart.isEnd(reader, "pieChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PieChart clone()
	{
		PieChart copy = new PieChart();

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

	@Override
	public String toString()
	{
		String value = "<c:pieChart>";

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

		return value + "</c:pieChart>";
	}
}
