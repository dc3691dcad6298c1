/*
 * Holds the formatting of one point of a series and moves it between XML and objects. The reader
 * constructor walks the children of c:dPt into fields, clone makes a copy, and toString writes the
 * element back. Integer fields use -1 for unset and booleans use false, and toString leaves out
 * any child still in that state. So a point read with a child value of 0 for a flag is written
 * without that child. Marker, shape properties and picture options are parsed and written by their
 * own classes from the shared reader.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Formatting of one data point of a series (c:dPt).
 */
public class DataPoint
{
	/**
	 * -1 means no c:idx was seen, and toString then writes no c:idx.
	 */
	private int index = -1;
	private boolean invertIfNegative;
	private Marker marker;
	private boolean bubble3D;
	private int explosion = -1;
	/**
	 * Starts as an empty object instead of null, because clone and toString call it without a null
	 * check; the setter must therefore be given a non-null value.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	private PictureOptions pictureOptions;

	public DataPoint()
	{
	}

	/**
	 * Expects the reader on the c:dPt start tag.
	 */
	DataPoint(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "idx"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException on a non-integer val, which
					// ends the whole read.
					index = Integer.parseInt(value);
				}
			}
			else if (Chart.isStart(reader, "invertIfNegative"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// An empty or missing val counts as true, so <c:invertIfNegative/> sets the flag;
				// only a parsed false clears it.
				invertIfNegative = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "marker"))
			{
				marker = new Marker(reader);
			}
			else if (Chart.isStart(reader, "bubble3D"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				bubble3D = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "explosion"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					explosion = Integer.parseInt(value);
				}
			}
			else if (Chart.isStart(reader, "spPr"))
			{
				chartShapeProperties = new ChartShapeProperties(reader);
			}
			else if (Chart.isStart(reader, "pictureOptions"))
			{
				pictureOptions = new PictureOptions(reader);
			}

			if (Chart.isEnd(reader, "dPt"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DataPoint clone()
	{
		DataPoint copy = new DataPoint();

		copy.index = index;
		copy.invertIfNegative = invertIfNegative;

		// Marker and picture options are cloned only when present, while shape properties are
		// always cloned since they are kept non-null.
		if (marker != null)
		{
			copy.marker = marker.clone();
		}

		copy.bubble3D = bubble3D;
		copy.explosion = explosion;
		copy.chartShapeProperties = chartShapeProperties.clone();

		if (pictureOptions != null)
		{
			copy.pictureOptions = pictureOptions.clone();
		}

		return copy;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public boolean isInvertIfNegative()
	{
		return invertIfNegative;
	}

	public void setInvertIfNegative(boolean invertIfNegative)
	{
		this.invertIfNegative = invertIfNegative;
	}

	public Marker getMarker()
	{
		return marker;
	}

	public void setMarker(Marker marker)
	{
		this.marker = marker;
	}

	public boolean isBubble3D()
	{
		return bubble3D;
	}

	public void setBubble3D(boolean bubble3D)
	{
		this.bubble3D = bubble3D;
	}

	public int getExplosion()
	{
		return explosion;
	}

	public void setExplosion(int explosion)
	{
		this.explosion = explosion;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}

	public void setChartShapeProperties(ChartShapeProperties chartShapeProperties)
	{
		this.chartShapeProperties = chartShapeProperties;
	}

	public PictureOptions getPictureOptions()
	{
		return pictureOptions;
	}

	public void setPictureOptions(PictureOptions pictureOptions)
	{
		this.pictureOptions = pictureOptions;
	}

	@Override
	public String toString()
	{
		String value = "<c:dPt>";

		// Example: index 0 writes <c:idx val="0"/>, while the default -1 writes nothing.
		if (index >= 0)
		{
			value += "<c:idx val=\"" + index + "\"/>";
		}

		// Only a true flag is written, as val="1"; false writes no element.
		if (invertIfNegative)
		{
			value += "<c:invertIfNegative val=\"1\"/>";
		}

		if (marker != null)
		{
			value += marker.toString();
		}

		if (bubble3D)
		{
			value += "<c:bubble3D val=\"1\"/>";
		}

		if (explosion >= 0)
		{
			value += "<c:explosion val=\"" + explosion + "\"/>";
		}

		String shapeValue = chartShapeProperties.toString();

		// The empty check on the written shape text decides whether c:spPr appears at all.
		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}

		if (pictureOptions != null)
		{
			value += pictureOptions.toString();
		}

		return value + "</c:dPt>";
	}
}
