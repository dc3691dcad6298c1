package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/// <summary>Represents series on scatter charts.</summary>
public class ScatterChartSerie
{

    // <summary>Index of this series.</summary>
	private int index = -1;
	
	// <summary>Order of this series.</summary>
	private int order = -1;
	
	// <summary>Text of the series.</summary>
	private SeriesText seriesText;
	
	// <summary>Specifies the shape properties for this data series.</summary>
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	
	// <summary>Specifies the data labels for this data series.</summary>
	private DataLabels dataLabels;
	
	// <summary>Specifies the data points for this data series.</summary>
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	
	// <summary>Specifies the first error bars for this data series.</summary>
	private ErrorBars firstErrorBars;
	
	// <summary>Specifies the second error bars for this data series.</summary>
	private ErrorBars secondErrorBars;
	
	// <summary>Specifies the marker of series.</summary>
	private Marker marker;
	
	// <summary>Specifies the if the line between points uses smoothing to morph from one data point to the next.</summary>
	private boolean smoothing;
	
	// <summary>Specifies the x values of this data series.</summary>
	private XValues xValues;
	
	// <summary>Specifies the y values of this data series.</summary>
	private YValues yValues;
	
	// <summary>Specifies the trendlines for this data series.</summary>
	private List<Trendline> trendlines = new ArrayList<Trendline>();

	// <summary>Creates a new scatter chart series.</summary>
	public ScatterChartSerie()
	{
	}
	
	/**
	 * Package-private: reads one ser element and leaves the reader on its closing tag, so the
	 * caller's next() moves past it.
	 */
	ScatterChartSerie(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}
	
	/**
	 * Loops until the closing ser tag in the chart namespace, dispatching each recognised child
	 * element to its own reader. Nothing else ends the loop.
	 */
	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
	    while (true)
		{
		    if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("dLbls") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	dataLabels = new DataLabels(reader);
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("dPt") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	dataPoints.add(new DataPoint(reader));
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("errBars") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	// The first errBars fills firstErrorBars, and every later one overwrites
		    	// secondErrorBars. With three errBars elements, the first and third are kept.
		    	if (firstErrorBars == null)
		    	{
		    		firstErrorBars = new ErrorBars(reader);
		    	}
		    	else
		    	{
		    		secondErrorBars = new ErrorBars(reader);
		    	}
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("idx") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	String attributeValue = reader.get().getAttributeValue(null, "val");

				if (attributeValue != null && attributeValue.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException on non-numeric or out-of-range
					// text, such as "3000000000". This is unchecked and escapes the constructor.
					index = Integer.parseInt(attributeValue);
				}
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("marker") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				marker = new Marker(reader);
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("order") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	String attributeValue = reader.get().getAttributeValue(null, "val");

				if (attributeValue != null && attributeValue.length() > 0)
				{
					order = Integer.parseInt(attributeValue);
				}
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("smooth") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	String attributeValue = reader.get().getAttributeValue(null, "val");

				if (attributeValue != null && attributeValue.length() > 0)
				{
					smoothing = ChartsEnumUtil.parseBoolean(attributeValue);
				}
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("spPr") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				// Replaces the default instance. Both this assignment and the field initializer
				// produce a non-null object, and there is no setter, so chartShapeProperties is
				// never null.
				this.chartShapeProperties = new ChartShapeProperties(reader);
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("trendline") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				trendlines.add(new Trendline(reader));
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("tx") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				seriesText = new SeriesText(reader);
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("xVal") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				xValues = new XValues(reader);
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("yVal") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				yValues = new YValues(reader);
			}


			// Breaks while still on the closing ser tag. The caller relies on this and advances
			// with its own next().
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("ser") && 
					reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/// <summary>Specifies a deep copy of this series object.</summary>
	/// <returns>A deep copy of this series object</returns>
	public ScatterChartSerie clone()
	{
		// Deep copy: every nested object and list entry is cloned, so the copy shares no mutable
		// state with this series.
		ScatterChartSerie serie = new ScatterChartSerie();

		if (this.dataLabels != null)
		{
			serie.dataLabels = this.dataLabels.clone();
		}

		for (DataPoint item : dataPoints)
		{
			serie.dataPoints.add(item.clone());
		}

		if (this.firstErrorBars != null)
		{
			serie.firstErrorBars = this.firstErrorBars.clone();
		}

		if (this.secondErrorBars != null)
		{
			serie.secondErrorBars = this.secondErrorBars.clone();
		}

		serie.index = this.index;

		if (this.marker != null)
		{
			serie.marker = this.marker.clone();
		}

		serie.order = this.order;
		serie.smoothing = this.smoothing;
		// No null check is needed, because chartShapeProperties is never null.
		serie.chartShapeProperties = this.chartShapeProperties.clone();

		for (Trendline item : trendlines)
		{
			serie.trendlines.add(item.clone());
		}

		if (this.seriesText != null)
		{
			serie.seriesText = this.seriesText.clone();
		}

		if (this.xValues != null)
		{
			serie.xValues = this.xValues.clone();
		}

		if (this.yValues != null)
		{
			serie.yValues = this.yValues.clone();
		}

		return serie;
	}
	
	/// <summary>Gets specifies the shape properties for this data series.</summary>
	/// <returns>The shape properties for this data series</returns>
	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}
	
	/// <summary>Gets specifies the data labels for this data series.</summary>
	/// <returns>The data labels for this data series</returns>
	public DataLabels getDataLabels()
	{
		return dataLabels;
	}
	
	/// <summary>Gets specifies the data points for this data series.</summary>
	/// <returns>The data points for this data series</returns>
	public List<DataPoint> getDataPoints()
	{
		// Returns the internal list, so callers edit data points in place.
		return dataPoints;
	}
	
	/// <summary>Gets the first error bars for this data series.</summary>
	/// <returns>The first error bars for this data series</returns>
	public ErrorBars getFirstErrorBars()
	{
		return firstErrorBars;
	}
	
	/// <summary>Gets the index of this series.</summary>
	/// <returns>The index of this series</returns>
	public int getIndex()
	{
		return index;
	}
	
	/// <summary>Gets specifies the marker of series.</summary>
	/// <returns>The marker of series</returns>
	public Marker getMarker()
	{
		return marker;
	}
	
	/// <summary>Gets the order of this series.</summary>
	/// <returns>The order</returns>
	public int getOrder()
	{
		return order;
	}
	
	/// <summary>Gets the second error bars for this data series.</summary>
	/// <returns>The second error bars for this data series</returns>
	public ErrorBars getSecondErrorBars()
	{
		return secondErrorBars;
	}
	
	/// <summary>Gets the text of the series.</summary>
	/// <returns>The series text</returns>
	public SeriesText getSeriesText()
	{
		return seriesText;
	}
	
	/// <summary>Gets specifies the trendlines for this data series.</summary>
	/// <returns>The trendlines for this data series</returns>
	public List<Trendline> getTrendlines()
	{
		// Returns the internal list, so callers edit trendlines in place.
		return trendlines;
	}
	
	/// <summary>Gets the x values of this data series.</summary>
	/// <returns>The x values of this data series</returns>
	public XValues getXValues()
	{
		return xValues;
	}
	
	/// <summary>Gets the y values of this data series.</summary>
	/// <returns>The y values of this data series</returns>
	public YValues getYValues()
	{
		return yValues;
	}
	
	/// <summary>Gets if the line between points uses smoothing to morph from one data point to the next.</summary>
	/// <returns>True if the line between points uses smoothing otherwise false</returns>
	public boolean isSmoothing()
	{
		return smoothing;
	}
	
	/// <summary>Sets specifies the data labels for this data series.</summary>
	/// <param name="value">The data labels for this data series</param>
	public void setDataLabels(DataLabels value)
	{
		dataLabels = value;
	}
	
	/// <summary>Sets the first error bars for this data series.</summary>
	/// <param name="value">The first error bars for this data series</param>
	public void setFirstErrorBars(ErrorBars value)
	{
		firstErrorBars = value;
	}
	
	/// <summary>Sets the index of this series.</summary>
	/// <param name="value">The index</param>
	public void setIndex(int value)
	{
		index = value;
	}
	
	/// <summary>Sets specifies the marker of series.</summary>
	/// <param name="value">The marker of series</param>
	public void setMarker(Marker value)
	{
		marker = value;
	}
	
	/// <summary>Sets the order of this series.</summary>
	/// <param name="value">The order</param>
	public void setOrder(int value)
	{
		order = value;
	}
	
	/// <summary>Sets the second error bars for this data series.</summary>
	/// <param name="value">The second error bars for this data series</param>
	public void setSecondErrorBars(ErrorBars value)
	{
		secondErrorBars = value;
	}
	
	/// <summary>Sets the text of the series.</summary>
	/// <param name="value">The series text</param>
	public void setSeriesText(SeriesText value)
	{
		seriesText = value;
	}
	
	/// <summary>Sets if the line between points uses smoothing to morph from one data point to the next.</summary>
	/// <param name="value">If true the line between points uses smoothing</param>
	public void setSmoothing(boolean value)
	{
		smoothing = value;
	}
	
	/// <summary>Sets the x values of this data series.</summary>
	/// <param name="value">The x values of this data series</param>
	public void setXValues(XValues value)
	{
		xValues = value;
	}
	
	/// <summary>Sets the y values of this data series.</summary>
	/// <param name="value">The y values of this data series</param>
	public void setYValues(YValues value)
	{
		yValues = value;
	}

	/**
	 * Writes the c: prefix without declaring it. Child elements follow the chart schema sequence:
	 * idx, order, tx, spPr, marker, dPt, dLbls, trendline, errBars, xVal, yVal, smooth.
	 */
	public String toString()
	{
		String outputString = "<c:ser>";

		// A negative index means unset and omits idx. For example, index 2 writes <c:ser><c:idx
		// val="2" />.
		if (index >= 0)
		{
			outputString = "<c:ser><c:idx val=\"" + index + "\" />";
		}

		// A negative order omits the order element.
		if (order >= 0)
		{
			outputString += "<c:order val=\"" + order + "\" />";
		}

		if (seriesText != null)
		{
			outputString += seriesText.toString();
		}

		String shapeProperties = this.chartShapeProperties.toString();

		// The default shape properties are always present, so their serialized form is written
		// only when ChartShapeProperties.isEmpty reports it as non-empty.
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			outputString += shapeProperties;
		}

		if (marker != null)
		{
			outputString += marker.toString();
		}

		for (int i = 0; i < dataPoints.size(); i++)
		{
			outputString += dataPoints.get(i).toString();
		}

		if (dataLabels != null)
		{
			outputString += dataLabels.toString();
		}

		for (int i = 0; i < trendlines.size(); i++)
		{
			outputString += trendlines.get(i).toString();
		}

		if (firstErrorBars != null)
		{
			outputString += firstErrorBars.toString();
		}

		if (secondErrorBars != null)
		{
			outputString += secondErrorBars.toString();
		}

		if (xValues != null)
		{
			outputString += xValues.toString();
		}

		if (yValues != null)
		{
			outputString += yValues.toString();
		}

		// smooth is always written, as 1 or 0, even when the source had no smooth element.
		if (smoothing)
		{
			outputString += "<c:smooth val=\"1\" />";
		}
		else
		{
			outputString += "<c:smooth val=\"0\" />";
		}

		outputString += "</c:ser>";

		return outputString;
	}
}
