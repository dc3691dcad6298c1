package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A 3-D pie chart group (c:pie3DChart). Series are read with AreaChartSerie, which keeps the series
 * children common to this chart type.
 */
public class Pie3DChart extends Chart
{
	private boolean varyColors;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private DataLabels dataLabels;

	public Pie3DChart()
	{
	}

	Pie3DChart(InternalXMLStreamReader reader) throws XMLStreamException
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

			if (Chart.isEnd(reader, "pie3DChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Pie3DChart clone()
	{
		Pie3DChart copy = new Pie3DChart();

		copy.varyColors = varyColors;

		for (AreaChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}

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

	@Override
	public String toString()
	{
		String value = "<c:pie3DChart>";

		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		return value + "</c:pie3DChart>";
	}
}
