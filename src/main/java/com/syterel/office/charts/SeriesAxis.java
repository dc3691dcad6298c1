/*
 * Adds the tick label and tick mark skip values to the shared axis handling in ChartAxis.
 * readElements there reads the common children and hands other events to readOwnElement, while
 * copySharedFields and sharedElementsToString cover the shared fields. The two own elements are
 * written after the shared ones.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A series (depth) axis of a 3-D plot area (c:serAx). The axis title and text properties are not
 * kept.
 */
public class SeriesAxis extends ChartAxis
{
	/**
	 * -1 means absent for both skips; toString writes a skip only when it is 0 or more.
	 */
	private int tickLabelSkip = -1;
	private int tickMarkSkip = -1;

	public SeriesAxis()
	{
	}

	SeriesAxis(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader, "serAx");
	}

	@Override
	void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (Chart.isStart(reader, "tickLblSkip"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// For example, val="2" sets 2, which toString writes back as <c:tickLblSkip
				// val="2"/>.
				tickLabelSkip = Integer.parseInt(value);
			}
		}
		else if (Chart.isStart(reader, "tickMarkSkip"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				tickMarkSkip = Integer.parseInt(value);
			}
		}
	}

	@Override
	public SeriesAxis clone()
	{
		SeriesAxis copy = new SeriesAxis();

		copySharedFields(copy);
		copy.tickLabelSkip = tickLabelSkip;
		copy.tickMarkSkip = tickMarkSkip;

		return copy;
	}

	public int getTickLabelSkip()
	{
		return tickLabelSkip;
	}

	public void setTickLabelSkip(int tickLabelSkip)
	{
		this.tickLabelSkip = tickLabelSkip;
	}

	public int getTickMarkSkip()
	{
		return tickMarkSkip;
	}

	public void setTickMarkSkip(int tickMarkSkip)
	{
		this.tickMarkSkip = tickMarkSkip;
	}

	@Override
	public String toString()
	{
		String value = "<c:serAx>";

		value += sharedElementsToString();

		if (tickLabelSkip >= 0)
		{
			value += "<c:tickLblSkip val=\"" + tickLabelSkip + "\"/>";
		}

		if (tickMarkSkip >= 0)
		{
			value += "<c:tickMarkSkip val=\"" + tickMarkSkip + "\"/>";
		}

		return value + "</c:serAx>";
	}
}
