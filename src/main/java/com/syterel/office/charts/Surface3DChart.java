package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A 3-D surface chart group (c:surface3DChart). Series are read with AreaChartSerie, which keeps
 * the series children common to this chart type.
 */
public class Surface3DChart extends Chart
{
	private boolean wireframe;
	private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
	private List<BandFormat> bandFormats = new ArrayList<BandFormat>();
	private long firstAxisID = -1;
	private long secondAxisID = -1;
	private long thirdAxisID = -1;

	public Surface3DChart()
	{
	}

	Surface3DChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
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

			if (Chart.isEnd(reader, "surface3DChart"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Surface3DChart clone()
	{
		Surface3DChart copy = new Surface3DChart();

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

		return copy;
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

	@Override
	public String toString()
	{
		String value = "<c:surface3DChart>";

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

		return value + "</c:surface3DChart>";
	}
}
