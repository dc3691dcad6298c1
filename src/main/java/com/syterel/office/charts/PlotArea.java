/*
 * Reads a chart's plot-area element from a streaming XML reader into charts, axes, an optional
 * data table, an optional layout and shape properties, and writes them back as markup. The
 * reader-taking constructor walks the stream one event at a time. It hands each recognised child
 * element to the matching class's reader constructor and stops at the closing plotArea tag in the
 * chart namespace. Charts and axes collect in lists in document order, while the data table,
 * layout and shape properties each hold a single value. clone builds a copy by cloning each part,
 * and toString emits a fixed element order that need not match the input order.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class PlotArea {

	/**
	 * Every chart-type child found during parsing is appended here in the order it appears, so a
	 * plot area holding both a barChart and a lineChart keeps both, with the bar chart first if it
	 * came first.
	 */
	private List<Chart> charts = new ArrayList<Chart>();
	/**
	 * Category, date, series and value axes share this one list, in document order; getAxes hands
	 * out this same list, so edits made through it show up in toString and clone.
	 */
	private List<IAxis> axes = new ArrayList<IAxis>();
	/**
	 * Null until a dTable element is parsed or setDataTable is called; toString and clone skip it
	 * while null.
	 */
	private DataTable dataTable;
	/**
	 * Starts as an instance rather than null, which is why clone and toString use it without a
	 * null check; a parsed spPr replaces it.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	/**
	 * Null unless a layout element is read or set; toString writes it first when present.
	 */
	private Layout layout;
	
	/**
	 * Builds a plot area with empty lists, as clone needs before filling in copies.
	 */
	public PlotArea()
	{			
	}
	
	/**
	 * Expects the reader to be at or inside the plotArea element; on return the reader sits on the
	 * closing plotArea tag, because parse breaks there without advancing.
	 */
	PlotArea(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}
	
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each pass looks at the current event, dispatches at most one child parser, checks for
		// the end tag, then advances one event; the closing plotArea tag in the chart namespace is
		// the only exit.
		while(true)
		{			
			// A branch fires only when both the local name and the chart namespace URI match, so
			// an element named barChart in another namespace falls through and is passed over
			// event by event like any unrecognised element. The null checks keep equals from being
			// called on a missing name.
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("area3DChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{				
				Area3DChart chart = new Area3DChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("areaChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				AreaChart chart = new AreaChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bar3DChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				Bar3DChart chart = new Bar3DChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("barChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				BarChart chart = new BarChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bubbleChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				BubbleChart chart = new BubbleChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("doughnutChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				DoughnutChart chart = new DoughnutChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line3DChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				Line3DChart chart = new Line3DChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lineChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				LineChart chart = new LineChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ofPieChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				OfPieChart chart = new OfPieChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pie3DChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				Pie3DChart chart = new Pie3DChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pieChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				PieChart chart = new PieChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("radarChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				RadarChart chart = new RadarChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scatterChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				ScatterChart chart = new ScatterChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stockChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				StockChart chart = new StockChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("surface3DChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				Surface3DChart chart = new Surface3DChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("surfaceChart") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				SurfaceChart chart = new SurfaceChart(reader);
				charts.add(chart);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("catAx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				ChartCategoryAxis axis = new ChartCategoryAxis(reader);
				axes.add(axis);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dateAx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				DateAxis axis = new DateAxis(reader);
				axes.add(axis);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dTable") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{				
				// A repeated dTable overwrites the earlier one, so only the last survives; the
				// same holds for layout and spPr below.
				dataTable = new DataTable(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("layout") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				layout = new Layout(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("serAx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				SeriesAxis axis = new SeriesAxis(reader);
				axes.add(axis);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				chartShapeProperties = new ChartShapeProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("valAx") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{					
				ValueAxis axis = new ValueAxis(reader);
				axes.add(axis);
			}

			// This test sits outside the else-if chain, so it runs on whatever event the reader is
			// on after a child parser returns. A child parser must not move past the plotArea end
			// tag, or this check never sees it.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("plotArea") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			// Advancing only after the end check means the loop exits with the reader still on the
			// closing tag.
			reader.get().next();
		}
	}
	
	/**
	 * Fills a fresh PlotArea by calling clone on each chart, axis, data table, layout and the
	 * shape properties. The copy's lists are new lists in the same order, and a null data table or
	 * layout stays null in the copy.
	 */
	@Override
	public PlotArea clone()
	{
		PlotArea copy = new PlotArea();

		for(Chart chart : charts)
		{
			copy.charts.add(chart.clone());
		}

		for(IAxis axis : axes)
		{
			copy.axes.add(axis.clone());
		}

		if(dataTable != null)
		{
			copy.dataTable = dataTable.clone();
		}
		
		if(layout != null)
		{
			copy.layout = layout.clone();
		}
		
		// No null check here, because the field starts non-null and no setter in this class can
		// clear it.
		copy.chartShapeProperties = chartShapeProperties.clone();
		
		return copy;
	}

	public List<IAxis> getAxes()
	{
		return axes;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}
	
	public List<Chart> getCharts()
	{
		return charts;
	}
	
	public DataTable getDataTable()
	{
		return dataTable;
	}
	
	public Layout getLayout()
	{
		return layout;
	}
	
	public void setDataTable(DataTable dataTable)
	{
	    this.dataTable = dataTable;
	}
	
	public void setLayout(Layout layout)
	{
	    this.layout = layout;
	}
		
	/**
	 * Writes the layout, then the charts, then the axes, then the data table, then the shape
	 * properties, whatever order they were read in. For example, a layout plus one bar chart gives
	 * <c:plotArea>, the layout text, the chart text, any shape-property text and </c:plotArea>.
	 * The c: prefix is written literally and no namespace declaration is added.
	 */
	@Override
	public String toString()
	{
	    String value = "<c:plotArea>";
	    
	    if(layout != null)
	    {
	        value += layout.toString();
	    }
		
		for(int i = 0; i < charts.size(); i++)
		{
			value += charts.get(i).toString();
		}
		
		for(int i = 0; i < axes.size(); i++)
		{
			value += axes.get(i).toString();
		}
		
		if(dataTable != null)
		{
			value += dataTable.toString();
		}
		
		// The shape properties are rendered to a string first so ChartShapeProperties.isEmpty can
		// decide from that text whether to write them at all.
		String sr = chartShapeProperties.toString();

	    if(!ChartShapeProperties.isEmpty(sr))
	    {
	        value += sr;
	    }

		value += "</c:plotArea>";		

		return value;
	}
}
