package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * What the surface chart groups (c:surfaceChart, c:surface3DChart) have in common: all their
 * children, with their reading, writing and copying. Series are read with AreaChartSerie, which
 * keeps the series children common to this chart type. Each subclass keeps its own element name.
 */
abstract class SurfaceChartGroup extends Chart
{
	private boolean wireframe;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private List<BandFormat> bandFormats = new ArrayList<BandFormat>();
	private long firstAxisID = -1;
	private long secondAxisID = -1;
	private long thirdAxisID = -1;

	/**
	 * Reads until the end tag named localName and leaves the reader on it.
	 */
	void readElements(InternalXMLStreamReader reader, String localName) throws XMLStreamException
	{
		while (true)
		{
			if (Chart.isStart(reader, "wireframe"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				wireframe = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "ser"))
			{
				series.add(new AreaChartSerie(reader));
			}
			else if (Chart.isStart(reader, "bandFmts"))
			{
				// The children of c:bandFmts are read here, up to its end tag.
				while (!Chart.isEnd(reader, "bandFmts"))
				{
					if (Chart.isStart(reader, "bandFmt"))
					{
						bandFormats.add(new BandFormat(reader));
					}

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
	void copyChart(SurfaceChartGroup copy)
	{
		copy.wireframe = wireframe;

		for (AreaChartSerie item : series)
		{
			copy.series.add(item.clone());
		}

		for (BandFormat item : bandFormats)
		{
			copy.bandFormats.add(item.clone());
		}

		copy.firstAxisID = firstAxisID;
		copy.secondAxisID = secondAxisID;
		copy.thirdAxisID = thirdAxisID;
	}

	public boolean isWireframe()
	{
		return wireframe;
	}

	public void setWireframe(boolean wireframe)
	{
		this.wireframe = wireframe;
	}

	public List<AreaChartSerie> getSeries()
	{
		return series;
	}

	public List<BandFormat> getBandFormats()
	{
		return bandFormats;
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

		if (wireframe)
		{
			value += "<c:wireframe val=\"1\"/>";
		}

		for (int i = 0; i < series.size(); i++)
		{
			value += series.get(i).toString();
		}

		if (bandFormats.size() > 0)
		{
			value += "<c:bandFmts>";

			for (int i = 0; i < bandFormats.size(); i++)
			{
				value += bandFormats.get(i).toString();
			}

			value += "</c:bandFmts>";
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
