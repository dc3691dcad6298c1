/*
 * Holds a stock chart group read from the children of c:stockChart: its line series, data labels,
 * drop lines, high-low lines and up to two axis IDs. The read loop tests each event against these
 * kinds and advances until the stockChart end tag. toString writes the parts back in the same
 * fixed order, and clone copies each part.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A stock chart group (c:stockChart) of three or four line series. Up-down bars are not kept.
 */
public class StockChart extends Chart
{
	private List<LineChartSerie> series = new ArrayList<LineChartSerie>();
	private DataLabels dataLabels;
	private DropLines dropLines;
	/**
	 * Uses the same DropLines type as dropLines, but is read under the hiLowLines name passed to
	 * the DropLines constructor.
	 */
	private DropLines highLowLines;
	private long firstAxisID = -1;
	private long secondAxisID = -1;

	public StockChart()
	{
	}

	/**
	 * The reader must be on the c:stockChart start tag; on return it sits on the matching end tag.
	 */
	StockChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "ser"))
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
				highLowLines = new DropLines(reader, "hiLowLines");
			}
			else if (Chart.isStart(reader, "upDownBars"))
			{
				// Stepped over as a whole, so that its nested children are not taken for this element's own.
				while (!Chart.isEnd(reader, "upDownBars"))
				{
					// The loop starts on the upDownBars start tag and stops on its end tag; the
					// outer loop then checks for the stockChart end and advances past it.
					reader.get().next();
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
						// For example, axId values 500 and 600 fill firstAxisID with 500 and
						// secondAxisID with 600.
						firstAxisID = Long.parseLong(value);
					}
					else if (secondAxisID == -1)
					{
						secondAxisID = Long.parseLong(value);
					}
				}
			}

			if (Chart.isEnd(reader, "stockChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public StockChart clone()
	{
		// Series, data labels and both line objects are copied through their own clone methods
		// rather than shared, and parts that are null stay null in the copy.
		StockChart copy = new StockChart();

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

		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;

		return copy;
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
		String value = "<c:stockChart>";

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

		// An axis ID is written only when it is 0 or more, since -1 marks an empty slot; a chart
		// with nothing set writes just <c:stockChart></c:stockChart>.
		if (firstAxisID > -1)
		{
			value += "<c:axId val=\"" + firstAxisID + "\"/>";
		}

		if (secondAxisID > -1)
		{
			value += "<c:axId val=\"" + secondAxisID + "\"/>";
		}

		return value + "</c:stockChart>";
	}
}
