package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/// <summary>Represents group of data series that shall be plotted along two value axes.</summary>
public class ScatterChart extends Chart
{
    // <summary>Identifier of the first axis.</summary>
	private long firstAxisID = -1;
	
	// <summary>Identifier of the second axis.</summary>
	private long secondAxisID = -1;
	
	// <summary>Scatter style of this scatter chart.</summary>
	private ScatterStyle style = ScatterStyle.NONE;
	
	// <summary>Collection (possibly empty) of scatter chart series that are part of this scatter chart.</summary>
	private List<ScatterChartSerie> series = new ArrayList<ScatterChartSerie>();
	
	// <summary>Single set of data label properties that affects all data series contained in this chart.</summary>
	private DataLabels dataLabels;
	
	// <summary>Specifies that each data marker's fill shall be varied.</summary>
	private boolean varyColors;

	// <summary>Creates a new scatter chart.</summary>
	public ScatterChart()
	{
	}
	
	/**
	 * Package-private: reads a scatterChart element from the stream and returns with the reader
	 * left on its closing tag.
	 */
	ScatterChart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}
	
	/**
	 * Steps through the stream one event at a time until the closing scatterChart tag in the chart
	 * namespace. Unknown elements are passed over. There is no other way out of the loop, so the
	 * stream must contain that end tag.
	 */
	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
		    if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("axId") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	String attributeValue = reader.get().getAttributeValue(null, "val");
		    	
		    	if (attributeValue != null && attributeValue.length() > 0)
		    	{
		    		// The first two axId values fill the two slots in document order, and any
		    		// later axId is ignored. Since -1 marks an empty slot, an axId whose value is
		    		// -1 leaves the slot open for the next one.
		    		if (firstAxisID == -1)
		    		{
		    			// Long.parseLong throws NumberFormatException on non-numeric text, and
		    			// that exception propagates out of the constructor.
		    			firstAxisID = Long.parseLong(attributeValue);
		    		}
		    		else if (secondAxisID == -1)
		    		{
		    			secondAxisID = Long.parseLong(attributeValue);
		    		}
		    	}
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("dLbls") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	dataLabels = new DataLabels(reader);
			}
		    else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
		    		&& reader.get().getLocalName().equals("scatterStyle") && 
		    		reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	String attributeValue = reader.get().getAttributeValue(null, "val");
		    	
		    	if (attributeValue != null && attributeValue.length() > 0)
		    	{
		    		style = ChartsEnumUtil.parseScatterStyle(attributeValue);
		    	}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("ser") && 
					reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				// The series reader stops on its own closing ser tag without advancing. The
				// end-tag check below does not match that tag, and next() steps past it.
				ScatterChartSerie serie = new ScatterChartSerie(reader);
				series.add(serie);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("varyColors") && 
					reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
		    	String attributeValue = reader.get().getAttributeValue(null, "val");
		    	
		    	if (attributeValue != null && attributeValue.length() > 0)
		    	{
		    		varyColors = ChartsEnumUtil.parseBoolean(attributeValue);
		    	}
			}


			// This check runs on every pass after the start-element branches, so the closing tag
			// is seen whether or not a child reader ran just before it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("scatterChart") && 
					reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/chart"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/// <summary>Creates a deep copy of this scatter chart.</summary>
	/// <returns>A deep copy of this scatter chart</returns>
	public ScatterChart clone()
	{
		// Deep copy: data labels and every series are cloned, so changes to the copy never reach
		// this chart.
		ScatterChart scatterChart = new ScatterChart();
		scatterChart.firstAxisID = this.firstAxisID;
		scatterChart.secondAxisID = this.secondAxisID;

		if (this.dataLabels != null)
		{
			scatterChart.dataLabels = this.dataLabels.clone();
		}

		scatterChart.style = this.style;

		for (ScatterChartSerie item : series)
		{
			scatterChart.series.add(item.clone());
		}

		scatterChart.varyColors = this.varyColors;

		return scatterChart;
	}
	
	/// <summary>Gets data labels properties that affects all data series contained in this chart.</summary>
	/// <returns>The data labels properties</returns>
	public DataLabels getDataLabels()
	{
		return dataLabels;
	}
	
	/// <summary>Gets the identificator of the first axis.</summary>
	/// <returns>The identificator of the first axis</returns>
	public long getFirstAxisID()
	{
		return firstAxisID;
	}
	
	/// <summary>Gets the identificator of the second axis.</summary>
	/// <returns>The identificator of the second axis</returns>
	public long getSecondAxisID()
	{
		return secondAxisID;
	}
	
	/// <summary>Gets collection (possibly empty) of scatter chart series that are part of this scatter chart.</summary>
	/// <returns>The collection (possibly empty) of scatter chart series that are part of this scatter chart</returns>
	public List<ScatterChartSerie> getSeries()
	{
		// Returns the internal list itself, so adding or removing series here changes what
		// toString writes.
		return series;
	}
	
	/// <summary>Gets scatter style of a scatter chart.</summary>
	/// <returns>The scatter style</returns>
	public ScatterStyle getStyle()
	{
		return style;
	}
	
	/// <summary>Specifies that each data marker's fill shall be varied.</summary>
	/// <returns>True if data marker's fill shall be varied, otherwise false</returns>
	public boolean hasVaryColors()
	{
		return varyColors;
	}
	
	/// <summary>Sets the single set of data label properties that affects all data series contained in this chart.</summary>
	/// <param name="value">The single set of data label properties that affects all data series contained in this instance</param>
	public void setDataLabels(DataLabels value)
	{
		dataLabels = value;
	}
	
	/// <summary>Sets the identificator of the first axis.</summary>
	/// <param name="value">The identificator of the first axis</param>
	public void setFirstAxisID(long value)
	{
		firstAxisID = value;
	}
	
	/// <summary>Sets the identificator of the second axis.</summary>
	/// <param name="value">The identificator of the second axis</param>
	public void setSecondAxisID(long value)
	{
		secondAxisID = value;
	}
	
	/// <summary>Sets scatter style of a scatter chart.</summary>
	/// <param name="value">The scatter style</param>
	public void setStyle(ScatterStyle value)
	{
		style = value;
	}
	
	/// <summary>Specifies that each data marker's fill shall be varied.</summary>
	/// <param name="value">If true each data marker's fill shall be varied</param>
	public void setVaryColors(boolean value)
	{
		varyColors = value;
	}
	
	/**
	 * Writes the c: prefix without declaring it, so the enclosing document must bind c to the
	 * chart namespace. Elements follow the chart schema sequence: scatterStyle, varyColors, ser,
	 * dLbls, axId, axId.
	 */
	public String toString()
	{
		String outputString = "<c:scatterChart>";

		// With NONE, no scatterStyle element is written.
		if (style != ScatterStyle.NONE)
		{
			outputString = "<c:scatterChart><c:scatterStyle val=\"" + ChartsEnumUtil.scatterStyleToString(style) + "\" />";
		}

		// varyColors is always written, as 1 or 0, even when the source had no such element.
		if (varyColors)
		{
			outputString += "<c:varyColors val=\"1\" />";
		}
		else
		{
			outputString += "<c:varyColors val=\"0\" />";
		}

		for (int i = 0; i < series.size(); i++)
		{
			outputString += series.get(i).toString();
		}

		if (dataLabels != null)
		{
			outputString += dataLabels.toString();
		}

		// -1 means unset. For example, firstAxisID 500 writes <c:axId val="500" />, while -1
		// writes nothing.
		if (firstAxisID > -1)
		{
			outputString += "<c:axId val=\"" + firstAxisID + "\" />";
		}

		if (secondAxisID > -1)
		{
			outputString += "<c:axId val=\"" + secondAxisID + "\" />";
		}

		outputString += "</c:scatterChart>";

		return outputString;
	}
}
