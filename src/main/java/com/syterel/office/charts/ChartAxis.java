/*
 * Holds the children that every axis element shares, from c:axId to c:crossesAt. readElements
 * walks the stream and gives each event first to readSharedElement; whatever that does not claim
 * goes to the subclass's readOwnElement. Subclass clone methods call copySharedFields, and
 * subclass toString methods wrap the fragment from sharedElementsToString with their own tag and
 * children. Unset values are kept as markers: -1 for ids, Integer.MIN_VALUE for doubles, NONE for
 * most enums, and CROSS or NEXT_TO for the tick settings. Each marker makes the writer leave the
 * matching child out.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * The children the axis elements (c:catAx, c:dateAx, c:serAx, c:valAx) have in common, from c:axId
 * to c:crossesAt: their fields, reading, writing and copying. Each axis class keeps its own element
 * name and the children after c:crossesAt.
 */
abstract class ChartAxis implements IAxis
{
	/**
	 * -1 means no c:axId has been read or set; only values above -1 are written.
	 */
	private long id = -1;
	/**
	 * Integer.MIN_VALUE, widened to double, marks an unset logBase, and likewise maximum, minimum
	 * and crossesAt; the writer emits each only when it is greater than this marker.
	 */
	private double logBase = Integer.MIN_VALUE;
	private Orientation orientation = Orientation.NONE;
	private double maximum = Integer.MIN_VALUE;
	private double minimum = Integer.MIN_VALUE;
	/**
	 * c:delete is always written as 0 or 1, so false is never expressed by leaving it out.
	 */
	private boolean delete;
	private AxisPosition position = AxisPosition.NONE;
	private MajorGridlines majorGridlines;
	private MinorGridlines minorGridlines;
	/**
	 * null means no c:numFmt is written; sourceLinked is written only together with a non-null
	 * format code.
	 */
	private String numberFormat;
	private boolean sourceLinked;
	// An absent element means cross, the schema default, so CROSS is left unwritten; NONE is "none".
	private TickMark majorTickMark = TickMark.CROSS;
	private TickMark minorTickMark = TickMark.CROSS;
	// Likewise an absent tickLblPos means nextTo; NONE is "none" (no labels).
	private TickLabelPosition tickLabelPosition = TickLabelPosition.NEXT_TO;
	/**
	 * Starts as an empty object rather than null, so copying and writing call it without a null
	 * check. It is written only when its text is not empty.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	/**
	 * -1 means no c:crossAx; only values above -1 are written.
	 */
	private long crossAxisID = -1;
	private Crosses crosses = Crosses.NONE;
	private double crossesAt = Integer.MIN_VALUE;

	/**
	 * Declared to return IAxis; subclasses narrow the type, for example ChartCategoryAxis returns
	 * itself.
	 */
	public abstract IAxis clone();

	/**
	 * Reads until the end tag named localName and leaves the reader on it. Children that are not
	 * shared go to readOwnElement.
	 */
	void readElements(InternalXMLStreamReader reader, String localName) throws XMLStreamException
	{
		// Each pass handles the current event, then tests for the axis end tag, then advances. The
		// axis start tag itself passes through both readers and matches neither.
		while (true)
		{
			// Shared children are tested first, so an own child with the same local name as a
			// shared one would never reach readOwnElement.
			if (!readSharedElement(reader))
			{
				readOwnElement(reader);
			}

			if (Chart.isEnd(reader, localName))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Reads the child the reader is on when it is one of the axis's own (not shared) children.
	 */
	abstract void readOwnElement(InternalXMLStreamReader reader) throws XMLStreamException;

	/**
	 * Reads the child the reader is on when it is a shared one; false when it is not.
	 */
	private boolean readSharedElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		if (Chart.isStart(reader, "axId"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				// A val that is not a whole number throws NumberFormatException, which leaves the
				// axis constructor.
				id = Long.parseLong(value);
			}
		}
		else if (Chart.isStart(reader, "scaling"))
		{
			// The children of c:scaling are read here, up to its end tag.
			while (!Chart.isEnd(reader, "scaling"))
			{
				// The inner loop starts on the c:scaling start tag and stops on its end tag. The
				// outer loop then sees </c:scaling>, which is not the axis end tag, and moves past
				// it.
				if (Chart.isStart(reader, "logBase"))
				{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						// Double.parseDouble takes plain or exponent forms, so "10" gives 10.0 and
						// "1E3" gives 1000.0.
						logBase = Double.parseDouble(value);
					}
				}
				else if (Chart.isStart(reader, "orientation"))
				{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						orientation = ChartsEnumUtil.parseOrientation(value);
					}
				}
				else if (Chart.isStart(reader, "max"))
				{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						maximum = Double.parseDouble(value);
					}
				}
				else if (Chart.isStart(reader, "min"))
				{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						minimum = Double.parseDouble(value);
					}
				}

				reader.get().next();
			}
		}
		else if (Chart.isStart(reader, "delete"))
		{
			String value = reader.get().getAttributeValue(null, "val");
			// No val or an empty val counts as true.
			delete = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
		}
		else if (Chart.isStart(reader, "axPos"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				position = ChartsEnumUtil.parseAxisPosition(value);
			}
		}
		else if (Chart.isStart(reader, "majorGridlines"))
		{
			majorGridlines = new MajorGridlines(reader);
		}
		else if (Chart.isStart(reader, "minorGridlines"))
		{
			minorGridlines = new MinorGridlines(reader);
		}
		else if (Chart.isStart(reader, "title"))
		{
			// Stepped over as a whole, so that its nested children are not taken for this element's own.
			while (!Chart.isEnd(reader, "title"))
			{
				reader.get().next();
			}
		}
		else if (Chart.isStart(reader, "numFmt"))
		{
			// formatCode may be absent, which leaves numberFormat null, so no c:numFmt would be
			// written back.
			numberFormat = reader.get().getAttributeValue(null, "formatCode");
			sourceLinked = ChartsEnumUtil.parseBoolean(reader.get().getAttributeValue(null, "sourceLinked"));
		}
		else if (Chart.isStart(reader, "majorTickMark"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				majorTickMark = ChartsEnumUtil.parseTickMark(value);
			}
		}
		else if (Chart.isStart(reader, "minorTickMark"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				minorTickMark = ChartsEnumUtil.parseTickMark(value);
			}
		}
		else if (Chart.isStart(reader, "tickLblPos"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				tickLabelPosition = ChartsEnumUtil.parseTickLabelPosition(value);
			}
		}
		else if (Chart.isStart(reader, "spPr"))
		{
			// Replaces the default empty shape properties with the ones read.
			chartShapeProperties = new ChartShapeProperties(reader);
		}
		else if (Chart.isStart(reader, "txPr"))
		{
			// Stepped over as a whole, so that its nested children are not taken for this element's own.
			while (!Chart.isEnd(reader, "txPr"))
			{
				reader.get().next();
			}
		}
		else if (Chart.isStart(reader, "crossAx"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				crossAxisID = Long.parseLong(value);
			}
		}
		else if (Chart.isStart(reader, "crosses"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				crosses = ChartsEnumUtil.parseCrosses(value);
			}
		}
		else if (Chart.isStart(reader, "crossesAt"))
		{
			String value = reader.get().getAttributeValue(null, "val");

			if (value != null && value.length() > 0)
			{
				crossesAt = Double.parseDouble(value);
			}
		}
		else
		{
			// False hands the event to readOwnElement. This covers end tags, text and the axis's
			// own start tag, so subclasses must ignore anything they do not know.
			return false;
		}

		return true;
	}

	/**
	 * Copies the shared fields into copy, cloning the child objects.
	 */
	void copySharedFields(ChartAxis copy)
	{
		// Meant for a freshly built copy. Gridlines are cloned only when present, otherwise the
		// copy keeps its null defaults. Shape properties are always cloned.
		copy.id = id;
		copy.logBase = logBase;
		copy.orientation = orientation;
		copy.maximum = maximum;
		copy.minimum = minimum;
		copy.delete = delete;
		copy.position = position;

		if (majorGridlines != null)
		{
			copy.majorGridlines = majorGridlines.clone();
		}

		if (minorGridlines != null)
		{
			copy.minorGridlines = minorGridlines.clone();
		}

		copy.numberFormat = numberFormat;
		copy.sourceLinked = sourceLinked;
		copy.majorTickMark = majorTickMark;
		copy.minorTickMark = minorTickMark;
		copy.tickLabelPosition = tickLabelPosition;
		copy.chartShapeProperties = chartShapeProperties.clone();
		copy.crossAxisID = crossAxisID;
		copy.crosses = crosses;
		copy.crossesAt = crossesAt;
	}

	public long getID()
	{
		return id;
	}

	public void setID(long id)
	{
		this.id = id;
	}

	public double getLogBase()
	{
		return logBase;
	}

	public void setLogBase(double logBase)
	{
		this.logBase = logBase;
	}

	public Orientation getOrientation()
	{
		return orientation;
	}

	public void setOrientation(Orientation orientation)
	{
		this.orientation = orientation;
	}

	public double getMaximum()
	{
		return maximum;
	}

	public void setMaximum(double maximum)
	{
		this.maximum = maximum;
	}

	public double getMinimum()
	{
		return minimum;
	}

	public void setMinimum(double minimum)
	{
		this.minimum = minimum;
	}

	public boolean isDelete()
	{
		return delete;
	}

	public void setDelete(boolean delete)
	{
		this.delete = delete;
	}

	public AxisPosition getPosition()
	{
		return position;
	}

	public void setPosition(AxisPosition position)
	{
		this.position = position;
	}

	public MajorGridlines getMajorGridlines()
	{
		return majorGridlines;
	}

	public void setMajorGridlines(MajorGridlines majorGridlines)
	{
		this.majorGridlines = majorGridlines;
	}

	public MinorGridlines getMinorGridlines()
	{
		return minorGridlines;
	}

	public void setMinorGridlines(MinorGridlines minorGridlines)
	{
		this.minorGridlines = minorGridlines;
	}

	public String getNumberFormat()
	{
		return numberFormat;
	}

	public boolean isSourceLinked()
	{
		return sourceLinked;
	}

	public void setNumberFormat(String numberFormat)
	{
		this.numberFormat = numberFormat;
	}

	public void setSourceLinked(boolean sourceLinked)
	{
		this.sourceLinked = sourceLinked;
	}

	public TickMark getMajorTickMark()
	{
		return majorTickMark;
	}

	public void setMajorTickMark(TickMark majorTickMark)
	{
		this.majorTickMark = majorTickMark;
	}

	public TickMark getMinorTickMark()
	{
		return minorTickMark;
	}

	public void setMinorTickMark(TickMark minorTickMark)
	{
		this.minorTickMark = minorTickMark;
	}

	public TickLabelPosition getTickLabelPosition()
	{
		return tickLabelPosition;
	}

	public void setTickLabelPosition(TickLabelPosition tickLabelPosition)
	{
		this.tickLabelPosition = tickLabelPosition;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}

	public void setChartShapeProperties(ChartShapeProperties chartShapeProperties)
	{
		this.chartShapeProperties = chartShapeProperties;
	}

	public long getCrossAxisID()
	{
		return crossAxisID;
	}

	public void setCrossAxisID(long crossAxisID)
	{
		this.crossAxisID = crossAxisID;
	}

	public Crosses getCrosses()
	{
		return crosses;
	}

	public void setCrosses(Crosses crosses)
	{
		this.crosses = crosses;
	}

	public double getCrossesAt()
	{
		return crossesAt;
	}

	public void setCrossesAt(double crossesAt)
	{
		this.crossesAt = crossesAt;
	}

	/**
	 * The shared children, c:axId to c:crossesAt, in schema order.
	 */
	String sharedElementsToString()
	{
		// Returns only the shared fragment, without a wrapper tag. For a new axis with every
		// marker still set, it gives an empty c:scaling and c:delete val="0", plus any
		// shape-properties text.
		String value = "";

		if (id > -1)
		{
			value += "<c:axId val=\"" + id + "\"/>";
		}

		// c:scaling is required, even when empty.
		value += "<c:scaling>";

		if (logBase > Integer.MIN_VALUE)
		{
			// Double.toString always writes a decimal part, so a log base of 10 is written as
			// "10.0".
			value += "<c:logBase val=\"" + Double.toString(logBase) + "\"/>";
		}

		if (orientation != Orientation.NONE)
		{
			value += "<c:orientation val=\"" + ChartsEnumUtil.orientationToString(orientation) + "\"/>";
		}

		if (maximum > Integer.MIN_VALUE)
		{
			value += "<c:max val=\"" + Double.toString(maximum) + "\"/>";
		}

		if (minimum > Integer.MIN_VALUE)
		{
			value += "<c:min val=\"" + Double.toString(minimum) + "\"/>";
		}

		value += "</c:scaling>";

		value += "<c:delete val=\"" + (delete ? "1" : "0") + "\"/>";

		if (position != AxisPosition.NONE)
		{
			value += "<c:axPos val=\"" + ChartsEnumUtil.axisPositionToString(position) + "\"/>";
		}

		if (majorGridlines != null)
		{
			value += majorGridlines.toString();
		}

		if (minorGridlines != null)
		{
			value += minorGridlines.toString();
		}

		if (numberFormat != null)
		{
			// The format code is escaped with Util.encodeEscapeCharacters before it goes into the
			// attribute.
			value += "<c:numFmt formatCode=\"" + Util.encodeEscapeCharacters(numberFormat) + "\" sourceLinked=\"" + (sourceLinked ? "1" : "0") + "\"/>";
		}

		// Only values other than CROSS are written; setting NONE writes the element, using the
		// text from tickMarkToString.
		if (majorTickMark != TickMark.CROSS)
		{
			value += "<c:majorTickMark val=\"" + ChartsEnumUtil.tickMarkToString(majorTickMark) + "\"/>";
		}

		if (minorTickMark != TickMark.CROSS)
		{
			value += "<c:minorTickMark val=\"" + ChartsEnumUtil.tickMarkToString(minorTickMark) + "\"/>";
		}

		if (tickLabelPosition != TickLabelPosition.NEXT_TO)
		{
			value += "<c:tickLblPos val=\"" + ChartsEnumUtil.tickLabelPositionToString(tickLabelPosition) + "\"/>";
		}

		// The text is built first and tested with ChartShapeProperties.isEmpty, so an empty c:spPr
		// is not written.
		String shapeValue = chartShapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}

		if (crossAxisID > -1)
		{
			value += "<c:crossAx val=\"" + crossAxisID + "\"/>";
		}

		if (crosses != Crosses.NONE)
		{
			value += "<c:crosses val=\"" + ChartsEnumUtil.crossesToString(crosses) + "\"/>";
		}

		// crosses and crossesAt are alternatives; crosses wins when both are set.
		if (crosses == Crosses.NONE && crossesAt > Integer.MIN_VALUE)
		{
			// With crosses NONE and crossesAt 3.5, this writes <c:crossesAt val="3.5"/>.
			value += "<c:crossesAt val=\"" + Double.toString(crossesAt) + "\"/>";
		}

		return value;
	}
}
