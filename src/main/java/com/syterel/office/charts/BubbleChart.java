/*
 * Holds one c:bubbleChart group of a plot area. The package-private constructor fills it from an
 * XML stream, clone makes a deep copy, and toString writes the element back. Fields start at
 * markers (-1 for numbers, NONE for the enum, false for the flags), and toString leaves out the
 * matching child, except c:varyColors, which it always writes. The order of children in the output
 * is fixed by toString, not by the order in which they were read.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A bubble chart group (c:bubbleChart).
 */
public class BubbleChart extends Chart
{
	private boolean varyColors;
	private List<BubbleChartSerie> series = new ArrayList<BubbleChartSerie>();
	private DataLabels dataLabels;
	private boolean bubble3D;
	/**
	 * -1 marks an absent c:bubbleScale; toString writes it only when it is 0 or more, so a scale
	 * of 0 is still written.
	 */
	private int bubbleScale = -1;
	private boolean showNegativeBubbles;
	private SizeRepresents sizeRepresents = SizeRepresents.NONE;
	/**
	 * -1 marks a free axis slot for reading and an unwritten c:axId for toString; the second slot
	 * fills only after the first.
	 */
	private long firstAxisID = -1;
	private long secondAxisID = -1;

	/**
	 * Leaves every field at its marker; clone starts from this and then copies the fields across.
	 */
	public BubbleChart()
	{
	}

	BubbleChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			// Each pass tests the current event before advancing, so the first event looked at is
			// the one the reader is on when the constructor is called.
			if (Chart.isStart(reader, "varyColors"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// A c:varyColors with no val or an empty val counts as true; any other text goes
				// to ChartsEnumUtil.parseBoolean. c:bubble3D and c:showNegBubbles below follow the
				// same rule.
				varyColors = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "ser"))
			{
				series.add(new BubbleChartSerie(reader));
			}
			else if (Chart.isStart(reader, "dLbls"))
			{
				dataLabels = new DataLabels(reader);
			}
			else if (Chart.isStart(reader, "bubble3D"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				bubble3D = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "bubbleScale"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// The percent sign is stripped first, so val="75%" gives 75; text that still
					// is not a whole number throws NumberFormatException out of the constructor.
					bubbleScale = Integer.parseInt(value.replace("%", ""));
				}
			}
			else if (Chart.isStart(reader, "showNegBubbles"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				showNegativeBubbles = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "sizeRepresents"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					sizeRepresents = ChartsEnumUtil.parseSizeRepresents(value);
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
				}
			}

			// Only this end tag stops the loop; any other event, including end tags of children,
			// just moves the reader on.
			if (Chart.isEnd(reader, "bubbleChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public BubbleChart clone()
	{
		// Primitive and enum fields are copied directly; series and data labels are cloned one by
		// one, so the copy shares no list or child object with this chart.
		BubbleChart copy = new BubbleChart();

		copy.varyColors = varyColors;

		for (BubbleChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}

		copy.bubble3D = bubble3D;
		copy.bubbleScale = bubbleScale;
		copy.showNegativeBubbles = showNegativeBubbles;
		copy.sizeRepresents = sizeRepresents;
		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;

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

	public List<BubbleChartSerie> getSeries()
	{
		// Returns the live list, not a copy, so adding or removing series here changes what
		// toString writes.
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

	public boolean isBubble3D()
	{
		return bubble3D;
	}

	public void setBubble3D(boolean bubble3D)
	{
		this.bubble3D = bubble3D;
	}

	public int getBubbleScale()
	{
		return bubbleScale;
	}

	public void setBubbleScale(int bubbleScale)
	{
		this.bubbleScale = bubbleScale;
	}

	public boolean isShowNegativeBubbles()
	{
		return showNegativeBubbles;
	}

	public void setShowNegativeBubbles(boolean showNegativeBubbles)
	{
		this.showNegativeBubbles = showNegativeBubbles;
	}

	public SizeRepresents getSizeRepresents()
	{
		return sizeRepresents;
	}

	public void setSizeRepresents(SizeRepresents sizeRepresents)
	{
		this.sizeRepresents = sizeRepresents;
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
		// Builds the element by string concatenation in the fixed order shown.
		String value = "<c:bubbleChart>";

		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		// The flag is written only when true, so false is expressed by leaving c:bubble3D out.
		// c:showNegBubbles below works the same way.
		if (bubble3D)
		{
			value += "<c:bubble3D val=\"1\"/>";
		}

		if (bubbleScale >= 0)
		{
			value += "<c:bubbleScale val=\"" + bubbleScale + "\"/>";
		}

		if (showNegativeBubbles)
		{
			value += "<c:showNegBubbles val=\"1\"/>";
		}

		if (sizeRepresents != SizeRepresents.NONE)
		{
			value += "<c:sizeRepresents val=\"" + ChartsEnumUtil.sizeRepresentsToString(sizeRepresents) + "\"/>";
		}

		// After reading a single c:axId with val="500", the first slot is 500 and the second is
		// -1, so one c:axId is written back.
		if (firstAxisID > -1)
		{
			value += "<c:axId val=\"" + firstAxisID + "\"/>";
		}

		if (secondAxisID > -1)
		{
			value += "<c:axId val=\"" + secondAxisID + "\"/>";
		}

		return value + "</c:bubbleChart>";
	}
}
