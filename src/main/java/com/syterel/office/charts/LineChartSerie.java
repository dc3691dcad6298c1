/*
 * Holds one line-chart series read from a chart-namespace ser element and writes it back as c:ser
 * markup. The package-private constructor walks the reader's events. It hands each recognised
 * child element to that class's reader constructor, or reads the child's val attribute, and stops
 * at the closing ser tag. clone copies every part into a new instance. toString rebuilds the
 * markup in a fixed child order and omits parts still at their "absent" value: -1 for the two
 * integers and null for the nested objects.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class LineChartSerie 
{	
	/**
	 * getDataPoints returns this list itself, so callers edit it in place and toString writes
	 * their edits; parsing adds one entry per dPt element, in document order.
	 */
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	/**
	 * Exposed as the live list by getTrendlines; parsing adds one entry per trendline element, in
	 * document order.
	 */
	private List<Trendline> trendlines = new ArrayList<Trendline>();
	private CategoryAxis categoryAxis;
	private DataLabels dataLabels;
	private ErrorBars errorBars;
	private Marker marker;
	private Values values;
	private SeriesText seriesText;
	/**
	 * Starts as an empty instance rather than null, and nothing assigns null to it, so clone and
	 * toString call into it without a null check.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	/**
	 * -1 marks an absent idx; toString writes c:idx only when the value is zero or more.
	 */
	private int index = -1;
	/**
	 * -1 marks an absent order; toString writes c:order only when the value is zero or more,
	 * independently of idx.
	 */
	private int order = -1;
	/**
	 * Defaults to false, which toString writes as a smooth value of 0.
	 */
	private boolean smoothing;
	
	/**
	 * Builds an empty series: toString then yields the ser tags around any non-empty shape
	 * properties and a smooth of 0.
	 */
	public LineChartSerie()
	{

	}
	
	/**
	 * The reader must sit at or inside the ser element; parsing consumes events up to that
	 * element's closing tag.
	 */
	LineChartSerie(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		parseElements(xmlStreamReader);
	}
	
	private void parseElements(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		// The only exit is the closing ser tag in the chart namespace; if the stream runs out
		// first, the reader's next call fails instead.
		while (true)
		{	
			// Child objects are built from the same shared reader, so this loop resumes from
			// whatever event they leave it on.
			if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("cat") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				categoryAxis = new CategoryAxis(xmlStreamReader);
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("dLbls") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				dataLabels = new DataLabels(xmlStreamReader); 
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("dPt") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				dataPoints.add(new DataPoint(xmlStreamReader));
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("errBars") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				errorBars = new ErrorBars(xmlStreamReader);
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("idx") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				// A missing or empty val leaves index at -1, and non-numeric text makes
				// Integer.parseInt throw out of the constructor; val="2" gives index 2.
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					index = Integer.parseInt(valueStr);
				}			
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("marker") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				marker = new Marker(xmlStreamReader);
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("order") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					order = Integer.parseInt(valueStr);
				}			
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("smooth") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String valueStr = xmlStreamReader.get().getAttributeValue(null, "val");

				if (valueStr != null && valueStr.length() > 0)
				{
					// A missing or empty val leaves smoothing unchanged; converting the text is
					// left to ChartsEnumUtil.parseBoolean.
					smoothing = ChartsEnumUtil.parseBoolean(valueStr);
				}			
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("spPr") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				// A parsed spPr replaces the default empty instance; if several appear, the last
				// one wins.
				chartShapeProperties = new ChartShapeProperties(xmlStreamReader);
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("trendline") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				trendlines.add(new Trendline(xmlStreamReader));
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("tx") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				seriesText = new SeriesText(xmlStreamReader);
			}
			else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("val") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				values = new Values(xmlStreamReader);
			}

			// This test sits outside the chain above, so it also runs on the event the reader
			// holds right after a child constructor returns.
			if (xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("ser") && xmlStreamReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			// Events that no branch recognises are simply stepped over here, one per pass.
			xmlStreamReader.get().next();
		}
	}
	
	@Override
	public LineChartSerie clone()
	{
		// Makes a deep copy: nested parts are cloned rather than shared, null parts stay null, and
		// both lists receive cloned elements in the same order.
		LineChartSerie newSerie = new LineChartSerie();
		
		if (categoryAxis != null)
		{
			newSerie.categoryAxis = categoryAxis.clone();
		}
		
		if (dataLabels != null)
		{
			newSerie.dataLabels = dataLabels.clone();
		}
		
		for (DataPoint item : dataPoints)
		{
			newSerie.dataPoints.add(item.clone());
		}
		
		if (errorBars != null)
		{
			newSerie.errorBars = errorBars.clone();
		}
		
		newSerie.index = index;
		
		if (marker != null)
		{
			newSerie.marker = marker.clone();
		}
		
		newSerie.order = order;
		newSerie.smoothing = smoothing;
		newSerie.chartShapeProperties = chartShapeProperties.clone();
		
		for (Trendline item : trendlines)
		{
			newSerie.trendlines.add(item.clone());
		}		
		
		if (seriesText != null)
		{
			newSerie.seriesText = seriesText.clone();
		}
		
		if (values != null)
		{
			newSerie.values = values.clone();
		}
		
		return newSerie;
	}
	
	public CategoryAxis getCategoryAxis()
	{
		return categoryAxis;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}
	
	public DataLabels getDataLabels()
	{
		return dataLabels;
	}
	
	/**
	 * Returns the internal list, not a copy.
	 */
	public List<DataPoint> getDataPoints()
	{
		return dataPoints;
	}

	public ErrorBars getErrorBars()
	{
		return errorBars;
	}

	public int getIndex()
	{
		return index;
	}

	public Marker getMarker()
	{
		return marker;
	}

	public int getOrder()
	{
		return order;
	}

	public SeriesText getSeriesText()
	{
		return seriesText;
	}
	
	/**
	 * Returns the internal list, not a copy.
	 */
	public List<Trendline> getTrendlines()
	{
		return trendlines;
	}

	public Values getValues()
	{
		return values;
	}

	public boolean isSmoothing()
	{
		return smoothing;
	}

	public void setCategoryAxis(CategoryAxis category)
	{
		this.categoryAxis = category;
	}

	public void setDataLabels(DataLabels dataLabels)
	{
		this.dataLabels = dataLabels;
	}

	public void setErrorBars(ErrorBars errorBars)
	{
		this.errorBars = errorBars;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setMarker(Marker marker)
	{
		this.marker = marker;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public void setSeriesText(SeriesText seriesText)
	{
		this.seriesText = seriesText;
	}

	public void setSmoothing(boolean smooth)
	{
		this.smoothing = smooth;
	}

	public void setValues(Values values)
	{
		this.values = values;
	}

	@Override
	public String toString()
	{
		// Children are appended in a fixed order: idx, order, tx, spPr, marker, dPt, dLbls,
		// trendline, errBars, cat, val, smooth.
		String value = "<c:ser>";		
		
		if (index >= 0)
		{
			// Replacing the whole string matches appending, because only the opening tag is
			// present yet; index 4 gives <c:ser><c:idx val="4" />.
			value = "<c:ser><c:idx val=\"" + index + "\" />";
		}
		
		if (order >= 0)
		{
			value += "<c:order val=\"" + order + "\" />";
		}
		
		if (seriesText != null)
		{
			value += seriesText.toString();
		}
		
		String shapeValue = chartShapeProperties.toString();
		
		// The shape markup is dropped when ChartShapeProperties.isEmpty judges its text empty, so
		// an untouched default adds nothing.
		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}
		
		if (marker != null)
		{
			value += marker.toString();
		}
		
		for (int i = 0; i < dataPoints.size(); i++)
		{
			value += dataPoints.get(i).toString();
		}
		
		if (dataLabels != null)
		{
			value += dataLabels.toString();
		}
		
        for (int i = 0; i < trendlines.size(); i++)
        {
        	value += trendlines.get(i).toString();
        }

        if (errorBars != null)
        {
        	value += errorBars.toString();
        }
		
		if (categoryAxis != null)
		{
			value += categoryAxis.toString();
		}
		
		if (values != null)
		{
			value += values.toString();
		}	
		
		// smooth is always written, so a series parsed without a smooth element is written back
		// with val 0.
		if (smoothing)
		{
			value += "<c:smooth val=\"1\" />";
		}
		else
		{
			value += "<c:smooth val=\"0\" />";
		}

		value += "</c:ser>";
		
		return value;
	}
}
