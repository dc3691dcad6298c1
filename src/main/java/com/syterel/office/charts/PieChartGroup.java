package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * What the pie, 3-D pie and doughnut chart groups (c:pieChart, c:pie3DChart, c:doughnutChart) have in common: varyColors,
 * the series, read with AreaChartSerie, and the data labels, with their reading, writing and copying. Each subclass keeps its
 * own element name and its own children, which come after these.
 */
abstract class PieChartGroup extends Chart
{
	private boolean varyColors;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private DataLabels dataLabels;

	/**
	 * Reads a child the shared fields do not cover; the 3-D pie chart has none of its own.
	 */
	void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
	}

	/**
	 * The own children, written after the data labels; "" unless overridden.
	 */
	String ownElementsXml()
	{
		return "";
	}

	/**
	 * Reads until the end tag named localName and leaves the reader on it.
	 */
	void readElements(InternalXMLStreamReader reader, String localName) throws XMLStreamException
	{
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
			else
			{
				readOwnElement(reader);
			}

			if (Chart.isEnd(reader, localName))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Copies the shared fields into copy.
	 */
	void copyChart(PieChartGroup copy)
	{
		copy.varyColors = varyColors;

		for (AreaChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}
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

	/**
	 * The element named localName.
	 */
	String toXml(String localName)
	{
		String value = "<c:" + localName + ">";

		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		value += ownElementsXml();

		return value + "</c:" + localName + ">";
	}
}
