/*
 * Models the error bars of a series. The reader constructor fills the direction, type, value type,
 * end-cap flag, plus and minus values, fixed value and shape properties from the children of
 * c:errBars. clone copies these fields, and toString writes them back. Enums start at NONE, the
 * fixed value at Integer.MIN_VALUE and the object fields at null, and toString leaves out any
 * child still in that state, except c:noEndCap, which it always writes. The minus values are read
 * inline into two fields, while the plus values are read through Plus.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Error bars of a series (c:errBars): direction, type, value type and the custom plus and minus
 * values.
 */
public class ErrorBars
{
	private ErrorBarDirection direction = ErrorBarDirection.NONE;
	private ErrorBarType type = ErrorBarType.NONE;
	private ErrorValueType valueType = ErrorValueType.NONE;
	private boolean noEndCap;
	/**
	 * Null until a c:plus child is read or a value is set.
	 */
	private Plus plus;
	/**
	 * After reading, both minus fields can hold a value at once; in that case toString writes only
	 * the reference.
	 */
	private NumberReference minusNumberReference;
	private NumberLiteral minusNumberLiteral;
	/**
	 * Integer.MIN_VALUE means no c:val child was read; toString writes c:val only for values above
	 * it.
	 */
	private double errorValue = Integer.MIN_VALUE;
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();

	public ErrorBars()
	{
	}

	ErrorBars(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "errDir"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					direction = ChartsEnumUtil.parseErrorBarDirection(value);
				}
			}
			else if (Chart.isStart(reader, "errBarType"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					type = ChartsEnumUtil.parseErrorBarType(value);
				}
			}
			else if (Chart.isStart(reader, "errValType"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					valueType = ChartsEnumUtil.parseErrorValueType(value);
				}
			}
			else if (Chart.isStart(reader, "noEndCap"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// A missing or empty val counts as true.
				noEndCap = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "plus"))
			{
				plus = new Plus(reader);
			}
			else if (Chart.isStart(reader, "minus"))
			{
				// The children of c:minus are read here, up to its end tag.
				while (!Chart.isEnd(reader, "minus"))
				{
					// The loop starts on the c:minus start tag itself, which matches neither
					// branch, and stops on the c:minus end tag, which the outer loop then steps
					// past.
					if (Chart.isStart(reader, "numRef"))
					{
						minusNumberReference = new NumberReference(reader);
					}
					else if (Chart.isStart(reader, "numLit"))
					{
						minusNumberLiteral = new NumberLiteral(reader);
					}

					// Every event inside c:minus is stepped over here, so a nested element named
					// val never reaches the c:val branch of the outer loop.
					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "val"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// Example: "5" parses to 5.0, which toString writes back as val="5.0".
					errorValue = Double.parseDouble(value);
				}
			}
			else if (Chart.isStart(reader, "spPr"))
			{
				chartShapeProperties = new ChartShapeProperties(reader);
			}

			if (Chart.isEnd(reader, "errBars"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public ErrorBars clone()
	{
		ErrorBars copy = new ErrorBars();

		copy.direction = direction;
		copy.type = type;
		copy.valueType = valueType;
		copy.noEndCap = noEndCap;

		// Object fields are cloned only when present, and shape properties are always cloned.
		if (plus != null)
		{
			copy.plus = plus.clone();
		}

		if (minusNumberReference != null)
		{
			copy.minusNumberReference = minusNumberReference.clone();
		}

		if (minusNumberLiteral != null)
		{
			copy.minusNumberLiteral = minusNumberLiteral.clone();
		}

		copy.errorValue = errorValue;
		copy.chartShapeProperties = chartShapeProperties.clone();

		return copy;
	}

	public ErrorBarDirection getDirection()
	{
		return direction;
	}

	public void setDirection(ErrorBarDirection direction)
	{
		this.direction = direction;
	}

	public ErrorBarType getType()
	{
		return type;
	}

	public void setType(ErrorBarType type)
	{
		this.type = type;
	}

	public ErrorValueType getValueType()
	{
		return valueType;
	}

	public void setValueType(ErrorValueType valueType)
	{
		this.valueType = valueType;
	}

	public boolean isNoEndCap()
	{
		return noEndCap;
	}

	public void setNoEndCap(boolean noEndCap)
	{
		this.noEndCap = noEndCap;
	}

	public Plus getPlus()
	{
		return plus;
	}

	public void setPlus(Plus plus)
	{
		this.plus = plus;
	}

	public NumberReference getMinusNumberReference()
	{
		return minusNumberReference;
	}

	public void setMinusNumberReference(NumberReference minusNumberReference)
	{
		this.minusNumberReference = minusNumberReference;
	}

	public NumberLiteral getMinusNumberLiteral()
	{
		return minusNumberLiteral;
	}

	public void setMinusNumberLiteral(NumberLiteral minusNumberLiteral)
	{
		this.minusNumberLiteral = minusNumberLiteral;
	}

	public double getErrorValue()
	{
		return errorValue;
	}

	public void setErrorValue(double errorValue)
	{
		this.errorValue = errorValue;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}

	public void setChartShapeProperties(ChartShapeProperties chartShapeProperties)
	{
		this.chartShapeProperties = chartShapeProperties;
	}

	@Override
	public String toString()
	{
		// Children are written in this fixed order, whatever order they were read in.
		String value = "<c:errBars>";

		if (direction != ErrorBarDirection.NONE)
		{
			value += "<c:errDir val=\"" + ChartsEnumUtil.errorBarDirectionToString(direction) + "\"/>";
		}

		if (type != ErrorBarType.NONE)
		{
			value += "<c:errBarType val=\"" + ChartsEnumUtil.errorBarTypeToString(type) + "\"/>";
		}

		if (valueType != ErrorValueType.NONE)
		{
			value += "<c:errValType val=\"" + ChartsEnumUtil.errorValueTypeToString(valueType) + "\"/>";
		}

		// Always written as 1 or 0, so an element read without c:noEndCap is written with val="0".
		value += "<c:noEndCap val=\"" + (noEndCap ? "1" : "0") + "\"/>";

		if (plus != null)
		{
			value += plus.toString();
		}

		// Like c:plus, the reference is preferred to the literal.
		if (minusNumberReference != null)
		{
			value += "<c:minus>" + minusNumberReference.toString() + "</c:minus>";
		}
		else if (minusNumberLiteral != null)
		{
			value += "<c:minus>" + minusNumberLiteral.toString() + "</c:minus>";
		}

		// Example: an errorValue of 10 writes <c:val val="10.0"/>, and the default
		// Integer.MIN_VALUE writes nothing.
		if (errorValue > Integer.MIN_VALUE)
		{
			value += "<c:val val=\"" + Double.toString(errorValue) + "\"/>";
		}

		String shapeValue = chartShapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}

		return value + "</c:errBars>";
	}
}
