package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * What the 3-D area and line chart groups (c:area3DChart, c:line3DChart) have in common: all their
 * children, with their reading, writing and copying. S is the series class; each subclass keeps
 * its own element name and reads and copies its own series.
 */
abstract class Chart3DGroup<S> extends Chart
{
	private Grouping grouping = Grouping.NONE;
	private boolean varyColors;
	private List<S> series = new ArrayList<S>();
	private DataLabels dataLabels;
	private DropLines dropLines;
	private int gapDepth = -1;
	private long firstAxisID = -1;
	private long secondAxisID = -1;
	private long thirdAxisID = -1;

	/**
	 * Reads one c:ser element; the reader is on its start tag.
	 */
	abstract S readSerie(InternalXMLStreamReader reader) throws XMLStreamException;

	/**
	 * A deep copy of one series.
	 */
	abstract S cloneSerie(S serie);

	/**
	 * Reads until the end tag named localName and leaves the reader on it.
	 */
	void readElements(InternalXMLStreamReader reader, String localName) throws XMLStreamException
	{
		while (true)
		{
			if (Chart.isStart(reader, "grouping"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					grouping = ChartsEnumUtil.parseGrouping(value);
				}
			}
			else if (Chart.isStart(reader, "varyColors"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				varyColors = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "ser"))
			{
				series.add(readSerie(reader));
			}
			else if (Chart.isStart(reader, "dLbls"))
			{
				dataLabels = new DataLabels(reader);
			}
			else if (Chart.isStart(reader, "dropLines"))
			{
				dropLines = new DropLines(reader);
			}
			else if (Chart.isStart(reader, "gapDepth"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					gapDepth = Integer.parseInt(value.replace("%", ""));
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

			if (Chart.isEnd(reader, localName))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Copies the fields into copy, cloning the child objects.
	 */
	void copyChart(Chart3DGroup<S> copy)
	{
		copy.grouping = grouping;
		copy.varyColors = varyColors;

		for (S item : series)
		{
			copy.series.add(cloneSerie(item));
		}

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.clone();
		}

		if (dropLines != null)
		{
			copy.dropLines = dropLines.clone();
		}

		copy.gapDepth = gapDepth;
		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;
		copy.thirdAxisID = thirdAxisID;
	}

	public Grouping getGrouping()
	{
		return grouping;
	}

	public void setGrouping(Grouping grouping)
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

	public List<S> getSeries()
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

	public int getGapDepth()
	{
		return gapDepth;
	}

	public void setGapDepth(int gapDepth)
	{
		this.gapDepth = gapDepth;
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

	/**
	 * The element named localName.
	 */
	String toXml(String localName)
	{
		String value = "<c:" + localName + ">";

		if (grouping != Grouping.NONE)
		{
			value += "<c:grouping val=\"" + ChartsEnumUtil.groupingToString(grouping) + "\"/>";
		}

		value += "<c:varyColors val=\"" + (varyColors ? "1" : "0") + "\"/>";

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

		if (gapDepth >= 0)
		{
			value += "<c:gapDepth val=\"" + gapDepth + "\"/>";
		}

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

		return value + "</c:" + localName + ">";
	}
}
