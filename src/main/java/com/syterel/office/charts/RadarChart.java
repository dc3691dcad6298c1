/*
 * Holds a radar chart group read from the children of c:radarChart and written back by toString in
 * a fixed order: radarStyle, varyColors, each series, the data labels and up to two axis IDs. The
 * read loop passes over children of any other kind, so they are not written back. The series list
 * is live and owned by this object, and clone copies the series and data labels through their own
 * clone methods.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A radar chart group (c:radarChart). Series are read with LineChartSerie, which keeps the series
 * children common to this chart type.
 */
public class RadarChart extends Chart
{
	private RadarStyle style = RadarStyle.NONE;
	private boolean varyColors;
	private List<LineChartSerie> series = new ArrayList<LineChartSerie>();
	private DataLabels dataLabels;
	/**
	 * -1 marks an empty axis slot; reading uses it to choose which slot to fill, and toString uses
	 * it to decide whether to write the slot.
	 */
	private long firstAxisID = -1;
	private long secondAxisID = -1;

	public RadarChart()
	{
	}

	/**
	 * The reader must be on the c:radarChart start tag; on return it sits on the matching end tag.
	 */
	RadarChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "radarStyle"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					style = ChartsEnumUtil.parseRadarStyle(value);
				}
			}
			else if (Chart.isStart(reader, "varyColors"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// A missing or empty val counts as true, so <c:varyColors/> sets varyColors;
				// otherwise ChartsEnumUtil.parseBoolean decides.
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
			else if (Chart.isStart(reader, "axId"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				// The first axId fills the first slot, the next one the second slot, and so on; extra ones are ignored.
				if (value != null && value.length() > 0)
				{
					if (firstAxisID == -1)
					{
						// For example, axId values 500 and 600 give firstAxisID 500 and
						// secondAxisID 600.
						firstAxisID = Long.parseLong(value);
					}
					else if (secondAxisID == -1)
					{
						secondAxisID = Long.parseLong(value);
					}
				}
			}

			if (Chart.isEnd(reader, "radarChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public RadarChart clone()
	{
		RadarChart copy = new RadarChart();

		copy.style = style;
		copy.varyColors = varyColors;

		for (LineChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}

		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;

		return copy;
	}

	public RadarStyle getStyle()
	{
		return style;
	}

	public void setStyle(RadarStyle style)
	{
		this.style = style;
	}

	public boolean hasVaryColors()
	{
		return varyColors;
	}

	public void setVaryColors(boolean varyColors)
	{
		this.varyColors = varyColors;
	}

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
		String value = "<c:radarChart>";

		if (style != RadarStyle.NONE)
		{
			value += "<c:radarStyle val=\"" + ChartsEnumUtil.radarStyleToString(style) + "\"/>";
		}

		// varyColors is always written, as "1" or "0", while radarStyle is left out as long as it
		// is NONE.
		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		// Each slot is written as its own c:axId only when it holds 0 or more, so a chart read
		// with one axis ID writes back exactly one.
		if (firstAxisID > -1)
		{
			value += "<c:axId val=\"" + firstAxisID + "\"/>";
		}

		if (secondAxisID > -1)
		{
			value += "<c:axId val=\"" + secondAxisID + "\"/>";
		}

		return value + "</c:radarChart>";
	}
}
