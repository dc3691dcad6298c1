package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Represents one c:ser element inside an area chart.
 */
public class AreaChartSerie 
{
    private CategoryAxis categoryAxis;
	/**
	 * This field is never null. It starts as an empty instance and is only replaced by a parsed
	 * one, and both clone and toString rely on that.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	private DataLabels dataLabels;
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	private ErrorBars firstErrorBars;
	/**
	 * The value -1 means "not set" for index and order, and toString leaves each out while it
	 * holds that value.
	 */
	private int index = -1;
	private int order = -1;
	private PictureOptions pictureOptions;
	private ErrorBars secondErrorBars;
	private SeriesText seriesText;
	private List<Trendline> trendlines = new ArrayList<Trendline>();
	private Values values;

	public AreaChartSerie() 
	{		
	}

	/**
	 * Reads events until the closing </c:ser> and leaves the reader on it. The enclosing chart
	 * loop then advances past it.
	 */
	AreaChartSerie(InternalXMLStreamReader reader) throws XMLStreamException
	{			
		readElements(reader);
	}
	
	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cat") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				categoryAxis = new CategoryAxis(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dLbls") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				dataLabels = new DataLabels(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dPt") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				DataPoint point = new DataPoint(reader);
				dataPoints.add(point);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("errBars") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				// The first errBars fills firstErrorBars and every later one overwrites
				// secondErrorBars. With three errBars elements, the second is lost and the third
				// is kept.
				if(firstErrorBars == null)
				{
					firstErrorBars = new ErrorBars(reader);
				}
				else
				{
					secondErrorBars = new ErrorBars(reader);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("idx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String indexStr = reader.get().getAttributeValue(null, "val");
				
				// A missing or empty val keeps index at -1. Non-numeric text throws
				// NumberFormatException.
				if(indexStr != null && indexStr.length() > 0)
				{
					index = Integer.parseInt(indexStr);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("order") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				String orderStr = reader.get().getAttributeValue(null, "val");
				
				// A missing or empty val keeps order at -1. Non-numeric text throws
				// NumberFormatException.
				if(orderStr != null && orderStr.length() > 0)
				{
					order = Integer.parseInt(orderStr);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pictureOptions") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				pictureOptions = new PictureOptions(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				chartShapeProperties = new ChartShapeProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("trendline") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				Trendline trendline = new Trendline(reader);
				trendlines.add(trendline);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				seriesText = new SeriesText(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("val") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				values = new Values(reader);
			}

			// This check runs after the dispatch in the same pass, so the loop ends on </c:ser>
			// without advancing.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ser") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/**
	 * Produces a deep copy, with lists rebuilt from cloned items. chartShapeProperties is cloned
	 * without a null check because of the non-null rule above.
	 */
	@Override
	public AreaChartSerie clone()
	{
		AreaChartSerie copy = new AreaChartSerie();
		
		if(this.categoryAxis != null)
		{
			copy.categoryAxis = this.categoryAxis.clone();
		}
		
		if(this.dataLabels != null)
		{
			copy.dataLabels = this.dataLabels.clone();
		}
		
		for(DataPoint item : this.dataPoints)
		{
			copy.dataPoints.add(item.clone());
		}
		
		if(this.firstErrorBars != null)
		{
			copy.firstErrorBars = this.firstErrorBars.clone();
		}
		
		if(this.secondErrorBars != null)
		{
			copy.secondErrorBars = this.secondErrorBars.clone();
		}
		
		copy.index = this.index;
		copy.order = this.order;
		
		if(this.pictureOptions != null)
		{
			copy.pictureOptions = this.pictureOptions.clone();
		}
		
		copy.chartShapeProperties = this.chartShapeProperties.clone();
		
		for(Trendline item : this.trendlines)
		{
			copy.trendlines.add(item.clone());
		}
		
		if(this.seriesText != null)
		{
			copy.seriesText = this.seriesText.clone();
		}
		
		if(this.values != null)
		{
			copy.values = this.values.clone();
		}
		
		return copy;
	}

	/**
	 * Get a category axis
	 * 
	 * @return a category axis
	 */
	public CategoryAxis getCategoryAxis()
	{
		return categoryAxis;
	}
	
	/**
	 * Get chart shape properties associated with AreaChartSerie
	 * 
	 * @return a chart shape properties associated with AreaChartSerie
	 */
	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}
	
	/**
	 * Get a reference for a data label associated with AreaChartSerie
	 * 
	 * @return a reference to data labels element
	 */
	public DataLabels getDataLabels()
	{
		return dataLabels;
	}
	
	/**
	 * Get a list of DataPoint elements associated with AreaChartSerie
	 * 
	 * @return a list of DataPoint elements
	 */
	public List<DataPoint> getDataPoints()
	{
		// Returns the live list. Changes to it are reflected in toString.
		return dataPoints;
	}
	
	/**
	 * Get a first error bars
	 * 
	 * @return the first error bars
	*/
	public ErrorBars getFirstErrorBars()
	{
		return firstErrorBars;
	}
	
	/**
	 * Get an index for AreaChartSerie
	 * 
	 * @return an index for AreaChartSerie
	 */
	public int getIndex()
	{
		return index;
	}
	
	/**
	 * Get an order for AreaChartSerie
	 * 
	 * @return an order for AreaChartSerie
	 */
	public int getOrder()
	{
		return order;
	}
	
	/**
	 * Get a picture options for AreaChartSerie
	 * 
	 * @return a picture options for AreaChartSerie
	 */
	public PictureOptions getPictureOptions()
	{
		return pictureOptions;
	}
	
	/**
	 * Get a second error bars
	 * 
	 * @return the second error bars
	*/
	public ErrorBars getSecondErrorBars()
	{
		return secondErrorBars;
	}
	
	/**
	 * Get a series text for AreaChartSerie
	 * 
	 * @return a series text for AreaChartSerie
	 */
	public SeriesText getSeriesText()
	{
		return seriesText;
	}
	
	/**
	 * Get a list of trendline associated with AreaChartSerie
	 * 
	 * @return a list of trendline associated with AreaChartSerie
	 */
	public List<Trendline> getTrendlines()
	{
		// Returns the live list. There is no setter, so trendlines are changed through this list.
		return trendlines;
	}
	
	/**
	 * Get values of AreaChartSerie
	 * 
	 * @return values of AreaChartSerie
	 */
	public Values getValues()
	{
		return values;
	}
	
	/**
	 * Set a category axis
	 * 
	 * @param categoryAxis a category axis
	 */
	public void setCategoryAxis(CategoryAxis categoryAxis)
	{
		this.categoryAxis = categoryAxis;
	}
	
	/**
	 * Set a reference for a data label associated with AreaChartSerie
	 * 
	 * @param dataLabels a reference for a data label associated with AreaChartSerie
	 */
	public void setDataLabels(DataLabels dataLabels)
	{
		this.dataLabels = dataLabels;
	}
	
	/**
	 * Set the first error bars
	 * 
	 * @param errorBars the first error bars
	*/
	public void setFirstErrorBars(ErrorBars errorBars)
	{
		this.firstErrorBars = errorBars;
	}
	
	/**
	 * Set the index for AreaChartSerie
	 * 
	 * @param index an index for AreaChartSerie
	 */
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	/**
	 * Set the order for AreaChartSerie
	 * 
	 * @param order an order for AreaChartSerie
	 */
	public void setOrder(int order)
	{
		this.order = order;
	}
	
	/**
	 * Set picture options for AreaChartSerie
	 * 
	 * @param pictureOptions picture options for AreaChartSerie
	 */
	public void setPictureOptions(PictureOptions pictureOptions)
	{
		this.pictureOptions = pictureOptions;
	}
	
	/**
	 * Set the second error bars
	 * 
	 * @param errorBars the second error bars
	*/
	public void setSecondErrorBars(ErrorBars errorBars)
	{
		this.secondErrorBars = errorBars;
	}
	
	/**
	 * Set the series text for AreaChartSerie
	 * 
	 * @param seriesText a series text for AreaChartSerie
	 */
	public void setSeriesText(SeriesText seriesText)
	{
		this.seriesText = seriesText;
	}
	 
	/**
	 * Set values for AreaChartSerie
	 * 
	 * @param values values for AreaChartSerie
	 */
	public void setValues(Values values)
	{
		this.values = values;
	}
	
	/**
	 * Writes the children in a fixed order: idx, order, tx, spPr, pictureOptions, dPt, dLbls,
	 * trendline, errBars, errBars, cat, val. This order does not depend on the order in which they
	 * were read.
	 */
	public String toString()
	{
		String result = "<c:ser>";
		
		// Zero is a valid index and is written. For example, 0 gives <c:idx val="0" />.
		if(index >= 0)
		{
			// This replaces the start value rather than appending to it, so the opening tag
			// appears only once.
			result = "<c:ser><c:idx val=\"" + index + "\" />";
		}
		
		if(order >= 0)
		{
			result += "<c:order val=\"" + order + "\" />";
		}
		
		if(seriesText != null)
		{
			result += seriesText.toString();
		}
		
		// The properties are serialized first and then tested with isEmptyElement, so an element
		// it reports as empty is not written.
		String chartShapeProperitesStr = chartShapeProperties.toString();
		if(!ChartShapeProperties.isEmptyElement(chartShapeProperitesStr))
		{
			result += chartShapeProperitesStr;
		}
		
		if(pictureOptions != null)
		{
			result += pictureOptions.toString();
		}
		
		for(int i = 0; i < dataPoints.size(); i++)
		{
			result += dataPoints.get(i).toString();
		}
		
		if(dataLabels != null)
		{
			result += dataLabels.toString();
		}
		
		for(int i = 0; i < trendlines.size(); i++)
		{
			result += trendlines.get(i).toString();
		}
		
		if(firstErrorBars != null)
		{
			result += firstErrorBars.toString();
		}
		
		if(secondErrorBars != null)
		{
			result += secondErrorBars.toString();
		}
				
		if(categoryAxis != null)
		{
			result += categoryAxis.toString();
		}
		
		if(values != null)
		{
			result += values.toString();
		}
		
		return result + "</c:ser>";
	}
}
