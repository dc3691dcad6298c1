/*
 * Parses a c:bar3DChart element from a StAX reader into fields, deep-copies it, and writes it back
 * as XML. The reading constructor walks events up to the closing bar3DChart tag, hands c:ser and
 * c:dLbls to their own readers and takes the val attribute of the simple children. Unset values
 * are marked by NONE, -1 or a null data labels object, and toString leaves those out, so a chart
 * writes back only what it holds, apart from varyColors, which is always written.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A 3-D bar or column chart group (c:bar3DChart). Series are read with AreaChartSerie, which keeps
 * the series children common to this chart type.
 */
public class Bar3DChart extends Chart
{
	/**
	 * NONE marks direction, grouping and shape as unset, and toString then omits the matching
	 * element.
	 */
	private BarDirection direction = BarDirection.NONE;
	private BarGrouping grouping = BarGrouping.NONE;
	private boolean varyColors;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private DataLabels dataLabels;
	/**
	 * -1 marks a gap size as unset; 0 is a real value and is written.
	 */
	private int gapWidth = -1;
	private int gapDepth = -1;
	private ShapeType shape = ShapeType.NONE;
	/**
	 * Axis id slots, -1 while empty, filled in document order while reading.
	 */
	private long firstAxisID = -1;
	private long secondAxisID = -1;
	private long thirdAxisID = -1;

	public Bar3DChart()
	{
	}

	Bar3DChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Expects the reader at the bar3DChart start tag; on return it sits on the matching end
		// tag.
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			// Each pass tests the current event before advancing, so the start tag the reader
			// arrives on is tested first and matches no branch.
			if (Chart.isStart(reader, "barDir"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					direction = ChartsEnumUtil.parseBarDirection(value);
				}
			}
			else if (Chart.isStart(reader, "grouping"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					grouping = ChartsEnumUtil.parseBarGrouping(value);
				}
			}
			else if (Chart.isStart(reader, "varyColors"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// A c:varyColors with no val or an empty one counts as on; any other text is
				// decided by ChartsEnumUtil.parseBoolean.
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
			else if (Chart.isStart(reader, "gapWidth"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// The percent sign is stripped first, so "150%" and "150" both give 150; other
					// non-numeric text throws NumberFormatException out of the constructor.
					gapWidth = Integer.parseInt(value.replace("%", ""));
				}
			}
			else if (Chart.isStart(reader, "gapDepth"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					gapDepth = Integer.parseInt(value.replace("%", ""));
				}
			}
			else if (Chart.isStart(reader, "shape"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					shape = ChartsEnumUtil.parseShapeType(value);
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

			// The end test runs after the branches and before next(), so the loop stops with the
			// reader on the closing tag rather than past it.
			if (Chart.isEnd(reader, "bar3DChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Bar3DChart clone()
	{
		Bar3DChart copy = new Bar3DChart();

		// Enums and numbers are copied as values, while each series and the data labels are
		// cloned, so the copy holds its own series and labels objects.
		copy.direction = direction;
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

		copy.gapWidth = gapWidth;
		copy.gapDepth = gapDepth;
		copy.shape = shape;
		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;
		copy.thirdAxisID = thirdAxisID;

		return copy;
	}

	public BarDirection getDirection()
	{
		return direction;
	}

	public void setDirection(BarDirection direction)
	{
		this.direction = direction;
	}

	public BarGrouping getGrouping()
	{
		return grouping;
	}

	public void setGrouping(BarGrouping grouping)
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

	/**
	 * Returns the live list; series added to it are written by toString.
	 */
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

	public int getGapWidth()
	{
		return gapWidth;
	}

	public void setGapWidth(int gapWidth)
	{
		this.gapWidth = gapWidth;
	}

	public int getGapDepth()
	{
		return gapDepth;
	}

	public void setGapDepth(int gapDepth)
	{
		this.gapDepth = gapDepth;
	}

	public ShapeType getShape()
	{
		return shape;
	}

	public void setShape(ShapeType shape)
	{
		this.shape = shape;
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
		// Children are appended in the sequence c:bar3DChart has in the chart schema, so
		// reordering these steps changes the element order of the output.
		String value = "<c:bar3DChart>";

		if (direction != BarDirection.NONE)
		{
			value += "<c:barDir val=\"" + ChartsEnumUtil.barDirectionToString(direction) + "\"/>";
		}

		if (grouping != BarGrouping.NONE)
		{
			value += "<c:grouping val=\"" + ChartsEnumUtil.barGroupingToString(grouping) + "\"/>";
		}

		// Written in every case as "1" or "0", even for a chart read from XML that had no
		// varyColors.
		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}

		if (gapWidth >= 0)
		{
			value += "<c:gapWidth val=\"" + gapWidth + "\"/>";
		}

		if (gapDepth >= 0)
		{
			value += "<c:gapDepth val=\"" + gapDepth + "\"/>";
		}

		if (shape != ShapeType.NONE)
		{
			value += "<c:shape val=\"" + ChartsEnumUtil.shapeTypeToString(shape) + "\"/>";
		}

		// Only slots holding 0 or more are written, each as its own c:axId in slot order.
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

		return value + "</c:bar3DChart>";
	}
}
