/*
 * Holds one c:trendline. The constructor walks the stream from the trendline start tag to its end
 * tag, filling fields as matching children are met, and toString writes them back in a fixed order
 * that need not match the read order. Fields that may be absent carry sentinels instead of nulls:
 * -1 for order and period, Integer.MIN_VALUE for forward, backward and intercept, and NONE for the
 * type; each sentinel makes toString leave that element out. clone copies every field and
 * deep-copies the shape properties.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A trend line of a series (c:trendline). The trend line label is not kept.
 */
public class Trendline
{
	private String name;
	/**
	 * Starts non-null and is replaced whole by a read c:spPr; clone and toString call it without a
	 * null check, so it must stay non-null.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	private TrendlineType type = TrendlineType.NONE;
	private int order = -1;
	private int period = -1;
	private double forward = Integer.MIN_VALUE;
	private double backward = Integer.MIN_VALUE;
	private double intercept = Integer.MIN_VALUE;
	private boolean displayRSquared;
	private boolean displayEquation;

	public Trendline()
	{
	}

	Trendline(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "name"))
			{
				// getElementText leaves the reader on the c:name end tag, which the trailing
				// next() steps past.
				name = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "spPr"))
			{
				chartShapeProperties = new ChartShapeProperties(reader);
			}
			else if (Chart.isStart(reader, "trendlineType"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					type = ChartsEnumUtil.parseTrendlineType(value);
				}
			}
			else if (Chart.isStart(reader, "order"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException on text such as 2.0, and that
					// ends the whole read.
					order = Integer.parseInt(value);
				}
			}
			else if (Chart.isStart(reader, "period"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					period = Integer.parseInt(value);
				}
			}
			else if (Chart.isStart(reader, "forward"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// For a val of 1.5, forward becomes 1.5 and toString writes it back through
					// Double.toString as 1.5; a val of 2 comes back as 2.0.
					forward = Double.parseDouble(value);
				}
			}
			else if (Chart.isStart(reader, "backward"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					backward = Double.parseDouble(value);
				}
			}
			else if (Chart.isStart(reader, "intercept"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					intercept = Double.parseDouble(value);
				}
			}
			else if (Chart.isStart(reader, "dispRSqr"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// A present element with no or an empty val counts as true, so a bare c:dispRSqr
				// sets displayRSquared; otherwise parseBoolean decides.
				displayRSquared = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "dispEq"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				displayEquation = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "trendlineLbl"))
			{
				// Stepped over as a whole, so that its nested children are not taken for this element's own.
				while (!Chart.isEnd(reader, "trendlineLbl"))
				{
					reader.get().next();
				}
			}

			// Runs after any branch, so it also sees the spot where a child read stopped; only the
			// c:trendline end tag ends the loop.
			if (Chart.isEnd(reader, "trendline"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Trendline clone()
	{
		Trendline copy = new Trendline();

		copy.name = name;
		// Deep copy, so changing the copy's shape properties leaves this trend line untouched.
		copy.chartShapeProperties = chartShapeProperties.clone();
		copy.type = type;
		copy.order = order;
		copy.period = period;
		copy.forward = forward;
		copy.backward = backward;
		copy.intercept = intercept;
		copy.displayRSquared = displayRSquared;
		copy.displayEquation = displayEquation;

		return copy;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}

	public void setChartShapeProperties(ChartShapeProperties chartShapeProperties)
	{
		this.chartShapeProperties = chartShapeProperties;
	}

	public TrendlineType getType()
	{
		return type;
	}

	public void setType(TrendlineType type)
	{
		this.type = type;
	}

	public int getOrder()
	{
		return order;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public int getPeriod()
	{
		return period;
	}

	public void setPeriod(int period)
	{
		this.period = period;
	}

	public double getForward()
	{
		return forward;
	}

	public void setForward(double forward)
	{
		this.forward = forward;
	}

	public double getBackward()
	{
		return backward;
	}

	public void setBackward(double backward)
	{
		this.backward = backward;
	}

	public double getIntercept()
	{
		return intercept;
	}

	public void setIntercept(double intercept)
	{
		this.intercept = intercept;
	}

	public boolean isDisplayRSquared()
	{
		return displayRSquared;
	}

	public void setDisplayRSquared(boolean displayRSquared)
	{
		this.displayRSquared = displayRSquared;
	}

	public boolean isDisplayEquation()
	{
		return displayEquation;
	}

	public void setDisplayEquation(boolean displayEquation)
	{
		this.displayEquation = displayEquation;
	}

	@Override
	public String toString()
	{
		String value = "<c:trendline>";

		if (name != null)
		{
			value += "<c:name>" + Util.encodeEscapeCharacters(name) + "</c:name>";
		}

		String shapeValue = chartShapeProperties.toString();

		// ChartShapeProperties.isEmpty decides, on the produced text, whether c:spPr is written.
		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}

		if (type != TrendlineType.NONE)
		{
			value += "<c:trendlineType val=\"" + ChartsEnumUtil.trendlineTypeToString(type) + "\"/>";
		}

		// The -1 sentinel fails this test; a read or set 0 passes and is written.
		if (order >= 0)
		{
			value += "<c:order val=\"" + order + "\"/>";
		}

		if (period >= 0)
		{
			value += "<c:period val=\"" + period + "\"/>";
		}

		// Only values above Integer.MIN_VALUE are written; a set -3.5 passes, the untouched
		// sentinel does not.
		if (forward > Integer.MIN_VALUE)
		{
			value += "<c:forward val=\"" + Double.toString(forward) + "\"/>";
		}

		if (backward > Integer.MIN_VALUE)
		{
			value += "<c:backward val=\"" + Double.toString(backward) + "\"/>";
		}

		if (intercept > Integer.MIN_VALUE)
		{
			value += "<c:intercept val=\"" + Double.toString(intercept) + "\"/>";
		}

		// dispRSqr and dispEq are written every time, as 1 or 0, even if they were absent on read.
		value += "<c:dispRSqr val=\"" + (displayRSquared ? "1" : "0") + "\"/>";

		value += "<c:dispEq val=\"" + (displayEquation ? "1" : "0") + "\"/>";

		return value + "</c:trendline>";
	}
}
