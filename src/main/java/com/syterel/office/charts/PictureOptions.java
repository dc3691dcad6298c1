/*
 * Keeps how a picture fill is laid out, read from the children of c:pictureOptions and written
 * back as the same children by toString. The three apply flags default to false, pictureFormat to
 * NONE and pictureStackUnit to a sentinel that toString treats as absent.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * How a picture fill is applied to a data point, series or wall (c:pictureOptions).
 */
public class PictureOptions
{
	private boolean applyToFront;
	private boolean applyToSides;
	private boolean applyToEnd;
	private PictureFormat pictureFormat = PictureFormat.NONE;
	/**
	 * Integer.MIN_VALUE widened to double, -2147483648.0, marks the value as not set; toString
	 * writes the value only when it is strictly greater.
	 */
	private double pictureStackUnit = Integer.MIN_VALUE;

	public PictureOptions()
	{
	}

	PictureOptions(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			// A flag element with no val or an empty val counts as true, so <c:applyToFront/> sets
			// applyToFront; otherwise the val text is decided by ChartsEnumUtil.parseBoolean.
			if (Chart.isStart(reader, "applyToFront"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				applyToFront = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "applyToSides"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				applyToSides = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "applyToEnd"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				applyToEnd = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "pictureFormat"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					pictureFormat = ChartsEnumUtil.parsePictureFormat(value);
				}
			}
			else if (Chart.isStart(reader, "pictureStackUnit"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// Double.parseDouble throws NumberFormatException on non-numeric text, and the
					// exception leaves the constructor.
					pictureStackUnit = Double.parseDouble(value);
				}
			}

			if (Chart.isEnd(reader, "pictureOptions"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PictureOptions clone()
	{
		PictureOptions copy = new PictureOptions();

		copy.applyToFront = applyToFront;
		copy.applyToSides = applyToSides;
		copy.applyToEnd = applyToEnd;
		copy.pictureFormat = pictureFormat;
		copy.pictureStackUnit = pictureStackUnit;

		return copy;
	}

	public boolean isApplyToFront()
	{
		return applyToFront;
	}

	public void setApplyToFront(boolean applyToFront)
	{
		this.applyToFront = applyToFront;
	}

	public boolean isApplyToSides()
	{
		return applyToSides;
	}

	public void setApplyToSides(boolean applyToSides)
	{
		this.applyToSides = applyToSides;
	}

	public boolean isApplyToEnd()
	{
		return applyToEnd;
	}

	public void setApplyToEnd(boolean applyToEnd)
	{
		this.applyToEnd = applyToEnd;
	}

	public PictureFormat getPictureFormat()
	{
		return pictureFormat;
	}

	public void setPictureFormat(PictureFormat pictureFormat)
	{
		this.pictureFormat = pictureFormat;
	}

	public double getPictureStackUnit()
	{
		return pictureStackUnit;
	}

	public void setPictureStackUnit(double pictureStackUnit)
	{
		this.pictureStackUnit = pictureStackUnit;
	}

	@Override
	public String toString()
	{
		String value = "<c:pictureOptions>";

		if (applyToFront)
		{
			// Only true flags are written, as val="1"; a false flag is left out, and that reads
			// back as false because the fields default to false.
			value += "<c:applyToFront val=\"1\"/>";
		}

		if (applyToSides)
		{
			value += "<c:applyToSides val=\"1\"/>";
		}

		if (applyToEnd)
		{
			value += "<c:applyToEnd val=\"1\"/>";
		}

		if (pictureFormat != PictureFormat.NONE)
		{
			value += "<c:pictureFormat val=\"" + ChartsEnumUtil.pictureFormatToString(pictureFormat) + "\"/>";
		}

		if (pictureStackUnit > Integer.MIN_VALUE)
		{
			// Double.toString writes a value read as "2" back as "2.0", and very large or very
			// small values in E notation such as "1.0E10".
			value += "<c:pictureStackUnit val=\"" + Double.toString(pictureStackUnit) + "\"/>";
		}

		return value + "</c:pictureOptions>";
	}
}
